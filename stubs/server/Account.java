// Stand-in for the game's real server: one account.
package server;

/**
 * Stand-in server (stands in for the game's real server): one user, kept in memory, with the
 * e-mail, name and password of his registration.
 */
public class Account {

    public final int id;
    public String email = "";
    public String name;
    public String password = "";
    public float rating = 1000f;
    public int first, second, third, fourth;
    public String created;
    /** The connection this user is logged in on, or null. */
    public Client online;

    public Account(int id, String name, String created) {
        this.id = id;
        this.name = name;
        this.created = created;
    }

    /** The user as the client's PageInfo reads it. */
    public Obj page() {
        return Obj.of().put("a", id).put("b", name).put("c", first).put("d", second).put("e", third)
                .put("f", fourth).put("g", 0).put("h", rating).put("i", false).put("j", created);
    }

    /** A bot's seat. */
    public static Obj bot() {
        return Obj.of().put("a", -1).put("b", "Bot").put("c", 0).put("d", 0).put("e", 0).put("f", 0)
                .put("g", 0).put("h", 0f).put("i", false).put("j", "");
    }

    /** An empty seat. */
    public static Obj empty() {
        return Obj.of().put("a", 0).put("b", "").put("c", 0).put("d", 0).put("e", 0).put("f", 0)
                .put("g", 0).put("h", 0f).put("i", false).put("j", "");
    }
}
