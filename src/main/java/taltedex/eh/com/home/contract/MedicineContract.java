/*
 * Declares an empty View and a Presenter that lists a day's MedicineRecords by String date, saves
 * records, and saves or deletes MedicineInfo; saving info also takes a realItemId.
 */
package taltedex.eh.com.home.contract;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;

public interface MedicineContract {
    interface View {
    }

    interface Presenter {
        List<MedicineRecord> onGetDayMedicineRecord(String logDate);

        void onSaveMedicineRecord(MedicineRecord medicineRecord);

        void onSaveMedicineInfo(MedicineInfo medicineInfo, final int realItemId);

        void onDeleteMedicineInfo(MedicineInfo medicineInfo);
    }
}
