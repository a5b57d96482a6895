package taltedex.eh.com.ehpremomapp;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.ovulation.analyze.ui.OvulationAnalyzeActivity;
import com.taltedex.socket.event.ReviewDialogPushedEvent;
import com.taltedex.taltedex.common.biz.applock.AppLockManager;
import com.taltedex.taltedex.common.biz.dialog.manamger.DialogPushMessage;
import com.taltedex.taltedex.common.biz.review.MyReviewUtil;
import com.taltedex.taltedex.common.biz.review.ReviewFlutterPageResolver;
import com.taltedex.taltedex.common.biz.utils.AppLastResumedActivity;
import com.taltedex.taltedex.common.biz.utils.DialogUtils;
import com.taltedex.taltedex.common.biz.utils.ReviewHostResolver;

import java.util.Date;

import org.simple.eventbus.Subcriber;

import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.datalibrary.eventBusMsg.FlutterSinglePut;
import taltedex.eh.com.datalibrary.eventBusMsg.LogBBTMsgByDate;
import taltedex.eh.com.datalibrary.eventBusMsg.OnboardingNext;
import taltedex.eh.com.datalibrary.eventBusMsg.PageChangedEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.QBChatEventMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.UploadTestEvent;
import taltedex.eh.com.ehpremomapp.main.dialog.MessageForwardingManager;
import taltedex.eh.com.ehpremomapp.main.util.MergeAccountUtils;
import taltedex.eh.com.ehpremomapp.screenshot.ScreenshotEnhancementCoordinator;
import taltedex.eh.com.home.utils.BBTLogUtils;
import taltedex.eh.com.profile.view.login.LoginUtils;
import taltedex.eh.com.utillibrary.eventBusMsg.CreateAccountDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.MergeDataMsg;
import taltedex.eh.com.utillibrary.eventBusMsg.ScreenShotMsg;

/**
 * Registered by MainApplication for activity lifecycle events and with EventBus. It tells
 * MessageForwardingManager which activity is resumed and hands it page changes and pushed popup
 * messages; the review prompt, and what pages, links and pushed messages post for the screen in
 * front (a chat, a temperature log, a scan, an onboarding step ...), show over the same activity.
 * It also tells AppLockManager and the screenshot preview when the app comes to the front or goes
 * to the background and which activity is resumed, and turns the screen-capture notice Android
 * gives the resumed activity (Android 14 and later) into a ScreenShotMsg.
 */
public class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, AppLastResumedActivity {

    /**
     * Started and not yet stopped activities; the app is in the foreground while this is above 0.
     */
    private int startedActivities;
    /**
     * Set when the last stopped activity is being recreated for a configuration change.
     */
    private boolean changingConfigurations;
    /**
     * The Activity.ScreenCaptureCallback registered on the resumed activity, made on Android 14
     * and later only.
     */
    private Object screenCaptureCallback;

    /**
     * Runs on the main thread from MainApplication.onCreate, which MessageForwardingManager.init
     * needs.
     */
    public AppActivityLifecycleCallbacks() {
        MessageForwardingManager.getInstance().init();
        MyReviewUtil.INSTANCE.setLastAct(this);
        MergeAccountUtils.INSTANCE.setAct(this::getmLastResumedActivity);
    }

    @Subcriber
    public void receiverPageChange(PageChangedEvent pageChangedEvent) {
        MessageForwardingManager.getInstance().receiverPageChange(pageChangedEvent);
    }

    @Subcriber
    public void receiverPopupMessage(DialogPushMessage message) {
        MessageForwardingManager.getInstance().receiverPopupMessage(message);
    }

    // What pages, links and pushed messages post for the screen in front: each goes to the code
    // for it, shown over the resumed activity.

    @Subcriber
    public void receiverReviewDialog(ReviewDialogPushedEvent event) {
        MyReviewUtil.INSTANCE.showReview(event.getReviewType(), event.getReviewPopupNum(),
                event.getReviewContext(), event.getConfigId());
    }

    /**
     * The merge is looked up once the main screen has opened too.
     */
    @Subcriber
    public void receiverMergeData(MergeDataMsg msg) {
        MergeAccountUtils.INSTANCE.haveAccountMerge();
    }

    @Subcriber
    public void receiverQBChat(QBChatEventMsg msg) {
        QBChatControlUtil.getInstance().gotoChatDetailsActivity(getmLastResumedActivity(), msg.dialogId);
    }

    /**
     * A link without a logTime logs today's temperature.
     */
    @Subcriber
    public void receiverLogBBTByDate(LogBBTMsgByDate msg) {
        Date logDate = msg.getLogTime() > 0 ? new Date(msg.getLogTime()) : new Date();
        new BBTLogUtils(getmLastResumedActivity()).logBBT(logDate, msg.getInterferenceTag());
    }

    @Subcriber
    public void receiverUploadTest(UploadTestEvent event) {
        OvulationAnalyzeActivity.start(getmLastResumedActivity(), event.testType, false, event.isIndiaOnboarding, null);
    }

    @Subcriber
    public void receiverFlutterSinglePut(FlutterSinglePut put) {
        FlutterUtils.INSTANCE.singlePut(put.type, put.value);
    }

    @Subcriber
    public void receiverCreateAccountDialog(CreateAccountDialog dialog) {
        DialogUtils.createAccountDialog(getmLastResumedActivity(), dialog.map);
    }

    @Subcriber
    public void receiverOnboardingNext(OnboardingNext next) {
        LoginUtils.INSTANCE.nextPage(getmLastResumedActivity(), next.getPageType());
    }

    /**
     * Null while no activity is resumed.
     */
    @Override
    public Activity getmLastResumedActivity() {
        return MessageForwardingManager.getInstance().getLastResumedActivity();
    }

    @Override
    public ReviewFlutterPageResolver.Host getReviewFlutterHost(Activity activity) {
        return ReviewHostResolver.resolveReviewHost(this, activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (startedActivities++ == 0 && !changingConfigurations) {
            AppLockManager.INSTANCE.onAppEnteredForeground(activity);
            ScreenshotEnhancementCoordinator.getInstance(activity.getApplication()).onForegrounded();
        }
        changingConfigurations = false;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        MessageForwardingManager.getInstance().onPageResume(activity);
        AppLockManager.INSTANCE.syncAppLockCover(activity);
        if (!AppLockManager.INSTANCE.shouldDeferUnlockForActivity(activity)) {
            AppLockManager.INSTANCE.startUnlock(activity);
        }
        ScreenshotEnhancementCoordinator screenshots = ScreenshotEnhancementCoordinator.getInstance(activity.getApplication());
        screenshots.onActivityResumed(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Activity.ScreenCaptureCallback callback =
                    () -> screenshots.onScreenshot(new ScreenShotMsg(System.currentTimeMillis(), null));
            screenCaptureCallback = callback;
            activity.registerScreenCaptureCallback(activity.getMainExecutor(), callback);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        MessageForwardingManager.getInstance().onPagePause();
        ScreenshotEnhancementCoordinator.getInstance(activity.getApplication()).onActivityPaused(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && screenCaptureCallback != null) {
            activity.unregisterScreenCaptureCallback((Activity.ScreenCaptureCallback) screenCaptureCallback);
            screenCaptureCallback = null;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        changingConfigurations = activity.isChangingConfigurations();
        if (--startedActivities == 0 && !changingConfigurations) {
            AppLockManager.INSTANCE.onAppEnteredBackground(activity);
            ScreenshotEnhancementCoordinator.getInstance(activity.getApplication()).onBackgrounded();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
