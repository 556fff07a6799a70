/*
 * Static checks for form input, each returning an enum result. Each check tests for null or empty
 * input first and then one further condition. isValidCode instead returns a boolean range test.
 */
package app.screens;

import app.input.StringValidator;

@SuppressWarnings({"WeakerAccess", "unused"})
public class InputValidator {
    public static FormatResult checkFormat(String input) {
        if (input == null || input.length() == 0) {
            return FormatResult.EMPTY;
        }

        if (!StringValidator.isValidEmail(input)) {
            return FormatResult.INCORRECT;
        }

        return FormatResult.OK;
    }

    public static LengthResult checkLength(String input) {
        if (input == null || input.length() == 0) {
            return LengthResult.EMPTY;
        }

        // Length is measured in bytes in the platform default charset. In UTF-8 a two-byte
        // character counts twice, so 17 such characters (34 bytes) return LONG.
        if (input.getBytes().length > 32) {
            return LengthResult.LONG;
        }

        return LengthResult.OK;
    }

    public static MinLengthResult checkMinLength(String input) {
        if (input == null || input.length() == 0) {
            return MinLengthResult.EMPTY;
        }

        // Counts characters, not bytes, unlike checkLength: 5 characters return SHORT and 6 return
        // OK.
        if (input.length() < 6) {
            return MinLengthResult.SHORT;
        }

        return MinLengthResult.OK;
    }

    public static MatchResult checkMatch(String password, String repeat) {
        // Only repeat is tested for emptiness, so password must be non-null whenever repeat is
        // non-empty, because equals is called on it.
        if (repeat == null || repeat.length() == 0) {
            return MatchResult.EMPTY;
        }

        if (!password.equals(repeat)) {
            return MatchResult.DIFFER;
        }

        return MatchResult.OK;
    }

    public static boolean isValidCode(int code) {
        // Both ends are inclusive: 1001 and 9999 pass, while 1000 fails.
        return code >= 1001 && code <= 9999;
    }

    public enum FormatResult {
        OK, EMPTY, INCORRECT,
    }

    public enum LengthResult {
        OK, EMPTY, LONG,
    }

    public enum MinLengthResult {
        OK, EMPTY, SHORT, INCORRECT,
    }

    public enum MatchResult {
        OK, EMPTY, DIFFER,
    }
}
