/*
 * Shows one provider's profile and lets the user start a booking from it. On create, it reads the
 * coupon and category extras, wires every view in initView, then loads details: it takes the user
 * id from the passed DoctorInfo (or from a plain user-id extra) and asks the server for the full
 * record. If that request fails, it falls back to the passed record. showDoctorMsg is the single
 * place that stores mDoctorInfo and renders it; the banner, service picker and home-page handlers
 * read that field afterwards. While the page scrolls, the bottom booking panel shrinks and fades
 * into a one-line summary. The consultation button runs a chain of checks before it routes to the
 * booking screen.
 */
package taltedex.eh.com.consultation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexboxLayout;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.activity.BaseTopBarActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.AppointDoctorServiceInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;
import com.taltedex.taltedex.common.biz.dialog.CommonMessageDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.DialogUtils;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;
import com.yuyh.library.imgsel.ui.PhotoPickerPreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.utils.ConsultationTrackV2Utils;
import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.consultation.view.dialog.ConsultationTipsDialog;
import taltedex.eh.com.consultation.view.views.DoctorServiceView;
import taltedex.eh.com.consultation.view.views.MyScrollView;
import taltedex.eh.com.datalibrary.db.converter.entity.DoctorServiceInfo;
import taltedex.eh.com.datalibrary.enums.ConsultationInviteType;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

import sm.widget.banner.Banner;
import sm.widget.banner.adapter.BannerAdapter;
import sm.widget.banner.listener.OnBannerItemClickListener;

/**
 * 医生详情页
 */
@Route(path = "/consultation/DoctorDetailsActivity")
public class DoctorDetailsActivity extends BaseTopBarActivity implements View.OnClickListener {

    /**
     * Null until showDoctorMsg gets a non-null record. Banner items only exist after banner.start
     * runs inside showDoctorMsg, and ivMyPage stays GONE until then, so their handlers can read
     * this field directly.
     */
    private DoctorInfo mDoctorInfo;
    private TextView tvDoctorName;
    private TextView tvOrg;
    private TextView tvSeat;
    private TextView tvExpertise;
    private TextView tvMoreTitle;
    private TextView tvAbout;

    private LinearLayout llVideos;
    private LinearLayout llBottom;
    private View rlBookTitle;
    private SwipeRefreshLayout layRefresh;
    private FlexboxLayout flexBoxLanguages;

    private TextView tvAvailability;
    private TextView tvChooseService;
    private ImageView ivFree;
    private ImageView ivMore;
    private TextView tvShowMore;
    private LinearLayout llConsultation;
    private TextView tvConsultation;
    private ImageView ivAvatar;

    private TextView tvMoreVideo;
    private LinearLayout llMore;

    /**
     * Full height of the booking panel, measured once at the first layout. It is the upper bound
     * for lastHeight and the divisor for the fade alphas.
     */
    private float bottomHeight;

    /**
     * 0 means no service chosen yet. Otherwise it is a 1-based index into getPriceVos(). It is
     * also sent to booking as the invite type and to tracking through consultTypeOf.
     */
    private int chooseService = 0;
    /**
     * Forwarded unchanged to the booking screen.
     */
    private String mCouponId;

    private Banner<String> banner;
    private ImageView ivMyPage;

    private MyScrollView myScrollView;
    private DoctorServiceView doctorServiceView;
    private ViewTreeObserver.OnGlobalLayoutListener mAboutLayoutListener;

    /**
     * Used only for tracking events and forwarded to booking.
     */
    private String mCategoryName;
    /** 防止详情页多次回调时重复上报详情页浏览埋点。 */
    private boolean mHasTrackedDetailViewed = false;
    /** 首次应用默认服务类型不属于用户主动选择，避免误上报服务类型选择埋点。 */
    private boolean mIsApplyingDefaultService = false;

    /**
     * Leaves both the coupon and the category extras as null.
     */
    public static Intent newIntent(Context context, DoctorInfo info) {
        return newIntent(context, info, null);
    }

    /**
     * Leaves the category extra as null.
     */
    public static Intent newIntent(Context context, DoctorInfo info, String couponId) {
        return newIntent(context, info, couponId, null);
    }

