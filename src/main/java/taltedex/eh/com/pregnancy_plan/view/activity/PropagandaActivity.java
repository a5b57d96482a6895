/*
 * Shows a money-back guarantee introduction page whose layout depends on whether the current user
 * has joined the pregnancy plan, and routes taps to sign-up, refund checks, reports and help
 * pages. onPageCreated sets up the top bar, then initView binds the views and picks the joined or
 * not-joined layout, then the presenter is created with this activity as its view. Taps on sign-up
 * or the refund privilege show the shared loading dialog and call the presenter. The presenter
 * answers through signUpResponse or checkRefundFinish, which dismiss that dialog before
 * navigating.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import java.util.List;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.http.respModel.RefundInfo;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.pregnancy_plan.contract.PropagandaContract;
import taltedex.eh.com.pregnancy_plan.presenter.PropagandaPresenter;
import taltedex.eh.com.pregnancy_plan.utils.MyToastUtils;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * Acts as the presenter's view, receiving its results, and as the single click listener for every
 * button and privilege row.
 */
@Deprecated
public class PropagandaActivity extends TopBarBaseActivity implements View.OnClickListener, PropagandaContract.IView {

    /**
     * Sign-up, learn-more and cancel are shown only before joining; got-it is shown only after
     * joining.
     */
    private TextView tvSignUp;
    private TextView tvLearnMore;
    private TextView tvCancel;
    private TextView tvGotIt;
    private TextView tvGuaranteeExplain;
    /**
     * Its background drawable is chosen by locale in initView.
     */
    private LinearLayout llProgress;
    /**
     * Container of the five tappable privilege rows, hidden once the user has joined.
     */
    private LinearLayout llPrivilege;
    private LinearLayout llPrivilege1;
    private LinearLayout llPrivilege2;
    private LinearLayout llPrivilege3;
    private LinearLayout llPrivilege4;
    private LinearLayout llPrivilege5;
    private ImageView ivStatus;

    /**
     * Assigned at the end of onPageCreated, after initView has attached the click listeners that
     * use it.
     */
    private PropagandaContract.IPresenter propagandaPresenter;

    /**
     * Shared by the sign-up and refund requests: shown on tap, then dismissed in the matching
     * response callback and in onDestroy.
     */
    private LoadingDialog loadingDialog;

    /**
     * Binds views, registers this activity as their click listener, and adapts visibility,
     * margins, backgrounds and text to join status and locale.
     */
    private void initView() {
        ivStatus = findViewById(R.id.iv_status);
        tvSignUp = findViewById(R.id.tv_sign_up);
        tvLearnMore = findViewById(R.id.tv_learn_more);
        tvCancel = findViewById(R.id.tv_cancel);
        tvGotIt = findViewById(R.id.tv_got_it);
        tvGuaranteeExplain = findViewById(R.id.tv_guarantee_explain);
        llProgress = findViewById(R.id.ll_explain_progress);
        llPrivilege = findViewById(R.id.ll_privilege);
        llPrivilege1 = findViewById(R.id.ll_privilege1);
        llPrivilege2 = findViewById(R.id.ll_privilege2);
        llPrivilege3 = findViewById(R.id.ll_privilege3);
        llPrivilege4 = findViewById(R.id.ll_privilege4);
        llPrivilege5 = findViewById(R.id.ll_privilege5);
        tvSignUp.setOnClickListener(this);
        tvLearnMore.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvGotIt.setOnClickListener(this);
        llPrivilege1.setOnClickListener(this);
        llPrivilege2.setOnClickListener(this);
        llPrivilege3.setOnClickListener(this);
        llPrivilege4.setOnClickListener(this);
        llPrivilege5.setOnClickListener(this);
        // Join status is read for the current user id; true switches to the joined layout.
        if (PersonalInfoSp.getInstance().getJoinPregnantPlanStatus(MemData.getUserId())) {
            setToolbarColor(androidx.core.content.ContextCompat.getColor(this, R.color.pregnancy_pink_561393));
            tvSignUp.setVisibility(View.GONE);
            tvLearnMore.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvGotIt.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.bg_propaganda_guarantee_already_join);
            llPrivilege.setVisibility(View.GONE);
            // With the privilege rows gone, the explanation text gets a 25dp top margin converted
            // to pixels. The cast throws ClassCastException unless the view's parent is a
            // LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvGuaranteeExplain.getLayoutParams();
            params.topMargin = PxDxUtil.dip2px(25.0F);
            tvGuaranteeExplain.setLayoutParams(params);
        } else {
            setToolbarColor(androidx.core.content.ContextCompat.getColor(this, R.color.pregnancy_pink_561393));
            tvSignUp.setVisibility(View.VISIBLE);
            tvLearnMore.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvGotIt.setVisibility(View.GONE);
            llPrivilege.setVisibility(View.VISIBLE);
        }
        loadingDialog = new LoadingDialog(this);

