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
 * "getText" getters and getError go to primaryDelegate, the rule and note getters go to
 * secondaryDelegate, and the "getLabel" getters go to fallbackDelegate. Only the first two depend
 * on the language setting; fallbackDelegate is built once and keeps the same class whatever the
 * language.
 */
public class SaveBase implements AppStrings, RulesStrings, GameStrings {

    /**
     * Holds the language value that both language-dependent factories read. setMode writes to it,
     * so it is shared state, not a copy taken at construction.
     */
    private final GamePrefs settings;

    /**
     * Not final because setMode swaps in a new instance when the language changes.
     */
    private AppStrings primaryDelegate;
    /**
     * Not final for the same reason as primaryDelegate. The two are always rebuilt together, so
     * they never disagree on language.
     */
    private RulesStrings secondaryDelegate;
    /**
     * Final: a language change leaves this delegate alone, so label strings do not follow setMode.
     */
    private final GameStrings fallbackDelegate;

    /**
     * A null settings fails here with a NullPointerException, because the factories call
     * getLanguage during construction.
     */
    SaveBase(GamePrefs settings) {

        // Must be assigned before the factory calls below, since both read settings.getLanguage().
        // Moving them above this line would dereference a null field.
        this.settings = settings;

        primaryDelegate = createPrimaryDelegate();
        secondaryDelegate = createSecondaryDelegate();

        fallbackDelegate = createFallbackDelegate();
    }

    /**
     * Takes no language input. This is why the label getters return the same text classes before
     * and after setMode.
     */
    private GameStrings createFallbackDelegate() {
        return new SectionTexts();
    }

    /**
     * Value 2 selects the English rules class. Every other value, including any not listed here,
     * selects the Russian one, so an unexpected setting never produces a null delegate.
     */
    private RulesStrings createSecondaryDelegate() {
        if(settings.getLanguage() == 2) {
            return new EnglishRulesStrings();
        }else {
            return new RussianRulesStrings();
        }
    }

    /**
     * Same rule as createSecondaryDelegate: 2 gives English and anything else gives Russian. The
     * two factories must keep the same test, or text and rules would show in different languages.
     */
    private AppStrings createPrimaryDelegate() {
        if(settings.getLanguage() == 2) {
            return new EnglishStrings();
        }else {
            return new RussianTexts();
        }
    }



    /**
     * Each getter reads the delegate field at call time, so after setMode the next call already
     * returns the new language. A String fetched earlier stays in the old language.
     */
    @Override public String getSettingsTitle()
    {return primaryDelegate.getSettingsTitle();}

    /**
     * Label getters bypass the language choice entirely, as described on fallbackDelegate.
     */
    @Override public String getGeneralHeading()
    {return fallbackDelegate.getGeneralHeading();}

    @Override public String getSoundOff()
    {return primaryDelegate.getSoundOff();}

    @Override public String getFinalClause7()
    {return fallbackDelegate.getFinalClause7();}

    @Override public String getConnectionLost()
    {return primaryDelegate.getConnectionLost();}

    @Override public String getGameSearchTitle()
    {return primaryDelegate.getGameSearchTitle();}

    /**
     * Rule and note getters such as this one come from the RulesStrings delegate and switch
     * language together with the "getText" getters.
     */
    @Override public String getIntroPhases()
    {return secondaryDelegate.getIntroPhases();}

    @Override public String getDelayCardsOnTable() {
        return primaryDelegate.getDelayCardsOnTable();
    }

    @Override 
    public String getDeleteFromGameError() {
        return primaryDelegate.getDeleteFromGameError();
    }
    
    @Override
    public String getDoNotTakeTwoLastBribes() {
        return primaryDelegate.getDoNotTakeTwoLastBribes();
    }

    @Override public String getWest()
    {return primaryDelegate.getWest();}





    @Override public String getAdminClause2()
    {return fallbackDelegate.getAdminClause2();}

    @Override
    public String getLanguageTitle() {
        return primaryDelegate.getLanguageTitle();
    }

