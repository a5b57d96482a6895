/*
 * Presenter for the day summary screen that answers pregnancy queries by building a fresh
 * PregnancyModel on each call and returning what it reads, straight to the caller rather than
 * through the view.
 */
package taltedex.eh.com.maincalendar.presenter;

import android.content.Context;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.maincalendar.contract.DaySummaryContract;
import taltedex.eh.com.maincalendar.model.PregnancyModel;

public class DaySummaryPresenter implements DaySummaryContract.Presenter {

    private DaySummaryContract.View view;
    private Context context;

    public DaySummaryPresenter(Context context, DaySummaryContract.View view){
        this.context = context;
        this.view = view;
    }

    @Override
    public PregnancyInfo getActivePregnancyInfo() {
        // Only the first list entry is checked, so a null or empty list gives null, and so does a
        // first entry whose state is not 1, even when a later entry has state 1.
        PregnancyModel pregnancyModel = new PregnancyModel();
        List<PregnancyInfo> pregnancyInfoList = pregnancyModel.getPregnancyInfo();
        if(pregnancyInfoList != null && pregnancyInfoList.size() > 0){
            PregnancyInfo pregnancy = pregnancyInfoList.get(0);
            // state 1 marks the active pregnancy
            if(pregnancy.getState() != 1){
                return null;
            }
            return pregnancy;
        }
        return null;
    }

    @Override
    public List<PregnancyInfo> getPregnancyInfoList() {
        // Returns the model's list as it is, so the caller must handle null or empty itself.
        return new PregnancyModel().getPregnancyInfo();
    }
}
