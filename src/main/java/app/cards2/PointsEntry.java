package app.cards2;

/**
 * One deal's points of the four seats, a row of the score sheet. Equality is identity, so the
 * score sheet can tell rows with the same points apart.
 */
public class PointsEntry {

    private final int userPoints;
    private final int leftPoints;
    private final int frontPoints;
    private final int rightPoints;

    public PointsEntry( int user, int left, int front, int right ) {
        this.userPoints = user;
        this.leftPoints = left;
        this.frontPoints = front;
        this.rightPoints = right;
    }

    public int getUserPoints() {
        return userPoints;
    }

    public int getLeftPoints() {
        return leftPoints;
    }

    public int getFrontPoints() {
        return frontPoints;
    }

    public int getRightPoints() {
        return rightPoints;
    }

    /**
     * No row is hidden: nothing in the game hides one.
     */
    public boolean isHidden() {
        return false;
    }
}
