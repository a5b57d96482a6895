/*
 * Manual fallback screen: the user moves a photo of a test strip under a fixed capture band, and
 * pressing OK snapshots the view, crops that band and sends it to the analyze service. onCreate
 * reads the strip type, image source, date and optional track map from the intent and gets the
 * source image path from the service. These values are carried unchanged into the type dialog and
 * the result screen. Analysis runs on an io thread and delivers on the main thread. The stored
 * subscription both blocks repeated OK taps and is cancelled in onPause. Success opens a
 * strip-type dialog leading to the result activity; failure shows a toast, and both paths send
 * tracking events.
 */
package com.taltedex.ovulation.analyze.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.AppResourceIds;
import com.taltedex.ovulation.analyze.comm.NotDetectedException;
import com.taltedex.ovulation.analyze.comm.TestStripTypeSwitchDialog;
import com.taltedex.ovulation.analyze.model.AnalyzeResponse;
import com.taltedex.ovulation.analyze.route.OvulationRouter;
import com.taltedex.ovulation.analyze.service.AnalyzeService;
import com.taltedex.ovulation.analyze.utils.TestTrackV2Utils;
import com.taltedex.ovulation.analyze.widget.fallback.AdjustableImageView;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils;

public class OvulationAnalyzeFallback2Activity extends FullscreenActivity {

    /**
     * Intent extra keys; a sender and onCreate must use these exact strings for values to arrive.
     */
    private static final String EXTRA_ERROR_MSG = "EXTRA_ERROR_MSG";
    private static final String EXTRA_TEST_STRIP_TYPE = "EXTRA_TEST_STRIP_TYPE";
    private static final String EXTRA_CREATE_DATE = "EXTRA_CREATE_DATE";
    private static final String EXTRA_IMAGE_SOURCE = "EXTRA_IMAGE_SOURCE";
    private static final String EXTRA_TRACK_MAP = "EXTRA_TRACK_MAP";

    private LinearLayout llBackground,llExample;
    private AdjustableImageView adjustableImage;
    private AnalyzeService analyzeService;
    /**
     * Subscription of the current analysis; while it is set and not disposed, onOkButtonClicked
     * ignores further taps.
     */
    private Disposable analyzeDisposable;
    private FrameLayout flTop;
    private FrameLayout flCatch;


    /**
     * Strip type code from the intent, 1 when absent; it picks the example image and is passed to
     * the service, the type dialog and tracking.
     */
    private int testStripType;
    private String imageSource;

    private Date createDate;
    /**
     * Stays null unless the intent carries EXTRA_TRACK_MAP, and is then passed as null to the
     * result screen.
     */
    private HashMap<String, String> trackMap;
    /**
     * Lets trackManualFallbackOnce report at most once per activity instance, however many times
     * OK is pressed.
     */
    private boolean manualFallbackTracked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResourceIds.layout.ovulation_analyze_fallback2);
        TaltedexEdgeToEdgeUtils.INSTANCE.edgeToBottom(findViewById(AppResourceIds.id.fl_bottom));

        // top back button
        findViewById(AppResourceIds.id.iv_back_btn).setOnClickListener(view -> {
            onBackPressed();
        });

        findViewById(AppResourceIds.id.iv_qa_btn).setOnClickListener(view -> {
            OvulationRouter ovulationRouter = (OvulationRouter) ARouter.getInstance().build("/ovulation/router").navigation();
            ovulationRouter.navigate2automaticQA(this);
        });

        // bottom back button
        findViewById(AppResourceIds.id.backButton2).setOnClickListener(view -> {
            onBackPressed();
            TrackerUtils.trackEvent("Tests/Manual/Take/Back",
                    TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap()
            );
        });

        // confirms the manual adjustment and starts the analysis
        findViewById(AppResourceIds.id.okButton).setOnClickListener(view -> {
            onOkButtonClicked(view);
            TrackerUtils.trackEvent("Tests/Manual/Save",
                    TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap()
            );
        });

        llBackground = findViewById(AppResourceIds.id.ll_background);
        llExample = findViewById(AppResourceIds.id.ll_example);
        adjustableImage =  findViewById(AppResourceIds.id.adjustableImage);

        flTop = findViewById(AppResourceIds.id.fl_top);
        flCatch = findViewById(AppResourceIds.id.fl_catch);

        testStripType = getIntent().getIntExtra(EXTRA_TEST_STRIP_TYPE, 1);
        imageSource = getIntent().getStringExtra(EXTRA_IMAGE_SOURCE);
        // Null when the activity was started through the overload without a date.
        createDate = (Date) getIntent().getSerializableExtra(EXTRA_CREATE_DATE);

