/*
 * Subclasses the framework's MediaController.Callback and keeps, in a public final field, the
 * listener given to its constructor.
 */
package app.mediasession;

import android.media.session.MediaController;

/**
 * A framework MediaController.Callback holding its listener.
 */
public class CallbackProxy<T extends CallbackListener> extends MediaController.Callback {
    public final T listener;

    public CallbackProxy(T listener) {
        this.listener = listener;
    }
}