    @Override
    public String getEnterEmail()
    {return primaryDelegate.getEnterEmail();}

    @Override public String getUserClause7()
    {return fallbackDelegate.getUserClause7();}

    @Override public String getStatsTitle()
    {return primaryDelegate.getStatsTitle();}

    @Override public String getRussianButton()
    {return primaryDelegate.getRussianButton();}

    @Override public String getGamesButton()
    {return primaryDelegate.getGamesButton();}

    @Override public String getGameNotFound()
    {return primaryDelegate.getGameNotFound();}

    @Override public String getUserAgreementTitle()
    {return primaryDelegate.getUserAgreementTitle();}

    @Override public String getCopied() {
        return primaryDelegate.getCopied();
    }



    @Override public String getFinalClause4()
    {return fallbackDelegate.getFinalClause4();}

    @Override public String getFinalClause5()
    {return fallbackDelegate.getFinalClause5();}

    @Override public String getNoButton()
    {return primaryDelegate.getNoButton();}

    @Override
    public String getLeaveGameQuestion() {
        return primaryDelegate.getLeaveGameQuestion();
    }

    @Override public String getWillBeSentSoon() {
        return primaryDelegate.getWillBeSentSoon();
    }






    @Override public String getAuthorizationTitle()
    {return primaryDelegate.getAuthorizationTitle();}

    @Override public String getChatClause2()
    {return fallbackDelegate.getChatClause2();}

    @Override public String getFinalClause2()
    {return fallbackDelegate.getFinalClause2();}

    @Override public String getCardsButton()
    {return primaryDelegate.getCardsButton();}

    @Override public String getSubjectClause2()
    {return fallbackDelegate.getSubjectClause2();}

    @Override public String getRuleHeartsText()
    {return secondaryDelegate.getRuleHeartsText();}

    @Override public String getTopListLoadError()
    {return primaryDelegate.getTopListLoadError();}

    @Override public String getRegistrationError()
    {return primaryDelegate.getRegistrationError();}

    @Override public String getNorth()
    {return primaryDelegate.getNorth();}

    @Override public String getUserClause4()
    {return fallbackDelegate.getUserClause4();}

    @Override public String getEditProfileError()
    {return primaryDelegate.getEditProfileError();}

    @Override public String getRuleLastTwoBribes()
    {return secondaryDelegate.getRuleLastTwoBribes();}

    @Override public String getContactsTitle()
    {return primaryDelegate.getContactsTitle();}

    @Override public String getAdminClause3()
    {return fallbackDelegate.getAdminClause3();}

    @Override public String getMustPlayTrump()
    {return primaryDelegate.getMustPlayTrump();}

    @Override public String getShowLastRound()
    {return primaryDelegate.getShowLastRound();}

    @Override public String getGameHidden()
    {return primaryDelegate.getGameHidden();}

    @Override public String getIncorrectCode()
    {return primaryDelegate.getIncorrectCode();}

    @Override public String getGameCreateTitle() {
        return primaryDelegate.getGameCreateTitle();
    }

    @Override public String getGroupNotFull()
    {return primaryDelegate.getGroupNotFull();}

    @Override public String getRuleQueens()
    {return secondaryDelegate.getRuleQueens();}

    @Override public String getFinalHeading()
    {return fallbackDelegate.getFinalHeading();}

    @Override public String getDoNotTakeJacks()
    {return primaryDelegate.getDoNotTakeJacks();}

    @Override public String getCardBackButton()
    {return primaryDelegate.getCardBackButton();}

    @Override public String getRulesButton()
    {return primaryDelegate.getRulesButton();}

    @Override public String getDoNotTakeHearts()
    {return primaryDelegate.getDoNotTakeHearts();}

    @Override public String getRuleNegativePatchwork()
    {return secondaryDelegate.getRuleNegativePatchwork();}

    @Override public String getChangePositionError()
    {return primaryDelegate.getChangePositionError();}

