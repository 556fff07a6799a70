/*
 * Supplies every user-visible string through one object that implements three string interfaces,
 * so screens can hold a single reference. The constructor reads the language from GamePrefs to
 * pick the text and rules classes, and it builds the agreement texts once. setLanguage later
 * stores a new language in GamePrefs and rebuilds the two delegates that depend on it. Nothing is
 * cached here: each getter forwards at call time to whatever delegate the field currently holds,
 * so the class keeps no strings of its own.
 */
package app.cards;

import agreement.text.AppStrings;
import agreement.text.EnglishRulesStrings;
import agreement.text.EnglishStrings;
import agreement.text.GameStrings;
import agreement.text.RulesStrings;
import agreement.text.RussianRulesStrings;
import agreement.text.RussianTexts;
import agreement.text.SectionTexts;

/**
 * Serves every string of three interfaces by forwarding each getter to one of three delegates. The
 * AppStrings getters and getError go to textDelegate, the rule and note getters go to
 * rulesDelegate, and the agreement getters go to agreementDelegate. Only the first two depend
 * on the language setting; agreementDelegate is built once and keeps the same class whatever the
 * language.
 */
public class SaveBase implements AppStrings, RulesStrings, GameStrings {

    /**
     * Holds the language value that both language-dependent factories read. setLanguage writes to it,
     * so it is shared state, not a copy taken at construction.
     */
    private final GamePrefs settings;

    /**
     * Not final because setLanguage swaps in a new instance when the language changes.
     */
    private AppStrings textDelegate;
    /**
     * Not final for the same reason as textDelegate. The two are always rebuilt together, so
     * they never disagree on language.
     */
    private RulesStrings rulesDelegate;
    /**
     * Final: a language change leaves this delegate alone, so agreement strings do not follow setLanguage.
     */
    private final GameStrings agreementDelegate;

    /**
     * settings must be assigned first because both factories call settings.getLanguage(); a null
     * settings object makes the constructor throw a NullPointerException there. agreementDelegate,
     * being final, can only be set in this constructor.
     */
    SaveBase(GamePrefs settings) {

        this.settings = settings;

        textDelegate = createTextDelegate();
        rulesDelegate = createRulesDelegate();

        agreementDelegate = createAgreementDelegate();
    }

    /**
     * Takes no language input. This is why the agreement getters return the same text classes before
     * and after setLanguage.
     */
    private GameStrings createAgreementDelegate() {
        return new SectionTexts();
    }

    /**
     * Example: language 2 gives EnglishRulesStrings, while 1, 0 or any other value gives
     * RussianRulesStrings.
     */
    private RulesStrings createRulesDelegate() {
        if(settings.getLanguage() == 2) {
            return new EnglishRulesStrings();
        }else {
            return new RussianRulesStrings();
        }
    }

    /**
     * Same rule as createRulesDelegate: 2 gives English and anything else gives Russian. The
     * two factories must keep the same test, or text and rules would show in different languages.
     */
    private AppStrings createTextDelegate() {
        if(settings.getLanguage() == 2) {
            return new EnglishStrings();
        }else {
            return new RussianTexts();
        }
    }



    /**
     * Each getter reads the delegate field at call time, so after setLanguage the next call already
     * returns the new language. A String fetched earlier stays in the old language.
     */
    @Override public String getSettingsTitle()
    {return textDelegate.getSettingsTitle();}

    /**
     * Agreement getters bypass the language choice entirely, as described on agreementDelegate.
     */
    @Override public String getGeneralHeading()
    {return agreementDelegate.getGeneralHeading();}

    /**
     * getSoundOff and getSoundOn both forward to textDelegate, so the two labels of the toggle
     * always come from the same language class.
     */
    @Override public String getSoundOff()
    {return textDelegate.getSoundOff();}

