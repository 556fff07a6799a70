/*
 * Declares every text of the rules screen as a no-argument getter, implemented by
 * EnglishRulesStrings and RussianRulesStrings with literal strings. Method order follows neither
 * the rule numbers nor the reading order. Where a sentence breaks between two getters can also
 * differ by language, so callers should rely on the getter name rather than on position or a
 * shared split.
 */
package agreement.text;

public interface RulesStrings {
    String getIntroPhases();

    String getRuleHeartsText();

    String getRuleLastTwoBribes();

    String getRuleQueens();

    String getRuleNegativePatchwork();

    String getRecordingNote();

    String getAlsoCannotStart();

    String getTotalNegativeNote();

    String getCardRangeNote();

    String getPointsSumNote();

    String getAfterThreeCardsNote();

    String getWhileOnlyNote();

    String getPlayerCountNote();

    String getPhaseTasksNote();

    String getHeartsSuitNote();

    String getPraiseBonusNote();

    String getPointsLabel();

    String getNegativePatchworkPenalty();

    String getThrowOffHeartsNote();

    String getWinnerNote();

    String getVauntedBribeNote();

    String getPointsRecordedNote();

    String getKingNameNote();

    String getRuleBribesText();

    String getPhasesAndPenaltiesTitle();

    String getRuleKingOfHearts();

    String getRuleJacks();

    String getHeartsSuitPhrase();

    String getMiniGamesNote();

    String getPraiseRulesText();

    String getDoNotTakeTotal();

    String getMiniGamesZeroNote();

    String getDealNote();

    String getResultExampleNote();

    String getBribesSumNote();

    String getTrumpOrderNote();

    String getAlternateNameNote();

    /**
     * In both implementations this completes the sentence started by getWinnerNote, though each
     * splits the words at a different point.
     */
    String getPointsSuffix();

    String getUntilHeartsNote();

    String getGeneralTitle();

    String getPositivePatchworkBonus();

    String getCannotStartCircleNote();

    String getNoSuitNote();

    String getKingOriginNote();

    String getRulePositivePatchwork();
}
