/*
 * Declares the screen, button and message texts of the app as String getters with no default
 * bodies. Every getter except getTurnStatus and getHurryUp takes no argument, so its result can
 * depend only on the implementing object. Those two take an int that the implementation may use to
 * choose or build the text. Nothing here checks a result for null or length; that is left to each
 * implementation and to the caller.
 */
package agreement.text;

/**
 * Interface texts plus getError. Every implementation must supply all of them, so a new
 * getter here means a new method in each implementation.
 */
public interface AppStrings {
    String getSettingsTitle();

    /**
     * Kept apart from getSoundOn rather than merged into one getter with a flag, so the caller
     * picks which of the two texts to show from its own sound state.
     */
    String getSoundOff();

    String getConnectionLost();

    String getGameSearchTitle();

    String getDelayCardsOnTable();

    String getDeleteFromGameError();

    String getDoNotTakeTwoLastBribes();

    /**
     * getWest, getNorth and getEast are the compass texts declared here; each is a plain getter,
     * so mapping a position to one of them is the caller's job.
     */
    String getWest();

    String getLanguageTitle();

    String getEnterEmail();

    String getStatsTitle();

    String getRussianButton();

    String getGamesButton();

    String getGameNotFound();

    String getUserAgreementTitle();

    String getCopied();

    String getNoButton();

    String getLeaveGameQuestion();

    String getWillBeSentSoon();

    String getAuthorizationTitle();

    String getCardsButton();

    String getTopListLoadError();

    String getRegistrationError();

    String getNorth();

    String getEditProfileError();

    String getContactsTitle();

    String getMustPlayTrump();

    /**
     * Pairs with getHideLastRound; as with the sound texts, the caller chooses between the two.
     */
    String getShowLastRound();

    String getGameHidden();

    String getIncorrectCode();

    String getGameCreateTitle();

    String getGroupNotFull();

    String getDoNotTakeJacks();

    String getCardBackButton();

    String getRulesButton();

    String getDoNotTakeHearts();

    String getChangePositionError();

    String getSendButton();

    String getPasswordsMismatch();

    String getRulesSettingsLabel();

    String getNameTooLong();

    String getSaveButton();

    String getTop100Title();

    String getSendPasswordError();

    String getEnterPassword();

    String getEmailLabel();

    String getLeaveGroupQuestion();

    String getCloseButton();

    String getInvalidEmail();

    String getRegistrationTitle();

    /**
     * getOnlinePrefix, getMovePrefix, getGamePrefix and getMinMmrPrefix return only the leading
     * text; the interface takes no value, so any number or name after it is joined at the call
     * site.
     */
    String getOnlinePrefix();

    String getGamesTitle();

    /**
     * getChoosesTrumpSuffix and getSecondsSuffix likewise return only the trailing text, and the
     * caller supplies the value it follows.
     */
    String getChoosesTrumpSuffix();

    String getSaveAgreementNotice();

    String getPasswordWillBeSent();

    String getUseBot();

    String getFindRandomGameQuestion();

    String getCardBackTitle();

    /**
     * getSocialHandle and getContactEmail are contact details served through the same interface as
     * the labels, so changing them means changing each implementation.
     */
    String getSocialHandle();

    String getAdsLoading();

    String getNameLabel();

    String getCreateButton();

    String getSaved();

    String getMovePrefix();

    String getHideDialogs();

    String getRulesSettingsTitle();

    String getPasswordLabel();

    String getNoPlace();

    String getSecondsSuffix();

    String getFourPlayersRequired();

    String getPositivePatchwork();

    String getNewGameButton();

    String getDoNotUseBot();

    String getReadyQuestion();

    String getCardsTitle();

    String getDoNotTakeQueens();

    String getNeedNotPlayKingOfHearts();

    String getRulesLabel();

    String getPasswordCharsRequirement();

    String getBlacklisted();

    String getYourMove();

    String getReturnGameButton();

    String getVersionOutdated();

    String getPraiseSuit();

    String getRulesTitle();

    String getDoNotTakeKing();

    String getNegativePatchwork();

    String getPasswordAgainLabel();

    String getCancelButton();

    String getAccessDenied();

    String getOkButton();

    String getDelaySettingsTitle();

    String getSoundOn();

    String getStartButton();

    String getUserDataLoadError();

    String getContactEmail();

    String getBackgroundTitle();

    String getSendPasswordTitle();

    String getPasswordTooShort();

    String getPasteButton();

    String getEnterButton();

    String getInvalidCredentials();

    String getDoNotTakeBribes();

    String getYesButton();

    String getEast();

    String getServerUnavailable();

    /**
     * The only getter here that takes an argument. Implementations receive state on each call
     * and may build the text from it, so this one cannot be a fixed string like the rest.
     */
    String getTurnStatus(int state);

    String getMinMmrPrefix();

    String getYou();

    String getGameCreationError();

    String getEmailExists();

    String getHideLastRound();

    String getNoRights();

    String getChooseTrump();

    String getYourEmailLabel();

    String getShowDialogs();

    String getAccountBlocked();

    String getEnterName();

    String getBackgroundButton();

    String getAuthorizationError();

    String getMustPlayKingOfHearts();

    String getGamePrefix();

    String getGamePublic();

    String getEmailNotFound();

    String getEnglishButton();

    String getRepeatPassword();

    String getGameClosingSoon();

    String getNeedNotPlayTrump();

    /**
     * The hurry-up bubble shown while the user is to move; hint is 0, 1 or 2.
     */
    String getHurryUp(int hint);

    /**
     * Stands outside the sequence of texts. A new text therefore goes after
     * getHurryUp, not after this method.
     */
    String getError();
}
