/*
 * Lets the user pick a day and type a basal body temperature, checks it, and passes it to
 * EnterBBTPresenter for saving. The screen comes from onCreate, where v2HomeOrTable read from the
 * intent decides whether a passed date or a placeholder label is shown. editTime is shared state:
 * the date picker writes it, the save path reads its calendar day, and saveFinish reads it again
 * for the pregnancy tip. Before calling the presenter, a PendingSave is stored; saveFinish, called
 * back by the presenter, reports it once, clears it and closes the screen.
 */
package taltedex.eh.com.home.view;

import androidx.core.text.TextUtilsCompat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.BBTUtils;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDateTime;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.contract.EnterBBTContract;
import taltedex.eh.com.home.databinding.HomeActivityEnterBbtBinding;
import taltedex.eh.com.home.presenter.EnterBBTPresenter;
import taltedex.eh.com.home.utils.BBTSaveTrackV2;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.DatePickerDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.listener.SimpleTextWatcher;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DarkModeUtils;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils;

@Route(path = "/home/HomeEnterBBTActivity")
public class HomeEnterBBTActivity extends BaseActivity implements View.OnClickListener, EnterBBTContract.View  {

    /**
     * Extra key for the date as epoch milliseconds; onCreate reads it through the same literal,
     * and only when the entry source is 0.
     */
    public static final String ARG_DATE = "date";
    /**
     * Extra key for the entry source: 1 selects the Charts scenario name, any other value selects
     * Daily Logs, and 0 also makes onCreate show the passed date.
     */
    public static final String ARG_HOME_OR_TABLE = "homeOrTable";
    /**
     * Set in onCreate from the app language before setDateText first runs; used only for the month
     * abbreviation.
     */
    private Locale locale;
    private HomeActivityEnterBbtBinding binding;
    /**
     * Only its calendar day matters on save; the time of day is replaced by the current clock
     * time.
     */
    private Date editTime = new Date();
    private EnterBBTPresenter bbtPresenter;
    private LoadingDialog loadingDialog;
    /// 0：表示来自首页，其余表示来自bbt table页面
    private int v2HomeOrTable = 0;

    /** v2 埋点：待上报的保存请求，saveFinish() 时调用 track() */
    private BBTSaveTrackV2.PendingSave pendingV2Save;

    /**
     * Only the value 1 maps to Charts, so 0, 2 or any other value reports Daily Logs.
     */
    private String getV2ScenarioName() {
        return v2HomeOrTable == 1 ? "Charts" : "Daily Logs";
    }

    /**
     * Uses the temperature field's window token; called before the date picker opens.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etTemp.getWindowToken(), 0);
    }

    /**
     * Stores the date for the save path, then builds the label parts: month via "MMM" in the app
     * locale, day and year unpadded from Joda, so day 5 gives "5", not "05".
     */
    private void setDateText(final Date date) {
        editTime = date;
        DateFormat formatterOne = new SimpleDateFormat("MMM", locale);
        LocalDateTime localDateTime = LocalDateTime.fromDateFields(date);
        setDateUnderline(formatterOne.format(date), String.valueOf(localDateTime.getDayOfMonth()), String.valueOf(localDateTime.getYear()));
    }

