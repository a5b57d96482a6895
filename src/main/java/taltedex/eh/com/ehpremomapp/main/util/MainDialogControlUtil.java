/*
 * Decides which home-screen popup comes next: the invitation window, the pregnancy-plan tip
 * dialog, or the older home popup message that is posted over EventBus. It keeps its own flags
 * (new popup pending, auto-show allowed, pregnancy dialog pending, paused) and combines them with
 * state held by MessageDialogManager, InviteWindowDialogUtil and per-user values in
 * PersonalInfoSp. When the home guide closes or the invite window reports it has finished,
 * checkInvitationAndGuaranteeDialogShow tries the invitation first, then the automatic pregnancy
 * dialog, then the old popup. The old popup is posted only if canShowOtherDialog finds nothing
 * else showing or pending.
 */
package taltedex.eh.com.ehpremomapp.main.util;

import android.content.Context;

import com.taltedex.taltedex.common.biz.api.entity.response.consultation.InviteEmail;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;

import java.util.List;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.consultation.utils.InviteWindowDialogUtil;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.eventBusMsg.ShowHomePopupMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.pregnancy_plan.dialog.PregnancyPlanTipDialog;
import taltedex.eh.com.pregnancy_plan.utils.PregnancyPlanUtils;
import taltedex.eh.com.pregnancy_plan.view.activity.PregnancyGuaranteeActivity;
import taltedex.eh.com.profile.view.ad.ScreenAdUtils;

public class MainDialogControlUtil {

    /**
     * Starts true, so canShowOtherDialog and the click path in showPregnancyPlanDialog stay
     * blocked until setShowedNewPopupMessage(false) is called.
     */
    private boolean isNeedShowNewPopupMessage = true; // 是否需要展示新的广告弹窗
    /**
     * Only the automatic path in displayPregnancyPlanDialog reads this, so a click still opens the
     * dialog when it is false.
     */
    private boolean shouldShowPregnancyPlanDialog = true; // 是否需要自动弹出妊娠保弹窗
    private boolean needShowPregnancyDialog = false;
    private boolean isPause;
    private boolean isPopupMessageReady; // 请求广告是否已经返回
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds, which fits in an int before it is widened to
     * long.
     */
    private final long ONE_DAY_TIME = 24 * 60 * 60 * 1000;
    /**
     * Created lazily on the first display and reused afterwards; isPregnantPlanDialogShowing
     * treats null as not showing.
     */
    private PregnancyPlanTipDialog pregnancyPlanTipDialog;
    private InviteWindowDialogUtil inviteWindowDialogUtil;
    private Context context;
    public MainDialogControlUtil(Context context){
        this.context = context;
        // Each time the invite window reports it has finished, the whole chain runs again so the
        // next dialog in line can appear.
        inviteWindowDialogUtil = new InviteWindowDialogUtil(context, isShowFinish -> {
            if (isShowFinish) {
                checkInvitationAndGuaranteeDialogShow();
            }
        });
    }

    /**
     * The order matters: a pending invitation wins, and returning early when againShowInviteDialog
     * shows one keeps two dialogs from stacking.
     */
    private void checkInvitationAndGuaranteeDialogShow() {
        if (needShowInvitationDialog()) { // 先展现邀请弹窗
            boolean showInviteDialog = inviteWindowDialogUtil.againShowInviteDialog();
            if (showInviteDialog) return;
        }
        // A per-user persisted flag, so a user who has already seen the tip is not shown it
        // automatically again.
        boolean pregnantPlanDialogIsShow = getPregnantPlanDialogIsShow();
        // The pregnancy dialog is not opened while the host is paused; in that case control falls
        // through to the old popup check.
        if (needShowPregnancyDialog && !isPause && !pregnantPlanDialogIsShow) {
            // 自动展现妊娠保弹窗
            showPregnancyPlanDialog(true);
        } else {
            checkAndShowHomeOldMessageDialog();
        }
    }

    /**
     * 展示妊娠保弹框
     */
    private void displayPregnancyPlanDialog(boolean isAutoShow) {
        // 配置隐藏妊娠保引导时不展示
        if (!NineCycleWarningUtil.getInstance().isHideGuarantee()) {
            // Confirming the tip dialog opens the guarantee details screen through
            // PregnancyPlanUtils.
            if (pregnancyPlanTipDialog == null) {
                pregnancyPlanTipDialog = new PregnancyPlanTipDialog(context, new PregnancyPlanTipDialog.DialogClickListener() {
                    @Override
                    public void onConfirm() {
                        PregnancyPlanUtils.jumpGuaranteeMore(context);
                    }
                });
            }
            // On a click, a user who has already joined goes straight to
            // PregnancyGuaranteeActivity. Anyone else sees the tip, and the pending flag and the
            // per-user "shown" flag are both set so it is not offered again.
            if (!isAutoShow) {
                if (getJoinPregnantPlanStatus()) {//已加入妊娠保
                    PregnancyGuaranteeActivity.startActivity(context);
                } else {
                    pregnancyPlanTipDialog.show();
                    needShowPregnancyDialog  = false;
                    PersonalInfoSp.getInstance().savePregnantPlanDialogIsShow(MemData.getUserId(),true);
                }
            } else {//自动弹出需判断是否允许展示
                // The automatic path also requires shouldShowPregnancyPlanDialog, which the host
                // sets through setShouldShowPregnancyPlanDialog.
                if (shouldShowPregnancyPlanDialog) {
                    pregnancyPlanTipDialog.show();
                    needShowPregnancyDialog = false;
                    PersonalInfoSp.getInstance().savePregnantPlanDialogIsShow(MemData.getUserId(),true);
                }
            }
        }
    }

