/*
 * Boot screen that spends one frame painting a centred logo on black, then on the next frame asks
 * GameScreen to build its screens and switch away. The drawn flag splits render into the paint
 * frame and the build frame. The logo texture is loaded in show and freed in hide or dispose, so
 * switching screens releases it.
 */
package app.screens2;

import app.cards.GameScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Shown first: draws the logo for one frame, then builds every screen with createScreens and goes
 * on as showMenuOrLoad does.
 */
public class LoadingScreen implements Screen {
    private final GameScreen game;
    private final OrthographicCamera camera;
    private final Viewport viewport;
    private Texture logo;
    private boolean drawn;

    public LoadingScreen(GameScreen game) {
        this.game = game;
        camera = new OrthographicCamera();
        // The viewport works in world units, so the logo is centred in the game's world rather
        // than in screen pixels; apply(true) puts the camera at that world's centre.
        viewport = new FitViewport(game.getWorldWidth(), game.getWorldHeight(), camera);
        viewport.apply(true);
    }

    @Override
    public void show() {
        logo = new Texture(Gdx.files.internal("logo.png"));
    }

    @Override
    public void render(float delta) {
        // The screens are built only after the logo has been drawn once.
        if (drawn) {
            game.createScreens();
            game.showMenuOrLoad();
            // Nothing is painted in this frame: showMenuOrLoad has already moved to another
            // screen, whose hide call frees the logo.
            return;
        }
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.getBatch().setProjectionMatrix(camera.combined);
        game.getBatch().begin();
        // Centring in the world: with a 480-wide world and a 256-wide logo, x = (480 - 256) / 2 =
        // 112.
        game.getBatch().draw(logo, (viewport.getWorldWidth() - logo.getWidth()) / 2,
                (viewport.getWorldHeight() - logo.getHeight()) / 2);
        game.getBatch().end();
        drawn = true;
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        // The null check lets dispose run again after hide without disposing the texture a second
        // time.
        if (logo != null) {
            logo.dispose();
            logo = null;
        }
    }
}
