package taltedex.eh.com.ehpremomapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.dialog.manamger.DialogPushMessage;
import com.taltedex.taltedex.common.biz.review.MyReviewUtil;
import com.taltedex.taltedex.common.biz.review.ReviewFlutterPageResolver;
import com.taltedex.taltedex.common.biz.utils.AppLastResumedActivity;
import com.taltedex.taltedex.common.biz.utils.ReviewHostResolver;

import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.eventBusMsg.PageChangedEvent;
import taltedex.eh.com.ehpremomapp.main.dialog.MessageForwardingManager;

/**
 * Registered by MainApplication for activity lifecycle events and with EventBus. It tells
 * MessageForwardingManager which activity is resumed and hands it page changes and pushed popup
 * messages; the review prompt shows over the same activity.
 */
public class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, AppLastResumedActivity {

    /**
     * Runs on the main thread from MainApplication.onCreate, which MessageForwardingManager.init
     * needs.
     */
    public AppActivityLifecycleCallbacks() {
        MessageForwardingManager.getInstance().init();
        MyReviewUtil.INSTANCE.setLastAct(this);
    }

    @Subcriber
    public void receiverPageChange(PageChangedEvent pageChangedEvent) {
        MessageForwardingManager.getInstance().receiverPageChange(pageChangedEvent);
    }

    @Subcriber
    public void receiverPopupMessage(DialogPushMessage message) {
        MessageForwardingManager.getInstance().receiverPopupMessage(message);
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
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        MessageForwardingManager.getInstance().onPageResume(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        MessageForwardingManager.getInstance().onPagePause();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
