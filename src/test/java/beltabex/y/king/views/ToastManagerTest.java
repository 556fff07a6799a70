/*
 * One test checks that a toast asked for right after hideToasts is shown with its new text, even
 * though nothing has advanced the fade that the hide started. The skin's font has no glyphs, so
 * the toast is laid out without any GL.
 */
package beltabex.y.king.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import org.junit.Test;

public class ToastManagerTest {

    @Test
    public void toastAfterHideIsShownThoughTheOldFadeHasNotEnded() {
        // scene2d's tables read Gdx.files; a font with one empty page and no glyphs: the toast is
        // laid out, never drawn.
        Gdx.files = new HeadlessFiles();
        BitmapFont.BitmapFontData data = new BitmapFont.BitmapFontData();
        Skin skin = new Skin();
        skin.add("toast", new TextButton.TextButtonStyle(null, null, null, new BitmapFont(data, new TextureRegion(), false)));
        ToastManager toasts = new ToastManager(skin, 1920);
        toasts.showToast("Sound off");
        // No act() runs, so the fade started here is still pending when the next toast is asked
        // for.
        toasts.hideToasts();
        toasts.showToast("Sound on");
        assertTrue(toasts.getToast().isVisible());
        assertEquals("Sound on", toasts.getToast().getText().toString());
    }
}
