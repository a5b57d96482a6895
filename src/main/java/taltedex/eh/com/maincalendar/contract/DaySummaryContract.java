/*
 * Declares the view and presenter pair for a day summary screen: the view has no methods, and the
 * presenter supplies either every pregnancy record or only the active one.
 */
package taltedex.eh.com.maincalendar.contract;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;

public interface DaySummaryContract {

    public static interface View {

    }

    public interface Presenter {
        /**
         * 获取全部怀孕记录
         */
        public List<PregnancyInfo> getPregnancyInfoList();

        /**
         * 获取激活的怀孕记录
         */
        public PregnancyInfo getActivePregnancyInfo();
    }
}
