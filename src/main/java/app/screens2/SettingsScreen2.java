package app.screens2;

import app.cards.GameScreen;
import app.input.ViewFactory;
import beltabex.y.king.views.ToastManager;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The settings screen has three navigation buttons, three toggles, a delay-settings button, and a
 * toast for toggle feedback.
 */
public class SettingsScreen2 extends BaseScreen {
    private final ImageButton backButton;
    private final Label titleLabel;
    protected final Table menuTable;
    protected final Table settingsTable;
    private final TextButton cardsButton, cardBackButton, backgroundButton;
    private final ImageButton firstToggle, secondToggle, thirdToggle;
    private final ImageButton delaySettingsButton;

    private final ToastManager toastManager;

    public SettingsScreen2(GameScreen game) {
        super(game);
        backButton = ViewFactory.backButton(getSkin(), new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                goBack();
            }
        });
        backButton.setPosition(20.0f, game.getDefaultWidth() - backButton.getHeight() - 20.0f);
        stage.addActor(backButton);

        titleLabel = ViewFactory.titleLabel(getSkin());
        Table table = new Table();
        table.top();
        table.setFillParent(true);
        table.add(titleLabel).expandX().padTop(72);
        stage.addActor(table);

        menuTable = new Table();
        menuTable.bottom();
        // The menu is anchored 150 units above the bottom and the toggle row 50 units above it, so
        // the menu sits above the toggles.
        menuTable.padBottom(150);
        menuTable.setFillParent(true);
        getStage().addActor(menuTable);

        cardsButton = ViewFactory.wideTextButton(getSkin(), new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                hideContent(new Runnable() {
                    public void run() {
                        game.showScreen(ScreenId.CARDS);
                    }}
                );
            }
        });
        // Each cell uses the button's own size from ViewFactory, so all three wide buttons line
        // up.
        menuTable.add(cardsButton).size(cardsButton.getWidth(), cardsButton.getHeight());
        menuTable.row();
        cardBackButton = ViewFactory.wideTextButton(getSkin(), new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                hideContent(new Runnable() {
                    public void run() {
                        game.showScreen(ScreenId.CARD_BACK);
                    }}
                );
            }
        });
        menuTable.add(cardBackButton).size(cardBackButton.getWidth(), cardBackButton.getHeight());
        menuTable.row();
        backgroundButton = ViewFactory.wideTextButton(getSkin(), new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                hideContent(new Runnable() {
                    public void run() {
                        game.showScreen(ScreenId.BACKGROUND);
                    }}
                );
            }
        });
        menuTable.add(backgroundButton).size(backgroundButton.getWidth(), backgroundButton.getHeight());
        menuTable.row();
        menuTable.pack();

        settingsTable = new Table();
        settingsTable.bottom();
        settingsTable.padBottom(50);
        // The width is set explicitly from game.getScale() because this table does not fill its
        // parent.
        settingsTable.setWidth(game.getScale());
        stage.addActor(settingsTable);
        firstToggle = ViewFactory.soundButton(getSkin());
        firstToggle.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                game.showDelay();
                // After the call, the checked state is rewritten from the context, so the button
                // shows what the context holds and not only the click's own flip. The toast text
                // follows that same value.
                firstToggle.setChecked(!game.getContext().isSoundOff());
                // toastManager is assigned only at the end of the constructor. Clicks can only
                // arrive after construction, by which time it is set.
                if (!game.getContext().isSoundOff()) toastManager.showToast(game.getGameData().getSoundOn());
                else toastManager.showToast(game.getGameData().getSoundOff());
            }
        });
        firstToggle.setChecked(!game.getContext().isSoundOff());
        settingsTable.add(firstToggle);
        settingsTable.getCell(firstToggle).padLeft(50).left();
        secondToggle = ViewFactory.dialogImageButton(getSkin());
        secondToggle.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                game.showQuit();
                secondToggle.setChecked(!game.getContext().isDialogOff());
                if (!game.getContext().isDialogOff()) toastManager.showToast(game.getGameData().getShowDialogs());
                else toastManager.showToast(game.getGameData().getHideDialogs());
            }
        });
        secondToggle.setChecked(!game.getContext().isDialogOff());
        settingsTable.add(secondToggle).left().expandX();
        thirdToggle = ViewFactory.lastRoundButton(getSkin());
        thirdToggle.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                game.showStats();
                thirdToggle.setChecked(!game.getContext().isLastRoundOff());
                if (!game.getContext().isLastRoundOff()) toastManager.showToast(game.getGameData().getShowLastRound());
                else toastManager.showToast(game.getGameData().getHideLastRound());
            }
        });
        thirdToggle.setChecked(!game.getContext().isLastRoundOff());
        settingsTable.add(thirdToggle).expandX().right();

        delaySettingsButton = ViewFactory.delayButton(getSkin(), new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                hideContent(new Runnable() {
                    public void run() {
                        game.showScreen(ScreenId.DELAY_SETTINGS);
                    }}
                );
            }
        });
        settingsTable.add(delaySettingsButton).padRight(50).right();
        settingsTable.row();

        // The toast is added last so it draws above every other actor on this stage.
        toastManager = new ToastManager(getSkin(), getGame().getScale());
        getStage().addActor(toastManager.getToast());
    }

    private void showContent(){
        titleLabel.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.fadeIn(0.5f)));
        backButton.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.fadeIn(0.5f)));
        // Each table drops 20 units, then slides back to (0, 0) while fading in. This assumes (0,
        // 0) is the table's resting position.
        menuTable.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.moveBy(0.0f, -20.0f),
                Actions.parallel(Actions.fadeIn(0.5f), Actions.moveTo(0.0f, 0.0f, 0.5f, Interpolation.pow2Out))));
        settingsTable.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.moveBy(0.0f, -20.0f),
                Actions.parallel(Actions.fadeIn(0.5f), Actions.moveTo(0.0f, 0.0f, 0.5f, Interpolation.pow2Out))));
    }

    private void hideContent(final Runnable binder){
        titleLabel.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        backButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        // Only the menu table's sequence runs the binder, so navigation happens once, after the
        // 0.5 s fade-out.
        menuTable.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.5f, Interpolation.fade),
                Actions.moveTo(0.0f, -20.0f, 0.5f, Interpolation.fade)),
                Actions.run(new Runnable() {
                    public void run() {
                        binder.run();
                    }}
                )
        ));
        settingsTable.addAction(Actions.parallel(Actions.fadeOut(0.5f, Interpolation.fade),
                Actions.moveTo(0.0f, -20.0f, 0.5f, Interpolation.fade)));
    }

    protected void goBack(){
        hideContent(new Runnable() {
            public void run() {
                getGame().showScreen(ScreenId.MENU);
            }}
        );
    }

    protected void populateLabels() {
        // Toasts left over from a previous visit are hidden before the screen reappears.
        toastManager.hideToasts();
        titleLabel.setText(game.getGameData().getSettingsTitle());
        cardsButton.setText(game.getGameData().getCardsButton());
        cardBackButton.setText(game.getGameData().getCardBackButton());
        backgroundButton.setText(game.getGameData().getBackgroundButton());
        showContent();
    }
}
