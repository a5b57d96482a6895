/*
 * Contract for the cycle progress screen: the presenter loads cycles by date or by a start and
 * count, and the view draws them.
 */
package taltedex.eh.com.pregnancy_plan.contract;

import java.util.Date;
import java.util.List;

import taltedex.eh.com.pregnancy_plan.entity.AnalysisProgressInfo;

public interface MoreCycleProgressContract {

    interface IView {
        void drawCycleProgress(List<AnalysisProgressInfo> data, int testType, int cycleNumber);
    }

    interface IPresenter {
        void getCycleData(Date date);
        void getCycleDataByNum(int start, int number);
    }

}