    /**
     * Never sets INTENT_EXTRA_DOCTOR_USER_ID, so screens opened this way get their user id from
     * the DoctorInfo extra.
     */
    public static Intent newIntent(Context context, DoctorInfo info, String couponId, String categoryName) {
        Intent intent = new Intent(context, DoctorDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_DOCTOR_INFO", info);
        intent.putExtra("couponId", couponId);
        intent.putExtra("INTENT_EXTRA_CATEGORY_NAME", categoryName);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return ConsultationResources.layout.activity_doctor_details;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // An absent extra gives null. Only a null intent gives "".
        mCouponId = getIntent() != null ? getIntent().getStringExtra("couponId") : "";
        mCategoryName = getIntent() != null ? getIntent().getStringExtra("INTENT_EXTRA_CATEGORY_NAME") : "";
        // initView must run first, because initData and its callbacks touch layRefresh and the
        // views it looks up.
        initView();
        initData();
    }

    /**
     * Also the pull-to-refresh handler. Each refresh re-reads the original intent extras, so it
     * re-fetches by the same id.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            DoctorInfo info = (DoctorInfo) intent.getSerializableExtra("INTENT_EXTRA_DOCTOR_INFO");
            String userId = intent.getStringExtra("INTENT_EXTRA_DOCTOR_USER_ID");
            // When both a DoctorInfo and a user id are present, getDoctorDetailsInfo uses the
            // DoctorInfo's user id.
            getDoctorDetailsInfo(userId, info);
        } else {
            layRefresh.setRefreshing(false);
            ToastUtils.shortToast(getString(AppResources.string.common_connect_network_error));
        }
    }

    /**
     * Current height of the bottom panel while scrolling, kept between scroll events.
     */
    private float lastHeight = 0;
    /**
     * Number of about-text lines shown while collapsed.
     */
    private final int MAX_LINE = 3;
    /**
     * Each scrolled pixel changes the panel height by 1.5 pixels.
     */
    private double scrollRatio = 1.5;

    private void initView() {
        setToolbarWhite();
        setTitle(getResources().getString(AppResources.string.consultation_ultrasound_provider_information));

        myScrollView = findViewById(ConsultationResources.id.scrollview);
        // With videos, model 0 is the first video's thumbnail and the rest are about images.
        // Without videos, every model is an image.
        banner = (Banner) findViewById(ConsultationResources.id.banner);
        banner.setAdapter(new BannerAdapter<String, View>() {
            @Override
            public View createItemView(Context context, String url, int i) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Only the video slot gets a play icon laid over it. The image is added to the
                // container first, and bindItemView depends on that order.
                if (!mDoctorInfo.getDoctorVideos().isEmpty() && i == 0) {
                    FrameLayout imageContainer = new FrameLayout(context);
                    imageContainer.addView(imageView);

                    ImageView ivPlay = new ImageView(context);
                    ivPlay.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ivPlay.setImageResource(R.drawable.video_img_play);
                    imageContainer.addView(ivPlay);

                    return imageContainer;
                }
                return imageView;
            }

            @Override
            public void bindItemView(Fragment lifecycleOwner, String url, View itemView) {
                ImageView imageView;
                if (itemView instanceof ImageView) {
                    imageView = (ImageView) itemView;
                } else {
                    // Child 0 is the image, since it was added before the play icon.
                    imageView = (ImageView) ((FrameLayout) itemView).getChildAt(0);
                }
                GlideHelper.loadIntoView(imageView.getContext(), url, imageView,
                        ConsultationResources.drawable.bg_banner_placeholder);
            }
        }).setOnBannerItemClickListener(new OnBannerItemClickListener<String>() {
            @Override
            public void OnItemClick(View view, String model, int position) {
                // Without videos, the banner position maps directly onto the image list. With
                // videos, slot 0 plays the video. Any later slot drops the thumbnail and shifts
                // the index by one: position 2 opens preview index 1.
                if (mDoctorInfo.getDoctorVideos().isEmpty()) {
                    startActivity(PhotoPickerPreviewActivity.newIntent(view.getContext(), position,
                            banner.getModels(), false));
                } else {
                    if (position > 0) {
                        ArrayList<String> images = banner.getModels();
                        images.remove(0);
                        startActivity(PhotoPickerPreviewActivity.newIntent(view.getContext(), position - 1,
                                images, false));
                    } else {
                        DoctorInfo.DoctorVideo video = mDoctorInfo.getDoctorVideos().get(0);
                        navigation2YoutubePlayer(video);
                    }
                }
                // Any tap stops auto-play. onResume turns it back on when the user returns.
                banner.setAutoPlay(false);
            }
        });

        ivAvatar = findViewById(ConsultationResources.id.iv_avatar);
        ivFree = findViewById(ConsultationResources.id.iv_free);
        tvDoctorName = findViewById(ConsultationResources.id.tv_doctor_name);
        tvSeat = findViewById(ConsultationResources.id.tv_seat);

        tvAvailability = findViewById(ConsultationResources.id.tv_availability);
        // Hidden here but shown again a few lines below, until the service view reports an
        // available service.
        tvAvailability.setVisibility(View.GONE);
        tvOrg = findViewById(ConsultationResources.id.tv_org);
        tvExpertise = findViewById(ConsultationResources.id.tv_expertise);
        tvMoreTitle = findViewById(ConsultationResources.id.tv_more_title);
        tvAbout = findViewById(ConsultationResources.id.tv_about);
        llMore = findViewById(ConsultationResources.id.ll_more);
        ivMore = findViewById(ConsultationResources.id.iv_more);
        tvShowMore = findViewById(ConsultationResources.id.tv_show_more);
        llConsultation = findViewById(ConsultationResources.id.ll_consultation);
        tvChooseService = findViewById(ConsultationResources.id.tv_choose_service);

        // The one-line service summary starts invisible. It only fades in as the booking panel
        // collapses.
        tvChooseService.setAlpha(0);
        tvConsultation = findViewById(ConsultationResources.id.tv_consultation);

        tvConsultation.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        llMore.setOnClickListener(this);
        ivMyPage = findViewById(ConsultationResources.id.iv_my_page);
        ivMyPage.setVisibility(View.GONE);
        ivMyPage.setOnClickListener(this);

        llBottom = findViewById(ConsultationResources.id.ll_bottom);
        rlBookTitle = findViewById(ConsultationResources.id.rl_book_title);
        flexBoxLanguages = findViewById(ConsultationResources.id.flex_box_languages);
        tvMoreVideo = findViewById(ConsultationResources.id.tv_more_videos);

        // Unspecified specs let llConsultation be measured at its natural size, whatever its
        // parent allows.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        doctorServiceView = findViewById(ConsultationResources.id.view_service);
        doctorServiceView.setServiceChooseCallback(new DoctorServiceView.ServiceChooseCallback() {
            @Override
            public void checkService(boolean isCanUse) {
                // Restyles the consultation button to match availability and turns it on or off.
                // The availability notice shows only when the service cannot be used.
                if (isCanUse) {
                    tvConsultation.setTextColor(getResources().getColor(ConsultationResources.color.surface_primary));
                    tvConsultation.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_9e3cff_20);
                } else {
                    tvConsultation.setTextColor(getResources().getColor(ConsultationResources.color.consultation_bd));
                    tvConsultation.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_bg_eeeeee_20);
                }
                tvConsultation.setClickable(isCanUse);
                tvConsultation.setEnabled(isCanUse);
                tvAvailability.setVisibility(isCanUse ? View.GONE : View.VISIBLE);
            }

            @Override
            public void chooseServiceType(int type) {
                // Picks made before details load are ignored, which leaves chooseService at 0.
                if (mDoctorInfo == null) {
                    return;
                }
                chooseService = type;
                // Skipped while showDoctorMsg applies the default choice, so only real taps are
                // tracked.
                if (!mIsApplyingDefaultService) {
                    String consultationType = ConsultationTrackV2Utils.consultTypeOf(type);
                    ConsultationTrackV2Utils.trackConsultationTypeClick(
                            consultationType,
                            mDoctorInfo.getUserId(),
                            mCategoryName);
                }
                ArrayList<DoctorServiceInfo> priceVos = mDoctorInfo.getPriceVos();
                // Returns when there are no prices or the index runs past the end. In that case
                // the summary keeps its previous text.
                if (priceVos == null || priceVos.size() <= 0 || chooseService - 1 >= priceVos.size()) {
                    return;
                }

                DoctorServiceInfo doctorServiceInfo = priceVos.get(chooseService - 1);
                String inviteType = doctorServiceInfo.getInviteType();
                String amountAndTime = "";
                // If the invite type matches none of the three, the label stays "", and the
                // summary then starts with a space.
                if (ConsultationInviteType.CHAT.getText().equals(inviteType)) {
                    amountAndTime = getString(AppResources.string.consultation_ultrasound_secure_chat);
                } else if (ConsultationInviteType.PHONE_CALL.getText().equals(inviteType)) {
                    amountAndTime = getString(AppResources.string.consultation_voice_call);
                } else if (ConsultationInviteType.VIDEO_CALL.getText().equals(inviteType)) {
                    amountAndTime = getString(AppResources.string.consultation_ultrasound_video_call);
                }

                // Builds "<service label> <price mark>/<price time text>" for the collapsed
                // summary.
                amountAndTime = amountAndTime + " " + doctorServiceInfo.getMatchPriceInfo().getPriceMark() + "/" + doctorServiceInfo.getPriceTimeText();
                tvChooseService.setText(amountAndTime);
            }
        });

        // The button starts disabled and greyed until checkService(true) arrives from the service
        // view.
        tvConsultation.setTextColor(getResources().getColor(ConsultationResources.color.consultation_bd));
        tvConsultation.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_bg_eeeeee_20);
        tvConsultation.setClickable(false);
        tvConsultation.setEnabled(false);
        tvAvailability.setVisibility(View.VISIBLE);
        tvMoreTitle.setVisibility(View.GONE);

        layRefresh = findViewById(ConsultationResources.id.lay_refresh);
        layRefresh.setColorSchemeColors(getResources().getColor(ConsultationResources.color.consultation_colorPrimary));
        layRefresh.setOnRefreshListener(() -> {
            initData();
        });
        // The user must pull 700 pixels to trigger a refresh.
        layRefresh.setDistanceToTriggerSync(700);

        // Runs once: the listener removes itself first, then records the panel height. It sets
        // tvSeat's height to that panel height plus the measured consultation row height.
        llBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bottomHeight = llBottom.getHeight();

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSeat.getLayoutParams();
                llConsultation.measure(w, h);
                layoutParams.height = (int) (bottomHeight + llConsultation.getMeasuredHeight());
                tvSeat.setLayoutParams(layoutParams);
                AppLog.d("bottomHeight:" + bottomHeight);
            }
        });

        // Scrolling down shrinks the booking panel, and scrolling up grows it back. Panel contents
        // fade by lastHeight/bottomHeight while the summary fades the opposite way.
        myScrollView.setOnScrollListener((scrollY, oldScrollY) -> {
            Log.e("messon", "scrollY:" + scrollY + " oldScrollY：" + oldScrollY);
            if (scrollY > oldScrollY) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBottom.getLayoutParams();
                // At the bottom (content height no greater than viewport plus offset), the panel
                // collapses fully and only the summary shows.
                if (myScrollView.getChildAt(0).getMeasuredHeight() <= myScrollView.getHeight() + scrollY) {
                    AppLog.d("滑动已经到底");
                    lastHeight = 0;
                    layoutParams.height = (int) lastHeight;
                    llBottom.requestLayout();
                    rlBookTitle.setAlpha(0);
                    doctorServiceView.setAlpha(0);
                    tvChooseService.setAlpha(1);
                } else {
                    Log.e("messon", "lastHeight:" + lastHeight);
                    // Once lastHeight exceeds bottomHeight, further scroll events no longer resize
                    // the panel.
                    if (lastHeight <= bottomHeight) {
                        // Uses the absolute offset, not the delta. With bottomHeight 300 and
                        // scrollY 80: 300 − 120 = 180, the panel alpha is 0.6 and the summary
                        // alpha is 0.4.
                        lastHeight = (int) (bottomHeight - scrollY * scrollRatio);
                        if (lastHeight < 0) {
                            lastHeight = 0;
                        }
                        layoutParams.height = (int) lastHeight;
                        llBottom.requestLayout();
                        rlBookTitle.setAlpha(lastHeight / bottomHeight);
                        doctorServiceView.setAlpha(lastHeight / bottomHeight);
                        tvChooseService.setAlpha(1 - lastHeight / bottomHeight);
                    }
                }
            } else if (scrollY >= 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBottom.getLayoutParams();
                // At the very top, the panel is restored to full height and full opacity.
                if (scrollY == 0) {
                    AppLog.d("已经到顶了");
                    lastHeight = bottomHeight;
                    layoutParams.height = (int) lastHeight;
                    llBottom.requestLayout();
                    rlBookTitle.setAlpha(1);
                    doctorServiceView.setAlpha(1);
                    tvChooseService.setAlpha(0);
                } else {
                    Log.e("messon", "lastHeight:" + lastHeight);
                    if (lastHeight <= bottomHeight) {
                        // Grows by the scroll delta. From 180, scrolling from 80 to 60 gives 180 +
                        // 20 × 1.5 = 210, capped at bottomHeight.
                        lastHeight = (int) (lastHeight + (oldScrollY - scrollY) * scrollRatio);
                        if (lastHeight > bottomHeight) {
                            lastHeight = bottomHeight;
                        }
                        layoutParams.height = (int) lastHeight;
                        llBottom.requestLayout();
                        rlBookTitle.setAlpha(lastHeight / bottomHeight);
                        doctorServiceView.setAlpha(lastHeight / bottomHeight);
                        tvChooseService.setAlpha(1 - lastHeight / bottomHeight);
                    }
                }
            }
        });

        llVideos = findViewById(ConsultationResources.id.ll_videos);

        // Callers can hide the whole booking block with this extra.
        if (getIntent().getBooleanExtra("INTENT_EXTRA_HIDE_BOOK_MODULE", false)) {
            findViewById(ConsultationResources.id.fl_book).setVisibility(View.GONE);
        }
    }

    /**
     * Final server check before booking. On success it tracks "proceed" and moves on to booking.
     * On any server error it tracks "doctor_unavailable". One specific error code opens a dialog
     * that offers to send a request; other errors show their message, and a missing code shows a
     * generic network toast.
     */
    private void checkCanConsultation(String userId) {
        showLoadingDialog();
        ServerApi.checkConsultation(userId, new HttpObserver<RespEmpty>() {

            @Override
            public void onSuccess(RespEmpty data) {
                dismissLoadingDialog();
                trackRequestConsultationClick("proceed");
                gotoConsultation();
            }

            @Override
            public void onServerError(String message, ApiErrorResponse errorResponse) {
                dismissLoadingDialog();
                trackRequestConsultationClick("doctor_unavailable");
                if (errorResponse != null && errorResponse.getCode() != null) {
                    if (errorResponse.getCode().equals("NOT_ALLOW_USER_CONSULTATION")) {
                        showCanNotConsultation(errorResponse.getMessage());
                    } else {
                        Toast.makeText(DoctorDetailsActivity.this, errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DoctorDetailsActivity.this, getString(AppResources.string.common_internet_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reports why a consultation tap stopped or went ahead. The delivery method is null while no
     * service is chosen.
     */
    private void trackRequestConsultationClick(String reason) {
        String deliveryMethod = chooseService == 0
                ? null
                : ConsultationTrackV2Utils.consultTypeOf(chooseService);
        String providerId = mDoctorInfo != null
                ? mDoctorInfo.getUserId()
                : null;
        ConsultationTrackV2Utils.trackRequestConsultationClick(
                reason,
                deliveryMethod,
                providerId,
                mCategoryName);
    }

    /**
     * If the record lists consultation type infos, the user must confirm in a dialog and routing
     * happens only on "yes". Otherwise it routes straight away. Both paths send the same extras.
     */
    private void gotoConsultation() {
        ArrayList<AppointDoctorServiceInfo> consulTypeInfos = mDoctorInfo.getConsulTypeInfos();
        if (consulTypeInfos != null && consulTypeInfos.size() > 0) {
            ConsultationTipsDialog dialog = new ConsultationTipsDialog(this);
            dialog.builder().setMessageText(getString(AppResources.string.consultation_orderplace_tbfa48d2)).setConfirmText(getString(AppResources.string.common_yes), v -> {
                AppLog.d("预约的医生：" + mDoctorInfo.getUserId() + " name：" + mDoctorInfo.getName());
                ARouter.getInstance().build("/consultation/BookAppointmentActivity")
                        .withString("INTENT_EXTRA_DOCTOR_ID", mDoctorInfo.getDoctorId())
                        .withString("INTENT_EXTRA_DOCTOR_USER_ID", mDoctorInfo.getUserId())
                        .withString("INTENT_EXTRA_CATEGORY_NAME", mCategoryName)
                        .withInt("INTENT_EXTRA_INVITE_TYPE", chooseService)
                        .withString("couponId", mCouponId)
                        .navigation();
            }).setCancelText(getString(AppResources.string.common_no), null).show();
            return;
        }
        AppLog.d("预约的医生：" + mDoctorInfo.getUserId() + " name：" + mDoctorInfo.getName());
        ARouter.getInstance().build("/consultation/BookAppointmentActivity")
                .withString("INTENT_EXTRA_DOCTOR_ID", mDoctorInfo.getDoctorId())
                .withString("INTENT_EXTRA_DOCTOR_USER_ID", mDoctorInfo.getUserId())
                .withString("INTENT_EXTRA_CATEGORY_NAME", mCategoryName)
                .withInt("INTENT_EXTRA_INVITE_TYPE", chooseService)
                .withString("couponId", mCouponId)
                .navigation();
    }

    /**
     * At least one of userId or doctorInfo is needed. With neither, it stops the refresh spinner
     * and shows a toast. A null or empty response, or a server error, falls back to the passed
     * doctorInfo. If that is null too, showDoctorMsg shows its own toast.
     */
    public void getDoctorDetailsInfo(String userId, DoctorInfo doctorInfo) {
        if (TextUtils.isEmpty(userId) && doctorInfo == null) {
            layRefresh.setRefreshing(false);
            ToastUtils.shortToast(getString(AppResources.string.common_connect_network_error));
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            // TextUtils.isEmpty also catches null, so id is never null when only a user id was
            // given.
            userId = "";
        }
        String id = userId;
        if (doctorInfo != null) {
            id = doctorInfo.getUserId();
        }
        showLoadingDialog();
        ServerApi.getDoctorPersonalInfo(id, manageObserver(new HttpObserver<DoctorInfo>() {
            @Override
            public void onSuccess(DoctorInfo data) {
                if (data != null) {
                    AppLog.d("获取医生详细信息成功：" + data.toString());
                    showDoctorMsg(data);
                } else {
                    ToastUtils.shortToast(getString(AppResources.string.common_connect_network_error));
                    showDoctorMsg(doctorInfo);
                }
                dismissLoadingDialog();
                layRefresh.setRefreshing(false);
            }

            @Override
            public void onServerError(String message, ApiErrorResponse errorResponse) {
                AppLog.d("获取医生详细信息失败");
                dismissLoadingDialog();
                ToastUtils.shortToast(getString(AppResources.string.common_connect_network_error));
                showDoctorMsg(doctorInfo);
                layRefresh.setRefreshing(false);
            }
        }));
    }

    /**
     * The right button tracks the request, opens the feedback page and closes this screen. The
     * left button and the close button only dismiss the dialog.
     */
    private void showCanNotConsultation(String msg) {
        CommonMessageDialog tipsDialog = new CommonMessageDialog(DoctorDetailsActivity.this);
        tipsDialog.setTitle(getString(AppResources.string.common_tip)).setMessage(msg)
                .setRightButtonText(getString(AppResources.string.common_send_us_request), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackerUtils.trackEvent("Consultation/Book/Request");
                        FlutterPage.openFlutterPage("feedbackPage/setting")
                                .withString("entry", "other")
                                .navigation(DoctorDetailsActivity.this);
                        finish();
                    }
                })
                .setRightButtonTextSize(12)
                .setLeftButtonText(getString(AppResources.string.common_cancel))
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setDismissDialogAfterClick(true)
                .showCloseButton(null)
                .show();
    }

    /**
     * Renders a record on every load and refresh. A null record only stops the spinner and shows a
     * toast, so whatever was on screen stays.
     */
    private void showDoctorMsg(DoctorInfo info) {
        dismissLoadingDialog();

        if (info == null) {
            layRefresh.setRefreshing(false);
            ToastUtils.shortToast(getString(AppResources.string.common_connect_network_error));
            return;
        }
        mDoctorInfo = info;
        setText(tvDoctorName, mDoctorInfo.getName());
        setText(tvOrg, mDoctorInfo.getCountry());
        setText(tvExpertise, mDoctorInfo.getSpecialty());

        GlideHelper.loadIntoView(this, mDoctorInfo.getAvatar(), ivAvatar, R.drawable.ic_my_doctor_default_avatar);
        ivFree.setVisibility(info.isFreeConsultation() ? View.VISIBLE : View.GONE);

        String aboutMe = mDoctorInfo.getAboutMe();
        tvMoreTitle.setVisibility(TextUtils.isEmpty(aboutMe) ? View.GONE : View.VISIBLE);
        setText(tvAbout, aboutMe);
        try {
            // Removes the listener from a previous render, so repeated refreshes don't stack
            // listeners on tvAbout.
            if (mAboutLayoutListener != null) {
                tvAbout.getViewTreeObserver().removeOnGlobalLayoutListener(mAboutLayoutListener);
            }
            mAboutLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Stays attached and runs on every layout. With three or more lines and an
                    // ellipsized last line, it shows the "more" row. With fewer lines, it hides
                    // the row. With three or more lines and no ellipsis (the expanded case), it
                    // leaves the row as it is, so "show less" stays reachable.
                    if (tvAbout.getLineCount() >= MAX_LINE) {
                        if (tvAbout.getLayout().getEllipsisCount(tvAbout.getLineCount() - 1) > 0) {
                            llMore.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llMore.setVisibility(View.GONE);
                    }
                }
            };
            tvAbout.getViewTreeObserver().addOnGlobalLayoutListener(mAboutLayoutListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The service data must be set before setDefaultClick. The flag brackets the default
        // click, and finally resets it even if the click throws.
        doctorServiceView.setServiceData(mDoctorInfo, true);
        mIsApplyingDefaultService = true;
        try {
            doctorServiceView.setDefaultClick();
        } finally {
            mIsApplyingDefaultService = false;
        }
        // Tracked once per activity instance, so pull-to-refresh doesn't report the view again.
        if (!mHasTrackedDetailViewed) {
            mHasTrackedDetailViewed = true;
            ConsultationTrackV2Utils.trackProviderDetailPageViewed(
                    mCategoryName,
                    mDoctorInfo.getUserId(),
                    mDoctorInfo.isFreeConsultation());
        }

        List<String> list = new ArrayList<>();
        if (!mDoctorInfo.getDoctorVideos().isEmpty()) {
            List<String> thumbnails = mDoctorInfo.getDoctorVideos().get(0).getThumbnails();
            if (!thumbnails.isEmpty()) {
                // Takes the second thumbnail when there is one, else the first: 4 thumbnails give
                // index 1, 1 thumbnail gives index 0.
                list.add(thumbnails.get(Math.min(1, thumbnails.size() - 1)));
            } else {
                // An empty entry still fills the video slot, so banner positions stay one-to-one
                // with the click mapping.
                list.add("");
            }
        }
        if (mDoctorInfo.getAboutImages() != null) {
            list.addAll(mDoctorInfo.getAboutImages());
        }
        if (list.isEmpty()) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.start(list);
        }
        // onClick opens the page only when this same URL is non-empty.
        ivMyPage.setVisibility(TextUtils.isEmpty(mDoctorInfo.getHomeUrl()) ? View.GONE : View.VISIBLE);
        if (info.getLanguages() != null) {
            // Splits on commas without trimming, so "English, French" gives a chip reading "
            // French".
            setLanguages(Arrays.asList(info.getLanguages().split(",")));
        }

        // The first video is already in the banner, so only videos from index 1 onward are listed
        // below.
        ArrayList<DoctorInfo.DoctorVideo> videos = new ArrayList<>();
        for (int i = 0; i < info.getDoctorVideos().size(); i++) {
            if (i != 0) videos.add(info.getDoctorVideos().get(i));
        }
        setVideos(videos);
    }

    /**
     * Null or empty text is shown as "".
     */
    private void setText(TextView tv, String str) {
        tv.setText(TextUtils.isEmpty(str) ? "" : str);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Expands when the last visible line is ellipsized: a screen-height max height replaces
        // the line limit. Otherwise it collapses back to MAX_LINE lines. The ellipsis check on the
        // last line decides which way the toggle goes.
        if (id == ConsultationResources.id.tv_about || id == ConsultationResources.id.ll_more) {
            try {
                if (tvAbout.getLayout().getEllipsisCount(tvAbout.getLineCount() - 1) > 0) { //有拉展的部分
                    tvAbout.setMaxHeight(this.getResources().getDisplayMetrics().heightPixels);
                    tvShowMore.setText(getString(AppResources.string.consultation_ultrasound_show_less));
                    ivMore.setImageResource(ConsultationResources.drawable.ic_more_doctor_up);
                } else { //未拉展的
                    tvShowMore.setText(AppResources.string.common_more);
                    ivMore.setImageResource(ConsultationResources.drawable.ic_more_doctor);
                    tvAbout.setMaxLines(MAX_LINE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == ConsultationResources.id.tv_consultation) {
            // The checks run in order: chat availability, a non-anonymous account, loaded details
            // with a user id, a chosen service, then the server check. Each stop is tracked with
            // its own reason, except the missing-details case, which does nothing.
            if (QBChatControlUtil.getInstance().showCannotUseQuickBloxDialog(this)) {
                trackRequestConsultationClick("chat_unavailable");
                return;
            }
            if (MemData.isAnonymousSignIn()) {
                trackRequestConsultationClick("need_account");
                DialogUtils.createAccountDialog(this);
                return;
            }
            if (mDoctorInfo != null && !TextUtils.isEmpty(mDoctorInfo.getUserId())) {
                // With no service chosen, the user is only told to pick one. No server call is
                // made.
                if (chooseService == 0) {
                    trackRequestConsultationClick("need_type");
                    ConsultationTipsDialog dialog = new ConsultationTipsDialog(this);
                    dialog.builder()
                            .setMessageText(getString(AppResources.string.consultation_choose_consultation_type))
                            .setConfirmText(getString(AppResources.string.common_ok), null).show();
                } else {
                    checkCanConsultation(mDoctorInfo.getUserId());
                }
            }
        } else if (id == ConsultationResources.id.iv_my_page) {
            // 医生主页
            if (!TextUtils.isEmpty(mDoctorInfo.getHomeUrl())) {
                ARouter.getInstance().build("/biz/WebViewActivity")
                        .withString("WEB_URL", mDoctorInfo.getHomeUrl())
                        .navigation();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts auto-play that a banner tap switched off.
        banner.setAutoPlay(true);
    }

    /**
     * Rebuilds the language chips from scratch on each render. Every chip gets a 12dp top margin,
     * and every chip except the last gets a 12dp end margin.
     */
    private void setLanguages(List<String> languages) {
        flexBoxLanguages.removeAllViews();
        for (int i = 0; i < languages.size(); i++) {
            TextView tvLanguage = new TextView(this);
            tvLanguage.setText(languages.get(i));
            tvLanguage.setGravity(Gravity.CENTER);
            tvLanguage.setTextSize(12);
            tvLanguage.setTextColor(ContextCompat.getColor(this, AppResources.color.text_secondary));
            tvLanguage.setPaddingRelative(PxDxUtil.dip2px(19), PxDxUtil.dip2px(4), PxDxUtil.dip2px(19), PxDxUtil.dip2px(4));
            tvLanguage.setBackgroundResource(ConsultationResources.drawable.doctor_details_language_item_bg);

            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = PxDxUtil.dip2px(12);
            if (i < languages.size() - 1) {
                layoutParams.setMarginEnd(PxDxUtil.dip2px(12));
            }
            flexBoxLanguages.addView(tvLanguage, layoutParams);
        }
    }

    /**
     * Rebuilds the video list on each render. The "more videos" title is hidden when no extra
     * videos remain.
     */
    private void setVideos(List<DoctorInfo.DoctorVideo> videos) {
        tvMoreVideo.setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
        llVideos.removeAllViews();
        for (DoctorInfo.DoctorVideo video : videos) {
            VideoItemViewHolder holder = new VideoItemViewHolder(this, llVideos);
            holder.setModel(video);
            // Reads the holder's own model, so each row opens the video it shows.
            holder.view.setOnClickListener(v -> {
                navigation2YoutubePlayer(holder.getModel());
            });
            llVideos.addView(holder.view);
        }
    }

    /**
     * Routes to the player with the video's id and title.
     */
    private void navigation2YoutubePlayer(DoctorInfo.DoctorVideo video) {
        ARouter.getInstance().build("/home/PlayerActivity")
                .withString("videoID", video.getVideoId())
                .withString("videoTitle", video.getTitle())
                .navigation();
    }

    /**
     * Holds one inflated video row together with the DoctorVideo it shows.
     */
    static final class VideoItemViewHolder {
        private final View view;
        ImageView ivVideo;
        TextView tvTitle;
        TextView tvDuration;
        TextView tvViews;

        private DoctorInfo.DoctorVideo model;

        private DoctorInfo.DoctorVideo getModel() {
            return model;
        }

        private void setModel(DoctorInfo.DoctorVideo model) {
            this.model = model;

            // Uses the fourth thumbnail, or the last one if there are fewer: 2 thumbnails give
            // index 1. No thumbnails give "".
            String url = model.getThumbnails().isEmpty() ? "" : model.getThumbnails().get(Math.min(3, model.getThumbnails().size() - 1));
            GlideHelper.loadRoundRectView(view.getContext(), url, ivVideo, 8, ConsultationResources.drawable.bg_banner_placeholder);

            tvDuration.setText(model.getVideoDuration());
            tvTitle.setText(model.getTitle());
            // Concatenating with "" makes the count a String, so the CharSequence overload of
            // setText shows it as text.
            tvViews.setText("" + model.getViewCount());
        }

        private VideoItemViewHolder(Context context, ViewGroup root) {
            // Inflates against root for layout params but doesn't attach. setVideos adds the view
            // itself.
            view = LayoutInflater.from(context).inflate(ConsultationResources.layout.list_item_doctor_details_video, root, false);

            ivVideo = view.findViewById(ConsultationResources.id.iv_video);
            tvTitle = view.findViewById(ConsultationResources.id.tv_title);
            tvDuration = view.findViewById(ConsultationResources.id.tv_duration);
            tvViews = view.findViewById(ConsultationResources.id.tv_views);
        }
    }
}
