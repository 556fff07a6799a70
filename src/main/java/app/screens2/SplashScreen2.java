/*
 * Shows the player's finishing place as an animated image on its own stage, then calls the game's
 * showMenuOrLoad. setPlace must run before show, since show picks the image from the stored place.
 * The screen also becomes the input processor, and every handler returns false, so no event is
 * ever marked handled. show frees the previous texture before loading a new one, and dispose frees
 * the last one.
 */
package app.screens2;

import app.cards.GameScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class SplashScreen2 implements Screen, InputProcessor {
    /**
     * Left at 0 if setPlace is never called, which falls to the default case and shows the
     * fourth-place image.
     */
    private int place;
    private final Stage stage;
    private final GameScreen game;
    private Image image;
    private Texture texture;
    private final OrthographicCamera camera;
    private final Viewport viewport;

    /**
     * Runs as the last step of the image's action sequence, 6.5 s after show: 2.5 s of grow and
     * fade-in, a 3 s hold and a 1 s fade-out.
     */
    private final Runnable onSplashDone = new Runnable() {
        @Override
        public void run() {
            game.showMenuOrLoad();
        }
    };

    public SplashScreen2(GameScreen game) {
        this.game = game;
        camera = new OrthographicCamera();
        // FitViewport keeps the world's aspect ratio, adding bars on screens of another shape, and
        // the camera is centred on the world.
        viewport = new FitViewport(game.getWorldWidth(), game.getWorldHeight(), camera);
        viewport.apply();
        camera.position.set(viewport.getWorldWidth() / 2.0f, viewport.getWorldHeight() / 2.0f, 0.0f);
        // The stage draws with the game's shared batch instead of its own.
        stage = new Stage(viewport, game.getBatch());
    }

    // Picks the image for the finishing place; anything above 3 shows the fourth place.
    private Texture createPlaceTexture(int place) {
        switch (place) {
            case 1:
                // The true argument asks libGDX to build mipmaps, which keep the image smooth
                // while it is drawn at small scales.
                return new Texture(Gdx.files.internal("first.png"), true);
            case 2:
                return new Texture(Gdx.files.internal("second.png"), true);
            case 3:
                return new Texture(Gdx.files.internal("third.png"), true);
            default:
                return new Texture(Gdx.files.internal("fourth.png"), true);
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.getBatch().setProjectionMatrix(camera.combined);
        stage.act(delta);
        stage.draw();
    }

    public void setPlace(int place) {
        this.place = place;
    }

    @Override
    public void dispose() {
        // Frees the stage and the texture from the last show, if any.
        stage.dispose();
        if (texture != null) texture.dispose();
    }

    @Override
    public void hide() {
    }

    /**
     * All input handlers return false, so no event is consumed here.
     */
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public void show() {
        stage.clear();
        // The last show's image is no longer drawn, so its texture is freed before a new one loads.
        if (texture != null) texture.dispose();
        // Takes the input from the table, so Back and taps no longer reach its stage.
        Gdx.input.setInputProcessor(this);
        texture = createPlaceTexture(place);
        // Linear filtering keeps the image smooth while it grows from 0.1 to 2 times its size.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.image = new Image(texture);
        // The origin at the image centre makes scaling grow around the middle rather than from a
        // corner.
        this.image.setOrigin(image.getWidth() / 2.0f, image.getHeight() / 2.0f);
        // Starts 250 units below the stage top; the move below keeps x and lowers y to 250 below
        // the stage centre.
        image.setPosition((stage.getWidth() / 2.0f) - 246.5f,
                stage.getHeight() - 250.0f);
        stage.addActor(image);
        image.addAction(Actions.sequence(
                Actions.alpha(0),

                Actions.scaleTo(0.1f, 0.1f),
                Actions.parallel(
                        Actions.fadeIn(2.0f, Interpolation.fade),
                        Actions.scaleTo(2.0f, 2.0f, 2.5f, Interpolation.smooth),
                        Actions.moveTo(stage.getWidth() / 2.0f - 246.5f, stage.getHeight() / 2.0f - 250.0f, 2.0f, Interpolation.pow2Out)),
                Actions.delay(3.0f),
                Actions.fadeOut(1.0f),
                Actions.run(onSplashDone)
        ));
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public void resize(int width, int height) {
        // The true argument re-centres the camera on the world after each resize.
        viewport.update(width, height, true);
    }
}
