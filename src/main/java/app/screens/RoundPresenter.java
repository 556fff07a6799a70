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
        void onFinished();
        void showCards(List<PageInfo> cards);
    }

    /**
     * cards keeps the last non-empty page set, and cardsById indexes the same cards by image id.
     */
    protected final List<PageInfo> cards;
    protected final Map<Integer, PageInfo> cardsById;
    private final View view;
    private int retries;
    protected long roundId;

    public RoundPresenter(GameScreen screen, View view) {
        super(screen, view);
        this.view = view;
        this.cards = new ArrayList<>();
        this.cardsById = new HashMap<>();
        this.roundId = 0;
    }

    @Override
    public void onMetadataLoaded(PageSet set) {
        super.onMetadataLoaded(set);

        if (set != null) {
            // An empty page set keeps the previous cards and roundId, but they are still shown.
            if (set.getPages().size() > 0) {
                roundId = set.getTimestamp();

                cards.clear();
                cards.addAll(set.getPages());

                cardsById.clear();
                for (PageInfo card : set.getPages()) {
                    // When image ids repeat, the card that comes last in page order wins.
                    cardsById.put(card.getUserId(), card);
                }
            }

            view.showCards(cards);
        } else {
            // A null set uses up one remaining retry. With no retries left, the cached cards are
            // shown.
            refresh(false);
        }
    }

    @Override
    public void onBuffering(boolean isBuffering) {
        super.onBuffering(isBuffering);

        // The view is finished whether buffering starts or stops.
        view.onFinished();
    }

    @Override
    public void attach() {
        super.attach();

        refresh(true);
    }

    public void playCard(PageInfo card) {
        getSession().fetchTrack(card);
    }

    /**
     * Returns null for ids that are not in the latest non-empty set.
     */
    public PageInfo findCard(int cardId) {
        if (cardsById.containsKey(cardId)) {
            return cardsById.get(cardId);
        }

        return null;
    }

    public void refresh(boolean forced) {
        if (forced) {
            // A forced refresh allows two requests. If both return a null set, the cached cards
            // are shown.
            retries = 2;
        }

        if (retries > 0) {
            retries--;
            // roundId stays 0 until the first non-empty set supplies its timestamp.
            getSession().requestPages(roundId);
        } else {
            view.showCards(cards);
        }
    }
}
