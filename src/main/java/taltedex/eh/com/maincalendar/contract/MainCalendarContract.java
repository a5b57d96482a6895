/*
 * Declares the main calendar's view and presenter. The presenter's noStateChange,
 * ovulationRefresh, showTipsDialog and showDialog line up with the view's refresh and dialog
 * callbacks, and updateData takes a changed date with three flags. The presenter also serves
 * pregnancy records, and initData, initFinish and updateFinish mark the stages of loading and
 * updating.
 */
package taltedex.eh.com.maincalendar.contract;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;

public interface MainCalendarContract {
    interface View{
        void showTipsDialog(String tips);
        void showTipsDialog();
        //刷新当前day的UI
        void refreshView();
        void ovulationRefresh();
        //状态无变化的时候刷新
        void noStateChange();
    }
    interface Presenter{
        //修改完状态后数据更新
        void updateData(String date, boolean isEnableTop,boolean isContainOvulation,boolean isContainNo);
        //呼出弹框用
        void showTipsDialog();
        void noStateChange();
        void ovulationRefresh();
        //弹出提示用
        void showDialog(String string);
        /**
         * 获取全部怀孕记录
         */
        public List<PregnancyInfo> getPregnancyInfoList();

        /**
         * 获取激活的怀孕记录
         */
        public PregnancyInfo getActivePregnancyInfo();

        void initData();
        void initFinish();
        void updateFinish();
    }
}
