/*
 * Lets the user correct a saved test result: it shows the strip photo and offers either two line
 * sliders (T and C) or, when the entry type is 4, a single LH-level slider, plus a peak/high/low
 * choice and a test-time picker, then saves or deletes through OvulationStripPresenter. initDate
 * reads the strip from the intent and seeds numT and numC, initView builds the controls from those
 * values, and the slider handlers keep numT, numC, ratio and the strip bean in step while the user
 * drags. Result, delete and time changes pass through NineCycleWarningUtil's check before they
 * take effect. When the presenter calls onFinish, the page hands the edited values back to its
 * caller, posts an OvulationTestEdit event, sends the save analytics once and may open the
 * same-cup bridge preview.
 */
package taltedex.eh.com.ovulation.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.fourinone.SameCupBridgeCoordinator;
import com.taltedex.taltedex.common.biz.fourinone.SameCupBridgeMeasurement;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.OPKUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.eventBusMsg.OvulationTestEdit;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.ovulation.bean.LHTestStripDeletedEvent;
import taltedex.eh.com.ovulation.contract.OvulationStripContract;
import taltedex.eh.com.ovulation.presenter.OvulationStripPresenter;
import taltedex.eh.com.ovulation.utils.TestsResultEditTrackV2;
import taltedex.eh.com.ovulation.view.baseView.MyBitmapImageViewTarget;
import taltedex.eh.com.ovulation.view.tabview.OvulationLHFragment;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.TimePickerDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * Serves as the presenter's View: the presenter reports back through showMsg and onFinish, while
 * uploadTestPaperFileSuccess and refreshList do nothing on this page.
 */
public class OvulationEditResultActivity extends TopBarBaseActivity implements View.OnClickListener, OvulationStripContract.View {

    private ImageView iv_ovulation_record;
    private ImageView iv_ovulation_arrow_t;
    private ImageView iv_ovulation_arrow_c;
    private TextView tv_ovulation_arrow_t;
    private TextView tv_ovulation_arrow_c;
    private TextView tv_ovulation_save;
    private OvulationUpSeekBar ovulation_seekbar_up;
    private OvulationDownSeekBar ovulation_seekbar_down;
    private OvulationLHDownSeekBar ovulation_seekbar_down_t;
    private TextView tv_ovulation_cancel;
    private TextView tv_ovulation_ratio_title;
    private String title;
    private String imgpath;
    private LinearLayout ll_ovulation_ratio;
    private LinearLayout ll_ovulation_fill_white;
    private LinearLayout ll_ovulation_middle;
    private TextView tv_ovulation_ratio;
    private String stripid;
    private TextView tv_time;
    private String time;
    private TimePickerDialog build;
    private TextView tv_peak;
    private TextView tv_high;
    private TextView tv_low;
    public static String JUMPLH = "jumplh";
    /**
     * Auto and manual T/C values read from the strip when the page opens; autoT and autoC are not
     * rewritten afterwards and fill the auto positions of every ratio computed by setRatio.
     */
    private float autoT;
    private float autoC;
    private float manualT;
    private float manualC;
    /**
     * Current edited T and C values: seeded from the manual values, else the auto values, else
     * 30/50, rewritten by the sliders, and sent to the presenter on save.
     */
    private float numT;
    private float numC;
    /**
     * Last computed ratio; in LH-level mode it comes from the snapped level, otherwise from
     * setRatio, and onFinish returns it to the caller.
     */
    private double ratio;
    private float lhLevel;
    private String ratioTC;
    private LoadingDialog loadingDialog;
    /**
     * Last message from the presenter, forwarded to the caller as the editMsg extra.
     */
    private String msgStr = "";
    /**
     * List position taken from the intent (-1 when absent) and handed back unchanged in the result
     * intent.
     */
    private int postion;
    private LHItemBean stripBean;
    private ScrollView editScrollView;
    /**
     * 进入编辑页时的测量值快照
     */
    private SameCupBridgeMeasurement bridgeMeasurementBefore;

