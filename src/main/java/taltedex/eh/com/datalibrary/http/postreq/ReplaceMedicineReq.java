/*
 * Request body that pairs an authToken with a list of medicine entries, filled only through
 * setters; nothing can be read back from it.
 */
package taltedex.eh.com.datalibrary.http.postreq;

import java.util.List;

/**
 * Body of replaceMedicine: the authToken and the medicines to store.
 */
public class ReplaceMedicineReq {
    private String authToken;
    private List<MedicineInfosBean> medicineInfos;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setMedicineInfos(List<MedicineInfosBean> medicineInfos) {
        this.medicineInfos = medicineInfos;
    }

    /**
     * One medicine entry with setters only and no getters. A field whose setter is never called
     * keeps its Java default, so an entry built without setDeleted goes out with deleted 0,
     * reminder false and medicineId, name and reminderTime null.
     */
    public static class MedicineInfosBean {
        private int deleted;
        private int intakeNumber;
        private String medicineId;
        private String name;
        private boolean reminder;
        private String reminderTime;
        private int type;
        private int reorder;

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public void setIntakeNumber(int intakeNumber) {
            this.intakeNumber = intakeNumber;
        }

        public void setMedicineId(String medicineId) {
            this.medicineId = medicineId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReminder(boolean reminder) {
            this.reminder = reminder;
        }

        public void setReminderTime(String reminderTime) {
            this.reminderTime = reminderTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setReorder(int reorder) {
            this.reorder = reorder;
        }
    }
}
