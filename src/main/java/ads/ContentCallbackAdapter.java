package ads;

/** A {@link ContentCallback} that also hears the paid revenue; override what is needed. */
public abstract class ContentCallbackAdapter implements ContentCallback {
    @Override
    public void onShown(AdInfo info) {
    }

    @Override
    public void onShowFailed(String message) {
    }

    @Override
    public void onClicked() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onClosed() {
    }

    /**
     * Not part of ContentCallback, so only callers holding this adapter type can call it.
     */
    public void onAdRevenuePaid(AdInfo info) {
    }
}
