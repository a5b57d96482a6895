/*
 * Shows an edit screen for one saved non-LH test strip (PdG, hCG or FSH, picked by the "type"
 * extra), loaded from the local database using the strip id and test date in the launching
 * LHItemBean. The user can mark the strip positive or negative, change its test date, and then
 * save or delete it through OvulationStripPresenter. The strip image comes from a local file if
 * one exists, and otherwise from the server path. The screen closes itself when an
 * OvulationListRefreshMsg for the same strip id arrives on EventBus. The result and date captured
 * on open are compared at that point to report what the save changed.
 */
package taltedex.eh.com.ovulation.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.activity.BaseTopBarActivity;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.ruffian.library.widget.RTextView;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.eventBusMsg.EventShowStartPregnancyTrackingTip;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationListRefreshMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.ovulation.contract.OvulationStripContract;
import taltedex.eh.com.ovulation.presenter.OvulationStripPresenter;
import taltedex.eh.com.ovulation.utils.TestsResultEditTrackV2;
import taltedex.eh.com.ovulation.view.baseView.MyBitmapImageViewTarget;
import taltedex.eh.com.utillibrary.baseView.dialog.TimePickerDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;

/**
 * The presenter calls back through the contract's View methods; only onFinish and refreshBanner do
 * anything here.
 */
public class NotLHTestEditResultActivity extends BaseTopBarActivity implements OvulationStripContract.View, View.OnClickListener {

    private ImageView ivOvulationTest;
    private OvulationStripPresenter presenter;

    private TextView tvTime;
    private RTextView tvPos;
    private RTextView tvNeg;
    /**
     * Holds the selected result: NEG_FLA (1), POS_FLAG (2), or whatever value the bean carried if
     * the user never taps an option.
     */
    private int result;
    /**
     * Result codes and test-type codes are separate domains, so POS_FLAG and PDGTYPE can both be 2
     * without clashing.
     */
    private final int POS_FLAG = 2;
    private final int NEG_FLA = 1;
    private final int PDGTYPE = 2;	//PdG类型
    private final int HCGTYPE = 3;	//HCG类型
    private final int FSH = 6;	//FSH类型

    /**
     * Falls back to 3 (HCGTYPE) when the intent has no "type" extra.
     */
    private int type;

    /**
     * Set only when the database query finds a match, so it stays null if nothing matched. Date
     * edits change it in memory and are written only when it is passed to the presenter on save.
     */
    private TestStrip curTestStrip; //封装的临时bean对象

    /**
     * Built lazily on the first date tap and then reused, so its start date is the test date at
     * that first build.
     */
    private TimePickerDialog timePickerDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.not_lh_edit_result_activity;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // Registers before loading so that refreshTestStripList can receive save or delete
        // completions; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setFullScreen();
        initView();
        initDate();
        presenter = new OvulationStripPresenter(this);
        track("Test/EditPop/PV");
        // This is null when initDate found no strip and already called finish, so the baseline is
        // skipped. v2ResultBefore and v2TestDateBefore are what trackV2SaveSuccess later compares
        // against.
        if (curTestStrip != null) {
            v2ResultBefore = result;
            v2TestDateBefore = curTestStrip.getTest_date();
            TestsResultEditTrackV2.trackPageViewed(
                    "edit",
                    type,
                    curTestStrip.getLogoType(),
                    TestsResultEditTrackV2.notLhResultOf(v2ResultBefore));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 and 0 turns off the exit animation; refreshTestStripList does the same after
        // finish.
        overridePendingTransition(0, 0);
    }

