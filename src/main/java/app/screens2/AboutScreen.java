/*
 * Builds a contacts screen on a scene2d stage: a back button, a title centred at the top, and a
 * table at the bottom with two rows, each an icon button and a text label. Tapping either email
 * actor copies the contact email to the clipboard and shows a toast, and tapping either social
 * actor calls openContactLink. populateLabels fills in the texts and starts a 0.5 s fade-in, and
 * goBack fades everything out before switching to the menu screen.
 */
package app.screens2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import beltabex.y.king.views.ToastManager;
import app.cards.GameScreen;
import app.input.ViewFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class AboutScreen extends BaseScreen {

    private final ImageButton backButton;
    private final Label titleLabel;
    private final Table infoTable;
    private final Label emailLabel;
    private final Label telegramLabel;
    /**
     * Assigned only at the end of the constructor, yet read by the email click listeners; those
     * run on a tap, after construction has finished, so the field is set by then.
     */
    private final ToastManager toastManager;

    public AboutScreen(final GameScreen game) {
        super(game);
        backButton = ViewFactory.backButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });
        // Top-left corner with a 20-unit margin: y is the world height minus the button's own
        // height minus 20, so its top edge sits 20 below the top.
        backButton.setPosition(20, game.getWorldHeight() - backButton.getHeight() - 20);
        stage.addActor(backButton);
        titleLabel = ViewFactory.titleLabel(getSkin());
        Table titleTable = new Table();
        titleTable.top();
        titleTable.setFillParent(true);
        titleTable.add(titleLabel).expandX().padTop(72);
        stage.addActor(titleTable);
        infoTable = new Table();
        infoTable.bottom();
        // With bottom() and fillParent, the rows sit at the bottom of the stage, lifted 150 units
        // by the padding.
        infoTable.padBottom(150);
        infoTable.setFillParent(true);
        getStage().addActor(infoTable);
        final Actor emailButton = ViewFactory.emailContactButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.app.getClipboard().setContents(game.getTexts().getContactEmail());
                toastManager.showToast(game.getTexts().getCopied());
            }
        });
        // The cell is fixed to the button's current width and height rather than sized by the
        // table.
        infoTable.add(emailButton).size(emailButton.getWidth(), emailButton.getHeight());

        emailLabel = ViewFactory.defaultLabel(getSkin());
        emailLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.app.getClipboard().setContents(game.getTexts().getContactEmail());
                toastManager.showToast(game.getTexts().getCopied());
            }
        });
        infoTable.add(emailLabel).size(emailLabel.getWidth(), emailLabel.getHeight());

        // Ends the email row; the social button and label below form the second row.
        infoTable.row();

        Actor telegramButton = ViewFactory.telegramContactButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                getGame().openContactLink();
            }
        });
        infoTable.add(telegramButton).size(telegramButton.getWidth(), telegramButton.getHeight());

        telegramLabel = ViewFactory.defaultLabel(getSkin());
        telegramLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                getGame().openContactLink();
            }
        });
        infoTable.add(telegramLabel).size(telegramLabel.getWidth(), telegramLabel.getHeight());
        infoTable.pack();
        // Created after the table, and its toast actor is added last, so the stage draws the toast
        // above every other actor.
        toastManager = new ToastManager(getSkin(),getGame().getWorldWidth());
        stage.addActor(toastManager.getToast());
    }

    private void animateIn() {
        titleLabel.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        backButton.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        // alpha(0) first makes each actor fully transparent, so the fade always runs from 0 to 1,
        // even when animateOut has left it at 0.
        infoTable.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
    }

    private void animateOut(Runnable runnable) {
        backButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        infoTable.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        // All three fades last 0.5 s; the runnable rides on the title's sequence, so it runs once,
        // when the fades end together.
        titleLabel.addAction(sequence(Actions.fadeOut(0.5f, Interpolation.fade), Actions.run(runnable)));
    }

    @Override
    protected void goBack() {
        animateOut(new Runnable() {
            @Override
            public void run() {
                getGame().showScreen(ScreenId.MENU);
            }
        });
    }

    @Override
    protected void populateLabels() {
        // The text comes from getTextSource(), while the clicks copy getTexts().getContactEmail().
        titleLabel.setText(getTextSource().getContactsTitle());
        emailLabel.setText(getTextSource().getContactEmail());
        telegramLabel.setText(getTextSource().getSocialHandle());
        animateIn();
    }

}
