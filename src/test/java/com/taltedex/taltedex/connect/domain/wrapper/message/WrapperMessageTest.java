/*
 * Round-trips protobuf wrapper messages through bytes. A client wrapper carrying an app-leave
 * AppLog and a server wrapper carrying a log reply are serialised with toByteArray and read back
 * with parseFrom. The checks show that the oneof case, the nested enum, full message equality and
 * the reply's source id all survive the trip.
 */
package com.taltedex.taltedex.connect.domain.wrapper.message;

import static org.junit.Assert.assertEquals;

import com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType;
import com.taltedex.taltedex.connect.domain.applog.message.AppLog;
import com.taltedex.taltedex.connect.domain.applog.message.AppLogAppLeave;
import com.taltedex.taltedex.connect.domain.applog.message.AppLogReply;
import com.taltedex.taltedex.connect.domain.applog.message.AppLogType;

import org.junit.Test;

public class WrapperMessageTest {

    @Test
    public void appLogGoesOverTheWireAndBackWithItsOneofCase() throws Exception {
        AppLog log = AppLog.newBuilder().setType(AppLogType.AL_APP_LEAVE).setId("uuid-1").setSeq(3)
                .setAppLeave(AppLogAppLeave.newBuilder().setAppLeaveType(AppLeaveType.AL_HOME)).build();
        byte[] bytes = ClientWrapperMessage.newBuilder().setType(ClientMessageType.CMT_APPLOG).setAppLog(log)
                .build().toByteArray();

        AppLog back = ClientWrapperMessage.parseFrom(bytes).getAppLog();
        // The oneof case is set by which setter was called, setAppLeave here, so APP_LEAVE must
        // come back.
        assertEquals(AppLog.AppLogOneofCase.APP_LEAVE, back.getAppLogOneofCase());
        assertEquals(AppLeaveType.AL_HOME, back.getAppLeave().getAppLeaveType());
        // Generated messages compare by field values, so this covers type, id, seq and the nested
        // leave type at once.
        assertEquals(log, back);
    }

    @Test
    public void serverReplyCarriesTheIdOfTheLogItAnswers() throws Exception {
        byte[] bytes = ServerWrapperMessage.newBuilder().setType(ServerMessageType.SMT_APPLOG_REPLY)
                .setAppLogReply(AppLogReply.newBuilder().setSrcId("uuid-1")).build().toByteArray();

        ServerWrapperMessage back = ServerWrapperMessage.parseFrom(bytes);
        assertEquals(ServerMessageType.SMT_APPLOG_REPLY, back.getType());
        assertEquals("uuid-1", back.getAppLogReply().getSrcId());
    }
}