//        this is the example test strip image
        ImageView exampleTestStrip = findViewById(AppResourceIds.id.exampleTestStrip);
        setTypeExample(testStripType, exampleTestStrip);


        // The service is looked up by route path and must be available before the image path is
        // read below.
        analyzeService = (AnalyzeService) ARouter.getInstance().build("/ovulation/service/analyze").navigation();

        // The displayed image is whatever source file the service currently holds, so it must
        // already be set by an earlier step.
        adjustableImage.setImagePath(analyzeService.getSrcFilePath());
        // The extra is checked first so the cast only runs on a present value.
        if (getIntent().getSerializableExtra(EXTRA_TRACK_MAP) != null) {
            trackMap = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_TRACK_MAP);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels an analysis still in flight when the screen is left; once disposed, the guard in
        // onOkButtonClicked lets the next tap start a new run.
        if (analyzeDisposable != null) {
            analyzeDisposable.dispose();
        }

//        this is for hiding the back button when screen is paused
        findViewById(AppResourceIds.id.iv_back_btn).setVisibility(View.INVISIBLE);
    }
    @Override
     protected void onResume() {
        super.onResume();
        // Restores the guide background and example that a successful analysis hid, so they show
        // again on returning to this screen.
        setBackgroundClean(false);

//        this shows the back button when screen is shown
        findViewById(AppResourceIds.id.iv_back_btn).setVisibility(View.VISIBLE);
    }

    /**
     * Convenience overload that passes a null creation date.
     */
    public static void start(Context context, Throwable e, int testStripType, String imageSource) {
        start(context, e, testStripType, null, imageSource);
    }

    /**
     * NotDetectedException is replaced by a localized tip, and any other error gives its own
     * message, which may be null. e must be non-null, since e.getMessage() is called once the
     * instanceof check fails.
     */
    public static void start(Context context, Throwable e, int testStripType, Date createDate, String imageSource) {
        Intent intent = new Intent(context, OvulationAnalyzeFallback2Activity.class);
        String errorMsg;
        if (e instanceof NotDetectedException) {
            errorMsg = context.getString(AppResourceIds.string.ovulation_unrecognized_tip);
        } else {
            errorMsg = e.getMessage();
        }
        intent.putExtra(EXTRA_ERROR_MSG, errorMsg);
        intent.putExtra(EXTRA_TEST_STRIP_TYPE, testStripType);
        intent.putExtra(EXTRA_CREATE_DATE, createDate);
        intent.putExtra(EXTRA_IMAGE_SOURCE, imageSource);
        context.startActivity(intent);
    }

    /**
     * Renders the image view as currently positioned by the user into its drawing cache, crops the
     * capture band, then starts the analysis pipeline.
     */
    private void onOkButtonClicked(View view) {
        // A live subscription means an analysis is running, so a second tap returns here without
        // starting another.
        if (analyzeDisposable != null && !analyzeDisposable.isDisposed()) return;
        adjustableImage.setDrawingCacheEnabled(true);
        adjustableImage.buildDrawingCache();
        Bitmap bitmap = adjustableImage.getDrawingCache();
        // If the drawing cache could not be built, nothing happens and no analysis starts.
        if (bitmap != null) {
            final int width = adjustableImage.getWidth();
                // The crop is full view width and flCatch's height, starting below flTop plus the
                // toolbar-with-status-bar dimension. For example, 300 px plus 200 px starts at row
                // 500. Bitmap.createBitmap throws if that offset plus the height exceeds the
                // cached bitmap.
                final int height = flCatch.getHeight();

//                this crops it from left, top, width and height
                Bitmap cropBitmap = Bitmap.createBitmap(bitmap, 0,
                        flTop.getHeight() + getResources().getDimensionPixelSize(AppResourceIds.dimen.ovulation_toolbar_with_status_bar_height),
                        width, height);
                bitmap.recycle();
            adjustableImage.setDrawingCacheEnabled(false);
            adjustableImage.destroyDrawingCache();
            //手动tackEvent
            trackManualFallbackOnce();
            // One map is shared by both callbacks and holds the errorCode of the last reported
            // error.
            final Map errorParams = new HashMap<>();
            // Analysis of the crop and the map step run on the io scheduler, and both callbacks
            // run on the main thread.
            analyzeDisposable = analyzeService.analyzeCutImageLocalSpare(cropBitmap)
                    .map(analyzeResponse -> {
                        // Adds the strip style for the current type to the response before it
                        // reaches the UI.
                        analyzeResponse = analyzeService.attachStripStyleWithSrc(analyzeResponse, testStripType);
                        return analyzeResponse;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<AnalyzeResponse>() {
                        @Override
                        public void accept(AnalyzeResponse analyzeResponse) {
                            // The guide overlay is hidden 100 ms later rather than immediately,
                            // while the dialog opens at once.
                            new Handler().postDelayed(() -> setBackgroundClean(true), 100);
                            // The dialog is shown with the response and the current type; the type
                            // chosen there, not testStripType, is passed to the result screen.
                            new TestStripTypeSwitchDialog(OvulationAnalyzeFallback2Activity.this, testStripType)
                                    .show(analyzeResponse, type ->
                                            OvulationAnalyzeResultActivity.start(OvulationAnalyzeFallback2Activity.this,
                                                    analyzeResponse, type, createDate, imageSource, trackMap)
                                    );
                            // A negative control region value is reported as the error code, e.g.
                            // -2 is sent as errorCode -2, while the dialog has already been shown.
                            if (analyzeResponse != null && analyzeResponse.getControlRegionValue() < 0) {
                                errorParams.put("errorCode", analyzeResponse.getControlRegionValue());
                                TrackerUtils.trackEvent("Test/Analyze/Error", errorParams);
                            }
                            // The OCR result is tracked for every delivered response, including
                            // ones with a negative control value.
                            TestTrackV2Utils.testOcrResult(analyzeResponse, testStripType);
                        }
                    }, (Consumer<Throwable>) throwable -> {
                        // On failure the exception message is shown and the code is sent as the
                        // string "-1000", unlike the numeric codes on the success path.
                        Toast.makeText(OvulationAnalyzeFallback2Activity.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
                        TestTrackV2Utils.testOcrFailed(testStripType);
                        errorParams.put("errorCode", "-1000");
                        TrackerUtils.trackEvent("Test/Analyze/Error", errorParams);
                    });
        }
    }

    /**
     * true hides both the translucent background and the example strip; false shows them again.
     */
    private void setBackgroundClean(boolean clean) {
        llBackground.setVisibility( clean ? View.GONE : View.VISIBLE);
        llExample.setVisibility(clean ? View.GONE : View.VISIBLE);
    }

    /**
     * Types 1 and 5 share one example image, and 2, 3 and 4 each have their own; any other value
     * leaves the image the layout defines.
     */
    private void setTypeExample(int type,ImageView exampleTestStrip) {
        if (type == 1) {
            exampleTestStrip.setImageResource(AppResourceIds.drawable.ovulation_easyhome_manual_example);
        } else if (type == 4) {
            exampleTestStrip.setImageResource(AppResourceIds.drawable.ovulation_taltedex_manual_example);
        } else if (type == 2) {
            exampleTestStrip.setImageResource(AppResourceIds.drawable.ovulation_easyhome_pdg_manual_example);
        } else if (type == 3) {
            exampleTestStrip.setImageResource(AppResourceIds.drawable.ovulation_easyhome_hcg_manual_example);
        } else if (type == 5) {
            exampleTestStrip.setImageResource(AppResourceIds.drawable.ovulation_easyhome_manual_example);
        }
    }

    /**
     * Maps the image source to a fallback reason: "Automatic" gives low_confidence and
     * "Auto-manually" gives timeout. Any other source, including null, sends nothing and leaves
     * the flag unset.
     */
    private void trackManualFallbackOnce() {
        if (manualFallbackTracked) return;

        String reason = null;
        if ("Automatic".equals(imageSource)) {
            reason = "low_confidence";
        } else if ("Auto-manually".equals(imageSource)) {
            reason = "timeout";
        }

        // The flag is set only when a reason was actually reported.
        if (reason != null) {
            manualFallbackTracked = true;
            TestTrackV2Utils.testOcrManualFallback(reason, testStripType);
        }
    }
}
