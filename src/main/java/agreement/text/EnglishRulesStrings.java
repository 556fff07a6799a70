/*
 * Supplies the English text of the rules screen, one fixed String literal per RulesStrings method,
 * with no state and no logic. Many literals are parts of one sentence split across methods:
 * getPlayerCountNote ends "a deck of 32" and getCardRangeNote finishes it. Their meaning therefore
 * depends on being shown in reading order, which is not the order the methods are declared in.
 * Numbered rules carry their own "  1." to "  12." label and two-space indent inside the string.
 */
package agreement.text;

public class EnglishRulesStrings implements RulesStrings {
    @Override
    public String getIntroPhases() {
        return "The game has 12 phases (mini-games).";
    }

    @Override
    public String getRuleHeartsText() {
        // Rule 2: the hearts suit has 8 cards (ACE down to 7), so at -2 each the round totals -16,
        // the same per-round total that getTotalNegativeNote gives.
        return "  2. Do not take Hearts (-2 points per card).";
    }

    @Override
    public String getRuleLastTwoBribes() {
        // Rule 5: two bribes at -8 each give -16, matching the other DO NOT TAKE rounds.
        return "  5. Do not take the last two bribes (-8 points per bribe).";
    }

    @Override
    public String getRuleQueens() {
        return "  4. Do not take the queens (-4 points per queen).";
    }

    @Override
    public String getRuleNegativePatchwork() {
        return "  7. Negative patchwork (all penalties).";
    }

    @Override
    public String getRecordingNote() {
        return "Each mini-game is recorded separately.";
    }

    @Override
    public String getAlsoCannotStart() {
        return "There are also can not start";
    }

    @Override
    public String getTotalNegativeNote() {
        // Six DO NOT TAKE rules (1 to 6) at -16 each give the -96 of getDoNotTakeTotal: bribes 8 x
        // -2, hearts 8 x -2, jacks 4 x -4, queens 4 x -4, last two bribes 2 x -8, and the king
        // -16.
        return "-16 negative points in all";
    }

    @Override
    public String getCardRangeNote() {
        return "cards (from ACE to 7 in each suit).";
    }

    @Override
    public String getPointsSumNote() {
        return "The sum of points of minus and plus";
    }

    @Override
    public String getAfterThreeCardsNote() {
        return "After the first three cards,";
    }

    @Override
    public String getWhileOnlyNote() {
        return "while they will only.";
    }

    @Override
    public String getPlayerCountNote() {
        return "Game for 4 players with a deck of 32";
    }

    @Override
    public String getPhaseTasksNote() {
        return "Each phase has tasks:";
    }

    @Override
    public String getHeartsSuitNote() {
        return "with a card of the hearts suit,";
    }

    @Override
    public String getPraiseBonusNote() {
        // Four praise rounds at +24 give +96; +24 also equals the 8 bribes of a round at +3 each
        // from getVauntedBribeNote.
        return "+24 points for Praises (+96 total).";
    }

    @Override
    public String getPointsLabel() {
        return "Points";
    }

    @Override
    public String getNegativePatchworkPenalty() {
        return "-96 points for negative patchwork;";
    }

    @Override
    public String getThrowOffHeartsNote() {
        return "You can throw off hearts if there";
    }

    @Override
    public String getWinnerNote() {
        return "The winner scored the most positive";
    }

    @Override
    public String getVauntedBribeNote() {
        return "For each vaunted bribe write +3 points.";
    }

    @Override
    public String getPointsRecordedNote() {
        return "points are recorded as a plus.";
    }

    @Override
    public String getKingNameNote() {
        return "where it is called King.";
    }

    @Override
    public String getRuleBribesText() {
        return "  1. Do not take bribes (-2 points per bribe).";
    }

    @Override
    public String getPhasesAndPenaltiesTitle() {
        return "Phases and penalties";
    }

    @Override
    public String getRuleKingOfHearts() {
        return "  6. Do not take king of hearts (-16 points).";
    }

    @Override
    public String getRuleJacks() {
        return "  3. Do not take the Jacks (-4 points per jack).";
    }

    @Override
    public String getHeartsSuitPhrase() {
        return "with a suit of hearts,";
    }

    @Override
    public String getMiniGamesNote() {
        return "Mini-games are minus and plus.";
    }

    @Override
    public String getPraiseRulesText() {
        return "  8-11. Praise. Four plus rounds with trump.";
    }

    @Override
    public String getDoNotTakeTotal() {
        return "DO NOT TAKE (total -96);";
    }

    @Override
    public String getMiniGamesZeroNote() {
        // Worked total for this rule: -96 (do not take) - 96 (negative patchwork) + 96 (praises) +
        // 96 (positive patchwork) = 0.
        return "mini-games should be equal to zero.";
    }

    @Override
    public String getDealNote() {
        return "8 cards are dealt to each.";
    }

    @Override
    public String getResultExampleNote() {
        return "The result should look like this:";
    }

    @Override
    public String getBribesSumNote() {
        return "The sum of all bribes must be 0.";
    }

    @Override
    public String getTrumpOrderNote() {
        return "the left player orders a trump suit.";
    }

    @Override
    public String getAlternateNameNote() {
        return "Another name - Ladies preference";
    }

    @Override
    public String getPointsSuffix() {
        // Finishes the sentence begun by getWinnerNote.
        return "points.";
    }

    @Override
    public String getUntilHeartsNote() {
        return "until only the hearts remain.";
    }

    @Override
    public String getGeneralTitle() {
        return "General";
    }

    @Override
    public String getPositivePatchworkBonus() {
        return "+96 points for positive patchwork;";
    }

    @Override
    public String getCannotStartCircleNote() {
        return "You can not start a circle";
    }

    @Override
    public String getNoSuitNote() {
        return "is no current suit on your hands.";
    }

    @Override
    public String getKingOriginNote() {
        return "King - a game that came to us from England";
    }

    @Override
    public String getRulePositivePatchwork() {
        // Ends mid-sentence; the text of rule 12 continues in getPointsRecordedNote ("points are
        // recorded as a plus").
        return "  12. Positive patchwork. Instead of penalties";
    }
}
