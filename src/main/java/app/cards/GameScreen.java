/*
 * Acts as the libGDX game object: it holds the shared batch, skin, card model, preferences,
 * images, sounds and player session, and every menu, table and online screen, and switches between
 * screens with setScreen. Screens receive this object and read shared resources through its
 * getters. Ads, sharing, image picking, links, debug mode and the version name are passed on to
 * the PlayerControls given at construction. Most show methods hand a value to the target screen
 * before switching, because setScreen calls the new screen's show right away.
 */
package app.cards;

import app.save.RoomInfo;
import app.save.BribeAction;
import app.save.JoinRequest;
import app.save.GameState;

import app.screens2.CardSelectScreen;
import app.screens2.DifficultyScreen;
import app.screens2.LevelSelectScreen;
import app.screens2.LoadingScreen;
import app.screens2.MainMenuScreen;
import app.screens2.OptionsScreen;
import app.screens2.RulesScreen;
import app.screens2.ScreenId;
import app.screens2.SettingsScreen;
import app.screens2.SettingsScreen2;
import app.screens2.SkinSelectScreen;
import app.screens2.SplashScreen;
import app.screens2.SplashScreen2;
import app.screens2.StatsScreen;
import app.screens2.AboutScreen;

import app.screens3.CodeEntryScreen;
import app.screens3.CreateRoomScreen;
import app.screens3.LoginScreen;
import app.screens3.NameInputScreen;
import app.screens3.OnlineScreen;
import app.screens3.OnlineUsersScreen;
import app.screens3.PartyListScreen;
import app.screens3.RoomScreen;

import app.cards2.GameModel;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Owns every screen and shared resource; create runs first, then createScreens builds the rest, and
 * dispose releases them.
 */
public class GameScreen extends com.badlogic.gdx.Game {

    /**
     * The only field set in the constructor, so it is the one dependency usable before create.
     */
    private final PlayerControls controls;
    private app.screens3.GameScreen onlineTableScreen;
    private app.screens3.RoomScreen roomScreen;
    /**
     * Field names follow the ScreenId that opens them in showScreen, not the screen type;
     * PARTY_CREATE, for example, opens this RulesScreen.
     */
    private app.screens3.RulesScreen partyCreateScreen;
    private app.screens3.CodeEntryScreen partySearchScreen;
    private app.screens3.PartyListScreen partyListScreen;
    private app.screens3.OnlineUsersScreen topListScreen;
    private app.screens3.OnlineScreen onlineScreen;
    private app.screens3.MainMenuScreen onlineMenuScreen;
    private app.screens3.NameInputScreen restoreScreen;
    private app.screens3.AboutScreen agreementScreen;
    private app.screens3.CreateRoomScreen registerScreen;
    private app.screens3.LoginScreen loginScreen;
    private AboutScreen contactsScreen;
    private OptionsScreen gameSettingsScreen;
    private SettingsScreen delaySettingsScreen;
    private SplashScreen splashScreen;
    private SplashScreen2 placeScreen;
    private app.screens2.GameScreen tableScreen;
    private RulesScreen rulesScreen;
    private StatsScreen statsScreen;
    private DifficultyScreen languageScreen;
    private CardSelectScreen cardSelectScreen;
    private SkinSelectScreen cardBackScreen;
    private LevelSelectScreen backgroundScreen;
    private SettingsScreen2 settingsScreen;
    private MainMenuScreen mainMenuScreen;
    /**
     * Built in createScreens with the debug flag and this object; uploadAvatar and getSession use
     * it.
     */
    private PlayerSession playerSession;
    private EmojiSupport emojis;
    private SaveBase texts;
    private Background background;
    private CardAtlas cardAtlas;
    private GamePrefs prefs;
    /**
     * Both sounds stay null until createScreens loads them, which is why dispose checks for null.
     */
    private Sound finishSound;
    private Sound cardMoveSound;
    /**
     * Created in create and shared; startNewGame starts a game on it and isPlaying asks it whether
     * a game is active.
     */
    private GameModel model;
    private Skin skin;
    /**
     * Zero until create sets it from the display's aspect ratio; the matching height is fixed at
     * 1080.
     */
    private float worldWidth;
    private SpriteBatch batch;

    /**
     * Only stores controls; batch, skin and model come from create, everything else from
     * createScreens.
     */
    public GameScreen(PlayerControls controls) {
        this.controls = controls;
    }

    public void continueGame() {
        // Switches to the table without resetting it, unlike startNewGame.
        setScreen(tableScreen);
    }

    /**
     * The action is stored before the switch, so the menu already has it when setScreen shows it.
     */
    public void showOnlineMenu(app.screens3.MainMenuScreen.MenuAction menuAction) {
        onlineMenuScreen.setMenuAction(menuAction);
        setScreen(onlineMenuScreen);
    }

