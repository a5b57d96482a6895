/*
 * Rectangle fallback screen: the user fits the strip into a finder frame between translucent top
 * and bottom bands. Pressing OK snapshots the image view and crops the rows under the top band, to
 * the finder's height, for analysis. onCreate reads the strip type, source, date and optional
 * track map from the intent, sets the matching example image and adds the finder icon into the top
 * text. Analysis runs on an io thread and reports on the main thread. Its subscription guards
 * against repeated taps and is cancelled in onPause. On success the overlay switches to the result
 * frame and a strip-type dialog leads to the result screen.
 */
package com.taltedex.ovulation.analyze.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.AppResourceIds;
import com.taltedex.ovulation.analyze.comm.NotDetectedException;
import com.taltedex.ovulation.analyze.comm.TestStripTypeSwitchDialog;
import com.taltedex.ovulation.analyze.model.AnalyzeResponse;
import com.taltedex.ovulation.analyze.route.OvulationRouter;
import com.taltedex.ovulation.analyze.service.AnalyzeService;
import com.taltedex.ovulation.analyze.widget.fallback.AdjustableImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils;

/**
 * 矩形兜底：框选区域后分析图片
 */
public class OvulationAnalyzeFallbackActivity extends FullscreenActivity {

    /**
     * Intent extra keys; a sender and onCreate must use these exact strings for values to arrive.
     */
    private static final String EXTRA_ERROR_MSG = "EXTRA_ERROR_MSG";
    private static final String EXTRA_TEST_STRIP_TYPE = "EXTRA_TEST_STRIP_TYPE";
    private static final String EXTRA_CREATE_DATE = "EXTRA_CREATE_DATE";
    private static final String EXTRA_IMAGE_SOURCE = "EXTRA_IMAGE_SOURCE";
    private static final String EXTRA_TRACK_MAP = "EXTRA_TRACK_MAP";

    private AdjustableImageView adjustableImage;
    private LinearLayout topTranslucentLayout;
    private LinearLayout bottomTranslucentLayout;
    private ImageView finderFrame;
    private ImageView resultFrame;

