/*
 * Builds drawables for a full-screen background image, chosen by the stored background preference,
 * and for a fixed overlay image, and reloads the background when setBackground changes that
 * preference. The preference object is shared, so the choice is read from it on each load rather
 * than cached here. dispose releases the textures behind both drawables.
 */
package app.cards;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class Background implements Disposable {

    private final GamePrefs settings;
    private final TextureRegionDrawable tulle;
    /**
     * Not final, because setBackground replaces it with a newly loaded drawable.
     */
    private TextureRegionDrawable background;


    public Background(GamePrefs settings) {
        this.settings = settings;
        background = loadBackground();
        tulle = new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("tulle.png"))));
    }

    /**
     * Maps the stored value to a file. Values 2 through 12 load background_N.jpg, and any other
     * value, such as 1, 0, 13 or a negative number, falls to background_1.jpg. For example, 7
     * gives background_7.jpg.
     */
    private TextureRegionDrawable loadBackground() {
        switch (settings.getBackground()) {
            case 2:
                return new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("background_2.jpg"))));
            case 3:
                return new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("background_3.jpg"))));
            case 4:
                return new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("background_4.jpg"))));
            case 5:
                return new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("background_5.jpg"))));
            case 6:
                return new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("background_6.jpg"))));
            case 7:
                return new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("background_7.jpg"))));
            case 8:
                return new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("background_8.jpg"))));
            case 9:
                return new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("background_9.jpg"))));
            case 10:
                return new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("background_10.jpg"))));
            case 11:
                return new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("background_11.jpg"))));
            case 12:
                return new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("background_12.jpg"))));
            default:
                return new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("background_1.jpg"))));
        }
    }

    public TextureRegionDrawable getBackground() {
        return background;
    }

    public TextureRegionDrawable getTulle() {
        return tulle;
    }

    /**
     * Does nothing when the value is already stored. Otherwise the preference is written first,
     * because loadBackground reads it back; loading before the write would reload the old image.
     */
    public void setBackground(int value) {
        if (settings.getBackground() != value) {
            settings.setBackground(value);
            background = loadBackground();
        }
    }

    @Override
    public void dispose() {
        // Frees only the textures currently held by the two drawables.
        background.getRegion().getTexture().dispose();
        tulle.getRegion().getTexture().dispose();
    }
}
