/*
 * Handles Flutter method-channel calls for joining or leaving the pregnancy plan. Each handled
 * method saves the join status for the current user in PersonalInfoSp, then either updates
 * in-memory state and posts an event, or navigates to the main screen. It then answers the channel
 * with an empty string.
 */
package taltedex.eh.com.pregnancy_plan.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.common.flutter.v3_0.NativeMethodCallHandler;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.eventBusMsg.OPKDiaologEvent;

public class PregnancyProvider implements NativeMethodCallHandler {

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Method names other than the two below fall through without calling result, so the
        // Flutter caller gets no reply.
        switch (methodCall.method) {
            case "pregnancyPlanSubscribe":
                // The call argument must be a Long timestamp; any other type makes the cast throw
                // before anything is saved or answered.
                PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(MemData.getUserId(),
                        true, ((Long) methodCall.arguments).longValue());
                if (MemData.getUserBaseInfo() != null) {
                    MemData.getUserBaseInfo().setSignUpGuaranteeTime(((Long) methodCall.arguments));
                }
                EventBus.getDefault().post(new OPKDiaologEvent(1));
                result.success("");
                break;
            case "pregnancyPlanUnsubscribe":
                PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(MemData.getUserId(),
                        false, 0);
                ARouter.getInstance().build("/app/MainActivity").navigation();
                result.success("");
                break;
        }
    }
}
