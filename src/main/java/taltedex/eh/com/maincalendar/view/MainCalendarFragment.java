/*
 * Shows a scrolling calendar, lets the user tap a day to mark PDG positive, ovulation day or LH
 * surge, and saves those marks through the presenter. onCreateView inflates the layout and calls
 * initView, which registers with EventBus, wires the views and creates the presenter.
 * setUserVisibleHint starts loading with presenter.initData. The presenter answers through the
 * contract callbacks: refreshView posts a RefreshUIMsg that refreshCalendar receives, which
 * redraws the list and reloads pregnancy data. Pregnancy fields written by refreshPregnancyView
 * decide whether showDialog allows edits, and the three flag fields carry one dialog's choices
 * from opening to save.
 */
package taltedex.eh.com.maincalendar.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.JumpGrade;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.eventBusMsg.DailyLogsMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshUIMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.maincalendar.R;
import taltedex.eh.com.maincalendar.contract.MainCalendarContract;
import taltedex.eh.com.maincalendar.presenter.MainCalendarPresenter;
import taltedex.eh.com.maincalendar.share.CalendarShare;
import taltedex.eh.com.maincalendar.widget.CalendarListView;
import taltedex.eh.com.maincalendar.widget.OnCalendarListener;
import taltedex.eh.com.utillibrary.baseView.dialog.CalendarDayDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

@Deprecated
public class MainCalendarFragment extends Fragment implements OnCalendarListener, View.OnClickListener, MainCalendarContract.View {

    /**
     * Set by the host through setOnTitleChangeListener and may stay null, so onScrollItem checks
     * it before forwarding titles.
     */
    private OnTitleChangeListener onTitleChangeListener;
    private CalendarListView mCalendarView;
    private TextView toToday;
    private TextView tvLhLevel;
    private ImageView qaImg;

    private View view;

    /**
     * Shown when a day is saved and dismissed by whichever presenter callback follows:
     * noStateChange, either showTipsDialog, or refreshCalendar; onDestroy also dismisses it.
     */
    private LoadingDialog loadingDialog;
    /**
     * The three flags are reset each time a dialog opens, seeded from MemData, changed by the
     * dialog's checkboxes and read on save.
     */
    private boolean isPDGPositive;
    private boolean isOvulationDay;
    private boolean isLHSurge;

    /**
     * Created in initView; dailogUpdate and setUserVisibleHint call it without a null check, so
     * they depend on initView having run.
     */
    private MainCalendarPresenter presenter;
    private int pdgPositiveValue;

    private int ovulationDayValue;

    private int lhSurgeValue;

    /**
     * EventBus handler; only messages of type 1 reload data, and other types are ignored.
     */
    @Subcriber
    private void dailogUpdate(DailyLogsMsg msg){
        if(msg.getType()==1){
            presenter.initData();
        }
    }

    /**
     * Returns a new Btrecord holding four flags from the first MemData record whose date equals
     * recordDate, stamped with the current time as its edit date; with no match, the record comes
     * back with none of these fields set.
     */
    private Btrecord initBtrecordData(String recordDate) {
        Btrecord btrecord = new Btrecord();
        List<Btrecord> btrecordList = MemData.getBtrecordList();
        for (int i = 0; i < btrecordList.size(); i++) {
            if (recordDate.equals(btrecordList.get(i).getRecord_date())) {
                btrecord.setPdg_positive(btrecordList.get(i).getPdg_positive());
                btrecord.setBbt_spike(btrecordList.get(i).getBbt_spike());
                btrecord.setConfirm_ovulation(btrecordList.get(i).getConfirm_ovulation());
                btrecord.setLH_surge(btrecordList.get(i).getLH_surge());
                btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                break;
            }
        }
        return btrecord;
    }

