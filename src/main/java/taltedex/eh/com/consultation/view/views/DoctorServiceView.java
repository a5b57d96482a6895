/*
 * Shows a doctor's three consultation services (chat, voice, video) as selectable tiles, each with
 * an icon, price, optional duration label and a check mark. Construction inflates the layout and
 * greys out every tile with a price of "0". setServiceData hides the view on a null doctor;
 * otherwise it enables each tile whose price entry passes the doctor and service checks, then
 * tells the callback whether anything can be booked. A tile click or setDefaultClick goes through
 * chooseService, which clears every tile, highlights one and reports its type (1 chat, 2 voice, 3
 * video). Set the callback before setServiceData, or the availability report is dropped.
 */
package taltedex.eh.com.consultation.view.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;

import java.util.ArrayList;

import taltedex.eh.com.consultation.R;
import taltedex.eh.com.datalibrary.db.converter.entity.DoctorServiceInfo;
import taltedex.eh.com.datalibrary.enums.ConsultationInviteType;
import taltedex.eh.com.datalibrary.enums.DoctorVerifyStatus;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * @desc:医生的服务项目
 */
public class DoctorServiceView extends LinearLayout implements View.OnClickListener {
    private FrameLayout flChat;
    private FrameLayout flVoice;
    private FrameLayout flVideo;
    private TextView tvChatService;
    private TextView tvVoiceService;
    private TextView tvVideoService;
    private ImageView ivChatService;
    private ImageView ivVoiceService;
    private ImageView ivVideoService;
    private ImageView ivChooseChat;
    private ImageView ivChooseVoice;
    private ImageView ivChooseVideo;
    private TextView tvChatPrice;
    private TextView tvVoicePrice;
    private TextView tvVideoPrice;
    private TextView tvChatMin;
    private TextView tvVoiceMin;
    private TextView tvVideoMin;
    /**
     * Receives the availability result and the chosen type; while null, both notifications are
     * skipped.
     */
    private ServiceChooseCallback serviceChooseCallback;

    /**
     * Set on each setServiceData call; decides whether the duration labels are shown or hidden.
     */
    private boolean needShowMin = false;

