/*
 * Presenter for the ovulation screen that passes its calls to an OvulationModelImpl created in the
 * constructor. For every call except isHaveTwice it also passes itself as the listener, so the
 * model can call back into it. The read methods return the model's results directly, and the
 * on-prefixed methods start model updates or checks. Of the result callbacks, only onSuccess
 * reaches the view, by showing the strip result for its date; onFail does nothing.
 */
package taltedex.eh.com.ovulation.presenter;

import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.http.postreq.UploadErrorLogReq;
import taltedex.eh.com.ovulation.contract.OvulationContract;
import taltedex.eh.com.ovulation.model.OvulationModelImpl;

public class OvulationPresenterImpl implements OvulationContract.IPresenter, OvulationContract.OnOvulationDateListener {

    private OvulationContract.IView ovulationView;
    private OvulationContract.IModel ovulationModel;

    /**
     * The model is built here instead of being passed in, so each presenter owns its own
     * OvulationModelImpl.
     */
    public OvulationPresenterImpl(OvulationContract.IView ovulationView) {
        this.ovulationView = ovulationView;
        ovulationModel = new OvulationModelImpl();
    }

    /**
     * The map is returned straight from the model; this presenter neither caches nor copies it.
     */
    @Override
    public Map<String, DayUnitDSOutput> getAlgorithm() {
        //调用算法
        return ovulationModel.getAlgorithm(this);
    }

    @Override
    public List<TestStrip> getLHListData() {
        return ovulationModel.getLHListData(this);
    }

    /**
     * The date strings go to the model unchanged, in start-then-end order. The same holds for the
     * LH list query below.
     */
    @Override
    public List<Btrecord> getOneCycleBtrecord(String startCycle, String endCycle) {
        return ovulationModel.getOneCycleBtrecord(startCycle, endCycle, this);
    }

    @Override
    public List<TestStrip> getOneCycleLHListData(String cycleStartDate, String cycleEndDate) {
        return ovulationModel.getOneCycleLHListData(cycleStartDate, cycleEndDate, this);
    }

    @Override
    public void onCheckMemDataAndUpdateForPDG(String date) {
        ovulationModel.checkMemDataAndUpdateForPDG(date, this);
    }

    @Override
    public boolean onIsAllAM(String startCycle, String endCycle, String date) {
        return ovulationModel.isAllAM(startCycle, endCycle, date, this);
    }

    @Override
    public boolean onIsHavaPeak(String date) {
        return ovulationModel.isHavaPeak(date, this);
    }

    /**
     * Unlike the other calls, this passes no listener, so the model has no way to report back
     * through this presenter here.
     */
    @Override
    public boolean onIsHaveTwice(String date) {
        return ovulationModel.isHaveTwice(date);
    }

    @Override
    public void onSaveOvulationData2Local(TestStrip testStrip) {
        ovulationModel.saveOvulationDate2Local(testStrip, this);
    }

    /**
     * The color argument is dropped; only the strip and the date reach the view.
     */
    @Override
    public void onSuccess(TestStrip testStrip, String date, String color) {
        ovulationView.showResultDataTextView(testStrip, date);
    }

    @Override
    public void onFail(String date, String errMsg) {

    }

    @Override
    public void onUpdateBtrecordTblDB(int rule, String date) {
        ovulationModel.updateBtrecordTblDB(rule, date, this);
    }

    @Override
    public void onUpdateLocalTSTable(TestStrip testStrip) {
        ovulationModel.updateLocalTSTable(testStrip, this);
    }

    @Override
    public void onUpdateOvulationData(List<Btrecord> btrecordList) {
        //更新排卵日数据
        ovulationModel.onUpdateOvulationData(btrecordList, this);
    }

    @Override
    public void onUpdatePeakData(List<TestStrip> testStripList) {
        ovulationModel.updatePeakData(testStripList, this);
    }

    @Override
    public void onUploadErrorLogData(UploadErrorLogReq request) {
        ovulationModel.uploadErrorLogData(request, this);
    }
}
