package app.cards;

/**
 * What the platform does for the game; the launcher implements it and GameScreen calls it under
 * its own names.
 */
public interface PlayerControls {

    /** True once an interstitial has been shown. */
    boolean isAdShown();

    /** The debug flag. */
    boolean isDebug();

    /** True once loading or showing an interstitial has failed. */
    boolean isAdFailed();

    /** The version name. */
    String getVersionName();

    /** Shares the link to the room with this code. */
    void shareRoom(int code);

    /** Shows the interstitial, if one is ready. */
    void showAd();

    /** Opens the image picker for the avatar. */
    void pickImage();

    /** Opens the contact link. */
    void openLink();
}
