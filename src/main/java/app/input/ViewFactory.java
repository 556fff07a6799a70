/*
 * Builds the scene2d widgets and composite dialogs used by the interface, each call constructing a
 * fresh actor from the given Skin and a named style, with text widgets starting on an empty
 * string. Most icon buttons go through iconButton, which fixes a 200 by 200 size and attaches the
 * optional ClickListener. The two rules icons use largeIconButton at 360 by 270 instead. Dialog
 * and picker factories assemble their child buttons by calling the simpler factories here, so
 * changing one button's size or style also changes every dialog built from it. Nothing is cached,
 * so each call returns a new, unshared actor.
 */
package app.input;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.graphics.Texture;

import beltabex.y.king.views.StatView;
import beltabex.y.king.views.net.ChoiceTrampView;
import beltabex.y.king.views.net.Dialog;
import beltabex.y.king.views.net.FinishDialog;
import beltabex.y.king.views.net.GameReturnButton;
import beltabex.y.king.views.net.HiddenView;
import beltabex.y.king.views.net.InputArea;
import beltabex.y.king.views.net.InputButton;
import beltabex.y.king.views.net.InputDialog;
import beltabex.y.king.views.net.KickView;
import beltabex.y.king.views.net.MmrInfoDialog;
import beltabex.y.king.views.net.NotUseBotView;
import beltabex.y.king.views.net.PartyButton;
import beltabex.y.king.views.net.PlayerNameButton;
import beltabex.y.king.views.net.PlayerPlaceView;
import beltabex.y.king.views.net.PointButton;
import beltabex.y.king.views.net.PointsDialog;
import beltabex.y.king.views.net.RuleView;
import beltabex.y.king.views.net.RulesButton;
import beltabex.y.king.views.net.RulesDialog;
import beltabex.y.king.views.net.SettingsDialog;
import beltabex.y.king.views.net.UserButton;
import beltabex.y.king.views.net.UserDialog;
import beltabex.y.king.views.net.UserImageView;
import beltabex.y.king.views.net.WaitMoveView;