    private void initView() {
        //订阅EventBus
        EventBus.getDefault().register(this);
        toToday = view.findViewById(R.id.to_today);
        toToday.setOnClickListener(this);
        qaImg = view.findViewById(R.id.qa_img);
        mCalendarView = view.findViewById(R.id.clv_calendar);
        tvLhLevel = view.findViewById(R.id.tv_lh_level);
        mCalendarView.setOnCalendarListener(this);
        mCalendarView.scrollToday();
        qaImg.setOnClickListener(this);
        loadingDialog = new LoadingDialog(getContext());

        // The presenter holds this fragment as its view and reports back through refreshView,
        // noStateChange and the two showTipsDialog methods.
        presenter = new MainCalendarPresenter(getContext(), this);
        // Builds the label from a localized prefix plus the stored threshold; if that throws, an
        // English prefix is used, so a threshold of 25 gives "LH Level > 25".
        try {
            lhLevel = getResources().getString(R.string.util_lh_level_than) + UserInfoSp.getInstance().getLHLevelShowThreshold();
            tvLhLevel.setText(lhLevel);
        } catch (Exception e) {
            e.printStackTrace();
            lhLevel = "LH Level > " + UserInfoSp.getInstance().getLHLevelShowThreshold();
            tvLhLevel.setText(lhLevel);
        }

        // Font size for the flow label: Spanish, Italian and German get 10; English, French and
        // every other locale keep the default of 12.
        float flowSize = 12f;
        if (LocaleUtil.isEnglish()) {
            flowSize = 12f;
        } else {
            if (LocaleUtil.isSpanish()) {
                flowSize = 10f;
            } else if (LocaleUtil.isFrench()) {
                flowSize = 12f;
            } else if (LocaleUtil.isItalian()) {
                flowSize = 10f;
            } else if (LocaleUtil.isGerman()) {
                flowSize = 10f;
            }
        }
        setFlowSize(view, flowSize);
    }

    private PregnancyInfo lastPregnancyInfo;         // 当前有效孕期数据
    /**
     * Every pregnancy from the presenter, given to the calendar list for drawing and searched by
     * showDialog.
     */
    private List<PregnancyInfo> pregnancyInfoList;

    /**
     * The past pregnancy that contains the tapped day, set by showDialog; when it is not null,
     * edits are refused with the past-pregnancy message.
     */
    private PregnancyInfo pregnancyInfoCurrent;

    /**
     * Returns quietly if the presenter does not exist yet; EventBus is registered before the
     * presenter is created, so refreshCalendar can reach this first.
     */
    private void refreshPregnancyView() {

        if (presenter == null) {
            return;
        }
        // Reads the active pregnancy and the full list, pushes the list into the calendar and
        // redraws it.
        lastPregnancyInfo = presenter.getActivePregnancyInfo();
        pregnancyInfoList = presenter.getPregnancyInfoList();
        mCalendarView.setPregnancy(pregnancyInfoList);
        mCalendarView.notifyDataChanged();
    }

    private void setFlowSize(View view, float flowSize) {
        TextView tvCalendarFlow = view.findViewById(R.id.tv_calendar_flow);
        tvCalendarFlow.setTextSize(flowSize);
    }

    /**
     * Presenter callback when saving changed nothing; it only closes the loading dialog.
     */
    @Override
    public void noStateChange() {
        loadingDialog.dismiss();
    }

    private String lhLevel;


