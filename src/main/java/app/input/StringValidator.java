/*
 * Checks whole strings against case-insensitive regular expressions, and strips line breaks and
 * tabs from text.
 */
package app.input;

import java.util.regex.Pattern;

public class StringValidator {
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, so upper-case letters still match the a-z classes.
     */
    public static final Pattern emailPattern = Pattern.compile("^[\\.a-z0-9_-]+@[a-z0-9_-]+(\\.[a-z0-9_-]+)*\\.[a-z]{2,6}$", 2);
    public static final Pattern symbolsPattern = Pattern.compile("^[A-Za-z0-9!\"#\\$%&\\(\\)\\*\\+,-\\.\\/:;<=>\\?@\\[\\]\\^_\\{\\|}~]{1,32}$", 2);

    private static boolean matches(Pattern pattern, String string) {
        // matches() succeeds only when the entire string fits the pattern.
        return pattern.matcher(string).matches();
    }

    public static boolean isValidEmail(String email) {
        return matches(StringValidator.emailPattern, email);
    }

    /**
     * Removes every newline, carriage return and tab, joining the surrounding text directly.
     */
    public static String stripLineBreaks(String text) {
        return text.replaceAll("[\\n\\r\\t]", "");
    }
}