    public DoctorServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_consultation_service, this);
        initView();
    }

    private void initView() {
        flChat = findViewById(R.id.fl_chat);
        flVoice = findViewById(R.id.fl_voice);
        flVideo = findViewById(R.id.fl_video);
        tvChatService = findViewById(R.id.tv_chat_service);
        tvVoiceService = findViewById(R.id.tv_voice_service);
        tvVideoService = findViewById(R.id.tv_video_service);
        ivChatService = findViewById(R.id.iv_chat_service);
        ivVoiceService = findViewById(R.id.iv_voice_service);
        ivVideoService = findViewById(R.id.iv_video_service);
        ivChooseChat = findViewById(R.id.iv_choose_chat);
        ivChooseVoice = findViewById(R.id.iv_choose_voice);
        ivChooseVideo = findViewById(R.id.iv_choose_video);
        tvChatPrice = findViewById(R.id.tv_chat_price);
        tvVoicePrice = findViewById(R.id.tv_voice_price);
        tvVideoPrice = findViewById(R.id.tv_video_price);
        tvChatMin = findViewById(R.id.tv_chat_min);
        tvVoiceMin = findViewById(R.id.tv_voice_min);
        tvVideoMin = findViewById(R.id.tv_video_min);

        // Clicks only arrive while a tile is enabled and clickable, which showServiceState
        // controls.
        flChat.setOnClickListener(this);
        flVoice.setOnClickListener(this);
        flVideo.setOnClickListener(this);

        // "0" is one character, so setText uses the 17sp size.
        setText(tvChatPrice, "0");
        setText(tvVoicePrice, "0");
        setText(tvVideoPrice, "0");

        // Starts every tile disabled, so nothing is selectable until setServiceData finds an
        // enabled service.
        ivChatService.setImageResource(R.drawable.ic_secure_chat_disable);
        this.showServiceState(flChat, ivChooseChat, tvChatService, tvChatPrice, tvChatMin, false);
        ivVoiceService.setImageResource(R.drawable.ic_online_call_disable);
        this.showServiceState(flVoice, ivChooseVoice, tvVoiceService, tvVoicePrice, tvVoiceMin, false);
        ivVideoService.setImageResource(R.drawable.ic_video_call_disable);
        this.showServiceState(flVideo, ivChooseVideo, tvVideoService, tvVideoPrice, tvVideoMin, false);
    }

    /**
     * 重置状态
     */
    private void resetState() {
        // Puts back the plain background that matches each tile's enabled state, which removes the
        // selection stroke that chooseService draws.
        flChat.setBackgroundResource(flChat.isEnabled() ? taltedex.eh.com.shop2.R.drawable.util_shape_bg_white_15_fillet : taltedex.eh.com.shop2.R.drawable.util_shape_bg_15_white_five_fillet);
        flVoice.setBackgroundResource(flVoice.isEnabled() ? taltedex.eh.com.shop2.R.drawable.util_shape_bg_white_15_fillet : taltedex.eh.com.shop2.R.drawable.util_shape_bg_15_white_five_fillet);
        flVideo.setBackgroundResource(flVideo.isEnabled() ? taltedex.eh.com.shop2.R.drawable.util_shape_bg_white_15_fillet : taltedex.eh.com.shop2.R.drawable.util_shape_bg_15_white_five_fillet);
        ivChooseChat.setImageResource(R.drawable.ic_un_check);
        ivChooseVoice.setImageResource(R.drawable.ic_un_check);
        ivChooseVideo.setImageResource(R.drawable.ic_un_check);
    }

    /**
     * Uses 15sp for strings over 8 characters and 17sp otherwise: "123456789" (9) gets 15sp,
     * "88.00" (5) gets 17sp. The dimension is read in pixels and converted back through
     * PxDxUtil.px2dip before being passed to setTextSize.
     */
    private void setText(TextView tv, String strVaule) {
        if (strVaule.length() > 8) {
            tv.setTextSize(PxDxUtil.px2dip(getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_15_sp)));
            tv.setText(TextUtils.isEmpty(strVaule) ? "" : strVaule);
        } else {
            tv.setTextSize(PxDxUtil.px2dip(getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_17_sp)));
            tv.setText(TextUtils.isEmpty(strVaule) ? "" : strVaule);
        }
    }

    /**
     * 设置服务项目
     *
     * @param baseDoctor 医生内容
     */
    private void showServiceInfo(DoctorInfo baseDoctor) {
        // Entries are matched to tiles by invite type; a tile whose type has no entry keeps
        // whatever state it had before.
        ArrayList<DoctorServiceInfo> priceVos = baseDoctor.getPriceVos();
        int serviceNum = 0;
        if (priceVos != null && priceVos.size() > 0) {
            for (DoctorServiceInfo doctorServiceInfo : priceVos) {
                String inviteType = doctorServiceInfo.getInviteType();
                // A service is enabled only if the doctor is verified, isShow is 1, the entry's
                // isSwitch is 1 and the doctor's time is not full. A verified, shown doctor with
                // isSwitch 0 on video gets a disabled video tile.
                boolean isEnable = (DoctorVerifyStatus.HAS_VERIFY.getText().equals(baseDoctor.getVerifyStatus()) && baseDoctor.getIsShow() == 1)
                        && doctorServiceInfo.getIsSwitch() == 1 && !baseDoctor.isTimeFull();
                if (isEnable) {
                    // Counts enabled entries, so a later check can tell whether any service can be
                    // booked.
                    serviceNum = serviceNum + 1;
                }
                if (ConsultationInviteType.CHAT.getText().equals(inviteType)) {
                    // With no matched price the price text is cleared rather than left at its
                    // earlier value.
                    if (doctorServiceInfo.getMatchPriceInfo() == null) {
                        setText(tvChatPrice, "");
                    } else {
                        setText(tvChatPrice, doctorServiceInfo.getMatchPriceInfo().getPriceMark());
                    }
                    ivChatService.setImageResource(isEnable ? R.drawable.ic_secure_chat : R.drawable.ic_secure_chat_disable);
                    this.showServiceState(flChat, ivChooseChat, tvChatService, tvChatPrice, tvChatMin, isEnable);
                    // The duration text comes from the entry itself and is only filled while
                    // needShowMin is true.
                    if (needShowMin) {
                        tvChatMin.setVisibility(VISIBLE);
                        tvChatMin.setText(doctorServiceInfo.getPriceTimeText());
                    } else {
                        tvChatMin.setVisibility(GONE);
                    }

                } else if (ConsultationInviteType.PHONE_CALL.getText().equals(inviteType)) {
                    if (doctorServiceInfo.getMatchPriceInfo() == null) {
                        setText(tvVoicePrice, "");
                    } else {
                        setText(tvVoicePrice, doctorServiceInfo.getMatchPriceInfo().getPriceMark());
                    }
                    ivVoiceService.setImageResource(isEnable ? R.drawable.ic_online_call : R.drawable.ic_online_call_disable);
                    this.showServiceState(flVoice, ivChooseVoice, tvVoiceService, tvVoicePrice, tvVoiceMin, isEnable);
                    if (needShowMin) {
                        tvVoiceMin.setVisibility(VISIBLE);
                        tvVoiceMin.setText(doctorServiceInfo.getPriceTimeText());
                    } else {
                        tvVoiceMin.setVisibility(GONE);
                    }
                } else if (ConsultationInviteType.VIDEO_CALL.getText().equals(inviteType)) {
                    if (doctorServiceInfo.getMatchPriceInfo() == null) {
                        setText(tvVideoPrice, "");
                    } else {
                        setText(tvVideoPrice, doctorServiceInfo.getMatchPriceInfo().getPriceMark());
                    }
                    ivVideoService.setImageResource(isEnable ? R.drawable.ic_video_call : R.drawable.ic_video_call_disable);
                    this.showServiceState(flVideo, ivChooseVideo, tvVideoService, tvVideoPrice, tvVideoMin, isEnable);
                    if (needShowMin) {
                        tvVideoMin.setVisibility(VISIBLE);
                        tvVideoMin.setText(doctorServiceInfo.getPriceTimeText());
                    } else {
                        tvVideoMin.setVisibility(GONE);
                    }
                }
            }
        } else {
            // A null or empty list disables all three tiles; their price texts are not changed.
            ivChatService.setImageResource(R.drawable.ic_secure_chat_disable);
            this.showServiceState(flChat, ivChooseChat, tvChatService, tvChatPrice, tvChatMin, false);
            ivVoiceService.setImageResource(R.drawable.ic_online_call_disable);
            this.showServiceState(flVoice, ivChooseVoice, tvVoiceService, tvVoicePrice, tvVoiceMin, false);
            ivVideoService.setImageResource(R.drawable.ic_video_call_disable);
            this.showServiceState(flVideo, ivChooseVideo, tvVideoService, tvVideoPrice, tvVideoMin, false);
        }

        // serviceNum can only be above 0 when the doctor checks already passed, so this reports
        // true exactly when at least one tile was enabled.
        if ((DoctorVerifyStatus.HAS_VERIFY.getText().equals(baseDoctor.getVerifyStatus()) && baseDoctor.getIsShow() == 1)
                && serviceNum > 0) {
            if (serviceChooseCallback != null) {
                serviceChooseCallback.checkService(true);
            }
        } else {
            if (serviceChooseCallback != null) {
                serviceChooseCallback.checkService(false);
            }
        }
    }

    /**
     * 根据是否可用设置服务项的显示状态
     */
    private void showServiceState(View frameLayout, ImageView imageView, TextView tvServiceName, TextView tvPrice, TextView tvMin, boolean isEnable) {
        // The check mark is hidden on disabled tiles, and clickable and enabled are set together
        // so setDefaultClick sees both flags agree.
        imageView.setVisibility(isEnable ? VISIBLE : GONE);
        frameLayout.setClickable(isEnable);
        frameLayout.setEnabled(isEnable);
        if (isEnable) {
            frameLayout.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_bg_white_15_fillet);
            tvServiceName.setTextColor(getResources().getColor(R.color.consultation_383838));
            tvPrice.setTextColor(getResources().getColor(R.color.consultation_9e3cff));
            tvMin.setBackgroundResource(R.drawable.shape_bg_c9a4ff_left_top_right_bottom_fill);
        } else {
            frameLayout.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_bg_15_white_five_fillet);
            tvServiceName.setTextColor(getResources().getColor(R.color.consultation_80383838));
            tvPrice.setTextColor(getResources().getColor(R.color.consultation_809e3cff));
            tvMin.setBackgroundResource(R.drawable.shape_bg_d8d8d8_left_top_right_bottom_fill);
        }
    }

    /**
     * 选择咨询类型
     *
     * @param type      咨询类型
     * @param isService 是否通知回调
     */
    public void chooseService(int type, boolean isService) {
        // Resetting first keeps at most one tile highlighted.
        resetState();
        switch (type) {
            case 1:
                //选中图文咨询
                flChat.setBackgroundResource(R.drawable.shape_15_bg_white_fillet_stroke_9e3bf8);
                ivChooseChat.setImageResource(R.drawable.ic_check);
                break;
            case 2:
                //选中语音咨询
                flVoice.setBackgroundResource(R.drawable.shape_15_bg_white_fillet_stroke_9e3bf8);
                ivChooseVoice.setImageResource(R.drawable.ic_check);
                break;
            case 3:
                //选中视频咨询
                flVideo.setBackgroundResource(R.drawable.shape_15_bg_white_fillet_stroke_9e3bf8);
                ivChooseVideo.setImageResource(R.drawable.ic_check);
                break;
            // Any other type only clears the selection.
            default:
                break;
        }
        // Type 0 or below never notifies; a type above 3 still notifies even though no tile was
        // highlighted. Passing isService false changes only the visuals.
        if (type > 0) {
            if (null != serviceChooseCallback && isService) {
                serviceChooseCallback.chooseServiceType(type);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked tile to its type: chat 1, voice 2, video 3, always with notification.
        if (v.getId() == R.id.fl_chat) {
            //图文咨询
            this.chooseService(1, true);
        } else if (v.getId() == R.id.fl_voice) {
            //语音咨询
            this.chooseService(2, true);
        } else if (v.getId() == R.id.fl_video) {
            //视频咨询
            this.chooseService(3, true);
        }
    }

    /**
     * Picks the first enabled tile in the order chat, voice, video; performClick runs onClick, so
     * the callback receives the type. Does nothing if all three are disabled, which is the case
     * until setServiceData runs.
     */
    public void setDefaultClick() {
        //首先，选中图文服务
        if (flChat.isEnabled() && flChat.isClickable()) {
            flChat.performClick();
            return;
        }
        //选中语音服务
        if (flVoice.isEnabled() && flVoice.isClickable()) {
            flVoice.performClick();
            return;
        }
        //选中视频咨询
        if (flVideo.isEnabled() && flVideo.isClickable()) {
            flVideo.performClick();
        }
    }

    public void setServiceChooseCallback(ServiceChooseCallback serviceChooseCallback) {
        this.serviceChooseCallback = serviceChooseCallback;
    }

    public void setServiceData(DoctorInfo baseDoctor) {
        // Shows the duration labels by default.
        setServiceData(baseDoctor, true);
    }

    public void setServiceData(DoctorInfo baseDoctor, boolean needMin) {
        // A null doctor hides the whole view and leaves tile state untouched.
        if (null == baseDoctor) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.needShowMin = needMin;
        this.showServiceInfo(baseDoctor);
    }


    /**
     * checkService reports whether any service can be booked; chooseServiceType receives 1, 2 or
     * 3, or any positive type passed straight to chooseService.
     */
    public interface ServiceChooseCallback {

        void checkService(boolean isService);

        void chooseServiceType(int type);
    }
}
