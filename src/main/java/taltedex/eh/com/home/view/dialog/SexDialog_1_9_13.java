/*
 * Shows a bottom-sheet dialog with two tabs, one for logging intercourse through ViewHolderLogSex1
 * and one for insemination through ViewHolderAidedInsemination1. Both pages are inflated into one
 * container, and only the selected one is shown. The constructor wires the views, picks the
 * starting tab and requests a banner; builder() then creates the ControlDialog, which show,
 * dismiss and setCanceledOnTouchOutside need. The sex save path runs a cycle check before it calls
 * onSave and saveMode(true). The insemination save path posts the model to the server and, on
 * success, broadcasts a change event, calls saveMode(false) and closes. The saveSex flag decides
 * which save button shows, whether the banner appears and when the tab-view event is tracked.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.dialog.WebViewTransDialog;
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationId;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationModel;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.widget.ViewHolderAidedInsemination1;
import taltedex.eh.com.home.widget.ViewHolderLogSex1;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.InseminationDataChangedEvent;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 同房记录弹窗
 */
public class SexDialog_1_9_13 {
    private static final String TAB_NAME_INSEMINATION = "Insemination";
    private final View contentView;
    TextView tabSex;
    TextView tabInsemination;
    FrameLayout tabViewContainer;
    ImageView cancelBtn;
    TextView saveBtn;
    TextView saveInseminationBtn;
    private final ViewHolderLogSex1 mViewHolderLogSex;
    private Activity context;
    private ControlDialog dialog;
    /**
     * True while the sex tab is selected; set only by selectTab and read by setSexBanner and show.
     */
    private boolean saveSex;
    /**
     * Kept so setSexBanner can run again on each tab switch; stays null until the banner query
     * succeeds.
     */
    private CalendarBannerResp sexBannerResponse;
    private final ViewHolderAidedInsemination1 viewHolderAidedInsemination;
    /**
     * Still null when the constructor passes it to initViews; it is replaced only when
     * getInseminationCycle succeeds.
     */
    private InseminationModel model;
    private final Date date;
    private OnSaveClickListener onSaveListener;
    private LinearLayout knowIUI;
    private LoadingDialog loadingDialog;
    // Log Sex Insemination 页签 module_viewed 埋点（V2）
    private String entrySource;
    /**
     * Makes the module_viewed event fire at most once per dialog instance.
     */
    private boolean inseminationTabViewedTracked;

    public SexDialog_1_9_13(Activity context, int hadSex, Date date, boolean isSaveSex) {
        this.context = context;
        this.date = date;
        loadingDialog = new LoadingDialog(context);
        // Locale.US keeps the digits ASCII whatever the device locale, because this string is sent
        // to the server and to the view holder.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        contentView = LayoutInflater.from(context).inflate(AppResources.layout.home_dialog_sex_1_9_13, null);
        tabSex = contentView.findViewById(AppResources.id.tab_sex);
        tabInsemination = contentView.findViewById(AppResources.id.tab_insemination);
        tabViewContainer = contentView.findViewById(AppResources.id.tabViewContainer);
        cancelBtn = contentView.findViewById(AppResources.id.cancel);
        saveBtn = contentView.findViewById(AppResources.id.save);
        knowIUI = contentView.findViewById(AppResources.id.knowIUI);
        knowIUI.setOnClickListener(view -> {
            TrackerUtils.trackEvent("Home/Insemination/EduBanner/Click");
            WebViewUtil.goNewCDNWebView(context, "blog/details?id=578073033163513856");
        });
        tabSex.setOnClickListener(v -> {
            selectTab(true);
        });

        tabInsemination.setOnClickListener(v -> {
            selectTab(false);
        });
        cancelBtn.setOnClickListener(v -> onViewClicked(v));

        View sex = LayoutInflater.from(context).inflate(taltedex.eh.com.home.AppResources.layout.home_layout_daily_log_sex1, tabViewContainer, false);
        // Both pages start INVISIBLE; selectTab then makes the chosen page VISIBLE and the other
        // GONE.
        sex.setVisibility(View.INVISIBLE);
        tabViewContainer.addView(sex);

        mViewHolderLogSex = new ViewHolderLogSex1(sex);
        mViewHolderLogSex.setRootView(sex);

        mViewHolderLogSex.initViews(hadSex);

        viewHolderAidedInsemination = new ViewHolderAidedInsemination1(context, taltedex.eh.com.home.AppResources.layout.home_layout_daily_log_aided_insemination_dialog1, true, false, format.format(date));
        View root = viewHolderAidedInsemination.getItemView();
        root.setVisibility(View.INVISIBLE);
        tabViewContainer.addView(root);

        viewHolderAidedInsemination.initViews(date, model);

        saveInseminationBtn = contentView.findViewById(AppResources.id.saveInsemination);
        // The loading dialog is dismissed in either server callback of
        // addOrUpdateInseminationCycle. The holder's saveInsemination runs before its model is
        // read.
        saveInseminationBtn.setOnClickListener(v -> {
            loadingDialog.show();
            viewHolderAidedInsemination.saveInsemination();
            addOrUpdateInseminationCycle(viewHolderAidedInsemination.getInseminationModel(), format.format(date));
        });
        // This runs before builder(), so dialog is still null and the insemination view event is
        // left for show().
        selectTab(isSaveSex);
        querySexBanner();
    }

