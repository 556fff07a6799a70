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
                message = textSource.getResultText2();
                break;
            case 3:
                message = textSource.getResultText3();
                break;
            case 4:
                message = textSource.getResultText4();
                break;
            case 11:
                message = textSource.getResultText11();
                break;
            case 12:
                message = textSource.getResultText12();
                break;
            case 13:
                message = textSource.getResultText13();
                break;
            case 14:
                message = textSource.getResultText14();
                break;
            case 18:
                message = textSource.getResultText18();
                break;
            case 19:
                message = textSource.getResultText19();
                break;
            case 25:
                message = textSource.getResultText25();
                break;
            // Codes 26, 27 and 28 all show the text for 26.
            case 26:
            case 27:
            case 28:
                message = textSource.getResultText26();
                break;
            case 29:
                message = textSource.getResultText29();
                break;
            case 73:
                message = textSource.getResultText73();
                break;
            // Codes 74, 78 and 90 all show the text for 74.
            case 74:
            case 78:
            case 90:
                message = textSource.getResultText74();
                break;
            case 76:
                message = textSource.getResultText76();
                break;
            case 79:
                message = textSource.getResultText79();
                break;
            case 80:
                message = textSource.getResultText80();
                break;
            case 81:
                message = textSource.getResultText81();
                break;
            case 82:
                message = textSource.getResultText82();
                break;
            case 86:
                message = textSource.getResultText86();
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