    /**
     * Each part gets its own span, so the separators between them stay plain.
     */
    private void setDateUnderline(String month, String day, String year) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        UnderlineSpan monthUnderlineSpan = new UnderlineSpan();
        UnderlineSpan dayUnderlineSpan = new UnderlineSpan();
        UnderlineSpan yearUnderlineSpan = new UnderlineSpan();
        SpannableString sm = new SpannableString(month);
        sm.setSpan(monthUnderlineSpan, 0, sm.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString sd = new SpannableString(day);
        sd.setSpan(dayUnderlineSpan, 0, sd.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString sy = new SpannableString(year);
        sy.setSpan(yearUnderlineSpan, 0, sy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Order follows the layout direction of the default system locale, not the app locale
        // field: LTR gives "month day, year", RTL gives year, " ,", day, " ", month.
        if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR){
            spannableStringBuilder.append(sm).append(" ").append(sd).append(", ").append(sy);
        }else{
            spannableStringBuilder.append(sy).append(" ,").append(sd).append(" ").append(sm);
        }
        binding.tvDate.setText(spannableStringBuilder);
    }


    // ======================== 埋点 ========================
    private void trackV2PageViewed() {
        // The entry source for value 1 is "BBT Table", while the scenario name for the same value
        // is "Charts".
        Map<String, Object> params = new HashMap<>();
        params.put("entry_source", v2HomeOrTable == 1 ? "BBT Table" : "Daily Logs");
        TrackerUtilsV2.INSTANCE.trackEventPV(
                "page_viewed", null, null, null, null, params,
                getV2ScenarioName(),
                "Enter BBT Page"
        );
    }

    /**
     * Does not call super; the screen closes through AnimationUtils.finish and two cancel events
     * are logged.
     */
    @Override
    public void onBackPressed() {
        AnimationUtils.finish(this);
        TrackerUtils.trackEvent("Table/Add/Back");
        AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Record BBT", "Manual input cancel");
    }

    @Override
    public void onClick(View v) {

        // Only tv_date and tv_save register this activity as their listener.
        int id = v.getId();
        if(id == AppResources.id.tv_date){
            hideSoftInput();
            // Cancel does nothing, and Done updates both editTime and the label; selectable years
            // run from 2017 through the year after the current one.
            new DatePickerDialog(HomeEnterBBTActivity.this).builder().setCancel(getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_cancel), new DatePickerDialog.OnSelectDateListener() {
                @Override
                public void onSelectDate(Date date) {
                }
            }).setDone(getResources().getString(R.string.util_done), new DatePickerDialog.OnSelectDateListener() {
                @Override
                public void onSelectDate(Date date) {
                    setDateText(date);
                }
            }).setYearFrame(2017, Calendar.getInstance().get(Calendar.YEAR) +1).setBtnColor("#037BFF").setBackgroundCancel(true).show();

        }else if(id == AppResources.id.tv_save){

            // Today and editTime are both cut to midnight, so the check compares whole days and
            // any time later today still passes.
            LocalDateTime localDateTimeNow = LocalDateTime.now();
            LocalDateTime localNow = new LocalDateTime(localDateTimeNow.getYear(), localDateTimeNow.getMonthOfYear(), localDateTimeNow.getDayOfMonth(), 0, 0, 0);
            Date todayDate = localNow.toDate();
            LocalDateTime localDateTime = LocalDateTime.fromDateFields(editTime);
            localNow = new LocalDateTime(localDateTime.getYear(), localDateTime.getMonthOfYear(), localDateTime.getDayOfMonth(), 0, 0, 0);
            Date inputDate = localNow.toDate();
            // Strictly after, so today itself is allowed.
            if(inputDate.after(todayDate)){
                FormatUtil.showToast(this, getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_your_cannot_edit_future_data), Toast.LENGTH_SHORT);
            }else {
                // With an empty field nothing is saved, but the BBT/Manual/Log event at the end
                // still fires.
                if (!TextUtils.isEmpty(binding.etTemp.getText().toString())) {
                    // Gets the midnight of the chosen day in milliseconds; the save steps below
                    // run only when the callback reports isPass true.
                    NineCycleWarningUtil.getInstance().fastPassBBTTip(HomeEnterBBTActivity.this, inputDate.getTime(), isPass -> {
                            if (isPass) {
                                // The int is divided by 100, and Locale.ENGLISH keeps a dot
                                // decimal separator so parseDouble can read it; 9785 becomes
                                // "97.85".
                                int temp = binding.etTemp.getAutoAddZero();
                                String tempFaNeedSave = String.format(Locale.ENGLISH, "%.2f", temp / 100.F);
                                // If parsing throws, the trace is printed and the flow carries on
                                // to the range check below.
                                try {
                                    if(!TempUtil.isGreaterthan(Double.parseDouble(tempFaNeedSave))){
                                        new AlertDialog(HomeEnterBBTActivity.this).showErrorDlg(BBTUtils.getTempInvalidTip());
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                float temperatureSave = TempUtil.getSavingTemp(tempFaNeedSave);
                                // Range is exclusive at the lower limit and inclusive at the
                                // upper; values outside it get the same invalid-temperature
                                // dialog.
                                if(temperatureSave > MemData.mixFahrenheit() && temperatureSave <= MemData.maxFahrenheit()) {
                                    TrackerUtils.trackEvent("Table/Add/Save");
                                    // Dismissed in saveFinish, or in onDestroy if the screen
                                    // closes first.
                                    loadingDialog.show();
                                    LocalDateTime localTime = LocalDateTime.fromDateFields(editTime);
                                    LocalDateTime nowDateTime = LocalDateTime.now();
                                    int year = localTime.getYear(), month = localTime.getMonthOfYear(), day = localTime.getDayOfMonth();

                                    // Joins the chosen calendar day with the current hour, minute
                                    // and second to form the stored timestamp.
                                    nowDateTime = new LocalDateTime(year,
                                            month,
                                            day,
                                            nowDateTime.getHourOfDay(),
                                            nowDateTime.getMinuteOfHour(),
                                            nowDateTime.getSecondOfMinute());
                                    TrackerUtils.setLastLogDataMethod("BBT");
                                    Date bbtDate = nowDateTime.toDate();
                                    // Stored before the save call so saveFinish can report this
                                    // exact request afterwards.
                                    pendingV2Save = new BBTSaveTrackV2.PendingSave(
                                            getV2ScenarioName(),
                                            "Enter BBT Page",
                                            String.valueOf(temperatureSave),
                                            bbtDate,
                                            false,
                                            Boolean.FALSE
                                    );
                                    bbtPresenter.saveBBTTemperature(bbtDate, String.valueOf(temperatureSave));
                                    // Blocks repeat taps while the save runs; nothing re-enables
                                    // it, because saveFinish closes the screen.
                                    binding.tvSave.setClickable(false);
                                    AppLog.i(bbtDate + " 手动添加温度 " + temperatureSave);
                                    CycleReportUtils.INSTANCE.firstEntry(bbtDate.getTime());

                                }else{
                                    new AlertDialog(HomeEnterBBTActivity.this).showErrorDlg(BBTUtils.getTempInvalidTip());
                                }


                            }
                    });

                }
            }

            // Logged on every save tap, including future-date, empty and rejected inputs.
            TrackerUtils.trackEvent("BBT/Manual/Log", TrackCommonUtils.INSTANCE.getCommonDataMap());

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any listener or label below touches it.
        binding = HomeActivityEnterBbtBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusbarColorUtils.setStatusBarBgColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.surface_primary), !DarkModeUtils.isNightMode(this));

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.ivQuestion.setOnClickListener(v -> {
            TrackerUtils.trackEvent("Table/Add/QA");
            // The QA page gets the app's language type as a query parameter; the title joins two
            // strings with a space.
            WebViewUtil.gotoWebView(UrlUtil.getQAUrl("qa_enter_bbt_manually_national.html?type=0&language=" + LocaleUtil.getLanguageOutType()), getResources().getString(AppResources.string.home_enter_bbt_manually) + " " + getResources().getString(AppResources.string.home_qa));
        });

        binding.tvDate.setOnClickListener(this);
        // Appends the unit to the text already set in the layout rather than replacing it.
        binding.tempUnitTv.append(TempUtil.getTempUnit());
        binding.tvSave.setOnClickListener(this);
        // Must come before setDateText below, which formats the month with it.
        locale = LocaleUtil.getAppLanguage();
        loadingDialog = new LoadingDialog(this);
        bbtPresenter = new EnterBBTPresenter(this);
        Intent intent = getIntent();
        // With no intent, v2HomeOrTable stays 0, tvDate keeps its layout text, and editTime keeps
        // its construction time.
        if(intent != null){
            v2HomeOrTable = intent.getIntExtra(ARG_HOME_OR_TABLE, 0);
            // 0：显示传入的日期；否则显示占位 "MM DD, YYYY"
            if (v2HomeOrTable == 0) {
                // When the extra is absent, 0 yields the Unix epoch instant as the shown date.
                long date = intent.getLongExtra("date", 0);
                setDateText(new Date(date));
            } else {
                // Placeholder label; editTime is set to now, so saving without picking a day
                // stores today.
                setDateUnderline("MM", "DD", "YYYY");
                editTime = new Date();
            }
        }
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Manual enter/edit bbt");
        trackV2PageViewed();

        binding.etTemp.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Save is enabled only while the field holds text; before the first edit its state
                // comes from the layout.
                binding.tvSave.setEnabled(!s.toString().isEmpty());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Closes the screen again through AnimationUtils after the dialog is dismissed.
        AnimationUtils.finish(this);
    }

    /**
     * Reports the pending save and then clears it, so a second call reports nothing.
     */
    @Override
    public void saveFinish() {
        // v2 埋点：保存完成后上报
        if (pendingV2Save != null) {
            pendingV2Save.track();
            pendingV2Save = null;
        }
        // UI work is posted with runOnUiThread, which runs it directly if already on the main
        // thread.
        runOnUiThread(() -> {
            if (loadingDialog != null) loadingDialog.dismiss();
            // If checkThreePregnancyTip returns false, the screen finishes at once; otherwise
            // finishing is left to the callback it was given.
            if (!NineCycleWarningUtil.getInstance().checkThreePregnancyTip(HomeEnterBBTActivity.this, editTime.getTime(), dialog -> AnimationUtils.finish(HomeEnterBBTActivity.this))) {
                AnimationUtils.finish(HomeEnterBBTActivity.this);
            }
        });
    }
}
