/*
 * Drives a yes/no pair of text views for one boolean value. A click on the side not already
 * accepted goes through onViewClicked. Choosing yes first offers a confirmation dialog, at most
 * once per calendar day; after that it runs a warning check. Choosing no submits at once. In every
 * path the listener's boolean return decides the outcome: only true updates mValue and the
 * selection. The time given to the constructor is passed to that warning check.
 */
package taltedex.eh.com.home.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class ViewHolderOvulationDay {
    private View mRootView;
    /**
     * The last value the listener accepted. A click matching it is ignored.
     */
    private boolean mValue;
    private long currentTime;
    private OnValueModifiedListener mListener;

    ImageView modifiedIcon;
    TextView ovuDayNoText;
    TextView ovuDayYesText;

    public ViewHolderOvulationDay(View view, long currentTime) {
        mRootView = view;
        this.currentTime = currentTime;
        modifiedIcon = mRootView.findViewById(AppResources.id.iv_modified);
        ovuDayNoText = mRootView.findViewById(AppResources.id.tv_ovu_day_no);
        ovuDayYesText = mRootView.findViewById(AppResources.id.tv_ovu_day_yes);

        ovuDayNoText.setOnClickListener(v -> onViewClicked(v));
        ovuDayYesText.setOnClickListener(v -> onViewClicked(v));
    }

    public void setOnValueModifiedListener(OnValueModifiedListener listener) {
        mListener = listener;
    }

    /**
     * Keeps exactly one of the two views selected.
     */
    private void setIsOvulationDay(boolean isOvulationDay) {

        ovuDayYesText.setSelected(isOvulationDay);
        ovuDayNoText.setSelected(!isOvulationDay);

    }


    /**
     * Returns true when the dialog takes over the change. It returns false for no, and for yes
     * once today's date is already stored, so the caller carries on. The date is saved before the
     * dialog appears, so cancelling still uses up that day's prompt.
     */
    private boolean showQaDialog(boolean isOvulationDay) {
        if (!isOvulationDay) {
            return false;
        }

        String currentDate = DateUtil.getSimpleDate();
        String date = UserInfoSp.getInstance().getString("DAILY_LOG_OVU_TIP_KEY");
        if (TextUtils.equals(date, currentDate)) {
            AppLog.devLog("已经显示过了.不在显示");
            return false;
        }


        UserInfoSp.getInstance().putString("DAILY_LOG_OVU_TIP_KEY", currentDate);
        NewCommonMessageDialog.Builder mBuilder = new NewCommonMessageDialog.Builder(mRootView.getContext())
                .setContent(com.taltedex.taltedex.common.biz.AppResources.string.dailylog_ovu_qa)
                .setLeftText(com.taltedex.taltedex.common.biz.AppResources.string.common_cancel, (dialog) -> {
                    dialog.dismiss();
                });
        mBuilder.setRightText(com.taltedex.taltedex.common.biz.AppResources.string.common_confirm, (dialog) -> {
            dialog.dismiss();
            // The listener is called without a null check, so it must be set before a yes click
            // can reach here.
            boolean result = mListener.onValueModified(isOvulationDay);
            if (result) {
                mValue = isOvulationDay;
                // Passing true here matches isOvulationDay, since the dialog only opens for yes.
                setIsOvulationDay(true);
            }
        });
        mBuilder.show();
        return true;
    }

    /**
     * Sets the state without calling the listener.
     */
    public void initViews(boolean value) {
        mValue = value;
        setIsOvulationDay(value);
    }

    public void setIsModified(boolean isModified) {
        if (isModified) {
            modifiedIcon.setVisibility(View.VISIBLE);
        } else {
            modifiedIcon.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        // A view id matching neither option leaves this false.
        boolean isOvulationDay = false;
        int i = view.getId();
        if (i == AppResources.id.tv_ovu_day_no) {
            isOvulationDay = false;
        } else if (i == AppResources.id.tv_ovu_day_yes) {
            isOvulationDay = true;
        }

        // Clicking the side already accepted does nothing: no tracking and no listener call.
        if (mValue == isOvulationDay) {
            return;
        }
        TrackerUtils.trackEvent("DailyLog/Switch/Click");
        //进行qa提示
        boolean result = showQaDialog(isOvulationDay);
        if (result) {
            return;
        }
        // Keeps the display on the accepted value; only a successful submit moves it.
        setIsOvulationDay(mValue);
        if (isOvulationDay) {
            // Only a true result from the check submits yes. Otherwise the value and display stay
            // as they were.
            NineCycleWarningUtil.getInstance().checkFastPassTip(view.getContext(), currentTime, aBoolean -> {
                if (aBoolean) {
                    submit(true);
                }
            });
            return;
        }

        submit(isOvulationDay);
    }

    /**
     * Also calls the listener without a null check. A false return leaves both mValue and the
     * selection unchanged.
     */
    private void submit(boolean isOvulationDay) {
        boolean result = mListener.onValueModified(isOvulationDay);
        if (result) {
            mValue = isOvulationDay;
            setIsOvulationDay(isOvulationDay);
        }
    }


    public interface OnValueModifiedListener {
        /**
         * @return true means update successfully; false otherwise
         */
        public boolean onValueModified(boolean newValue);
    }
}
