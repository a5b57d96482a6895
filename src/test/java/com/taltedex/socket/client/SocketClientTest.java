/*
 * Checks that a push message survives encodeByte and decodeString as the same bytes, and that a
 * STOMP MESSAGE frame carrying a BUDDY_SURVEY push ends as one BuddySurveyEvent on the default
 * EventBus with the push's message text as its code. The test class is itself the subscriber. It
 * is registered only while the frame is delivered, so the surveys list holds only events posted in
 * that window.
 */
package com.taltedex.socket.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.taltedex.socket.client.biz.PushMessageSocketClient;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.connect.domain.pushMessage.message.CommonPushMessageContent;
import com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage;
import com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageActionType;
import com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageMessageType;
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType;
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import taltedex.eh.com.datalibrary.eventBusMsg.BuddySurveyEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class SocketClientTest {

    /**
     * Filled by onSurvey and compared whole at the end, so a missing, extra or duplicate event
     * fails the test.
     */
    private final List<String> surveys = new ArrayList<>();

    /**
     * The default EventBus calls this for each BuddySurveyEvent posted while this object is
     * registered, and the code of each event is appended to surveys.
     */
    @Subcriber
    private void onSurvey(BuddySurveyEvent event) {
        surveys.add(event.code);
    }

    @Test
    public void framesCarryProtobufAsBase64AndAPushedSurveyReachesTheApp() throws Exception {
        ServerWrapperMessage pushed = ServerWrapperMessage.newBuilder()
                .setType(ServerMessageType.SMT_PUSH_MESSAGE)
                .setPushMessage(PushMessage.newBuilder()
                        .setType(PushMessageMessageType.PMT_COMMON)
                        .setCommon(CommonPushMessageContent.newBuilder()
                                .setActionType(PushMessageActionType.BUDDY_SURVEY)
                                .setMessage("survey-7")))
                .build();

        // a frame's body is the message's bytes in Base64, both ways
        String body = SocketClient.INSTANCE.encodeByte(pushed.toByteArray());
        assertArrayEquals(pushed.toByteArray(), SocketClient.INSTANCE.decodeString(body));

        // Called with the push type before the frame is delivered; the frame built above has this
        // same wrapper type.
        PushMessageSocketClient.INSTANCE.filter(ServerMessageType.SMT_PUSH_MESSAGE);
        EventBus.getDefault().register(this);
        // The method is found by name and by its StompMessage parameter, so renaming it or
        // changing its signature fails here with NoSuchMethodException rather than at compile
        // time.
        Method receive = SocketClient.class.getDeclaredMethod("receiveMessage", StompMessage.class);
        receive.setAccessible(true);
        // A MESSAGE frame with no headers and the encoded wrapper as its body. The assertion below
        // expects the survey event to be posted by the time invoke returns, because the subscriber
        // is unregistered on the next line.
        receive.invoke(SocketClient.INSTANCE, new StompMessage("MESSAGE", Collections.emptyList(), body));
        EventBus.getDefault().unregister(this);

        // Exactly one event, coded "survey-7", the message set on the pushed survey.
        assertEquals(Collections.singletonList("survey-7"), surveys);
    }
}
