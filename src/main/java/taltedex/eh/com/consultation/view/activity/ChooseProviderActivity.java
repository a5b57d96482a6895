/*
 * Shows the screen where a user picks a care provider: a server-fed banner carousel, a
 * consultation instructions strip, the doctors already bound to the user and a list of other
 * provider categories. Data for the lower three sections is requested through the presenter's
 * initData, and the contract's show methods fill the adapters and stop the pull-to-refresh
 * spinner. initData runs on the first onResume, on pull-to-refresh, and on the next onResume after
 * a BIND_NEW_DOCTOR chat event. Bound doctors appear two at a time with an expand toggle. Choosing
 * one and tapping consult leads through a server eligibility check and an optional confirmation to
 * the booking screen, carrying the coupon id this screen was opened with.
 */
package taltedex.eh.com.consultation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.AppointDoctorServiceInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ConsultationBanner;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ProviderDoctor;
import com.taltedex.taltedex.common.biz.dialog.CommonMessageDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.DialogUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.consultation.R;
import taltedex.eh.com.consultation.contract.ChooseProviderContract;
import taltedex.eh.com.consultation.event.ChatEvent;
import taltedex.eh.com.consultation.presenter.ChooseProviderPresenter;
import taltedex.eh.com.consultation.utils.ConsultationTrackV2Utils;
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.consultation.view.adapter.ConsultationInstructionAdapter;
import taltedex.eh.com.consultation.view.adapter.OtherProviderAdapter;
import taltedex.eh.com.consultation.view.adapter.ProviderMyDoctorAdapter;
import taltedex.eh.com.consultation.view.dialog.ConsultationTipsDialog;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

@Route(path = "/consultation/ChooseProviderActivity")
public class ChooseProviderActivity extends TopBarBaseActivity implements ChooseProviderContract.IView, View.OnClickListener {

    private static final String OC_URL = "app/webview/organic-conceptions";
    /**
     * Created in onPageCreated, or again in onNewIntent if missing, and detached in onDestroy.
     */
    private ChooseProviderContract.IPresenter iPresenter;
    private LinearLayout llInvite;
    private FrameLayout flNoDoctor;
    private BGABanner mBanner;
    private RecyclerView viewMyDoctor;
    private RecyclerView viewOtherDoctor;
    private ProviderMyDoctorAdapter providerMyDoctorAdapter;
    private OtherProviderAdapter providerAdapter;
    private TextView tvConsultation;
    private TextView tvRequestTip;
    private LinearLayout llMore;
    private ImageView ivMoreDoctor;
    private TextView tvMore;
    private TextView tvMyDoctorTitle;
    /**
     * Refilled on every showMyBindDoctor. twoDoctorList holds the first two entries of the same
     * objects, so a doctor's check flag is shared between the collapsed and expanded views.
     */
    private List<DoctorInfo> myAllDoctorList = new ArrayList<>();
    private List<DoctorInfo> twoDoctorList = new ArrayList<>();
    /**
     * True while the adapter shows myAllDoctorList. Also set true when the user has fewer than two
     * doctors, since the full list is then shown.
     */
    private boolean isMoreNow = false;
    /**
     * Gates the data load in onResume. It is set at creation and by a BIND_NEW_DOCTOR event, and
     * cleared as soon as a load starts, so ordinary returns to the screen do not reload.
     */
    private boolean needUpdate = true;
    private View llProvideQa;
    private ImageView ivQa;
    private ImageView ivArrow;
    private ImageView ivInstructionDefault;
    private RecyclerView rvInstructions;
    private ConsultationInstructionAdapter instructionAdapter;
    /**
     * Read from the "couponId" extra. It is passed on to the booking screen and to the
     * other-doctor list.
     */
    private String mCouponId;

    private SwipeRefreshLayout layRefresh;

    /**
     * Starts the screen without a couponId extra, so mCouponId ends up null here.
     */
    public static void gotoChooseProviderActivity(Context ctx) {
        Intent i = new Intent(ctx, ChooseProviderActivity.class);
        ctx.startActivity(i);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_choose_provider;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        QBChatControlUtil.getInstance().showCannotUseQuickBloxDialog(this);

        // Yields "" only when there is no intent. A missing extra gives null from getStringExtra.
        mCouponId = getIntent() != null ? getIntent().getStringExtra("couponId") : "";
        ConsultationTrackV2Utils.trackChooseProviderPageViewed();

        initView();

        // Only the presenter is created here. The first load waits for onResume, because
        // needUpdate is true at this point.
        iPresenter = new ChooseProviderPresenter(this, this);
        needUpdate = true;

        // Needed for receiverUpdate to get ChatEvents. It is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        setExitAppEventName("Consultation/Provider/ExitApp");
    }

