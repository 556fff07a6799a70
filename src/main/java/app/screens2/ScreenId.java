package app.screens2;

/**
 * Identifiers passed to GameScreen.showScreen to choose which screen to display.
 */
public enum ScreenId {
    MENU,
    SETTINGS,
    CARDS,
    CARD_BACK,
    BACKGROUND,
    LANGUAGE,
    RULES,
    STATS,
    LOAD_ADS,
    DELAY_SETTINGS,
    GAME_SETTINGS,
    CONTACTS,
    REGISTER,
    AGREEMENT,
    RESTORE,
    NAME_PASSWORD,
    TOP_LIST,
    PARTY_LIST,
    PARTY_CREATE,
    PARTY_SEARCH,
    PARTY,
    FEEDBACK;
}
