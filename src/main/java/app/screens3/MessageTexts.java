package app.screens3;

import agreement.text.AppStrings;

/**
 * Maps a one-byte result code to display text. The case labels must stay within byte range, -128
 * to 127, or they will not compile.
 */
public class MessageTexts {
    /** Returns the text shown for a result code; unknown codes get the generic error text. */
    public static String messageFor(byte key, AppStrings textSource) {
        String message;
        switch (key) {
            case 2:
                message = textSource.getText83();
                break;
            case 3:
                message = textSource.getText117();
                break;
            case 4:
                message = textSource.getText106();
                break;
            case 11:
                message = textSource.getText102();
                break;
            case 12:
                message = textSource.getText120();
                break;
            case 13:
                message = textSource.getText111();
                break;
            case 14:
                message = textSource.getText23();
                break;
            case 18:
                message = textSource.getText124();
                break;
            case 19:
                message = textSource.getText44();
                break;
            case 25:
                message = textSource.getText95();
                break;
            // Codes 26, 27 and 28 all show the text for 26.
            case 26:
            case 27:
            case 28:
                message = textSource.getText25();
                break;
            case 29:
                message = textSource.getText22();
                break;
            case 73:
                message = textSource.getText110();
                break;
            // Codes 74, 78 and 90 all show the text for 74.
            case 74:
            case 78:
            case 90:
                message = textSource.getText14();
                break;
            case 76:
                message = textSource.getText68();
                break;
            case 79:
                message = textSource.getText90();
                break;
            case 80:
                message = textSource.getText113();
                break;
            case 81:
                message = textSource.getText37();
                break;
            case 82:
                message = textSource.getText6();
                break;
            case 86:
                message = textSource.getText32();
                break;
            // Any code not listed, including 0, 1 and negative values, falls back to the generic
            // error text.
            default:
                message = textSource.getError();
                break;
        }
        return message;
    }
}
