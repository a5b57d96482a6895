/*
 * Shows the analysis result for one photographed test strip, lets the user rotate the strip or
 * drag its T/C lines to re-analyze it, and saves the reading. The launch intent supplies the
 * response, strip type, test date and image source. onCreate places exactly one result view, LH or
 * HCG, as child 0 of resultContainer, and every later method finds it there by its class.
 * Re-analysis runs on RxJava io threads and comes back on the main thread. The OK button passes
 * through checkWarningTip before onOkButtonClicked saves the strip. After a save, either the
 * onboarding branch closes the page or bridgeSaveFlow takes over and calls finishSaveFlow when
 * done. The loading state of networkStatusView acts as a busy flag that stops a second analysis or
 * save from starting while one is in progress.
 */
package com.taltedex.ovulation.analyze.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.gms.common.util.IOUtils;
import com.taltedex.ovulation.analyze.R;
import com.taltedex.ovulation.analyze.comm.TalteDexLHValueConverter;
import com.taltedex.ovulation.analyze.comm.ReadingVarianceTipPolicy;
import com.taltedex.ovulation.analyze.model.AnalyzeResponse;
import com.taltedex.ovulation.analyze.service.AnalyzeService;
import com.taltedex.ovulation.analyze.service.TestStripService;
import com.taltedex.ovulation.analyze.utils.ReadingVarianceTipDataSource;
import com.taltedex.ovulation.analyze.utils.TestTrackV2Utils;
import com.taltedex.ovulation.analyze.widget.index.NetworkStatusView;
import com.taltedex.ovulation.analyze.widget.result.HCGResultView;
import com.taltedex.ovulation.analyze.widget.result.LHResultView;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.fourinone.SameCupBridgeCoordinator;
import com.taltedex.taltedex.common.biz.fourinone.SameCupBridgeDialogArgs;
import com.taltedex.taltedex.common.biz.fourinone.SameCupBridgeSaveFlow;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.CheckTCLineUtils;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.QuickSurveyUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.teststripanalyzer.AnalyzeManual;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.main.AppFieldsCollector;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.OPKTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.eventBusMsg.OnboardingLogTestEvent;
import taltedex.eh.com.utillibrary.eventBusMsg.UploadTestSuccess;
import taltedex.eh.com.utillibrary.eventBusMsg.WebviewJSCall;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils;
import taltedex.eh.com.utillibrary.util.TestType;

public class OvulationAnalyzeResultActivity extends FullscreenActivity {

    /**
     * Intent extra keys shared by start() and onCreate; both sides must use the same key for each
     * value.
     */
    private static final String EXTRA_DATA = "EXTRA_DATA";
    private static final String EXTRA_TEST_STRIP_TYPE = "EXTRA_TEST_STRIP_TYPE";
    private static final String EXTRA_CREATE_DATE = "EXTRA_CREATE_DATE";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_IMAGE_SOURCE = "EXTRA_IMAGE_SOURCE";
    private static final String EXTRA_SRC_IMAGE = "EXTRA_SRC_IMAGE";
    private static final String EXTRA_TRACK_MAP = "EXTRA_TRACK_MAP";
    /**
     * Bundle key for the page-level flag that records the reading variance tip was shown, so it
     * survives recreation.
     */
    private static final String STATE_READING_VARIANCE_TIP_SHOWN = "STATE_READING_VARIANCE_TIP_SHOWN";

    /**
     * Created with the activity; its callback is finishSaveFlow, and while it reports isWaiting()
     * both back paths are ignored.
     */
    private final SameCupBridgeSaveFlow bridgeSaveFlow = new SameCupBridgeSaveFlow(
            SameCupBridgeCoordinator.getInstance(),
            this::finishSaveFlow);

    private AnalyzeService analyzeService;
    private TestStripService testStripService;
    /**
     * 原始的分析结果数据
     */
    private AnalyzeResponse analyzeResponse;
    /**
     * Handle for the latest re-analysis; a new request disposes the previous one so only the
     * newest result reaches the view.
     */
    private Disposable analyzeDisposable;
    /**
     * Handle for the save request; it is disposed only in onDestroy, so a save can complete while
     * the page is stopped.
     */
    private Disposable addTestStripDisposable;
    /**
     * Replaced in onCreate by the intent date, or by the current time if none was passed; it is
     * the test date for the save and for the tip candidates.
     */
    private Date createDate = new Date();
    private ViewGroup resultContainer;
    /**
     * Strip type code from the intent, 1 if absent; getTab and the upload event switch use 1 to 6,
     * and other codes leave their results empty or null.
     */
    private int testStripType;
    private NetworkStatusView networkStatusView;

