/*
 * Keeps the scores of the four seats across deals. setRules picks the scoring rule and zeroes the
 * round sums. applyEffect adds the points for each taken trick to one seat's round sum.
 * commitRound adds the round sums to the totals, appends them to the history and notifies the
 * listener. rules must be set before applyEffect or isShutout, since both switch on it.
 */
package app.cards2;

import java.util.ArrayList;
import java.util.List;

public class ScoreCounter2 {

    public interface ScoreListener {

        void onRoundCommitted( int userTotal, int leftTotal, int frontTotal, int rightTotal, List<PointsEntry> history );
    }

    /**
     * One entry per committed round, holding that round's four values in seat order.
     */
    private final ArrayList<PointsEntry> history;
    private ScoreListener listener;
    private Effect rules;
    private int totalUser;
    private int totalLeft;
    private int totalFront;
    private int totalRight;
    private int roundUser;
    private int roundLeft;
    private int roundFront;
    private int roundRight;
    private GameModel game;

    public ScoreCounter2( GameModel controller ) {
        this.game = controller;
        this.history = new ArrayList<>();
    }

    /**
     * Points for one taken trick under the current rules. trickCount > 6 means the seventh trick
     * or later. DO_NOT_TAKE_BRIBE gives -2 and the praise rules give 3 per trick, whatever the
     * cards are.
     */
    private int pointsFor( CardHand collected, int trickCount ) {
        switch( rules ) {
            case DO_NOT_TAKE_HEARTS:
                // For example, three cards in getHearts() give -6.
                return -2 * collected.getHearts().size();

            case DO_NOT_TAKE_JACKS:
                return -4 * collected.getJacks().size();

            case DO_NOT_TAKE_QUEENS:
                return -4 * collected.getQueens().size();

            case DO_NOT_TAKE_KING:
                // Without hasKingOfHearts() this case scores 0.
                if( collected.hasKingOfHearts() )
                    return -16;
                break;

            case DO_NOT_TAKE_BRIBE:
                return -2;

            case DO_NOT_TAKE_TWO_LAST_BRIBE:
                if( trickCount > 6 )
                    return -8;
                break;

            case NEGATIVE_PATCHWORK: {
                // This sums every penalty plus a flat -2. Example: one heart, one jack, trick
                // 3, no king of hearts gives -2 - 2 - 4 = -8.
                int total = -2 * collected.getHearts().size() - 2;
                total += -4 * collected.getJacks().size();
                total += -4 * collected.getQueens().size();
                if( trickCount > 6 )
                    total += -8;
                if( collected.hasKingOfHearts() )
                    total += -16;
                return total;
            }

            case PRAISE_SUIT_1:
            case PRAISE_SUIT_2:
            case PRAISE_SUIT_3:
            case PRAISE_SUIT_4:
                return 3;

            // Mirrors NEGATIVE_PATCHWORK with the signs flipped. Example: one heart, one jack,
            // trick 3 and no king of hearts give 2 + 2 + 4 = 8.
            case POSITIVE_PATCHWORK: {
                int total = 2 * collected.getHearts().size() + 2;
                total += 4 * collected.getJacks().size();
                total += 4 * collected.getQueens().size();
                if( trickCount > 6 )
                    total += 8;
                if( collected.hasKingOfHearts() )
                    total += 16;
                return total;
            }

            // Any other rule scores 0 points per trick.
            default:
                break;
        }

        return 0;
    }

    /**
     * Each of the four seats has its own round sum, and each call adds to it.
     */
    public void applyEffect( Seat target, CardHand collected, int trickCount ) {
        switch( target ) {
            case USER:
                roundUser += pointsFor( collected, trickCount );
                break;

            case LEFT:
                roundLeft += pointsFor( collected, trickCount );
                break;

            case FRONT:
                roundFront += pointsFor( collected, trickCount );
                break;

            case RIGHT:
                roundRight += pointsFor( collected, trickCount );
                break;
        }
    }

    /**
     * The round sums are not zeroed here, so calling this twice without setRules in between adds
     * the same round twice.
     */
    public void commitRound() {
        totalUser += roundUser;
        totalLeft += roundLeft;
        totalFront += roundFront;
        totalRight += roundRight;
        
        // History stores round values, not totals, and the listener receives the live list.
        history.add( new PointsEntry( roundUser, roundLeft, roundFront, roundRight ) );
        
        ScoreListener notify = listener;
        if( notify != null )
            notify.onRoundCommitted( totalUser, totalLeft, totalFront, totalRight, history );
    }

    /**
     * The place is 1 plus the number of opponents whose total is strictly higher, so ties do not
     * lower it. Example: user 5, left 8, front 5, right 10 gives 1 + 1 + 0 + 1 = 3.
     */
    public int getUserPlace() {
        int place = totalLeft > totalUser ? 2 : 1;
        if( totalFront > totalUser )
            place++;
        return totalRight > totalUser ? place + 1 : place;
    }

    /**
     * Sums this round's values for all seats. Under the four card-penalty rules it is true only
     * when that sum is exactly -16, as when one seat takes the king of hearts under
     * DO_NOT_TAKE_KING.
     */
    public boolean isShutout() {
        int rawTotal = roundUser + roundLeft + roundFront + roundRight;
        switch( rules ) {
            case DO_NOT_TAKE_HEARTS:
            case DO_NOT_TAKE_JACKS:
            case DO_NOT_TAKE_QUEENS:
            case DO_NOT_TAKE_KING:
                return rawTotal == -16;

            default:
                return false;
        }
    }

    /**
     * Totals and history are kept, so one game spans many rule changes.
     */
    public void setRules( Effect gameRules ) {
        this.rules = gameRules;
        roundUser = 0;
        roundLeft = 0;
        roundFront = 0;
        roundRight = 0;
    }

    /**
     * Clears rounds, totals and history. Rules are kept.
     */
    public void reset() {
        history.clear();
        roundUser = 0;
        roundLeft = 0;
        roundFront = 0;
        roundRight = 0;
        totalUser = 0;
        totalLeft = 0;
        totalFront = 0;
        totalRight = 0;
    }

    public void setListener( ScoreListener listener ) {
        this.listener = listener;
    }
}