    /**
     * Hides the toolbar and lets the layout draw under a transparent status bar.
     */
    private void setFullScreen() {
        toolbar.setVisibility(View.GONE);
        Window w = this.getWindow();
        if (null != w) {
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


    private void initDate() {
        LHItemBean lhItemBean = (LHItemBean) getIntent().getSerializableExtra("lhItemBean");
      type = getIntent().getIntExtra("type", 3);

        // Matches on user, type, strip id and test date, and leaves out rows whose Deleted flag is
        // 1. Only the first match is kept.
        if (lhItemBean != null && lhItemBean.getStrip_id() != null) {
            List<TestStrip> testStripList = DBManager.getDaoInstance().getTestStripDao()
                    .queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1),
                            TestStripDao.Properties.Type
                                    .eq(type))
                    .where(TestStripDao.Properties.Strip_id
                            .eq(lhItemBean.getStrip_id()))
                    .where(TestStripDao.Properties.Test_date
                            .eq(lhItemBean.getTest_date()))
                    .build().list();
            if (testStripList.size() > 0) {
                curTestStrip = testStripList.get(0);
            }
        }
        // No matching row means there is nothing to edit. Everything below assumes curTestStrip,
        // and therefore lhItemBean, is non-null.
        if (curTestStrip == null) {
            finish();
            return;
        }
        /**
         * 加载本地或网络图片
         */
        String localImgUrl = "file://" + getExternalFilesDir(null).getAbsolutePath() + "/PlayCamera/" + curTestStrip.getStrip_id() + ".jpg";
        String localPath = "//" + getExternalFilesDir(null).getAbsolutePath() + "/PlayCamera/" + curTestStrip.getStrip_id() + ".jpg";
        File localFIle = new File(localPath);
        // Returning false from both callbacks lets Glide go on delivering the bitmap, or handling
        // the failure, as usual; the listener only logs.
        RequestListener<Bitmap> requestListener = new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                AppLog.d("model:" + model + " isFirstResource: " + isFirstResource);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                AppLog.d( " model:" + model + " isFirstResource: " + isFirstResource);
                return false;
            }
        };
        // Uses the local copy when it exists, otherwise the URL built from the bean's image path.
        // clear() cancels any earlier request on the view before the new one starts.
        if (!localFIle.exists()) {
            Glide.with(this).clear(ivOvulationTest);
            String url = UrlUtil.getImgUrl(lhItemBean.getImg_path());
            Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.centerCropTransform())
                    .listener(requestListener)
                    .into(new MyBitmapImageViewTarget(ivOvulationTest));
        } else {
            Glide.with(this).clear(ivOvulationTest);
            Glide.with(this)
                    .asBitmap()
                    .load(localImgUrl)
                    .apply(RequestOptions
                            .centerCropTransform())
                    .listener(requestListener)
                    .into(new MyBitmapImageViewTarget(ivOvulationTest));
        }
        tvTime.setText(getTestTime());
        // A stored result of 0 counts as never set, so the automatic result is used instead. For
        // example, result 0 with auto result 2 preselects positive.
        result = lhItemBean.getResult();
        if (result == 0) {
            result = lhItemBean.getAutoResult();
        }
        // Any value other than 1 or 2 leaves both options unselected.
        tvPos.setSelected(result == POS_FLAG);
        tvNeg.setSelected(result == NEG_FLA);
    }

    /**
     * Returns the strip's current date string, which the date picker may have changed since the
     * screen opened.
     */
    private String getTestTime() {
        return curTestStrip.getTest_date();
    }

    private void initView() {
        ivOvulationTest = findViewById(R.id.iv_ovulation_test);
        tvTime = findViewById(R.id.tv_time);
        tvPos = findViewById(R.id.tv_pos);
        tvNeg = findViewById(R.id.tv_neg);
        findViewById(R.id.view_bg).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.ll_time).setOnClickListener(this);
        findViewById(R.id.tv_pos).setOnClickListener(this);
        findViewById(R.id.tv_neg).setOnClickListener(this);
        findViewById(R.id.tv_ovulation_save).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
    }

    /**
     * Puts the whole bean and its type into the intent; bean must be non-null because its type is
     * read here.
     */
    public static void startAct(Context context, LHItemBean bean) {
        Intent intent = new Intent(context, NotLHTestEditResultActivity.class);
        intent.putExtra("lhItemBean", bean);
        intent.putExtra("type", bean.getType());
        context.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Tapping the dimmed background closes the screen the same way as the close icon.
        if (i == R.id.iv_close || i == R.id.view_bg) {
            TestsResultEditTrackV2.trackExitClicked("close", "Close Button");
            onBackPressed();
            track("Test/EditPop/Close");

        } else if (i == R.id.ll_time) {
            //选择时间
            if (null != timePickerDialog && timePickerDialog.getDialog() != null && timePickerDialog.getDialog().isShowing()) {
                return;
            }
            if (null == timePickerDialog) {
                timePickerDialog = new TimePickerDialog(this)
                        .builder()
                        .seStarttDate(DateUtil.stringToDate(getTestTime()))
                        .setCancel(getString(AppResources.string.common_cancel), date -> {
                        })
                        .setDone(getString(AppResources.string.common_done), date -> {
                            final long time = date.getTime();
                            // The warning utility reports through isCan; false drops the chosen
                            // date without any change.
                            NineCycleWarningUtil.getInstance().checkAllActTip(this, time, isCan -> {
                                if (!isCan) {
                                    return;
                                }
                                // A chosen time later than now is rejected with a toast, and the
                                // strip keeps its old date.
                                if (time > System.currentTimeMillis()) {
                                    FormatUtil.showToast(this, getString(AppResources.string.common_your_cannot_edit_future_data), Toast.LENGTH_SHORT);
                                    return;
                                }
                                //修改时间
                                curTestStrip.setTest_date(DateUtil.formatTimestamp(date, DateUtil.FROMAT_YYYYMMDD_24H));
                                tvTime.setText(getTestTime());
                            });
                        }).setYearCyclic(false)
                        .isAppearYear(true)
                        .setYearFrame(2017, Calendar.getInstance().get(Calendar.YEAR))
                        .setIndicator(false)
                        .setBtnColor("#A551F1")
                        .setDackgroundDimAmount(0f)
                        .setBackgroundCancel(true);
            }
            timePickerDialog.show();
            track("Test/EditPop/Date/Click");
        } else if (i == R.id.tv_pos) {
            // Exactly one option is selected after any tap.
            tvPos.setSelected(true);
            tvNeg.setSelected(false);
            result = POS_FLAG;
            TestsResultEditTrackV2.trackResultOptionClicked(
                    "positive",
                    true,
                    type);
            trackTestResult("Test/EditPop/Result/Click", "Postive");

        } else if (i == R.id.tv_neg) {
            tvPos.setSelected(false);
            tvNeg.setSelected(true);
            result = NEG_FLA;
            TestsResultEditTrackV2.trackResultOptionClicked(
                    "negative",
                    true,
                    type);
            trackTestResult("Test/EditPop/Result/Click", "negative");

        } else if (i == R.id.tv_ovulation_save) {
            // The loading dialog is dismissed by the presenter's onFinish callback, or in
            // onDestroy.
            showLoadingDialog();
            AppLog.d("保存编辑的数据：时间：" + getTestTime() + " result:" + result);
            TestsResultEditTrackV2.trackSaveClicked(
                    type,
                    "edit");
            // Marks that a save is pending, so only a refresh that follows a save records save
            // success.
            v2SaveRequested = true;
            presenter.saveTestStripResult(curTestStrip, result, type);
            // For a positive hCG result, the pregnancy-tracking tip event and its analytics event
            // are sent right away, without waiting for the save to finish.
            if (result == POS_FLAG && type == HCGTYPE) {
                EventBus.getDefault().post(new EventShowStartPregnancyTrackingTip());
                Map<String, Object> map = new HashMap<>();
                map.put("Value", "Pos");
                TrackerUtils.trackEvent("d43bdae34cb2c6490d7994f35493dd9ad98322b123d651", map);
            }
            if (type == PDGTYPE) {
                // Takes the first ten characters of the stored date string; substring throws if
                // that string is shorter than ten characters.
                String dateStr = DateUtil.getDate12(getTestTime().substring(0, 10));
                presenter.onCheckMemDataAndUpdateForPDG(dateStr);
            }
            track("Test/EditPop/Save/Click");

        } else if (i == R.id.tv_delete) {
            TestsResultEditTrackV2.trackDeleteInitiated(type);
            AlertDialog alertDialog = new AlertDialog(this);
            // The positive button is labelled cancel and only records the cancel. The negative
            // button is labelled delete and starts the deletion.
            alertDialog.builder().setTitle(getResources().getString(AppResources.string.common_confirmation))
                    .setMsg(getResources().getString(AppResources.string.tests_t9a5b7de))
                    .setPositiveButton(getResources().getString(AppResources.string.common_cancel), v1 -> {
                        TestsResultEditTrackV2.trackDeleteCancelled(type);
                    }).setNegativeButton(getResources().getString(AppResources.string.common_delete), v1 -> {
                        TestsResultEditTrackV2.trackDeleteConfirmed(type);
                        showLoadingDialog();
                        presenter.deleteTestStrip(curTestStrip, type);
                        track("Test/EditPop/DeleteSubPop/Confirm");
                    }).setCancelable(true).show();
            track("Test/EditPop/Delete/Click");
            track("Test/EditPop/DeleteSubPop/PV");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each event carries Page_Type, derived from the current type.
     */
    private void track(String eventName) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("Page_Type", getTrackPageType(type));
        TrackerUtils.trackEvent(eventName, eventMap);
    }

    private void trackTestResult(String eventName, String content) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("Page_Type", getTrackPageType(type));
        // Content is added only when non-empty.
        if (!TextUtils.isEmpty(content)) {
            eventMap.put("Content", content);
        }
        TrackerUtils.trackEvent(eventName, eventMap);
    }

    @Override
    public void showMsg(String message) {

    }

    /**
     * EventBus delivers list-refresh messages here. Messages for other strip ids are ignored.
     * trackV2SaveSuccess does nothing unless a save was requested, so a refresh that follows a
     * delete closes the screen without recording a save.
     */
    @Subcriber
    private void refreshTestStripList(OvulationListRefreshMsg testStripList) {
        if (curTestStrip != null
                && TextUtils.equals(testStripList.getStripId(),
                curTestStrip.getStrip_id())) {
            trackV2SaveSuccess();
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onFinish() {
        dismissLoadingDialog();
    }

    @Override
    public void refreshBanner(CalendarBannerResp bean) {
        // Keeps the contract's default behaviour.
        OvulationStripContract.View.super.refreshBanner(bean);
    }

    @Override
    public void uploadTestPaperFileSuccess(String serverUrl, String serverFileName) {

    }

    @Override
    public void refreshList(List<LHItemBean> list) {

    }

    /**
     * Types other than 2, 3 and 6 give an empty string, so such events carry Page_Type "".
     */
    private String getTrackPageType(int type) {
        if (type == PDGTYPE) {
            return "PdG";
        } else if (type == HCGTYPE) {
            return "hCG";
        } else if (type == FSH) {
            return "FSH";
        }
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //region TestsResultEdit v2 amendments
    private boolean v2SaveRequested = false;
    private int v2ResultBefore;
    private String v2TestDateBefore;

    /**
     * Clearing the flag means repeated refresh messages record success only once. For example,
     * opening with result 1, switching to 2 and keeping the date reports resultModified true and
     * dateModified false.
     */
    private void trackV2SaveSuccess() {
        if (!v2SaveRequested) {
            return;
        }
        v2SaveRequested = false;
        boolean resultModified = result != v2ResultBefore;
        boolean dateModified = !TextUtils.equals(v2TestDateBefore, curTestStrip.getTest_date());
        TestsResultEditTrackV2.trackSaveSuccess(
                type,
                curTestStrip.getLogoType(),
                "edit",
                TestsResultEditTrackV2.notLhResultOf(v2ResultBefore),
                TestsResultEditTrackV2.notLhResultOf(result),
                resultModified,
                dateModified,
                null);
    }
    //endregion
}