    @Override public String getSendButton()
    {return primaryDelegate.getSendButton();}

    @Override public String getRecordingNote()
    {return secondaryDelegate.getRecordingNote();}

    @Override public String getPasswordsMismatch()
    {return primaryDelegate.getPasswordsMismatch();}

    @Override public String getAlsoCannotStart()
    {return secondaryDelegate.getAlsoCannotStart();}

    @Override public String getTotalNegativeNote()
    {return secondaryDelegate.getTotalNegativeNote();}

    @Override public String getCardRangeNote()
    {return secondaryDelegate.getCardRangeNote();}

    @Override public String getRulesSettingsLabel()
    {return primaryDelegate.getRulesSettingsLabel();}

    @Override public String getPointsSumNote()
    {return secondaryDelegate.getPointsSumNote();}

    @Override public String getNameTooLong()
    {return primaryDelegate.getNameTooLong();}

    @Override public String getAfterThreeCardsNote()
    {return secondaryDelegate.getAfterThreeCardsNote();}

    @Override public String getWhileOnlyNote()
    {return secondaryDelegate.getWhileOnlyNote();}

    @Override public String getSaveButton()
    {return primaryDelegate.getSaveButton();}

    @Override public String getAdminHeading()
    {return fallbackDelegate.getAdminHeading();}

    @Override public String getTop100Title()
    {return primaryDelegate.getTop100Title();}

    @Override public String getSendPasswordError()
    {return primaryDelegate.getSendPasswordError();}

    @Override public String getEnterPassword()
    {return primaryDelegate.getEnterPassword();}

    @Override public String getUserHeading()
    {return fallbackDelegate.getUserHeading();}

    @Override public String getPlayerCountNote()
    {return secondaryDelegate.getPlayerCountNote();}

    @Override public String getPhaseTasksNote()
    {return secondaryDelegate.getPhaseTasksNote();}

    @Override public String getEmailLabel()
    {return primaryDelegate.getEmailLabel();}

    @Override public String getLeaveGroupQuestion()
    {return primaryDelegate.getLeaveGroupQuestion();}

    @Override public String getHeartsSuitNote()
    {return secondaryDelegate.getHeartsSuitNote();}

    @Override public String getPraiseBonusNote()
    {return secondaryDelegate.getPraiseBonusNote();}

    @Override public String getGeneralClause1()
    {return fallbackDelegate.getGeneralClause1();}

    @Override public String getCloseButton()
    {return primaryDelegate.getCloseButton();}

    @Override public String getInvalidEmail()
    {return primaryDelegate.getInvalidEmail();}

    @Override public String getRegistrationTitle()
    {return primaryDelegate.getRegistrationTitle();}

    @Override public String getOnlinePrefix()
    {return primaryDelegate.getOnlinePrefix();}

    @Override public String getPointsLabel()
    {return secondaryDelegate.getPointsLabel();}

    @Override public String getChatClause1()
    {return fallbackDelegate.getChatClause1();}

    @Override public String getGamesTitle()
    {return primaryDelegate.getGamesTitle();}

    @Override public String getChoosesTrumpSuffix()
    {return primaryDelegate.getChoosesTrumpSuffix();}

    @Override public String getSaveAgreementNotice()
    {return primaryDelegate.getSaveAgreementNotice();}

    @Override public String getPasswordWillBeSent()
    {return primaryDelegate.getPasswordWillBeSent();}

    @Override public String getUseBot()
    {return primaryDelegate.getUseBot();}

    @Override public String getNegativePatchworkPenalty()
    {return secondaryDelegate.getNegativePatchworkPenalty();}

    @Override public String getThrowOffHeartsNote()
    {return secondaryDelegate.getThrowOffHeartsNote();}

    @Override public String getWinnerNote()
    {return secondaryDelegate.getWinnerNote();}

    @Override public String getFindRandomGameQuestion()
    {return primaryDelegate.getFindRandomGameQuestion();}

