package app.input;

public class TextUtils {
    /**
     * Trims the text; a text longer than max chars is cut to max chars and ends in "..". Callers
     * that shorten a name step by step pass a max below the current length.
     */
    public static String shorten(String text, int max) {
        text = text.trim();
        if (text.length() > max) {
            text = text.substring(0, Math.max(max, 0)).trim() + "..";
        }
        return text;
    }
}
