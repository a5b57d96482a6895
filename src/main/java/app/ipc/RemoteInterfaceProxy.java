/*
 * Client-side binder proxy base. Subclasses build a request with createRequestParcel and send it
 * through one of three transact helpers: one returns the reply, one discards it after surfacing
 * remote exceptions, and one requests none. Every helper recycles the request parcel, so callers
 * must not touch it after the call.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

public abstract class RemoteInterfaceProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteInterfaceProxy(@NonNull IBinder binder, @NonNull String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @NonNull
    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * The interface token written first is what RemoteInterfaceStub.enforceInterface checks for
     * codes up to 16777215.
     */
    @NonNull
    protected final Parcel createRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * The caller owns the returned reply and must recycle it. On a runtime failure the reply is
     * recycled here before rethrowing.
     */
    @NonNull
    protected final Parcel transactForReply(int code, @NonNull Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            binder.transact(code, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, before
            // the caller reads results.
            reply.readException();
        } catch (RuntimeException throwable) {
            reply.recycle();
            throw throwable;
        } finally {
            data.recycle();
        }

        return reply;
    }

    /**
     * Waits for the reply only to surface remote exceptions, then recycles both parcels on every
     * path.
     */
    protected final void transactVoid(int code, @NonNull Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    protected final void transactOneway(int code, @NonNull Parcel data) {
        try {
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does
                // not wait for the remote side.
                binder.transact(code, data, null, 1);
            } finally {
                data.recycle();
            }
        } catch (Throwable throwable) {
            // The RemoteException declared by transact passes through sneakyThrow, so it reaches
            // the caller unchanged without a throws clause here.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
