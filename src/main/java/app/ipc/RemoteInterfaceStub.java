/*
 * Server-side binder base that registers itself under a descriptor and passes incoming
 * transactions to the subclass's handleTransact.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class RemoteInterfaceStub extends Binder implements IInterface {
    protected RemoteInterfaceStub(@NonNull String descriptor) {
        attachInterface(this, descriptor);
    }

    @NonNull @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, @NonNull Parcel data, @NonNull Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215 go to Binder's own handling first and reach handleTransact only if
        // it declines. Lower codes must carry this descriptor's token, or enforceInterface throws.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        return handleTransact(code, data, reply, flags);
    }

    protected abstract boolean handleTransact(int code, @NonNull Parcel data, @Nullable Parcel reply, int flags);
}
