/*
 * Client side of a binder interface with two calls: getOaid returns a string and isTrackingLimited
 * returns a boolean. The proxy writes the interface descriptor into a request Parcel and sends it
 * with that call's transaction code. It then rethrows any exception the remote side reported and
 * reads the result from the reply. The stub class only supplies the descriptor and codes the proxy
 * uses.
 */
package device.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenDeviceIdentifierService extends IInterface {
    boolean isTrackingLimited() throws RemoteException;

    String getOaid() throws RemoteException;

    public static abstract class OpenDeviceIdentifierServiceStub extends Binder implements OpenDeviceIdentifierService {
        public static final int DEFAULT_FLAG = 0;
        private static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
        /**
         * Codes must match the numbering on the service side: getOaid is 1 and isTrackingLimited
         * is 2.
         */
        private static final int TRANSACTION_getOaid = 1;
        private static final int TRANSACTION_isTrackingLimited = 2;

        public static final class OpenDeviceIdentifierServiceProxy implements OpenDeviceIdentifierService {
            /**
             * Binder of the remote service; every call is sent through it.
             */
            public IBinder mRemote;

            public OpenDeviceIdentifierServiceProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public final String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(OpenDeviceIdentifierServiceStub.DESCRIPTOR);
                    // Flag 0 makes a synchronous call that blocks until the reply parcel is
                    // filled.
                    this.mRemote.transact(TRANSACTION_getOaid, data, reply, 0);
                    // Throws here if the service wrote an exception, before any result is read.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or a read throws.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final boolean isTrackingLimited() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(OpenDeviceIdentifierServiceStub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_isTrackingLimited, data, reply, 0);
                    reply.readException();
                    // The boolean travels as an int; any nonzero value reads as true.
                    result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
