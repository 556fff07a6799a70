/*
 * Maps incoming response command bytes to readable log labels, the receive-side counterpart of
 * RequestNames. It holds no state and never throws, and unknown codes fall through to a marker
 * string with the numeric value.
 */
package app.net;

public class ResponseNames {

    /**
     * Labels start with a space for appending to other log text, and each case uses either a "Get
     * message" or a "Get response" prefix. Codes overlap with the request table but not in
     * meaning: 6 is AUTHORIZE here, while describeRequest maps 6 to REGISTER_ENCRYPTED and 5 to
     * AUTHORIZE_ENCRYPTED.
     */
    public static String describeResponse(byte responseCommand) {
        switch (responseCommand) {
            case 4:
                return " Get message: MSG_ERROR";
            case 1:
                return " Get message: ONLINE";
            case 80:
                return " Get message: MSG_PARTY_LIST";
            case 2:
                return " Get message: MSG_ADBLOCK";
            case 100:
                return " Get message: MSG_PARTY_GAME_RETURN";
            case 6:
                return " Get response: AUTHORIZE";
            case 7:
                return " Get response: REGISTER";
            case 8:
                return " Get response: RECOVERY";
            case 12:
                return " Get response: EDIT_NAME_PASSWORD";
            case 11:
                return " Get response: USER";
            case 51:
                return " Get response: MSG_IMAGE_UPLOAD";
            case 52:
                return " Get response: MSG_IMAGE_CHECK";
            case 53:
                return " Get response: MSG_IMAGE_CHECK_DONE";
            case 82:
                return " Get message: MSG_PARTY_JOIN";
            case 83:
                return " Get message: MSG_PARTY_USERS";
            case 84:
                return " Get message: MSG_PARTY_READINESS";
            case 85:
                return " Get message: MSG_PARTY_KICK";
            case 86:
                return " Get message: MSG_PARTY_CHAT";
            case 87:
                return " Get message: MSG_PARTY_GAME_START";
            case 88:
                return " Get message: MSG_PARTY_GAME_DISTRIBUTION";
            case 89:
                return " Get message: MSG_PARTY_GAME_CAN_MOVE";
            case 90:
                return " Get message: MSG_PARTY_GAME_CARD_MOVED";
            case 91:
                return " Get message: MSG_PARTY_GAME_CARDS_TAKEN";
            case 92:
                return " Get message: MSG_PARTY_GAME_POINT";
            case 93:
                return " Get message: MSG_PARTY_GAME_FINISH";
            case 94:
                return " Get message: MSG_PARTY_GAME_KICK";
            case 95:
                return " Get message: MSG_PARTY_GAME_USERS";
            case 96:
                return " Get message: MSG_PARTY_GAME_BOT";
            case 97:
                return " Get message: MSG_PARTY_GAME_BEFORE_CLOSE";
            case 98:
                return " Get message: MSG_PARTY_GAME_CHOICE_SUIT";
            // The byte is widened to int for the concatenation and prints signed, so a wire value
            // of 0xC8 shows as -56; values above 127 never match a case.
            default:
                return " !!! Not handled response: " + responseCommand + "!!!";
        }
    }
}
