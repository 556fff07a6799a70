// Stand-in for the game's real server: what a game at the table needs from its room.
package server;

/**
 * Stand-in for the real game server (see StandInServer): what a game at the table (Game) needs
 * from its lobby room. The lobby's room implements it.
 */
public interface GameRoom {

    /** Party code (the client's game-return code). */
    int code();

    /** Rules bits of the party: 1 = the king of hearts must be played, 2 = a trump must be played. */
    int rules();

    /** The person at PLAYER_n (n = 0..3, the room's seats; n+1 sits on n's left), or null for a bot. */
    Account player(int n);

    /**
     * The game is over: places 1..4 and rating changes by PLAYER_n. The lobby sends GAME_FINISH 93
     * to each person still at the table and opens the room again.
     */
    void finished(int[] places, float[] ratingDelta);
}
