/*
 * Robolectric tests of the IPC helpers under the shop's LocalApplication. One registers a receiver
 * through ReceiverCompat and checks that a broadcast from the app context reaches it. The other
 * sends a string from a RemoteInterfaceProxy to a RemoteInterfaceStub in the same process and
 * checks the reply the stub writes.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = taltedex.eh.com.shop2.LocalApplication.class)
public class IpcTest {

    private static final String DESCRIPTOR = "app.ipc.IEcho";

    @Test
    public void receiverRegisteredThroughCompatGetsTheBroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        final boolean[] received = {false};
        ReceiverCompat.registerReceiverCompat(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received[0] = true;
            }
        }, new IntentFilter("app.ipc.PING"));

        context.sendBroadcast(new Intent("app.ipc.PING"));
        // Robolectric queues broadcast delivery on the main looper, so the receiver runs only once
        // the looper is idled.
        ShadowLooper.idleMainLooper();
        assertTrue(received[0]);
    }

    @Test
    public void proxyCallReachesTheStubAndReadsItsReply() throws RemoteException {
        // Stub and proxy share one descriptor; the stub echoes the request string with "!" added,
        // so "hi" returns as "hi!".
        RemoteInterfaceStub stub = new RemoteInterfaceStub(DESCRIPTOR) {
            @Override
            protected boolean handleTransact(int code, @NonNull Parcel data, @Nullable Parcel reply, int flags) {
                String text = data.readString();
                reply.writeNoException();
                reply.writeString(text + "!");
                return true;
            }
        };
        // Declared with var so the anonymous subclass's echo method can be called; a variable
        // typed RemoteInterfaceProxy would not expose it.
        var proxy = new RemoteInterfaceProxy(stub.asBinder(), DESCRIPTOR) {
            String echo(String text) throws RemoteException {
                Parcel data = createRequestParcel();
                data.writeString(text);
                // The reply is read straight away, relying on transactForReply to have read the
                // no-exception header the stub writes first.
                Parcel reply = transactForReply(2, data);
                try {
                    return reply.readString();
                } finally {
                    // Recycled in finally, so the reply parcel is returned even when reading
                    // throws.
                    reply.recycle();
                }
            }
        };

        assertEquals("hi!", proxy.echo("hi"));
    }
}
