/*
 * Acts as a settings hub: three stacked wide buttons open the card, card-back and background
 * screens. A bottom row holds sound, dialog and last-round toggles plus a button to the delay
 * settings. Every navigation, including going back to MENU, first plays hideContent's 0.5 s
 * fade-and-slide and only then calls game.showScreen. Each toggle asks the game to flip a
 * preference, re-reads that preference to set its checked state and shows a toast naming the new
 * state. populateLabels(), called from BaseScreen.show(), clears old toasts, sets the texts and
 * starts the slide-in.
 */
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

public class SettingsScreen2 extends BaseScreen {
    private final ImageButton backButton;
    private final Label titleLabel;
    /**
     * Both tables are animated as whole blocks by showContent and hideContent, which move them
     * between y = 0 and y = -20.
     */
    protected final Table menuTable;
    protected final Table settingsTable;
    private final TextButton cardsButton, cardBackButton, backgroundButton;
    /**
     * For each toggle, checked means the feature is on: the state is the negation of the matching
     * pref's off flag.
     */
    private final ImageButton soundToggle, dialogToggle, lastRoundToggle;
    private final ImageButton delaySettingsButton;

    /**
     * Created at the end of the constructor. The toggle listeners read it only when clicked, which
     * is after construction has finished.
     */
    private final ToastManager toastManager;

    public SettingsScreen2(GameScreen game) {
        super(game);
        backButton = ViewFactory.backButton(getSkin(), new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                goBack();
            }
        });
        backButton.setPosition(20.0f, game.getWorldHeight() - backButton.getHeight() - 20.0f);
        stage.addActor(backButton);

        titleLabel = ViewFactory.titleLabel(getSkin());
        Table table = new Table();
        table.top();
        table.setFillParent(true);
        table.add(titleLabel).expandX().padTop(72);
        stage.addActor(table);

        menuTable = new Table();
        // The buttons sit against the bottom, lifted 150 units so they stay above the settings row
        // with its 50-unit bottom pad.
        menuTable.bottom();
        menuTable.padBottom(150);
        menuTable.setFillParent(true);
        getStage().addActor(menuTable);

        // Each menu button follows one pattern: the click starts hideContent, and the target
        // screen is requested only when the fade ends.
        cardsButton = ViewFactory.wideTextButton(getSkin(), new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                hideContent(new Runnable() {
                    public void run() {
                        game.showScreen(ScreenId.CARDS);
                    }}
                );
            }
        });
        // The cell is sized to the button's own width and height, so the table keeps the size
        // ViewFactory gave the button.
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
        // The width is set explicitly from game.getWorldWidth() because this table does not fill its
        // parent.
        settingsTable.setWidth(game.getWorldWidth());
        stage.addActor(settingsTable);
        soundToggle = ViewFactory.soundButton(getSkin());
        soundToggle.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                game.toggleSoundOff();
                // After the call, the checked state is rewritten from the prefs, so the button
                // shows what the prefs hold and not only the click's own flip. The toast text
                // follows that same value.
                soundToggle.setChecked(!game.getPrefs().isSoundOff());
                if (!game.getPrefs().isSoundOff()) toastManager.showToast(game.getTexts().getSoundOn());
                else toastManager.showToast(game.getTexts().getSoundOff());
            }
        });
        // The initial checked state is read from prefs once here; later clicks keep it in step.
        soundToggle.setChecked(!game.getPrefs().isSoundOff());
        settingsTable.add(soundToggle);
        // Sound is pinned 50 units from the left and the delay button 50 units from the right. The
        // two middle toggles use expandX, so the spare width is split between their cells, with
        // dialog leaning left and last-round leaning right.
        settingsTable.getCell(soundToggle).padLeft(50).left();
        dialogToggle = ViewFactory.dialogImageButton(getSkin());
        dialogToggle.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                game.toggleDialogOff();
                // Same prefs-driven pattern as the sound toggle, applied to the dialog pref.
                dialogToggle.setChecked(!game.getPrefs().isDialogOff());
                if (!game.getPrefs().isDialogOff()) toastManager.showToast(game.getTexts().getShowDialogs());
                else toastManager.showToast(game.getTexts().getHideDialogs());
            }
        });
        dialogToggle.setChecked(!game.getPrefs().isDialogOff());
        settingsTable.add(dialogToggle).left().expandX();
        lastRoundToggle = ViewFactory.lastRoundButton(getSkin());
        lastRoundToggle.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                game.toggleLastRoundOff();
                // Same pattern again, for the last-round pref and its pair of toast texts.
                lastRoundToggle.setChecked(!game.getPrefs().isLastRoundOff());
                if (!game.getPrefs().isLastRoundOff()) toastManager.showToast(game.getTexts().getShowLastRound());
                else toastManager.showToast(game.getTexts().getHideLastRound());
            }
        });
        lastRoundToggle.setChecked(!game.getPrefs().isLastRoundOff());
        settingsTable.add(lastRoundToggle).expandX().right();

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

        // The toast actor is added after all other actors, so it is drawn above them.
        toastManager = new ToastManager(getSkin(), getGame().getWorldWidth());
        getStage().addActor(toastManager.getToast());
    }

    /**
     * Each table is made invisible, dropped 20 units, and then fades in while easing back to y = 0
     * over 0.5 s. Example: a table resting at y = 0 starts at -20 and rises 20 units. After
     * hideContent it rests at -20, so the next show starts at -40 and rises 40.
     */
    private void showContent(){
        titleLabel.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.fadeIn(0.5f)));
        backButton.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.fadeIn(0.5f)));
        menuTable.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.moveBy(0.0f, -20.0f),
                Actions.parallel(Actions.fadeIn(0.5f), Actions.moveTo(0.0f, 0.0f, 0.5f, Interpolation.pow2Out))));
        settingsTable.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.moveBy(0.0f, -20.0f),
                Actions.parallel(Actions.fadeIn(0.5f), Actions.moveTo(0.0f, 0.0f, 0.5f, Interpolation.pow2Out))));
    }

    private void hideContent(final Runnable runnable){
        titleLabel.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        backButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        // Only the menu table's sequence runs the runnable, so navigation happens once, after the
        // 0.5 s fade-out.
        menuTable.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.5f, Interpolation.fade),
                Actions.moveTo(0.0f, -20.0f, 0.5f, Interpolation.fade)),
                Actions.run(new Runnable() {
                    public void run() {
                        runnable.run();
                    }}
                )
        ));
        // The settings row plays the same fade-and-drop in parallel but carries no callback.
        settingsTable.addAction(Actions.parallel(Actions.fadeOut(0.5f, Interpolation.fade),
                Actions.moveTo(0.0f, -20.0f, 0.5f, Interpolation.fade)));
    }

    /**
     * Reached from the back button and from BaseScreen.keyDown. MENU is requested only after the
     * menu table's fade-out has finished.
     */
    protected void goBack(){
        hideContent(new Runnable() {
            public void run() {
                getGame().showScreen(ScreenId.MENU);
            }}
        );
    }

    protected void populateLabels() {
        // Clears toasts left from an earlier visit before the new texts and the slide-in are
        // shown.
        toastManager.hideToasts();
        titleLabel.setText(game.getTexts().getSettingsTitle());
        cardsButton.setText(game.getTexts().getCardsButton());
        cardBackButton.setText(game.getTexts().getCardBackButton());
        backgroundButton.setText(game.getTexts().getBackgroundButton());
        showContent();
    }
}
