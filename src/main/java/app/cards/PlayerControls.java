package app.cards;

/**
 * What the platform does for the game; the launcher implements it and GameScreen calls it under
 * its own names.
 */
public interface PlayerControls {

    /** True once an interstitial has been shown. */
    boolean isActive();

    /** The debug flag. */
    boolean isPaused();

    /** True once loading or showing an interstitial has failed. */
    boolean isMuted();

    /** The version name. */
    String getName();

    /** Shares the link to the room with this code. */
    void seekTo(int ms);

    /** Shows the interstitial, if one is ready. */
    void next();

    /** Opens the image picker for the avatar. */
    void flush();

    /** Opens the contact link. */
    void dispose();
}
