/*
 * Builds the main menu: a logo, an online button in the top-right corner, a bottom-aligned column
 * of continue, new game and rules buttons, and a row of four icon buttons for settings, stats,
 * language and contacts. Every button, and the back action, passes a runnable to animateOut, so
 * the screen change or app exit happens only after the main button table's 0.5 s fade-out.
 * populateLabels sets the three button texts, shows the continue button only while a game is in
 * play, and then plays animateIn.
 */
package app.screens2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.cards.GameScreen;
import app.input.ViewFactory;
import app.screens3.LoginScreen;

public class MainMenuScreen extends BaseScreen {
    private final Image logoImage;
    private final ImageButton onlineButton;
    private final Table mainButtonTable;
    private final TextButton continueButton;
    private final TextButton newGameButton;
    private final TextButton rulesButton;
    private final Table bottomTable;

    public MainMenuScreen(GameScreen game) {
        super(game);

        // LOGO
        final Texture logoTexture =
                new Texture(Gdx.files.internal("logo.png"), true);
        logoTexture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);

        logoImage = new Image();
        // The image gets a fixed 512 by 512 size whatever the texture's pixel size.
        logoImage.setBounds(0f, 0f, 512f, 512f);
        // Centres the logo horizontally with its top at the stage's top; for example, on a stage
        // 1080 wide, x = 540 - 256 = 284, and y = height - 512.
        logoImage.setPosition(
                stage.getWidth() / 2f - 512f / 2f,
                stage.getHeight() - 512f);
        logoImage.setDrawable(new TextureRegionDrawable(new TextureRegion(logoTexture)));
        stage.addActor(logoImage);

        onlineButton = ViewFactory.onlineButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                animateOut(new Runnable() {
                    @Override
                    public void run() {
                        game.showLogin(LoginScreen.PendingAction.NONE);
                    }
                });
            }
        });
        // Top-right corner, 20 units from both edges; subtracting the button's width and height
        // keeps it fully on screen.
        onlineButton.setPosition
                (game.getWorldWidth() - onlineButton.getWidth() - 20f,
                        game.getWorldHeight() - onlineButton.getHeight() - 20f);
        stage.addActor(onlineButton);

        // PLAYS
        mainButtonTable = new Table();
        // The three wide buttons stack from the bottom of the full-screen table, with 100 units of
        // padding below the lowest one.
        mainButtonTable.bottom().padBottom(100f);
        mainButtonTable.setFillParent(true);
        stage.addActor(mainButtonTable);

        continueButton = ViewFactory.wideTextButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                animateOut(new Runnable() {
                    @Override
                    public void run() {
                        game.continueGame();
                    }
                });
            }
        });
        mainButtonTable.add(continueButton)
                .size(continueButton.getWidth(), continueButton.getHeight());
        mainButtonTable.row();

        newGameButton = ViewFactory.wideTextButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                animateOut(new Runnable() {
                    @Override
                    public void run() {
                        game.showScreen(ScreenId.GAME_SETTINGS);
                    }
                });
            }
        });
        mainButtonTable.add(newGameButton)
                .size(newGameButton.getWidth(), newGameButton.getHeight());
        mainButtonTable.row();

        rulesButton = ViewFactory.wideTextButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                animateOut(new Runnable() {
                    @Override
                    public void run() {
                        game.showScreen(ScreenId.RULES);
                    }
                });
            }
        });
        // No row() follows, since the rules button is the last entry in the column.
        mainButtonTable.add(rulesButton)
                .size(rulesButton.getWidth(), rulesButton.getHeight());

        // BOTTOM
        bottomTable = new Table();
        bottomTable.bottom();
        bottomTable.pad(50f);
        // This table does not fill its parent; it gets only the stage's width, so its expanding
        // cells have a full-width row to spread across.
        bottomTable.setWidth(stage.getWidth());
        stage.addActor(bottomTable);
        // Settings is pinned left and email right, while stats and language both expand and split
        // the spare width, aligning left and right within it, so two icons gather at each side
        // inside the 50-unit padding.
        bottomTable.add(ViewFactory.settingsButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                animateOut(new Runnable() {
                    @Override
                    public void run() {
                        game.showScreen(ScreenId.SETTINGS);
                    }
                });
            }
        })).left();
        bottomTable.add(ViewFactory.statsButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                animateOut(new Runnable() {
                    @Override
                    public void run() {
                        game.showScreen(ScreenId.STATS);
                    }
                });
            }
        })).expandX().left();
        bottomTable.add(ViewFactory.languageButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                animateOut(new Runnable() {
                    @Override
                    public void run() {
                        game.showScreen(ScreenId.LANGUAGE);
                    }
                });
            }
        })).expandX().right();
        bottomTable.add(ViewFactory.emailButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                animateOut(new Runnable() {
                    @Override
                    public void run() {
                        game.showScreen(ScreenId.CONTACTS);
                    }
                });
            }
        })).right();
    }

    @Override
    protected void goBack() {
        // Gdx.app.exit() runs only after the fade-out completes.
        animateOut(new Runnable() {
            @Override
            public void run() {
                Gdx.app.exit();
            }
        });
    }

    @Override
    protected void populateLabels() {
        // Texts are fetched on every populate, so the labels follow the language current at that
        // moment.
        continueButton.setText(game.getTexts().getReturnGameButton());
        newGameButton.setText(game.getTexts().getNewGameButton());
        rulesButton.setText(game.getTexts().getRulesButton());
        // The continue button is shown only while game.isPlaying() is true. Its cell has a fixed size,
        // so the other buttons keep their positions when it is hidden.
        continueButton.setVisible(game.isPlaying());
        animateIn();
    }

    /**
     * Both tables start 20 units below y = 0 and rise back while fading in over 0.5 s. The logo
     * and online button only fade.
     */
    protected void animateIn() {
        // Setting alpha to 0 first means a repeat call still starts from invisible, even if an
        // earlier fade has not finished.
        logoImage.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.5f)));
        onlineButton.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.5f)));
        mainButtonTable.addAction(Actions.sequence(
                Actions.alpha(0f), Actions.moveBy(0f, -20f),
                Actions.parallel(Actions.fadeIn(0.5f),
                        Actions.moveTo(0f, 0f, 0.5f, Interpolation.pow2Out))));
        bottomTable.addAction(Actions.sequence(
                Actions.alpha(0f), Actions.moveBy(0f, -20f),
                Actions.parallel(Actions.fadeIn(0.5f),
                        Actions.moveTo(0f, 0f, 0.5f, Interpolation.pow2Out))));
    }

    /**
     * Only the main button table's sequence runs the runnable; the other three actors fade over
     * the same 0.5 s without a callback, so they have all finished when it fires.
     */
    protected void animateOut(Runnable runnable) {
        logoImage.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        onlineButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        mainButtonTable.addAction(Actions.sequence(
                Actions.parallel(Actions.fadeOut(0.5f, Interpolation.fade),
                        Actions.moveTo(0f, -20f, 0.5f, Interpolation.fade)),
                Actions.run(runnable)));
        // The bottom table slides to y = -20 while fading, the same offset animateIn starts it
        // from.
        bottomTable.addAction(Actions.parallel(Actions.fadeOut(0.5f, Interpolation.fade),
                Actions.moveTo(0f, -20f, 0.5f, Interpolation.fade)));
    }
}