    /**
     * Stamps the model with the yyyy-MM-dd date, then sends it. A success with a null response
     * only dismisses the loading dialog and keeps this dialog open; server errors are logged.
     */
    private void addOrUpdateInseminationCycle(InseminationModel model, String date) {
        if (model == null) {
            return;
        }
        model.setTime(date);
        ServerApi.addOrUpdate(new HttpObserver<InseminationId>() {
            @Override
            public void onServerError(String message, ApiErrorResponse response) {
                loadingDialog.dismiss();
                AppLog.i("保存失败：" + response.getMessage());
            }

            @Override
            public void onSuccess(InseminationId response) {
                loadingDialog.dismiss();
                if (response != null) {
                    EventBus.getDefault().post(new InseminationDataChangedEvent("INSEMINATION_LOG"));
                    AppLog.i("保存成功");
                    if (onSaveListener != null) {
                        onSaveListener.saveMode(false);
                    }
                    showSavedToAccountIconToast();
                    dismiss();
                }
            }
        }, model);
    }

    /**
     * Asynchronous; on a non-null result the stored model is replaced and the holder refreshed,
     * and errors are only logged.
     */
    private void getInseminationCycle(String date) {
        ServerApi.getInsemination(new HttpObserver<InseminationModel>() {
            @Override
            public void onServerError(String message, ApiErrorResponse response) {
                AppLog.i("获取受精记录失败：" + response.getMessage());
            }

            @Override
            public void onSuccess(InseminationModel inseminationModel) {
                if (inseminationModel != null) {
                    model = inseminationModel;
                    viewHolderAidedInsemination.changeInsemination(model);
                }
            }
        }, date);
    }

    /**
     * On success the response is stored and setSexBanner runs, which shows the banner only if the
     * sex tab is active.
     */
    private void querySexBanner() {
        //查询同房记录banner
        MembershipUtils.queryBannerPageLink("HomepageLogSex", new EmptyObserver<CalendarBannerResp>() {
            @Override
            public void onServerError(String message, ApiErrorResponse response) {
                super.onServerError(message, response);
            }

            @Override
            public void onSuccess(CalendarBannerResp response) {
                super.onSuccess(response);
                sexBannerResponse = response;
                setSexBanner();
            }
        });
    }

