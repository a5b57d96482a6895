/*
 * Contract between the cycle analysis screen and its presenter. The presenter loads cycle data for
 * a date, and the view gets callbacks that begin and finish loading and that draw progress, column
 * and curve data.
 */
package taltedex.eh.com.pregnancy_plan.contract;

import java.util.Date;
import java.util.List;

import taltedex.eh.com.pregnancy_plan.entity.AnalysisColumnInfo;
import taltedex.eh.com.pregnancy_plan.entity.AnalysisCurvesInfo;
import taltedex.eh.com.pregnancy_plan.entity.AnalysisProgressInfo;

public interface AnalysisContract {


    interface IView {


        void loadDataBegin();
        void drawCycleProgress(List<AnalysisProgressInfo> data, int testType, int cycleNumber);
        void drawColumnData(List<AnalysisColumnInfo> data, int testType);
        void drawCurvesData(List<AnalysisCurvesInfo> data, boolean isOv);
        void loadDataFinish();
    }

    interface IPresenter {

        void getCycleData(Date date);

    }

}