    /**
     * Final clauses 1 through 7 each forward to the SectionTexts method of the same name, as do
     * the admin, user, chat, general and subject clauses and headings.
     */
    @Override public String getFinalClause7()
    {return agreementDelegate.getFinalClause7();}

    /**
     * Connection messages such as this one and getServerUnavailable come from textDelegate, so
     * they appear in the chosen language.
     */
    @Override public String getConnectionLost()
    {return textDelegate.getConnectionLost();}

    @Override public String getGameSearchTitle()
    {return textDelegate.getGameSearchTitle();}

    /**
     * Rule and note getters such as this one come from the RulesStrings delegate and switch
     * language together with the AppStrings getters.
     */
    @Override public String getIntroPhases()
    {return rulesDelegate.getIntroPhases();}

    @Override public String getDelayCardsOnTable() {
        return textDelegate.getDelayCardsOnTable();
    }

    /**
     * Error messages for game and party actions, such as this one and getChangePositionError, come
     * from textDelegate like the rest of AppStrings.
     */
    @Override 
    public String getDeleteFromGameError() {
        return textDelegate.getDeleteFromGameError();
    }
    
    @Override
    public String getDoNotTakeTwoLastBribes() {
        // This getter uses textDelegate, while the matching rule text getRuleLastTwoBribes uses
        // rulesDelegate. Both delegates are chosen by the same language test, so the pair stays in
        // one language.
        return textDelegate.getDoNotTakeTwoLastBribes();
    }

    /**
     * getWest, getNorth and getEast all forward to textDelegate.
     */
    @Override public String getWest()
    {return textDelegate.getWest();}





    /**
     * Admin clauses 1 through 6 all forward to agreementDelegate and keep the same text across
     * setLanguage.
     */
    @Override public String getAdminClause2()
    {return agreementDelegate.getAdminClause2();}

    @Override
    public String getLanguageTitle() {
        return textDelegate.getLanguageTitle();
    }

    @Override
    public String getEnterEmail()
    {return textDelegate.getEnterEmail();}

    /**
     * User clauses 1 through 7 all forward to agreementDelegate, like the other agreement clauses.
     */
    @Override public String getUserClause7()
    {return agreementDelegate.getUserClause7();}

    @Override public String getStatsTitle()
    {return textDelegate.getStatsTitle();}

    /**
     * The language button labels come from textDelegate, so after setLanguage(2) both buttons are
     * relabelled by EnglishStrings.
     */
    @Override public String getRussianButton()
    {return textDelegate.getRussianButton();}

    @Override public String getGamesButton()
    {return textDelegate.getGamesButton();}

    @Override public String getGameNotFound()
    {return textDelegate.getGameNotFound();}

    /**
     * The agreement title comes from textDelegate, while its headings and clauses come from
     * agreementDelegate. After a language switch the title therefore changes language but the body
     * does not.
     */
    @Override public String getUserAgreementTitle()
    {return textDelegate.getUserAgreementTitle();}

    @Override public String getCopied() {
        return textDelegate.getCopied();
    }



    @Override public String getFinalClause4()
    {return agreementDelegate.getFinalClause4();}

    @Override public String getFinalClause5()
    {return agreementDelegate.getFinalClause5();}

    @Override public String getNoButton()
    {return textDelegate.getNoButton();}

    @Override
    public String getLeaveGameQuestion() {
        return textDelegate.getLeaveGameQuestion();
    }

    @Override public String getWillBeSentSoon() {
        return textDelegate.getWillBeSentSoon();
    }






    @Override public String getAuthorizationTitle()
    {return textDelegate.getAuthorizationTitle();}

    @Override public String getChatClause2()
    {return agreementDelegate.getChatClause2();}

    @Override public String getFinalClause2()
    {return agreementDelegate.getFinalClause2();}

    @Override public String getCardsButton()
    {return textDelegate.getCardsButton();}

    @Override public String getSubjectClause2()
    {return agreementDelegate.getSubjectClause2();}

