package taltedex.eh.com.consultation.utils;

import android.content.Context;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.InviteEmail;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.consultation.view.dialog.InvitationDialog;

/**
 * Shows the doctors' consultation invitations one dialog at a time. Accepting or refusing sends the
 * answer, closes the dialog and tells the listener, which may show the next one.
 */
public class InviteWindowDialogUtil {

    public interface OnShowFinishListener {
        void onShowFinish(boolean isShowFinish);
    }

    private final Context context;
    private final OnShowFinishListener listener;
    private final List<InviteEmail> waitingInvites = new ArrayList<>();
    private InvitationDialog showingDialog;

    public InviteWindowDialogUtil(Context context, OnShowFinishListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Queues the invitations; with showNow the first one is shown at once.
     */
    public void addLoopShowDialog(List<InviteEmail> inviteEmails, boolean showNow) {
        if (inviteEmails != null) {
            waitingInvites.addAll(inviteEmails);
        }
        if (showNow) {
            againShowInviteDialog();
        }
    }

    /**
     * Shows the next queued invitation. True when one is showing afterwards.
     */
    public boolean againShowInviteDialog() {
        if (showingDialog != null) {
            return true;
        }
        if (waitingInvites.isEmpty()) {
            return false;
        }
        final InviteEmail invite = waitingInvites.remove(0);
        final InvitationDialog dialog = new InvitationDialog(context).builder();
        dialog.setConfirmListener(v -> answer(dialog, invite, true))
                .setRefuseListener(v -> answer(dialog, invite, false));
        if (!dialog.show(invite.getDoctorName())) {
            return false;
        }
        showingDialog = dialog;
        return true;
    }

    public boolean inviteWindowDialogIsShowing() {
        return showingDialog != null;
    }

    public boolean needShowInvitationDialog() {
        return !waitingInvites.isEmpty();
    }

    private void answer(InvitationDialog dialog, InviteEmail invite, boolean accept) {
        HttpObserver<RespEmpty> observer = new HttpObserver<RespEmpty>() {
            @Override
            public void onSuccess(RespEmpty body) {
            }

            @Override
            public void onServerError(String code, ApiErrorResponse error) {
            }
        };
        if (accept) {
            ServerApi.acceptMailInvite(invite.getId(), invite.getInviteId(), observer);
        } else {
            ServerApi.refuseMailInvite(invite.getId(), invite.getInviteId(), observer);
        }
        dialog.dismiss();
        showingDialog = null;
        listener.onShowFinish(true);
    }
}
