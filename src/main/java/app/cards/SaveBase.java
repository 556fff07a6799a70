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
    @Override public String getText1()
    {return primaryDelegate.getText1();}

    /**
     * Label getters bypass the language choice entirely, as described on fallbackDelegate.
     */
    @Override public String getLabel1()
    {return fallbackDelegate.getLabel1();}

    @Override public String getText2()
    {return primaryDelegate.getText2();}

    @Override public String getLabel2()
    {return fallbackDelegate.getLabel2();}

    @Override public String getText3()
    {return primaryDelegate.getText3();}

    @Override public String getText4()
    {return primaryDelegate.getText4();}

    /**
     * Rule and note getters such as this one come from the RulesStrings delegate and switch
     * language together with the "getText" getters.
     */
    @Override public String getIntroPhases()
    {return secondaryDelegate.getIntroPhases();}

    @Override public String getText5() {
        return primaryDelegate.getText5();
    }

    @Override 
    public String getText6() {
        return primaryDelegate.getText6();
    }
    
    @Override
    public String getText7() {
        return primaryDelegate.getText7();
    }

    @Override public String getText8()
    {return primaryDelegate.getText8();}





    @Override public String getLabel3()
    {return fallbackDelegate.getLabel3();}

    @Override
    public String getText9() {
        return primaryDelegate.getText9();
    }

    @Override
    public String getText10()
    {return primaryDelegate.getText10();}

    @Override public String getLabel4()
    {return fallbackDelegate.getLabel4();}

    @Override public String getText11()
    {return primaryDelegate.getText11();}

    @Override public String getText12()
    {return primaryDelegate.getText12();}

    @Override public String getText13()
    {return primaryDelegate.getText13();}

    @Override public String getText14()
    {return primaryDelegate.getText14();}

    @Override public String getText15()
    {return primaryDelegate.getText15();}

    @Override public String getText16() {
        return primaryDelegate.getText16();
    }



    @Override public String getLabel5()
    {return fallbackDelegate.getLabel5();}

    @Override public String getLabel6()
    {return fallbackDelegate.getLabel6();}

    @Override public String getText17()
    {return primaryDelegate.getText17();}

    @Override
    public String getText18() {
        return primaryDelegate.getText18();
    }

    @Override public String getText19() {
        return primaryDelegate.getText19();
    }






    @Override public String getText20()
    {return primaryDelegate.getText20();}

    @Override public String getLabel7()
    {return fallbackDelegate.getLabel7();}

    @Override public String getLabel8()
    {return fallbackDelegate.getLabel8();}

    @Override public String getText21()
    {return primaryDelegate.getText21();}

    @Override public String getLabel9()
    {return fallbackDelegate.getLabel9();}

    @Override public String getRuleHeartsText()
    {return secondaryDelegate.getRuleHeartsText();}

    @Override public String getText22()
    {return primaryDelegate.getText22();}

    @Override public String getText23()
    {return primaryDelegate.getText23();}

    @Override public String getText24()
    {return primaryDelegate.getText24();}

    @Override public String getLabel10()
    {return fallbackDelegate.getLabel10();}

    @Override public String getText25()
    {return primaryDelegate.getText25();}

    @Override public String getRuleLastTwoBribes()
    {return secondaryDelegate.getRuleLastTwoBribes();}

    @Override public String getText26()
    {return primaryDelegate.getText26();}

    @Override public String getLabel11()
    {return fallbackDelegate.getLabel11();}

    @Override public String getText27()
    {return primaryDelegate.getText27();}

    @Override public String getText28()
    {return primaryDelegate.getText28();}

    @Override public String getText29()
    {return primaryDelegate.getText29();}

    @Override public String getText30()
    {return primaryDelegate.getText30();}

    @Override public String getText31() {
        return primaryDelegate.getText31();
    }

    @Override public String getText32()
    {return primaryDelegate.getText32();}

    @Override public String getRuleQueens()
    {return secondaryDelegate.getRuleQueens();}

    @Override public String getLabel12()
    {return fallbackDelegate.getLabel12();}

    @Override public String getText33()
    {return primaryDelegate.getText33();}

    @Override public String getText34()
    {return primaryDelegate.getText34();}

    @Override public String getText35()
    {return primaryDelegate.getText35();}

    @Override public String getText36()
    {return primaryDelegate.getText36();}

    @Override public String getRuleNegativePatchwork()
    {return secondaryDelegate.getRuleNegativePatchwork();}

    @Override public String getText37()
    {return primaryDelegate.getText37();}

    @Override public String getText38()
    {return primaryDelegate.getText38();}

    @Override public String getRecordingNote()
    {return secondaryDelegate.getRecordingNote();}

    @Override public String getText39()
    {return primaryDelegate.getText39();}

    @Override public String getAlsoCannotStart()
    {return secondaryDelegate.getAlsoCannotStart();}

    @Override public String getTotalNegativeNote()
    {return secondaryDelegate.getTotalNegativeNote();}

    @Override public String getCardRangeNote()
    {return secondaryDelegate.getCardRangeNote();}

    @Override public String getText40()
    {return primaryDelegate.getText40();}

    @Override public String getPointsSumNote()
    {return secondaryDelegate.getPointsSumNote();}

    @Override public String getText41()
    {return primaryDelegate.getText41();}

    @Override public String getAfterThreeCardsNote()
    {return secondaryDelegate.getAfterThreeCardsNote();}

    @Override public String getWhileOnlyNote()
    {return secondaryDelegate.getWhileOnlyNote();}

    @Override public String getText42()
    {return primaryDelegate.getText42();}

    @Override public String getLabel13()
    {return fallbackDelegate.getLabel13();}

    @Override public String getText43()
    {return primaryDelegate.getText43();}

    @Override public String getText44()
    {return primaryDelegate.getText44();}

    @Override public String getText45()
    {return primaryDelegate.getText45();}

    @Override public String getLabel14()
    {return fallbackDelegate.getLabel14();}

    @Override public String getPlayerCountNote()
    {return secondaryDelegate.getPlayerCountNote();}

    @Override public String getPhaseTasksNote()
    {return secondaryDelegate.getPhaseTasksNote();}

    @Override public String getText46()
    {return primaryDelegate.getText46();}

    @Override public String getText47()
    {return primaryDelegate.getText47();}

    @Override public String getHeartsSuitNote()
    {return secondaryDelegate.getHeartsSuitNote();}

    @Override public String getPraiseBonusNote()
    {return secondaryDelegate.getPraiseBonusNote();}

    @Override public String getLabel15()
    {return fallbackDelegate.getLabel15();}

    @Override public String getText48()
    {return primaryDelegate.getText48();}

    @Override public String getText49()
    {return primaryDelegate.getText49();}

    @Override public String getText50()
    {return primaryDelegate.getText50();}

    @Override public String getText51()
    {return primaryDelegate.getText51();}

    @Override public String getPointsLabel()
    {return secondaryDelegate.getPointsLabel();}

    @Override public String getLabel16()
    {return fallbackDelegate.getLabel16();}

    @Override public String getText52()
    {return primaryDelegate.getText52();}

    @Override public String getText53()
    {return primaryDelegate.getText53();}

    @Override public String getText54()
    {return primaryDelegate.getText54();}

    @Override public String getText55()
    {return primaryDelegate.getText55();}

    @Override public String getText56()
    {return primaryDelegate.getText56();}

    @Override public String getNegativePatchworkPenalty()
    {return secondaryDelegate.getNegativePatchworkPenalty();}

    @Override public String getThrowWormsNote()
    {return secondaryDelegate.getThrowWormsNote();}

    @Override public String getWinnerNote()
    {return secondaryDelegate.getWinnerNote();}

    @Override public String getText57()
    {return primaryDelegate.getText57();}

    @Override public String getText58()
    {return primaryDelegate.getText58();}

    @Override public String getVauntedBribeNote()
    {return secondaryDelegate.getVauntedBribeNote();}

    @Override public String getText59()
    {return primaryDelegate.getText59();}

    @Override public String getText60()
    {return primaryDelegate.getText60();}

    @Override public String getText61()
    {return primaryDelegate.getText61();}

    @Override public String getText62()
    {return primaryDelegate.getText62();}

    @Override public String getText63()
    {return primaryDelegate.getText63();}

    @Override public String getPointsRecordedNote()
    {return secondaryDelegate.getPointsRecordedNote();}

    @Override public String getKingNameNote()
    {return secondaryDelegate.getKingNameNote();}

    @Override public String getRuleBribesText()
    {return secondaryDelegate.getRuleBribesText();}

    @Override public String getText64()
    {return primaryDelegate.getText64();}

    @Override public String getText65()
    {return primaryDelegate.getText65();}

    @Override public String getText66()
    {return primaryDelegate.getText66();}

    @Override public String getText67()
    {return primaryDelegate.getText67();}

    @Override public String getText68()
    {return primaryDelegate.getText68();}

    @Override public String getText69()
    {return primaryDelegate.getText69();}

    @Override public String getLabel17()
    {return fallbackDelegate.getLabel17();}

    @Override public String getLabel18()
    {return fallbackDelegate.getLabel18();}

    @Override public String getText70()
    {return primaryDelegate.getText70();}

    @Override public String getText71()
    {return primaryDelegate.getText71();}

    @Override public String getLabel19()
    {return fallbackDelegate.getLabel19();}

    @Override public String getText72()
    {return primaryDelegate.getText72();}

    @Override public String getText73()
    {return primaryDelegate.getText73();}

    @Override public String getText74()
    {return primaryDelegate.getText74();}

    @Override public String getText75()
    {return primaryDelegate.getText75();}

    @Override public String getText76()
    {return primaryDelegate.getText76();}

    @Override public String getText77() {
        return primaryDelegate.getText77();
    }

    @Override public String getText78()
    {return primaryDelegate.getText78();}

    @Override public String getText79()
    {return primaryDelegate.getText79();}

    @Override public String getText80()
    {return primaryDelegate.getText80();}

    @Override public String getLabel20()
    {return fallbackDelegate.getLabel20();}

    @Override public String getText81()
    {return primaryDelegate.getText81();}

    @Override public String getLabel21()
    {return fallbackDelegate.getLabel21();}

    @Override public String getLabel22()
    {return fallbackDelegate.getLabel22();}

    @Override public String getLabel23()
    {return fallbackDelegate.getLabel23();}

    @Override public String getText82()
    {return primaryDelegate.getText82();}

    @Override public String getText83()
    {return primaryDelegate.getText83();}

    /**
     * getError is part of AppStrings and follows the language choice like the "getText" getters.
     */
    @Override public String getError()
    {return primaryDelegate.getError();}

    @Override public String getLabel24()
    {return fallbackDelegate.getLabel24();}

    @Override public String getText84()
    {return primaryDelegate.getText84();}

    @Override public String getPhasesAndPenaltiesTitle()
    {return secondaryDelegate.getPhasesAndPenaltiesTitle();}

    @Override public String getLabel25()
    {return fallbackDelegate.getLabel25();}

    @Override public String getText85()
    {return primaryDelegate.getText85();}

    @Override public String getRuleKingOfHearts()
    {return secondaryDelegate.getRuleKingOfHearts();}

    @Override public String getText86()
    {return primaryDelegate.getText86();}

    @Override public String getLabel26()
    {return fallbackDelegate.getLabel26();}

    @Override public String getText87()
    {return primaryDelegate.getText87();}

    @Override public String getText88()
    {return primaryDelegate.getText88();}

    @Override public String getText89()
    {return primaryDelegate.getText89();}

    @Override public String getText90()
    {return primaryDelegate.getText90();}

    @Override public String getText91()
    {return primaryDelegate.getText91();}

    @Override public String getText92()
    {return primaryDelegate.getText92();}

    @Override public String getText93()
    {return primaryDelegate.getText93();}

    @Override public String getRuleJacks()
    {return secondaryDelegate.getRuleJacks();}

    @Override public String getHeartsSuitPhrase()
    {return secondaryDelegate.getHeartsSuitPhrase();}

    @Override public String getText94()
    {return primaryDelegate.getText94();}

    @Override public String getMiniGamesNote()
    {return secondaryDelegate.getMiniGamesNote();}

    @Override public String getLabel27()
    {return fallbackDelegate.getLabel27();}

    @Override public String getPraiseRulesText()
    {return secondaryDelegate.getPraiseRulesText();}

    @Override public String getText95()
    {return primaryDelegate.getText95();}

    @Override public String getDoNotTakeTotal()
    {return secondaryDelegate.getDoNotTakeTotal();}

    @Override public String getText96()
    {return primaryDelegate.getText96();}

    @Override public String getText97()
    {return primaryDelegate.getText97();}

    @Override public String getMiniGamesZeroNote()
    {return secondaryDelegate.getMiniGamesZeroNote();}

    @Override public String getText98()
    {return primaryDelegate.getText98();}

    @Override public String getText99()
    {return primaryDelegate.getText99();}

    @Override public String getDealNote()
    {return secondaryDelegate.getDealNote();}

    @Override public String getText100()
    {return primaryDelegate.getText100();}

    @Override public String getText101()
    {return primaryDelegate.getText101();}

    @Override public String getResultExampleNote()
    {return secondaryDelegate.getResultExampleNote();}

    @Override public String getText102()
    {return primaryDelegate.getText102();}

    @Override public String getLabel28()
    {return fallbackDelegate.getLabel28();}

    @Override public String getLabel29()
    {return fallbackDelegate.getLabel29();}

    @Override public String getText103()
    {return primaryDelegate.getText103();}

    @Override public String getText104()
    {return primaryDelegate.getText104();}

    @Override public String getText105()
    {return primaryDelegate.getText105();}

    @Override public String getText106() {
        return primaryDelegate.getText106();
    }

    /**
     * The count argument is passed through unchanged; any formatting of it happens inside the
     * delegate.
     */
    @Override public String getText107(int count)
    {return primaryDelegate.getText107(count);}

    @Override public String getBribesSumNote()
    {return secondaryDelegate.getBribesSumNote();}

    @Override public String getText108()
    {return primaryDelegate.getText108();}

    @Override public String getText109()
    {return primaryDelegate.getText109();}

    @Override public String getTrumpOrderNote()
    {return secondaryDelegate.getTrumpOrderNote();}

    @Override public String getLabel30()
    {return fallbackDelegate.getLabel30();}

    @Override public String getText110()
    {return primaryDelegate.getText110();}

    @Override public String getText111()
    {return primaryDelegate.getText111();}

    @Override public String getAlternateNameNote()
    {return secondaryDelegate.getAlternateNameNote();}

    @Override public String getPointsSuffix()
    {return secondaryDelegate.getPointsSuffix();}

    @Override public String getText112()
    {return primaryDelegate.getText112();}

    @Override public String getText113()
    {return primaryDelegate.getText113();}

    @Override public String getText114()
    {return primaryDelegate.getText114();}

    @Override public String getLabel31()
    {return fallbackDelegate.getLabel31();}

    @Override public String getText115()
    {return primaryDelegate.getText115();}

    @Override public String getUntilHeartsNote()
    {return secondaryDelegate.getUntilHeartsNote();}

    @Override public String getGeneralTitle()
    {return secondaryDelegate.getGeneralTitle();}

    @Override public String getText116()
    {return primaryDelegate.getText116();}

    @Override public String getPositivePatchworkBonus()
    {return secondaryDelegate.getPositivePatchworkBonus();}

    @Override public String getText117()
    {return primaryDelegate.getText117();}

    @Override public String getCannotStartCircleNote()
    {return secondaryDelegate.getCannotStartCircleNote();}

    @Override public String getText118()
    {return primaryDelegate.getText118();}

    @Override public String getText119()
    {return primaryDelegate.getText119();}

    @Override public String getText120()
    {return primaryDelegate.getText120();}

    @Override public String getText121()
    {return primaryDelegate.getText121();}

    @Override public String getText122()
    {return primaryDelegate.getText122();}

    @Override public String getNoSuitNote()
    {return secondaryDelegate.getNoSuitNote();}

    @Override public String getText123()
    {return primaryDelegate.getText123();}

    @Override public String getText124()
    {return primaryDelegate.getText124();}

    @Override public String getLabel32()
    {return fallbackDelegate.getLabel32();}

    @Override public String getText125()
    {return primaryDelegate.getText125();}

    @Override public String getKingOriginNote()
    {return secondaryDelegate.getKingOriginNote();}

    @Override public String getText126()
    {return primaryDelegate.getText126();}

    @Override public String getLabel33()
    {return fallbackDelegate.getLabel33();}

    @Override public String getText127()
    {return primaryDelegate.getText127();}

    @Override public String getRulePositivePatchwork()
    {return secondaryDelegate.getRulePositivePatchwork();}

    @Override public String getText128()
    {return primaryDelegate.getText128();}

    @Override public String getText129(int hint)
    {return primaryDelegate.getText129(hint);}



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