        // English and any unlisted locale use the second explanation background; Spanish, Italian,
        // German and French use the first.
        if (LocaleUtil.isEnglish()) {
            llProgress.setBackgroundResource(R.drawable.bg_guarantee_explain2);
        } else if (LocaleUtil.isSpanish()) {
            llProgress.setBackgroundResource(R.drawable.bg_guarantee_explain1);
        } else if (LocaleUtil.isItalian()) {
            llProgress.setBackgroundResource(R.drawable.bg_guarantee_explain1);
        } else if (LocaleUtil.isGerman()) {
            llProgress.setBackgroundResource(R.drawable.bg_guarantee_explain1);
        } else if (LocaleUtil.isFrench()) {
            llProgress.setBackgroundResource(R.drawable.bg_guarantee_explain1);
            // French also shrinks all four buttons to 12sp, the default unit of
            // TextView.setTextSize.
            tvSignUp.setTextSize(12);
            tvLearnMore.setTextSize(12);
            tvCancel.setTextSize(12);
            tvGotIt.setTextSize(12);
        } else {
            llProgress.setBackgroundResource(R.drawable.bg_guarantee_explain2);
        }
        ((TextView)findViewById(R.id.tv_first_step)).setText("1. " + getString(AppResources.string.guarantee_introduction_ad6f1fa0));
        ((TextView)findViewById(R.id.tv_second_step)).setText("2. " + getString(AppResources.string.guarantee_introduction_la3c8161));
        ((TextView)findViewById(R.id.tv_third_step)).setText("3. " + getString(AppResources.string.guarantee_introduction_y69cf752));
    }

    //跳入页面
    public static void startActivity(Context context) {
        // Opens the page through AppUtils.tryOpenModule with an in-app route rather than an
        // explicit Intent, so the route decides which screen appears.
        AppUtils.tryOpenModule(context, "https://app.example/inapp/guaranteeMore");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_propaganda;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // Top bar setup: title at 18 text size, a back icon that closes through
        // AnimationUtils.finish, and a help menu item.
        setTitle(getResources().getString(AppResources.string.guarantee_introduction_money_back_guarantee));
        setTitleTextSize(18.0F);
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(PropagandaActivity.this);
            }
        });
        setMenu1Item(getResources().getString(taltedex.eh.com.shop2.R.string.util_button),
                taltedex.eh.com.shop2.R.drawable.nav_ic_help_white, new TopBarBaseActivity.OnClickListener() {
                    @Override
                    public void onClick() {
                        // The help item and the learn-more button open the same full-screen Q&A
                        // page, passing hasSubscribed=1 when joined and hasSubscribed=0 otherwise.
                        boolean isJoinGua = PersonalInfoSp.getInstance().getJoinPregnantPlanStatus();
                        String params = "hasSubscribed=" + (isJoinGua ? "1" : "0");
                        WebViewUtil.gotoFullScreenWebView(PropagandaActivity.this,
                                ResourceRequestUtil.getInstance().getUsableH5Path(ResourceRequestUtil.LOCAL_GUARANTEE_QA_PATH, params));
                    }
                });
        // initView must run before the presenter exists only for binding; the presenter is needed
        // only once a click arrives.
        initView();
        propagandaPresenter = new PropagandaPresenter(this, this);
    }

    @Override
    public void checkRefundFinish(int code, RefundInfo.Data refundInfo) {
        // The refund check started from the second privilege row ends here, so the dialog shown on
        // that tap is closed first.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Code 0 opens RefundActivity to start a refund. Any other code opens RefundStatusActivity
        // with the returned record.
        if (code == 0) {
            RefundActivity.startActivity(PropagandaActivity.this);
        } else {
            List<String> productInfoList = refundInfo.getProductType();
            List<String> purchasedFromList = refundInfo.getPurchasedFrom();
            List<String> trialIdList = refundInfo.getOrderIds();

            // The three lists are passed to the intent as JSON strings, e.g. product types a and b
            // become the text ["a","b"].
            Gson gson = new Gson();
            startActivity(RefundStatusActivity.newIntent(
                    PropagandaActivity.this,
                    refundInfo.getResponseDays(),
                    refundInfo.getMoney(),
                    refundInfo.getReason(),
                    refundInfo.getStatus(),
                    gson.toJson(productInfoList),
                    gson.toJson(purchasedFromList),
                    gson.toJson(trialIdList)
            ));
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Only sign-up and the refund row start presenter work and show the
        // loading dialog.
        if (view.getId() == R.id.tv_sign_up) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            propagandaPresenter.signUpPlan();
        } else if (view.getId() == R.id.tv_learn_more) {
            boolean isJoinGua = PersonalInfoSp.getInstance().getJoinPregnantPlanStatus();
            String params = "hasSubscribed=" + (isJoinGua ? "1" : "0");
            WebViewUtil.gotoFullScreenWebView(PropagandaActivity.this,
                    ResourceRequestUtil.getInstance().getUsableH5Path(ResourceRequestUtil.LOCAL_GUARANTEE_QA_PATH, params));

        } else if (view.getId() == R.id.tv_cancel) {
            // Cancel and got-it both just close the page.
            finish();
        } else if (view.getId() == R.id.tv_got_it) {
           finish();
        } else if (view.getId() == R.id.ll_privilege1) {
            FreeConsultationActivity.startActivity(PropagandaActivity.this);
        } else if (view.getId() == R.id.ll_privilege2) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            propagandaPresenter.getRefundInfo();
        } else if (view.getId() == R.id.ll_privilege3) {
            // Opens the target by router path, with extras read by the target screen.
            ARouter.getInstance().build("/pregnancyplan/AllCycleReportActivity")
                    .withString("entry_source", "fastpass")
                    .navigation();
        } else if (view.getId() == R.id.ll_privilege4) {
            PersonalAndVipActivity.startActivity(PropagandaActivity.this);
        } else if (view.getId() == R.id.ll_privilege5) {
            ARouter.getInstance().build("/pregnancyplan/CycleAnalysisActivity").withInt("chooseTabType", 1)
                    .withString("INTENT_EXTRA_FROM", "Guarantee").navigation();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void signUpResponse(boolean isSuccess, String sendType) {
        // The sign-up started by the sign-up button ends here, so its loading dialog is closed
        // first.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // On success, the page shows a toast, opens PregnancyGuaranteeActivity, and finishes so
        // back does not return to the sign-up page. On failure, it shows a network-error toast and
        // stays.
        if (isSuccess) {
            MyToastUtils.showTestToast(PropagandaActivity.this, getString(AppResources.string.guarantee_you_have_signed_up_successfully));
            PregnancyGuaranteeActivity.startActivity(PropagandaActivity.this);
            finish();
        } else {
            MyToastUtils.showTestToast(PropagandaActivity.this, getString(AppResources.string.common_connect_network_error));
        }
    }
}