    private void resumeCheckPregnancyPlanShow() {
    }
    /**
     * 获取妊娠保加入状态
     */
    private boolean getJoinPregnantPlanStatus(){
        // Keyed by the current MemData user id, so switching accounts reads a different status.
        return PersonalInfoSp.getInstance().getJoinPregnantPlanStatus( MemData.getUserId());
    }
    /**
     * 获取是否已经显示过Dialog
     */
    private boolean getPregnantPlanDialogIsShow() {
        return PersonalInfoSp.getInstance().getPregnantPlanDialogIsShow(MemData.getUserId());
    }
    public void checkPregnantPlanDialogShow() {
    }
    /**
     * 检查是否展示旧的弹窗
     */
    public void checkAndShowHomeOldMessageDialog() {
        // Only posts ShowHomePopupMsg; the subscriber that actually shows the old popup lives
        // elsewhere.
        if (canShowOtherDialog()) {
            EventBus.getDefault().post(new ShowHomePopupMsg());
        }
    }

    /**
     * 判断是否是可以展示其他弹窗
     */
    public boolean canShowOtherDialog() {
        // True only when every condition is false. A user who has joined the pregnancy plan never
        // gets the old popup through this gate, even with nothing else on screen.
        return !newPopupMessageIsShowing() && !homeGuideDialogIsShowing() && !needShowInvitationDialog() && !isShowingInvitationDialog() && !needShowPregnancyDialog && !isPregnantPlanDialogShowing() && !getJoinPregnantPlanStatus();
    }
    /**
     * 展示home弹窗引导页
     */
    public void showHomeGuideDialog(boolean show) {
        // The visibility is stored in the MessageDialogManager singleton, which is where
        // homeGuideDialogIsShowing reads it back.
        MessageDialogManager.getInstance().setHomeGuideShow(show);
        // Closing the guide starts the dialog chain and then requests the screen advert; opening
        // the guide triggers neither.
        if (!show) {
            //Home引导页弹窗的关闭
            checkInvitationAndGuaranteeDialogShow();
            //开机屏广告
            ScreenAdUtils.getInstance().openScreenAd(context);
        }
    }
    /**
     * 展示邀请弹窗
     *
     * @param inviteEmails
     */
    public void showInvitationDialog(List<InviteEmail> inviteEmails) {
        inviteWindowDialogUtil.addLoopShowDialog(inviteEmails,  false);
    }
    /**
     * 点击入口展示妊娠保弹窗
     */
    public void showPregnancyPlanDialogByClick() {
        showPregnancyPlanDialog(false);
    }
    private void showPregnancyPlanDialog(boolean isAutoShow) {
        // The body runs only on a click; with isAutoShow false the last clause holds, so the five
        // "nothing showing or pending" checks decide.
        if (!isAutoShow && (
                !newPopupMessageIsShowing() &&
                        !homeGuideDialogIsShowing() &&
                        !needShowInvitationDialog() &&
                        !isShowingInvitationDialog() &&
                        !isPregnantPlanDialogShowing() &&
                        (shouldShowPregnancyPlanDialog || !isAutoShow))) {
            // displayPregnancyPlanDialog runs only when MessageDialogManager invokes this callback
            // registered under "pop_guarantee".
            MessageDialogManager.getInstance().checkLocalDialogClickShowListener(context, "pop_guarantee", () -> {
                displayPregnancyPlanDialog(isAutoShow);
            });
        }
    }
    /**
     * 是否正在展示Home引导页
     */
    public boolean homeGuideDialogIsShowing() {
        return MessageDialogManager.getInstance().getHomeGuideShow();
    }
    /**
     * 是否正在展示邀请弹窗
     */
    public boolean isShowingInvitationDialog() {
        return inviteWindowDialogUtil.inviteWindowDialogIsShowing();
    }
    /**
     * 是否需要展示邀请弹窗
     */
    private boolean needShowInvitationDialog() {
        return inviteWindowDialogUtil.needShowInvitationDialog();
    }
    /**
     * 是否正在展示妊娠保弹框
     */
    private boolean isPregnantPlanDialogShowing() {
        return pregnancyPlanTipDialog != null && pregnancyPlanTipDialog.isShowing();
    }/**
     * 是否正在展示新的弹窗
     */
    private boolean newPopupMessageIsShowing() {
        // Returns the "needs to show" flag set by setShowedNewPopupMessage, which callers treat as
        // "new popup is showing".
        return this.isNeedShowNewPopupMessage;
    }
    /**
     * 设置是否需要展示新弹窗
     */
    public void setShowedNewPopupMessage(boolean adShowing) {
        this.isNeedShowNewPopupMessage = adShowing;
    }
    /**
     * 广告是否已经准备好
     */
    public void setPopupMessageReady(boolean popupMessageReady) {
        isPopupMessageReady = popupMessageReady;
    }
    /**
     * 设置Home弹出妊娠保弹窗是否需要展示
     *
     * @param show
     */
    public void setShouldShowPregnancyPlanDialog(boolean show) {
        this.shouldShowPregnancyPlanDialog = show;
    }
    /***
     * 再次展示邀请弹窗
     */
    public void againShowInviteDialog() {
        // The boolean result of the invite utility is dropped here, unlike inside
        // checkInvitationAndGuaranteeDialogShow.
        inviteWindowDialogUtil.againShowInviteDialog();
    }
    public void onPause(){
        // While this is set, checkInvitationAndGuaranteeDialogShow skips the automatic pregnancy
        // dialog.
        isPause = true;
    }
    public void onResume(){
        isPause = false;
        resumeCheckPregnancyPlanShow();
    }
}
