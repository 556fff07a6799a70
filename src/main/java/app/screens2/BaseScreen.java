/*
 * Shared base for the app's scene2d screens: it builds a camera, a FitViewport sized to the game's
 * world dimensions and a Stage drawn with the game's shared batch, with a full-stage background
 * image as the stage's first actor. On show() it refreshes the background and routes input through
 * a multiplexer that asks this screen first and the stage second. It then sets Back-key catching
 * and calls the subclass's populateLabels(). Subclasses supply goBack(), reached from the Back and
 * Escape keys, and use the accessors to reach the game's texts, skin, atlas and world size.
 */
package app.screens2;

import com.badlogic.gdx.graphics.OrthographicCamera;
import app.cards.CardAtlas;
import app.cards.GameScreen;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Gdx;
import agreement.text.AppStrings;
import agreement.text.GameStrings;
import agreement.text.RulesStrings;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public abstract class BaseScreen implements Screen, InputProcessor {
    protected final GameScreen game;
    private final OrthographicCamera camera;
    protected final Viewport viewport;
    protected final Stage stage;
    private final Image background;
    private final InputMultiplexer inputRouter;

    public BaseScreen(GameScreen game) {
        this.game = game;
        camera = new OrthographicCamera();
        viewport = new FitViewport(game.getWorldWidth(), game.getWorldHeight(), camera);
        viewport.apply();
        // The camera is centred using values read from the viewport after viewport.apply() has run, so
        // this line must stay after that call.
        camera.position.set(viewport.getWorldWidth() / 2, viewport.getWorldHeight() / 2, 0);
        stage = new Stage(viewport, game.getBatch());
        // The background is the stage's first actor, so every actor a subclass adds later is drawn
        // over it; its bounds cover the whole stage from (0,0).
        background = new Image();
        background.setBounds(0,0,stage.getWidth(), stage.getHeight());
        stage.addActor(background);
        inputRouter = new InputMultiplexer();
        // Order matters: this screen sees each event before the stage. Every InputProcessor method
        // here returns false, so each event is passed on to the stage as well.
        inputRouter.addProcessor(this);
        inputRouter.addProcessor(stage);
    }

    @Override
    public void render(float delta) {
        // Clears to opaque black each frame before the stage acts and redraws.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.getBatch().setProjectionMatrix(camera.combined);
        stage.act(delta);
        stage.draw();
    }

    /**
     * Delegates to the game's emoji helper. Any exception is logged under the "SCREEN" tag and the
     * input string is returned unchanged, so a failure in the helper never reaches the caller.
     */
    protected String clearEmojis(String text){
        try {
            return game.getEmojis().clearEmojis(text);
        } catch (Exception e){
            Gdx.app.error("SCREEN", "clearEmojis", e);
            return text;
        }
    }
    /**
     * Same fallback as clearEmojis: on any exception the error is logged and the original text is
     * returned.
     */
    protected String filterEmoji(String text){
        try {
            return game.getEmojis().filterEmoji(text);
        } catch (Exception e){
            Gdx.app.error("SCREEN", "filterEmoji", e);
            return text;
        }
    }

    protected abstract void goBack();

    /**
     * getGameStrings, getStrings and getTextSource all return the same game.getTexts() object
     * under different types. That object must therefore implement GameStrings, RulesStrings and
     * AppStrings.
     */
    public GameStrings getGameStrings() {
        return game.getTexts();
    }
    protected CardAtlas getAssets() {
        return game.getCardAtlas();
    }
    protected TextureRegionDrawable getBackgroundDrawable() {
        return game.getBackground().getBackground();
    }
    protected abstract void populateLabels();
    /**
     * show() passes this to Gdx.input.setCatchKey, so by default the platform Back key is captured
     * and reaches keyDown. A subclass returns false to leave Back to the system.
     */
    protected boolean catchesBackKey() {
        return true;
    }
    protected GameScreen getGame() {
        return game;
    }

    protected RulesStrings getStrings() {
        return game.getTexts();
    }

    protected float getWorldHeight() {
        return game.getWorldHeight();
    }
    protected float getWorldWidth() {
        return game.getWorldWidth();
    }
    protected Skin getSkin() {
        return game.getSkin();
    }
    protected Stage getStage() {
        return stage;
    }

    protected AppStrings getTextSource() {
        return game.getTexts();
    }

    @Override
    public void dispose() {
        // Exceptions while disposing the stage are logged rather than rethrown.
        try {
            if (stage != null) stage.dispose();
        } catch (Exception e) {
            Gdx.app.log("SCREEN", e.toString());
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean keyDown(int keycode) {
        // The Android Back key and Escape both lead to goBack(). Returning false still lets the
        // stage receive the key.
        if(keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE){
            goBack();
        }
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
        // The background is re-read on every show, so a background chosen on another screen
        // appears the next time this one is shown.
        background.setDrawable(game.getBackground().getBackground());
        Gdx.input.setInputProcessor(inputRouter);
        Gdx.input.setCatchKey(Input.Keys.BACK, catchesBackKey());
        // populateLabels runs last, after input is routed. It is called from show() and not from
        // the constructor, so the subclass fields it uses are already assigned.
        populateLabels();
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
    public void resize(int x, int y) {
        // Passing true re-centres the camera on the world, replacing the centring done in the
        // constructor.
        viewport.update(x, y, true);
    }
}