    /**
     * The rule texts for each mini game, such as this one, getRuleQueens and getRuleKingOfHearts,
     * come from rulesDelegate.
     */
    @Override public String getRuleHeartsText()
    {return rulesDelegate.getRuleHeartsText();}

    @Override public String getTopListLoadError()
    {return textDelegate.getTopListLoadError();}

    @Override public String getRegistrationError()
    {return textDelegate.getRegistrationError();}

    @Override public String getNorth()
    {return textDelegate.getNorth();}

    @Override public String getUserClause4()
    {return agreementDelegate.getUserClause4();}

    @Override public String getEditProfileError()
    {return textDelegate.getEditProfileError();}

    @Override public String getRuleLastTwoBribes()
    {return rulesDelegate.getRuleLastTwoBribes();}

    @Override public String getContactsTitle()
    {return textDelegate.getContactsTitle();}

    @Override public String getAdminClause3()
    {return agreementDelegate.getAdminClause3();}

    @Override public String getMustPlayTrump()
    {return textDelegate.getMustPlayTrump();}

    @Override public String getShowLastRound()
    {return textDelegate.getShowLastRound();}

    @Override public String getGameHidden()
    {return textDelegate.getGameHidden();}

    @Override public String getIncorrectCode()
    {return textDelegate.getIncorrectCode();}

    @Override public String getGameCreateTitle() {
        return textDelegate.getGameCreateTitle();
    }

    @Override public String getGroupNotFull()
    {return textDelegate.getGroupNotFull();}

    @Override public String getRuleQueens()
    {return rulesDelegate.getRuleQueens();}

    @Override public String getFinalHeading()
    {return agreementDelegate.getFinalHeading();}

    /**
     * The short label comes from textDelegate, while the longer getRuleJacks text comes from
     * rulesDelegate. The two getters read different fields but are rebuilt in the same setLanguage
     * call.
     */
    @Override public String getDoNotTakeJacks()
    {return textDelegate.getDoNotTakeJacks();}

    @Override public String getCardBackButton()
    {return textDelegate.getCardBackButton();}

    @Override public String getRulesButton()
    {return textDelegate.getRulesButton();}

    @Override public String getDoNotTakeHearts()
    {return textDelegate.getDoNotTakeHearts();}

    /**
     * Patchwork strings are split across delegates. getRuleNegativePatchwork and
     * getNegativePatchworkPenalty use rulesDelegate, while getNegativePatchwork uses textDelegate.
     */
    @Override public String getRuleNegativePatchwork()
    {return rulesDelegate.getRuleNegativePatchwork();}

    @Override public String getChangePositionError()
    {return textDelegate.getChangePositionError();}

    @Override public String getSendButton()
    {return textDelegate.getSendButton();}

    @Override public String getRecordingNote()
    {return rulesDelegate.getRecordingNote();}

    @Override public String getPasswordsMismatch()
    {return textDelegate.getPasswordsMismatch();}

    @Override public String getAlsoCannotStart()
    {return rulesDelegate.getAlsoCannotStart();}

    @Override public String getTotalNegativeNote()
    {return rulesDelegate.getTotalNegativeNote();}

    @Override public String getCardRangeNote()
    {return rulesDelegate.getCardRangeNote();}

    @Override public String getRulesSettingsLabel()
    {return textDelegate.getRulesSettingsLabel();}

    @Override public String getPointsSumNote()
    {return rulesDelegate.getPointsSumNote();}

    @Override public String getNameTooLong()
    {return textDelegate.getNameTooLong();}

    @Override public String getAfterThreeCardsNote()
    {return rulesDelegate.getAfterThreeCardsNote();}

    @Override public String getWhileOnlyNote()
    {return rulesDelegate.getWhileOnlyNote();}

    @Override public String getSaveButton()
    {return textDelegate.getSaveButton();}

    @Override public String getAdminHeading()
    {return agreementDelegate.getAdminHeading();}

