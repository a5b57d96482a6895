/*
 * Shows a centered invite-friends prompt built from server-supplied dialog info and records
 * tracking events when it is shown and when either button is tapped. Declining just closes it.
 * Inviting depends on the invite way: it either asks the server for a share link and hands the
 * text to ShareUtils, or it navigates directly to the activity page held in the info. All three
 * tracking events share one map of common data tagged with the popup id. A separate loading dialog
 * stays up while a share link is being fetched.
 */
package taltedex.eh.com.profile.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.invite.InviteFriendsDialogInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.invite.InviteFriendsEntranceModel;
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.ShareUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.Map;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;

public class InviteFriendDialog extends ControlDialog {

    private final Context mContext;
    private final InviteFriendsDialogInfo mInviteInfo;

    private LoadingDialog loadingDialog;
    /**
     * Sent as PopupID with every tracking event from this dialog.
     */
    private String popupId;

    public InviteFriendDialog(@NonNull Context context, InviteFriendsDialogInfo inviteInfo, String popupId) {
        super(context, R.style.DialogTranslucent);
        this.mContext = context;
        this.mInviteInfo = inviteInfo;
        this.popupId = popupId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(taltedex.eh.com.profile.R.layout.dialog_invite_friend);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvTitle = findViewById(taltedex.eh.com.profile.R.id.tv_title);
        TextView tvText = findViewById(taltedex.eh.com.profile.R.id.tv_text);
        tvTitle.setText(mInviteInfo.getTitle());
        tvText.setText(mInviteInfo.getMessage());

        // Built once in onCreate and captured by the three listeners, so each event carries the
        // same common fields plus PopupID.
        Map<String, Object> commonDataMap = TrackCommonUtils.INSTANCE.getCommonDataMap();
        commonDataMap.put("PopupID", popupId);

        findViewById(taltedex.eh.com.profile.R.id.tv_not_now).setOnClickListener(view -> {
            TrackerUtils.trackEvent("InviteFriends/Popup/Not", commonDataMap);
            dismiss();
        });

        findViewById(taltedex.eh.com.profile.R.id.tv_invite).setOnClickListener(view -> {
            showShareDialog(mInviteInfo.getInviteWay());
            TrackerUtils.trackEvent("InviteFriends/Popup/Invite", commonDataMap);
        });

        // Created here rather than in the constructor, so it is null until onCreate runs; the
        // share path checks for that.
        loadingDialog = new LoadingDialog(mContext);
        setCancelable(true);
        // Back can close the dialog but outside taps cannot.
        setCanceledOnTouchOutside(false);
        setOnShowListener(dialog -> {
            TrackerUtils.trackEvent("InviteFriends/Popup/PV", commonDataMap);
        });


    }


    private void showShareDialog(String inviteWay) {
        // "Activity".contains(inviteWay) is a substring test. "Activity" or "Act" takes the
        // direct-page branch, while an empty value or something like "Share" asks the server for a
        // link.
        if (TextUtils.isEmpty(inviteWay) || !"Activity".contains(inviteWay) || mInviteInfo == null) {
            if (loadingDialog != null)
                loadingDialog.show();
            // The request is keyed by the info's seq, and the loading dialog stays up until one of
            // the callbacks below closes it.
            ServerApi.getShareInviteFriendInfo(
                    mInviteInfo.getSeq(),
                    new HttpObserver<InviteFriendsEntranceModel>() {
                        @Override
                        public void onServerError(@Nullable String i, @NonNull ApiErrorResponse error) {
                            // On error the server message is shown and the invite dialog stays
                            // open, so the user can tap Invite again.
                            if (loadingDialog != null) loadingDialog.dismiss();
                            AppLog.d("请求分享链接异常：" + error.getMessage());
                            Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(InviteFriendsEntranceModel model) {
                            if (loadingDialog != null) loadingDialog.dismiss();
                            // A missing model or link is shown as a network error and also leaves
                            // the dialog open.
                            if (model == null || model.getLink() == null) {
                                AppLog.d("请求分享为空");
                                Toast.makeText(mContext, mContext.getResources().getText(com.taltedex.taltedex.common.biz.R.string.common_connect_network_error), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String shareUrl;
                            // Text and link are joined by a newline, so text T and link L give
                            // "T\nL"; without text only the link is shared.
                            if (model.getText() != null) {
                                shareUrl = model.getText() + "\n" + model.getLink();
                            } else {
                                shareUrl = model.getLink();
                            }

                            ShareUtils.createShareIntent(mContext, "Taltedex", "", shareUrl);
                            // The dialog closes only after the share text has been handed off.
                            dismiss();
                        }
                    }
            );

        } else {
            // Nothing in this branch is asynchronous, so the loading dialog is shown and closed
            // around the navigation in one pass.
            if (loadingDialog != null)
                loadingDialog.show();

            String link = mInviteInfo.getActivityPageLink();
            if (!TextUtils.isEmpty(link)) {
                // 已知link情况下，尝试其所有可能性
                if (mInviteInfo.isLocalPath()) {
                    String url = ResourceRequestUtil.getInstance().getUsableH5Path(link);
                    AppLog.d("需要跳转的本地H5链接：" + url);
                    WebViewUtil.gotoFullScreenWebView(mContext, url, false);
                } else {
                    try {
                        if (!AppUtils.tryOpenModule(mContext, link)) {
                            // 解析不识别，直接跳转
                            if (!TextUtils.isEmpty(link)) {
                                ARouter.getInstance().build("/biz/WebViewActivity").withString("WEB_URL", link).navigation();
                            }
                        }
                    } catch (Exception e) {
                        AppLog.e(e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            // Reached even when the link is empty, so the invite button then just closes the
            // dialog.
            if (loadingDialog != null) loadingDialog.dismiss();
            dismiss();
        }
    }
}
