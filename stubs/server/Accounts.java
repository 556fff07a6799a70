// Stand-in for the game's real server: the accounts and the account requests.
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server (stands in for the game's real server): the accounts in memory and the account
 * requests. The RSA-encrypted requests (5 login, 6 register, 7 recovery, 19 name/password) cannot
 * be read here; they are accepted as they come: register makes a new account, login takes the
 * account this connection registered, else the first one nobody is logged in on.
 */
public class Accounts {

    /** Error codes the client shows (MessageTexts): wrong e-mail or password, user data, edit, any other. */
    public static final int LOGIN_ERROR = 11, USER_ERROR = 25, EDIT_ERROR = 26, ERROR = 1;

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /** Avatars (JPEG) by file name "<id>.jpg". */
    final Map<String, byte[]> avatars = new HashMap<>();
    /** Changes whenever the top list does; the client sends back the last one it got. */
    long version = 1;

    public synchronized Account create(String name) {
        int id = accounts.size() + 1;
        Account account = new Account(id, name == null ? "Player" + id : name, LocalDate.now().toString());
        accounts.put(id, account);
        version++;
        return account;
    }

    public synchronized Collection<Account> all() {
        return new ArrayList<>(accounts.values());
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
            Account account = create(null);
            c.data.put("account.registered", account);
            System.out.println("[server] registered " + account.name);
            c.send(7, Obj.of());
        });
        s.on(5, (c, body) -> {
            Account account = (Account) c.data.get("account.registered");
            if (account == null || account.online != null) {
                account = null;
                for (Account a : all()) {
                    if (a.online == null) {
                        account = a;
                        break;
                    }
                }
            }
            if (account == null) {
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
            System.out.println("[server] password recovery asked");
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
