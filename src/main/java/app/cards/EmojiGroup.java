/*
 * Fixed lists of emoji strings, one array per picker page; each entry is a single emoji written as
 * UTF-16 escapes, so some entries are one char and others a surrogate pair of two. The arrays are
 * only data: no method here reads them, and the class cannot be instantiated.
 */
package app.cards;

/**
 * The pages of the emoji picker (InputDialog); every emoji here has a region in emojis25.atlas.
 */
public final class EmojiGroup {

    /**
     * Eighteen entries, three rows of six; every other page below holds twelve. Code that turns an
     * entry into a glyph should go by code point, as EmojiSupport.filterEmoji does, because the
     * String length of an entry here is 1 or 2.
     */
    public static final String[] SMILEYS = {
        "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05",
        "\uD83D\uDE06", "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0D", "\uD83D\uDE0E",
        "\uD83D\uDE10", "\uD83D\uDE12", "\uD83D\uDE14", "\uD83D\uDE1C", "\uD83D\uDE22", "\uD83D\uDE21",
    };

    public static final String[] GESTURES = {
        "\u270C", "\u270B", "\u270A", "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDC4C",
        "\uD83D\uDC4B", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA", "\uD83D\uDC46", "\uD83D\uDC47",
    };

    public static final String[] ANIMALS = {
        "\uD83D\uDC07", "\uD83D\uDC36", "\uD83D\uDC31", "\uD83D\uDC2D", "\uD83D\uDC3B", "\uD83D\uDC3C",
        "\uD83D\uDC28", "\uD83D\uDC2F", "\uD83D\uDC37", "\uD83D\uDC38", "\uD83D\uDC35", "\uD83D\uDC14",
    };

    public static final String[] FOOD = {
        "\u2615", "\uD83C\uDF4E", "\uD83C\uDF4C", "\uD83C\uDF47", "\uD83C\uDF53", "\uD83C\uDF52",
        "\uD83C\uDF54", "\uD83C\uDF55", "\uD83C\uDF70", "\uD83C\uDF7A", "\uD83C\uDF77", "\uD83C\uDF6B",
    };

    public static final String[] PLACES = {
        "\uD83C\uDF0F", "\uD83C\uDFE0", "\uD83C\uDFEB", "\uD83C\uDFE5", "\uD83C\uDF04", "\uD83C\uDF03",
        "\uD83D\uDE97", "\uD83D\uDE8C", "\uD83D\uDE82", "\u2708", "\uD83D\uDEA2", "\u26F5",
    };

    public static final String[] SPORTS = {
        "\uD83C\uDFC0", "\u26BD", "\u26BE", "\uD83C\uDFBE", "\uD83C\uDFC8", "\uD83C\uDFB1",
        "\uD83C\uDFC6", "\uD83C\uDFAE", "\uD83C\uDFB2", "\uD83C\uDFAF", "\uD83C\uDCCF", "\u265F",
    };

    public static final String[] OBJECTS = {
        "\uD83D\uDCDA", "\uD83D\uDCF1", "\uD83D\uDCBB", "\u231A", "\uD83D\uDCF7", "\uD83D\uDD11",
        "\uD83D\uDCA1", "\uD83D\uDCB0", "\uD83C\uDF81", "\uD83D\uDD14", "\u2709", "\u270F",
    };

    public static final String[] SYMBOLS = {
        "\u2650", "\u2764", "\uD83D\uDC94", "\u2B50", "\u2757", "\u2753",
        "\u2705", "\u274C", "\u267B", "\u26A0", "\uD83D\uDCAF", "\uD83D\uDD25",
    };

    /**
     * Private, so the class only serves as a holder for the static arrays.
     */
    private EmojiGroup() {
    }
}
