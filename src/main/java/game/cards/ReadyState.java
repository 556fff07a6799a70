/*
 * Pairs each ready state with an integer code 0 to 3.
 */
package game.cards;

public enum ReadyState {

    NONE(0),
    WAIT_READY(1),
    READY(2),
    NOT_READY(3);

    private final int code;

    ReadyState(int code){
        this.code = code;
    }

    /**
     * Codes 0 and any unknown value, such as 7, both map to NONE.
     */
    public static ReadyState fromCode(int state) {
        switch (state) {
            case 1:
                return ReadyState.WAIT_READY;
            case 2:
                return ReadyState.READY;
            case 3:
                return ReadyState.NOT_READY;
        }
        return ReadyState.NONE;
    }

    public int getCode(){
        return code;
    }
}
