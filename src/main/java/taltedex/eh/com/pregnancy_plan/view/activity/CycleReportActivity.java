package taltedex.eh.com.pregnancy_plan.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.taltedex.taltedex.common.biz.api.ApiService;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.order.HisOrderMembership;
import com.taltedex.taltedex.common.biz.api.entity.req.cyclereport.CycleReportShareCommand;
import com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.CycleReportCycles;
import com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.CycleReportLink;
import com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.ExpertReportStatus;
import com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.SampleButton;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespPayAdd;
import com.taltedex.taltedex.common.biz.utils.CommonEventProperty;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.DialogUtils;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.OpenType;
import com.taltedex.taltedex.common.biz.utils.OrderCreationTrackUtils;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.SpannableTextUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.biz.view.EHWebView;
import com.taltedex.taltedex.common.glide.util.GlideSPUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import androidx.core.content.ContextCompat;

import es.voghdev.pdfviewpager.library.subscaleview.ImageSource;
import es.voghdev.pdfviewpager.library.subscaleview.SubsamplingScaleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.enums.MembershipType;
import taltedex.eh.com.datalibrary.eventBusMsg.FamAlgorithmFinishedMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.MembershipMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.PayRequestEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.PayResponseEvent;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.payment.StorefrontCountryStore;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.pregnancy_plan.dialog.CycleReportSelectDialog;
import taltedex.eh.com.pregnancy_plan.dialog.CycleReportSendEmailDialog;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

import retrofit2.Response;

/**
 * This path must match the one start() builds, or navigation will not reach this screen.
 */
@Route(path = "/pregnancyplan/CycleReportActivity")
public class CycleReportActivity extends TopBarBaseActivity {
    /**
     * Report type keys: the same strings travel as the "cycleReportType" extra and are compared
     * against reportType in every switch and ternary below. In most ternaries any value other than
     * analysis or comparison falls through to the expert choice.
     */
    private static final String CYCLE_REPORT_TYPE_EXPERT = "Expert";
    public static final String CYCLE_REPORT_TYPE_ANALYSIS = "Analysis";
    public static final String CYCLE_REPORT_TYPE_COMPARISON = "Comparison";
    private static final boolean CYCLE_REPORT_QUESTIONNAIRE_ENABLED = false;

    private final ApiService apiService = ServerApi.apiService();

    private TextView tvCycleRange;
    private TextView tvDateRange;
    private TextView tvMostRecent;
    private ImageView ivTriangle;
    private LinearLayout llReportCycle;
    private LinearLayout llPdf;
    private LinearLayout llPdfTip;
    private TextView tvPdfTip;
    private LinearLayout llPdfShare;
    private TextView tvSharePdf;
    private ImageView ivPDF;
    private TextView tvExpertReportWaitingTopTips;
    private LinearLayout llActions;
    private LinearLayout llReportFeedback;
    /**
     * Subscription of the latest report-link request; it is disposed before a new request starts
     * and in onDestroy, so an older answer cannot load a report over a newer one.
     */
    private Disposable getAndShowCycleReportDisposable;

    /**
     * Last cycle list received. getAndShowCycleReport, showPDFState and
     * showBottomCardWhenReportAlready read it without a null check, so they must only run after a
     * successful list fetch has stored it.
     */
    private CycleReportCycles cycleReportCycles;
    /**
     * Cycle whose report is shown. Null means no real cycle is selected (sample view or a pending
     * reset), and the next getAndShowReportCycles answer then picks a default cycle instead of
     * opening the picker.
     */
    private CycleReportCycles.ItemsDTO currentCycle;
    /**
     * Set only for the expert type, by the status request; showBottomCardWhenReportAlready reads
     * its membership and report status.
     */
    private ExpertReportStatus expertReportStatus;
    /**
     * True while a sample stands in for a real report. It blocks sharing for the expert type and
     * cycle picking for non-analysis types, and it suppresses the read events in onDestroy.
     */
    private boolean onlyExample;
    /**
     * 当前页面展示中是否已经完成一次 SampleButton 的 PV 上报.
     * 用于避免重复请求导致按钮被多次插入时, 重复上报 PV.
     */
    private boolean purchaseButtonViewTracked;
    /**
     * Injected by ARouter in onPageCreated. It must be non-null before the switch statements
     * there, since switching on a null String throws a NullPointerException.
     */
    @Autowired(name = "cycleReportType")
    String reportType;


    /**
     * reportType should be one of the CYCLE_REPORT_TYPE_* strings, because it becomes the injected
     * reportType that drives title, requests and tracking.
     */
    public static void start(Context context, String reportType, boolean noPermission) {
        ARouter.getInstance()
                .build("/pregnancyplan/CycleReportActivity")
                .withString("cycleReportType", reportType)
                .withBoolean("noPermission", noPermission)
                .navigation(context);
    }


    /**
     * disable true greys the share row (disabled icon, secondary text colour) and hides its third
     * child; false restores the active icon and accent colour. The third child is only touched
     * when it exists.
     */
    private void pdfShareState(boolean disable) {
        if (llPdfShare.getChildAt(2) != null)
            llPdfShare.getChildAt(2).setVisibility(disable ? View.INVISIBLE : View.VISIBLE);
        if (disable) {
            ivPDF.setImageResource(R.drawable.cyclereport_ic_pdf_disable);
            tvSharePdf.setTextColor(ContextCompat.getColor(this, com.taltedex.taltedex.common.biz.R.color.text_secondary));
        } else {
            ivPDF.setImageResource(R.drawable.cyclereport_ic_pdf);
            tvSharePdf.setTextColor(ContextCompat.getColor(this, R.color.pregnancy_accent_7f1adc));
        }
    }

    /**
     * Callback attached to PayRequestEvent.googlePayCallback. On a successful result it clears the
     * report area, drops currentCycle and posts MembershipMsg(1), which membershipMsg turns into a
     * reload with the default cycle; a null or failed event changes nothing.
     */
    private void reloadData(PayResponseEvent event) {
        if (event != null && event.isSuccess()) {
            llPdf.removeAllViews();
            currentCycle = null;
            EventBus.getDefault().post(new MembershipMsg(1));
        }
    }

    /**
     * Appends "&name=value" only for non-null values, so missing cycle fields are left out of the
     * query; for example ("cycleNumber", 5) appends "&cycleNumber=5".
     */
    private void addPar(StringBuilder stringBuilder, String par, Object value) {
        if (value == null) {
            return;
        }
        stringBuilder.append("&").append(par).append("=").append(value);
    }