    private int testStripType;
    private String imageSource;
    private Date createDate;
    private HashMap<String, String> trackMap;
    private AnalyzeService analyzeService;
    /**
     * Subscription of the current analysis; while it is set and not disposed, OK taps are ignored,
     * and onPause disposes it.
     */
    private Disposable analyzeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResourceIds.layout.ovulation_analyze_fallback);

        TaltedexEdgeToEdgeUtils.INSTANCE.edgeToBottom(findViewById(AppResourceIds.id.ll_content));

        findViewById(AppResourceIds.id.qaButton).setOnClickListener(view -> {
            OvulationRouter ovulationRouter = (OvulationRouter) ARouter.getInstance().build("/ovulation/router").navigation();
            ovulationRouter.navigate2automaticQA(this);
        });

        findViewById(AppResourceIds.id.backButton2).setOnClickListener(view -> {
            onBackPressed();
        });

        findViewById(AppResourceIds.id.okButton).setOnClickListener(view -> {
            onOkButtonClicked(view);
        });

        adjustableImage =  findViewById(AppResourceIds.id.adjustableImage);
        finderFrame = findViewById(AppResourceIds.id.finderFrame);
        resultFrame = findViewById(AppResourceIds.id.resultFrame);
        topTranslucentLayout = findViewById(AppResourceIds.id.topTranslucentLayout);
        bottomTranslucentLayout = findViewById(AppResourceIds.id.bottomTranslucentLayout);

        // Strip type code, 1 when absent; it picks the example image and goes to the service, the
        // dialog and the result screen.
        this.testStripType = getIntent().getIntExtra(EXTRA_TEST_STRIP_TYPE, 1);
        imageSource = getIntent().getStringExtra(EXTRA_IMAGE_SOURCE);
        createDate = (Date) getIntent().getSerializableExtra(EXTRA_CREATE_DATE);
        ImageView exampleTestStrip = findViewById(AppResourceIds.id.exampleTestStrip);
        // Any type other than 1, 2 or 3 shows the taltedex LH example.
        if (this.testStripType == 3) {
            exampleTestStrip.setImageResource(AppResourceIds.drawable.ovulation_detectable_example_hcg);
        } else if (this.testStripType == 2) {
            exampleTestStrip.setImageResource(AppResourceIds.drawable.ovulation_detectable_example_pdg);
        } else if (this.testStripType == 1) {
            exampleTestStrip.setImageResource(AppResourceIds.drawable.ovulation_detectable_example_lh_easyhome);
        } else {
            exampleTestStrip.setImageResource(AppResourceIds.drawable.ovulation_detectable_example_lh_taltedex);
        }

        // The service is looked up by route path and supplies the source image shown for
        // adjustment.
        analyzeService = (AnalyzeService) ARouter.getInstance().build("/ovulation/service/analyze").navigation();
        final String errorMsg = getIntent().getStringExtra(EXTRA_ERROR_MSG);
        adjustableImage.setImagePath(analyzeService.getSrcFilePath());

        TextView topText = findViewById(AppResourceIds.id.topText);
        // Two spaces and a dot are appended, and the span covers the second space. For "Hello" the
        // text becomes "Hello  ." with length 8, so index 6 is drawn as the finder icon before the
        // dot.
        SpannableString spannableString = new SpannableString(topText.getText() + "  .");
        ImageSpan imageSpan = new ImageSpan(this, AppResourceIds.drawable.ovulation_analyze_fallback_finder_frame);
        spannableString.setSpan(imageSpan, spannableString.length() - 2,
                spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        topText.setText(spannableString);

        // Stays null unless the intent carries EXTRA_TRACK_MAP; it is then passed as null to the
        // result screen.
        if (getIntent().getSerializableExtra(EXTRA_TRACK_MAP) != null) {
            trackMap = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_TRACK_MAP);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels an in-flight analysis on leaving, which also frees the tap guard for the next OK
        // press.
        if (analyzeDisposable != null) {
            analyzeDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns the overlay to finder mode, undoing the result-frame view shown after a
        // successful analysis.
        setBackgroundClean(false);
    }

    /**
     * Convenience overload that passes a null creation date.
     */
    public static void start(Context context, Throwable e, int testStripType, String imageSource) {
        start(context, e, testStripType, null, imageSource);
    }

    /**
     * NotDetectedException is replaced by a localized tip, and other errors give their own
     * message. e must be non-null, since e.getMessage() is called once the instanceof check fails.
     */
    public static void start(Context context, Throwable e, int testStripType, Date createDate, String imageSource) {
        Intent intent = new Intent(context, OvulationAnalyzeFallbackActivity.class);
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
     * Captures the view as currently panned by the user, crops the finder band and starts
     * analysis; if the drawing cache is null nothing happens.
     */
    private void onOkButtonClicked(View view) {
        if (analyzeDisposable != null && !analyzeDisposable.isDisposed()) return;
        adjustableImage.setDrawingCacheEnabled(true);
        adjustableImage.buildDrawingCache();
        Bitmap bitmap = adjustableImage.getDrawingCache();
        if (bitmap != null) {
            final int width = adjustableImage.getWidth();
            // The crop starts at the top band's height and spans the finder's height at full view
            // width. For example, a 400 px band and a 250 px finder take rows 400 to 649.
            // Bitmap.createBitmap throws if that exceeds the cached bitmap.
            final int height = finderFrame.getHeight();
            Bitmap cropBitmap = Bitmap.createBitmap(bitmap, 0,
                    topTranslucentLayout.getHeight(),
                    width, height);
            bitmap.recycle();
            adjustableImage.setDrawingCacheEnabled(false);
            adjustableImage.destroyDrawingCache();
            // One map is shared by both callbacks and holds the errorCode of the last reported
            // error.
            final Map errorParams = new HashMap<>();
            // Analysis and the map step run on the io scheduler, and both callbacks run on the
            // main thread.
            analyzeDisposable = analyzeService.analyzeCutImageLocalSpare(cropBitmap)
                    .map(analyzeResponse -> {
                        analyzeResponse = analyzeService.attachStripStyleWithSrc(analyzeResponse, testStripType);
                        return analyzeResponse;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<AnalyzeResponse>() {
                        @Override
                        public void accept(AnalyzeResponse analyzeResponse) {
                            // The overlay switches to the result frame 100 ms later, while the
                            // dialog opens at once.
                            new Handler().postDelayed(() -> setBackgroundClean(true), 100);
                            // The type chosen in the dialog, not testStripType, is passed to the
                            // result screen along with the date, source and track map.
                            new TestStripTypeSwitchDialog(OvulationAnalyzeFallbackActivity.this, testStripType)
                                    .show(analyzeResponse, type ->
                                            OvulationAnalyzeResultActivity.start(OvulationAnalyzeFallbackActivity.this,
                                                    analyzeResponse, type, createDate, imageSource, trackMap)
                                    );
                            // A negative control region value is reported as the error code, e.g.
                            // -2 is sent as errorCode -2.
                            if (analyzeResponse != null && analyzeResponse.getControlRegionValue() < 0) {
                                errorParams.put("errorCode", analyzeResponse.getControlRegionValue());
                                TrackerUtils.trackEvent("Test/Analyze/Error", errorParams);
                            }
                        }
                    }, (Consumer<Throwable>) throwable -> {
                        // On failure the message is shown and the code is sent as the string
                        // "-1000".
                        Toast.makeText(OvulationAnalyzeFallbackActivity.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
                        errorParams.put("errorCode", "-1000");
                        TrackerUtils.trackEvent("Test/Analyze/Error", errorParams);
                    });
        }
    }

    /**
     * The loop starts at index 1, so the top band's first child stays visible in both modes. clean
     * hides the other children, clears the band colour and swaps the finder frame for the result
     * frame.
     */
    private void setBackgroundClean(boolean clean) {
        for (int i = 1; i < topTranslucentLayout.getChildCount(); i++) {
            topTranslucentLayout.getChildAt(i).setVisibility(clean ? View.INVISIBLE : View.VISIBLE);
        }
        topTranslucentLayout.setBackgroundColor(clean ? Color.TRANSPARENT : getResources().getColor(AppResourceIds.color.ovulation_translucent));
        // The bottom band reuses the top band's background, so it must run after the colour is set
        // for both bands to match.
        bottomTranslucentLayout.setBackground(topTranslucentLayout.getBackground());
        resultFrame.setVisibility(clean ? View.VISIBLE : View.INVISIBLE);
        finderFrame.setVisibility(clean ? View.INVISIBLE : View.VISIBLE);
    }
}
