/*
 * A fixed 200 by 200 avatar widget. It draws a round-cut texture made from the player's image, or
 * the style's stub when there is none, and draws the style's border on top in both cases.
 * setUserImage builds the texture from a file, accepting only images of exactly that size. It
 * disposes the texture it replaces and clears it when given null.
 */
package beltabex.y.king.views.net;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import com.badlogic.gdx.files.FileHandle;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.math.Interpolation;

@SuppressWarnings({"WeakerAccess"})
public class UserImageView extends Widget {

    private static final int SIZE = 200;
    // Owned here: disposed whenever it is replaced or cleared.
    private Texture          mTexture;
    private UserImageViewStyle style;

    public UserImageView(Skin skin, String styleName) {
        this(skin.get(styleName, UserImageViewStyle.class));
    }

    public UserImageView(UserImageViewStyle style) {
        setStyle(style);
        this.style = style;
        setSize(SIZE, SIZE);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float x = getX();
        float y = getY();
        if (mTexture != null) {
            // Always drawn at SIZE from the actor's position, whatever its width and height.
            batch.draw(mTexture, x, y, SIZE, SIZE);
        } else {
            if (style != null) {
                Drawable drawable = style.stub;
                if (drawable != null) {
                    drawable.draw(batch, x, y, SIZE, SIZE);
                }
            }
        }
        if (style != null) {
            Drawable drawable = style.border;
            if (drawable != null) {
                drawable.draw(batch, x, y, SIZE, SIZE);
            }
        }
    }

    public UserImageViewStyle getStyle() {
        return style;
    }

    public void setStyle(UserImageViewStyle style) {
        if (style == null) {
            throw new IllegalArgumentException("style cannot be null.");
        }
        this.style = style;
    }

    public void setUserImage(FileHandle avatar) {
        addAction(Actions.alpha(0));
        if (avatar != null) {
            Pixmap source = new Pixmap(avatar);
            // Any other size is rejected, and the current texture is kept.
            if (source.getWidth() != SIZE || source.getHeight() != SIZE) {
                source.dispose();
                return;
            }
            Pixmap circle = new Pixmap(SIZE, SIZE, Pixmap.Format.RGBA8888);
            // Blending is off, so drawPixel writes source pixels unchanged, alpha included.
            circle.setBlending(Pixmap.Blending.None);
            // копируем только пиксели внутри круга, остальное остаётся прозрачным
            for (int x = 0; x < SIZE; x++) {
                for (int y = 0; y < SIZE; y++) {
                    int dx = x - (SIZE / 2);
                    int dy = y - (SIZE / 2);
                    // Keeps pixels within radius 100 of (100, 100). Pixel (100, 0) gives 0 + 10000
                    // and is copied; the corner (0, 0) gives 20000 and is not.
                    if (dx * dx + dy * dy <= ((SIZE / 2) * (SIZE / 2))) {
                        circle.drawPixel(x, y, source.getPixel(x, y));
                    }
                }
            }
            if (mTexture != null) {
                mTexture.dispose();
            }
            // The texture keeps its own copy of the pixels, so both pixmaps can be disposed right
            // after.
            mTexture = new Texture(circle);
            source.dispose();
            circle.dispose();
        } else if (mTexture != null) {
            mTexture.dispose();
            mTexture = null;
        }
        addAction(Actions.fadeIn(0.3f, Interpolation.fade));
    }

    public static class UserImageViewStyle {

        /**
         * stub is drawn only when no texture is loaded; border is drawn over either one.
         */
        public Drawable stub;
        public Drawable border;

        public UserImageViewStyle() {
        }

        public UserImageViewStyle(Drawable stub, Drawable border) {
            this.stub = stub;
            this.border = border;
        }

        public UserImageViewStyle(UserImageViewStyle style) {
            this.stub = style.stub;
            this.border = style.border;
        }
    }
}