    @Override public String getTop100Title()
    {return textDelegate.getTop100Title();}

    @Override public String getSendPasswordError()
    {return textDelegate.getSendPasswordError();}

    @Override public String getEnterPassword()
    {return textDelegate.getEnterPassword();}

    @Override public String getUserHeading()
    {return agreementDelegate.getUserHeading();}

    @Override public String getPlayerCountNote()
    {return rulesDelegate.getPlayerCountNote();}

    @Override public String getPhaseTasksNote()
    {return rulesDelegate.getPhaseTasksNote();}

    @Override public String getEmailLabel()
    {return textDelegate.getEmailLabel();}

    @Override public String getLeaveGroupQuestion()
    {return textDelegate.getLeaveGroupQuestion();}

    @Override public String getHeartsSuitNote()
    {return rulesDelegate.getHeartsSuitNote();}

    @Override public String getPraiseBonusNote()
    {return rulesDelegate.getPraiseBonusNote();}

    @Override public String getGeneralClause1()
    {return agreementDelegate.getGeneralClause1();}

    @Override public String getCloseButton()
    {return textDelegate.getCloseButton();}

    @Override public String getInvalidEmail()
    {return textDelegate.getInvalidEmail();}

    @Override public String getRegistrationTitle()
    {return textDelegate.getRegistrationTitle();}

    @Override public String getOnlinePrefix()
    {return textDelegate.getOnlinePrefix();}

    /**
     * getPointsLabel and getPointsSuffix come from rulesDelegate, while getSecondsSuffix and
     * getMinMmrPrefix come from textDelegate.
     */
    @Override public String getPointsLabel()
    {return rulesDelegate.getPointsLabel();}

    @Override public String getChatClause1()
    {return agreementDelegate.getChatClause1();}

    @Override public String getGamesTitle()
    {return textDelegate.getGamesTitle();}

    @Override public String getChoosesTrumpSuffix()
    {return textDelegate.getChoosesTrumpSuffix();}

    /**
     * This notice comes from textDelegate and follows the language, unlike the agreement clauses
     * it refers to.
     */
    @Override public String getSaveAgreementNotice()
    {return textDelegate.getSaveAgreementNotice();}

    @Override public String getPasswordWillBeSent()
    {return textDelegate.getPasswordWillBeSent();}

    @Override public String getUseBot()
    {return textDelegate.getUseBot();}

    @Override public String getNegativePatchworkPenalty()
    {return rulesDelegate.getNegativePatchworkPenalty();}

    @Override public String getThrowOffHeartsNote()
    {return rulesDelegate.getThrowOffHeartsNote();}

    @Override public String getWinnerNote()
    {return rulesDelegate.getWinnerNote();}

    @Override public String getFindRandomGameQuestion()
    {return textDelegate.getFindRandomGameQuestion();}

    @Override public String getCardBackTitle()
    {return textDelegate.getCardBackTitle();}

    @Override public String getVauntedBribeNote()
    {return rulesDelegate.getVauntedBribeNote();}

    @Override public String getSocialHandle()
    {return textDelegate.getSocialHandle();}

    @Override public String getAdsLoading()
    {return textDelegate.getAdsLoading();}

    @Override public String getNameLabel()
    {return textDelegate.getNameLabel();}

    @Override public String getCreateButton()
    {return textDelegate.getCreateButton();}

    @Override public String getSaved()
    {return textDelegate.getSaved();}

    @Override public String getPointsRecordedNote()
    {return rulesDelegate.getPointsRecordedNote();}

    @Override public String getKingNameNote()
    {return rulesDelegate.getKingNameNote();}

    @Override public String getRuleBribesText()
    {return rulesDelegate.getRuleBribesText();}

    @Override public String getMovePrefix()
    {return textDelegate.getMovePrefix();}

    @Override public String getHideDialogs()
    {return textDelegate.getHideDialogs();}

