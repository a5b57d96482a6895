/*
 * Shows three consultation options: send photo, phone call and video call. A row click reports one
 * invite-type string to a FunctionChooseCallback. setFunctionData reads per-type counts from the
 * doctor's service list and enables or disables the phone and video rows, swapping their icons and
 * text colours. It also reports whether any service count is positive; the photo row is never
 * disabled there.
 */
package taltedex.eh.com.consultation.view.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.api.entity.response.consultation.AppointDoctorServiceInfo;

import java.util.List;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.datalibrary.enums.ConsultationInviteType;

public class ChatFunctionView extends LinearLayout implements View.OnClickListener {
    private Context context;
    //发送图片
    private View llTakePhoto;
    private ImageView ivTakePhoto;
    private TextView tvTakePhoto;
    //电话咨询
    private View llOnlineCall;
    private ImageView ivOnlineCall;
    private TextView tvOnlineCall;
    //视频咨询
    private View llVideoCall;
    private ImageView ivVideoCall;
    private TextView tvVideoCall;

    /**
     * Null until setFunctionChooseCallback runs; every call through it checks for null, so clicks
     * and availability reports made before then are dropped.
     */
    private FunctionChooseCallback functionChooseCallback;

    public ChatFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context)
                .inflate(ConsultationResources.layout.layout_chat_function_view, this);
        initView();
    }

    private void initView() {
        llTakePhoto = findViewById(ConsultationResources.id.ll_take_photo);
        ivTakePhoto = findViewById(ConsultationResources.id.iv_take_photo);
        tvTakePhoto = findViewById(ConsultationResources.id.tv_take_photo);

        llOnlineCall = findViewById(ConsultationResources.id.ll_online_call);
        ivOnlineCall = findViewById(ConsultationResources.id.iv_online_call);
        tvOnlineCall = findViewById(ConsultationResources.id.tv_online_call);

        llVideoCall = findViewById(ConsultationResources.id.ll_video_call);
        ivVideoCall = findViewById(ConsultationResources.id.iv_video_call);
        tvVideoCall = findViewById(ConsultationResources.id.tv_video_call);

        llTakePhoto.setOnClickListener(this);
        llOnlineCall.setOnClickListener(this);
        llVideoCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one ConsultationInviteType text; the photo row reports the CHAT
        // type.
        int id = v.getId();
        if (id == ConsultationResources.id.ll_take_photo) {
            if (functionChooseCallback != null) {
                functionChooseCallback.functionServiceType(ConsultationInviteType.CHAT.getText());
            }
        } else if (id == ConsultationResources.id.ll_online_call) {
            if (functionChooseCallback != null) {
                functionChooseCallback.functionServiceType(ConsultationInviteType.PHONE_CALL.getText());
            }
        } else if (id == ConsultationResources.id.ll_video_call) {
            if (functionChooseCallback != null) {
                functionChooseCallback.functionServiceType(ConsultationInviteType.VIDEO_CALL.getText());
            }
        }
    }

    public void setFunctionChooseCallback(FunctionChooseCallback functionChooseCallback) {
        this.functionChooseCallback = functionChooseCallback;
    }

    public void setFunctionData(List<AppointDoctorServiceInfo> appointDoctorServiceInfos) {
        // A null or empty list reports no service and returns early, leaving the rows' enabled
        // state, icons and colours as they were.
        if (appointDoctorServiceInfos == null || appointDoctorServiceInfos.size() == 0) {
            //没有可选服务
            if (functionChooseCallback != null) {
                functionChooseCallback.checkServiceAvailable(false);
            }
            return;
        }

        int serviceCount = 0;
        int phoneCount = 0;
        int videoCount = 0;
        // If a type appears more than once, the last entry's count wins for phoneCount or
        // videoCount. serviceCount adds every entry, whatever its type. Example: PHONE_CALL 2,
        // VIDEO_CALL 0, CHAT 1 gives serviceCount 3, the phone row enabled and the video row
        // disabled.
        for (int i = 0; i < appointDoctorServiceInfos.size(); i++) {
            AppointDoctorServiceInfo doctorServiceInfo = appointDoctorServiceInfos.get(i);
            if (ConsultationInviteType.PHONE_CALL.getText().equals(doctorServiceInfo.getInviteType())) {
                phoneCount = doctorServiceInfo.getCount();
            } else if (ConsultationInviteType.VIDEO_CALL.getText().equals(doctorServiceInfo.getInviteType())) {
                videoCount = doctorServiceInfo.getCount();
            }
            serviceCount += doctorServiceInfo.getCount();
        }
        if (functionChooseCallback != null) {
            functionChooseCallback.checkServiceAvailable(serviceCount > 0);
        }
        // The video row is enabled and clickable only for a positive count; otherwise it takes the
        // disable icon and the second colour resource.
        llVideoCall.setEnabled(videoCount > 0);
        llVideoCall.setClickable(videoCount > 0);
        ivVideoCall.setImageResource(videoCount > 0 ? ConsultationResources.drawable.ic_video_call : ConsultationResources.drawable.ic_video_call_disable);
        tvVideoCall.setTextColor(context.getResources().getColor(videoCount > 0 ? ConsultationResources.color.consultation_bbbbbb : ConsultationResources.color.consultation_80bbbbbb));
        // A positive video count also enables the phone row, even when phoneCount is 0; only
        // without video does phoneCount decide.
        if (videoCount > 0) {
            llOnlineCall.setEnabled(true);
            llOnlineCall.setClickable(true);
            ivOnlineCall.setImageResource(ConsultationResources.drawable.ic_online_call);
            tvOnlineCall.setTextColor(context.getResources().getColor(ConsultationResources.color.consultation_bbbbbb));
        } else {
            llOnlineCall.setEnabled(phoneCount > 0);
            llOnlineCall.setClickable(phoneCount > 0);
            ivOnlineCall.setImageResource(phoneCount > 0 ? ConsultationResources.drawable.ic_online_call : ConsultationResources.drawable.ic_online_call_disable);
            tvOnlineCall.setTextColor(context.getResources().getColor(phoneCount > 0 ? ConsultationResources.color.consultation_bbbbbb : ConsultationResources.color.consultation_80bbbbbb));
        }
    }

    /**
     * functionServiceType gets an invite-type text on row clicks. checkServiceAvailable gets
     * whether the summed counts exceed zero, or false for a null or empty list.
     */
    public interface FunctionChooseCallback {
        void functionServiceType(String serviceType);
        void checkServiceAvailable(boolean isAvailable);
    }
}