    @Override public String getCardBackTitle()
    {return primaryDelegate.getCardBackTitle();}

    @Override public String getVauntedBribeNote()
    {return secondaryDelegate.getVauntedBribeNote();}

    @Override public String getSocialHandle()
    {return primaryDelegate.getSocialHandle();}

    @Override public String getAdsLoading()
    {return primaryDelegate.getAdsLoading();}

    @Override public String getNameLabel()
    {return primaryDelegate.getNameLabel();}

    @Override public String getCreateButton()
    {return primaryDelegate.getCreateButton();}

    @Override public String getSaved()
    {return primaryDelegate.getSaved();}

    @Override public String getPointsRecordedNote()
    {return secondaryDelegate.getPointsRecordedNote();}

    @Override public String getKingNameNote()
    {return secondaryDelegate.getKingNameNote();}

    @Override public String getRuleBribesText()
    {return secondaryDelegate.getRuleBribesText();}

    @Override public String getMovePrefix()
    {return primaryDelegate.getMovePrefix();}

    @Override public String getHideDialogs()
    {return primaryDelegate.getHideDialogs();}

    @Override public String getRulesSettingsTitle()
    {return primaryDelegate.getRulesSettingsTitle();}

    @Override public String getPasswordLabel()
    {return primaryDelegate.getPasswordLabel();}

    @Override public String getNoPlace()
    {return primaryDelegate.getNoPlace();}

    @Override public String getSecondsSuffix()
    {return primaryDelegate.getSecondsSuffix();}

    @Override public String getUserClause6()
    {return fallbackDelegate.getUserClause6();}

    @Override public String getUserClause3()
    {return fallbackDelegate.getUserClause3();}

    @Override public String getFourPlayersRequired()
    {return primaryDelegate.getFourPlayersRequired();}

    @Override public String getPositivePatchwork()
    {return primaryDelegate.getPositivePatchwork();}

    @Override public String getAdminClause1()
    {return fallbackDelegate.getAdminClause1();}

    @Override public String getNewGameButton()
    {return primaryDelegate.getNewGameButton();}

    @Override public String getDoNotUseBot()
    {return primaryDelegate.getDoNotUseBot();}

    @Override public String getReadyQuestion()
    {return primaryDelegate.getReadyQuestion();}

    @Override public String getCardsTitle()
    {return primaryDelegate.getCardsTitle();}

    @Override public String getDoNotTakeQueens()
    {return primaryDelegate.getDoNotTakeQueens();}

    @Override public String getNeedNotPlayKingOfHearts() {
        return primaryDelegate.getNeedNotPlayKingOfHearts();
    }

    @Override public String getRulesLabel()
    {return primaryDelegate.getRulesLabel();}

    @Override public String getPasswordCharsRequirement()
    {return primaryDelegate.getPasswordCharsRequirement();}

    @Override public String getBlacklisted()
    {return primaryDelegate.getBlacklisted();}

    @Override public String getFinalClause3()
    {return fallbackDelegate.getFinalClause3();}

    @Override public String getYourMove()
    {return primaryDelegate.getYourMove();}

    @Override public String getFinalClause6()
    {return fallbackDelegate.getFinalClause6();}

    @Override public String getFinalClause1()
    {return fallbackDelegate.getFinalClause1();}

    @Override public String getAdminClause6()
    {return fallbackDelegate.getAdminClause6();}

    @Override public String getReturnGameButton()
    {return primaryDelegate.getReturnGameButton();}

    @Override public String getVersionOutdated()
    {return primaryDelegate.getVersionOutdated();}

    /**
     * getError is part of AppStrings and follows the language choice like the "getText" getters.
     */
    @Override public String getError()
    {return primaryDelegate.getError();}

    @Override public String getAdminClause4()
    {return fallbackDelegate.getAdminClause4();}

    @Override public String getPraiseSuit()
    {return primaryDelegate.getPraiseSuit();}

    @Override public String getPhasesAndPenaltiesTitle()
    {return secondaryDelegate.getPhasesAndPenaltiesTitle();}

