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

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Owns every screen and shared resource; create runs first, then createScreens builds the rest, and
 * dispose releases them.
 */
public class GameScreen extends com.badlogic.gdx.Game {

    private final PlayerControls context;
    private app.screens3.GameScreen gameScreen;
    private app.screens3.RoomScreen roomScreen;
    private app.screens3.RulesScreen partyCreateScreen;
    private app.screens3.CodeEntryScreen partySearchScreen;
    private app.screens3.PartyListScreen partyListScreen;
    private app.screens3.OnlineUsersScreen topListScreen;
    private app.screens3.OnlineScreen onlineScreen;
    private app.screens3.MainMenuScreen settingsPanel;
    private app.screens3.NameInputScreen restoreScreen;
    private app.screens3.AboutScreen agreementScreen;
    private app.screens3.CreateRoomScreen registerScreen;
    private app.screens3.LoginScreen loginScreen;
    private AboutScreen contactsScreen;
    private OptionsScreen gameSettingsScreen;
    private SettingsScreen settingsScreen;
    private SplashScreen splashScreen;
    private SplashScreen2 splashScreen2;
    private app.screens2.GameScreen tableScreen;
    private RulesScreen rulesScreen;
    private StatsScreen statsScreen;
    private DifficultyScreen difficultyScreen;
    private CardSelectScreen cardSelectScreen;
    private SkinSelectScreen skinSelectScreen;
    private LevelSelectScreen levelSelectScreen;
    private SettingsScreen2 settingsScreen2;
    private MainMenuScreen mainMenuScreen;
    private PlayerSession playerSession;
    private EmojiSupport emojis;
    private SaveBase gameData;
    private Background background;
    private CardAtlas cardAtlas;
    private GamePrefs prefs;
    private Sound finishSound;
    private Sound cardMoveSound;
    private GameModel fonts;
    private Skin skin;
    private float scale;
    private SpriteBatch batch;

    /**
     * Only stores context; batch, skin and model come from create, everything else from
     * createScreens.
     */
    public GameScreen(PlayerControls context) {
        this.context = context;
    }

    public void showPanelDefault() {
        // Switches to the table without resetting it, unlike showParties.
        setScreen(tableScreen);
    }

    public void showPanel(app.screens3.MainMenuScreen.MenuAction menuAction) {
        // Set before setScreen so the panel already holds the action when it becomes current.
        settingsPanel.setMenuAction(menuAction);
        setScreen(settingsPanel);
    }

    public void showMenuOrLoad() {
        // Logged-in and guest users reach the menu; everyone else gets the splash screen.
        if (isLoggedIn() || isGuest()) {
            setScreen(mainMenuScreen);
        } else {
            setScreen(splashScreen);
        }
    }

    public void showParties() {
        // The table is cleared before a new round starts and before it is shown.
        tableScreen.resetTable();
        // The round starts with the current king and tramp preferences.
        this.fonts.startGame(prefs.isKingNeed(), prefs.isTrampNeed());
        setScreen(tableScreen);
    }

    public void showContacts(RoomInfo roomInfo) {
        // The action is sent before the switch, so the screen is current only after the send.
        gameScreen.resumeGame(roomInfo);
        setScreen(gameScreen);
    }

    public void showAgreement(BribeAction bribeAction) {
        gameScreen.startGame(bribeAction);
        setScreen(gameScreen);
    }

    public void showLanguage(boolean forced) {
        // forced skips the login check and always opens the party list.
        if (forced || isLoggedIn() || isGuest()) {
            setScreen(partyListScreen);
        } else {
            setScreen(splashScreen);
        }
    }

    public void showRegister(GameState state) {
        // The request is sent first, then the room screen is shown.
        roomScreen.returnFromGame(state);
        setScreen(roomScreen);
    }

    public void showRestore(JoinRequest joinRequest) {
        roomScreen.enterRoom(joinRequest);
        setScreen(roomScreen);
    }

