/*
 * Supplies the Russian text of the rules screen as fixed String literals, one per RulesStrings
 * method, with the same scoring numbers as the English set. Sentences are split across methods at
 * different words than in English; for example, getKingOriginNote ends in a comma that
 * getKingNameNote continues. Some fragments carry a leading or trailing space, so trimming them or
 * re-joining them with an extra separator changes the spacing.
 */
package agreement.text;

public class RussianRulesStrings implements RulesStrings {
    @Override
    public String getIntroPhases() {
        return "Всего в Кинге 12 сдач (мини-игр).";
    }

    @Override
    public String getRuleHeartsText() {
        // Rule 2 counts -2 per heart card; the suit runs from Т (ace) down to 7, 8 cards, so the
        // round totals -16, as getTotalNegativeNote says.
        return "  2. Не брать червы (-2 очка за карту).";
    }

    @Override
    public String getRuleLastTwoBribes() {
        return "  5. Не брать две последние взятки (-8 очков за взятку).";
    }

    @Override
    public String getRuleQueens() {
        return "  4. Не брать девочек (-4 очка за даму).";
    }

    @Override
    public String getRuleNegativePatchwork() {
        return "  7. Отрицательный ералаш (все штрафы).";
    }

    @Override
    public String getRecordingNote() {
        return "Каждая сдача записывается отдельно.";
    }

    @Override
    public String getAlsoCannotStart() {
        // Continues through getHeartsSuitPhrase and then getWhileOnlyNote.
        return "Тут так же действует правило";
    }

    @Override
    public String getTotalNegativeNote() {
        return "по -16 отрицательных очков во всех";
    }

    @Override
    public String getCardRangeNote() {
        return "карт (от Т до 7 в каждой масти).";
    }

    @Override
    public String getPointsSumNote() {
        return "Сумма очков минусовых и плюсовых";
    }

    @Override
    public String getAfterThreeCardsNote() {
        return "После сдачи первых трех карт,";
    }

    @Override
    public String getWhileOnlyNote() {
        return "пока кроме неё ничего не останется.";
    }

    @Override
    public String getPlayerCountNote() {
        return "Игра для 4 игроков колодой из 32";
    }

    @Override
    public String getPhaseTasksNote() {
        return "Каждая сдача имеет свои задачи:";
    }

    @Override
    public String getHeartsSuitNote() {
        // Continues the text of getCannotStartCircleNote and ends with a trailing space before the
        // sentence carries on in getUntilHeartsNote.
        return "масти до тех пор, пока кроме червей ";
    }

    @Override
    public String getPraiseBonusNote() {
        // Four praise rounds at +24 make +96; each round's 8 bribes at +3 (getVauntedBribeNote)
        // give the +24.
        return "+24 очка за ХВАЛЕНКИ (+96 в сумме).";
    }

    @Override
    public String getPointsLabel() {
        return "Очки";
    }

    @Override
    public String getNegativePatchworkPenalty() {
        return "-96 очков за отрицательный ералаш;";
    }

    @Override
    public String getThrowOffHeartsNote() {
        return "Скидывать черви можно, если нет";
    }

    @Override
    public String getWinnerNote() {
        return "Выигрывает тот игрок, который набрал";
    }

    @Override
    public String getVauntedBribeNote() {
        return "За каждую хваленую взятку дается +3 очка.";
    }

    @Override
    public String getPointsRecordedNote() {
        return "очки записываются в плюс.";
    }

    @Override
    public String getKingNameNote() {
        return "где она так и называется (King).";
    }

    @Override
    public String getRuleBribesText() {
        return "  1. Не брать взяток (-2 очка за взятку).";
    }

    @Override
    public String getPhasesAndPenaltiesTitle() {
        return "Сдачи и штрафы";
    }

    @Override
    public String getRuleKingOfHearts() {
        return "  6. Не брать кинга (-16 очков за короля червей).";
    }

    @Override
    public String getRuleJacks() {
        return "  3. Не брать мальчиков (-4 очка за валета).";
    }

    @Override
    public String getHeartsSuitPhrase() {
        return "не ходить с червовой масти,";
    }

    @Override
    public String getMiniGamesNote() {
        return "Мини-игры бывают минусовые и плюсовые.";
    }

    @Override
    public String getPraiseRulesText() {
        return "  8-11. Хваленки. Четыре плюсовых сдач с козырем.";
    }

    @Override
    public String getDoNotTakeTotal() {
        // Completes getTotalNegativeNote: six rounds at -16 (bribes 8 x -2, hearts 8 x -2, jacks 4
        // x -4, queens 4 x -4, last two bribes 2 x -8, king of hearts -16) total -96.
        return "сдачах НЕ БРАТЬ (всего -96);";
    }

    @Override
    public String getMiniGamesZeroNote() {
        // Check of this rule: -96 - 96 + 96 + 96 = 0 across the do-not-take rounds, both
        // patchworks and the praises.
        return "мини-игр должна равняться нулю.";
    }

    @Override
    public String getDealNote() {
        return "Сдается по 8 карт каждому.";
    }

    @Override
    public String getResultExampleNote() {
        return "Расклад же должен получиться таким:";
    }

    @Override
    public String getBribesSumNote() {
        return "Сумма всех взяток должна равняться 0.";
    }

    @Override
    public String getTrumpOrderNote() {
        return "игрок слева заказывает козырь (хвалит масть).";
    }

    @Override
    public String getAlternateNameNote() {
        return "Другое название - Дамский преферанс.";
    }

    @Override
    public String getPointsSuffix() {
        // Unlike the English getPointsSuffix, this carries the object of getWinnerNote's sentence,
        // not only the word for points.
        return "больше всех положительных очков.";
    }

    @Override
    public String getUntilHeartsNote() {
        return "ничего не останется.";
    }

    @Override
    public String getGeneralTitle() {
        return "Общее";
    }

    @Override
    public String getPositivePatchworkBonus() {
        return "+96 очков за положительный ералаш;";
    }

    @Override
    public String getCannotStartCircleNote() {
        return "Нельзя начинать круг картой червовой";
    }

    @Override
    public String getNoSuitNote() {
        // Leading space: this text follows getThrowOffHeartsNote, whose literal ends without one,
        // so joining the two directly keeps the words apart.
        return " текущей масти на руках.";
    }

    @Override
    public String getKingOriginNote() {
        return "Кинг - игра, пришедшая к нам из Англии,";
    }

    @Override
    public String getRulePositivePatchwork() {
        return "  12. Положительный ералаш. Вместо штрафов";
    }
}