    @Override public String getSubjectClause1()
    {return fallbackDelegate.getSubjectClause1();}

    @Override public String getRulesTitle()
    {return primaryDelegate.getRulesTitle();}

    @Override public String getRuleKingOfHearts()
    {return secondaryDelegate.getRuleKingOfHearts();}

    @Override public String getDoNotTakeKing()
    {return primaryDelegate.getDoNotTakeKing();}

    @Override public String getAppendixHeading()
    {return fallbackDelegate.getAppendixHeading();}

    @Override public String getNegativePatchwork()
    {return primaryDelegate.getNegativePatchwork();}

    @Override public String getPasswordAgainLabel()
    {return primaryDelegate.getPasswordAgainLabel();}

    @Override public String getCancelButton()
    {return primaryDelegate.getCancelButton();}

    @Override public String getAccessDenied()
    {return primaryDelegate.getAccessDenied();}

    @Override public String getOkButton()
    {return primaryDelegate.getOkButton();}

    @Override public String getDelaySettingsTitle()
    {return primaryDelegate.getDelaySettingsTitle();}

    @Override public String getSoundOn()
    {return primaryDelegate.getSoundOn();}

    @Override public String getRuleJacks()
    {return secondaryDelegate.getRuleJacks();}

    @Override public String getHeartsSuitPhrase()
    {return secondaryDelegate.getHeartsSuitPhrase();}

    @Override public String getStartButton()
    {return primaryDelegate.getStartButton();}

    @Override public String getMiniGamesNote()
    {return secondaryDelegate.getMiniGamesNote();}

    @Override public String getUserClause5()
    {return fallbackDelegate.getUserClause5();}

    @Override public String getPraiseRulesText()
    {return secondaryDelegate.getPraiseRulesText();}

    @Override public String getUserDataLoadError()
    {return primaryDelegate.getUserDataLoadError();}

    @Override public String getDoNotTakeTotal()
    {return secondaryDelegate.getDoNotTakeTotal();}

    @Override public String getContactEmail()
    {return primaryDelegate.getContactEmail();}

    @Override public String getBackgroundTitle()
    {return primaryDelegate.getBackgroundTitle();}

    @Override public String getMiniGamesZeroNote()
    {return secondaryDelegate.getMiniGamesZeroNote();}

    @Override public String getSendPasswordTitle()
    {return primaryDelegate.getSendPasswordTitle();}

    @Override public String getPasswordTooShort()
    {return primaryDelegate.getPasswordTooShort();}

    @Override public String getDealNote()
    {return secondaryDelegate.getDealNote();}

    @Override public String getPasteButton()
    {return primaryDelegate.getPasteButton();}

    @Override public String getEnterButton()
    {return primaryDelegate.getEnterButton();}

    @Override public String getResultExampleNote()
    {return secondaryDelegate.getResultExampleNote();}

    @Override public String getInvalidCredentials()
    {return primaryDelegate.getInvalidCredentials();}

    @Override public String getUserClause1()
    {return fallbackDelegate.getUserClause1();}

    @Override public String getSubjectHeading()
    {return fallbackDelegate.getSubjectHeading();}

    @Override public String getDoNotTakeBribes()
    {return primaryDelegate.getDoNotTakeBribes();}

    @Override public String getYesButton()
    {return primaryDelegate.getYesButton();}

    @Override public String getEast()
    {return primaryDelegate.getEast();}

    @Override public String getServerUnavailable() {
        return primaryDelegate.getServerUnavailable();
    }

    /**
     * The state argument is passed through unchanged; any formatting of it happens inside the
     * delegate.
     */
    @Override public String getTurnStatus(int state)
    {return primaryDelegate.getTurnStatus(state);}

    @Override public String getBribesSumNote()
    {return secondaryDelegate.getBribesSumNote();}

    @Override public String getMinMmrPrefix()
    {return primaryDelegate.getMinMmrPrefix();}