    private void initView() {
        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.consultation_ultrasound_choose_a_provider));
        setToolbarWhite();

        layRefresh = findViewById(R.id.lay_refresh);
        layRefresh.setColorSchemeColors(getResources().getColor(R.color.consultation_colorPrimary));
        // Each of the three show callbacks stops the spinner, so the first one to arrive ends the
        // refresh. The banner carousel is not reloaded by a refresh.
        layRefresh.setOnRefreshListener(() -> {
            if (iPresenter != null) {
                iPresenter.initData();
            }
        });

        llInvite = findViewById(R.id.ll_invite);
        flNoDoctor = findViewById(R.id.fl_no_doctor);
        viewMyDoctor = findViewById(R.id.view_my_doctor);
        viewOtherDoctor = findViewById(R.id.view_other_doctor);
        tvMyDoctorTitle = findViewById(R.id.tv_my_doctor_title);
        tvConsultation = findViewById(R.id.tv_consultation);
        tvRequestTip = findViewById(R.id.tv_request_tip);
        llMore = findViewById(R.id.ll_more);
        ivMoreDoctor = findViewById(R.id.iv_more_doctor);
        tvMore = findViewById(R.id.tv_more);
        llInvite.setOnClickListener(this);
        flNoDoctor.setOnClickListener(this);
        llMore.setOnClickListener(this);
        tvConsultation.setOnClickListener(this);
        mBanner = findViewById(R.id.bga_banner);
        mBanner.setAutoPlayAble(true);
        ivQa = findViewById(R.id.iv_qa);
        ivArrow = findViewById(R.id.iv_arrow);
        ivQa.setOnClickListener(this);

        llProvideQa = findViewById(R.id.ll_provide_qa);
        ivInstructionDefault = findViewById(R.id.iv_instruction_default);
        rvInstructions = findViewById(R.id.rv_consultation_instructions);
        llProvideQa.setOnClickListener(this);

        // The banner request goes straight to ServerApi, not through the presenter, and runs once
        // per page creation.
        initBanner();
    }

    private void initBanner() {
        ServerApi.getConsultationBanners(new HttpObserver<List<ConsultationBanner>>() {
            @Override
            public void onServerError(String method, ApiErrorResponse error) {
                // On failure the server message is shown as a long toast and the carousel stays
                // without data.
                Toast.makeText(ChooseProviderActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(List<ConsultationBanner> res) {
                // The carousel's models are image URL strings, loaded into each ImageView with a
                // placeholder while loading.
                mBanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> {
                    if (itemView instanceof ImageView && model instanceof String) {
                        GlideHelper.loadIntoView(ChooseProviderActivity.this, (String) model, (ImageView) itemView, R.drawable.bg_banner_placeholder);
                    }
                });
                // Cover URLs keep the order of res, so the position passed to the delegate indexes
                // straight back into res to find that banner's link.
                List<String> imageUrls = new ArrayList<>();
                for (ConsultationBanner banner :res) {
                    imageUrls.add(banner.getCoverUrl());
                }
                mBanner.setData(imageUrls, null);
                mBanner.setDelegate((BGABanner.Delegate<ImageView, String>) (banner, itemView, model, position) -> {
                    // Any exception from the lookup or navigation is logged, and the tap is
                    // otherwise ignored.
                    try {
                        String url = res.get(position).getUrl();
                        // The app first tries to handle the link itself. If it cannot, the link
                        // opens in the web view with locale=<language>&modulePhone=1 appended and
                        // an empty title.
                        if (!AppUtils.tryOpenModule(ChooseProviderActivity.this, url)) {
                            url = UrlUtil.addParamToUrl(url, String.format("locale=%s&modulePhone=%s", LocaleUtil.getLanguageOutType(), 1));
                            ARouter.getInstance()
                                    .build("/biz/WebViewActivity")
                                    .withString("WEB_URL", url)
                                    .withString("WEB_TITLE", "")
                                    .navigation();
                        }
                    } catch (Exception e) {
                        AppLog.e(e.getMessage());
                        e.printStackTrace();
                    }


                });

            }
        });

    }


    @Override
    public void onBackPressed() {
        TrackerUtils.trackEvent("Consultation/Provider/Back");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The invite row and the empty-state placeholder share one action: opening the QR code
        // screen with source "choose_provider".
        if (id == R.id.ll_invite ||
                id == R.id.fl_no_doctor) {
            TrackerUtils.trackEvent("Consultation/Provider/Invite");
            ShowAuthQRCodeActivity.intentTo(this,"choose_provider");
        } else if (id == R.id.tv_consultation) {
            if (MemData.isAnonymousSignIn()){
                //游客登入 不可跳转问诊类型
                DialogUtils.createAccountDialog(this);
                return;
            }
            // The adapter only exists after showMyBindDoctor got a non-null list, so a tap before
            // that does nothing.
            if (providerMyDoctorAdapter != null) {
                providerMyDoctorAdapter.onConsultation();
            }
        } else if (id == R.id.ll_more) {
            // Collapsing first clears any selection among the hidden doctors, so a doctor that is
            // no longer visible cannot stay chosen with the consult button showing.
            isMoreNow = !isMoreNow;
            changeMoreIcon(isMoreNow);
            if (!isMoreNow) {
                resetChooseState(myAllDoctorList);
            }
            providerMyDoctorAdapter.setNewData(isMoreNow ? myAllDoctorList : twoDoctorList);
        }else if (id == R.id.iv_qa || id == R.id.ll_provide_qa){
            WebViewUtil.gotoWebView(UrlUtil.getWebViewUrl(UrlUtil.getUrl("app/webview/consulation/introduce")));//跳转问诊介绍 详情H5

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering and detaching come before super so no event or presenter callback reaches
        // this activity once it is being destroyed.
        EventBus.getDefault().unregister(this);
        if (iPresenter != null) {
            iPresenter.detach();
        }
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new coupon id replaces the old one, or null if the extra is absent. The doctor lists
        // are not reloaded here.
        if (intent != null) {
            mCouponId = intent.getStringExtra("couponId");
        }
        if (iPresenter == null) {
            iPresenter = new ChooseProviderPresenter(this, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needUpdate) {
            // Clearing the flag before calling initData means each trigger causes exactly one
            // load.
            needUpdate = false;
            iPresenter.initData();
        }
    }

    /**
     * Only BIND_NEW_DOCTOR matters. The reload is deferred to the next onResume instead of running
     * while the screen may be in the background.
     */
    @Subcriber
    public void receiverUpdate(ChatEvent event) {
        if (event != null) {
            String currentEvent = event.getEvent();
            if ("BIND_NEW_DOCTOR".equals(currentEvent)) {
                needUpdate = true;
            }
        }
    }

    private void changeMoreIcon(boolean isMore) {
        // Expanded shows the up arrow with "show less". Collapsed shows the down arrow with "show
        // more".
        if (isMore) {
            ivMoreDoctor.setImageResource(R.drawable.ic_more_doctor_up);
            tvMore.setText(getString(com.taltedex.taltedex.common.biz.R.string.consultation_ultrasound_show_less));
        } else {
            ivMoreDoctor.setImageResource(R.drawable.ic_more_doctor);
            tvMore.setText(getString(com.taltedex.taltedex.common.biz.R.string.consultation_ultrasound_show_more));
        }
    }

    public void resetChooseState(List<DoctorInfo> doctorList) {
        // Starts at index 2 because the first two doctors are also visible when collapsed and keep
        // their selection. Example: with four doctors and index 3 checked, it is unchecked and the
        // consult button hidden; a check on index 1 is left alone.
        for (int i = 2; i < doctorList.size(); i++) {
            DoctorInfo info = doctorList.get(i);
            if (info.isCheck()) {
                info.setCheck(false);
                tvConsultation.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showConsultationBanner(List<String> banner) {
        // A non-empty list replaces the default image with the recycler. The adapter is created
        // once and reused on refresh.
        if (banner != null && banner.size() > 0){
            ivInstructionDefault.setVisibility(View.GONE);
            rvInstructions.setVisibility(View.VISIBLE);
            if (instructionAdapter == null){
                instructionAdapter = new ConsultationInstructionAdapter(this);
                rvInstructions.setAdapter(instructionAdapter);
            }
            instructionAdapter.setNewData(banner);
        }else {
            ivInstructionDefault.setVisibility(View.VISIBLE);
            rvInstructions.setVisibility(View.GONE);
        }
        layRefresh.setRefreshing(false);
    }

    @Override
    public void showMyBindDoctor(List<DoctorInfo> myDoctor) {
        // Hidden on every load because the adapter data is replaced, and with it any selection the
        // user had.
        tvConsultation.setVisibility(View.GONE);
        // Only null shows the no-doctor placeholder. An empty list takes the fewer-than-two branch
        // below and shows an empty list.
        if (myDoctor != null) {
            llMore.setVisibility(View.VISIBLE);
            viewMyDoctor.setVisibility(View.VISIBLE);
            tvRequestTip.setVisibility(View.VISIBLE);
            flNoDoctor.setVisibility(View.GONE);
            llInvite.setVisibility(View.VISIBLE);
            if (providerMyDoctorAdapter == null) {
                // The adapter and its listener are built once. onItemClick shows the consult
                // button only while a doctor is selected.
                providerMyDoctorAdapter = new ProviderMyDoctorAdapter(this, new ProviderMyDoctorAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(boolean isClicked) {
                        tvConsultation.setVisibility(isClicked ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void consultation(DoctorInfo doctorInfo) {
                        // A service state of 0 only shows a tip telling the user to choose a
                        // consultation type. Any other value goes on to the server check.
                        if(doctorInfo.getServiceState() == 0){
                            ConsultationTipsDialog dialog = new ConsultationTipsDialog(ChooseProviderActivity.this);
                            dialog.builder().setMessageText(getString(com.taltedex.taltedex.common.biz.R.string.consultation_choose_consultation_type))
                                    .setConfirmText(getString(com.taltedex.taltedex.common.biz.R.string.common_ok),null).show();
                        }else {
                            checkCanConsultation(doctorInfo);
                        }

                    }
                });
                viewMyDoctor.setAdapter(providerMyDoctorAdapter);
            }

            // Both lists are rebuilt from scratch, so no entries survive from an earlier load.
            myAllDoctorList.clear();
            twoDoctorList.clear();
            myAllDoctorList.addAll(myDoctor);
            // Example: with 3 doctors the plural title and the more row show, and the first two
            // are listed collapsed. With exactly 2 the more row is hidden and both are listed.
            // With 1 the singular title is used and the full list is shown with isMoreNow true.
            if (myDoctor.size() >= 2) {
                tvMyDoctorTitle.setText(getString(com.taltedex.taltedex.common.biz.R.string.consultation_ultrasound_your_providers));
                if (myDoctor.size() > 2) {
                    llMore.setVisibility(View.VISIBLE);
                } else {
                    llMore.setVisibility(View.GONE);
                }
                for (int i = 0; i < 2; i++) {
                    twoDoctorList.add(myDoctor.get(i));
                }
                isMoreNow = false;
                providerMyDoctorAdapter.setNewData(twoDoctorList);
            } else {
                tvMyDoctorTitle.setText(getString(com.taltedex.taltedex.common.biz.R.string.onboarding_welcome_your_provider));
                llMore.setVisibility(View.GONE);
                isMoreNow = true;
                providerMyDoctorAdapter.setNewData(myAllDoctorList);
            }
            changeMoreIcon(isMoreNow);
        } else {
            llMore.setVisibility(View.GONE);
            flNoDoctor.setVisibility(View.VISIBLE);
            viewMyDoctor.setVisibility(View.GONE);
            tvRequestTip.setVisibility(View.GONE);
            llInvite.setVisibility(View.GONE);
            tvMyDoctorTitle.setText(getString(com.taltedex.taltedex.common.biz.R.string.onboarding_welcome_your_provider));
        }

        layRefresh.setRefreshing(false);
    }

    private void checkCanConsultation(DoctorInfo doctorInfo) {
        if (doctorInfo == null) {
            return;
        }

        showLoadingDialog();
        // Eligibility is checked against the doctor's user id. The loading dialog is dismissed on
        // both success and error.
        ServerApi.checkConsultation(doctorInfo.getUserId(), new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String method, ApiErrorResponse error) {
                dismissLoadingDialog();
                // A null error or code gets a generic network toast. NOT_ALLOW_USER_CONSULTATION
                // gets a dialog offering to send a request. Any other code shows the server
                // message as a toast.
                if (error == null || error.getCode() == null) {
                    Toast.makeText(ChooseProviderActivity.this, getString(com.taltedex.taltedex.common.biz.R.string.common_internet_error), Toast.LENGTH_SHORT).show();
                } else {
                    if (error.getCode().equals("NOT_ALLOW_USER_CONSULTATION")) {
                        showCanNotConsultation(error.getMessage());
                    } else {
                        Toast.makeText(ChooseProviderActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onSuccess(RespEmpty res) {
                dismissLoadingDialog();
                gotoConsultation(doctorInfo);
            }
        });
    }

    private void gotoConsultation(DoctorInfo a) {
        // When the doctor has consultation type entries, booking opens only after the user answers
        // Yes in a confirmation dialog. Otherwise it opens at once. Both paths send the same
        // extras, with the service state as the invite type.
        ArrayList<AppointDoctorServiceInfo> consulTypeInfos = a.getConsulTypeInfos();
        if (consulTypeInfos != null && consulTypeInfos.size() > 0){
            new ConsultationTipsDialog(this).builder()
                    .setMessageText(getString(com.taltedex.taltedex.common.biz.R.string.consultation_orderplace_tbfa48d2))
                    .setConfirmText(getString(com.taltedex.taltedex.common.biz.R.string.common_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppLog.d("预约的医生：" + a.getDoctorId() + " name：" + a.getName());
                            ARouter.getInstance().build("/consultation/BookAppointmentActivity")
                                    .withString("INTENT_EXTRA_DOCTOR_ID", a.getDoctorId())
                                    .withString("INTENT_EXTRA_DOCTOR_USER_ID", a.getUserId())
                                    .withInt("INTENT_EXTRA_INVITE_TYPE", a.getServiceState())
                                    .withString("couponId", mCouponId).navigation();
                        }
                    }).setCancelText(getString(com.taltedex.taltedex.common.biz.R.string.common_no),null).show();
            
        }else {
            AppLog.d("预约的医生：" + a.getDoctorId() + " name：" + a.getName());
            ARouter.getInstance().build("/consultation/BookAppointmentActivity")
                    .withString("INTENT_EXTRA_DOCTOR_ID", a.getDoctorId())
                    .withString("INTENT_EXTRA_DOCTOR_USER_ID", a.getUserId())
                    .withInt("INTENT_EXTRA_INVITE_TYPE", a.getServiceState())
                    .withString("couponId", mCouponId).navigation();
        }

    }

    private void showCanNotConsultation(String message) {
        // The right button opens the Flutter feedback page with entry "other" and then finishes
        // this screen. The left button or an outside touch just closes the dialog.
        new CommonMessageDialog(this).setTitle(getString(com.taltedex.taltedex.common.biz.R.string.common_tip))
                .setMessage(message)
                .setRightButtonText(getString(com.taltedex.taltedex.common.biz.R.string.common_send_us_request), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FlutterPage.openFlutterPage("feedbackPage/setting")
                                .withString("entry", "other")
                                .navigation(ChooseProviderActivity.this);
                        finish();
                    }
                })
                .setRightButtonTextSize(12)
                .setLeftButtonText(getString(com.taltedex.taltedex.common.biz.R.string.common_cancel))
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setDismissDialogAfterClick(true)
                .showCloseButton(null)
                .show();
    }

    @Override
    public void showOtherProviders(List<ProviderDoctor> doctorTypes) {
        // A null list keeps whatever was shown before.
        if (doctorTypes != null) {
            if (providerAdapter == null) {
                // Created once. A tap records the category click and opens the doctor list for
                // that category's id and name, passing the current coupon id.
                providerAdapter = new OtherProviderAdapter(doctor -> {
                    if (doctor == null) {
                        return;
                    }

                    ConsultationTrackV2Utils.trackProviderTypeItemClick(doctor.getId(), doctor.getName());
                    startActivity(OtherDoctorListActivity.newIntent(ChooseProviderActivity.this, doctor.getCategoryId(), doctor.getName(), mCouponId));
                });

                viewOtherDoctor.setAdapter(providerAdapter);
            }
            providerAdapter.setNewData(doctorTypes);
        }
        // The spinner is stopped even when the list is null, so a refresh never hangs on this
        // section.
        layRefresh.setRefreshing(false);
    }
}