    /**
     * flag true selects the sex tab and false the insemination tab. Each branch shows its own page
     * and save button; the knowIUI entry appears only on the insemination tab. On the sex tab, the
     * LogSexItemsMovedDialog check is posted so it runs after the page is laid out.
     */
    private void selectTab(boolean flag) {
        tabSex.setSelected(flag);
        tabInsemination.setSelected(!flag);
        saveSex = flag;
        if (flag) {
            TrackerUtils.trackEvent("b238efb17b9a23aec79e2efe8eefabbc851cd95cc5656a");
            mViewHolderLogSex.getItemView().setVisibility(View.VISIBLE);

            saveBtn.setVisibility(View.VISIBLE);
            saveInseminationBtn.setVisibility(View.GONE);

            knowIUI.setVisibility(View.GONE);
            viewHolderAidedInsemination.getItemView().setVisibility(View.GONE);

            mViewHolderLogSex.getItemView().post(() -> new LogSexItemsMovedDialog(context, true).showIfNeed());
        } else {
            TrackerUtils.trackEvent("c20249ccee963a09aebf3707ba5ec00e7de19db8a1274d");
            viewHolderAidedInsemination.getItemView().setVisibility(View.VISIBLE);

            saveInseminationBtn.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.GONE);

            knowIUI.setVisibility(View.VISIBLE);
            mViewHolderLogSex.getItemView().setVisibility(View.GONE);

            // 用户点击到 Insemination 页签，触发 module_viewed（避免重复触发）
            TrackerUtils.trackEvent("Home/Insemination/PV");
            if (dialog != null && dialog.isShowing()) {
                trackInseminationTabViewed();
            }
        }
        // Bolds the selected tab's label and sets the other to normal.
        tabSex.setTypeface(Typeface.defaultFromStyle(flag ? Typeface.BOLD : Typeface.NORMAL));
        tabInsemination.setTypeface(Typeface.defaultFromStyle(!flag ? Typeface.BOLD : Typeface.NORMAL));
        // Refreshed here because the banner's visibility depends on saveSex.
        setSexBanner();
    }

    private void setSexBanner() {
        // 设置同房记录Banner
        View clBanner = contentView.findViewById(AppResources.id.cl_banner);
        // Hidden on the insemination tab, before the query returns, or when the picture has no
        // content URL.
        if (!saveSex || sexBannerResponse == null || sexBannerResponse.picture == null || TextUtils.isEmpty(sexBannerResponse.picture.content)) {
            clBanner.setVisibility(View.GONE);
            return;
        }
        clBanner.setVisibility(View.VISIBLE);
        CalendarBannerResp.PictureBean picture = sexBannerResponse.picture;
        // 更新banner
        String ratio;
        // Both sizes are needed to build the ratio; for example, width "750" and height "300" give
        // "750:300" for the ConstraintLayout dimensionRatio.
        if (!TextUtils.isEmpty(picture.height) && !TextUtils.isEmpty(picture.width)) {
            ratio = String.format("%s:%s", picture.width, picture.height);
        } else {
            // 兜底比例 1125:216
            ratio = "1125:216";
        }
        AppLog.d("radio: " + ratio);
        ImageView ivBanner = contentView.findViewById(AppResources.id.iv_banner);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBanner.getLayoutParams();
        // The layout params are only reassigned when the ratio changes, which avoids a redundant
        // relayout on repeated tab switches.
        if (!TextUtils.equals(ratio, layoutParams.dimensionRatio)) {
            layoutParams.dimensionRatio = ratio;
            ivBanner.setLayoutParams(layoutParams);
        }
        GlideHelper.loadIntoView(context, picture.content, ivBanner, com.taltedex.taltedex.common.biz.AppResources.drawable.bg_banner_placeholder);
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole banner response is handed to EventHelp, which decides what the click
                // does.
                new EventHelp().bannerClick(sexBannerResponse, context);
            }
        });
    }

    /**
     * Must be called after the constructor and before show(); the content width is set to the
     * screen width once setContentView has attached it.
     */
    public SexDialog_1_9_13 builder() {

        dialog = new ControlDialog(context, AppResources.style.homeBottomDialog);
        dialog.setContentView(contentView);

        ViewGroup.LayoutParams contentViewLp = contentView.getLayoutParams();
        contentViewLp.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(contentViewLp);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(AppResources.style.homeBottomDialog_Animation);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * The constructor routes the cancel button here, and cancel dismisses the dialog. The iv_qa
     * branch opens the help page in a WebViewTransDialog only when a context is present.
     */
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == AppResources.id.cancel) {
            dismiss();
        } else if (id == AppResources.id.iv_qa) {
            if (context != null) {
                new WebViewTransDialog(context).setNoBack(true).setUrl(UrlUtil.getAppWebViewUrl("popup/daily-log/intercourse")).builder().show();
            }
        }
    }

    public SexDialog_1_9_13 setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public SexDialog_1_9_13 setEntrySource(String entrySource) {
        this.entrySource = entrySource;
        return this;
    }

    /**
     * Starts an asynchronous fetch for this date; the insemination page is updated later in
     * getInseminationCycle, not before this returns.
     */
    public SexDialog_1_9_13 setInseminationModel(Date date) {
        // get aided cycle
        String time = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        getInseminationCycle(time);
        return this;
    }


    /**
     * The listener is also stored so the insemination save path can call saveMode(false). Save
     * runs checkFastPassTip with the record date in milliseconds; only a true callback reports the
     * sex flag, calls saveMode(true) and dismisses, and false leaves the dialog open.
     */
    public SexDialog_1_9_13 setOnSave(final OnSaveClickListener listener) {
        this.onSaveListener = listener;
        saveBtn.setOnClickListener(v ->
                NineCycleWarningUtil.getInstance()
                        .checkFastPassTip(context, date.getTime(), aBoolean -> {
                            if (aBoolean) {
                                listener.onSave(mViewHolderLogSex.getSexFlag());
                                onSaveListener.saveMode(true);
                                dismiss();
                            }
                        }));
        return this;
    }

    /**
     * When the dialog opens on the insemination tab, selectTab ran while the dialog was null, so
     * the view event is sent here once the dialog is showing.
     */
    public void show() {
        dialog.show();
        // 默认直接进入 Insemination 页签（saveSex=false）时，点击埋点需等待弹窗可见后再上报
        if (!saveSex && dialog.isShowing()) {
            trackInseminationTabViewed();
        }
    }

    private void showSavedToAccountIconToast() {
        MyToastUtils.showIconToast(context.getString(com.taltedex.taltedex.common.biz.AppResources.string.profile_privacy_saved_to_your_account));
    }

    /**
     * The flag is set before the event is built, so a failure is not retried. entry_source is
     * added only when it is non-empty, and any Throwable is logged instead of reaching the dialog.
     */
    private void trackInseminationTabViewed() {
        // Log Sex Insemination 页签 module_viewed（用户点击到 Insemination 页签触发）
        try {
            if (inseminationTabViewedTracked) {
                return;
            }
            inseminationTabViewedTracked = true;

            final String moduleName = "Insemination";
            final Map<String, Object> customParam = new HashMap<>();
            customParam.put("tab_name", moduleName);
            if (!TextUtils.isEmpty(entrySource)) {
                customParam.put("entry_source", entrySource);
            }

            TrackerUtilsV2.INSTANCE.trackEventPV("module_viewed",
                    moduleName,
                    null,
                    null,
                    null,
                    customParam,
                    "Homepage",
                    "Log Sex");
        } catch (Throwable t) {
            AppLog.e("[T-317] Log Sex Insemination 页签 module_viewed 埋点异常：" + t);
        }
    }

    /**
     * onSave receives the sex tab's flag; saveMode is called with true after a sex save and with
     * false after an insemination save.
     */
    public interface OnSaveClickListener {
        void onSave(int hadSex);

        void saveMode(boolean save);
    }
}
