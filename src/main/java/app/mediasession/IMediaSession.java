/*
 * Declares the session side of the binder link. Its Stub helper turns an IBinder into an
 * IMediaSession, and its Proxy forwards calls to a session in another process. registerCallback
 * sends the controller callback's binder so the session can call back into it.
 */
package app.mediasession;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMediaSession extends IInterface {
    void registerCallback(IMediaControllerCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IMediaSession {
        public static IMediaSession asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder created in this process answers with its local object, so calls skip
            // parceling. Any other binder, including one from another process, is wrapped in a
            // Proxy.
            IInterface iin = obj.queryLocalInterface("android.support.v4.media.session.IMediaSession");
            if (iin != null && iin instanceof IMediaSession) {
                return ((IMediaSession) iin);
            }

            return new Proxy(obj);
        }

        public static class Proxy implements IMediaSession {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public void registerCallback(IMediaControllerCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    _data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    // Flags 0 make this a blocking two-way call. readException then rethrows any
                    // exception the session wrote into the reply.
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
