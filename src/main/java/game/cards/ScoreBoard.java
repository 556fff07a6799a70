/*
 * Holds four totals and a table of point rows in a display order set by setPlayers, and passes
 * them to an optional listener. update fills both from per-player counters and then reports them,
 * while fillScores alone changes them without an event.
 */
package game.cards;

import app.cards2.PointsEntry;
import app.save.Counters;

import java.util.ArrayList;
import java.util.List;

public class ScoreBoard extends Component {

    private final List<PointsEntry> rows = new ArrayList<>();
    /**
     * Scores are kept in slot order, not in player index order.
     */
    private int firstScore, secondScore, thirdScore, fourthScore;
    private PlayerId firstPlayer, secondPlayer, thirdPlayer, fourthPlayer;
    private ScoreListener listener;

    public ScoreBoard() {
        super();
    }

    @Override
    public void notifyListener() {
        if(listener != null){
            listener.onScoresChanged(firstScore, secondScore, thirdScore, fourthScore, rows);
        }
    }

    /**
     * Must be called before fillScores: a null player there throws NullPointerException.
     */
    public void setPlayers(PlayerId first, PlayerId second, PlayerId third, PlayerId fourth){
        this.firstPlayer = first;
        this.secondPlayer = second;
        this.thirdPlayer = third;
        this.fourthPlayer = fourth;
    }

    /**
     * Zeroes the scores and rows without an event. The player order is kept.
     */
    public void reset() {
        clearScores();
    }

    public void update(Counters scores, List<Counters> list) {
        if (scores != null && list != null) {
            fillScores(scores, list);
            if(listener != null){
                listener.onScoresChanged(firstScore, secondScore, thirdScore, fourthScore, rows);
            }
        }
    }

    public void clearScores() {
        firstScore = 0;
        secondScore = 0;
        thirdScore = 0;
        fourthScore = 0;
        rows.clear();
    }

    public void setListener(ScoreListener listener) {
        this.listener = listener;
    }

    /**
     * Each slot reads the counter at its player's index. After setPlayers(PLAYER_2, PLAYER_3,
     * PLAYER_0, PLAYER_1), firstScore reads index 2. Each list entry becomes one row in the same
     * order. A null argument leaves everything unchanged.
     */
    public void fillScores(Counters scores, List<Counters> list) {
        if (scores != null && list != null) {
            firstScore = scores.valueAt(firstPlayer.getIndex());
            secondScore = scores.valueAt(secondPlayer.getIndex());
            thirdScore = scores.valueAt(thirdPlayer.getIndex());
            fourthScore = scores.valueAt(fourthPlayer.getIndex());
            rows.clear();
            for(Counters item : list){
                rows.add(new PointsEntry(
                    item.valueAt(firstPlayer.getIndex()),
                    item.valueAt(secondPlayer.getIndex()),
                    item.valueAt(thirdPlayer.getIndex()),
                    item.valueAt(fourthPlayer.getIndex())
                ));
            }
        }
    }

    public interface ScoreListener {
        void onScoresChanged(int first, int second, int third, int fourth, List<PointsEntry> list);
    }
}