    private String imageSource;
    /**
     * Mirrors the LH view's edit panel visibility so takeOrBackTrack can choose the Edit/... event
     * names.
     */
    private boolean isEditViewVisible = false;
    /**
     * Limits the swipe tracking event to once per activity instance, for both view kinds.
     */
    private boolean swipeTracked = false;
    /**
     * Optional tracking extras from the caller; stays null when the extra is missing, which
     * takeOrBackTrack checks.
     */
    private HashMap<String, String> trackMap;
    /**
     * 当前页面读数差异提示是否已展示（同页最多出现一次）。
     * 标志经 {@link #onSaveInstanceState} 保存，在 {@link #onCreate} 中读回；
     * 每日频率由 {@link ReadingVarianceTipDataSource} 持久化，两者都作为 {@link ReadingVarianceTipPolicy#decide} 入参。
     */
    private boolean readingVarianceTipShownInThisPage = false;
    /** TalteDex 档位换算器（读数差异提示用，经 ARouter 懒取；取不到时为 null，不出卡）。 */
    private TalteDexLHValueConverter talteDexLHValueConverter;
    /**
     * 读数差异提示候选数据源，入参 {@code currentDate} 为 {@link #createDate}。
     */
    private final ReadingVarianceTipDataSource readingVarianceTipDataSource =
            new ReadingVarianceTipDataSource();

    /**
     * Callback from bridgeSaveFlow at the end of a save; saved selects between two exits, and both
     * open the tests module on the tab from getTab().
     */
    private void finishSaveFlow(SameCupBridgeDialogArgs args, boolean saved) {
        final String path = "https://app.example/inapp/ovulationTests?page=" + getTab();
        if (saved) {
            // The application context is used here, so opening the module does not depend on this
            // activity.
            AppUtils.tryOpenModule(getApplicationContext(), path);
            ActivityManagerUtil.clearCurrentTag("OvulationTest");
        } else {
            // Not saved: hide the spinner left by onOkButtonClicked, open the module, then finish
            // this page 500 ms later and open the bridge dialog after that if args were given.
            networkStatusView.hide();
            AppUtils.tryOpenModule(this, path);
            resultContainer.postDelayed(() -> {
                clearAct();
                if (args != null) {
                    SameCupBridgeCoordinator.getInstance().openDialog(args);
                }
            }, 500);

        }
    }

    /**
     * Finishes this page and clears the activity tag used for the test-taking flow, so related
     * pages can close as well.
     */
    private void clearAct() {
        AppLog.devLog("试纸保存成功,清除activity");
        finish();
        ActivityManagerUtil.clearCurrentTag("OvulationTest");
    }

    /**
     * Tracking category from the response's logo id: 0, 1 or 2 give "Test Strip", while any other
     * id, a null id or a null response give "Others".
     */
    private String getCategoryByAnalyzeLogo() {
        String category = "Others";
        if (analyzeResponse != null) {
            Integer logoId = analyzeResponse.getLogoId();
            if(logoId != null) {
                // The cases fall through into one assignment, so ids 0, 1 and 2 share a single
                // label.
                switch (logoId) {
                    case 0:
                    case 1:
                    case 2:
                        category = "Test Strip";
                }
            }


        }
        return category;
    }

    /**
     * Maps the image source text to a tracking mode by case-sensitive substring checks in order. A
     * null source gives "", and text that matches none of the checks gives "Manual". For example,
     * "Auto-manually" has no capital "Manually", so it skips the first check and reaches its own
     * branch.
     */
    private String getMode(String source) {
        if(source == null) {
            return "";
        }
        if(source.contains("Manually")) {
            return "Manual";
        }else if(source.contains("Automatic")){
            return "Automatic";
        } else if(source.contains("Album")) {
            return "Photo Album";
        } else if(source.contains("Auto-manually")) {
            return "Auto-manually";

        }else {
            return "Manual";
        }
    }

    /**
     * Page tab name for the type code, used in the module path and as the "tab" tracking field;
     * codes outside 1 to 6 give an empty string.
     */
    private String getTab() {
        String tab = "";
        switch (testStripType) {
            case 1:
                tab = "easy@home";
                break;
            case 4:
                tab = "Taltedex";
                break;
            case 3:
                tab = "hCG";
                break;
            case 2:
                tab = "PdG";
                break;
            case 6:
                tab = "fsh";
                break;
            case 5:
                tab = "others";
                break;
        }
        return tab;
    }

    private void hcgShowResult(HCGResultView resultView, boolean showPopup) {
        boolean isPDG = testStripType == TestType.PDG.value;
        boolean isFSH = testStripType == TestType.FSH.value;
    }


