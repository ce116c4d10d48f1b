package app.mediasession;

/**
 * What a CallbackProxy hands the framework's controller callbacks on to.
 */
public interface CallbackListener {
}
