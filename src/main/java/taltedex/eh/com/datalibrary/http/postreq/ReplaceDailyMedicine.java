/*
 * Wraps an auth token and a list of daily medicine entries. Each entry names a medicine id, a
 * record date and an int deleted flag, all reached through plain getters and setters.
 */
package taltedex.eh.com.datalibrary.http.postreq;

import java.util.List;

public class ReplaceDailyMedicine {

    private String authToken;
    private List<DailyMedicinesBean> dailyMedicines;

    public String getAuthToken() {
        return authToken;
    }

    public List<DailyMedicinesBean> getDailyMedicines() {
        return dailyMedicines;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setDailyMedicines(List<DailyMedicinesBean> dailyMedicines) {
        this.dailyMedicines = dailyMedicines;
    }

    public static class DailyMedicinesBean {
        private String medicineId;
        private String recordDate;
        /**
         * Defaults to 0 when setDeleted is never called; medicineId and recordDate default to
         * null.
         */
        private int deleted;

        public int getDeleted() {
            return deleted;
        }

        public String getMedicineId() {
            return medicineId;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public void setMedicineId(String medicineId) {
            this.medicineId = medicineId;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }
    }
}