    public void showMenuOrLoad() {
        // Once the ad has failed or been shown the menu opens; before that, the ad splash screen.
        if (isAdFailed() || isAdShown()) {
            setScreen(mainMenuScreen);
        } else {
            setScreen(splashScreen);
        }
    }

    /**
     * The table is cleared before the model deals a new game with the current king and tramp
     * preferences. The screen is shown last so it sees the new state. Toggles made after this
     * apply only to the next new game.
     */
    public void startNewGame() {
        tableScreen.resetTable();
        this.model.startGame(prefs.isKingNeed(), prefs.isTrampNeed());
        setScreen(tableScreen);
    }

    /**
     * Passes the room to the online table before showing it; startOnlineGame below does the same
     * with a bribe action.
     */
    public void resumeOnlineGame(RoomInfo roomInfo) {
        onlineTableScreen.resumeGame(roomInfo);
        setScreen(onlineTableScreen);
    }

    public void startOnlineGame(BribeAction bribeAction) {
        onlineTableScreen.startGame(bribeAction);
        setScreen(onlineTableScreen);
    }

    public void showPartyList(boolean forced) {
        // forced skips the ad check and always opens the party list.
        if (forced || isAdFailed() || isAdShown()) {
            setScreen(partyListScreen);
        } else {
            setScreen(splashScreen);
        }
    }

    /**
     * Both room methods prepare the room screen first, from a finished game's state or from a join
     * request, and then show it.
     */
    public void showRoomAfterGame(GameState state) {
        roomScreen.returnFromGame(state);
        setScreen(roomScreen);
    }

    public void showRoom(JoinRequest joinRequest) {
        roomScreen.enterRoom(joinRequest);
        setScreen(roomScreen);
    }

