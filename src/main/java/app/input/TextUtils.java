package app.input;

public class TextUtils {

    /** A name as it is shown: trimmed. */
    public static String prepareName(String name) {
        return name.trim();
    }

    /** One step off a name that is still too wide: its last character goes, and it ends in "..". */
    public static String shortenName(String name) {
        if (name.endsWith("..")) name = name.substring(0, name.length() - 2);
        return name.substring(0, Math.max(name.length() - 1, 0)).trim() + "..";
    }

    /** Trims the text; a text longer than max chars is cut to max chars and ends in "..". */
    public static String shorten(String text, int max) {
        text = text.trim();
        if (text.length() > max) {
            text = text.substring(0, Math.max(max, 0)).trim() + "..";
        }
        return text;
    }
}