public class ViewFactory {
    /**
     * The icon factories differ only in the style name they pass. The Skin must register an
     * ImageButtonStyle under that name, or libGDX throws when the button is built.
     */
    public static ImageButton chatButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "chat", listener);
    }

    /**
     * Built with the "default" style. userDialog constructs its own StatView the same way rather
     * than calling this method.
     */
    public static StatView statView(Skin skin) {
        return new StatView(skin, "default");
    }

    /**
     * The four suit buttons take no listener. choiceTrampView hands them to ChoiceTrampView, which
     * receives the OnChoiceTrampListener instead.
     */
    public static ImageButton clubsButton(Skin skin) {
        return iconButton(skin, "clubs", null);
    }

    public static ImageButton telegramContactButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "telegram-contact", listener);
    }

    public static ImageButton delayButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "delay", listener);
    }

    public static TextButton wideTextButton(Skin skin, ClickListener listener) {
        var button = new TextButton("", skin, "default");

        // This is the only widget sized 560 by 200. The caption starts empty for the caller to
        // fill in.
        button.setSize(560f, 200f);

        // The listener is attached only when non-null, so callers may pass null and add a handler
        // later. The same guard recurs in every factory that takes a listener.
        if (listener != null) {
            button.addListener(listener);
        }

        return button;
    }

    public static ImageButton deleteButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "delete", listener);
    }

    public static TextButton toastTextButton(Skin skin) {
        var button = new TextButton("", skin, "toast");

        // With touch disabled the toast never receives hits, so taps fall through to whatever
        // actor lies beneath it.
        button.setTouchable(Touchable.disabled);

        return button;
    }

    public static ImageButton diamondsButton(Skin skin) {
        return iconButton(skin, "diamonds", null);
    }

    /**
     * Same 200 by 200 size as iconButton, but with no listener parameter. settingsDialog uses this
     * "dialog"-styled button as its visibility control.
     */
    public static ImageButton dialogImageButton(Skin skin) {
        var button = new ImageButton(skin, "dialog");

        button.setSize(200f, 200f);

        return button;
    }

    public static ImageButton emailButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "email", listener);
    }

    /**
     * Sized like iconButton but built without a listener. settingsDialog passes it to
     * SettingsDialog together with the dialog listener.
     */
    public static ImageButton lastRoundButton(Skin skin) {
        var button = new ImageButton(skin, "last-round");

        button.setSize(200f, 200f);

        return button;
    }

    public static ImageButton folderButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "folder", listener);
    }

    public static ImageButton soundButton(Skin skin) {
        var button = new ImageButton(skin, "sound");

        button.setSize(200f, 200f);

        return button;
    }

    public static ImageButton heartsButton(Skin skin) {
        return iconButton(skin, "hearts", null);
    }

    /**
     * Unlike the other image buttons, no size is set here, so it keeps the size its style gives it
     * until a layout or caller changes it.
     */
    public static ImageButton useBotButton(Skin skin) {
        return new ImageButton(skin, "use-bot");
    }

    public static ImageButton helpButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "help", listener);
    }

    public static ImageButton visibleButton(Skin skin) {
        var button = new ImageButton(skin, "visible");

        button.setSize(200f, 200f);

        return button;
    }

    public static ImageButton languageButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "language", listener);
    }

    /**
     * inputDialog uses this as its error slot, so this text button also serves as a message area.
     */
    public static TextButton transparentTextButton(Skin skin) {
        return new TextButton("", skin, "transparent");
    }

    public static ImageButton onlineButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "online", listener);
    }

    public static UserButton userButton(Skin skin, UserButton.UserButtonListener listener) {
        var button = new UserButton("", skin, "default");

        // The listener goes through UserButton.setListener rather than addListener, and is skipped
        // when null. gameReturnButton and partyButton follow the same pattern.
        if (listener != null) {
            button.setListener(listener);
        }

        return button;
    }

    public static ImageButton signupButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "signup", listener);
    }

    /**
     * Assembles an OK button, an avatar view and a fresh StatView, then sizes the dialog from
     * UserDialog.WIDTH and HEIGHT. Resizing it means changing those constants, not this method.
     */
    public static UserDialog userDialog(Skin skin, UserDialog.OnUserDialogListener listener) {
        var button = okButton(skin);
        var imageView = userImageView(skin);
        StatView statView = new StatView(skin, "default");
        var dialog = new UserDialog(skin, "default", button, imageView, statView, listener);

        dialog.setSize(UserDialog.WIDTH, UserDialog.HEIGHT);

        return dialog;
    }

    public static ImageButton restoreButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "restore", listener);
    }

    public static UserImageView userImageView(Skin skin) {
        return new UserImageView(skin, "default");
    }

    public static ImageButton searchButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "search", listener);
    }

    /**
     * Same 670 by 50 box as defaultLabel and titleLabel. Only the "user" style differs.
     */
    public static Label userLabel(Skin skin) {
        var label = new Label("", skin, "user");

        label.setSize(670f, 50f);

        return label;
    }

    public static ImageButton searchRandomButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "search-random", listener);
    }

    public static WaitMoveView waitMoveView(Skin skin) {
        return new WaitMoveView(skin, "default");
    }

    public static ImageButton settingsButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "settings", listener);
    }

    public static ImageButton shareButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "share", listener);
    }

    public static ImageButton spadesButton(Skin skin) {
        return iconButton(skin, "spades", null);
    }

    public static ImageButton statsButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "stats", listener);
    }

    public static ImageButton top100Button(Skin skin, ClickListener listener) {
        return iconButton(skin, "top-100", listener);
    }

    public static ImageButton userIconButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "user", listener);
    }

    public static ImageButton yesButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "yes", listener);
    }

    public static InputArea inputArea(Skin skin) {
        var area = new InputArea("", skin, "input-area");

        // Caps the field's text at 128 characters.
        area.setMaxLength(128);
        // Made touchable explicitly so the area receives taps.
        area.setTouchable(Touchable.enabled);
        area.setSize(1400f, 400f);
        // This replaces the default on-screen keyboard. Every show or hide request is passed to
        // Gdx.input with the requested visibility.
        area.setOnscreenKeyboard(new TextField.OnscreenKeyboard() {
            @Override
            public void show(boolean visible) {
                Gdx.input.setOnscreenKeyboardVisible(visible);
            }
        });

        return area;
    }

    public static InputButton inputButton(Skin skin, ClickListener listener) {
        var button = new InputButton("", skin, "default");

        // Sized 670 by 200, the same as rulesButton.
        button.setSize(670f, 200f);

        if (listener != null) {
            button.addListener(listener);
        }

        return button;
    }

    public static InputDialog inputDialog(Skin skin, InputDialog.OnInputDialogListener listener) {
        // The dialog gets the text area, a transparent button as its error slot, then cancel and
        // OK in that constructor order. Swapping the last two arguments would swap the buttons'
        // roles.
        var inputArea = inputArea(skin);
        var errorLabel = transparentTextButton(skin);
        var cancelButton = cancelButton(skin);
        var okButton = okButton(skin);

        return new InputDialog(skin, "default", inputArea, errorLabel, cancelButton, okButton, listener);
    }

    public static KickView kickView(Skin skin) {
        return new KickView(skin, "default");
    }

    /**
     * Shared by confirmDialog, inputDialog, rulesDialog, settingsDialog and mmrInfoDialog, so
     * changing the 230 by 128 size here resizes the button in all five.
     */
    public static TextButton cancelButton(Skin skin) {
        var button = new TextButton("", skin, "cancel");

        button.setSize(230f, 128f);

        return button;
    }

    public static Label defaultLabel(Skin skin) {
        var label = new Label("", skin, "default");

        label.setSize(670f, 50f);

        return label;
    }

    public static TextButton chatPanelLeftButton(Skin skin) {
        var button = new TextButton("", skin, "chat-panel-left");

        // setAlignment takes the label alignment and then the line alignment, so both the text
        // block and each wrapped line hug the left edge. chatPanelRightButton mirrors this with
        // Align.right.
        button.getLabel().setAlignment(Align.left, Align.left);
        // Chat bubbles are display-only: disabled touch keeps them from reacting to or blocking
        // taps. The dialog-front, dialog-left and dialog-right buttons below do the same.
        button.setTouchable(Touchable.disabled);

        return button;
    }

    public static Label bribeLabel(Skin skin) {
        return new Label("", skin, "bribe");
    }

    public static TextButton chatPanelRightButton(Skin skin) {
        var button = new TextButton("", skin, "chat-panel-right");

        button.getLabel().setAlignment(Align.right, Align.right);
        button.setTouchable(Touchable.disabled);

        return button;
    }

    public static Label distributionLabel(Skin skin) {
        return new Label("", skin, "distribution");
    }

    public static ChoiceTrampView choiceTrampView(Skin skin, ChoiceTrampView.OnChoiceTrampListener listener) {
        var heartsButton = heartsButton(skin);
        var diamondsButton = diamondsButton(skin);
        var clubsButton = clubsButton(skin);
        var spadesButton = spadesButton(skin);

        // ChoiceTrampView takes the suits positionally in hearts, diamonds, clubs, spades order,
        // so reordering these arguments would attach the wrong icon to a suit.
        return new ChoiceTrampView(heartsButton, diamondsButton, clubsButton, spadesButton, listener);
    }

    public static Label rulesLabel(Skin skin) {
        return new Label("", skin, "rules");
    }

    public static Dialog confirmDialog(Skin skin, Dialog.OnDialogListener listener) {
        var okButton = okButton(skin);
        var cancelButton = cancelButton(skin);
        // OK precedes cancel in the constructor. The size is fixed here at 1340 by 388 rather than
        // read from Dialog constants.
        var dialog = new Dialog(skin, "default", okButton, cancelButton, listener);

        dialog.setSize(1340f, 388f);

        return dialog;
    }

    public static Label rulesTitleLabel(Skin skin) {
        return new Label("", skin, "rules-title");
    }

    public static ImageButton emailContactButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "email-contact", listener);
    }

    public static Label timerLabel(Skin skin) {
        return new Label("", skin, "timer");
    }

    public static FinishDialog finishDialog(Skin skin, FinishDialog.OnFinishDialogListener listener) {
        // No size is set and no child buttons are supplied, only the skin, style and listener.
        return new FinishDialog(skin, "default", listener);
    }

    public static Label titleLabel(Skin skin) {
        var label = new Label("", skin, "title");

        label.setSize(670f, 50f);

        return label;
    }

    public static GameReturnButton gameReturnButton(Skin skin, GameReturnButton.GameReturnButtonListener listener) {
        var button = new GameReturnButton("", skin, "default");

        if (listener != null) {
            button.setListener(listener);
        }

        return button;
    }

    public static MmrInfoDialog mmrInfoDialog(Skin skin, MmrInfoDialog.OnMmrInfoDialogListener listener) {
        // Each call loads a new Texture from the internal asset mmr-info.png. A Texture holds
        // native memory, and nothing in this method disposes it, so its release is left to whoever
        // owns the dialog.
        var texture = new Texture(Gdx.files.internal("mmr-info.png"));
        var image = new Image(texture);
        // The dialog's OK slot is filled with a cancel-styled button, so it looks like
        // cancelButton and has its 230 by 128 size.
        var okButton = cancelButton(skin);

        return new MmrInfoDialog(skin, "default", image, okButton, listener);
    }

    public static HiddenView hiddenView(Skin skin) {
        return new HiddenView(skin, "default");
    }

    public static NotUseBotView notUseBotView(Skin skin) {
        return new NotUseBotView(skin, "default");
    }

    public static Slider slider(Skin skin, ChangeListener listener) {
        // A range of 0 to 10 with step 1 gives eleven positions (0, 1, ..., 10). The false
        // argument makes the slider horizontal.
        var slider = new Slider(0f, 10f, 1f, false, skin, "default");

        slider.setSize(640f, 54f);

        if (listener != null) {
            slider.addListener(listener);
        }

        return slider;
    }

    public static TextButton okButton(Skin skin) {
        var button = new TextButton("", skin, "ok");

        // Shared by userDialog, inputDialog, confirmDialog, pointsDialog and rulesDialog. It uses
        // the same 230 by 128 size as cancelButton, so paired buttons line up.
        button.setSize(230f, 128f);

        return button;
    }

    private static ImageButton iconButton(Skin skin, String id, ClickListener listener) {
        // The id doubles as the Skin style name, and it is the only thing that differs between the
        // public icon factories.
        var button = new ImageButton(skin, id);

        button.setSize(200f, 200f);

        if (listener != null) {
            button.addListener(listener);
        }

        return button;
    }

    public static TextButton findCountButton(Skin skin, ClickListener listener) {
        var button = new TextButton("", skin, "find-count");

        // Touch is enabled explicitly and no size is set, so the button's size comes from its
        // style and caption.
        button.setTouchable(Touchable.enabled);

        if (listener != null) {
            button.addListener(listener);
        }

        return button;
    }

    /**
     * code0Button through code9Button are ten icon buttons whose style names run from code-0 to
     * code-9. Each takes its own optional listener.
     */
    public static ImageButton code0Button(Skin skin, ClickListener listener) {
        return iconButton(skin, "code-0", listener);
    }

    public static PartyButton partyButton(Skin skin, PartyButton.PartyButtonListener listener) {
        var button = new PartyButton("", skin, "default");

        if (listener != null) {
            button.setListener(listener);
        }

        return button;
    }

    public static ImageButton code1Button(Skin skin, ClickListener listener) {
        return iconButton(skin, "code-1", listener);
    }

    public static TextButton dialogFrontButton(Skin skin) {
        var button = new TextButton("", skin, "dialog-front");

        button.setTouchable(Touchable.disabled);

        return button;
    }

    public static ImageButton code2Button(Skin skin, ClickListener listener) {
        return iconButton(skin, "code-2", listener);
    }

    public static TextButton dialogLeftButton(Skin skin) {
        var button = new TextButton("", skin, "dialog-left");

        button.setTouchable(Touchable.disabled);

        return button;
    }

    public static ImageButton code3Button(Skin skin, ClickListener listener) {
        return iconButton(skin, "code-3", listener);
    }

    public static TextButton dialogRightButton(Skin skin) {
        var button = new TextButton("", skin, "dialog-right");

        button.setTouchable(Touchable.disabled);

        return button;
    }

    public static ImageButton code4Button(Skin skin, ClickListener listener) {
        return iconButton(skin, "code-4", listener);
    }

    public static PlayerNameButton playerNameButton(Skin skin) {
        return new PlayerNameButton("", skin, "default");
    }

    public static ImageButton code5Button(Skin skin, ClickListener listener) {
        return iconButton(skin, "code-5", listener);
    }

    public static PlayerPlaceView playerPlaceView(Skin skin) {
        return new PlayerPlaceView(skin, "default");
    }

    public static ImageButton code6Button(Skin skin, ClickListener listener) {
        return iconButton(skin, "code-6", listener);
    }

    public static PointButton pointButton(Skin skin, ClickListener listener) {
        var button = new PointButton(skin, "default");

        // Uses the 200 by 200 icon size but a PointButton subclass, so it cannot go through
        // iconButton.
        button.setSize(200f, 200f);

        if (listener != null) {
            button.addListener(listener);
        }

        return button;
    }

    public static ImageButton code7Button(Skin skin, ClickListener listener) {
        return iconButton(skin, "code-7", listener);
    }

    public static PointsDialog pointsDialog(Skin skin, PointsDialog.OnPointsDialogListener listener) {
        var okButton = okButton(skin);

        // Only an OK button is supplied, and no size is set here.
        return new PointsDialog(skin, "default", okButton, listener);
    }

    public static ImageButton code8Button(Skin skin, ClickListener listener) {
        return iconButton(skin, "code-8", listener);
    }

    public static RuleView ruleView(Skin skin) {
        return new RuleView(skin, "default");
    }

    public static ImageButton code9Button(Skin skin, ClickListener listener) {
        return iconButton(skin, "code-9", listener);
    }

    public static RulesButton rulesButton(Skin skin, ClickListener listener) {
        var button = new RulesButton(skin, "default");

        // Sized 670 by 200 to match inputButton.
        button.setSize(670f, 200f);

        if (listener != null) {
            button.addListener(listener);
        }

        return button;
    }

    public static ImageButton addButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "add", listener);
    }

    public static RulesDialog rulesDialog(Skin skin, RulesDialog.OnRulesDialogListener listener) {
        var okButton = okButton(skin);
        var cancelButton = cancelButton(skin);
        var kingNeedButton = settingsKingNeedButton(skin);
        var trampNeedButton = settingsTrampNeedButton(skin);
        // Arguments go OK, cancel, king-need, tramp-need. The two need buttons are 360 by 270 from
        // largeIconButton. The final size comes from the RulesDialog.WIDTH and HEIGHT constants.
        var dialog = new RulesDialog(skin, "default", okButton, cancelButton, kingNeedButton, trampNeedButton, listener);

        dialog.setSize(RulesDialog.WIDTH, RulesDialog.HEIGHT);

        return dialog;
    }

    public static ImageButton addBotButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "add-bot", listener);
    }

    /**
     * Takes no listener, so callers get a bare 360 by 270 button and must wire any handling
     * themselves.
     */
    private static ImageButton largeIconButton(Skin skin, String id) {
        var button = new ImageButton(skin, id);

        button.setSize(360f, 270f);

        return button;
    }

    public static ImageButton addMessageButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "add-message", listener);
    }

    public static SettingsDialog settingsDialog(Skin skin, SettingsDialog.OnSettingsDialogListener listener) {
        var soundButton = soundButton(skin);
        var lastRoundButton = lastRoundButton(skin);
        var visibleButton = dialogImageButton(skin);
        var cancelButton = cancelButton(skin);

        // Arguments go sound, last-round, visibility and cancel. The visibility control comes from
        // dialogImageButton, and no size is set here.
        return new SettingsDialog(skin, "default", soundButton, lastRoundButton, visibleButton, cancelButton, listener);
    }

    public static ImageButton agreementButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "agreement", listener);
    }

    /**
     * Used by rulesDialog as its king-need toggle. settingsTrampNeedButton supplies the matching
     * tramp-need toggle.
     */
    public static ImageButton settingsKingNeedButton(Skin skin) {
        return largeIconButton(skin, "settings-king-need");
    }

    public static ImageButton backButton(Skin skin, ClickListener listener) {
        return iconButton(skin, "back", listener);
    }

    public static ImageButton settingsTrampNeedButton(Skin skin) {
        return largeIconButton(skin, "settings-tramp-need");
    }
}