    /**
     * Opens the day dialog, seeding its checkboxes from MemData and blocking edits on days that
     * belong to a pregnancy.
     */
    private void showDialog(DateDay dateDay) {

        // Resets the flags so a previous dialog's choices don't carry into this one.
        isPDGPositive = false;
        isOvulationDay = false;
        isLHSurge = false;
        pregnancyInfoCurrent = null;
        // click position time  formate yyyy-MM-dd
        String selDateStr = dateDay.getStringDate();

        // 查找选中日期所在的（非当前）孕期
        if (lastPregnancyInfo == null && pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
            // The search runs only when there is no active pregnancy, and the first matching entry
            // wins because of the break.
            for (int i = 0; i < pregnancyInfoList.size(); i++) {
                PregnancyInfo info = pregnancyInfoList.get(i);
                if (info != null) {
                    // The selected date is rounded to midnight through a date-string round trip,
                    // and the pregnancy times are in seconds, so they are multiplied by 1000. A
                    // pregnancy from 1,600,000,000 s to 1,624,000,000 s matches any day between
                    // 1.6e12 and 1.624e12 ms, both ends included.
                    long selDateLong = DateUtil.getYYMMDDDate(DateUtil.getYYMMDDStr(dateDay.getDate())).getTime();
                    long stateDateTime = info.getState_datetime() * 1000L;
                    long menstrualDateTime = info.getLast_menstrual_period_datetime() * 1000L;
                    if (selDateLong <= stateDateTime && selDateLong >= menstrualDateTime) {
                        pregnancyInfoCurrent = info;
                        break;
                    }
                }
            }
        }


        // The flags are seeded only without an active pregnancy; otherwise all three stay false.
        // Each comes from a MemData map keyed by the yyyy-MM-dd string: dateStatusMap state "plr",
        // memDataStates "pdg", lhDataStates "lh".
        if (lastPregnancyInfo == null) {
            // 不是孕期数据
            // 判断是否是排卵日
            if (MemData.dateStatusMap.containsKey(dateDay.getStringDate()) && "plr".equals(MemData.dateStatusMap.get
                    (dateDay.getStringDate()).getState())) {
                isOvulationDay = true;
            }
            Log.d("myCalendar", dateDay.getStringDate() + "  isOvulationDay = " + isOvulationDay);
            if (MemData.memDataStates.containsKey(dateDay.getStringDate()) && "pdg".equals(MemData.memDataStates.get(dateDay
                    .getStringDate()))) {
                isPDGPositive = true;
            }
            if (MemData.lhDataStates.containsKey(dateDay.getStringDate()) && "lh".equals(MemData.lhDataStates.get(dateDay.getStringDate()))) {
                isLHSurge = true;
            }
        }

        // An active pregnancy puts the dialog into its pregnancy mode.
        CalendarDayDialog dialog = new CalendarDayDialog(getContext(), dateDay.getStringDate());
        if (lastPregnancyInfo != null) {
            dialog.setPregnancy(true);
        }

        // Each checkbox starts from the matching flag worked out above.
        dialog.builder().setMonthTitle(DateUtil.getMonthShort(getContext(), dateDay.getMonth()))
                .setDayTitle(String.valueOf(dateDay.getDay()))
                .setPDGPositiveDefaultChecked(isPDGPositive)
                .setOvulationDayDefaultChecked(isOvulationDay)
                .setLHSurgeDefaultChecked(isLHSurge).setOnCancelListener(new DialogInterface.OnCancelListener() {
            // Cancelling saves nothing; the flags are reset the next time a dialog opens.
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        }).setOnPDGPositiveClickListener(new CompoundButton.OnCheckedChangeListener() {
            // A box may change its flag only when the day is in neither the active nor a past
            // pregnancy. Otherwise the flag is forced back to false, the box is unchecked, and the
            // past-pregnancy message is shown if a containing pregnancy was found, or the
            // active-pregnancy message if not.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLog.i("点击PDGPositive " + isChecked);
                if (lastPregnancyInfo == null && pregnancyInfoCurrent == null) {
                    isPDGPositive = isChecked;
                } else {
                    isPDGPositive = false;
                    dialog.setPDGPositiveDefaultChecked(isPDGPositive);
                    if (pregnancyInfoCurrent != null) {      //  非当前孕期
                        showNonPregnancyNotEditDialog();
                    } else {
                        showPregnancyNotEditDialog();
                    }
                }
            }
        }).setOnOvulationDayClickListener(new CompoundButton.OnCheckedChangeListener() {
            // The same editing rule as the PDG box, applied to the ovulation day.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLog.i("点击OvulationDay " + isChecked);
                if (lastPregnancyInfo == null && pregnancyInfoCurrent == null) {
                    isOvulationDay = isChecked;
                } else {
                    isOvulationDay = false;
                    dialog.setOvulationDayDefaultChecked(isOvulationDay);
                    if (pregnancyInfoCurrent != null) {      //  非当前孕期
                        showNonPregnancyNotEditDialog();
                    } else {
                        showPregnancyNotEditDialog();
                    }
                }

            }
        }).setOnLHSurgeClickListener(new CompoundButton.OnCheckedChangeListener() {
            // The same editing rule again, for the LH surge.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLog.i("点击LHSurge " + isChecked);
                if (lastPregnancyInfo == null && pregnancyInfoCurrent == null) {
                    isLHSurge = isChecked;
                } else {
                    isLHSurge = false;
                    dialog.setLHSurgeDefaultChecked(isLHSurge);
                    if (pregnancyInfoCurrent != null) {      //  非当前孕期
                        showNonPregnancyNotEditDialog();
                    } else {
                        showPregnancyNotEditDialog();
                    }

                }
            }
        }).setOnLogPeriodClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the active pregnancy is checked here, so a day inside a past pregnancy can
                // still open the period calendar.
                if (lastPregnancyInfo == null) {
                    ARouter.getInstance().build("/home/PeriodCalendarActivity").navigation();
                    AnimationUtils.enter(getActivity());
                    return;
                }
                showPregnancyNotEditDialog();
            }
        }).setOnDaySummaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries dateDay.getMonth() + 1, so a DateDay month of 0 reaches the
                // summary page as 1, while getMonthShort above receives the raw value.
                Intent intent = new Intent(getContext(), DaySummaryPageActivity.class);
                intent.putExtra("year", dateDay.getYear());
                intent.putExtra("month", dateDay.getMonth() + 1);
                intent.putExtra("day", dateDay.getDay());
                startActivity(intent);
                AnimationUtils.enter(getActivity());
            }
        }).setOnSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog opens before the update and stays until a presenter callback
                // dismisses it. All three flags are sent together, even if unchanged. Each flag
                // that is true sends its own analytics event, and a true ovulation day also calls
                // JumpGrade with 3 and the date, but only while the fragment is attached to an
                // activity.
                loadingDialog.show();
                presenter.updateData(dateDay.getStringDate(), isPDGPositive, isOvulationDay, isLHSurge);
                AppLog.i(dateDay.getStringDate() + " 选择状态 isPDGPositive = " + isPDGPositive + ", isOvulationDay = " + isOvulationDay + ", isLHSurge = " + isLHSurge);
                if (isPDGPositive) {
                    AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Calendar-tap date", "PDG Positive Save");
                }
                if (isOvulationDay) {
                    if (getActivity() != null) {
                        JumpGrade jump = new JumpGrade(getActivity());
                        jump.setFrameSwitch(3, dateDay.getStringDate());
                    }
                    AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Calendar-tap date", "Ovulation day Save");
                }
                if (isLHSurge) {
                    AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Calendar-tap date", "LH peak Save");
                }
            }
        }).show();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The to_today button scrolls back to today; qa_img opens the calendar help page with the
        // app language as a query parameter and logs an analytics event.
        if (id == R.id.to_today) {
            mCalendarView.getHeight();
            mCalendarView.scrollToday();
        } else if (id == R.id.qa_img) {
            String url = UrlUtil.getQAUrl("qa_calendar_national.html?type=11&language=" + LocaleUtil.getLanguageOutType());
            WebViewUtil.gotoWebView(url, getContext().getResources().getString(R.string.common_calendar_q_q));

            AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Calendar", "QA");
        }
    }

    /**
     * Called by the calendar list when a day is tapped.
     */
    @Override
    public void onClickDate(DateDay dateDay) {
        AppLog.i("onClickDate = " + dateDay.getStringDate());
        showDialog(dateDay);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView has to come after inflation because it looks up all its views inside view.
        view = inflater.inflate(R.layout.fragment_main_calendar, container, false);
        initView();
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Calendar");
        return view;
    }

    /**
     * Dismissing the loading dialog and unregistering stops later EventBus messages from reaching
     * a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        //取消EventBus注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the today row sits one past scrollY, the help icon shows and the jump-to-today button
     * hides, so today at 12 with scrollY 11 shows the icon; any other offset swaps them. The title
     * is forwarded if a listener is set.
     */
    @Override
    public void onScrollItem(String title, int scrollY) {
        if (mCalendarView.getTodayPosition() == scrollY + 1) {
            qaImg.setVisibility(View.VISIBLE);
            toToday.setVisibility(View.GONE);
        } else {
            qaImg.setVisibility(View.GONE);
            toToday.setVisibility(View.VISIBLE);
        }
        if (onTitleChangeListener != null) {
            onTitleChangeListener.setTitle(title);
        }
    }

    /**
     * Presenter callback with an empty body.
     */
    @Override
    public void ovulationRefresh() {

    }

    /**
     * "notifyDataChanged" only redraws and closes loading. "maincalendar" does the same and also
     * reloads pregnancy data. Any other value asks the presenter for a full reload and then
     * reloads pregnancy data.
     */
    @Subcriber
    public void refreshCalendar(RefreshUIMsg msg) {
        AppLog.d("刷新算法  " + msg.getCaleander());

        if ("notifyDataChanged".equals(msg.getCaleander())) {
            mCalendarView.notifyDataChanged();
            loadingDialog.dismiss();
        } else {
            if ("maincalendar".equals(msg.getCaleander())) {
                mCalendarView.notifyDataChanged();
                loadingDialog.dismiss();
            } else {
                if (presenter != null) {
                    presenter.initData();
                }
            }

            refreshPregnancyView();   // 孕期信息的刷新是公用方法
        }
    }

    /**
     * The posted message comes back to this fragment's refreshCalendar through its "maincalendar"
     * branch. The LH label is then rebuilt with the same fallback as initView.
     */
    @Override
    public void refreshView() {
        EventBus.getDefault().post(new RefreshUIMsg("maincalendar"));

        try {
            lhLevel = getResources().getString(R.string.util_lh_level_than) + UserInfoSp.getInstance().getLHLevelShowThreshold();
            tvLhLevel.setText(lhLevel);
        } catch (Exception e) {
            e.printStackTrace();
            lhLevel = "LH Level > " + UserInfoSp.getInstance().getLHLevelShowThreshold();
            tvLhLevel.setText(lhLevel);
        }

    }

    public void setOnTitleChangeListener(OnTitleChangeListener onTitleChangeListener) {
        this.onTitleChangeListener = onTitleChangeListener;
    }

    /**
     * Returns early until initView has set mCalendarView. The first visible call scrolls to today
     * and loads data. Later visible calls do this only when the device date no longer matches the
     * calendar's today, for example after midnight. Every visible call reloads pregnancy data.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("myMonth", "MainCalendarFragment isVisibleToUser = " + isVisibleToUser + ", touched" + touched);
        if (mCalendarView == null) {
            return;
        }

        if (isVisibleToUser && !touched) {
            touched = true;
            mCalendarView.scrollToday();
            presenter.initData();
        } else if (isVisibleToUser && !TextUtils.equals(DateUtil.getYYMMDDStr(new Date()), mCalendarView.getTodayTime())) {

            mCalendarView.scrollToday();
            presenter.initData();
        }

        if (isVisibleToUser) {
            refreshPregnancyView();
        }
    }

    /**
     * Sharing is handed to CalendarShare using the caller's activity.
     */
    public void share(Activity activity) {
        CalendarShare share = new CalendarShare(activity);
        share.share();
    }

    /**
     * 不是当前孕期的状态不能编辑提示框
     */
    public void showNonPregnancyNotEditDialog() {
        // Message for days in a past pregnancy; the OK listener's body is empty.
        new AlertDialog(getActivity()).builder()
                .setMsg(getContext().getResources().getString(R.string.calendar_no_pregnancy_not_edit))
                .setPositiveButton(getString(R.string.util_ok), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * 孕期不能编辑提示框
     */
    public void showPregnancyNotEditDialog() {
        // Message for days in the active pregnancy, built the same way as the past-pregnancy one.
        new AlertDialog(getActivity()).builder()
                .setMsg(getContext().getResources().getString(R.string.calendar_pregnancy_not_edit))
                .setPositiveButton(getString(R.string.util_ok), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Presenter callback: it closes the loading dialog first, then shows the period-days notice.
     */
    @Override
    public void showTipsDialog() {
        loadingDialog.dismiss();
        new AlertDialog(getActivity()).builder()
                .setTitle(getResources().getString(R.string.common_tip))
                .setMsg(getResources().getString(R.string.common_period_days_tip))
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.util_ok), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * Confirmation with the presenter's message. The button labelled cancel runs an empty
     * listener, and the reset-period button opens the period calendar.
     */
    @Override
    public void showTipsDialog(String str) {

        loadingDialog.dismiss();
        new AlertDialog(getActivity()).builder()
                .setTitle(getResources().getString(R.string.common_are_you_sure))
                .setMsg(str)
                .setPositiveButton(getResources().getString(R.string.common_cancel), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                })
                .setNegativeButton(getResources().getString(R.string.common_reset_period), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/home/PeriodCalendarActivity").navigation();
                        AnimationUtils.enter(getActivity());
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Implemented by the host to receive the month title the calendar list reports while
     * scrolling.
     */
    public interface OnTitleChangeListener {
        void setTitle(String title);
    }
    /**
     * Stays false until the first visible setUserVisibleHint after the views exist; it tells that
     * first load apart from later date-change checks.
     */
    private boolean touched = false;
}
