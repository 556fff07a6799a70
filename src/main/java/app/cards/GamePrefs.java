/*
 * Loads every setting once from the libGDX preference store in the constructor, keeps each in a
 * field and writes every change straight back with flush. Getters for ranged values clamp stray
 * stored numbers to a default in the field only, without persisting them, while setters both clamp
 * and persist. The two consume methods report a card style or card back change once and then
 * reset, so a caller polling them sees each change a single time.
 */
package app.cards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Manages persistent game preferences: background, language, card style,
 * card back, dialog settings, statistics, rule flags, and player credentials.
 * All settings are backed by the "KING" preferences store.
 */
public class GamePrefs {

    /**
     * Store named KING; every key below lives in it, and each write is flushed at once.
     */
    private final Preferences prefs;

    private int background;
    private int language;
    private int cardStyle;
    private int cardBack;

    private boolean dialogOff;
    private boolean cardStyleChanged;
    private boolean cardBackChanged;

    private boolean lastRoundOff;
    private boolean soundOff;
    private boolean trampNeed;
    private boolean kingNeed;

    private int statFirst;
    private int statSecond;
    private int statThird;
    private int statFourth;

    private int takeCardsDelay;
    private int rules;

    private String email;
    private String password;

    public GamePrefs() {
        prefs = Gdx.app.getPreferences( "KING" );

        // Defaults apply when a key is missing: 5 for background and 1 for language, card style
        // and card back.
        background     = prefs.getInteger( "pref_background",       5 );
        language       = prefs.getInteger( "pref_lang",             1 );
        cardStyle      = prefs.getInteger( "pref_cards",            1 );
        cardBack       = prefs.getInteger( "pref_card_back",        1 );

        dialogOff      = prefs.getBoolean( "pref_dialog_off",       false );
        soundOff       = prefs.getBoolean( "pref_sound_off",        false );
        lastRoundOff   = prefs.getBoolean( "_pref_last_round_off",  false );

        statFirst      = prefs.getInteger( "pref_stat_first",  0 );
        statSecond     = prefs.getInteger( "pref_stat_second", 0 );
        statThird      = prefs.getInteger( "pref_stat_third",  0 );
        statFourth     = prefs.getInteger( "pref_stat_fourth", 0 );

        kingNeed       = prefs.getBoolean( "pref_king_need",  false );
        trampNeed      = prefs.getBoolean( "pref_tramp_need", false );

        takeCardsDelay = prefs.getInteger( "pref_take_cards_delay", 1 );
        email          = prefs.getString( "pref_email",    "" );
        password       = prefs.getString( "pref_password", "" );
        // No default is given, so a missing pref_rules reads as libGDX's 0.
        rules          = prefs.getInteger( "pref_rules" );
    }

    /**
     * Ranks 1 to 4 increment and store the matching counter; any other rank changes nothing but
     * still flushes.
     */
    public void incrementStat( int rank ) {
        switch ( rank ) {
            case 1: statFirst++;  prefs.putInteger( "pref_stat_first",  statFirst );  break;
            case 2: statSecond++; prefs.putInteger( "pref_stat_second", statSecond ); break;
            case 3: statThird++;  prefs.putInteger( "pref_stat_third",  statThird );  break;
            case 4: statFourth++; prefs.putInteger( "pref_stat_fourth", statFourth ); break;
        }
        prefs.flush();
    }

    public int getBackground() {
        // Clamps to 1..12 with a fallback of 5; the corrected value stays in memory until a setter
        // writes it.
        if ( background < 1 || background > 12 ) background = 5;
        return background;
    }

    public int getCardBack() {
        if ( cardBack < 1 || cardBack > 12 ) cardBack = 1;
        return cardBack;
    }

    public int getCardStyle() {
        if ( cardStyle < 1 || cardStyle > 6 ) cardStyle = 1;
        return cardStyle;
    }

    public String getEmail() {
        return email;
    }

    public int getStatFirst()  { return statFirst; }
    public int getStatFourth() { return statFourth; }

    public int getLanguage() {
        if ( language < 1 || language > 3 ) language = 1;
        return language;
    }

    public String getPassword() {
        return password;
    }

    public int getRules() {
        return rules;
    }

