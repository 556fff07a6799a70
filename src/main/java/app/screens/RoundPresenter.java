package app.screens;

import app.cards.GameScreen;
import app.save.PageInfo;
import app.save.PageSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoundPresenter extends BasePresenter {
    public interface View extends BasePresenter.BaseListener {
        void onDisconnected();
        void showUsers(List<PageInfo> users);
    }

    /**
     * users keeps the last non-empty page set, and usersById indexes the same users by user id.
     */
    protected final List<PageInfo> users;
    protected final Map<Integer, PageInfo> usersById;
    private final View view;
    private int retries;
    protected long timestamp;

    public RoundPresenter(GameScreen screen, View view) {
        super(screen, view);
        this.view = view;
        this.users = new ArrayList<>();
        this.usersById = new HashMap<>();
        this.timestamp = 0;
    }

    @Override
    public void onTopList(PageSet set) {
        super.onTopList(set);

        if (set != null) {
            // An empty page set keeps the previous users and timestamp, but they are still shown.
            if (set.getPages().size() > 0) {
                timestamp = set.getTimestamp();

                users.clear();
                users.addAll(set.getPages());

                usersById.clear();
                for (PageInfo user : set.getPages()) {
                    // When user ids repeat, the user that comes last in page order wins.
                    usersById.put(user.getUserId(), user);
                }
            }

            view.showUsers(users);
        } else {
            // A null set uses up one remaining retry. With no retries left, the cached users are
            // shown.
            refresh(false);
        }
    }

    @Override
    public void onConnectionClosed(boolean unreachable) {
        super.onConnectionClosed(unreachable);

        // The view is finished whether the server was unreachable or not.
        view.onDisconnected();
    }

    @Override
    public void attach() {
        super.attach();

        refresh(true);
    }

    public void fetchAvatar(PageInfo user) {
        getSession().fetchAvatar(user);
    }

    /**
     * Returns null for ids that are not in the latest non-empty set.
     */
    public PageInfo findUser(int id) {
        if (usersById.containsKey(id)) {
            return usersById.get(id);
        }

        return null;
    }

    public void refresh(boolean forced) {
        if (forced) {
            // A forced refresh allows two requests. If both return a null set, the cached users
            // are shown.
            retries = 2;
        }

        if (retries > 0) {
            retries--;
            // timestamp stays 0 until the first non-empty set supplies its timestamp.
            getSession().requestTopList(timestamp);
        } else {
            view.showUsers(users);
        }
    }
}
