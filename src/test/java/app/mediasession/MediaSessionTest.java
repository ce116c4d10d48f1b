/*
 * Tests the binder glue for media sessions. ControllerCallback.CallbackStub turns each callback
 * transaction into a postEvent call, and IMediaSession's proxy sends a callback binder to a
 * session. send writes each argument exactly as a session would. Recorder turns every posted value
 * into a short string, so one list comparison checks the event number, the decoded value and any
 * extra bundle across a whole run.
 */
package app.mediasession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaSessionTest {
    static final String CALLBACK = "android.support.v4.media.session.IMediaControllerCallback";

    /** A controller that records each posted event as "event=value". */
    static class Recorder extends ControllerCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void postEvent(int event, Object v, Bundle data) {
            // Each value type is reduced to one field that shows it survived the parcel: the state
            // number, the title, the bundle's k entry, or every volume field. Anything else, null
            // included, prints through String.valueOf.
            String s = v instanceof PlaybackStateCompat ? "state" + ((PlaybackStateCompat) v).getState()
                    : v instanceof MediaMetadataCompat ? ((MediaMetadataCompat) v).getString(MediaMetadataCompat.METADATA_KEY_TITLE)
                    : v instanceof Bundle ? ((Bundle) v).getString("k")
                    : v instanceof VolumeInfo ? vol((VolumeInfo) v) : String.valueOf(v);
            // An extra bundle appends + and its k entry, so code 1 with the bundle gives 1=evt+x.
            events.add(event + "=" + s + (data == null ? "" : "+" + data.getString("k")));
        }

        static String vol(VolumeInfo v) {
            return "type" + v.volumeType + " stream" + v.audioStream + " control" + v.controlType
                    + " max" + v.maxVolume + " current" + v.currentVolume;
        }
    }

    /** Sends a transaction to a callback binder, with its argument written as the session writes it. */
    @SuppressWarnings("unchecked")
    static void send(IBinder to, int code, Object arg) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACK);
        // Code 1 carries the event name as a string ahead of its bundle argument.
        if (code == 1) data.writeString("evt");
        // A Parcelable follows a non-null flag of 1. A null argument falls through to the last
        // branch, which writes 0, the flag for no value. So one int serves both as a plain
        // argument and as that flag.
        if (arg instanceof Parcelable) {
            data.writeInt(1);
            ((Parcelable) arg).writeToParcel(data, 0);
        } else if (arg instanceof List) {
            // Lists are written without a flag, and the empty list arrives as [].
            data.writeTypedList((List<MediaSessionCompat.QueueItem>) arg);
        } else if (arg instanceof CharSequence) {
            data.writeInt(1);
            TextUtils.writeToParcel((CharSequence) arg, data, 0);
        } else {
            data.writeInt(arg == null ? 0 : (Integer) arg);
        }
        Parcel reply = Parcel.obtain();
        to.transact(code, data, reply, 0);
        // readException rethrows anything the stub threw, so a decoding error fails the test
        // instead of passing silently.
        reply.readException(); // Robolectric's Binder writes what onTransact threw into the reply
        data.recycle();
        reply.recycle();
    }

    /**
     * Index code - 1 holds the argument for that code. The order is the bundle for 1, nothing for
     * 2, a state for 3, metadata for 4, a queue list for 5, title text for 6, extras for 7, volume
     * for 8, ints for 9 to 12 and nothing for 13.
     */
    static Object[] argsByCode() {
        Bundle b = new Bundle();
        b.putString("k", "x");
        return new Object[] {b, null, new PlaybackStateCompat.Builder().setState(3, 0, 1f).build(),
            new MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_TITLE, "song").build(),
            Collections.emptyList(), "queue", b, new ParcelableVolumeInfo(1, 2, 3, 4, 5), 1, 1, 1, 2, null};
    }

    @Test
    public void sessionTransactionsReachPostEvent() throws Exception {
        Recorder c = new Recorder();
        IBinder stub = new ControllerCallback.CallbackStub(c);
        Object[] args = argsByCode();
        // Codes do not map one to one onto events. For example, code 2 posts event 8 with null,
        // and code 11 turns the int 1 into true.
        for (int code = 1; code <= 13; code++) send(stub, code, args[code - 1]);
        // code 3 posts event 2; code 8 posts the volume as a VolumeInfo, each field kept; code 10 posts nothing
        assertEquals(Arrays.asList("1=evt+x", "8=null", "2=state3", "3=song", "5=[]", "6=queue", "7=x",
                "4=type1 stream2 control3 max4 current5", "9=1", "11=true", "12=2", "13=null"), c.events);
    }

    @Test
    public void nullFlagPostsNullAndReadsNoFurther() throws Exception {
        Recorder c = new Recorder();
        IBinder stub = new ControllerCallback.CallbackStub(c);
        // Each of these codes reads a flag first. A 0 makes the stub post null and read nothing
        // further, and code 1 then has no extra bundle, giving 1=evt.
        for (int code : new int[] {1, 3, 4, 6, 7, 8}) send(stub, code, null);
        assertEquals(Arrays.asList("1=evt", "2=null", "3=null", "6=null", "7=null", "4=null"), c.events);
    }

    @Test
    public void collectedControllerDropsEventsAndInterfaceAnswersDescriptor() throws Exception {
        Recorder c = new Recorder();
        ControllerCallback.CallbackStub stub = new ControllerCallback.CallbackStub(c);
        // Clearing the reference acts as a controller that has been garbage collected. Every code
        // must still be accepted without error and post nothing.
        stub.ref.clear();
        Object[] args = argsByCode();
        for (int code = 1; code <= 13; code++) send(stub, code, args[code - 1]);
        assertEquals(Collections.emptyList(), c.events);

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The stub itself answers the interface query, even with no controller, by writing its
        // descriptor into the reply.
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
        assertEquals(CALLBACK, reply.readString());
    }

    /** A session in another process, as its binder looks: it records what registerCallback sent. */
    static class Session extends Binder {
        final List<Object> got = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Throws on any token other than the IMediaSession descriptor, so the proxy's token is
            // checked too.
            data.enforceInterface("android.support.v4.media.session.IMediaSession");
            IBinder callback = data.readStrongBinder();
            got.add(code);
            got.add(callback);
            // A null callback is answered with an exception written into the reply, which the
            // proxy rethrows on its side.
            if (callback == null) {
                reply.writeException(new IllegalStateException("no callback"));
            } else {
                // Calls straight back into the callback, as a session does on registering, so the
                // controller gets event 13.
                send(callback, 13, null);
                reply.writeNoException();
            }
            return true;
        }
    }

    @Test
    public void registerCallbackSendsTheCallbackToASession() throws Exception {
        Recorder c = new Recorder();
        ControllerCallback.CallbackStub stub = new ControllerCallback.CallbackStub(c);
        Session session = new Session();
        IMediaSession.Stub.asInterface(session).registerCallback(stub);
        // Within one process, the callback binder read back is the same stub object, and 3 is
        // registerCallback's code.
        assertEquals(Arrays.asList(3, stub), session.got);
        assertEquals(Arrays.asList("13=null"), c.events);
    }

    @Test
    public void nullCallbackSendsNullBinderAndSessionErrorIsRethrownAndLocalBinderStaysLocal() throws Exception {
        Session session = new Session();
        // A plain Binder has no local interface, so asInterface wraps it in a Proxy.
        IMediaSession.Stub.Proxy proxy = (IMediaSession.Stub.Proxy) IMediaSession.Stub.asInterface(session);
        try {
            proxy.registerCallback(null);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("no callback", e.getMessage());
        }
        // The null callback still reaches the session, as a null binder under code 3.
        assertEquals(Arrays.asList(3, null), session.got);

        IMediaSession.Stub local = new IMediaSession.Stub() {
            {
                // attachInterface registers this object under the descriptor, so asInterface finds
                // it locally and returns it without a proxy.
                attachInterface(this, "android.support.v4.media.session.IMediaSession");
            }

            @Override
            public void registerCallback(IMediaControllerCallback callback) {
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        assertSame(local, IMediaSession.Stub.asInterface(local));
        assertNull(IMediaSession.Stub.asInterface(null));
    }
}
