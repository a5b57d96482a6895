/*
 * Declares a Presenter that takes BBTTableBean rows with a String-to-Integer map and edits or
 * deletes a temperature, and a View exposing only the edit call.
 */
package taltedex.eh.com.home.contract;

import java.util.Date;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.home.bean.BBTTableBean;

public interface BBTTableContract {
    interface Presenter {
        void initDataList(List<BBTTableBean> bbtTableBeans, Map<String,Integer> maxMinValue);
        void editTemp(String index, Date startDate, String temp);
        void deleteTemp(String index, Date startDate, String temp);
    }

    interface View{
        void editTemp(String index, Date startDate, String temp);
    }
}
