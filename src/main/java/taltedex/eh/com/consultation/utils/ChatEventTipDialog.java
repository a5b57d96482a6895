/*
 * Turns incoming ChatEvent names about switching between video and voice calls into either a
 * dialog or a ChatChangeUIEvent posted on the EventBus. A switch request shows a yes/no dialog.
 * Yes posts the UI change locally and replies with a confirm custom message carrying "1", and no
 * replies with "2"; both go to the event's quickBloxId. A refusal shows a single-button notice
 * that posts "0". Dialogs appear only while VideoCallService is running, and each button checks
 * this again before acting.
 */
package taltedex.eh.com.consultation.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.taltedex.taltedex.common.biz.R;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.consultation.event.ChatChangeUIEvent;
import taltedex.eh.com.consultation.event.ChatEvent;
import taltedex.eh.com.consultation.services.VideoCallService;
import taltedex.eh.com.consultation.view.dialog.ConsultationTipsDialog;

public class ChatEventTipDialog {
    private Context context;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private LayoutInflater layoutInflater;
    private View mView = null;
    private boolean isPhoneViewShow = false;

    public ChatEventTipDialog(Context context) {
        this.context = context;
    }

    /**
     * Event names not listed here are ignored; the confirm events only post a UI-change event with
     * the same code ("1" or "2") that the local yes button posts.
     */
    public void showDialog(ChatEvent chatEvent) {
        if ("video_to_voice".equals(chatEvent.getEvent())) {
            // 视频转语音
            showDialog(1, context.getString(R.string.consultation_provider_invite_you_switch_to_online_call),
                    true, chatEvent.getQuickBloxId());
        } else if ("video_to_voice_confirm".equals(chatEvent.getEvent())) {
            // 视频转语音成功
            ChatChangeUIEvent chatChangeUIEvent = new ChatChangeUIEvent("1");
            EventBus.getDefault().post(chatChangeUIEvent);
        } else if ("video_to_voice_refuse".equals(chatEvent.getEvent())) {
            // 拒绝切换语音
            showDialog(0, context.getString(R.string.consultation_reject_switch_to_online_call),
                    false, chatEvent.getQuickBloxId());
        } else if ("voice_to_video".equals(chatEvent.getEvent())) {
            // 语音转视频
            showDialog(2, context.getString(R.string.consultation_provider_invite_you_switch_to_video_call),
                    true, chatEvent.getQuickBloxId());
        } else if ("voice_to_video_confirm".equals(chatEvent.getEvent())) {
            // 语音转视频成功
            EventBus.getDefault().post(new ChatChangeUIEvent("2"));
        } else if ("voice_to_video_refuse".equals(chatEvent.getEvent())) {
            // 拒绝切换视频
            showDialog(0, context.getString(R.string.consultation_reject_switch_to_video_call),
                    false, chatEvent.getQuickBloxId());
        }
    }

    /**
     * type encodes the switch: 1 for video to voice, 2 for voice to video, 0 for a refusal notice;
     * isConfirmOrCancel picks the two-button dialog. Example: a "voice_to_video_refuse" event
     * arrives as type 0 with false and shows one yes button.
     */
    private void showDialog(final int type, String content, boolean isConfirmOrCancel, final int quickBloxId) {
        // Nothing is shown unless VideoCallService is running, looked up by its canonical class
        // name.
        if (ServiceCheckUtils.isServiceRunning(context.getApplicationContext(), VideoCallService.class.getCanonicalName())) {
            if (isConfirmOrCancel) {
                new ConsultationTipsDialog(context).builder().setMessageText(content).setConfirmText(context.getString(R.string.common_yes), v -> {
                    // Checked again at click time because the call service may have stopped while
                    // the dialog was open.
                    if (ServiceCheckUtils.isServiceRunning(context.getApplicationContext(), VideoCallService.class.getCanonicalName())) {
                        // The local UI is switched before the acceptance reply is sent to the
                        // peer.
                        ChatChangeUIEvent chatChangeUIEvent = new ChatChangeUIEvent(String.valueOf(type));
                        EventBus.getDefault().post(chatChangeUIEvent);
                        if (type == 1) {
                            SendCustomMessageUtils.sendCustomMsg(context, "video_to_voice_confirm", "1", quickBloxId);
                        } else if (type == 2) {
                            SendCustomMessageUtils.sendCustomMsg(context, "voice_to_video_confirm", "1", quickBloxId);
                        }
                    }
                }).setCancelText(context.getString(R.string.common_no), v -> {
                    if (ServiceCheckUtils.isServiceRunning(context.getApplicationContext(), VideoCallService.class.getCanonicalName())) {
                        if (type == 1) {
                            // A no reply reuses the same confirm event name with "2" instead of
                            // "1".
                            SendCustomMessageUtils.sendCustomMsg(context, "video_to_voice_confirm", "2", quickBloxId);
                        } else if (type == 2) {
                            SendCustomMessageUtils.sendCustomMsg(context, "voice_to_video_confirm", "2", quickBloxId);
                        }
                    }
                }).show();
            } else {
                new ConsultationTipsDialog(context).builder().setMessageText(content).setConfirmText(context.getString(R.string.common_yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ServiceCheckUtils.isServiceRunning(context.getApplicationContext(), VideoCallService.class.getCanonicalName())) {
                            // Code "0" is posted only after the user acknowledges the refusal.
                            EventBus.getDefault().post(new ChatChangeUIEvent("0"));
                        }
                    }
                }).show();

            }
        }


    }
}
