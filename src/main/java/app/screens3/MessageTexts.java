/*
 * Turns a byte result code into user-facing text by calling one getter on the AppStrings instance
 * it is given. The class holds no state, and the name-input and online-users screens pass the code
 * from their onError callbacks straight into messageFor.
 */
package app.screens3;

import agreement.text.AppStrings;

public class MessageTexts {
    /** Returns the text shown for a result code; unknown codes get the generic error text. */
    public static String messageFor(byte key, AppStrings textSource) {
        String message;
        // Only the listed codes get specific texts, and several codes share one text. A new code
        // needs its own case or must be grouped under an existing one, or it lands in default.
        switch (key) {
            case 2:
                message = textSource.getVersionOutdated();
                break;
            case 3:
                message = textSource.getAccountBlocked();
                break;
            case 4:
                message = textSource.getServerUnavailable();
                break;
            case 11:
                message = textSource.getInvalidCredentials();
                break;
            case 12:
                message = textSource.getAuthorizationError();
                break;
            case 13:
                message = textSource.getEmailExists();
                break;
            case 14:
                message = textSource.getRegistrationError();
                break;
            case 18:
                message = textSource.getEmailNotFound();
                break;
            case 19:
                message = textSource.getSendPasswordError();
                break;
            case 25:
                message = textSource.getUserDataLoadError();
                break;
            // Codes 26, 27 and 28 fall through to the same edit-profile text.
            case 26:
            case 27:
            case 28:
                message = textSource.getEditProfileError();
                break;
            case 29:
                message = textSource.getTopListLoadError();
                break;
            case 73:
                message = textSource.getGameCreationError();
                break;
            // Codes 74, 78 and 90 all yield the game-not-found text.
            case 74:
            case 78:
            case 90:
                message = textSource.getGameNotFound();
                break;
            case 76:
                message = textSource.getNoPlace();
                break;
            case 79:
                message = textSource.getAccessDenied();
                break;
            case 80:
                message = textSource.getNoRights();
                break;
            case 81:
                message = textSource.getChangePositionError();
                break;
            case 82:
                message = textSource.getDeleteFromGameError();
                break;
            case 86:
                message = textSource.getGroupNotFull();
                break;
            // Every other value gets the generic error text, including negative ones since byte is
            // signed; for example code 5 or -1 returns getError().
            default:
                message = textSource.getError();
                break;
        }
        return message;
    }
}
