/*
 * Wraps one texture atlas of card images and finds regions by name and index. The index comes from
 * an argument or from the card style and card back preferences. Lookups go through the libGDX
 * atlas, which returns null when no region matches, and dispose releases the atlas.
 */
package app.cards;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

import app.cards2.Rank;
import app.cards2.Suit;

public class CardAtlas implements Disposable {

    private final GamePrefs settings;
    private final TextureAtlas atlas;

    public CardAtlas(GamePrefs settings) {
        this.settings = settings;
        atlas = new TextureAtlas("cards.pack");
    }

    // Only styles 5 and 6 have indexed regions here; other styles use the unindexed one
    private TextureRegion findRegionOrDefault(String name, int index) {
        // Style 3, for example, looks up index -1, which matches a region stored without an index.
        boolean indexed = (index == 5) || (index == 6);
        return indexed ? atlas.findRegion(name, index) : atlas.findRegion(name, -1);
    }

    public TextureRegion getBack(int index) {
        return atlas.findRegion("back", index);
    }

    public TextureRegion getBackgroundSmall(int index) {
        return atlas.findRegion("background_small", index);
    }

    public TextureRegion getCardRegion(Rank rank, Suit suit, int index) {
        // Region names join the rank and suit labels with an underscore. Low ranks may fall back
        // to the unindexed image, while higher ranks always use the given index.
        String name = String.format("%s_%s", rank.getLabel(), suit.getLabel());
        if (rank.isLowRank()) {
            return findRegionOrDefault(name, index);
        } else {
            return atlas.findRegion(name, index);
        }
    }

    public TextureRegion getThemeRegion(String name) {
        return atlas.findRegion(name, settings.getCardStyle());
    }

    @Override
    public void dispose() {
        atlas.dispose();
    }

    public TextureRegion getDefaultBack() {
        return atlas.findRegion("back", settings.getCardBack());
    }

    public TextureRegion getFallbackRegion(String name) {
        return findRegionOrDefault(name, settings.getCardStyle());
    }

    public TextureRegion getSmallRegion(String name) {
        return atlas.findRegion(name + "_small");
    }

    public TextureRegion getRegion(String name) {
        return atlas.findRegion(name);
    }
}