    public int getStatSecond() { return statSecond; }

    public int getTakeCardsDelay() {
        // Range is 0..3, so 0 is allowed here, unlike the other ranged values; anything outside it
        // becomes 1.
        if ( takeCardsDelay < 0 || takeCardsDelay > 3 ) takeCardsDelay = 1;
        return takeCardsDelay;
    }

    public int getStatThird() { return statThird; }

    public boolean consumeCardBackChanged() {
        // Read-and-clear: a second call returns false until setCardBack stores a differing value
        // again.
        boolean changed = cardBackChanged;
        cardBackChanged = false;
        return changed;
    }

    public boolean consumeCardStyleChanged() {
        boolean changed = cardStyleChanged;
        cardStyleChanged = false;
        return changed;
    }

    public boolean isDialogOff() {
        return dialogOff;
    }

    public boolean isKingNeed() {
        return kingNeed;
    }

    public boolean isLastRoundOff() {
        return lastRoundOff;
    }

    public boolean isSoundOff() {
        return soundOff;
    }

    public boolean isTrampNeed() {
        return trampNeed;
    }

    public void setBackground( int value ) {
        // The argument is compared before clamping: with background at 5, setBackground(40) still
        // runs, stores 5 and flushes.
        if ( background == value ) return;
        background = ( value < 1 || value > 12 ) ? 5 : value;
        prefs.putInteger( "pref_background", background );
        prefs.flush();
    }

    public void setCardBack( int value ) {
        if ( cardBack == value ) return;
        cardBack = ( value < 1 || value > 12 ) ? 1 : value;
        // Set whenever the argument differs from the current value, even when clamping lands on
        // the same number, as with cardBack 1 and setCardBack(99).
        cardBackChanged = true;
        prefs.putInteger( "pref_card_back", cardBack );
        prefs.flush();
    }

    public void setCardStyle( int value ) {
        if ( cardStyle == value ) return;
        cardStyle = ( value < 1 || value > 6 ) ? 1 : value;
        cardStyleChanged = true;
        prefs.putInteger( "pref_cards", cardStyle );
        prefs.flush();
    }

    public void setEmail( String value ) {
        email = value;
        // Stored as given, with no range check or change test; every call flushes.
        prefs.putString( "pref_email", value );
        prefs.flush();
    }

    public void setLanguage( int value ) {
        if ( language == value ) return;
        language = ( value < 1 || value > 3 ) ? 1 : value;
        prefs.putInteger( "pref_lang", language );
        prefs.flush();
    }

    public void setPassword( String value ) {
        password = value;
        prefs.putString( "pref_password", value );
        prefs.flush();
    }

    public void setRules( int value ) {
        rules = value;
        prefs.putInteger( "pref_rules", rules );
        prefs.flush();
    }

    public void setTakeCardsDelay( int value ) {
        // There is no equality shortcut here, so each call writes and flushes.
        takeCardsDelay = ( value < 0 || value > 3 ) ? 1 : value;
        prefs.putInteger( "pref_take_cards_delay", takeCardsDelay );
        prefs.flush();
    }

    public boolean toggleDialogOff() {
        // Flips the flag, persists it and returns the new state.
        dialogOff = !dialogOff;
        prefs.putBoolean( "pref_dialog_off", dialogOff );
        prefs.flush();
        return dialogOff;
    }

    public void toggleKingNeed() {
        // Unlike the other toggles, this returns nothing; the new state is read through
        // isKingNeed.
        kingNeed = !kingNeed;
        prefs.putBoolean( "pref_king_need", kingNeed );
        prefs.flush();
    }

    public boolean toggleLastRoundOff() {
        lastRoundOff = !lastRoundOff;
        prefs.putBoolean( "_pref_last_round_off", lastRoundOff );
        prefs.flush();
        return lastRoundOff;
    }

    public boolean toggleSoundOff() {
        soundOff = !soundOff;
        prefs.putBoolean( "pref_sound_off", soundOff );
        prefs.flush();
        return soundOff;
    }

    public void toggleTrampNeed() {
        trampNeed = !trampNeed;
        prefs.putBoolean( "pref_tramp_need", trampNeed );
        prefs.flush();
    }
}