    /**
     * The sound preference is read on every call, so toggleSoundOff takes effect at once. Playback
     * is posted to run on the render thread at its next frame, so the try covers only the posting,
     * and an error while playing is not caught here. The sound must already have been loaded by
     * createScreens.
     */
    public void playCardMoveSound() {
        if (!this.prefs.isSoundOff()) {
            try {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // GameScreen.this is needed because inside the anonymous Runnable, this
                        // refers to the Runnable.
                        GameScreen.this.cardMoveSound.play(1.0f);
                    }
                });
            } catch (Exception e) {
                // Only the message is logged under the SOUND tag; nothing is rethrown and the call
                // returns normally.
                Gdx.app.error("SOUND", e.getMessage());
            }
        }
    }

    /**
     * Same pattern as playCardMoveSound, with the finish sound.
     */
    public void playFinishSound() {
        if (!this.prefs.isSoundOff()) {
            try {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        GameScreen.this.finishSound.play(1.0f);
                    }
                });
            } catch (Exception e) {
                Gdx.app.error("SOUND", e.getMessage());
            }
        }
    }

    /**
     * Null or empty data is ignored. Otherwise the session uploads it, and the online screen then
     * refreshes its avatar.
     */
    public void uploadAvatar(byte[] data) {
        if (data != null && data.length != 0) {
            this.playerSession.uploadAvatar(data);
            this.onlineScreen.updateAvatar();
        }
    }

    /**
     * This method and the next three only forward to the platform controls.
     */
    public void shareRoom(int code) {
        controls.shareRoom(code);
    }

    public void showInterstitial() {
        controls.showAd();
    }

    public void pickAvatar() {
        controls.pickImage();
    }

    public void openContactLink() {
        controls.openLink();
    }

    /**
     * The five toggles flip stored preferences without touching any screen; other code reads the
     * new value the next time it asks.
     */
    public void toggleDialogOff() {
        this.prefs.toggleDialogOff();
    }

    public void toggleKingNeed() {
        this.prefs.toggleKingNeed();
    }

    public void toggleLastRoundOff() {
        this.prefs.toggleLastRoundOff();
    }

    public void toggleSoundOff() {
        this.prefs.toggleSoundOff();
    }

    public void toggleTrampNeed() {
        this.prefs.toggleTrampNeed();
    }

    public String getVersionText() {
        // Uses the same check as isDebug, adding a " - DEBUG!" suffix.
        if (controls.isDebug()) {
            return controls.getVersionName() + " - DEBUG!";
        }
        return controls.getVersionName();
    }

    @Override
    public void dispose() {
        // Each field stays null until create or createScreens sets it, so every one is checked
        // before dispose.
        if (batch != null) {
            // The batch, atlas, background and sounds are freed before any screen's dispose runs.
            batch.dispose();
        }
        if (cardAtlas != null) {
            cardAtlas.dispose();
        }
        if (background != null) {
            background.dispose();
        }
        if (cardMoveSound != null) {
            cardMoveSound.dispose();
        }
        if (finishSound != null) {
            finishSound.dispose();
        }
        if (mainMenuScreen != null) {
            mainMenuScreen.dispose();
        }
        if (settingsScreen != null) {
            settingsScreen.dispose();
        }
        if (backgroundScreen != null) {
            backgroundScreen.dispose();
        }
        if (cardBackScreen != null) {
            cardBackScreen.dispose();
        }
        if (cardSelectScreen != null) {
            cardSelectScreen.dispose();
        }
        if (languageScreen != null) {
            languageScreen.dispose();
        }
        if (rulesScreen != null) {
            rulesScreen.dispose();
        }
        if (tableScreen != null) {
            tableScreen.dispose();
        }
        if (placeScreen != null) {
            placeScreen.dispose();
        }
        if (splashScreen != null) {
            splashScreen.dispose();
        }
        if (statsScreen != null) {
            statsScreen.dispose();
        }
        if (delaySettingsScreen != null) {
            delaySettingsScreen.dispose();
        }
        if (gameSettingsScreen != null) {
            gameSettingsScreen.dispose();
        }
        if (contactsScreen != null) {
            contactsScreen.dispose();
        }
        if (loginScreen != null) {
            loginScreen.dispose();
        }
        if (registerScreen != null) {
            registerScreen.dispose();
        }
        if (agreementScreen != null) {
            agreementScreen.dispose();
        }
        if (restoreScreen != null) {
            restoreScreen.dispose();
        }
        if (onlineMenuScreen != null) {
            onlineMenuScreen.dispose();
        }
        if (onlineScreen != null) {
            onlineScreen.dispose();
        }
        if (topListScreen != null) {
            topListScreen.dispose();
        }
        if (partyListScreen != null) {
            partyListScreen.dispose();
        }
        if (partySearchScreen != null) {
            partySearchScreen.dispose();
        }
        if (partyCreateScreen != null) {
            partyCreateScreen.dispose();
        }
        if (roomScreen != null) {
            roomScreen.dispose();
        }
        if (onlineTableScreen != null) {
            onlineTableScreen.dispose();
        }
    }

    /**
     * Getters return whatever is set: batch, skin and model exist after create, the rest only
     * after createScreens, and each is null before that.
     */
    public CardAtlas getCardAtlas() {
        return this.cardAtlas;
    }

    public Background getBackground() {
        return this.background;
    }

    public SpriteBatch getBatch() {
        return this.batch;
    }

    public EmojiSupport getEmojis() {
        return this.emojis;
    }

    public PlayerSession getSession() {
        return this.playerSession;
    }

    public GameModel getModel() {
        return this.model;
    }

    public SaveBase getTexts() {
        return this.texts;
    }

    public GamePrefs getPrefs() {
        return this.prefs;
    }

    public float getWorldHeight() {
        // The same 1080 that create uses when computing the world width.
        return 1080.0f;
    }

    public float getWorldWidth() {
        return this.worldWidth;
    }

    public Skin getSkin() {
        return this.skin;
    }

    /**
     * Requires create to have run first: skin is read below for the emoji fonts.
     */
    public void createScreens() {
        // Preferences come first because the background, texts and card atlas constructors take
        // them.
        this.prefs = new GamePrefs();
        this.background = new Background(this.prefs);
        this.texts = new SaveBase(this.prefs);
        this.cardAtlas = new CardAtlas(this.prefs);
        // isDebug reads controls, so the constructor must have set it.
        this.playerSession = new PlayerSession(isDebug(), this);
        this.emojis = new EmojiSupport();
        // The emoji atlas is loaded before the skin's user and chat fonts are registered with it.
        this.emojis.load(Gdx.files.internal("emojis25.atlas"));
        // Throws if skin is still null, that is, if create has not run.
        this.emojis.addFont(this.skin.getFont("user"));
        this.emojis.addFont(this.skin.getFont("chat"));
        // Both sounds are loaded here, so the play methods need this method to have run.
        this.cardMoveSound = Gdx.audio.newSound(Gdx.files.internal("sounds/card_move.mp3"));
        this.finishSound = Gdx.audio.newSound(Gdx.files.internal("sounds/finish.mp3"));
        // Screens are constructed after every shared resource, so a getter called from a screen
        // constructor already returns a value; the online table is built last.
        this.mainMenuScreen = new MainMenuScreen(this);
        this.settingsScreen = new SettingsScreen2(this);
        this.backgroundScreen = new LevelSelectScreen(this);
        this.cardBackScreen = new SkinSelectScreen(this);
        this.cardSelectScreen = new CardSelectScreen(this);
        this.languageScreen = new DifficultyScreen(this);
        this.rulesScreen = new RulesScreen(this);
        this.tableScreen = new app.screens2.GameScreen(this);
        this.placeScreen = new SplashScreen2(this);
        this.splashScreen = new SplashScreen(this);
        this.statsScreen = new StatsScreen(this);
        this.delaySettingsScreen = new SettingsScreen(this);
        this.gameSettingsScreen = new OptionsScreen(this);
        this.contactsScreen = new AboutScreen(this);
        this.loginScreen = new LoginScreen(this);
        this.registerScreen = new CreateRoomScreen(this);
        this.agreementScreen = new app.screens3.AboutScreen(this);
        this.restoreScreen = new NameInputScreen(this);
        this.onlineMenuScreen = new app.screens3.MainMenuScreen(this);
        this.onlineScreen = new OnlineScreen(this);
        this.topListScreen = new OnlineUsersScreen(this);
        this.partyListScreen = new PartyListScreen(this);
        this.partySearchScreen = new CodeEntryScreen(this);
        this.partyCreateScreen = new app.screens3.RulesScreen(this);
        this.roomScreen = new RoomScreen(this);
        this.onlineTableScreen = new app.screens3.GameScreen(this);
    }

    /**
     * These three checks ask the platform controls on each call and store nothing here.
     */
    public boolean isAdFailed() {
        return controls.isAdFailed();
    }

    public boolean isAdShown() {
        return controls.isAdShown();
    }

    public boolean isDebug() {
        return controls.isDebug();
    }

    public boolean isPlaying() {
        // Throws if called before create, since the model is created there.
        return this.model.isGameActive();
    }

    /**
     * Maps each menu identifier to its screen. An identifier without a case leaves the current
     * screen unchanged, and a null one throws NullPointerException from the switch.
     */
    public void showScreen(ScreenId screenId) {
        switch (screenId) {
            case MENU:
                setScreen(mainMenuScreen);
                break;
            case LANGUAGE:
                setScreen(languageScreen);
                break;
            case CARDS:
                setScreen(cardSelectScreen);
                break;
            case CARD_BACK:
                setScreen(cardBackScreen);
                break;
            case BACKGROUND:
                setScreen(backgroundScreen);
                break;
            case SETTINGS:
                setScreen(settingsScreen);
                break;
            case RULES:
                setScreen(rulesScreen);
                break;
            case STATS:
                setScreen(statsScreen);
                break;
            case LOAD_ADS:
                // LOAD_ADS opens the same splash screen that showMenuOrLoad and showPartyList fall
                // back to.
                setScreen(splashScreen);
                break;
            case DELAY_SETTINGS:
                setScreen(delaySettingsScreen);
                break;
            case GAME_SETTINGS:
                setScreen(gameSettingsScreen);
                break;
            case CONTACTS:
                setScreen(contactsScreen);
                break;
            case REGISTER:
                setScreen(registerScreen);
                break;
            case AGREEMENT:
                setScreen(agreementScreen);
                break;
            case RESTORE:
                setScreen(restoreScreen);
                break;
            case NAME_PASSWORD:
                // NAME_PASSWORD opens onlineScreen, the screen that uploadAvatar refreshes.
                setScreen(onlineScreen);
                break;
            case TOP_LIST:
                setScreen(topListScreen);
                break;
            case PARTY_LIST:
                setScreen(partyListScreen);
                break;
            case PARTY_SEARCH:
                setScreen(partySearchScreen);
                break;
            case PARTY_CREATE:
                setScreen(partyCreateScreen);
                break;
        }
    }

    /**
     * The pending action is stored before the login screen is shown; showPlace below does the same
     * with the place number.
     */
    public void showLogin(LoginScreen.PendingAction pendingAction) {
        loginScreen.setPendingAction(pendingAction);
        setScreen(loginScreen);
    }

    public void showPlace(int place) {
        this.placeScreen.setPlace(place);
        setScreen(this.placeScreen);
    }

    @Override
    public void create() {
        // The level depends on debug mode, the same check as isDebug.
        if (this.controls.isDebug()) {
            Gdx.app.setLogLevel(Application.LOG_DEBUG);
        } else {
            Gdx.app.setLogLevel(Application.LOG_ERROR);
        }
        // The world width is width * 1080 / height; 720x1280 gives 607.5, 1920x1080 gives 1920.
        this.worldWidth = (Gdx.graphics.getWidth() * 1080.0f) / Gdx.graphics.getHeight();
        this.batch = new SpriteBatch();
        // The skin file is read from internal assets; if it is missing, Skin throws and create
        // fails.
        this.skin = new Skin(Gdx.files.internal("skin/skin.json"));
        this.model = new GameModel();
        // The loading screen is shown right away and kept in no field; createScreens is not called
        // here.
        setScreen(new LoadingScreen(this));
    }
}