    public void playCardMoveSound() {
        // Nothing is posted while sound is off.
        if (!this.prefs.isSoundOff()) {
            try {
                // Playback is posted through postRunnable to run later rather than played inline.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        GameScreen.this.cardMoveSound.play(1.0f);
                    }
                });
            } catch (Exception e) {
                // Only failures while posting are caught here; an error inside run is not.
                Gdx.app.error("SOUND", e.getMessage());
            }
        }
    }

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

    public void loadSaveData(byte[] data) {
        // Null or empty data is ignored; the avatar is refreshed only after a write.
        if (data != null && data.length != 0) {
            this.playerSession.writeData(data);
            this.onlineScreen.updateAvatar();
        }
    }

    public void selectItem(int value) {
        context.seekTo(value);
    }

    public void stopMusic() {
        context.next();
    }

    public void pauseMusic() {
        context.flush();
    }

    public void resumeMusic() {
        context.dispose();
    }

    public void showQuit() {
        // Each call flips the preference, so two calls restore the original value.
        this.prefs.toggleDialogOff();
    }

    public void toggleKingNeed() {
        this.prefs.toggleKingNeed();
    }

    public void showStats() {
        this.prefs.toggleLastRoundOff();
    }

    public void showDelay() {
        this.prefs.toggleSoundOff();
    }

    public void showGameSettings() {
        this.prefs.toggleTrampNeed();
    }

    public String getTitle() {
        // Uses the same isPaused check as isDebug, adding a " - DEBUG!" suffix.
        if (context.isPaused()) {
            return context.getName() + " - DEBUG!";
        }
        return context.getName();
    }

    @Override
    public void dispose() {
        // Each field stays null until create or createScreens sets it, so every one is checked
        // before dispose.
        SpriteBatch spriteBatch = this.batch;
        if (spriteBatch != null) {
            spriteBatch.dispose();
        }
        CardAtlas atlas = this.cardAtlas;
        if (atlas != null) {
            atlas.dispose();
        }
        Background background = this.background;
        if (background != null) {
            background.dispose();
        }
        Sound soundEffect = this.cardMoveSound;
        if (soundEffect != null) {
            soundEffect.dispose();
        }
        Sound soundEffect2 = this.finishSound;
        if (soundEffect2 != null) {
            soundEffect2.dispose();
        }
        MainMenuScreen menuButtons2 = this.mainMenuScreen;
        if (menuButtons2 != null) {
            menuButtons2.dispose();
        }
        SettingsScreen2 menuButtons3 = this.settingsScreen2;
        if (menuButtons3 != null) {
            menuButtons3.dispose();
        }
        LevelSelectScreen levelSelectWindow2 = this.levelSelectScreen;
        if (levelSelectWindow2 != null) {
            levelSelectWindow2.dispose();
        }
        SkinSelectScreen skinSelectWindow2 = this.skinSelectScreen;
        if (skinSelectWindow2 != null) {
            skinSelectWindow2.dispose();
        }
        CardSelectScreen cardSelectWindow2 = this.cardSelectScreen;
        if (cardSelectWindow2 != null) {
            cardSelectWindow2.dispose();
        }
        DifficultyScreen difficultyWindow2 = this.difficultyScreen;
        if (difficultyWindow2 != null) {
            difficultyWindow2.dispose();
        }
        RulesScreen rulesWindow2 = this.rulesScreen;
        if (rulesWindow2 != null) {
            rulesWindow2.dispose();
        }
        app.screens2.GameScreen gameWindow2 = this.tableScreen;
        if (gameWindow2 != null) {
            gameWindow2.dispose();
        }
        SplashScreen2 splashScreen22 = this.splashScreen2;
        if (splashScreen22 != null) {
            splashScreen22.dispose();
        }
        SplashScreen splashScreen2 = this.splashScreen;
        if (splashScreen2 != null) {
            splashScreen2.dispose();
        }
        StatsScreen statsScreen2 = this.statsScreen;
        if (statsScreen2 != null) {
            statsScreen2.dispose();
        }
        SettingsScreen settingsScreen2 = this.settingsScreen;
        if (settingsScreen2 != null) {
            settingsScreen2.dispose();
        }
        OptionsScreen gameSettingsScreen2 = this.gameSettingsScreen;
        if (gameSettingsScreen2 != null) {
            gameSettingsScreen2.dispose();
        }
        AboutScreen aboutScreen2 = this.contactsScreen;
        if (aboutScreen2 != null) {
            aboutScreen2.dispose();
        }
        LoginScreen loginScreen2 = this.loginScreen;
        if (loginScreen2 != null) {
            loginScreen2.dispose();
        }
        CreateRoomScreen registerScreen2 = this.registerScreen;
        if (registerScreen2 != null) {
            registerScreen2.dispose();
        }
        app.screens3.AboutScreen aboutScreen3 = this.agreementScreen;
        if (aboutScreen3 != null) {
            aboutScreen3.dispose();
        }
        NameInputScreen nameInputScreen2 = this.restoreScreen;
        if (nameInputScreen2 != null) {
            nameInputScreen2.dispose();
        }
        app.screens3.MainMenuScreen mainMenuScreen2 = this.settingsPanel;
        if (mainMenuScreen2 != null) {
            mainMenuScreen2.dispose();
        }
        OnlineScreen onlineScreen2 = this.onlineScreen;
        if (onlineScreen2 != null) {
            onlineScreen2.dispose();
        }
        OnlineUsersScreen onlineUsersScreen2 = this.topListScreen;
        if (onlineUsersScreen2 != null) {
            onlineUsersScreen2.dispose();
        }
        PartyListScreen partyListScreen2 = this.partyListScreen;
        if (partyListScreen2 != null) {
            partyListScreen2.dispose();
        }
        CodeEntryScreen codeEntryScreen2 = this.partySearchScreen;
        if (codeEntryScreen2 != null) {
            codeEntryScreen2.dispose();
        }
        app.screens3.RulesScreen createRoomScreen3 = this.partyCreateScreen;
        if (createRoomScreen3 != null) {
            createRoomScreen3.dispose();
        }
        RoomScreen roomScreen2 = this.roomScreen;
        if (roomScreen2 != null) {
            roomScreen2.dispose();
        }
        app.screens3.GameScreen gameScreen2 = this.gameScreen;
        if (gameScreen2 != null) {
            gameScreen2.dispose();
        }
    }

    public CardAtlas getCardAtlas() {
        return this.cardAtlas;
    }

    public Background getBackgroundScreen() {
        return this.background;
    }

    public SpriteBatch getBatch() {
        return this.batch;
    }

    public EmojiSupport getEmojis() {
        return this.emojis;
    }

    public PlayerSession getPartyScreen() {
        return this.playerSession;
    }

    public GameModel getFontsManager() {
        return this.fonts;
    }

    public SaveBase getGameData() {
        return this.gameData;
    }

    public GamePrefs getContext() {
        return this.prefs;
    }

    public float getDefaultWidth() {
        // The same 1080 that create uses when computing scale.
        return 1080.0f;
    }

    public float getScale() {
        return this.scale;
    }

    public Skin getSkin() {
        return this.skin;
    }

    /**
     * Requires create to have run first: skin is read below for the emoji fonts.
     */
    public void createScreens() {
        // Prefs come first because background, client and atlas all read them.
        this.prefs = new GamePrefs();
        this.background = new Background(this.prefs);
        this.gameData = new SaveBase(this.prefs);
        this.cardAtlas = new CardAtlas(this.prefs);
        // isDebug reads context, so the constructor must have set it.
        this.playerSession = new PlayerSession(isDebug(), this);
        this.emojis = new EmojiSupport();
        this.emojis.load(Gdx.files.internal("emojis25.atlas"));
        // Throws if skin is still null, that is, if create has not run.
        this.emojis.addFont(this.skin.getFont("user"));
        this.emojis.addFont(this.skin.getFont("chat"));
        this.cardMoveSound = Gdx.audio.newSound(Gdx.files.internal("sounds/card_move.mp3"));
        this.finishSound = Gdx.audio.newSound(Gdx.files.internal("sounds/finish.mp3"));
        // Screens come after the shared resources so getters called from their constructors return
        // a value.
        this.mainMenuScreen = new MainMenuScreen(this);
        this.settingsScreen2 = new SettingsScreen2(this);
        this.levelSelectScreen = new LevelSelectScreen(this);
        this.skinSelectScreen = new SkinSelectScreen(this);
        this.cardSelectScreen = new CardSelectScreen(this);
        this.difficultyScreen = new DifficultyScreen(this);
        this.rulesScreen = new RulesScreen(this);
        this.tableScreen = new app.screens2.GameScreen(this);
        this.splashScreen2 = new SplashScreen2(this);
        this.splashScreen = new SplashScreen(this);
        this.statsScreen = new StatsScreen(this);
        this.settingsScreen = new SettingsScreen(this);
        this.gameSettingsScreen = new OptionsScreen(this);
        this.contactsScreen = new AboutScreen(this);
        this.loginScreen = new LoginScreen(this);
        this.registerScreen = new CreateRoomScreen(this);
        this.agreementScreen = new app.screens3.AboutScreen(this);
        this.restoreScreen = new NameInputScreen(this);
        this.settingsPanel = new app.screens3.MainMenuScreen(this);
        this.onlineScreen = new OnlineScreen(this);
        this.topListScreen = new OnlineUsersScreen(this);
        this.partyListScreen = new PartyListScreen(this);
        this.partySearchScreen = new CodeEntryScreen(this);
        this.partyCreateScreen = new app.screens3.RulesScreen(this);
        this.roomScreen = new RoomScreen(this);
        this.gameScreen = new app.screens3.GameScreen(this);
    }

    public boolean isLoggedIn() {
        return context.isMuted();
    }

    public boolean isGuest() {
        return context.isActive();
    }

    public boolean isDebug() {
        return context.isPaused();
    }

    public boolean isPlaying() {
        // Throws if called before create, since fonts is created there.
        return this.fonts.isGameActive();
    }

    public void showScreen(ScreenId screenId) {
        // A null id throws; any id without a case leaves the screen unchanged.
        switch (screenId) {
            case MENU:
                setScreen(mainMenuScreen);
                break;
            case LANGUAGE:
                setScreen(difficultyScreen);
                break;
            case CARDS:
                setScreen(cardSelectScreen);
                break;
            case CARD_BACK:
                setScreen(skinSelectScreen);
                break;
            case BACKGROUND:
                setScreen(levelSelectScreen);
                break;
            case SETTINGS:
                setScreen(settingsScreen2);
                break;
            case RULES:
                setScreen(rulesScreen);
                break;
            case STATS:
                setScreen(statsScreen);
                break;
            case LOAD_ADS:
                setScreen(splashScreen);
                break;
            case DELAY_SETTINGS:
                setScreen(settingsScreen);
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

    public void showSettings(LoginScreen.PendingAction pendingAction) {
        // The pending action is set before the login screen is shown.
        loginScreen.setPendingAction(pendingAction);
        setScreen(loginScreen);
    }

    public void showCardBack(int value) {
        // The place is set before the screen is shown.
        this.splashScreen2.setPlace(value);
        setScreen(this.splashScreen2);
    }

    @Override
    public void create() {
        // The level depends on debug mode, the same isPaused check as isDebug.
        if (this.context.isPaused()) {
            Gdx.app.setLogLevel(3);
        } else {
            Gdx.app.setLogLevel(1);
        }
        // Scale is width * 1080 / height; 720x1280 gives 607.5, 1920x1080 gives 1920.
        this.scale = (Gdx.graphics.getWidth() * 1080.0f) / Gdx.graphics.getHeight();
        this.batch = new SpriteBatch();
        // Skin must exist before createScreens, which reads fonts from it.
        this.skin = new Skin(Gdx.files.internal("skin/skin.json"));
        this.fonts = new GameModel();
        // Shared resources are built above, before the loading screen becomes current.
        setScreen(new LoadingScreen(this));
    }
}
