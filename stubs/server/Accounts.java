// Stand-in for the game's real server: the accounts and the account requests.
package server;

import com.badlogic.gdx.utils.JsonValue;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server (stands in for the game's real server): the accounts in memory and the account
 * requests. The encrypted ones (5 login, 6 register, 7 recovery, 19 name/password) are read with
 * the server's own key (ServerKey).
 */
public class Accounts {

    /**
     * Error codes the client shows (MessageTexts): wrong e-mail or password, e-mail taken, e-mail
     * not found, user data, edit, any other.
     */
    public static final int LOGIN_ERROR = 11, EMAIL_TAKEN = 13, NO_EMAIL = 18, USER_ERROR = 25, EDIT_ERROR = 26,
            ERROR = 1;

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /** Avatars (JPEG) by file name "<id>.jpg". */
    final Map<String, byte[]> avatars = new HashMap<>();
    /** Changes whenever the top list does; the client sends back the last one it got. */
    long version = 1;

    private synchronized Account create(String email, String name, String password) {
        Account account = new Account(accounts.size() + 1, name, LocalDate.now().toString());
        account.email = email;
        account.password = password;
        accounts.put(account.id, account);
        changed();
        return account;
    }

    private synchronized Account find(String email) {
        for (Account a : accounts.values()) {
            if (a.email.equals(email)) return a;
        }
        return null;
    }

    /** The top list has changed. */
    synchronized void changed() {
        version++;
    }

    /** PageSet: the best 100 by rating, or no pages when the client has the current list. */
    synchronized String top(long known) {
        List<Obj> pages = new ArrayList<>();
        if (known != version) {
            List<Account> sorted = new ArrayList<>(accounts.values());
            sorted.sort(Comparator.comparingDouble((Account a) -> -a.rating));
            for (Account a : sorted.subList(0, Math.min(100, sorted.size()))) pages.add(a.page());
        }
        return Obj.of().put("a", pages).put("b", version).toString();
    }

    void install(StandInServer s) {
        s.on(6, (c, body) -> {
            JsonValue profile = ServerKey.read(c.payload);
            if (find(profile.getString("a", "")) != null) {
                c.error(EMAIL_TAKEN);
                return;
            }
            Account account = create(profile.getString("a", ""), profile.getString("b", ""), profile.getString("c", ""));
            System.out.println("[server] registered " + account.name + " <" + account.email + ">");
            c.send(7, Obj.of());
        });
        s.on(5, (c, body) -> {
            JsonValue credit = ServerKey.read(c.payload);
            Account account = find(credit.getString("a", ""));
            if (account == null || !account.password.equals(credit.getString("b", ""))) {
                c.error(LOGIN_ERROR);
                return;
            }
            logout(c);
            account.online = c;
            c.user = account;
            System.out.println("[server] logged in " + account.name);
            c.send(6, Obj.of().put("a", account.page()).put("b", new int[0]));
        });
        s.on(7, (c, body) -> {
            Account account = find(ServerKey.read(c.payload).getString("a", ""));
            if (account == null) {
                c.error(NO_EMAIL);
                return;
            }
            System.out.println("[server] mail to " + account.email + ": your password is " + account.password);
            c.send(8, Obj.of());
        });
        s.on(13, (c, body) -> logout(c));
        s.on(14, (c, body) -> {
            if (c.user == null) {
                c.error(USER_ERROR);
                return;
            }
            c.send(11, Obj.of().put("a", c.user.page()));
        });
        s.on(19, (c, body) -> {
            if (c.user == null) {
                c.error(EDIT_ERROR);
                return;
            }
            JsonValue pair = ServerKey.read(c.payload);
            c.user.name = pair.getString("a", c.user.name);
            if (!pair.getString("b", "").isEmpty()) c.user.password = pair.getString("b");
            changed();
            c.send(12, Obj.of());
        });
        s.on(61, (c, body) -> {
            if (c.user == null) {
                c.error(ERROR);
                return;
            }
            synchronized (this) {
                avatars.put(c.user.id + ".jpg", c.payload);
            }
            c.send(51, Obj.of());
        });
        s.onDisconnect(this::logout);
    }

    private void logout(Client c) {
        if (c.user != null) {
            c.user.online = null;
            c.user = null;
        }
    }
}