    /**
     * Bolds the first marked range SpannableTextUtils finds, on its cleaned resultText. When it
     * finds nothing the original text is returned unstyled; only index 0 of the start and end
     * lists is applied, so any later ranges stay plain.
     */
    private SpannableString mark2bold(CharSequence text) {
        SpannableTextUtils.ResultBean result = SpannableTextUtils.getInstance().getText(text.toString());
        if (result == null) return new SpannableString(text);
        SpannableString spannableString = new SpannableString(result.resultText);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                result.startIndex.get(0),
                result.endIndex.get(0),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Replaces the card under the report. llPdf holds the report at index 0 and a card at index 1,
     * and an existing card is removed before anything new is added. The new1 upgrade layout is
     * handed to showSampleButton, which adds its own card after a server answer; every other
     * layout is added right away and its buttons are wired here.
     */
    private void showBottomCard(int layoutId) {
        View bottomCard = LayoutInflater.from(this).inflate(layoutId, null);

        if (llPdf.getChildCount() == 2) {
            llPdf.removeViewAt(1);
        }

        // The new1 layout, used for both analysis and comparison upgrades, needs server-provided
        // button text and product data, so it takes the showSampleButton path and returns.
        if (layoutId == R.layout.layout_cycle_report_analysis_update_now_new1) {
            showSampleButton(layoutId);
            return;
        }

        LinearLayout.LayoutParams bottomCardLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llPdf.addView(bottomCard, bottomCardLayoutParams);

        TextView tvUpdateNow = bottomCard.findViewById(R.id.tv_update_now);
        if (tvUpdateNow != null) {
            tvUpdateNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Target level for the equity-list URL: analysis maps to SILVER, comparison to
                    // GOLD and any other type to PLATINUM.
                    String membershipLevel = CYCLE_REPORT_TYPE_ANALYSIS.equals(reportType) ? "SILVER" : CYCLE_REPORT_TYPE_COMPARISON.equals(reportType) ? "GOLD" : "PLATINUM";
                    // Users without a membership go to the landing page for PREMIUM_6M; members
                    // are routed by their tier below.
                    if (MembershipUtils.isNone()) {
                        MembershipUtils.gotoMembershipLandingPage(getC(), "level=PREMIUM_6M", false, OpenType.ACTIVE);
                    } else {
                        String levelEquityName = CYCLE_REPORT_TYPE_ANALYSIS.equals(reportType) ? "CYCLE_ANALYSIS_REPORT" : CYCLE_REPORT_TYPE_COMPARISON.equals(reportType) ? "CYCLE_COMPARISON_REPORT" : "FERTILITY_EXPERTS_REPORT_PLAN";
                        // Bronze members see the simper landing page; type values above 2 open the
                        // equity list for this report at the level chosen above; the remaining
                        // members open My Membership, using the local H5 path when
                        // ResourceRequestUtil has one and the web URL otherwise.
                        if (MembershipUtils.isNone() || MembershipUtils.getType().getValue() == MembershipType.BRONZE.getValue()) {
                            WebViewUtil.gotoFullScreenWebView(ResourceRequestUtil.getInstance().getUsableH5Path("membership/landingPage/simper?title=3"), false);
                        } else if (MembershipUtils.getType().getValue() > 2){
                            WebViewUtil.gotoFullScreenWebView(UrlUtil.getAppWebViewUrl("membership/equityList?equity=" + levelEquityName + "&level=" + membershipLevel), false);
                        } else {
                            String membershipUrl = ResourceRequestUtil.getInstance().getUsableH5Path(ResourceRequestUtil.LOCAL_MY_MEMBERSHIP);
                            if (!TextUtils.isEmpty(membershipUrl)) {
                                WebViewUtil.gotoFullScreenWebView(membershipUrl, false);
                            } else {
                                WebViewUtil.gotoFullScreenWebView(UrlUtil.getUrl("/app/webview/membership/my-membership"), false);
                            }
                        }
                    }
                    // Sent on every click, whichever page opened, e.g.
                    // "PersonalizedReport/ComparisonReport/Upgrade" with push for comparison.
                    trackEvent("/Upgrade");
                }
            });
        }
        // Log-data cards only send the user to period editing; nothing here reloads the report
        // afterwards.
        TextView tvLogDataNow = bottomCard.findViewById(R.id.tv_log_data_now);
        if (tvLogDataNow != null) {
            tvLogDataNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation(getC());
                }
            });
        }

        // Looked up on the activity, not on bottomCard, so it finds the first scrollText in the
        // whole view tree; its marked text is bolded and made scrollable.
        TextView scrollText = findViewById(R.id.scrollText);
        if (scrollText != null) {
            scrollText.setText(mark2bold(scrollText.getText()));
            scrollText.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    /**
     * Chooses the log-data card by report type; any type other than analysis or comparison gets
     * the expert card.
     */
    private void showBottomCardLogDataNow() {
        int layoutId = CYCLE_REPORT_TYPE_ANALYSIS.equals(reportType) ? R.layout.layout_cycle_report_analysis_log_data_now
                : CYCLE_REPORT_TYPE_COMPARISON.equals(reportType) ? R.layout.layout_cycle_report_comparsion_log_data_now
                : R.layout.layout_cycle_report_expert_log_data_now;
        showBottomCard(layoutId);
    }

    /**
     * Only analysis and comparison have a restore card. For other types layoutId stays 0,
     * showBottomCard is not called, and any card already shown stays in place.
     */
    private void showBottomCardRestoreNow() {
        int layoutId = CYCLE_REPORT_TYPE_ANALYSIS.equals(reportType) ? R.layout.layout_cycle_report_analysis_restore_now
                : CYCLE_REPORT_TYPE_COMPARISON.equals(reportType) ? R.layout.layout_cycle_report_comparsion_restore_now
                : 0;
        if (layoutId > 0) {
            showBottomCard(layoutId);
        }
    }

    /**
     * Analysis and comparison both get the server-configured new1 purchase card; other types get
     * the static expert upgrade card.
     */
    private void showBottomCardUpdateNow() {
        int layoutId = CYCLE_REPORT_TYPE_ANALYSIS.equals(reportType) ? R.layout.layout_cycle_report_analysis_update_now_new1
                : CYCLE_REPORT_TYPE_COMPARISON.equals(reportType) ? R.layout.layout_cycle_report_analysis_update_now_new1
                : R.layout.layout_cycle_report_expert_update_now;
        showBottomCard(layoutId);
    }

    /**
     * Chooses the card under a loaded or failed report, first match wins: a non-PLATINUM expert
     * user with a COMPLETED report, then a restorable membership, both lead to restore; a user
     * without the benefit gets upgrade; otherwise nothing is added. For the expert type the
     * restore step has no layout, so it adds nothing.
     */
    private void showBottomCardWhenReportAlready() {
        if (expertReportStatus != null && !"PLATINUM".equals(expertReportStatus.getMembershipStatus()) && "COMPLETED".equals(expertReportStatus.getReportStatus())) {
            showBottomCardRestoreNow();
            return;
        }
        if (cycleReportCycles.isRestoreMembership()) {
            showBottomCardRestoreNow();
            return;
        }
        if (!cycleReportCycles.isHasBenefit()) {
            showBottomCardUpdateNow();
            return;
        }
    }

    /**
     * Fetches url as a file through Glide, keyed by the server ETag. getHttpHead is sent on an IO
     * thread with the stored ETag; a 200 answer stores the returned ETag, and the response's ETag
     * header becomes Glide's cache signature, so a changed file is fetched again. If the request
     * fails, the error consumer does nothing and target receives no file.
     */
    private static void loadFile(Context context, String url, CustomTarget<File> target) {
        String ETag = GlideSPUtils.getInstance().getETag(url);

        ServerApi.apiService()
                .getHttpHead(url, ETag)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Response<Void>>() {
                    @Override
                    public void accept(Response<Void> res) throws Exception {
                        // On any code other than 200 the stored ETag is left unchanged, but the
                        // signature still comes from this response's header.
                        String signature = res.headers().get("ETag");
                        if (res.code() == 200) {
                            GlideSPUtils.getInstance().saveUrlETag(url, signature);
                        }
                        Glide.with(context)
                                .asFile()
                                .load(url)
                                .signature(new ObjectKey(signature))
                                .into(target);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Shows a sample report: fixed cycle data (cycle 1, Mar 15 to Apr 15, or cycles 1-3 for
     * comparison) plus a grey snapshot over the action row. Analysis samples load the web report,
     * whose cycle number is -1 because currentCycle is null by then; other types load a server
     * image into a zoomable view inside a ScrollView.
     */
    private void showExampleView() {
        CycleReportCycles.ItemsDTO dto = new CycleReportCycles.ItemsDTO();
        dto.setDisplayCycleNum(1);
        dto.setStartDate(getString(com.taltedex.taltedex.common.biz.R.string.common_mar) + " 15");
        dto.setEndDate(getString(com.taltedex.taltedex.common.biz.R.string.common_apr) + " 15");
        if (CYCLE_REPORT_TYPE_COMPARISON.equals(reportType))
            dto.setDisplayEndCycleNum(3);
        // setCycleReportCycle sets onlyExample to false and currentCycle to this dto, so both are
        // overwritten right after this call.
        setCycleReportCycle(dto);

        onlyExample = true;
        currentCycle = null;
        // The row is put in its sample state (no triangle, "sample" label, share child hidden)
        // only for the snapshot. The posted runnable captures it after layout, then restores the
        // real widgets and lays the grey bitmap over them as the parent's foreground.
        ivTriangle.setVisibility(View.INVISIBLE);
        tvMostRecent.setText(com.taltedex.taltedex.common.biz.R.string.common_sample);
        if (llPdfShare.getChildAt(2) != null)
            llPdfShare.getChildAt(2).setVisibility(View.INVISIBLE);
        // Drawing cache is enabled before the post so the runnable can read a bitmap of the
        // laid-out row, and it is switched off again once the grey copy exists.
        llActions.setDrawingCacheEnabled(true);
        llActions.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = toGrayScale(llActions.getDrawingCache());
                llActions.setDrawingCacheEnabled(false);
                ivTriangle.setVisibility(View.VISIBLE);
                tvMostRecent.setText(com.taltedex.taltedex.common.biz.R.string.common_most_recent);
                if (llPdfShare.getChildAt(2) != null)
                    llPdfShare.getChildAt(2).setVisibility(View.VISIBLE);
                ((FrameLayout) llActions.getParent()).setForeground(new BitmapDrawable(getResources(), bitmap));
            }
        });

        // Analysis samples are a live web page; comparison and expert samples are static images.
        if (CYCLE_REPORT_TYPE_ANALYSIS.equals(reportType)) {
            EHWebView ehWebView = new EHWebView(getC());
            ehWebView.loadUrl(getCycleReport(), false);
            llPdf.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            llPdf.addView(ehWebView, layoutParams);
        } else {
            SubsamplingScaleImageView subsamplingScaleImageView = new SubsamplingScaleImageView(this);
            ScrollView scrollView = new ScrollView(this);
            scrollView.addView(subsamplingScaleImageView);
            llPdf.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            llPdf.addView(scrollView, layoutParams);
            String sampleImageUrl = CYCLE_REPORT_TYPE_ANALYSIS.equals(reportType) ? getString(com.taltedex.taltedex.common.biz.R.string.image_cycle_anlysis_report_example)
                    : CYCLE_REPORT_TYPE_COMPARISON.equals(reportType) ? getString(com.taltedex.taltedex.common.biz.R.string.image_cycle_comparison_report_example) :
                    getString(com.taltedex.taltedex.common.biz.R.string.image_cycle_expert_report_sample);
            // The image view is filled asynchronously; until the file arrives, or if it never
            // does, the scroll view stays empty.
            loadFile(this, sampleImageUrl, new CustomTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    subsamplingScaleImageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }

        // Samples show no PDF tip, and the feedback row stays hidden.
        llPdfTip.setVisibility(View.GONE);
        showInviteFeedbackUI();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cycle_report;
    }

    /**
     * Injection must run first, because reportType drives the title, the list request and the
     * tracking below.
     */
    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);

        setToolbarWhite();
        // The toolbar back button and the hardware back key both close the screen through
        // showInviteFeedbackDialog.
        setOnClickListenerTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                showInviteFeedbackDialog();
            }
        });
        setMenu1Item("", taltedex.eh.com.shop2.R.drawable.nav_ic_help_black, new OnClickListener() {
            @Override
            public void onClick() {
                WebViewUtil.gotoWebView(getString(com.taltedex.taltedex.common.biz.R.string.zendesk_qa_cycle_report));
            }
        });
        tvCycleRange = findViewById(R.id.tv_cycle_range);
        tvDateRange = findViewById(R.id.tv_date_range);
        tvMostRecent = findViewById(R.id.tv_most_recent);
        ivTriangle = findViewById(R.id.iv_triangle);
        llReportCycle = findViewById(R.id.ll_report_cycle);
        llPdf = findViewById(R.id.ll_pdf);
        llPdfShare = findViewById(R.id.ll_pdf_share);
        llActions = findViewById(R.id.ll_actions);
        llReportFeedback = findViewById(R.id.ll_report_feedback);
        llReportFeedback.setVisibility(View.GONE);
        findViewById(R.id.tv_report_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedback();
            }
        });
        tvSharePdf = findViewById(R.id.tv_share_pdf);
        // setFlags replaces every paint flag, which is why anti-aliasing has to be switched back
        // on right after the underline.
        tvSharePdf.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSharePdf.getPaint().setAntiAlias(true);
        ivPDF = findViewById(R.id.iv_pdf);
        tvExpertReportWaitingTopTips = findViewById(R.id.tv_expert_report_waiting_top_tips);
        // Sharing rules per type: analysis needs a cycle that is not updating, comparison needs a
        // cycle with sharePdfSwitch on, expert needs a real, non-sample cycle that is not
        // updating.
        llPdfShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CYCLE_REPORT_TYPE_ANALYSIS.equals(reportType)) {
                    if (currentCycle == null || currentCycle.isUpdating())
                        return;
                    showShareToEmailDialog();
                } else if (CYCLE_REPORT_TYPE_COMPARISON.equals(reportType)) {
                    if (currentCycle == null || !currentCycle.sharePdfSwitch)
                        return;
                    showShareToEmailDialog();
                } else {
                    if (onlyExample)
                        return;
                    if (currentCycle == null || currentCycle.isUpdating())
                        return;
                    showShareToEmailDialog();
                }
            }
        });
        // The picker reloads the list first; because currentCycle is still set, the answer opens
        // the select dialog instead of loading a report. Analysis requires a current cycle, other
        // types only a non-sample view.
        llReportCycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CYCLE_REPORT_TYPE_ANALYSIS.equals(reportType)) {
                    if (currentCycle == null)
                        return;
                    getAndShowReportCycles();
                } else {
                    if (onlyExample)
                        return;
                    getAndShowReportCycles();
                }
            }
        });
        llPdfTip = findViewById(R.id.ll_pdf_tip);
        llPdfTip.setVisibility(View.GONE);
        tvPdfTip = findViewById(R.id.tv_pdf_tip);

        // A reportType outside the three constants gets no title here, and the fetch below then
        // only shows the loading dialog.
        switch (reportType) {
            case CYCLE_REPORT_TYPE_ANALYSIS:
                //track cycle report entry
                CycleReportUtils.INSTANCE.viewReport();
                setTitle(getString(com.taltedex.taltedex.common.biz.R.string.common_cycle_analysis_report));
                if (!MembershipUtils.isNone())
                    setTitleStartIcon(R.drawable.ic_membership);
                break;
            case CYCLE_REPORT_TYPE_COMPARISON:
                setTitle(getString(com.taltedex.taltedex.common.biz.R.string.common_cycle_comparison_report));
                break;
            case CYCLE_REPORT_TYPE_EXPERT:
                setTitle(getString(com.taltedex.taltedex.common.biz.R.string.common_cycle_fertility_expert_report_and_plan));
                break;
        }

        // Starts the asynchronous load; the tracking below runs at once without waiting for it.
        getAndShowReportCycles();

        switch (reportType) {
            case CYCLE_REPORT_TYPE_ANALYSIS:
                TrackerUtils.trackEvent("AnalysisReport/PV");
                break;
            case CYCLE_REPORT_TYPE_COMPARISON:
                TrackerUtils.trackEvent("ComparisonReport/PV");
                break;
        }

        // V2 page view: report_type is set for the three known types and is_member is true for any
        // membership.
        CycleReportTrackV2.trackEvent2(CycleReportTrackV2.buildPageViewEvent(reportType, !MembershipUtils.isNone()));
    }

    /**
     * Gives inner listeners the activity as a Context or Activity without writing
     * CycleReportActivity.this.
     */
    private Activity getC() {
        return this;
    }

    /**
     * Builds the comparison H5 URL: "preview=true" plus each non-null cycle field and the user id.
     * For example cycles 3-5 shown as 1-3 give
     * "...gold?preview=true&cycleNumber=3&cycleEndNumber=5&displayCycleNumber=1&displayCycleEndNumber=3&userId=...";
     * without a current cycle only preview=true is sent.
     */
    private String getComparisonCycleReport() {
        StringBuilder stringBuilder = new StringBuilder();
        if (currentCycle != null) {
            addPar(stringBuilder, "cycleNumber", currentCycle.getCycleNumber());
            addPar(stringBuilder, "cycleEndNumber", currentCycle.getEndCycleNumber());
            addPar(stringBuilder, "displayCycleNumber", currentCycle.getDisplayCycleNum());
            addPar(stringBuilder, "displayCycleEndNumber", currentCycle.getDisplayEndCycleNum());
            addPar(stringBuilder, "userId", UserInfoSp.getInstance().getTaltedexUserId());
        }
        return UrlUtil.getWebViewUrl(UrlUtil.getUrl("app/pc/cycle-report/gold?" + "preview=true" + stringBuilder));
    }

    /**
     * Analysis report URL; the cycle number is -1 when there is no current cycle or it has no
     * number, as in the sample view.
     */
    private String getCycleReport() {
        return UrlUtil.getWebViewUrl(UrlUtil.getAppWebViewUrl("new-cycle-report" + String.format("?cycleNumber=%s", currentCycle != null && currentCycle.getCycleNumber() != null ? currentCycle.getCycleNumber() : -1)));
    }

    /**
     * Fetches the cycle list for reportType on an IO thread and handles it on the main thread. The
     * expert type first asks for the report status and fetches cycles only for the statuses that
     * have a report.
     */
    private void getAndShowReportCycles() {
        // One observer serves all three list requests, so whether a default cycle loads or the
        // picker opens depends only on currentCycle when the answer arrives.
        Observer<CycleReportCycles> resObserver = new HttpObserver<CycleReportCycles>() {
            @Override
            public void onServerError(String eCode, ApiErrorResponse errorResponse) {
                // A server error shows the sample view with the server's message as a toast.
                showExampleView();

                Toast.makeText(getC(), errorResponse.getMessage(), Toast.LENGTH_SHORT).show();

                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(CycleReportCycles cycleReportCycles) {
                // The dialog is dismissed and the list stored before the finishing check, so a
                // closing screen still keeps the latest list but builds no views.
                dismissLoadingDialog();

                CycleReportActivity.this.cycleReportCycles = cycleReportCycles;

                List<CycleReportCycles.ItemsDTO> dataList = cycleReportCycles.getItems();
                boolean finished = isFinishing() || isDestroyed();
                if (finished)
                    return;

                // No cycles: show the sample and choose its card in the order restore, upgrade,
                // log data.
                if (dataList.isEmpty()) {
                    showExampleView();
                    if (cycleReportCycles.isRestoreMembership()) {
                        showBottomCardRestoreNow();
                    } else if (!cycleReportCycles.isHasBenefit()) {
                        showBottomCardUpdateNow();
                    } else {
                        showBottomCardLogDataNow();
                    }
                    return;
                }
                // No cycle chosen yet: use the first item flagged curCycle, or the first item when
                // none is, and load its report. For example with items [A, B(curCycle), C], B is
                // shown.
                if (currentCycle == null) {
                    CycleReportCycles.ItemsDTO cycle = dataList.get(0);
                    for (CycleReportCycles.ItemsDTO cycleReport : dataList) {
                        if (cycleReport.curCycle) {
                            cycle = cycleReport;
                            break;
                        }
                    }
                    setCycleReportCycle(cycle);
                    getAndShowCycleReport();
                } else {
                    // A cycle is already chosen, as after a picker-row click: the equal item from
                    // the fresh list, found through ItemsDTO equality, replaces currentCycle, and
                    // the select dialog opens without loading a report.
                    int indexOf = dataList.indexOf(currentCycle);
                    currentCycle = dataList.get(indexOf);
                    setCycleReportCycle(currentCycle);
                    showReportCycleSelectDialog();
                }
            }
        };

        showLoadingDialog();
        switch (reportType) {
            case CYCLE_REPORT_TYPE_ANALYSIS:
                apiService.getAnalysisReportCycles()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resObserver);
                break;
            case CYCLE_REPORT_TYPE_COMPARISON:
                apiService.getComparisonReportCycles()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resObserver);
                break;
            case CYCLE_REPORT_TYPE_EXPERT:
                apiService.getExpertReportStatus()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpObserver<ExpertReportStatus>() {
                            @Override
                            public void onServerError(String eCode, ApiErrorResponse errorResponse) {
                                showExampleView();

                                Toast.makeText(getC(), errorResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                dismissLoadingDialog();
                            }

                            @Override
                            public void onSuccess(ExpertReportStatus expertReportStatus) {
                                CycleReportActivity.this.expertReportStatus = expertReportStatus;

                                // Expert flow: non-PLATINUM users get the real cycles only for a
                                // COMPLETED report, otherwise the sample with an upgrade card.
                                // PLATINUM users get the sample with a log-data card for NO_CYCLE,
                                // the sample with a waiting card for PENDING, and the real cycles
                                // for any other status.
                                if (!"PLATINUM".equals(expertReportStatus.getMembershipStatus())) {
                                    if ("COMPLETED".equals(expertReportStatus.getReportStatus())) {
                                        apiService.getExpertReportCycles()
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(resObserver);
                                    } else {
                                        dismissLoadingDialog();

                                        showExampleView();

                                        showBottomCardUpdateNow();
                                    }
                                } else {
                                    if ("NO_CYCLE".equals(expertReportStatus.getReportStatus())) {
                                        dismissLoadingDialog();

                                        showExampleView();
                                        showBottomCardLogDataNow();
                                    } else if ("PENDING".equals(expertReportStatus.getReportStatus())) {
                                        dismissLoadingDialog();

                                        showExampleView();

                                        // The waiting card goes under the sample, and the waiting
                                        // tip above the report is made visible.
                                        showBottomCard(R.layout.layout_cycle_report_expert_waiting);
                                        tvExpertReportWaitingTopTips.setVisibility(View.VISIBLE);
                                    } else {
                                        apiService.getExpertReportCycles()
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(resObserver);
                                    }
                                }
                            }
                        });
                break;
            default:
                break;
        }

    }

    /**
     * Loads the report for currentCycle. Analysis always opens its H5 page; comparison with h5Page
     * opens its H5 URL; the rest (comparison PDFs and expert) first checks isUpdating, then
     * requests a PDF link and shows it through the viewer page. Comparison and expert dereference
     * currentCycle, so it must be set for them.
     */
    private void getAndShowCycleReport() {
        showPDFState(currentCycle);

        if (reportType.equals(CYCLE_REPORT_TYPE_ANALYSIS)) {
            String url = getCycleReport();
            // For analysis, onlyExample is only read in onDestroy: a user without the benefit sees
            // the same page but sends no read events.
            onlyExample = !cycleReportCycles.isHasBenefit();
            loadReport(url);
            return;
        }
        if (reportType.equals(CYCLE_REPORT_TYPE_COMPARISON)) {
            // The share row is greyed when sharePdfSwitch is off, whether the report is H5 or PDF.
            pdfShareState(!currentCycle.sharePdfSwitch);
            if (currentCycle.h5Page) {
                loadReport(getComparisonCycleReport());
                return;
            }
        }

        // A cycle still being computed shows no report, only the card chosen by
        // showBottomCardWhenReportAlready and an uploading toast.
        if (currentCycle.isUpdating()) {
            llPdf.removeAllViews();
            showBottomCardWhenReportAlready();
            Toast.makeText(getC(), getString(com.taltedex.taltedex.common.biz.R.string.core_data_cycle_report_error_data_uploading), Toast.LENGTH_SHORT).show();
            return;
        }

        // Get the report link
        Observable<CycleReportLink> o1;
        // Link request per type: comparison sends the id and both cycle numbers, expert only the
        // cycle number.
        if (reportType.equals(CYCLE_REPORT_TYPE_ANALYSIS))
            o1 = apiService.getAnalysisCycleReportLink(currentCycle.getId(), currentCycle.getCycleNumber());
        else if (reportType.equals(CYCLE_REPORT_TYPE_COMPARISON))
            o1 = apiService.getComparisonCycleReportLink(currentCycle.getId(), currentCycle.getCycleNumber(), currentCycle.getEndCycleNumber());
        else
            o1 = apiService.getExpertCycleReportLink(currentCycle.getCycleNumber());

        // Cancels a link request still in flight, so its late answer cannot replace this cycle's
        // report.
        if (getAndShowCycleReportDisposable != null)
            getAndShowCycleReportDisposable.dispose();
        o1.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<CycleReportLink>() {
                    @Override
                    public void onServerError(String eCode, ApiErrorResponse errorResponse) {
                        llPdf.removeAllViews();
                        showBottomCardWhenReportAlready();

                        Toast.makeText(getC(), errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    // Keeps the handle so the next request or onDestroy can dispose it.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        getAndShowCycleReportDisposable = d;
                    }

                    @Override
                    public void onSuccess(CycleReportLink cycleReportLink) {
                        // The returned PDF URL is handed to the viewer page on API_BASE_URL as its
                        // url parameter.
                        String reportUrl = App.API_BASE_URL + "/app/web/viewer.html?url=" + cycleReportLink.getUrl();
                        loadReport(reportUrl);
                    }
                });
    }

    /**
     * Replaces all of llPdf with a new web view that takes the remaining space (weight 1), then
     * adds the card for the current membership state below it. Any previous web view or card is
     * dropped by removeAllViews.
     */
    private void loadReport(String url) {
        AppLog.d("loadReport URL: " + url);

        EHWebView ehWebView = new EHWebView(getC());
        ehWebView.loadUrl(url, false);
        llPdf.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        llPdf.addView(ehWebView, layoutParams);

        showBottomCardWhenReportAlready();

        showInviteFeedbackUI();
    }

    /**
     * Sets the share row and PDF tip for a cycle. Only analysis fills the tip: members see a
     * preparing note while the cycle updates and empty text otherwise, non-members see the
     * download tip; a null cycle only hides the tip.
     */
    private void showPDFState(CycleReportCycles.ItemsDTO cycle) {
        if (cycle == null) {
            llPdfTip.setVisibility(View.GONE);
            return;
        }
        if (reportType.equals(CYCLE_REPORT_TYPE_ANALYSIS)) {
            pdfShareState(cycle.isUpdating());
            if (cycleReportCycles.isHasBenefit()) {
                //正式会员
                tvPdfTip.setText(cycle.isUpdating() ? getString(com.taltedex.taltedex.common.biz.R.string.cycle_report_analysis_is_being_prepared) : "");
            } else {
                tvPdfTip.setText(getString(com.taltedex.taltedex.common.biz.R.string.cycle_report_analysis_download_pdf_tips));
            }
        } else {
            llPdfTip.setVisibility(View.GONE);
            tvPdfTip.setText("");
        }
    }

    /**
     * Makes cycle the current one and redraws the header: history reports hide the cycle label and
     * use 14sp, others show "Cycle N" or "Cycle N-Cycle M" at 10sp. It also clears the sample
     * overlay and resets onlyExample, so callers that want sample mode must set it afterwards.
     */
    private void setCycleReportCycle(CycleReportCycles.ItemsDTO cycle) {
        onlyExample = false;
        currentCycle = cycle;
        boolean isHisRecord = currentCycle.isHistoryReport();
        if (isHisRecord) {
            tvCycleRange.setVisibility(View.GONE);
            LinearLayout llRoot = (LinearLayout) tvDateRange.getParent();
            // Every child but the last of tvDateRange's parent is cast to TextView, so that row
            // must hold only TextViews before its final child.
            for (int i = 0; i < llRoot.getChildCount(); i++) {
                View child = llRoot.getChildAt(i);
                if (i != llRoot.getChildCount() - 1) {
                    ((TextView) child).setTextSize(14);
                }
            }
        } else {
            tvCycleRange.setVisibility(View.VISIBLE);
            LinearLayout llRoot = (LinearLayout) tvDateRange.getParent();
            for (int i = 0; i < llRoot.getChildCount(); i++) {
                View child = llRoot.getChildAt(i);
                if (i != llRoot.getChildCount() - 1) {
                    ((TextView) child).setTextSize(10);
                }
            }
            // For example display cycles 2 and 4 give "Cycle 2-Cycle 4", with common_cycle as the
            // word.
            tvCycleRange.setText(getString(com.taltedex.taltedex.common.biz.R.string.common_cycle) + " " + currentCycle.getDisplayCycleNum());
            if (currentCycle.getDisplayEndCycleNum() != null) {
                tvCycleRange.append("-" + getString(com.taltedex.taltedex.common.biz.R.string.common_cycle) + " " + currentCycle.getDisplayEndCycleNum());
            }
        }
        // Dates are joined as given, e.g. "Mar 15-Apr 15".
        tvDateRange.setText(currentCycle.getStartDate() + "-" + currentCycle.getEndDate());
        boolean isMostRecent;
        // The "most recent" label shows only for the first list item, or always when no list is
        // stored yet; history reports hide it entirely.
        if (cycleReportCycles != null && !cycleReportCycles.getItems().isEmpty()) {
            int index = cycleReportCycles.getItems().indexOf(currentCycle);
            isMostRecent = index == 0;
        } else {
            isMostRecent = true;
        }
        tvMostRecent.setVisibility(isMostRecent ? View.VISIBLE : View.INVISIBLE);
        if (currentCycle.isHistoryReport()) {
            tvMostRecent.setVisibility(View.GONE);
        }

        ((FrameLayout) llActions.getParent()).setForeground(null);
    }

    /**
     * Closes the screen with AnimationUtils.finish; no dialog is shown.
     */
    private void showInviteFeedbackDialog() {
        AnimationUtils.finish(getC());
    }

    /**
     * The back key is consumed and routed to the same close path as the toolbar button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showInviteFeedbackDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps the feedback row hidden; called after each report load, each sample view and each
     * resume.
     */
    private void showInviteFeedbackUI() {
        llReportFeedback.setVisibility(View.GONE);
    }

    /**
     * The legacy page view for analysis and comparison is sent on every resume, including returns
     * from purchase or web pages.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showInviteFeedbackUI();

        if (CYCLE_REPORT_TYPE_ANALYSIS.equals(reportType)) {
            TrackerUtils.trackEvent("AnalysisReport/PV");
        } else if (CYCLE_REPORT_TYPE_COMPARISON.equals(reportType)) {
            TrackerUtils.trackEvent("ComparisonReport/PV");
        }
    }

    /**
     * Opens the feedback page configured for the report type and records the click for that type,
     * but only when a URL is configured; an unknown type leaves it empty and does nothing.
     */
    private void feedback() {
        String feedbackUrl = "";
        switch (reportType) {
            case CYCLE_REPORT_TYPE_ANALYSIS:
                feedbackUrl = ResourceRequestUtil.getInstance().cycleAnalysisReportFeedbackUrl;
                break;
            case CYCLE_REPORT_TYPE_COMPARISON:
                feedbackUrl = ResourceRequestUtil.getInstance().cycleComparisonReportFeedbackUrl;
                break;
            case CYCLE_REPORT_TYPE_EXPERT:
                feedbackUrl = ResourceRequestUtil.getInstance().cycleExpertReportFeedbackUrl;
                break;
        }
        if (!TextUtils.isEmpty(feedbackUrl)) {
            WebViewUtil.gotoWebView(feedbackUrl, "Taltedex");
            PersonalInfoSp.getInstance().saveCycleReportFeedbackIsClick(this.reportType);
        }
    }

    /**
     * Shows the cycle picker preselected on currentCycle; a chosen cycle becomes current and its
     * report loads.
     */
    private void showReportCycleSelectDialog() {
        CycleReportSelectDialog.create(this, com.taltedex.taltedex.common.biz.R.string.common_select_a_cycle, cycleReportCycles)
                .setCurrentCycle(currentCycle)
                .setReportType(reportType)
                .setOnSelectDoneListener(new CycleReportSelectDialog.onSelectDoneListener() {
                    @Override
                    public void onDone(DialogInterface dialog, CycleReportCycles.ItemsDTO cycle) {
                        setCycleReportCycle(cycle);

                        getAndShowCycleReport();
                    }
                }).show();
    }

    /**
     * The email dialog stays open until sharing succeeds; shareToEmail dismisses it then, while a
     * failure only shows a toast.
     */
    private void showShareToEmailDialog() {
        new CycleReportSendEmailDialog(this)
                .setOnYesClickListener(new CycleReportSendEmailDialog.OnYesListener() {
                    @Override
                    public void onYes(DialogInterface dialog, String email) {
                        shareToEmail(email, dialog);
                    }
                }).show();
    }

    /**
     * Sends the current cycle's report to an email address through the endpoint for reportType.
     * currentCycle must be set, which the share-row checks ensure before the dialog opens.
     */
    private void shareToEmail(String email, DialogInterface dialog) {
        showLoadingDialog();

        CycleReportShareCommand command = new CycleReportShareCommand();
        command.setCycleNumber(currentCycle.getCycleNumber());
        command.setCycleEndNumber(currentCycle.getEndCycleNumber());
        command.setEmail(email);
        command.setId(currentCycle.getId());

        Observable<?> o1;
        if (reportType.equals(CYCLE_REPORT_TYPE_ANALYSIS))
            o1 = apiService.shareAnalysisCycleReport(command);
        else if (reportType.equals(CYCLE_REPORT_TYPE_COMPARISON))
            o1 = apiService.shareComparisonCycleReport(command);
        else
            o1 = apiService.shareExpertCycleReport(command);

        o1.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Object>() {

                    @Override
                    public void onServerError(String eCode, ApiErrorResponse errorResponse) {
                        Toast.makeText(getC(), errorResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        dismissLoadingDialog();
                    }


                    @Override
                    public void onSuccess(Object responseEntity) {
                        dialog.dismiss();

                        dismissLoadingDialog();

                        Toast.makeText(getC(), getString(com.taltedex.taltedex.common.biz.R.string.cycle_report_send_tip), Toast.LENGTH_SHORT).show();
                    }
                });

        // Tracked as soon as the request starts, whether or not it later succeeds.
        Map<String, Object> property = new HashMap<>();
        property.put("CycleReport_Version", "V1");
        TrackerUtils.trackEvent("CycleReport/PDFShare/Click", property);
    }

    /**
     * Disposes the pending link request, then records leaving; read events are sent only when a
     * real report was shown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (getAndShowCycleReportDisposable != null)
            getAndShowCycleReportDisposable.dispose();

        trackEvent("/Back");
        if (!onlyExample)
            trackPDFRead();
    }

    /**
     * Membership messages of type 1 or 2 drop the current cycle and reload, so the new list's
     * default cycle is shown; other types are ignored. reloadData and the 201 order path post type
     * 1.
     */
    @Subcriber
    public void membershipMsg(MembershipMsg membershipMsg) {
        switch (membershipMsg.type) {
            case 1:
            case 2:
                currentCycle = null;
                getAndShowReportCycles();
                break;
        }
    }

    /**
     * A finished algorithm run also drops the current cycle and reloads the list.
     */
    @Subcriber
    public void famAlgorithmFinishedMsg(FamAlgorithmFinishedMsg msg) {
        currentCycle = null;
        getAndShowReportCycles();
    }

    /**
     * Sends "PersonalizedReport/<Type>Report" plus the suffix, with push only for comparison. For
     * example "/Back" on the expert type gives "PersonalizedReport/ExpertReport/Back"; an unknown
     * type gives "PersonalizedReport/Back".
     */
    private void trackEvent(String fullEventNameSuffix) {
        String eventName;
        boolean push = true;
        switch (reportType) {
            case CYCLE_REPORT_TYPE_ANALYSIS:
                eventName = "PersonalizedReport/AnalysisReport";
                push = false;
                break;
            case CYCLE_REPORT_TYPE_COMPARISON:
                eventName = "PersonalizedReport/ComparisonReport";
                break;
            case CYCLE_REPORT_TYPE_EXPERT:
                eventName = "PersonalizedReport/ExpertReport";
                push = false;
                break;
            default:
                eventName = "PersonalizedReport";
                push = false;
                break;
        }
        eventName += fullEventNameSuffix;
        if (push)
            TrackerUtils.trackEventWithPush(eventName);
        else
            TrackerUtils.trackEvent(eventName);
    }

    /**
     * Adds the per-type read event, e.g. analysis gives "PersonalizedReport/Read/Back/CAR"; an
     * unknown type sends nothing.
     */
    private void trackReadEvent() {
        String code = "";
        switch (reportType) {
            case CYCLE_REPORT_TYPE_ANALYSIS:
                code += "/CAR";
                break;
            case CYCLE_REPORT_TYPE_COMPARISON:
                code += "/CCR";
                break;
            case CYCLE_REPORT_TYPE_EXPERT:
                code += "/ER";
                break;
        }
        if (!TextUtils.isEmpty(code)) {
            TrackerUtils.trackEvent("PersonalizedReport/Read/Back" + code);
        }
    }

    /**
     * Sends the generic read event first, then the per-type one.
     */
    private void trackPDFRead() {
        TrackerUtils.trackEvent("PersonalizedReport/Read/Back");
        trackReadEvent();
    }

    /**
     * Draws the input through a zero-saturation colour matrix into a new ARGB_8888 bitmap of the
     * same size, leaving the input untouched; bmpOriginal must be non-null.
     */
    public static Bitmap toGrayScale(Bitmap bmpOriginal) {
        int height = bmpOriginal.getHeight();
        Bitmap bmpGrayScale = Bitmap.createBitmap(bmpOriginal.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayScale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayScale;
    }

    /**
     * 请求购买按钮配置, 成功后把按钮卡片加到报告下方.
     */
    private void showSampleButton(int layoutId) {
        // The card is inflated now but added to llPdf only in onSuccess, and only when the config
        // has a main title; server errors add nothing. The request carries the discount-eligible
        // product infos when present and the "GoogleStore" platform.
        View view = LayoutInflater.from(this).inflate(layoutId, null);
        Map<String, Object> property  = new HashMap<>();
        HisOrderMembership discountEligibilityHisOrderMembership = MembershipUtils.getDiscountEligibilityHisOrderMembership();
        if (discountEligibilityHisOrderMembership != null) {
            List<HisOrderMembership.ProductInfos> productInfos = discountEligibilityHisOrderMembership.productInfos;
            if (productInfos != null) {
                property.put("productInfos", productInfos);
            }
        }
        property.put("platform", "GoogleStore");
        HttpObserver<SampleButton> sampleButtonBaseResponseHttpObserver = new HttpObserver<SampleButton>() {
            @Override
            public void onServerError(String s, ApiErrorResponse error) {

            }

            @Override
            public void onSuccess(SampleButton data) {
                // A null config or a null main title leaves the card out; an empty title keeps the
                // layout's default text but the card is still added.
                if (data != null) {
                    if (data.getButtonMainTitle() != null) {
                        if (!TextUtils.isEmpty(data.getButtonMainTitle())) {
                            TextView tvMainTitle = view.findViewById(R.id.tv_main_title);
                            tvMainTitle.setText(data.getButtonMainTitle());
                        }
                        // A subtitle makes its line visible and sets the button's vertical padding
                        // to 8 px.
                        if (!TextUtils.isEmpty(data.getButtonSubTitle())) {
                            TextView tvSubTitle = view.findViewById(R.id.tv_sub_title);
                            tvSubTitle.setText(data.getButtonSubTitle());
                            tvSubTitle.setVisibility(View.VISIBLE);
                            View btnReport = view.findViewById(R.id.btn_report);
                            btnReport.setPaddingRelative(0, 8, 0, 8);
                        }
                    } else {
                        return;
                    }

                    // dataMap, with the config id, is built once per answer and sent with the
                    // legacy view below and with every click.
                    Map dataMap = TrackCommonUtils.INSTANCE.getFMAndCommonDataMap();
                    dataMap.put(TrackerUtils.CONFIG_ID, data.id);

                    View button = view.findViewById(R.id.btn_report);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Legacy upgrade events exist only for analysis and comparison; the V2
                            // click event below is sent for every type.
                            switch (reportType) {
                                case CYCLE_REPORT_TYPE_ANALYSIS:
                                    TrackerUtils.trackEvent("AnalysisReport/Upgrade");
                                    break;
                                case CYCLE_REPORT_TYPE_COMPARISON:
                                    TrackerUtils.trackEvent("ComparisonReport/Upgrade");
                                    break;
                            }
                            CycleReportTrackV2.trackEvent2(CycleReportTrackV2.buildButtonClickEvent(data.id, data.getProductId(), data.jumpLink));
                            // Anonymous users get the create-account dialog instead of a purchase,
                            // and the return skips the legacy click event at the end.
                            if (MemData.isAnonymousSignIn()) {
                                HashMap<String, Object> property = new HashMap<>();
                                property.put("ACCOUNT_TYPE", "membershipSignUp");
                                DialogUtils.createAccountDialog(getC(), property);
                                return;
                            } else {
                                // Three routes: a product with an appAccountToken posts a
                                // PayRequestEvent at once with no order id; a product without one
                                // first creates an order through payAdd; no product but a jumpLink
                                // hands the link to EventHelp.
                                if (!TextUtils.isEmpty(data.getProductId())) {
                                    showLoadingDialog();
                                    Map<String,Object> extraMap = new HashMap<>();
                                    extraMap.put("type", data.getMemberType());
                                    extraMap.put("productId", data.getProductId());
                                    extraMap.put("platform", "GoogleStore");
                                    StorefrontCountryStore.fillOrderParams(extraMap);
                                    Map<String, Object> cycleReportPurchaseTracking = new HashMap<>();
                                    cycleReportPurchaseTracking.put("scenario_name", "Cycle Report");
                                    cycleReportPurchaseTracking.put("page_name", "Cycle Report");
                                    cycleReportPurchaseTracking.put("module_name", "Cycle Report");
                                    cycleReportPurchaseTracking.put("element_name", "Membership Purchase Button");
                                    cycleReportPurchaseTracking.put("config_id", data.id);
                                    // Direct route: a purchase with no server order is tracked
                                    // first, and its returned id is attached both as
                                    // purchaseAttemptId in purchaseContext and in the V2 purchase
                                    // params.
                                    if (!TextUtils.isEmpty(data.getAppAccountToken())) {
                                        String cycleReportPurchaseTrackingId =
                                                OrderCreationTrackUtils.trackNoOrderCreationRequested(
                                                        data.getProductId(),
                                                        "GoogleStore",
                                                        cycleReportPurchaseTracking);
                                        Map<String, Object> cycleReportPurchaseTrackingProperties = new HashMap<>();
                                        cycleReportPurchaseTrackingProperties.put("entrySource", "Cycle Report");
                                        cycleReportPurchaseTrackingProperties.put("purchaseAttemptId", cycleReportPurchaseTrackingId);
                                        CycleReportNoOrderAttribution.addTrackingData(
                                                cycleReportPurchaseTrackingProperties,
                                                OrderTrackManager.getInstance().getFMValue(),
                                                OrderTrackManager.getInstance().getTracksMap());
                                        PayRequestEvent payRequestEvent = new PayRequestEvent(
                                                null,
                                                data.getProductId());
                                        payRequestEvent.putExtra(cycleReportPurchaseTracking);
                                        payRequestEvent.put("configId", data.id);
                                        payRequestEvent.put("purchaseContext", cycleReportPurchaseTrackingProperties);
                                        payRequestEvent.putExtra(CycleReportTrackV2.buildPurchaseParams(data.getProductId(), cycleReportPurchaseTrackingId, reportType));
                                        // reload data callback
                                        payRequestEvent.googlePayCallback = responseEvent -> reloadData(responseEvent);
                                        if (CYCLE_REPORT_TYPE_ANALYSIS.equals(reportType)) {
                                            payRequestEvent.setCycleReportCompleteEvent("AnalysisReport/Checkout/Complete");
                                        } else if (CYCLE_REPORT_TYPE_COMPARISON.equals(reportType)) {
                                            payRequestEvent.setCycleReportCompleteEvent("ComparisonReport/Checkout/Complete");
                                        }
                                        // No network call happens on this route, so the loading
                                        // dialog opened above is closed just before posting.
                                        dismissLoadingDialog();
                                        EventBus.getDefault().post(payRequestEvent);
                                    } else {
                                        // Order route: the order carries extraMap (type, product,
                                        // platform and storefront fields) and the base64 track
                                        // data. getPurchaseAttemptId later reads
                                        // "purchase_attempt_id" from extraMap, giving null when it
                                        // is absent.
                                        OrderCreationTrackUtils.prepareRequested(extraMap, cycleReportPurchaseTracking);
                                        // 下单
                                        ServerApi.execute(
                                                ServerApi.apiService().payAdd(
                                                        extraMap,
                                                        OrderTrackManager.getInstance().getTracksBase64()
                                                ),
                                                new EmptyObserver<RespPayAdd>() {
                                                    @Override
                                                    public void onServerError(String eCode, ApiErrorResponse errorResponse) {
                                                        dismissLoadingDialog();
                                                        super.onServerError(eCode, errorResponse);
                                                    }

                                                    @Override
                                                    public void onSuccess(RespPayAdd respPayAdd) {
                                                        super.onSuccess(respPayAdd);
                                                        // A null answer only closes the loading dialog.
                                                        if (respPayAdd == null) {
                                                            dismissLoadingDialog();
                                                            return;
                                                        }
                                                        // A 201 code shows an error toast and refreshes
                                                        // membership, which reloads the cycles with the
                                                        // default cycle. After 1500 ms it opens My Membership.
                                                        // The loading dialog stays up for those 1.5 s.
                                                        if (respPayAdd.code == 201) {
                                                            Toast.makeText(getC(), getC().getResources().getString(com.taltedex.taltedex.common.biz.R.string.member_pay_error_tip) , Toast.LENGTH_SHORT).show();
                                                            currentCycle = null;
                                                            EventBus.getDefault().post(new MembershipMsg(1));
                                                            Handler handler = new Handler();
                                                            handler.postDelayed(() -> {
                                                                dismissLoadingDialog();
                                                                MembershipUtils.gotoMyMembershipPage(getC());
                                                            },  1500);
                                                        } else {
                                                            dismissLoadingDialog();
                                                            // The order id, product and offer fields from the
                                                            // answer go on the PayRequestEvent together with the
                                                            // tracking maps and the reload callback, and the
                                                            // event is posted on the EventBus.
                                                            PayRequestEvent event = new PayRequestEvent(respPayAdd.id, data.getProductId());
                                                            event.putExtra(cycleReportPurchaseTracking);
                                                            event.put("configId", data.id);
                                                            event.putExtra(CycleReportTrackV2.buildPurchaseParams(data.getProductId(), CycleReportTrackV2.getPurchaseAttemptId(extraMap), reportType));
                                                            event.targetOfferId = respPayAdd.targetOfferId;
                                                            event.targetBasePlanId = respPayAdd.targetBasePlanId;
                                                            event.purchasePlanType = respPayAdd.purchasePlanType;
                                                            // reload data callback
                                                            event.googlePayCallback = responseEvent -> reloadData(responseEvent);
                                                            if (CYCLE_REPORT_TYPE_ANALYSIS.equals(reportType)) {
                                                                event.setCycleReportCompleteEvent("AnalysisReport/Checkout/Complete");
                                                            } else if (CYCLE_REPORT_TYPE_COMPARISON.equals(reportType)) {
                                                                event.setCycleReportCompleteEvent("ComparisonReport/Checkout/Complete");
                                                            }
                                                            EventBus.getDefault().post(event);
                                                        }
                                                    }
                                                }
                                        );
                                    }
                                } else if (!TextUtils.isEmpty(data.jumpLink)) {
                                    EventHelp eventHelp = new EventHelp();
                                    String jumpType = data.linkType;
                                    String jumpUrl = data.jumpLink;
                                    eventHelp.onTypeClick(jumpType, jumpUrl, getC());
                                }
                            }
                            TrackerUtils.trackEvent("Nonmember/Subscribe/Click", dataMap);
                        }
                    });
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    // Each successful answer appends a card to llPdf; the legacy view below is
                    // sent every time, while the V2 view event is sent once per activity.
                    llPdf.addView(view, layoutParams);

                    TrackerUtils.trackEvent("Nonmember/Subscribe/PV", dataMap);
                    if (!purchaseButtonViewTracked) {
                        purchaseButtonViewTracked = true;
                        CycleReportTrackV2.trackEvent2(CycleReportTrackV2.buildButtonViewEvent(data.id, data.factor));
                    }
                }
            }
        };
        // The request runs on IO and is delivered on the main thread, where the card's views are
        // changed and added.
        apiService.getSampleButton(property).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(sampleButtonBaseResponseHttpObserver);
    }

    /**
     * CycleReport 自有 V2 埋点: 构建页面浏览、购买按钮曝光和点击事件, 并通过 {@link TrackerUtilsV2} 上报.
     */
    static final class CycleReportTrackV2 {

        /**
         * 底层上报出口, 生产环境由 {@link #tracker} 接到 {@link TrackerUtilsV2#trackEventByAction}.
         */
        interface Exit {
            /**
             * Receives the event name, the common fields and the business fields, the same three
             * values that Event holds.
             */
            void track(String eventName, CommonEventProperty commonEventProperty, Map<String, Object> event);
        }

        /**
         * 埋点请求封装对象, 记录真正要上报的事件名、公共字段和业务字段.
         */
        static final class Event {
            final String name;
            final CommonEventProperty property;
            final Map properties;

            Event(String name, CommonEventProperty property, Map properties) {
                this.name = name;
                this.property = property;
                this.properties = properties;
            }
        }

        /**
         * 生产出口: 直接接 V2 action 接口.
         */
        static final Exit tracker = TrackerUtilsV2.INSTANCE::trackEventByAction;

        /**
         * No instances; every member is static.
         */
        private CycleReportTrackV2() {
        }

        /**
         * 通过生产出口上报事件, event 为 null 时不上报.
         */
        static void trackEvent2(Event event) {
            trackEventWith(event, tracker);
        }

        /** 通过指定的 Exit 上报事件. */
        static void trackEventWith(Event event, Exit exit) {
            if (event == null) return;
            // 兜住所有异常, 上报失败只记日志.
            try {
                // The fields go to the exit as built; nothing is checked or changed here.
                exit.track(event.name, event.property, event.properties);
            } catch (Exception e) {
                AppLog.e("CycleReport V2 " + event.name + " 上报失败（已吞掉）: " + e);
            }
        }

        /**
         * Click event "membership_purchase_button_clicked": button coordinates marked as click,
         * plus report_version V1 and button_action Purchase or JumpPage, which is left out when
         * neither a product nor a link is set.
         */
        static Event buildButtonClickEvent(String purchaseTrackConfigId, String productId, String jumpLink) {
            CommonEventProperty property = purchaseButtonCoordinates(purchaseTrackConfigId).isClick().build();
            Map<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("report_version", "V1");
            putIfNotEmpty(eventProperties, "button_action", getButtonAction(productId, jumpLink));
            return new Event("membership_purchase_button_clicked", property, eventProperties);
        }

        /**
         * View event "membership_purchase_button_viewed": the same coordinates marked as PV;
         * button_factor is added only when non-empty.
         */
        static Event buildButtonViewEvent(String purchaseTrackConfigId, String buttonFactor) {
            CommonEventProperty property = purchaseButtonCoordinates(purchaseTrackConfigId).isPV().build();
            Map<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("report_version", "V1");
            putIfNotEmpty(eventProperties, "button_factor", buttonFactor);
            return new Event("membership_purchase_button_viewed", property, eventProperties);
        }

        /**
         * Page-view event with scenario and page but no module or element; is_member is always
         * present, while report_type is left out for an unknown type.
         */
        static Event buildPageViewEvent(String reportType, boolean isMember) {
            CommonEventProperty property = CommonEventProperty.builder()
                    .scenarioName("Cycle Report")
                    .pageName("Cycle Report")
                    .isPV()
                    .build();
            Map<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("report_version", "V1");
            putIfNotEmpty(eventProperties, "report_type", viewedReportType(reportType));
            eventProperties.put("is_member", isMember);
            return new Event("page_viewed", property, eventProperties);
        }

        /**
         * Purchase parameters merged into a PayRequestEvent. Each key is set only for a non-empty
         * value, and report_type only for analysis or comparison, so expert purchases carry none.
         * For example ("p1", null, "Comparison") gives {product_id=p1, report_type=Comparison}.
         */
        static Map buildPurchaseParams(String productId, String purchaseAttemptId, String reportType) {
            Map<String, Object> params = new HashMap<>();
            putIfNotEmpty(params, "product_id", productId);
            putIfNotEmpty(params, "purchase_attempt_id", purchaseAttemptId);
            putIfNotEmpty(params, "report_type", purchasedReportType(reportType));
            return params;
        }

        /**
         * Shared builder for both button events; config type and id are added only when a config
         * id is present.
         */
        private static CommonEventProperty.Builder purchaseButtonCoordinates(String purchaseTrackConfigId) {
            CommonEventProperty.Builder builder = CommonEventProperty.builder()
                    .scenarioName("Cycle Report")
                    .pageName("Cycle Report")
                    .moduleName("Cycle Report")
                    .elementName("Membership Purchase Button");
            if (!isEmpty(purchaseTrackConfigId)) {
                builder.configType("Membership button Manager").configId(purchaseTrackConfigId);
            }
            return builder;
        }

        /**
         * Analysis and comparison map to themselves, anything else to null.
         */
        private static String purchasedReportType(String reportType) {
            if (CYCLE_REPORT_TYPE_ANALYSIS.equals(reportType) || CYCLE_REPORT_TYPE_COMPARISON.equals(reportType)) {
                return reportType;
            }
            return null;
        }

        /**
         * Same as purchasedReportType, but Expert is kept as well.
         */
        private static String viewedReportType(String reportType) {
            if (CYCLE_REPORT_TYPE_EXPERT.equals(reportType)) {
                return reportType;
            }
            return purchasedReportType(reportType);
        }

        /**
         * A product id wins over a jump link, the same order the click handler uses to choose its
         * route.
         */
        private static String getButtonAction(String productId, String jumpLink) {
            if (!isEmpty(productId)) {
                return "Purchase";
            }
            if (!isEmpty(jumpLink)) {
                return "JumpPage";
            }
            return null;
        }

        private static boolean isEmpty(String value) {
            return value == null || value.isEmpty();
        }

        /**
         * Null or empty values are left out instead of being sent as blank strings.
         */
        private static void putIfNotEmpty(Map<String, Object> map, String key, String value) {
            if (!isEmpty(value)) {
                map.put(key, value);
            }
        }

        /**
         * Reads "purchase_attempt_id" as a string; a null map or a missing key gives null, which
         * putIfNotEmpty then leaves out of the purchase params.
         */
        private static String getPurchaseAttemptId(Map source) {
            if (source == null) return null;
            Object purchaseAttemptId = source.get("purchase_attempt_id");
            return purchaseAttemptId == null ? null : String.valueOf(purchaseAttemptId);
        }
    }

}