    @Override public String getRulesSettingsTitle()
    {return textDelegate.getRulesSettingsTitle();}

    @Override public String getPasswordLabel()
    {return textDelegate.getPasswordLabel();}

    @Override public String getNoPlace()
    {return textDelegate.getNoPlace();}

    @Override public String getSecondsSuffix()
    {return textDelegate.getSecondsSuffix();}

    @Override public String getUserClause6()
    {return agreementDelegate.getUserClause6();}

    @Override public String getUserClause3()
    {return agreementDelegate.getUserClause3();}

    @Override public String getFourPlayersRequired()
    {return textDelegate.getFourPlayersRequired();}

    /**
     * getPositivePatchwork forwards to textDelegate, while getPositivePatchworkBonus and
     * getRulePositivePatchwork forward to rulesDelegate.
     */
    @Override public String getPositivePatchwork()
    {return textDelegate.getPositivePatchwork();}

    @Override public String getAdminClause1()
    {return agreementDelegate.getAdminClause1();}

    @Override public String getNewGameButton()
    {return textDelegate.getNewGameButton();}

    @Override public String getDoNotUseBot()
    {return textDelegate.getDoNotUseBot();}

    @Override public String getReadyQuestion()
    {return textDelegate.getReadyQuestion();}

    @Override public String getCardsTitle()
    {return textDelegate.getCardsTitle();}

    @Override public String getDoNotTakeQueens()
    {return textDelegate.getDoNotTakeQueens();}

    @Override public String getNeedNotPlayKingOfHearts() {
        return textDelegate.getNeedNotPlayKingOfHearts();
    }

    @Override public String getRulesLabel()
    {return textDelegate.getRulesLabel();}

    @Override public String getPasswordCharsRequirement()
    {return textDelegate.getPasswordCharsRequirement();}

    /**
     * getBlacklisted and getAccountBlocked both come from textDelegate, like the other account
     * error messages.
     */
    @Override public String getBlacklisted()
    {return textDelegate.getBlacklisted();}

    @Override public String getFinalClause3()
    {return agreementDelegate.getFinalClause3();}

    @Override public String getYourMove()
    {return textDelegate.getYourMove();}

    @Override public String getFinalClause6()
    {return agreementDelegate.getFinalClause6();}

    @Override public String getFinalClause1()
    {return agreementDelegate.getFinalClause1();}

    @Override public String getAdminClause6()
    {return agreementDelegate.getAdminClause6();}

    @Override public String getReturnGameButton()
    {return textDelegate.getReturnGameButton();}

    @Override public String getVersionOutdated()
    {return textDelegate.getVersionOutdated();}

    /**
     * getError is part of AppStrings and follows the language choice like the rest of AppStrings.
     */
    @Override public String getError()
    {return textDelegate.getError();}

    @Override public String getAdminClause4()
    {return agreementDelegate.getAdminClause4();}

    @Override public String getPraiseSuit()
    {return textDelegate.getPraiseSuit();}

    /**
     * This section title comes from rulesDelegate, while the screen title getRulesTitle comes from
     * textDelegate.
     */
    @Override public String getPhasesAndPenaltiesTitle()
    {return rulesDelegate.getPhasesAndPenaltiesTitle();}

    @Override public String getSubjectClause1()
    {return agreementDelegate.getSubjectClause1();}

    @Override public String getRulesTitle()
    {return textDelegate.getRulesTitle();}

    @Override public String getRuleKingOfHearts()
    {return rulesDelegate.getRuleKingOfHearts();}

    @Override public String getDoNotTakeKing()
    {return textDelegate.getDoNotTakeKing();}

    /**
     * The appendix heading comes from agreementDelegate and does not change with setLanguage.
     */
    @Override public String getAppendixHeading()
    {return agreementDelegate.getAppendixHeading();}

    @Override public String getNegativePatchwork()
    {return textDelegate.getNegativePatchwork();}

