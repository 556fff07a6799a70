package app.cards;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntIntMap;

/**
 * Emoji in bitmap fonts: every region of the emoji atlas is named by its code point in hex and
 * becomes a glyph of the fonts given to addFont, under a private-use char. filterEmoji turns the
 * emoji of a text into those chars.
 */
public class EmojiSupport {

    private static final int START_CHAR = 0xE000;

    private TextureAtlas atlas;
    private Array<TextureAtlas.AtlasRegion> regions;
    /** Code point to glyph char. */
    private final IntIntMap chars = new IntIntMap();

    public void load(FileHandle file) {
        atlas = new TextureAtlas(file);
        regions = atlas.getRegions();
        for (int i = 0; i < regions.size; i++) {
            chars.put(Integer.parseInt(regions.get(i).name, 16), START_CHAR + i);
        }
    }

    public void addFont(BitmapFont font) {
        BitmapFont.BitmapFontData data = font.getData();
        Array<TextureRegion> pages = font.getRegions();
        // The emoji sit on the baseline, where the bottom of a capital letter is.
        BitmapFont.Glyph capital = data.getGlyph('M');
        int baseline = capital != null ? capital.yoffset : 0;
        for (int i = 0; i < regions.size; i++) {
            TextureAtlas.AtlasRegion region = regions.get(i);
            int page = pages.indexOf(region, true);
            if (page < 0) {
                page = pages.size;
                pages.add(region);
            }
            BitmapFont.Glyph glyph = new BitmapFont.Glyph();
            glyph.id = START_CHAR + i;
            glyph.width = region.getRegionWidth();
            glyph.height = region.getRegionHeight();
            glyph.xadvance = glyph.width;
            glyph.yoffset = baseline;
            glyph.page = page;
            data.setGlyphRegion(glyph, region);
            data.setGlyph(glyph.id, glyph);
        }
    }

    /** Emoji of the atlas become their glyph chars; other emoji, which no font can draw, are dropped. */
    public String filterEmoji(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            int ch = chars.get(cp, -1);
            if (ch != -1) {
                sb.append((char) ch);
            } else if (!Character.isSupplementaryCodePoint(cp)) {
                sb.appendCodePoint(cp);
            }
        }
        return sb.toString();
    }

    /** Removes every emoji, and every glyph char filterEmoji gave. */
    public String clearEmojis(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (!chars.containsKey(cp) && !Character.isSupplementaryCodePoint(cp)
                    && (cp < START_CHAR || cp >= START_CHAR + chars.size)) {
                sb.appendCodePoint(cp);
            }
        }
        return sb.toString();
    }
}
