/*
 * Pairs an edit-period view with a presenter whose calls mirror the view's: show a loading dialog,
 * report whether a save succeeded, and signal that initial data is ready.
 */
package taltedex.eh.com.maincalendar.contract;

public interface EditPeriodContract {

    interface View{
        void showLoadDialog();
        void dismissLoadDialog();
        //保存完记录的回调
        void saveComplete(boolean isok);
        void initDataFinish();
    }

    interface Presenter{
        void showLoadDialog();
        void saveComplete(boolean isOk);
        void initFinish();
    }


}
