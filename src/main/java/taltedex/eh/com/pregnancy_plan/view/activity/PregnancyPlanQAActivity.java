/*
 * Shows a pregnancy-plan guarantee Q&A page with three collapsible answers, makes marked phrases
 * in six answer texts tappable, and lets the user sign up, open feedback or leave. onPageCreated
 * binds the views and styles the links through loadA1Question and getSpannableString. It also
 * picks which buttons to show from the stored join status. Sign-up sends the launching intent's
 * extras to the presenter, which answers through signUpResponse; that callback opens the guarantee
 * page, may post a free-tests event, and finishes this activity and the previous one. The terms
 * link first asks the server for published protocol versions, so mTermsOfUseUrl can be replaced
 * before the web view opens.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.SpannableTextUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.eventBusMsg.LoadGetFreeTestsEvent;
import taltedex.eh.com.datalibrary.http.postreq.PregnancyPlanSubscribeReq;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.pregnancy_plan.contract.PregnancyPlanQAContract;
import taltedex.eh.com.pregnancy_plan.presenter.PregnancyPlanQAPresenter;
import taltedex.eh.com.pregnancy_plan.utils.MyToastUtils;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

/**
 * startActivity builds this same path string, so the two must change together.
 */
@Route(path = "/pregnancyplan/PregnancyPlanQAActivity")
public class PregnancyPlanQAActivity extends TopBarBaseActivity implements View.OnClickListener, PregnancyPlanQAContract.IView {

    private RelativeLayout rlQ1;
    private View layA1Content;
    private ImageView ivOpenQ1;
    private TextView tvLink1;
    private TextView tvLink2;
    private TextView tvLink3;
    private TextView tvLink4;
    private RelativeLayout rlQ2;
    private View layA2Content;
    private ImageView ivOpenQ2;
    private TextView tvLink5;
    private TextView tvLink6;
    private RelativeLayout rlQ3;
    private View layA3Content;
    private ImageView ivOpenQ3;
    private TextView tvSignUp;
    private TextView tvFeedBack;
    private TextView tvCancel;
    /**
     * onClick flips each flag and derives both the arrow icon and the answer's visibility from it,
     * so the first tap on Q1 collapses it, while the first tap on Q2 or Q3 expands it.
     */
    private boolean isA1Show=true;
    private boolean isA2Show=false;
    private boolean isA3Show=false;
    /**
     * link1, link2 and link6 are relative paths handed to goLocalWebView, while link4 and link5
     * are absolute URLs opened outside the app through gotoBrowser.
     */
    private  String link1 = "blog/details?id=614896562366160896";
    private String link2 = "blog/details?id=378643755981344768";
    /**
     * This is the default terms URL. getAgreementUrl may overwrite it with the server's
     * terms-of-service URL, and the value that is current at the time is opened even when the
     * request fails.
     */
    private String mTermsOfUseUrl = "https://app.example/pages/terms-of-service";
    private String link4 = "https://pubmed.ncbi.nlm.nih.gov/31483187/";
    private String link5 = "https://www.nejm.org/doi/full/10.1056/NEJM199512073332301";
    private String link6 =  "blog/details?id=378654716872101888";
    /**
     * Shown before the sign-up request and dismissed in signUpResponse and in onDestroy.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created at the end of onPageCreated with this activity as its view; the sign-up click calls
     * it.
     */
    private PregnancyPlanQAContract.IPresenter presenter;

