package taltedex.eh.com.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.BaseSession;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import taltedex.eh.com.consultation.services.VideoCallService;
import taltedex.eh.com.consultation.utils.chat.ChatHelper;
import taltedex.eh.com.consultation.utils.video.WebRtcSessionManager;
import taltedex.eh.com.consultation.view.activity.chat.ChatActivity;
import taltedex.eh.com.consultation.view.activity.video.activity.CallActivity;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.shop2.LocalApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class CallActivityTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void aVideoCallThatNoOneAnswersEndsAndTheCallScreenSaysSo() throws Exception {
        server = TestSetup.startServer(exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        LocalApplication.getInstance().setInitSplash(true);
        App.isInitQuickBloxFinish = true;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        QBUser patient = new QBUser("patient", "secret");
        patient.setId(11);
        ChatHelper.getInstance().login(patient, callback());
        ChatHelper.getInstance().loginToChat(patient, callback());
        idle();

        // the patient taps the video call button of the chat with the doctor
        QBChatDialog dialog = new QBChatDialog("dialog-2");
        dialog.setType(QBDialogType.PRIVATE);
        dialog.setUserId(22);
        dialog.setOccupantsIds(new ArrayList<>(Arrays.asList(11, 22)));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra(ChatActivity.EXTRA_DIALOG_ID, dialog)).setup().get();
        idle();
        chat.findViewById(ConsultationResources.id.ll_video_call).performClick();
        QBRTCSession session = WebRtcSessionManager.getInstance(app).getCurrentSession();
        assertNotNull(session);
        assertEquals(Arrays.asList(22), session.getOpponents());

        // the call service starts and opens the call screen, which binds to it
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(VideoCallService.class.getName(), serviceIntent.getComponent().getClassName());
        VideoCallService service = Robolectric.buildService(VideoCallService.class, serviceIntent).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoCallService.class), service.onBind(serviceIntent));
        Intent callIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), callIntent.getComponent().getClassName());
        CallActivity call = Robolectric.buildActivity(CallActivity.class, callIntent).setup().get();
        idle();

        // no doctor answers: the call ends unanswered, the screen says so and closes
        assertEquals(BaseSession.QBRTCSessionState.QB_RTC_SESSION_CLOSED, session.getState());
        assertTrue(ShadowToast.showedToast(app.getString(AppResources.string.consultation_no_response)));
        assertTrue(call.isFinishing());
    }

    private static <T> QBEntityCallback<T> callback() {
        return new QBEntityCallback<T>() {
            @Override
            public void onSuccess(T result, Bundle bundle) {
            }

            @Override
            public void onError(QBResponseException e) {
                throw new AssertionError(e);
            }
        };
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
