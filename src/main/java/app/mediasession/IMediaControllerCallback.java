/*
 * Defines the controller-callback binder interface and its receiving Stub, which decodes each
 * incoming transaction and passes it on. Codes 2, 4, 5, 6, 7 and 8 unpack their arguments and call
 * the interface methods declared here. Codes 1, 3, 9, 11, 12 and 13 cast this to
 * ControllerCallback.CallbackStub and call postEvent directly, and code 10 casts too, so any other
 * Stub subclass gets a ClassCastException on those codes. Transaction codes and event codes
 * differ: transaction 2 becomes event 8, 4 becomes 3, 8 becomes 4, and 3 becomes 2.
 */
package app.mediasession;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.util.List;

public interface IMediaControllerCallback extends IInterface {
    void onExtrasChanged(Bundle extras);

    void onMetadataChanged(MediaMetadataCompat metadata);

    void onVolumeInfoChanged(ParcelableVolumeInfo info);

    void onQueueTitleChanged(CharSequence title);

    void onQueueChanged(List<MediaSessionCompat.QueueItem> queue);

    void onSessionDestroyed();

    abstract class Stub extends Binder implements IMediaControllerCallback {
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the Binder query for the descriptor. It skips the switch
            // and is answered by writing the descriptor into reply.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1: {
                        // Every case first checks the interface token the caller wrote, and a
                        // mismatch makes enforceInterface throw SecurityException before any
                        // argument is read. Arguments must then be read in exactly the order the
                        // sender wrote them: here the event name comes first, then the bundle.
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        String event = data.readString();
                        // Nullable parcelables are prefixed with an int flag. A 0 means null and
                        // nothing more follows; any other value means the object comes next.
                        Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                        // The weak reference may already be cleared. The event is then consumed
                        // and dropped, and the call still returns true.
                        ControllerCallback cb = ((ControllerCallback.CallbackStub) this).ref.get();
                        if (cb != null) {
                            cb.postEvent(1, event, extras);
                        }
                        return true;
                    }
                    case 2:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        onSessionDestroyed();
                        return true;
                    case 3: {
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        PlaybackStateCompat state = data.readInt() != 0
                                ? PlaybackStateCompat.CREATOR.createFromParcel(data) : null;
                        ControllerCallback cb = ((ControllerCallback.CallbackStub) this).ref.get();
                        if (cb != null) {
                            cb.postEvent(2, state, null);
                        }
                        return true;
                    }
                    case 4:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        onMetadataChanged(data.readInt() != 0 ? MediaMetadataCompat.CREATOR.createFromParcel(data) : null);
                        return true;
                    case 5:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        // The list is read without a leading flag, because createTypedArrayList
                        // reads its own length prefix and returns null for a null list.
                        onQueueChanged(data.createTypedArrayList(MediaSessionCompat.QueueItem.CREATOR));
                        return true;
                    case 6:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        onQueueTitleChanged(data.readInt() != 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(data) : null);
                        return true;
                    case 7:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        onExtrasChanged(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        return true;
                    case 8:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        onVolumeInfoChanged(data.readInt() != 0 ? ParcelableVolumeInfo.CREATOR.createFromParcel(data) : null);
                        return true;
                    case 9: {
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        // The mode is passed on as a boxed Integer payload without any range
                        // check.
                        int repeatMode = data.readInt();
                        ControllerCallback cb = ((ControllerCallback.CallbackStub) this).ref.get();
                        if (cb != null) {
                            cb.postEvent(9, Integer.valueOf(repeatMode), null);
                        }
                        return true;
                    }
                    case 10: {
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        data.readInt();
                        // the value is read but nothing is done with it
                        ControllerCallback.CallbackStub stub = (ControllerCallback.CallbackStub) this;
                        return true;
                    }
                    case 11: {
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        // Any nonzero int counts as true.
                        boolean enabled = data.readInt() != 0;
                        ControllerCallback cb = ((ControllerCallback.CallbackStub) this).ref.get();
                        if (cb != null) {
                            cb.postEvent(11, Boolean.valueOf(enabled), null);
                        }
                        return true;
                    }
                    case 12: {
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        int shuffleMode = data.readInt();
                        ControllerCallback cb = ((ControllerCallback.CallbackStub) this).ref.get();
                        if (cb != null) {
                            cb.postEvent(12, Integer.valueOf(shuffleMode), null);
                        }
                        return true;
                    }
                    case 13: {
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        ControllerCallback cb = ((ControllerCallback.CallbackStub) this).ref.get();
                        if (cb != null) {
                            // Code 13 carries no arguments past the token, so only the event
                            // number is posted.
                            cb.postEvent(13, null, null);
                        }
                        return true;
                    }
                    default:
                        // Unknown codes go to Binder's own onTransact, and its result is returned
                        // as is.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            reply.writeString("android.support.v4.media.session.IMediaControllerCallback");
            return true;
        }

        public Stub() {
            // Registering this object under the descriptor lets a same-process caller using
            // queryLocalInterface get this object instead of a proxy.
            attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the Binder, so it returns this.
            return this;
        }
    }
}