    @Override public String getPasswordAgainLabel()
    {return textDelegate.getPasswordAgainLabel();}

    @Override public String getCancelButton()
    {return textDelegate.getCancelButton();}

    @Override public String getAccessDenied()
    {return textDelegate.getAccessDenied();}

    @Override public String getOkButton()
    {return textDelegate.getOkButton();}

    @Override public String getDelaySettingsTitle()
    {return textDelegate.getDelaySettingsTitle();}

    @Override public String getSoundOn()
    {return textDelegate.getSoundOn();}

    @Override public String getRuleJacks()
    {return rulesDelegate.getRuleJacks();}

    @Override public String getHeartsSuitPhrase()
    {return rulesDelegate.getHeartsSuitPhrase();}

    @Override public String getStartButton()
    {return textDelegate.getStartButton();}

    @Override public String getMiniGamesNote()
    {return rulesDelegate.getMiniGamesNote();}

    @Override public String getUserClause5()
    {return agreementDelegate.getUserClause5();}

    @Override public String getPraiseRulesText()
    {return rulesDelegate.getPraiseRulesText();}

    @Override public String getUserDataLoadError()
    {return textDelegate.getUserDataLoadError();}

    /**
     * getDoNotTakeTotal forwards to rulesDelegate, unlike the other DoNotTake getters, which use
     * textDelegate. It is therefore declared by RulesStrings rather than AppStrings.
     */
    @Override public String getDoNotTakeTotal()
    {return rulesDelegate.getDoNotTakeTotal();}

    /**
     * Contact details such as this one and getSocialHandle come from textDelegate, so each
     * language class supplies its own value.
     */
    @Override public String getContactEmail()
    {return textDelegate.getContactEmail();}

    @Override public String getBackgroundTitle()
    {return textDelegate.getBackgroundTitle();}

    @Override public String getMiniGamesZeroNote()
    {return rulesDelegate.getMiniGamesZeroNote();}

    @Override public String getSendPasswordTitle()
    {return textDelegate.getSendPasswordTitle();}

    @Override public String getPasswordTooShort()
    {return textDelegate.getPasswordTooShort();}

    @Override public String getDealNote()
    {return rulesDelegate.getDealNote();}

    @Override public String getPasteButton()
    {return textDelegate.getPasteButton();}

    @Override public String getEnterButton()
    {return textDelegate.getEnterButton();}

    @Override public String getResultExampleNote()
    {return rulesDelegate.getResultExampleNote();}

    @Override public String getInvalidCredentials()
    {return textDelegate.getInvalidCredentials();}

    @Override public String getUserClause1()
    {return agreementDelegate.getUserClause1();}

    @Override public String getSubjectHeading()
    {return agreementDelegate.getSubjectHeading();}

    @Override public String getDoNotTakeBribes()
    {return textDelegate.getDoNotTakeBribes();}

    @Override public String getYesButton()
    {return textDelegate.getYesButton();}

    @Override public String getEast()
    {return textDelegate.getEast();}

    @Override public String getServerUnavailable() {
        return textDelegate.getServerUnavailable();
    }

    /**
     * The state argument is passed through unchanged; any formatting of it happens inside the
     * delegate.
     */
    @Override public String getTurnStatus(int state)
    {return textDelegate.getTurnStatus(state);}

    @Override public String getBribesSumNote()
    {return rulesDelegate.getBribesSumNote();}

    @Override public String getMinMmrPrefix()
    {return textDelegate.getMinMmrPrefix();}

    @Override public String getYou()
    {return textDelegate.getYou();}

    @Override public String getTrumpOrderNote()
    {return rulesDelegate.getTrumpOrderNote();}

    @Override public String getGeneralClause2()
    {return agreementDelegate.getGeneralClause2();}

    @Override public String getGameCreationError()
    {return textDelegate.getGameCreationError();}

