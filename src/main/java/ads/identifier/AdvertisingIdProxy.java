/*
 * Client side of the advertising-ID service. Each call packs a request into a Parcel, sends it
 * over the binder with transact and reads the reply, and any failure yields null instead of an
 * exception.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdvertisingIdProxy implements AdvertisingIdService, IInterface {

    @NonNull
    public final IBinder remote;

    public AdvertisingIdProxy(@NonNull IBinder remote) {
        this.remote = remote;
    }

    @Override
    @NonNull
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    @Nullable
    public final String getAdvertisingId() {
        String str = null;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The interface token must match the descriptor the remote service checks, or the call
            // fails and null is returned.
            _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            remote.transact(1, _data, _reply, 0);
            _reply.readException();
            str = _reply.readString();
        } catch (Throwable th) {
        }
        // Both parcels are recycled on every path, because the catch swallows every Throwable.
        _reply.recycle();
        _data.recycle();
        return str;
    }

    @Override
    @Nullable
    public final Boolean isLimitAdTrackingEnabled() {
        Boolean _result = null;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            _data.writeInt(1);
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
            // Any non-zero int in the reply counts as true.
            _result = 0 != _reply.readInt();
        } catch (Throwable th) {
        }
        _reply.recycle();
        _data.recycle();
        return _result;
    }
}
