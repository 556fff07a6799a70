/*
 * Shows a ranked list of up to 100 users in a scrolling grid, with a dialog for one user's details
 * and an MmrInfoDialog opened from the help button. The constructor builds all 100 UserButton
 * slots once, hidden, and showUsers later fills and reveals as many as the RoundPresenter
 * supplies. A button click reaches onClick, which asks the presenter for that user, opens the user
 * dialog and then asks for the avatar. Both dialogs share one dialogShown flag and one dim image,
 * so Back closes whichever overlay is up before returning to the online menu. The screen owns the
 * logo texture and frees it in dispose.
 */
package app.screens3;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cards.GameScreen;
import app.input.ViewFactory;
import app.save.PageInfo;
import app.screens.RoundPresenter;
import app.screens2.BaseScreen;
import beltabex.y.king.views.ToastManager;
import beltabex.y.king.views.net.MmrInfoDialog;
import beltabex.y.king.views.net.UserButton;
import beltabex.y.king.views.net.UserDialog;

public class OnlineUsersScreen extends BaseScreen implements RoundPresenter.View, UserButton.UserButtonListener,
        UserDialog.OnUserDialogListener, MmrInfoDialog.OnMmrInfoDialogListener {

    private final ImageButton backButton;
    private final ScrollPane scrollPane;
    /**
     * Holds exactly 100 buttons under keys 0 to 99, and showUsers reads its size as the capacity.
     */
    private final Map<Integer, UserButton> userButtons;
    private final Label titleLabel;
    private final ImageButton infoButton;
    private final Image dimImage;
    private final UserDialog userDialog;
    private final MmrInfoDialog mmrInfoDialog;
    private final ToastManager toastManager;
    private final RoundPresenter presenter;
    private final Image onlineImage;
    private final Texture logoTexture;

    /**
     * One flag covers both dialogs, so hideDialogs hides both whichever one was opened.
     */
    private boolean dialogShown;

    public OnlineUsersScreen(GameScreen game) {
        super(game);

        backButton = ViewFactory.backButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });
        backButton.setPosition(20, game.getWorldHeight() - backButton.getHeight() - 20);
        stage.addActor(backButton);

        // The second argument asks libGDX to build mipmaps, which the MipMapLinearLinear minifying
        // filter on the next line needs.
        logoTexture = new Texture(Gdx.files.internal("online.png"), true);
        logoTexture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);

        onlineImage = new Image();
        onlineImage.setBounds(0, 0, 300, 75);
        // The 300 by 75 logo is centred horizontally 20 units above the bottom: on a 720-wide
        // stage, x = 360 - 150 = 210.
        onlineImage.setPosition(stage.getWidth() / 2 - 150, 20);
        onlineImage.setDrawable(new TextureRegionDrawable(new TextureRegion(logoTexture)));
        stage.addActor(onlineImage);

        titleLabel = ViewFactory.titleLabel(getSkin());
        Table titleTable = new Table();
        titleTable.top();
        titleTable.setFillParent(true);
        titleTable.add(titleLabel).expandX().padTop(72);
        stage.addActor(titleTable);

        Table gridTable = new Table();
        gridTable.defaults().space(25);

        scrollPane = new ScrollPane(gridTable);

        UserButton button;
        userButtons = new HashMap<Integer, UserButton>();
        int column = 0;
        // The first button sits alone on a row spanning three columns. The remaining 99 fill rows
        // of three, so the grid has 1 + 33 rows and the last row is full.
        for (int i = 0; i < 100; i++) {
            button = ViewFactory.userButton(getSkin(), this);
            // Places start as 1 to 100 and are overwritten by showUsers.
            button.setPlace(i + 1);
            button.setVisible(false);
            // The keys 0 to 99 match list positions in showUsers.
            userButtons.put(i, button);
            if (i == 0) {
                gridTable.add(button).colspan(3).align(Align.center);
                gridTable.row();
            } else {
                gridTable.add(button);
                column++;
                if (column >= 3) {
                    gridTable.row();
                    column = 0;
                }
            }
        }

        gridTable.pack();
        Table scrollTable = new Table();
        scrollTable.setWidth(getStage().getWidth());
        // The scroll area starts at the stage's bottom and stops 180 units below its top, leaving
        // that strip for the title and the top buttons.
        scrollTable.setHeight(getStage().getHeight() - 180);
        scrollTable.add(scrollPane).fill().expand();
        scrollTable.setPosition(0, 0);
        getStage().addActor(scrollTable);

        infoButton = ViewFactory.helpButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showMmrInfo();
            }
        });
        infoButton.setPosition(game.getWorldWidth() - infoButton.getWidth() - 20,
                game.getWorldHeight() - infoButton.getHeight() - 20);
        getStage().addActor(infoButton);

        dimImage = new Image();
        dimImage.setBounds(0, 0, getGame().getWorldWidth(), getGame().getWorldHeight());

        userDialog = ViewFactory.userDialog(getSkin(), this);
        // Both dialogs are centred in the world: a 500-wide dialog in a 720-wide world gets x =
        // 360 - 250 = 110.
        userDialog.setAndSavePosition(getGame().getWorldWidth()/2f - userDialog.getWidth()/2,
                getGame().getWorldHeight()/2f - userDialog.getHeight()/2);
        userDialog.setTextFilter(new UserDialog.OnUserDialogTextFilter() {
            @Override
            public String onUserDialogTextFilter(String text) {
                return filterEmoji(text);
            }
        });

        mmrInfoDialog = ViewFactory.mmrInfoDialog(getSkin(), this);
        mmrInfoDialog.setAndSavePosition(getGame().getWorldWidth()/2f - mmrInfoDialog.getWidth()/2,
                getGame().getWorldHeight()/2f - mmrInfoDialog.getHeight()/2);

        toastManager = new ToastManager(getSkin(), getGame().getWorldWidth());
        stage.addActor(toastManager.getToast());

        presenter = new RoundPresenter(game, this);
    }

    /**
     * Returns true if any dialog was up, so keyDown can treat Back as consumed. Both dialogs are
     * hidden because the flag does not say which one is open.
     */
    private boolean hideDialogs(){
        if(dialogShown){
            dialogShown = false;
            dimImage.remove();
            userDialog.animHide();
            mmrInfoDialog.animHide();
            return true;
        }
        return false;
    }

    private void showUserDialog(PageInfo pageInfo) {
        dialogShown = true;
        // avatar stays null unless both checks pass, and setUserImage then receives null.
        FileHandle avatar = null;
        // The avatar is read only from local storage, under the file name the PageInfo gives.
        if (Gdx.files.isLocalStorageAvailable()) {
            if (Gdx.files.local(pageInfo.getImageName()).exists()) {
                avatar = Gdx.files.local(pageInfo.getImageName());
            }
        }
        userDialog.setUser(pageInfo);
        userDialog.setUserImage(avatar);
        // The dim image goes on the stage before the dialog so it is drawn beneath it.
        stage.addActor(dimImage);
        stage.addActor(userDialog);
        userDialog.animShow();
    }

    @Override
    public void onError(byte code) {
        toastManager.showToast(MessageTexts.messageFor(code, getTextSource()));
    }

    @Override
    public void onAvatarCached(String text) {

    }

    @Override
    public void onDisconnected() {
        // A lost connection goes straight to the login screen with the DISCONNECT action, skipping
        // the fade that goBack uses.
        getGame().showLogin(LoginScreen.PendingAction.DISCONNECT);
    }

    @Override
    protected void goBack() {
        fadeOutAndRun(new Runnable() {
            @Override
            public void run() {
                getGame().showOnlineMenu(MainMenuScreen.MenuAction.NONE);
            }
        });
    }

    @Override
    protected void populateLabels() {
        titleLabel.setText(getTextSource().getTop100Title());
        // The dim image's drawable is refreshed from the current background on every entry.
        dimImage.setDrawable(getGame().getBackground().getTulle());
        userDialog.onShow(getTextSource());
        mmrInfoDialog.onShow(getTextSource());
        // The list is scrolled back to the top on each entry.
        scrollPane.setScrollY(0);

        presenter.attach();

        // Closes any dialog still open from an earlier visit.
        hideDialogs();

        fadeInItems();
    }

    @Override
    public boolean keyDown(int keycode) {
        switch (keycode) {
            case Keys.BACK:
            case Keys.ESCAPE:
                if(!hideDialogs()){
                    goBack();
                }
                break;
        }
        // Always false, so keys are reported unhandled.
        return false;
    }

    protected void fadeInItems() {
        titleLabel.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(.5f)));
        backButton.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(.5f)));
        onlineImage.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(.5f)));
        infoButton.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(.5f)));
        scrollPane.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(.5f)));
    }

    protected void fadeOutAndRun(Runnable runnable) {
        titleLabel.addAction(Actions.fadeOut(.5f, Interpolation.fade));
        backButton.addAction(Actions.fadeOut(.5f, Interpolation.fade));
        onlineImage.addAction(Actions.fadeOut(.5f, Interpolation.fade));
        infoButton.addAction(Actions.fadeOut(.5f, Interpolation.fade));
        // Only the scroll pane's fade carries the runnable, so the screen switch happens once that
        // 0.5-second fade ends.
        scrollPane.addAction(Actions.sequence(Actions.fadeOut(.5f, Interpolation.fade), Actions.run(runnable)));
    }
    
    protected void showMmrInfo() {
        dialogShown = true;
        stage.addActor(dimImage);
        stage.addActor(mmrInfoDialog);
        mmrInfoDialog.animShow();
    }

    /**
     * A null list is ignored. Entries past the 100th are skipped. The first users.size() buttons
     * are updated, and the rest are hidden.
     */
    @Override
    public void showUsers(List<PageInfo> users) {
        if (users == null) {
            return;
        }

        UserButton btn;
        int i = 0;
        for (PageInfo pageInfo : users) {
            if (i < userButtons.size()) {
                btn = userButtons.get(i);
                // Names are passed through filterEmoji before display.
                btn.set(filterEmoji(pageInfo.getName()), pageInfo.getRating());
                btn.setUserId(pageInfo.getUserId());
                i++;
                // i is incremented before setPlace, so places are 1-based: the first list entry
                // shows place 1.
                btn.setPlace(i);
                btn.setVisible(true);
            }
        }
        // Continues from where the list ended. With 40 users, buttons 40 to 99 are hidden, so
        // entries from an earlier, longer list vanish.
        for (; i < userButtons.size(); i++) {
            userButtons.get(i).setVisible(false);
        }
    }

    @Override
    public void onClick(int index) {
        // A null result is ignored. Otherwise the dialog opens before fetchAvatar is called.
        PageInfo pageInfo = presenter.findUser(index);
        if (pageInfo != null) {
            showUserDialog(pageInfo);
            presenter.fetchAvatar(pageInfo);
        }
    }

    @Override
    public void onMmrInfoDialogClose() {
        dialogShown = false;
        dimImage.remove();
        mmrInfoDialog.animHide();
    }

    @Override
    public void onUserDialogClose() {
        dialogShown = false;
        dimImage.remove();
        userDialog.animHide();
    }

    @Override
    public void dispose() {
        // The base screen is disposed first, then the logo texture created in the constructor.
        super.dispose();
        logoTexture.dispose();
    }
}
