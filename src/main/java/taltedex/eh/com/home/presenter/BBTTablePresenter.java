/*
 * Presenter that forwards deleting a temperature and building the table data to BBTTableModel, and
 * sends edit requests straight back to the view without touching the model. The model is created
 * once in the constructor and kept for the presenter's whole life.
 */
package taltedex.eh.com.home.presenter;

import java.util.Date;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.home.bean.BBTTableBean;
import taltedex.eh.com.home.contract.BBTTableContract;
import taltedex.eh.com.home.model.BBTTableModel;

public class BBTTablePresenter implements BBTTableContract.Presenter {

    private BBTTableContract.View view;
    private BBTTableModel model;

    public BBTTablePresenter(BBTTableContract.View view) {
        this.view = view;
        model = new BBTTableModel();
    }

    @Override
    public void deleteTemp(String recordDate,Date temperatureTime,String temperature) {
        model.deleteTemp(recordDate, temperatureTime, temperature);
    }

    @Override
    public void editTemp(String recordDate,Date temperatureTime,String temperature) {
        view.editTemp(recordDate, temperatureTime, temperature);
    }

    @Override
    public void initDataList(List<BBTTableBean> BBTTableBeanList, Map<String, Integer> indexMap) {
        model.initDataList(BBTTableBeanList, indexMap);
    }
}