    /**
     * Navigates by router path rather than by an explicit Intent and adds no extras of its own.
     */
    public static void startActivity(Context context)
    {
        ARouter.getInstance()
                .build("/pregnancyplan/PregnancyPlanQAActivity")
                .navigation();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_pregnancy_question_answer;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.guarantee_introduction_money_back_guarantee));
        setTitleTextSize(18.0f);
        setToolbarColor(ContextCompat.getColor(this, R.color.pregnancy_colorPrimary));
        // The back arrow closes the page through AnimationUtils, while the cancel button calls
        // plain finish.
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, new OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(PregnancyPlanQAActivity.this);
            }
        });

        rlQ1= findViewById(R.id.rl_q1);
        layA1Content= findViewById(R.id.lay_a1_content);
        ivOpenQ1= findViewById(R.id.iv_open_q1);
        tvLink1= findViewById(R.id.tv_link1);
        tvLink2= findViewById(R.id.tv_link2);
        tvLink3= findViewById(R.id.tv_link3);
        tvLink4= findViewById(R.id.tv_link4);
        rlQ2= findViewById(R.id.rl_q2);
        layA2Content= findViewById(R.id.lay_a2_content);
        ivOpenQ2= findViewById(R.id.iv_open_q2);
        tvLink5= findViewById(R.id.tv_link5);
        tvLink6= findViewById(R.id.tv_link6);
        rlQ3= findViewById(R.id.rl_q3);
        layA3Content= findViewById(R.id.lay_a3_content);
        ivOpenQ3= findViewById(R.id.iv_open_q3);
        tvSignUp= findViewById(R.id.tv_sign_up);
        tvFeedBack= findViewById(R.id.tv_ask);
        tvCancel= findViewById(R.id.tv_cancel);

        rlQ1.setOnClickListener(this);
        rlQ2.setOnClickListener(this);
        rlQ3.setOnClickListener(this);
        tvSignUp.setOnClickListener(this);
        tvFeedBack.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // This must run after tvLink1 to tvLink6 are bound, because it reads their layout text.
        loadA1Question();
        // Users who have already joined see only the feedback button; everyone else sees sign-up,
        // feedback and cancel.
        boolean pregnantPlanStatus = PersonalInfoSp.getInstance().getJoinPregnantPlanStatus(MemData.getUserId());
        if (pregnantPlanStatus) {
            tvSignUp.setVisibility(View.GONE);
            tvFeedBack.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
        }else{
            tvSignUp.setVisibility(View.VISIBLE);
            tvFeedBack.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        }

        loadingDialog = new LoadingDialog(this);
        presenter = new PregnancyPlanQAPresenter(this);
    }

    /**
     * Dispatches by view id: the three question rows toggle their answers, sign-up starts the
     * request, feedback opens a Flutter page with entry "other", and cancel finishes.
     */
    @Override
    public void onClick(View v) {
         if(v.getId() == R.id.rl_q1) {
             // For example, the first tap on rl_q1 turns isA1Show from true to false, sets the
             // open icon and hides the answer; a second tap restores both.
             isA1Show = !isA1Show;
             if(isA1Show){
                 ivOpenQ1.setImageResource(R.drawable.ic_guarantee_close);
             }else{
                 ivOpenQ1.setImageResource(R.drawable.ic_guarantee_open);
             }
             layA1Content.setVisibility(isA1Show ? View.VISIBLE : View.GONE);
         } else if (v.getId() == R.id.rl_q2) {
             isA2Show = !isA2Show;
             if(isA2Show){
                 ivOpenQ2.setImageResource(R.drawable.ic_guarantee_close);
             }else{
                 ivOpenQ2.setImageResource(R.drawable.ic_guarantee_open);
             }
             layA2Content.setVisibility(isA2Show ? View.VISIBLE : View.GONE);
         } else if (v.getId() == R.id.rl_q3) {
             isA3Show = !isA3Show;
             if(isA3Show){
                 ivOpenQ3.setImageResource(R.drawable.ic_guarantee_close);
             }else{
                 ivOpenQ3.setImageResource(R.drawable.ic_guarantee_open);
             }
             layA3Content.setVisibility(isA3Show ? View.VISIBLE : View.GONE);
         } else if (v.getId() == R.id.tv_sign_up) {
             // The dialog stays up until the presenter calls signUpResponse.
             if (loadingDialog != null) {
                 loadingDialog.show();
             }
             // getIntentMap returns null when the intent has no extras, and the request receives
             // whatever it returns.
             presenter.signUpPlan(new PregnancyPlanSubscribeReq(getIntentMap()));
         } else if (v.getId() == R.id.tv_ask) {
             FlutterPage.openFlutterPage("feedbackPage/setting")
                     .withString("entry", "other")
                     .navigation(this);
         } else if (v.getId() == R.id.tv_cancel) {
             finish();
         }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void signUpResponse(boolean success, String desc, boolean merge) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if(success){
            MyToastUtils.showTestToast(this, getString(com.taltedex.taltedex.common.biz.R.string.guarantee_you_have_signed_up_successfully));
            Map<String, Object> intentMap = getIntentMap();
            // The extra is read as a string, so only "true" in any letter case enables it; a
            // missing key or a null map gives false. With the extra "true" and merge true, the
            // guarantee page opens with true and LoadGetFreeTestsEvent is posted. With merge
            // false, the page gets false and no event is posted.
            boolean addFreeTest = intentMap != null && Boolean.parseBoolean((String) intentMap.get("addFreeTestsActivity"));
            PregnancyGuaranteeActivity.startActivity(this, addFreeTest && merge);
            if (addFreeTest && merge) {
                EventBus.getDefault().post(new LoadGetFreeTestsEvent());
            }
            // Finishes this page, then also finishes the activity that ActivityManagerUtil reports
            // as previous, if there is one.
            finish();
            Activity previousAct = ActivityManagerUtil.getPreviousAct();
            if(previousAct!=null){
                previousAct.finish();
            }
        } else {
            // Every failure shows the same network-error toast, and desc is not displayed.
            MyToastUtils.showTestToast(this,getString(com.taltedex.taltedex.common.biz.R.string.common_connect_network_error));
        }
    }


    /**
     * Styles all six link texts, not only the first answer's. Each text is parsed by
     * SpannableTextUtils into plain text plus start and end ranges. When parsing or styling yields
     * null, the view keeps its layout text and gets no movement method.
     */
    private void loadA1Question(){
        SpannableTextUtils.ResultBean resultBean1 = SpannableTextUtils.getInstance().getText(tvLink1.getText().toString());
        if (resultBean1 != null) {
            SpannableString spannableString = getSpannableString(resultBean1, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    goLocalWebView(link1);
                }
            });

            if (spannableString != null) {
                // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the
                // styled text would not respond.
                tvLink1.setMovementMethod(LinkMovementMethod.getInstance());
                tvLink1.setText(spannableString);
            }
        }

        SpannableTextUtils.ResultBean resultBean2 = SpannableTextUtils.getInstance().getText(tvLink2.getText().toString());
        if (resultBean2 != null) {
            SpannableString spannableString = getSpannableString(resultBean2, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    goLocalWebView(link2);
                }
            });

            if (spannableString != null) {
                tvLink2.setMovementMethod(LinkMovementMethod.getInstance());
                tvLink2.setText(spannableString);
            }
        }

        SpannableTextUtils.ResultBean resultBean3 = SpannableTextUtils.getInstance().getText(tvLink3.getText().toString());
        if (resultBean3 != null) {
            // Both spans open the refund page, so a text with two marked ranges links each range
            // to RefundActivity.
            SpannableString spannableString = getSpannableString(resultBean3, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    RefundActivity.startActivity(PregnancyPlanQAActivity.this);
                }
            }, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    RefundActivity.startActivity(PregnancyPlanQAActivity.this);
                }
            });

            if (spannableString != null) {
                tvLink3.setMovementMethod(LinkMovementMethod.getInstance());
                tvLink3.setText(spannableString);
            }
        }

        SpannableTextUtils.ResultBean resultBean4 = SpannableTextUtils.getInstance().getText(tvLink4.getText().toString());
        if (resultBean4 != null) {
            // Tapping fetches the current terms URL from the server before opening it.
            SpannableString spannableString = getSpannableString(resultBean4, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    getAgreementUrl();
                }
            });

            if (spannableString != null) {
                tvLink4.setMovementMethod(LinkMovementMethod.getInstance());
                tvLink4.setText(spannableString);
            }
        }

        SpannableTextUtils.ResultBean resultBean5 = SpannableTextUtils.getInstance().getText(tvLink5.getText().toString());
        if (resultBean5 != null) {
            SpannableString spannableString = getSpannableString(resultBean5, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    gotoBrowser(link4);
                }
            });

            if (spannableString != null) {
                tvLink5.setMovementMethod(LinkMovementMethod.getInstance());
                tvLink5.setText(spannableString);
            }
        }

        SpannableTextUtils.ResultBean resultBean6 = SpannableTextUtils.getInstance().getText(tvLink6.getText().toString());
        if (resultBean6 != null) {
            // The first marked range opens link6 in the in-app web view and the second opens link5
            // in a browser, so the order of the ranges in the text decides which link is which.
            SpannableString spannableString = getSpannableString(resultBean6, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    goLocalWebView(link6);
                }
            }, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    gotoBrowser(link5);
                }
            });

            if (spannableString != null) {
                tvLink6.setMovementMethod(LinkMovementMethod.getInstance());
                tvLink6.setText(spannableString);
            }
        }
    }

    /**
     * Returns null when the bean is null, when the index lists are missing, empty or of unequal
     * length, or when no spans are passed. Each range gets an underline, a click span and the
     * primary color, with the end index exclusive. Range i gets the single span when only one is
     * given, otherwise span i. For example, ranges 3–8 and 15–20 with two spans put span 0 on
     * characters 3 to 7 and span 1 on characters 15 to 19.
     */
    private SpannableString getSpannableString(SpannableTextUtils.ResultBean resultBean, ClickableSpan... clickableSpan) {
        if (resultBean != null) {
            SpannableString spannableString = new SpannableString(resultBean.resultText);
            List<Integer> startIndex = resultBean.startIndex;
            List<Integer> endIndex = resultBean.endIndex;
            int start;
            int end;
            if (startIndex != null && endIndex != null && startIndex.size() > 0 && startIndex.size() == endIndex.size() && clickableSpan != null) {
                for (int i = 0; i < startIndex.size(); i++) {
                    start = startIndex.get(i);
                    end = endIndex.get(i);
                    spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(clickableSpan.length == 1 ? clickableSpan[0] : clickableSpan[i], start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pregnancy_colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return spannableString;
            }
        }

        return null;
    }

    /**
     * Passes a relative path such as link1 to WebViewUtil, which opens it inside the app.
     */
    private void goLocalWebView(String url){
        WebViewUtil.goLocalWebView(this,url);
    }

    /**
     * A null or empty URL does nothing. Otherwise a VIEW intent is wrapped in a chooser titled
     * "Choose browser", and NEW_TASK is set on the chooser intent.
     */
    private void gotoBrowser(String url){
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent = Intent.createChooser(intent, "Choose browser");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Both the error path and the success path open the web view with mTermsOfUseUrl; on success,
     * parseProtocolVersionInfo may first overwrite it. Because the field persists, a later tap
     * whose request fails still opens the last URL the server gave.
     */
    private void getAgreementUrl() {
        showLoadingDialog();
        ServerApi.getPublishProtocolVersionInfo(new HttpObserver<List<ProtocolVersionInfo>>() {

            @Override
            public void onServerError(String code, ApiErrorResponse errorResponse) {
                dismissLoadingDialog();
                WebViewUtil.gotoWebView(UrlUtil.getWebViewUrl(mTermsOfUseUrl));
            }

            @Override
            public void onSuccess(List<ProtocolVersionInfo> response) {
                dismissLoadingDialog();
                parseProtocolVersionInfo(response);
                WebViewUtil.gotoWebView(UrlUtil.getWebViewUrl(mTermsOfUseUrl));
            }
        });
    }

    /**
     * The first entry whose type is TERMS_OF_SERVICE wins and the loop stops there. A null list,
     * an empty list or a list with no such entry leaves the URL unchanged.
     */
    private void parseProtocolVersionInfo(List<ProtocolVersionInfo> list) {
        if (null == list) {
            return;
        }
        for (ProtocolVersionInfo versionInfo : list) {
            if (versionInfo.protocolType == ProtocolVersionInfo.ProtocolType.TERMS_OF_SERVICE) {
                mTermsOfUseUrl = versionInfo.protocolUrl;
                break;
            }
        }
    }

    /**
     * Copies every extra into a new map, reading each value with Bundle.getString, so non-string
     * extras come out as null values. Returns null when there is no intent or no extras bundle.
     */
    private Map<String,Object> getIntentMap(){ //从跳转页面获得的参数map
        if (getIntent() == null){
            return null;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null){
            return null;
        }
        HashMap<String, Object> intentMap = new HashMap<>();
        Iterator iterator = bundle.keySet().iterator();
        while (iterator.hasNext()){
            String key = (String) iterator.next();
            String value = bundle.getString(key);
            intentMap.put(key,value);
        }
        return intentMap;
    }
}
