/*
 * Maps outgoing request command bytes to readable log labels. describeRequest is a stateless
 * lookup, and an unknown code yields a marker string carrying the number rather than an exception.
 */
package app.net;

public class RequestNames {

    /**
     * Each label begins with a space, so callers can append it directly to other text. These are
     * request codes only, and the same number can mean something else as a response: 88 gives
     * PARTY_LIST here but MSG_PARTY_GAME_DISTRIBUTION from ResponseNames.describeResponse.
     */
    public static String describeRequest(byte requestCommand) {
        switch (requestCommand) {
            case 88:
                return " Send request: PARTY_LIST";
            case 104:
                return " Send request: PARTY_CREATE";
            case 5:
                return " Send request: AUTHORIZE_ENCRYPTED";
            case 13:
                return " Send request: LOGOUT";
            case 19:
                return " Send request: EDIT_NAME_PASSWORD_ENCRYPTED";
            case 6:
                return " Send request: REGISTER_ENCRYPTED";
            case 7:
                return " Send request: RECOVERY_ENCRYPTED";
            case 62:
                return " Send request: IMAGE_CHECK";
            case 108:
                return " Send request: PARTY_LEAVE";
            case 116:
                return " Send request: PARTY_CHAT";
            case 106:
                return " Send request: PARTY_JOIN";
            case 107:
                return " Send request: PARTY_JOIN_SMART";
            case 113:
                return " Send request: PARTY_READY";
            case 114:
                return " Send request: PARTY_NOT_READY";
            case 117:
                return " Send request: PARTY_CARD_MOVED";
            case 118:
                return " Send request: PARTY_GAME_RETURN";
            case 109:
                return " Send request: PARTY_KICK";
            case 112:
                return " Send request: PARTY_CHECK_READY";
            case 110:
                return " Send request: PARTY_JOIN_BOT";
            case 119:
                return " Send request: PARTY_CHOICE_TRAMP";
            case 111:
                return " Send request: PARTY_REPLACE";
            case 115:
                return " Send request: PARTY_IGNORE";
            case 14:
                return " Send request: USER";
            case 61:
                return " Send request: IMAGE_UPLOAD";
            case 63:
                return " Send request: IMAGE_SUCCESS";
            case 64:
                return " Send request: IMAGE_REJECT";
            // Java bytes are signed, so a command sent as 200 arrives as -56 and prints as " !!!
            // Not handled request: -56!!!"; no case above 127 can ever match.
            default:
                return " !!! Not handled request: " + requestCommand + "!!!";
        }
    }
}