    /**
     * 将原始分析图片复制到 resultPage 的无效试纸图片文件
     */
    private void copySrcImageToResultPage(View v) {
        // Copies the source photo with a 1 KB buffer; any IOException is reported as a long toast
        // on the view's context.
        try {
            FileInputStream in = new FileInputStream(analyzeService.getSrcFilePath());
            FileOutputStream out = new FileOutputStream(FileUtil.getInvalidTestStripPngFile("resultPage"));
            IOUtils.copyStream(in, out, true, 1024);
        } catch (IOException ex) {
            Toast.makeText(v.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 展示分析结果
     */
    private void setAnalyzeResponse(AnalyzeResponse analyzeResponse) {
        // The cut strip image from the response is shown in either view kind.
        Bitmap cutImage = analyzeResponse.getCutStrip();
        // Child 0 is the single result view that onCreate added, so this must run after that view
        // is in place.
        View resultView = resultContainer.getChildAt(0);
        if(resultView instanceof LHResultView) {
            LHResultView lhResultView = (LHResultView) resultView;
            lhResultView.setTestStripImage(cutImage);
            // The service may adjust the T/C values for this type, source and date before they are
            // shown, so the view and the tip both get the adjusted reading.
            testStripService.adjustTCValue(analyzeResponse, testStripType, imageSource, createDate);
            lhResultView.setTCValue(analyzeResponse.getTestRegionValue(), analyzeResponse.getControlRegionValue());
            lhResultView.setTCPosition(analyzeResponse.getTestRegionPosition(), analyzeResponse.getControlRegionPosition());
            // 写入读数后刷新读数差异提示
            updateReadingVarianceTip(lhResultView, analyzeResponse);
            // Checks the T/C values against the strip image and shows the C-line error popup
            // through the callback when the check calls for it.
            new CheckTCLineUtils().checkAndUploadIfNeeded(this, analyzeResponse.getTestRegionValue(),
                analyzeResponse.getControlRegionValue(),
                cutImage, lhResultView, v->lhResultView.showPopupTip(
                    com.taltedex.taltedex.common.biz.R.string.tests_c_line_error));
        } else if (resultView instanceof HCGResultView) {
            HCGResultView hcgResultView = (HCGResultView) resultView;
            hcgResultView.setTestStripImage(cutImage);
            hcgResultView.setTCValue(analyzeResponse.getTestRegionValue(), analyzeResponse.getControlRegionValue());
            hcgResultView.setTCPosition(analyzeResponse.getTestRegionPosition(), analyzeResponse.getControlRegionPosition());
            // Unlike the LH branch, no value adjustment or variance tip is applied for HCG-style
            // views.
            hcgShowResult(hcgResultView, true);
        }
    }

    /**
     * 判断当前类型是否需要显示 T/C 位置选择线
     *
     * @return 不需要显示返回false，需要显示返回true
     */
    private boolean showTC() {
        // Every LH type, plus PDG and FSH, shows draggable T/C lines; other types such as hCG
        // return false, so analyze(Bitmap) ignores their rotations.
        if (OvulationAnalyzeActivity.isLHTestStripType(testStripType)) {
            return true;
        }
        return testStripType == TestType.PDG.value ||
                testStripType == TestType.FSH.value;
    }


    /**
     * Convenience overload with no title and no date, so onCreate falls back to the current time;
     * the source photo is not shown.
     */
    public static void start(Context context, AnalyzeResponse data, int type, String imageSource, HashMap<String, String> trackMap) {
        start(context, data, type, null, null, imageSource, false, trackMap);
    }

    public static void start(Context context, AnalyzeResponse data, int type, Date createDate, String imageSource, HashMap<String, String> trackMap) {
        start(context, data, type, null, createDate, imageSource, false, trackMap);

    }

    /**
     * AnalyzeResponse and the HashMap go in as Serializable extras, and onCreate reads them back
     * with the same keys.
     */
    public static void start(Context context, AnalyzeResponse data, int type, String title, Date createDate, String imageSource, boolean withSrcImage, HashMap<String, String> trackMap) {
        Intent intent = new Intent(context, OvulationAnalyzeResultActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_TEST_STRIP_TYPE, type);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CREATE_DATE, createDate);
        intent.putExtra(EXTRA_IMAGE_SOURCE, imageSource);
        intent.putExtra(EXTRA_SRC_IMAGE, withSrcImage);
        intent.putExtra(EXTRA_TRACK_MAP, trackMap);
        context.startActivity(intent);
    }

    /**
     * Runs clickContinue only once any applicable warning lets the flow go on. Non-LH types
     * continue at once. For LH types the fast-pass tip is checked first and continues only if the
     * user chooses to go on. Next comes the three-pregnancy tip, which continues from its dialog
     * callback when it handles the case. If neither tip applies, the method continues directly.
     */
    public void checkWarningTip(final Function0 clickContinue) {
        boolean isLhType = OvulationAnalyzeActivity.isLHTestStripType(testStripType);
        if (!isLhType) {
            clickContinue.invoke();
            return;
        }
        if (NineCycleWarningUtil.getInstance().haveFastPassTip(createDate.getTime())) {
            NineCycleWarningUtil.getInstance().checkFastPassTip(
                this, createDate.getTime(), goOn -> {
                    if (goOn){
                        clickContinue.invoke();
                    }
                });
            return;
        }
        boolean showTipHandled = NineCycleWarningUtil.getInstance().checkThreePregnancyTip(
            this, createDate.getTime(), dialog -> clickContinue.invoke());
        if (showTipHandled) {
            return;
        }
        clickContinue.invoke();
    }

    /**
     * Back is ignored while the bridge save flow is waiting; otherwise the page closes and a Back
     * tracking event is sent.
     */
    @Override
    public void onBackPressed() {
        if (bridgeSaveFlow.isWaiting()) {
            return;
        }
        super.onBackPressed();
        takeOrBackTrack(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ovulation_analyze_result);

        TaltedexEdgeToEdgeUtils.INSTANCE.edgeToBottom(findViewById(R.id.ll_bottom));

        // The type is read first because later code uses it to choose the result view and layout
        // options.
        testStripType = getIntent().getIntExtra(EXTRA_TEST_STRIP_TYPE, 1);
        analyzeService = (AnalyzeService) ARouter.getInstance().build("/ovulation/service/analyze").navigation();
        testStripService = (TestStripService) ARouter.getInstance().build("/ovulation/service/test_strip").navigation();
        // A missing date extra gives null here, and the next lines replace it with the current
        // time.
        createDate = (Date) getIntent().getSerializableExtra(EXTRA_CREATE_DATE);
        if (createDate == null) {
            createDate = new Date();
        }
        imageSource = getIntent().getStringExtra(EXTRA_IMAGE_SOURCE);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(title);
        boolean showSrcImage = getIntent().getBooleanExtra(EXTRA_SRC_IMAGE, false);
        // The optional source preview is decoded from the analyze service's source file path.
        if (showSrcImage) {
            ImageView srcImageView = findViewById(R.id.srcImage);
            Bitmap srcImage = BitmapFactory.decodeFile(analyzeService.getSrcFilePath());
            srcImageView.setImageBitmap(srcImage);
        }

        // OK first goes through the warning tips; the Kotlin Function0 lambda returns null to
        // satisfy its Unit return type.
        findViewById(R.id.okButton).setOnClickListener(view -> {
            checkWarningTip(()->{
                onOkButtonClicked(view);
                takeOrBackTrack(true);
                return null;
            });
        });

        // The page's back button follows the same waiting check as the system back and tracks the
        // return click before closing.
        findViewById(R.id.backButton).setOnClickListener(v -> {
            if (bridgeSaveFlow.isWaiting()) {
                return;
            }
            TestTrackV2Utils.INSTANCE.testResultReturnClick(
                getMode(imageSource), testStripType, getCategoryByAnalyzeLogo());
            onBackPressed();
        });

        resultContainer = findViewById(R.id.resultContainer);
        networkStatusView = findViewById(R.id.networkStatusView);

        // The extra tip text is shown only for LH strip types.
        findViewById(R.id.tv_tip).setVisibility(OvulationAnalyzeActivity.isLHTestStripType(testStripType) ? View.VISIBLE : View.GONE);

        // LH types get an LHResultView with its value type set only for TALTEDEX; all other types
        // get an HCGResultView.
        if(OvulationAnalyzeActivity.isLHTestStripType(testStripType)) {
            LHResultView lhResultView = new LHResultView(this);
            lhResultView.setViewType(testStripType == TestType.TALTEDEX.value);
            // Rotation sends the strip back for a full re-analysis, while a finished drag
            // re-analyzes with the user's T/C positions.
            lhResultView.setOnRotate180Listener(test_strip_bitmap -> {
                analyze(test_strip_bitmap);
            });
            lhResultView.setOnTcDragEndListener((test_strip_bitmap, tPosition, cPosition) -> {
                analyze(test_strip_bitmap, tPosition, cPosition);
            });
            lhResultView.setOnTrackListener(new LHResultView.OnTrackListener() {
                @Override
                public void onSwipe() {
                    if (!swipeTracked) {
                        swipeTracked = true;
                        TestTrackV2Utils.INSTANCE.testResultSwipeClick(
                                getMode(imageSource), testStripType);
                    }
                }
                @Override
                public void onRotate180() {
                    TrackerUtils.trackEvent("Tests/PhotoResult/Rotate", TrackCommonUtils.INSTANCE.getTestTagModeAndCommonMap(getMode(imageSource)));
                }

                @Override
                public void onEditClick() {
                    TrackerUtils.trackEvent("Tests/PhotoResult/Edit", TrackCommonUtils.INSTANCE.getTestTagModeAndCommonMap(getMode(imageSource)));
                    TestTrackV2Utils.INSTANCE.testResultEditClick(
                        getMode(imageSource), testStripType);
                }

                @Override
                public void onEditResultClose() {
                    TrackerUtils.trackEvent("Tests/PhotoResult/Edit/Back", TrackCommonUtils.INSTANCE.getTestTagModeAndCommonMap(getMode(imageSource)));
                }

                @Override
                public void onTCMove(boolean t) {
                    String event = t? "Tests/PhotoResult/Tline" : "Tests/PhotoResult/Cline";
                    TrackerUtils.trackEvent(event, TrackCommonUtils.INSTANCE.getTestTagModeAndCommonMap(getMode(imageSource)));
                }

                @Override
                public void onResultTCMove(boolean t) {
                    String event = t? "Tests/PhotoResult/Edit/Tline" : "Tests/PhotoResult/Edit/Cline";
                    TrackerUtils.trackEvent(event, TrackCommonUtils.INSTANCE.getTestTagModeAndCommonMap(getMode(imageSource)));
                }

                // Keeps isEditViewVisible in step with the edit panel; the HCG listener leaves it
                // unchanged.
                @Override
                public void isEditResultVisible(boolean show) {
                    isEditViewVisible = show;
                }
            });
            resultContainer.addView(lhResultView);
        } else {
            HCGResultView hcgResultView = new HCGResultView(this, showTC(), testStripType);
            hcgResultView.setOnRotate180Listener(test_strip_bitmap -> {
                analyze(test_strip_bitmap);
            });
            hcgResultView.setOnTcDragEndListener((test_strip_bitmap, tPosition, cPosition) -> {
                analyze(test_strip_bitmap, tPosition, cPosition);
            });
            // The HCG view reuses the LH listener interface but handles only the swipe event.
            hcgResultView.setOnTrackListener(new LHResultView.OnTrackListener() {
                @Override
                public void onSwipe() {
                    if (!swipeTracked) {
                        swipeTracked = true;
                        TestTrackV2Utils.INSTANCE.testResultSwipeClick(
                            getMode(imageSource), testStripType);
                    }
                }

                @Override
                public void onRotate180() {

                }

                @Override
                public void onEditClick() {

                }

                @Override
                public void onEditResultClose() {

                }

                @Override
                public void onTCMove(boolean t) {

                }

                @Override
                public void onResultTCMove(boolean t) {

                }

                @Override
                public void isEditResultVisible(boolean isVisible) {

                }
            });
            // FSH and PDG need extra setup on the shared HCG view; PDG also logs its own page
            // view.
            if (testStripType == TestType.FSH.value) {
                hcgResultView.initFSH();
            }
            if(testStripType == TestType.PDG.value){
                hcgResultView.initPDG();
                TrackerUtils.trackEvent("Tests/PDG/CTline/PV");
            }
            resultContainer.addView(hcgResultView);
        }
        // The shown-tip flag is restored before setAnalyzeResponse runs, because that call already
        // evaluates the reading variance tip.
        if (savedInstanceState != null) {
            readingVarianceTipShownInThisPage =
                    savedInstanceState.getBoolean(STATE_READING_VARIANCE_TIP_SHOWN, false);
        }
        // The launch response is kept in the field and later supplies line widths, logo id and
        // base values to onOkButtonClicked.
        analyzeResponse = (AnalyzeResponse) getIntent().getSerializableExtra(EXTRA_DATA);
        setAnalyzeResponse(analyzeResponse);
        TrackerUtils.trackEvent("Tests/PhotoResult/LH/PV", TrackCommonUtils.INSTANCE.getTestTagModeAndCommonMap(getMode(imageSource)));
        if (getIntent().getSerializableExtra(EXTRA_TRACK_MAP) != null) {
            trackMap = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_TRACK_MAP);
        }
        GuideUtils.INSTANCE.setShowTestSupport(true);
        TestTrackV2Utils.INSTANCE.testResultPagePV(
            getMode(imageSource), testStripType, getCategoryByAnalyzeLogo());
    }


    /**
     * Re-analyzes the cut image at the dragged T and C positions without showing the loading view.
     * Errors appear as a long toast.
     */
    private void analyze(Bitmap test_strip_bitmap, int tPosition, int cPosition) {
        if (analyzeDisposable != null) {
            analyzeDisposable.dispose();
        }
        analyzeDisposable = analyzeService.
                analyzeCutImageWithPosition(test_strip_bitmap, tPosition, cPosition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(analyzeSuccess -> {
                    if (analyzeSuccess != null) {
                        View resultView = resultContainer.getChildAt(0);
                        if(resultView instanceof LHResultView) {
                            LHResultView lhResultView = (LHResultView) resultView;
                            // When LH analysis fails, -1 is written for both T and C instead of
                            // the returned values.
                            boolean result = analyzeSuccess.lhSuccess();
                            lhResultView.setTCValue(result ? analyzeSuccess.tValue: -1f, result? analyzeSuccess.cValue: -1f);
                        } else if (resultView instanceof HCGResultView) {
                            HCGResultView hcgResultView = (HCGResultView)resultView;
                            // These results update the view only; the analyzeResponse field keeps
                            // its launch values.
                            hcgResultView.setTCValue(analyzeSuccess.tValue, analyzeSuccess.cValue);
                            hcgShowResult(hcgResultView, false);
                        }
                    }
                }, e -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show());
    }

    /**
     * Full re-analysis after a rotation. It returns early while a request is loading or when the
     * type shows no T/C lines, and otherwise shows the loading view until it succeeds or fails.
     */
    private void analyze(Bitmap test_strip_bitmap) {
        if (networkStatusView.isLoading()) {
            return;
        }
        boolean isShow = showTC();
        if (!isShow) {
            return;
        }
        networkStatusView.loading();
        if (analyzeDisposable != null) {
            analyzeDisposable.dispose();
        }
        analyzeDisposable = analyzeService.
                analyzeCutImage(test_strip_bitmap)
                .doOnNext(response -> {
                    // Runs on the io thread and copies the error id from the launch response onto
                    // the new one before it is shown.
                    response.setErrorId(analyzeResponse.getErrorId());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(analyzeResponse -> {
                    setAnalyzeResponse(analyzeResponse);
                    networkStatusView.hide();
                }, e -> networkStatusView.error(e.getMessage()));
    }

    /**
     * Returns "Neg" or "Pos" from the HCG view's choice; an LH view or no selection gives null, so
     * no result field is tracked.
     */
    public String result() {
        String result = null;
        View resultView = resultContainer.getChildAt(0);
        if(resultView instanceof HCGResultView) {
            HCGResultView hcgResultView = (HCGResultView) resultView;
            Boolean bResult = hcgResultView.isNeg();
            if (bResult != null) {
                if (bResult) {
                    result = "Neg";
                } else {
                    result = "Pos";
                }
            }
        }
        return result;
    }

    /**
     * Builds the upload event: a default event without a strip, otherwise a saved-strip event with
     * the strip's type and whether it has a reading.
     */
    private UploadTestSuccess getUploadTestSuccess(TestStrip testStrip){
        if (testStrip == null){
            return new UploadTestSuccess();
        }
        return UploadTestSuccess.stripSaved(
                0,
                testStrip.getType(),
                AppFieldsCollector.hasReading(testStrip));
    }

    /**
     * Sends one save or back tracking event. true means save and false means back. The common map
     * is merged with the OPK map, the tab and any HCG result. While the edit panel is open, the
     * Edit/... names are used instead.
     */
    private void takeOrBackTrack(boolean result) {

        Map<String, Object>  resultTrackMap = TrackCommonUtils.INSTANCE.getTestTagModeAndCommonMap(getMode(imageSource));
        resultTrackMap.putAll(OPKTrackManager.getInstance().getMap());
        resultTrackMap.put("tab", getTab());
        String r = result();
        if (!TextUtils.isEmpty(r)) {
            resultTrackMap.put("result", r);
        }
        if (isEditViewVisible) {
            TrackerUtils.trackEvent(result ? "Tests/PhotoResult/Edit/Save" : "Tests/PhotoResult/Edit/Back", resultTrackMap);
        } else {
            if(trackMap != null && trackMap.containsKey("fromPage")) {
                String fromPage = trackMap.get("fromPage");
                if (!TextUtils.isEmpty(fromPage)) {
                    // For pages opened from askAI, the OPK value is set on the manager and
                    // Module_ID is copied. The manager's map was already copied into
                    // resultTrackMap above.
                    if ("askAI".equals(fromPage)) {
                        OPKTrackManager.getInstance().putOPK("70");
                        resultTrackMap.put("Module_ID", trackMap.get("Module_ID"));
                    }
                }
            }
            TrackerUtils.trackEvent(result ? "Tests/PhotoResult/Save" : "Tests/PhotoResult/Back", resultTrackMap);
        }

    }

    /**
     * Collects the final reading and saves it. A call during loading is ignored. Each line width
     * and the logo id come from the launch response. LH positions come from the view. HCG requires
     * a chosen result first. Missing lines or a missing choice show a prompt and stop before
     * saving.
     */
    public void onOkButtonClicked(View view) {
        if (networkStatusView.isLoading()) {
            return;
        }
        View resultView = resultContainer.getChildAt(0);

        float testRegionValue = analyzeResponse.getTestRegionValue();
        float controlRegionValue = analyzeResponse.getControlRegionValue();
        int tPosition = analyzeResponse.getTestRegionPosition();
        int tWidth = analyzeResponse.getTestRegionLineWidth();
        int cPosition = analyzeResponse.getControlRegionPosition();
        int cWidth = analyzeResponse.getControlRegionLineWidth();
        int logoId = analyzeResponse.getLogoId();

        boolean edited = false;
        float testRegionChangeValue = 0;
        float controlRegionChangeValue = 0;
        Boolean neg = null;

        Bitmap testStrip = null;
        if(resultView instanceof LHResultView) {
            LHResultView lhResultView = (LHResultView) resultView;
            testStrip = lhResultView.getTestStripImage();
            tPosition = lhResultView.getTPosition();
            cPosition = lhResultView.getCPosition();
            edited = lhResultView.isEdited();
            // An edited LH reading keeps the original values and stores the edited values
            // separately; an unedited one replaces the base values with the view's current values.
            if (edited) {
                testRegionChangeValue = lhResultView.getChangeTValue();
                controlRegionChangeValue = lhResultView.getChangeCValue();
            } else {
                testRegionValue = lhResultView.getChangeTValue();
                controlRegionValue = lhResultView.getChangeCValue();
            }
            if(lhResultView.showClineNotFoundTip()){
                return;
            }
        } else {
            HCGResultView hcgResultView = (HCGResultView) resultView;
            testStrip = hcgResultView.getTestStripImage();
            neg = hcgResultView.isNeg();
            if (hcgResultView.isShowCT()) {
                if (hcgResultView.showClineNotFoundTip(true)) {
                    return;
                }
            }
            if(neg == null){
                hcgResultView.showResultUnselected();
                return;
            }
            // An HCG-style save counts as edited once the user has chosen a result.
            edited = true;
        }
        // pos is true only for an explicit false from isNeg; for LH types neg stays null and pos
        // is false, which the LH branch below does not use.
        boolean pos = Boolean.FALSE.equals(neg);
        String result;
        if (OvulationAnalyzeActivity.isLHTestStripType(testStripType)) {
            // LH summary from the T/C ratio: type 4 shows a level string. Other LH types show the
            // ratio with up to two decimals, for example 1.236 gives "T/C Ratio 1.24" and 0.5
            // gives "T/C Ratio 0.5".
            double ratio = OvulationUtil.getRatio(testRegionValue, controlRegionValue, testRegionChangeValue, controlRegionChangeValue);
            if (testStripType == 4){
                result = "Level " + OvulationUtil.getStringLevel(ratio);
            }else {
                result =  "T/C Ratio " + new DecimalFormat("#.##").format(ratio);
            }
        }else {
            result = pos ? "positive" : "negative";
        }

        // The loading view blocks another OK press or rotation until the save succeeds or its
        // error is shown.
        networkStatusView.loading();
        addTestStripDisposable = testStripService.addTestStrip(testStrip, imageSource, createDate,
                        testStripType, testRegionValue, controlRegionValue,
                        tPosition, tWidth, cPosition, cWidth, logoId, edited, testRegionChangeValue, controlRegionChangeValue,
                        neg, analyzeResponse, OvulationAnalyzeActivity.isIndiaOnboarding())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((saved) -> {
                    TestStrip ts = null;
                    // Strip id and test date are taken only when the save result is a TestStrip;
                    // otherwise null is passed on.
                    if (saved instanceof TestStrip) {
                        ts = (TestStrip)saved;
                    }

                    if (OvulationAnalyzeActivity.isIndiaOnboarding()) {
                        networkStatusView.hide();
                        // During onboarding the spinner is restarted and a success toast shown; 2
                        // seconds later the page posts the onboarding event and finishes.
                        networkStatusView.loading();
                        Toast.makeText(this, getResources().getString(com.taltedex.taltedex.common.biz.R.string.onboarding_log_test_success_tip), Toast.LENGTH_SHORT).show();
                        resultContainer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                networkStatusView.hide();
                                EventBus.getDefault().post(new OnboardingLogTestEvent());
                                finish();
                            }
                        }, 2000);

                        Map<String, Object> map = new HashMap<>();
                        map.put("onboardingId", MemData.onboardingId);
                        map.put("Is_Customer", "in");
                        TrackerUtils.trackEventWithPush("7631cb424a8ca8ef487ea4fd6d838465ea47c41b5a1fa1", map);
                    } else {
                        // Outside onboarding, bridgeSaveFlow takes over and later calls
                        // finishSaveFlow to leave the page.
                        bridgeSaveFlow.start(
                                ts == null ? null : ts.getStrip_id(),
                                testStripType,
                                ts == null ? null : ts.getTest_date());
                    }

                    EventBus.getDefault().post(getUploadTestSuccess(ts));
                    String eventName = null;
                    String pdgTestResult = null;
                    // Upload event name and LH label by type code for the doctor notification
                    // survey; PDG, hCG and FSH carry no label, and unknown codes leave both null.
                    switch (testStripType) {
                        case 1:
                            eventName = "UPLOADED_A_LH_STRIP";
                            pdgTestResult = "EasyhomeLH";
                            break;
                        case 4:
                            eventName = "UPLOADED_A_LH_STRIP";
                            pdgTestResult = "TaltedexLH";
                            break;
                        case 3:
                            eventName = "UPLOADED_A_HCG_STRIP";
                            break;
                        case 2:
                            eventName = "UPLOADED_A_PDG_STRIP";
                            break;
                        case 6:
                            eventName = "UPLOADED_A_FSH_STRIP";
                            break;
                        case 5:
                            eventName = "UPLOADED_A_LH_STRIP";
                            pdgTestResult = "Others";
                            break;
                    }
                    QuickSurveyUtils.INSTANCE.doctorNotificationTest(createDate, eventName, result, pdgTestResult);
                }, e -> networkStatusView.error(e.getMessage()));
        // Posted as soon as the save is subscribed, without waiting for its result.
        if (!OvulationAnalyzeActivity.isIndiaOnboarding()) {
            EventBus.getDefault().post(new WebviewJSCall().uploadTestCb());
        }

        // Clears the test support flag that onCreate set.
        GuideUtils.INSTANCE.setShowTestSupport(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_READING_VARIANCE_TIP_SHOWN, readingVarianceTipShownInThisPage);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Disposing drops pending analysis callbacks. A save still running when the page stops
        // keeps running and is disposed only in onDestroy.
        if (analyzeDisposable != null) {
            analyzeDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the bridge flow know the host is gone before the pending save is disposed.
        bridgeSaveFlow.onHostDestroyed();
        if (addTestStripDisposable != null) {
            addTestStripDisposable.dispose();
        }
    }

    /**
     * 刷新读数差异提示：比较当前读数与时间最近的历史读数，结合当日是否已提示与页内标志决定是否展示；
     * 仅在真正展示时记录当日已展示并置页内「已展示」。
     */
    private void updateReadingVarianceTip(LHResultView lhResultView, AnalyzeResponse response) {
        // The page flag is read once here and handed to decide; it is set only at the end, and
        // only when the tip is marked as shown.
        boolean sessionShown = readingVarianceTipShownInThisPage;
        boolean isTaltedex = ReadingVarianceTipPolicy.isEligibleType(testStripType);
        if (!isTaltedex) {
            // 非适用类型：直接隐藏，不触碰换算器/候选
            lhResultView.setReadingVarianceTipVisible(false);
            return;
        }
        // The converter is looked up on first use and cached; if the lookup returns null the field
        // stays null, so the next call tries again.
        if (talteDexLHValueConverter == null) {
            talteDexLHValueConverter = (TalteDexLHValueConverter) ARouter.getInstance()
                    .build("/ovulation/comm/converter/pre-mom")
                    .navigation();
        }
        if (talteDexLHValueConverter == null) {
            AppLog.d("读数差异提示：TalteDexLHValueConverter 为空，不出卡");
            lhResultView.setReadingVarianceTipVisible(false);
            return;
        }
        // 候选数据，取不到时不出卡
        ReadingVarianceTipDataSource.Loaded loaded = readingVarianceTipDataSource.loadCandidates(createDate);
        if (loaded == null) {
            lhResultView.setReadingVarianceTipVisible(false);
            return;
        }
        final TalteDexLHValueConverter converter = talteDexLHValueConverter;
        // The mapper receives a boxed Float ratio and turns it into a TalteDex level.
        Function1 levelMapper = ratio -> converter.ratio2level((Float) ratio);
        float t = response.getTestRegionValue();
        float c = response.getControlRegionValue();
        long cd = loaded.getCurrentMillis();
        // 当前读数的展示文本
        String readingText = ReadingVarianceTipPolicy.formatDisplayReading(
                t, c, testStripType == TestType.TALTEDEX.value, levelMapper);
        // Filters the candidates to those in the window around the test time, picks the nearest
        // one, and compares it with the current T/C values and text.
        boolean hasVariance = ReadingVarianceTipPolicy.differsFromNearest(
                ReadingVarianceTipPolicy.pickNearest(
                        ReadingVarianceTipPolicy.windowCandidates(loaded.getRows(), cd), cd),
                testStripType, t, c, readingText, levelMapper);
        // 结合当日是否已提示做最终判定
        TimeZone tz = TimeZone.getDefault();
        // The daily limit uses the wall clock and the default time zone, so a test logged for an
        // earlier date still counts against today.
        long nowMs = System.currentTimeMillis();
        boolean shownToday = ReadingVarianceTipPolicy.isShownToday(
                readingVarianceTipDataSource.readShownDay(), nowMs, tz);
        // The eligibility check passed earlier, so this argument is true here; the decision can
        // still hide the tip based on the text, the variance or the daily and page flags.
        ReadingVarianceTipPolicy.Decision decision = ReadingVarianceTipPolicy.decide(
                ReadingVarianceTipPolicy.isEligibleType(testStripType),
                readingText,
                hasVariance,
                shownToday,
                sessionShown);
        lhResultView.setReadingVarianceTipVisible(decision.getVisible());
        // Only a tip that is marked as shown stores today's day key and sets the page flag, so one
        // that stays hidden does not use up today's tip.
        if (decision.getMarkShown()) {
            readingVarianceTipDataSource.writeShownDay(
                ReadingVarianceTipPolicy.dayKey(nowMs, tz));
            readingVarianceTipShownInThisPage = true;
        }
    }
}
