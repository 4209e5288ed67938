package ads;

/** Events of one shown full-screen ad. */
public interface ContentCallback {
    void onShown(AdInfo info);

    /**
     * message gives the reason the ad could not be shown.
     */
    void onShowFailed(String message);

    void onClicked();

    void onComplete();

    void onClosed();
}