    @Override public String getYou()
    {return primaryDelegate.getYou();}

    @Override public String getTrumpOrderNote()
    {return secondaryDelegate.getTrumpOrderNote();}

    @Override public String getGeneralClause2()
    {return fallbackDelegate.getGeneralClause2();}

    @Override public String getGameCreationError()
    {return primaryDelegate.getGameCreationError();}

    @Override public String getEmailExists()
    {return primaryDelegate.getEmailExists();}

    @Override public String getAlternateNameNote()
    {return secondaryDelegate.getAlternateNameNote();}

    @Override public String getPointsSuffix()
    {return secondaryDelegate.getPointsSuffix();}

    @Override public String getHideLastRound()
    {return primaryDelegate.getHideLastRound();}

    @Override public String getNoRights()
    {return primaryDelegate.getNoRights();}

    @Override public String getChooseTrump()
    {return primaryDelegate.getChooseTrump();}

    @Override public String getChatHeading()
    {return fallbackDelegate.getChatHeading();}

    @Override public String getYourEmailLabel()
    {return primaryDelegate.getYourEmailLabel();}

    @Override public String getUntilHeartsNote()
    {return secondaryDelegate.getUntilHeartsNote();}

    @Override public String getGeneralTitle()
    {return secondaryDelegate.getGeneralTitle();}

    @Override public String getShowDialogs()
    {return primaryDelegate.getShowDialogs();}

    @Override public String getPositivePatchworkBonus()
    {return secondaryDelegate.getPositivePatchworkBonus();}

    @Override public String getAccountBlocked()
    {return primaryDelegate.getAccountBlocked();}

    @Override public String getCannotStartCircleNote()
    {return secondaryDelegate.getCannotStartCircleNote();}

    @Override public String getEnterName()
    {return primaryDelegate.getEnterName();}

    @Override public String getBackgroundButton()
    {return primaryDelegate.getBackgroundButton();}

    @Override public String getAuthorizationError()
    {return primaryDelegate.getAuthorizationError();}

    @Override public String getMustPlayKingOfHearts()
    {return primaryDelegate.getMustPlayKingOfHearts();}

    @Override public String getGamePrefix()
    {return primaryDelegate.getGamePrefix();}

    @Override public String getNoSuitNote()
    {return secondaryDelegate.getNoSuitNote();}

    @Override public String getGamePublic()
    {return primaryDelegate.getGamePublic();}

    @Override public String getEmailNotFound()
    {return primaryDelegate.getEmailNotFound();}

    @Override public String getUserClause2()
    {return fallbackDelegate.getUserClause2();}

    @Override public String getEnglishButton()
    {return primaryDelegate.getEnglishButton();}

    @Override public String getKingOriginNote()
    {return secondaryDelegate.getKingOriginNote();}

    @Override public String getRepeatPassword()
    {return primaryDelegate.getRepeatPassword();}

    @Override public String getAdminClause5()
    {return fallbackDelegate.getAdminClause5();}

    @Override public String getGameClosingSoon()
    {return primaryDelegate.getGameClosingSoon();}

    @Override public String getRulePositivePatchwork()
    {return secondaryDelegate.getRulePositivePatchwork();}

    @Override public String getNeedNotPlayTrump()
    {return primaryDelegate.getNeedNotPlayTrump();}

    @Override public String getHurryUp(int hint)
    {return primaryDelegate.getHurryUp(hint);}



    /**
     * Only a value different from the stored one has any effect. Repeating the current mode
     * creates no new objects and writes nothing to settings.
     */
    public void setMode(int mode) {
        if(settings.getLanguage() != mode) {

            // Written before the factories run, because they read the language back from settings.
            // Calling them first would rebuild the delegates in the old language.
            settings.setLanguage(mode);

            // fallbackDelegate is not rebuilt here, matching its final declaration.
            primaryDelegate = createPrimaryDelegate();
            secondaryDelegate = createSecondaryDelegate();

        }
    }

}
