/*
 * Plays both ends of a media session link inside one test. An anonymous Binder acts as the session
 * and answers registerCallback, while a ControllerCallback prints what it receives. The call goes
 * through IMediaSession's proxy, which parcels the callback binder. The session reads that binder
 * back and sends two transactions to it, and their events print in order.
 */
package app.mediasession;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.session.PlaybackStateCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A session receives a controller's callback and sends events back to it. Not in the normal suite; run:
 * mvn -B -ntp -o test -Dtest=MediaSessionExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class MediaSessionExample {
    @Test
    public void run() throws RemoteException {
        ControllerCallback controller = new ControllerCallback() {
            @Override
            public void postEvent(int event, Object value, Bundle data) {
                System.out.println("controller: event " + event + " " + value);
            }
        };
        Binder session = new Binder() { // the session's binder, as seen from another process
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Code 3 is registerCallback on IMediaSession. Any other code goes to the default
                // Binder handling.
                if (code != 3) return super.onTransact(code, data, reply, flags);
                data.enforceInterface("android.support.v4.media.session.IMediaSession");
                IBinder callback = data.readStrongBinder();
                System.out.println("session: registerCallback");
                Parcel event = Parcel.obtain();
                event.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
                event.writeInt(1); // a playback state follows
                new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, 0, 1f).build()
                        .writeToParcel(event, 0);
                callback.transact(3, event, null, 0); // onPlaybackStateChanged
                // The parcel is rewound and reused: the token is written again from the start.
                // Code 13 reads nothing after the token, so the bytes left over from the state are
                // ignored.
                event.setDataPosition(0);
                event.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
                callback.transact(13, event, null, 0); // onSessionReady
                event.recycle();
                // The proxy reads the reply for an exception header, so the call fails on the
                // controller's side without this line.
                reply.writeNoException();
                return true;
            }
        };
        IMediaSession remote = IMediaSession.Stub.asInterface(session); // a Proxy: the binder is not local
        // The transaction runs onTransact before returning, so both events have printed by the
        // time this call ends.
        remote.registerCallback(new ControllerCallback.CallbackStub(controller));
    }
}
