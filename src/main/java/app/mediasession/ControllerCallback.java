/*
 * Receives media-controller notifications over Binder and funnels each one into postEvent as an
 * integer code with an optional payload. CallbackStub is the binder-facing side: each incoming
 * call looks up the callback through a weak reference and drops the event if the callback has been
 * collected, so the binder object does not keep it alive. The binder dying and the session being
 * destroyed both post code 8. postEvent and the other hooks do nothing here, so behaviour comes
 * from a subclass.
 */
package app.mediasession;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class ControllerCallback implements IBinder.DeathRecipient {

    public IMediaControllerCallback callback;

    public ControllerCallback() {
        int sdk = Build.VERSION.SDK_INT;
        CallbackRef callbackRef = new CallbackRef(this);
        new CallbackProxy<>(callbackRef);
    }

    public void onSessionDestroyed() {}

    public void postEvent(int event, Object obj, Bundle data) {}

    public void onSessionEvent() {}

    @Override
    public void binderDied() {
        // Uses the same code 8 as onSessionDestroyed, so a subclass handles a dead session process
        // and an orderly shutdown through one path.
        postEvent(8, null, null);
    }

    public void onSessionReady() {}

    public void onAudioInfoChanged() {}

    public void onSessionReset() {}

    public void onRepeatModeChanged() {}

    public void onShuffleModeChanged() {}

    public void onExtrasUpdated() {}

    public static class CallbackStub extends IMediaControllerCallback.Stub {
        public final WeakReference<ControllerCallback> ref;

        public CallbackStub(ControllerCallback cb) {
            this.ref = new WeakReference<ControllerCallback>(cb);
        }

        @Override
        public void onExtrasChanged(final Bundle extras) {
            final ControllerCallback cb = this.ref.get();
            if (cb != null) {
                cb.postEvent(7, extras, null);
            }
        }

        @Override
        public void onMetadataChanged(final MediaMetadataCompat metadata) {
            final ControllerCallback cb = this.ref.get();
            if (cb != null) {
                cb.postEvent(3, metadata, null);
            }
        }

        @Override
        public void onVolumeInfoChanged(final ParcelableVolumeInfo info) {
            final ControllerCallback cb = this.ref.get();
            if (cb != null) {
                // Copies the parcelled volume fields into a VolumeInfo before posting. A null info
                // is posted as a null payload rather than dropped.
                final VolumeInfo pi = (info != null) ? (new VolumeInfo(info.volumeType, info.audioStream, info.controlType, info.maxVolume, info.currentVolume)) : (null);
                cb.postEvent(4, pi, null);
            }
        }

        @Override
        public void onQueueTitleChanged(final CharSequence title) {
            final ControllerCallback cb = this.ref.get();
            if (cb != null) {
                cb.postEvent(6, title, null);
            }
        }

        @Override
        public void onQueueChanged(final List<MediaSessionCompat.QueueItem> queue) {
            final ControllerCallback cb = this.ref.get();
            if (cb != null) {
                cb.postEvent(5, queue, null);
            }
        }

        @Override
        public void onSessionDestroyed() {
            final ControllerCallback cb = this.ref.get();
            if (cb != null) {
                cb.postEvent(8, null, null);
            }
        }
    }

    public static class CallbackRef implements CallbackListener {
        /**
         * Weak for the same reason as CallbackStub.ref: holding it must not keep the callback
         * reachable.
         */
        public final WeakReference<ControllerCallback> ref;

        public CallbackRef(ControllerCallback cb) {
            this.ref = new WeakReference<ControllerCallback>(cb);
        }
    }
}