    /**
     * Throttle window for slider tracking: each timestamp field below remembers the last send for
     * one entry type, line and direction, and a new event goes out only once 5,000 ms have passed
     * since that send.
     */
    private final long LOG_TIME = 5 * 1000;
    private long editEHClineRight = 0;
    private long editEHClineLeft = 0;
    private long editEHTlineRight = 0;
    private long editEHTlineLeft = 0;
    private long editTaltedexClineRight = 0;
    private long editTaltedexClineLeft = 0;
    private long editTaltedexTlineRight = 0;
    private long editTaltedexTlineLeft = 0;
    private long editOtherClineRight = 0;
    private long editOtherClineLeft = 0;
    private long editOtherTlineRight = 0;
    private long editOtherTlineLeft = 0;
    /**
     * Id of the result view that is selected when initView ends, and id of the last selection the
     * user had accepted; save rewrites the stored result only when the two differ.
     */
    private int initResultTypeId = 0;
    private int lastResultTypeId = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.ovulation_record_edit_result_activity;
    }
    /**
     * Must be created before initView runs, because setSeekBarLHLocation, which initView reaches
     * in type 4 mode, calls presenter.getAutoResult for strips whose own type is not 4.
     */
    private OvulationStripPresenter presenter;

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // Registration is needed for onLHTestStripDeleted to receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        title = getResources().getString(com.taltedex.taltedex.common.biz.R.string.tests_edit_test_reuslt);
        super.setTitle(title);
        super.setToolbarWhite();
        super.setTitleSize(AppUtils.getTitleSize(title));
        // Back arrow: sends the back event for entry types 1, 4 and 5 (other types send none),
        // then the V2 exit event, then closes the page with its animation.
        super.setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back_black, () -> {
            switch (from) {
                case 1:
                    TrackerUtils.trackEvent("Tests/Easy/Edit/Back");
                    break;
                case 4:
                    TrackerUtils.trackEvent("Tests/Taltedex/Edit/Back");
                    break;
                case 5:
                    TrackerUtils.trackEvent("Tests/Others/Edit/Back");
                    break;
            }
            TestsResultEditTrackV2.trackExitClicked("back", "Return Button");
            AnimationUtils.finish(OvulationEditResultActivity.this);
        });
        // Help icon: opens the photo-tips page in a web view, passing the current language as a
        // query parameter.
        setMenu1Item("", taltedex.eh.com.shop2.R.drawable.nav_ic_help_black,
                new TopBarBaseActivity.OnClickListener() {
                    @Override
                    public void onClick() {
                        switch (from) {
                            case 1:
                                TrackerUtils.trackEvent("Tests/Easy/Edit/QA");
                                break;
                            case 4:
                                TrackerUtils.trackEvent("Tests/Taltedex/Edit/QA");
                                break;
                            case 5:
                                TrackerUtils.trackEvent("Tests/Others/Edit/QA");
                                break;
                        }
                        TestsResultEditTrackV2.trackInfoClicked();
                        WebViewUtil.gotoWebView(UrlUtil.getQAUrl("photo_tips_national.html?language=" + LocaleUtil.getLanguageOutType()),
                                getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_record_test_tips));
                    }
                });

        presenter = new OvulationStripPresenter(this);
        // initDate must run first, because initView reads stripBean, numT and numC; v2ResultBefore
        // is read only after initView, since the peak/high/low selection is made there.
        initDate();
        initView();
        v2ResultBefore = currentV2Result();
        TestsResultEditTrackV2.trackPageViewed(getV2EditSource(), getV2StripType(),
                stripBean.getLogoType(), v2ResultBefore);
    }

    /**
     * Entry tag from the intent; the value MANUAL_INPUT marks a manual-input entry for both the
     * analytics source and the bridge preview.
     */
    private String sameCupBridgeEntry;

    /** 进入编辑页时选中的结果 */
    private String v2ResultBefore;

    /** 是否已发起保存，只有保存后才发送保存成功埋点 */
    private boolean v2SaveRequested = false;

    /**
     * Entry type from the intent, defaulting to 1. Types 1, 4 and 5 each get their own tracking
     * names; type 4 also switches the page to the LH-level slider, and types 1 and 4 put save
     * behind the NineCycleWarningUtil check.
     */
    private int from;

    /**
     * Hides the loading dialog whenever the page leaves the foreground, so a pending save or
     * delete does not leave it on screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reads the strip and its extras from the intent. A strip bean must be present, because its
     * fields are read here without a null check.
     */
    private void initDate() {
        stripBean = (LHItemBean) getIntent().getSerializableExtra("lhItemBean");
        postion = getIntent().getIntExtra("pos", -1);
        from = getIntent().getIntExtra(OvulationLHFragment.TYPE, 1);
        sameCupBridgeEntry = getIntent().getStringExtra("sameCupBridgeEntry");
        imgpath = stripBean.getImg_path();
        stripid = stripBean.getStrip_id();
        autoT = stripBean.getAutoT();
        autoC = stripBean.getAutoC();
        manualT = stripBean.getManualT();
        manualC = stripBean.getManualC();
        // Snapshot of the measurements before any edit; onFinish and trackV2SaveSuccess compare
        // the final numT and numC against it.
        bridgeMeasurementBefore = new SameCupBridgeMeasurement(autoT, autoC, manualT, manualC);
        time = stripBean.getTest_date();
        lhLevel = OvulationUtil.getLevel(OvulationUtil.getRatio(autoT, autoC, manualT, manualC));
        // Picks the starting slider values: manual when manualC is non-zero, otherwise auto when
        // autoC is non-zero, otherwise 30/50. For example, manual 0/0 with auto 12/40 starts at
        // numT 12, numC 40.
        if (manualC != 0) {
            numT = manualT;
            numC = manualC;
        } else if (autoC != 0) {
            numT = autoT;
            numC = autoC;
        } else {
            numT = 30;
            numC = 50;
        }

    }

    private void initView() {
        // The stub loads one of two result-row layouts depending on whether the locale is English;
        // it must be inflated before the findViewById calls below can reach views inside it.
        ViewStub mViewStub = findViewById(R.id.vb);
        if (LocaleUtil.isEnglish()) {
            mViewStub.setLayoutResource(R.layout.ovulation_record_edit_result_item1);
        } else {
            mViewStub.setLayoutResource(R.layout.ovulation_record_edit_result_item2);

        }
        mViewStub.inflate();
        loadingDialog = new LoadingDialog(this);
        iv_ovulation_record = findViewById(R.id.iv_ovulation_record);
        iv_ovulation_arrow_t = findViewById(R.id.iv_ovulation_arrow_t);
        iv_ovulation_arrow_c = findViewById(R.id.iv_ovulation_arrow_c);
        tv_ovulation_arrow_t = findViewById(R.id.tv_ovulation_arrow_t);
        tv_ovulation_arrow_c = findViewById(R.id.tv_ovulation_arrow_c);
        ll_ovulation_ratio = findViewById(R.id.ll_ovulation_ratio);
        // With no C value from either source there is no ratio to show yet; the row becomes
        // visible again once any slider is released.
        if (manualC == 0 && autoC == 0) {
            ll_ovulation_ratio.setVisibility(View.INVISIBLE);
        }
        tv_ovulation_ratio_title = findViewById(R.id.tv_ovulation_ratio_title);
        tv_ovulation_ratio = findViewById(R.id.tv_ovulation_ratio);
        ll_ovulation_fill_white = findViewById(R.id.ll_ovulation_fill_white);
        ll_ovulation_middle = findViewById(R.id.ll_ovulation_middle);
        tv_ovulation_cancel = findViewById(R.id.tv_ovulation_cancel);
        tv_ovulation_save = findViewById(R.id.tv_ovulation_save);
        TextView tv_time_title = findViewById(R.id.tv_time_title);
        // Adds a trailing colon to the two label texts at runtime.
        tv_time_title.append(":");
        TextView tv_result_title = findViewById(R.id.tv_result);
        tv_result_title.append(":");
        tv_time = findViewById(R.id.tv_time);
        tv_peak = findViewById(R.id.tv_peak);
        tv_high = findViewById(R.id.tv_high);
        tv_low = findViewById(R.id.tv_low);

        tv_ovulation_cancel.setOnClickListener(this);
        tv_ovulation_save.setOnClickListener(this);

        // The three result views and the event ids below are matched by index, so both lists must
        // keep the peak, high, low order.
        ArrayList<View> views = new ArrayList<>();
        views.add(tv_peak);
        views.add(tv_high);
        views.add(tv_low);

        ArrayList<String> eventIds = new ArrayList<>();
        // Event names follow the strip's own type, not the entry type; for any other type the list
        // stays empty and the index check below skips tracking.
        switch (stripBean.getType()) {
            case 1:
                eventIds.add("Tests/Easy/Peak");
                eventIds.add("Tests/Easy/High");
                eventIds.add("Tests/Easy/Low");
                break;
            case 4:
                eventIds.add("Tests/Taltedex/Peak");
                eventIds.add("Tests/Taltedex/High");
                eventIds.add("Tests/Taltedex/Low");
                break;
            case 5:
                eventIds.add("Tests/Others/Peak");
                eventIds.add("Tests/Others/High");
                eventIds.add("Tests/Others/Low");
                break;
        }
        // Shared click handler for peak, high and low. Re-picking the initial result is applied at
        // once; any other choice is applied only if NineCycleWarningUtil's callback reports true,
        // so a refused change leaves both the selection and lastResultTypeId as they were.
        View.OnClickListener onClickListener = (View v) -> {
            int id = v.getId();
            if (id == initResultTypeId) {
                for (View view : views) {
                    view.setSelected(v == view);
                }
                lastResultTypeId = id;
            } else {
                NineCycleWarningUtil.getInstance().checkAllActTip(this, DateUtil.stringDateToLong(time), isInTwelfth -> {
                    if (!isInTwelfth) {
                        return;
                    }
                    for (View view : views) {
                        view.setSelected(v == view);
                    }
                    lastResultTypeId = id;
                });
            }
            // Tracking runs whether or not the selection was applied, because the warning check
            // may finish later.
            int index = views.indexOf(v);
            if (index >= 0 && eventIds.size() > index) {
                String eventId = eventIds.get(index);
                TrackerUtils.trackEvent(eventId);
            }
            // 点击结果档位即上报（无论是否真的切换）
            TestsResultEditTrackV2.trackResultOptionClicked(
                    resultOfViewId(id), true, getV2StripType());
        };
        // First pass picks up any view that the layout already marks as selected; the pass after
        // OPKUtils.getLHState repeats this once the real selection is known.
        for (View view : views) {
            view.setOnClickListener(onClickListener);
            if (view.isSelected()) {
                initResultTypeId = view.getId();
            }
        }
        lastResultTypeId = initResultTypeId;

        tv_time.setText(getTime());
        // The photo strip spans the screen width and is one tenth as tall, for example 1080 px
        // wide gives 108 px high.
        ViewGroup.LayoutParams recordLayoutParams = iv_ovulation_record.getLayoutParams();
        recordLayoutParams.width = PxDxUtil.getScreenWidth(this);
        recordLayoutParams.height = PxDxUtil.getScreenWidth(this) / 10;
        iv_ovulation_record.setLayoutParams(recordLayoutParams);

        ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the T arrow 9 dp left of the screen centre and the C arrow 17 dp right of it,
        // lining them up with the photo.
        layoutParams.setMarginStart(PxDxUtil.getScreenWidth(this) / 2 - PxDxUtil.dip2px(this, 9f));
        iv_ovulation_arrow_t.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMarginStart(PxDxUtil.getScreenWidth(this) / 2 + PxDxUtil.dip2px(this, 17f));
        iv_ovulation_arrow_c.setLayoutParams(layoutParams2);

        // Prefers the local copy saved under the app's external files directory as
        // PlayCamera/<strip id>.jpg; when that directory is unavailable or the file is missing,
        // the remote image for imgpath is loaded instead.
        String picPath = "";
        String path = "";
        boolean exists = false;
        File ovulationFile = this.getExternalFilesDir(null);
        if (ovulationFile != null) {
            path = ovulationFile.getAbsolutePath();
            picPath = "file://" + path + "/PlayCamera/" + stripid + ".jpg";
            path = "//" + path + "/PlayCamera/" + stripid + ".jpg";
            File file = new File(path);
            exists = file.exists();
        }

        // Clears any earlier request on the view so a late result cannot overwrite the image
        // chosen below.
        Glide.with(OvulationEditResultActivity.this).clear(iv_ovulation_record);
        if (exists && picPath != null) {
            Glide.with(OvulationEditResultActivity.this).asBitmap()
                    .load(picPath)
                    .apply(RequestOptions.centerCropTransform())
                    .listener(imageLoadListener)
                    .into(new MyBitmapImageViewTarget(iv_ovulation_record));
        }else {
            Glide.with(OvulationEditResultActivity.this).asBitmap()
                    .load(UrlUtil.getImgUrl(imgpath))
                    .apply(RequestOptions.centerCropTransform())
                    .listener(imageLoadListener)
                    .into(new MyBitmapImageViewTarget(iv_ovulation_record));
        }

        // T-line slider used in the two-slider mode; only the release matters, so
        // onProgressChanged does nothing.
        ovulation_seekbar_up = findViewById(R.id.ovulation_seekbar_up);
        ovulation_seekbar_up.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    /**滑动开始时的位置 */
                    private int startProgress;

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // Remembers where the drag began so the release can tell right from left.
                        startProgress = seekBar.getProgress();
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        int currentProgress = seekBar.getProgress();
                        // A release at the starting position sends no direction event but still
                        // updates the values below.
                        if (currentProgress > startProgress) {
                            switch (from) {
                                case 1:
                                    if (System.currentTimeMillis() - editEHTlineRight > LOG_TIME) {
                                        TrackerUtils.trackEvent("Tests/Easy/Edit/TlineRight");
                                        editEHTlineRight = System.currentTimeMillis();
                                    }
                                    break;
                                case 4:
                                    if (System.currentTimeMillis() - editTaltedexTlineRight > LOG_TIME) {
                                        TrackerUtils.trackEvent("Tests/Taltedex/Edit/TlineRight");
                                        editTaltedexTlineRight = System.currentTimeMillis();
                                    }
                                    break;
                                case 5:
                                    if (System.currentTimeMillis() - editOtherTlineRight > LOG_TIME) {
                                        TrackerUtils.trackEvent("Tests/Others/Edit/TlineRight");
                                        editOtherTlineRight = System.currentTimeMillis();
                                    }
                                    break;
                            }
                        } else if (currentProgress < startProgress) {
                            switch (from) {
                                case 1:
                                    if (System.currentTimeMillis() - editEHTlineLeft > LOG_TIME) {
                                        TrackerUtils.trackEvent("Tests/Easy/Edit/TlineLeft");
                                        editEHTlineLeft = System.currentTimeMillis();
                                    }
                                    break;
                                case 4:
                                    if (System.currentTimeMillis() - editTaltedexTlineLeft > LOG_TIME) {
                                        TrackerUtils.trackEvent("Tests/Taltedex/Edit/TlineLeft");
                                        editTaltedexTlineLeft = System.currentTimeMillis();
                                    }
                                    break;
                                case 5:
                                    if (System.currentTimeMillis() - editOtherTlineLeft > LOG_TIME) {
                                        TrackerUtils.trackEvent("Tests/Others/Edit/TlineLeft");
                                        editOtherTlineLeft = System.currentTimeMillis();
                                    }
                                    break;
                            }
                        }

                        // Shows the ratio row, converts the bar position into numT, then
                        // recomputes the displayed ratio from numT and numC.
                        ll_ovulation_ratio.setVisibility(View.VISIBLE);
                        setSeekBarLocation(seekBar, currentProgress, true);
                        setRatio(numT, numC);
                    }
                });
        ovulation_seekbar_down = findViewById(R.id.ovulation_seekbar_down);
        ovulation_seekbar_down_t = findViewById(R.id.ovulation_seekbar_down_t);

        // Type 4 mode: hides the T slider, arrows and middle area, shows the single LH-level
        // slider, and labels the value as an LH level instead of a T/C ratio.
        if (from == 4) {
            tv_ovulation_ratio_title.setText(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_lh_level));
            ll_ovulation_middle.setVisibility(View.GONE);
            ovulation_seekbar_up.setVisibility(View.GONE);
            iv_ovulation_arrow_t.setVisibility(View.GONE);
            iv_ovulation_arrow_c.setVisibility(View.GONE);
            tv_ovulation_arrow_t.setVisibility(View.GONE);
            tv_ovulation_arrow_c.setVisibility(View.GONE);

            ll_ovulation_fill_white.setVisibility(View.VISIBLE);
            ovulation_seekbar_down.setVisibility(View.GONE);
            ovulation_seekbar_down_t.setVisibility(View.VISIBLE);
            // LH-level slider; its direction events reuse the T-line timestamps, so moves on this
            // bar and on the T bar share one throttle per type.
            ovulation_seekbar_down_t.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        /**滑动开始时的位置 */
                        private int startProgress;

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            startProgress = seekBar.getProgress();
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            int currentProgress = seekBar.getProgress();
                            if (currentProgress > startProgress) {
                                switch (from) {
                                    case 1:
                                        if (System.currentTimeMillis() - editEHTlineRight > LOG_TIME) {
                                            TrackerUtils.trackEvent("Tests/Easy/Edit/TlineRight");
                                            editEHTlineRight = System.currentTimeMillis();
                                        }
                                        break;
                                    case 4:
                                        if (System.currentTimeMillis() - editTaltedexTlineRight > LOG_TIME) {
                                            TrackerUtils.trackEvent("Tests/Taltedex/Edit/TlineRight");
                                            editTaltedexTlineRight = System.currentTimeMillis();
                                        }
                                        break;
                                    case 5:
                                        if (System.currentTimeMillis() - editOtherTlineRight > LOG_TIME) {
                                            TrackerUtils.trackEvent("Tests/Others/Edit/TlineRight");
                                            editOtherTlineRight = System.currentTimeMillis();
                                        }
                                        break;
                                }
                            } else if (currentProgress < startProgress) {
                                switch (from) {
                                    case 1:
                                        if (System.currentTimeMillis() - editEHTlineLeft > LOG_TIME) {
                                            TrackerUtils.trackEvent("Tests/Easy/Edit/TlineLeft");
                                            editEHTlineLeft = System.currentTimeMillis();
                                        }

                                        break;
                                    case 4:
                                        if (System.currentTimeMillis() - editTaltedexTlineLeft > LOG_TIME) {
                                            TrackerUtils.trackEvent("Tests/Taltedex/Edit/TlineLeft");
                                            editTaltedexTlineLeft = System.currentTimeMillis();
                                        }
                                        break;
                                    case 5:
                                        if (System.currentTimeMillis() - editOtherTlineLeft > LOG_TIME) {
                                            TrackerUtils.trackEvent("Tests/Others/Edit/TlineLeft");
                                            editOtherTlineLeft = System.currentTimeMillis();
                                        }
                                        break;
                                }
                            }

                            // No setRatio call here: setSeekBarLHLocation sets ratio and numT
                            // itself from the snapped level.
                            ll_ovulation_ratio.setVisibility(View.VISIBLE);
                            setSeekBarLHLocation(seekBar, currentProgress, true);
                        }
                    });


            // Starts the LH bar from the stored ratio; isSlide false makes setSeekBarLHLocation
            // treat the value as a ratio rather than a bar position.
            ratio = OvulationUtil.getRatio(autoT, autoC, manualT, manualC);
            setSeekBarLHLocation(ovulation_seekbar_down_t, (float) ratio, false);
        } else {
            // Two-slider mode: shows the T and C bars with their arrows and hides the LH-level
            // bar.
            tv_ovulation_ratio_title.setText(getResources().getString(com.taltedex.taltedex.common.biz.R.string.calendar_tc_ratio));
            ll_ovulation_fill_white.setVisibility(View.GONE);
            ll_ovulation_middle.setVisibility(View.VISIBLE);
            ovulation_seekbar_up.setVisibility(View.VISIBLE);
            iv_ovulation_arrow_t.setVisibility(View.VISIBLE);
            iv_ovulation_arrow_c.setVisibility(View.VISIBLE);
            tv_ovulation_arrow_t.setVisibility(View.VISIBLE);
            tv_ovulation_arrow_c.setVisibility(View.VISIBLE);
            ovulation_seekbar_down.setVisibility(View.VISIBLE);
            ovulation_seekbar_down_t.setVisibility(View.GONE);
            // C-line slider; it mirrors the T listener but uses the C-line timestamps and maps the
            // position with setSeekBarLocation's C rules.
            ovulation_seekbar_down.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        /**滑动开始时的位置 */
                        private int startProgress;

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            startProgress = seekBar.getProgress();
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            int currentProgress = seekBar.getProgress();
                            if (currentProgress > startProgress) {
                                switch (from) {
                                    case 1:
                                        if (System.currentTimeMillis() - editEHClineRight > LOG_TIME) {
                                            TrackerUtils.trackEvent("Tests/Easy/Edit/ClineRight");
                                            editEHClineRight = System.currentTimeMillis();
                                        }
                                        break;
                                    case 4:
                                        if (System.currentTimeMillis() - editTaltedexClineRight > LOG_TIME) {
                                            TrackerUtils.trackEvent("Tests/Taltedex/Edit/ClineRight");
                                            editTaltedexClineRight = System.currentTimeMillis();
                                        }
                                        break;
                                    case 5:
                                        if (System.currentTimeMillis() - editOtherClineRight > LOG_TIME) {
                                            TrackerUtils.trackEvent("Tests/Others/Edit/ClineRight");
                                            editOtherClineRight = System.currentTimeMillis();
                                        }
                                        break;
                                }
                            } else if (currentProgress < startProgress) {
                                switch (from) {
                                    case 1:
                                        if (System.currentTimeMillis() - editEHClineLeft > LOG_TIME) {
                                            TrackerUtils.trackEvent("Tests/Easy/Edit/ClineLeft");
                                            editEHClineLeft = System.currentTimeMillis();
                                        }
                                        break;
                                    case 4:
                                        if (System.currentTimeMillis() - editTaltedexClineLeft > LOG_TIME) {
                                            TrackerUtils.trackEvent("Tests/Taltedex/Edit/ClineLeft");
                                            editTaltedexClineLeft = System.currentTimeMillis();
                                        }
                                        break;
                                    case 5:
                                        if (System.currentTimeMillis() - editOtherClineLeft > LOG_TIME) {
                                            TrackerUtils.trackEvent("Tests/Others/Edit/ClineLeft");
                                            editOtherClineLeft = System.currentTimeMillis();
                                        }
                                        break;
                                }
                            }

                            ll_ovulation_ratio.setVisibility(View.VISIBLE);
                            setSeekBarLocation(seekBar, currentProgress, false);
                            setRatio(numT, numC);
                        }
                    });
            // The bars carry a 5-step offset, so a value is shown at value + 5; for example numT
            // 30 goes to progress 35, and setSeekBarLocation maps it back to 30.
            setSeekBarLocation(ovulation_seekbar_up, numT + 5, true);
            setSeekBarLocation(ovulation_seekbar_down, numC + 5, false);
            setRatio(numT, numC);

        }
        editScrollView = findViewById(R.id.scrollView_ovulation_edit);
        // Posted so the scroll runs after layout, when the content height is known; scrolling at
        // once would have no measured content to move through.
        editScrollView.post(new Runnable() {
            @Override
            public void run() {
                // 滚动到底部
                editScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

        // Pre-selects peak, high or low from the strip and the ratio computed above; any other
        // return, or null, leaves nothing selected.
        String handlePeak = OPKUtils.getLHState(stripBean, ratio);
        if (handlePeak != null) {
            switch (handlePeak) {
                case "peak":
                    tv_peak.setSelected(true);
                    break;
                case "high":
                    tv_high.setSelected(true);
                    break;
                case "low":
                    tv_low.setSelected(true);
                    break;
            }
        }
        // Records the starting selection again, now that the computed state is applied;
        // lastResultTypeId starts equal so an untouched page counts as unchanged.
        for (View view : views) {
            if (view.isSelected()) {
                initResultTypeId = view.getId();
            }
        }
        lastResultTypeId = initResultTypeId;
    }

    /**
     * The parameters shadow the fields: this.autoT and this.autoC are the stored auto values,
     * while the parameters carry the caller's numT and numC and fill getRatio's manual positions.
     */
    private void setRatio(float autoT, float autoC) {
        ratio = OvulationUtil.getRatio(this.autoT, this.autoC, autoT, autoC);
        // Formats with two decimals under DateUtil.DEFAULT_LOCALE, so the decimal separator does
        // not depend on the device locale, then passes the text through OvulationUtil.rvZeroAndDot
        // before display.
        String rv0AndDot = OvulationUtil
                .rvZeroAndDot(String.format(DateUtil.DEFAULT_LOCALE, "%.2f", ratio));
        ratioTC = rv0AndDot;
        tv_ovulation_ratio.setText(ratioTC);
    }

    /**
     * Reads the bean's current test date, which the time picker may have changed; the time field
     * keeps the date the page opened with.
     */
    private String getTime() {
        return stripBean.getTest_date();
    }

    /**
     * Handles cancel, save, delete and time-row clicks by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ovulation_cancel) {
            TestsResultEditTrackV2.trackExitClicked("cancel", "Return Button");
            switch (from) {
                case 1:
                    TrackerUtils.trackEvent("Tests/Easy/Edit/Cancel");
                    break;
                case 4:
                    TrackerUtils.trackEvent("Tests/Taltedex/Edit/Cancel");
                    break;
                case 5:
                    TrackerUtils.trackEvent("Tests/Others/Edit/Cancel");
                    break;
            }
            AnimationUtils.finish(this);
        } else if (id == R.id.tv_ovulation_save) {
            // Save logs and tracks every tap, even when the warning check below later stops the
            // save.
            AppLog.i("编辑页保存试纸 time = " + getTime() + ", from = " + from + ", numT = " + numT + ", numC = " + numC);
            // 每次点击保存都上报
            TestsResultEditTrackV2.trackSaveClicked(getV2StripType(), getV2EditSource());
            switch (from) {
                case 1:
                    TrackerUtils.trackEvent("Tests/Easy/Edit/Save");
                    break;
                case 4:
                    TrackerUtils.trackEvent("Tests/Taltedex/Edit/Save");
                    break;
                case 5:
                    TrackerUtils.trackEvent("Tests/Others/Edit/Save");
                    break;
            }
            // Only a changed selection rewrites the stored result: both fields are cleared first,
            // then peak sets LHPeak to 1, high sets result 2 and low sets result 1. If nothing is
            // selected, both stay 0.
            if (initResultTypeId != lastResultTypeId) {
                stripBean.setLHPeak(0);
                stripBean.setResult(0);
                if (tv_peak.isSelected()) {
                    stripBean.setLHPeak(1);
                } else if (tv_high.isSelected()) {
                    stripBean.setResult(2);
                } else if (tv_low.isSelected()) {
                    stripBean.setResult(1);
                }
                AppLog.devLog("修改了结果 .... ");
            }

            // Types 1 and 4 save only when the warning check for the test date reports true; other
            // types save at once.
            if (from == 1 || from == 4) {
                long selectTime = DateUtil.stringDateToLong(getTime());
                NineCycleWarningUtil.getInstance().checkAllActTip(this, selectTime, isInTwelfth -> {
                    if (!isInTwelfth) {
                        return;
                    }

                    save();
                });
                return;
            }
            save();
        } else if (id == R.id.tv_delete) {
            // 删除发起
            TestsResultEditTrackV2.trackDeleteInitiated(getV2StripType());
            // Delete first passes the warning check for the opening date, then asks for
            // confirmation; confirming shows the loading dialog and asks the presenter to delete
            // the strip.
            NineCycleWarningUtil.getInstance().checkAllActTip(this, DateUtil.stringDateToLong(time), isInTwelfth -> {
                if (!isInTwelfth) {
                    return;
                }

                new NewCommonMessageDialog.Builder(OvulationEditResultActivity.this)
                        .setTitle(com.taltedex.taltedex.common.biz.R.string.common_confirmation)
                        .setContent(com.taltedex.taltedex.common.biz.R.string.tests_t9a5b7de)
                        .setLeftText(com.taltedex.taltedex.common.biz.R.string.common_confirm, alertDialog -> {
                            // 删除确认
                            TestsResultEditTrackV2.trackDeleteConfirmed(getV2StripType());
                            if (loadingDialog != null) {
                                loadingDialog.show();
                            }
                            presenter.deleteLHTestStrip(stripBean);
                        })
                        .setRightText(com.taltedex.taltedex.common.biz.R.string.common_cancel, alertDialog -> {
                            // 删除取消
                            TestsResultEditTrackV2.trackDeleteCancelled(getV2StripType());
                        })
                        .show();

            });
        } else if (id == R.id.ll_time) {
            // The picker is built once and reused, so its start date is the test date at the first
            // open; the year range ends at the current year.
            if (build == null) {
                build = new TimePickerDialog(this)
                        .builder()
                        .seStarttDate(DateUtil.stringToDate(getTime()))
                        .setCancel(getString(com.taltedex.taltedex.common.biz.R.string.common_cancel),
                                date -> {
                                })
                        .setDone(getString(com.taltedex.taltedex.common.biz.R.string.common_done),
                                date -> {
                                    long timeStampLong = date.getTime();
                                    // The chosen date must pass the warning check and must not lie
                                    // in the future; a rejected date leaves the strip unchanged,
                                    // and a future date also shows a toast.
                                    NineCycleWarningUtil.getInstance().checkAllActTip(this, timeStampLong, isInTwelfth -> {
                                        if (!isInTwelfth) {
                                            return;
                                        }

                                        if (timeStampLong > System.currentTimeMillis()) {
                                            FormatUtil.showToast(this, getString(com.taltedex.taltedex.common.biz.R.string.common_your_cannot_edit_future_data), Toast.LENGTH_SHORT);
                                            return;
                                        }
                                        // Only the bean and the label change here; the new date
                                        // reaches the server when save sends stripBean.
                                        stripBean.setTest_date(DateUtil.formatTimestamp(date, DateUtil.FROMAT_YYYYMMDD_24H));
                                        tv_time.setText(getTime());
                                    });
                                }).setYearCyclic(false)
                        .isAppearYear(true)
                        .setYearFrame(2017, Calendar.getInstance().get(Calendar.YEAR))
                        .setIndicator(false)
                        .setBtnColor("#A551F1")
                        .setDackgroundDimAmount(0.0f)
                        .setBackgroundCancel(true);
            }
            build.show();
        }
    }

    /**
     * Closes the page when a deletion event names this strip, whichever screen posted it.
     */
    @Subcriber
    public void onLHTestStripDeleted(LHTestStripDeletedEvent event) {
        if (TextUtils.equals(event.strip_id, stripBean.getStrip_id())) {
            finish();
        }
    }

    /**
     * Both callbacks only log and return false, so Glide still delivers the result or failure to
     * the target as usual.
     */
    RequestListener imageLoadListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            Log.d("myAdapter", "  model:" + model + " isFirstResource: " + isFirstResource);
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            Log.e("myAdapter", "model:" + model + " isFirstResource: " + isFirstResource);
            return false;
        }
    };

    /**
     * 编辑页提交保存结果
     */
    private void save() {
        // Shows the loading dialog, which stays up until onFinish or onPause dismisses it.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Compares the opening date with the bean's current date: on the same day the presenter
        // gets null, otherwise it gets the opening date alongside the bean that carries the new
        // one.
        String time = this.time;
        Date d1 = DateUtil.stringToDate(time);
        Date d2 = DateUtil.stringToDate(stripBean.getTest_date());
        boolean sameDay = DateUtil.isSameDay(d1, d2);
        if (sameDay) {
            AppLog.devLog("是同一天");
            time = null;
        }

        // Set before the request so that onFinish knows a save started and sends the save-success
        // event exactly once.
        v2SaveRequested = true;
        presenter.editLHPeakTestStrip(from, stripBean, numT, numC, time);
    }

    /**
     * The analytics source is manual_input when either the bridge entry tag or the
     * v2TestsEditSource extra says so, otherwise edit.
     */
    private String getV2EditSource() {
        if ("MANUAL_INPUT".equals(sameCupBridgeEntry)
                || "manual_input".equals(getIntent().getStringExtra("v2TestsEditSource"))) {
            return "manual_input";
        }
        return "edit";
    }

    /**
     * Uses the strip's own type, falling back to the entry type when the strip reports 0.
     */
    private int getV2StripType() {
        if (stripBean != null && stripBean.getType() != 0) {
            return stripBean.getType();
        }
        return from;
    }

    /**
     * Maps a clicked view id to its result name; any unknown id gives none.
     */
    private String resultOfViewId(int id) {
        if (tv_peak != null && id == tv_peak.getId()) {
            return "peak";
        }
        if (tv_high != null && id == tv_high.getId()) {
            return "high";
        }
        if (tv_low != null && id == tv_low.getId()) {
            return "low";
        }
        return "none";
    }

    /**
     * Reads the current selection, checking peak, then high, then low; none when nothing is
     * selected.
     */
    private String currentV2Result() {
        if (tv_peak != null && tv_peak.isSelected()) {
            return "peak";
        }
        if (tv_high != null && tv_high.isSelected()) {
            return "high";
        }
        if (tv_low != null && tv_low.isSelected()) {
            return "low";
        }
        return "none";
    }

    @Override
    public void uploadTestPaperFileSuccess(String url, String time) {

    }

    @Override
    public void refreshList(List<LHItemBean> list) {

    }

    /**
     * Delegates to the contract's default implementation.
     */
    @Override
    public void refreshBanner(CalendarBannerResp resp) {
        OvulationStripContract.View.super.refreshBanner(resp);
    }

    /**
     * Converts a bar position into numT or numC and snaps the bar to the allowed range. T: below 5
     * gives 0 at 5; 105 or more gives 100 at 105; otherwise position minus 5, e.g. 42 gives 37.
     */
    private void setSeekBarLocation(SeekBar seekBar, float progress, boolean isT) {
        if (isT) {
            if (progress < 5) {
                numT = 0;
                seekBar.setProgress(5);
            } else if (progress >= 105) {
                numT = 100;
                seekBar.setProgress(105);
            } else {
                numT = progress - 5;
                seekBar.setProgress(Math.round(progress));
            }
        } else {
            // C has a higher floor: below 15 gives numC 10 with the bar at 15, so numC never falls
            // under 10 through this method.
            if (progress < 15) {
                numC = 10;
                seekBar.setProgress(15);
            } else if (progress >= 105) {
                numC = 100;
                seekBar.setProgress(105);
            } else {
                numC = progress - 5;
                seekBar.setProgress(Math.round(progress));
            }
        }
    }


    /**
     * Sets the LH level in one of two ways. When sliding, the bar position is scaled to a 0-80
     * level and snapped down to the next step; when initialising, a positive ratio is turned into
     * a level and the bar is placed from that level.
     */
    private void setSeekBarLHLocation(SeekBar seekBar, float progress, boolean isSlide) {
        String lhLevel;
        int realProgress;
        if (isSlide) {
            // The bar keeps its raw position; only the displayed level is snapped.
            realProgress = (int) progress;
            // Scaling example: bar 60 gives 60 / 100 * 80 = 48, which snaps down to 45; bar 3
            // gives 2.4, which falls under 2.5 and becomes 0.
            progress = progress / 100 * 80;
            if (progress >= 80) {
                progress = 80;
            } else if (progress >= 75) {
                progress = 75;
            } else if (progress >= 70) {
                progress = 70;
            } else if (progress >= 65) {
                progress = 65;
            } else if (progress >= 60) {
                progress = 60;
            } else if (progress >= 55) {
                progress = 55;
            } else if (progress >= 50) {
                progress = 50;
            } else if (progress >= 45) {
                progress = 45;
            } else if (progress >= 42.5f) {
                progress = 42.5f;
            } else if (progress >= 40) {
                progress = 40;
            } else if (progress >= 37.5f) {
                progress = 37.5f;
            } else if (progress >= 35) {
                progress = 35;
            } else if (progress >= 32.5f) {
                progress = 32.5f;
            } else if (progress >= 30) {
                progress = 30;
            } else if (progress >= 27.5f) {
                progress = 27.5f;
            } else if (progress >= 25) {
                progress = 25;
            } else if (progress >= 22.5f) {
                progress = 22.5f;
            } else if (progress >= 20) {
                progress = 20;
            } else if (progress >= 17.5f) {
                progress = 17.5f;
            } else if (progress >= 15) {
                progress = 15;
            } else if (progress >= 12.5f) {
                progress = 12.5f;
            } else if (progress >= 10) {
                progress = 10;
            } else if (progress >= 7.5f) {
                progress = 7.5f;
            } else if (progress >= 5) {
                progress = 5;
            } else if (progress >= 3.5f) {
                progress = 3.5f;
            } else if (progress >= 2.5f) {
                progress = 2.5f;
            } else {
                progress = 0;
            }
            // The level text comes from float concatenation, e.g. 45.0; ratio is then derived from
            // the snapped level and numT is rebuilt from it, so numC stays fixed while this bar
            // moves.
            lhLevel = progress + "";
            ratio = OvulationUtil.getRatio(progress);
            numT = (float) ratio * numC;
        } else if (progress > 0) {
            progress = OvulationUtil.getLevel(progress);
            lhLevel = progress + "";
            realProgress = (int) ((progress / 80f) * 100);
        } else {
            numT = 0;
            lhLevel = 0 + "";
            realProgress = 0;
        }
        Log.i("myOvulation", "------------------");
        Log.i("myOvulation", "numT = " + numT);
        Log.i("myOvulation", "numC = " + numC);
        Log.i("myOvulation", "ratio = " + ratio);
        // Updates the bar and the shown level together, then mirrors the level into the bean.
        seekBar.setProgress(realProgress);
        tv_ovulation_ratio.setText(lhLevel);
        if (stripBean != null) {
            stripBean.setLhLevel(Float.parseFloat(lhLevel));
            int type = stripBean.getType();
            // For type 4 strips the auto result is 1 below a ratio of 0.3 and 2 from 0.3 up; other
            // types take it from the presenter's calculation, which reads the bean's stored values
            // rather than numT and numC.
            if (type == 4) {
                stripBean.setAutoResult(ratio < 0.3d ? 1 : 2);
            } else {
                int autoResult = presenter.getAutoResult(type, stripBean.getTest_date(),
                        stripBean.getAutoT(), stripBean.getAutoC(), stripBean.getManualT(), stripBean.getManualC());
                stripBean.setAutoResult(autoResult);
            }
        }
    }

    @Override
    public void showMsg(String msg) {
        // Only stored; the message reaches the caller through onFinish's result intent.
        msgStr = msg;
        Log.d("myEdit", "myEdit = " + msg);
    }

    @Override
    public void onFinish() {
        // Ends the loading state, then returns the edited date, strip id, message, ratio and list
        // position to the caller under result code JUMPEDIT.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        Intent intent = new Intent();
        intent.putExtra("edit", "edit");
        intent.putExtra("time", getTime());
        intent.putExtra("stripID", stripid);
        intent.putExtra("editMsg", msgStr);
        intent.putExtra("ratio", ratio);
        intent.putExtra("pos", postion);
        setResult(OvulationLHFragment.JUMPEDIT, intent);
        AnimationUtils.finish(OvulationEditResultActivity.this);
        // Also posts an OvulationTestEdit event so that screens outside the calling one can
        // refresh this strip.
        EventBus.getDefault().post(new OvulationTestEdit(stripBean.getType(), stripid));
        // Sends the save-success event only if save was started; the guard inside clears the flag.
        trackV2SaveSuccess();

        // Asks the bridge coordinator whether this edit needs a preview, passing the manual-input
        // flag, the opening snapshot, the final T and C values and whether the result changed; a
        // null answer means no preview.
        String bridgeIntentPreview = SameCupBridgeCoordinator.editPageEntryToPreview(
                "MANUAL_INPUT".equals(sameCupBridgeEntry),
                bridgeMeasurementBefore,
                numT,
                numC,
                initResultTypeId != lastResultTypeId);
        if (bridgeIntentPreview != null) {
            // Falls back to the entry type when the strip's type is 0, as getV2StripType does.
            int stripType = stripBean.getType() != 0 ? stripBean.getType() : from;
            SameCupBridgeCoordinator.getInstance().previewAndOpen(stripid, stripType, stripBean.getTest_date(), bridgeIntentPreview);
        }
    }

    /**
     * 保存后发送一次保存成功埋点
     */
    private void trackV2SaveSuccess() {
        // Clearing the flag first means a second onFinish call sends nothing more.
        if (!v2SaveRequested) {
            return;
        }
        v2SaveRequested = false;
        try {
            String newResult = currentV2Result();
            boolean resultChanged = !TextUtils.equals(v2ResultBefore, newResult);
            // Without a snapshot, a changed result alone counts as a line change; otherwise the
            // bridge coordinator decides from the snapshot, the final values and the result
            // change.
            boolean clineCtlineChanged = bridgeMeasurementBefore != null
                    ? SameCupBridgeCoordinator.bridgeRelevantEditHappened(
                            bridgeMeasurementBefore, numT, numC, resultChanged)
                    : resultChanged;
            // Compares the opening date with the bean's current date, so a date picked and then
            // set back counts as unchanged.
            boolean timeChanged = !TextUtils.equals(time, stripBean.getTest_date());
            // 仅 from == 4 时上报 LH 等级
            Float calculateStripResult = null;
            if (from == 4) {
                calculateStripResult = stripBean.getLhLevel();
            }
            TestsResultEditTrackV2.trackSaveSuccess(
                    getV2StripType(),
                    stripBean.getLogoType(),
                    getV2EditSource(),
                    v2ResultBefore,
                    newResult,
                    clineCtlineChanged,
                    timeChanged,
                    calculateStripResult);
        } catch (Throwable t) {
            // 埋点异常不影响保存流程
            AppLog.d("[T-196] LH 编辑页保存成功埋点失败: " + t);
        }
    }
}