    @Override public String getEmailExists()
    {return textDelegate.getEmailExists();}

    @Override public String getAlternateNameNote()
    {return rulesDelegate.getAlternateNameNote();}

    @Override public String getPointsSuffix()
    {return rulesDelegate.getPointsSuffix();}

    @Override public String getHideLastRound()
    {return textDelegate.getHideLastRound();}

    @Override public String getNoRights()
    {return textDelegate.getNoRights();}

    @Override public String getChooseTrump()
    {return textDelegate.getChooseTrump();}

    @Override public String getChatHeading()
    {return agreementDelegate.getChatHeading();}

    @Override public String getYourEmailLabel()
    {return textDelegate.getYourEmailLabel();}

    @Override public String getUntilHeartsNote()
    {return rulesDelegate.getUntilHeartsNote();}

    /**
     * getGeneralTitle comes from rulesDelegate and follows the language, whereas getGeneralHeading
     * comes from agreementDelegate and does not.
     */
    @Override public String getGeneralTitle()
    {return rulesDelegate.getGeneralTitle();}

    @Override public String getShowDialogs()
    {return textDelegate.getShowDialogs();}

    @Override public String getPositivePatchworkBonus()
    {return rulesDelegate.getPositivePatchworkBonus();}

    @Override public String getAccountBlocked()
    {return textDelegate.getAccountBlocked();}

    @Override public String getCannotStartCircleNote()
    {return rulesDelegate.getCannotStartCircleNote();}

    @Override public String getEnterName()
    {return textDelegate.getEnterName();}

    @Override public String getBackgroundButton()
    {return textDelegate.getBackgroundButton();}

    @Override public String getAuthorizationError()
    {return textDelegate.getAuthorizationError();}

    @Override public String getMustPlayKingOfHearts()
    {return textDelegate.getMustPlayKingOfHearts();}

    @Override public String getGamePrefix()
    {return textDelegate.getGamePrefix();}

    @Override public String getNoSuitNote()
    {return rulesDelegate.getNoSuitNote();}

    @Override public String getGamePublic()
    {return textDelegate.getGamePublic();}

    @Override public String getEmailNotFound()
    {return textDelegate.getEmailNotFound();}

    @Override public String getUserClause2()
    {return agreementDelegate.getUserClause2();}

    @Override public String getEnglishButton()
    {return textDelegate.getEnglishButton();}

    @Override public String getKingOriginNote()
    {return rulesDelegate.getKingOriginNote();}

    @Override public String getRepeatPassword()
    {return textDelegate.getRepeatPassword();}

    @Override public String getAdminClause5()
    {return agreementDelegate.getAdminClause5();}

    @Override public String getGameClosingSoon()
    {return textDelegate.getGameClosingSoon();}

    @Override public String getRulePositivePatchwork()
    {return rulesDelegate.getRulePositivePatchwork();}

    @Override public String getNeedNotPlayTrump()
    {return textDelegate.getNeedNotPlayTrump();}

    /**
     * The hint argument is passed on unchanged, as getTurnStatus does with its state.
     */
    @Override public String getHurryUp(int hint)
    {return textDelegate.getHurryUp(hint);}



    /**
     * Only a value different from the stored one has any effect. Repeating the current language
     * creates no new objects and writes nothing to settings.
     */
    public void setLanguage(int language) {
        // Example: with 1 stored, setLanguage(2) writes 2 and installs the English classes.
        // Starting again from 1, setLanguage(3) still writes 3, but it rebuilds Russian instances,
        // since only 2 selects English.
        if(settings.getLanguage() != language) {

            // The write must come before the two factory calls because they read the language back
            // from settings. In the reverse order they would rebuild in the old language.
            settings.setLanguage(language);

            // agreementDelegate is not rebuilt here, matching its final declaration.
            textDelegate = createTextDelegate();
            rulesDelegate = createRulesDelegate();

        }
    }

}
