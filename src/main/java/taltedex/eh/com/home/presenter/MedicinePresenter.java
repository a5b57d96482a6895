/*
 * Forwards medicine actions from the view to MedicineModel: deleting and saving medicine info,
 * saving a single medicine record, and reading one day's records, whose list is returned to the
 * caller as the model gives it. The view is stored, but nothing here calls it.
 */
package taltedex.eh.com.home.presenter;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.home.contract.MedicineContract;
import taltedex.eh.com.home.model.MedicineModel;

public class MedicinePresenter implements MedicineContract.Presenter {
    private MedicineModel model;
    private MedicineContract.View view;

    public MedicinePresenter(MedicineContract.View view) {
        this.view = view;
        model = new MedicineModel();
    }


    @Override
    public void onDeleteMedicineInfo(MedicineInfo medicineInfo) {
        model.deleteMedicineInfo(medicineInfo);
    }

    @Override
    public List<MedicineRecord> onGetDayMedicineRecord(String date) {
        return model.getDayMedicineRecord(date);
    }

    @Override
    public void onSaveMedicineInfo(MedicineInfo medicineInfo,int type) {
        model.saveMedicineInfo(medicineInfo,type);
    }

    @Override
    public void onSaveMedicineRecord(MedicineRecord medicineRecord) {
        model.saveMedicineRecord(medicineRecord);
    }

}
