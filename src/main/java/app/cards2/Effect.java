/*
 * Lists the rule sets a round can be played under, each with a fixed value from 0 to 11 that gives
 * their order. fromValue maps a value back to its constant and returns null for anything outside 0
 * to 11. next uses fromValue to step to the following effect and returns null after the last one,
 * so a caller walking from firstEffect must stop at POSITIVE_PATCHWORK. The predicates group
 * constants, such as the four PRAISE_SUIT effects or the effects that concern hearts.
 */
package app.cards2;

/**
 * Набор правил/условий, которые усложняют игру.
 */
public enum  Effect {

    DO_NOT_TAKE_BRIBE(   0), // НЕ СОВЕТУЮ ВАМ, НИ БРАТЬ НИ ОДНОЙ ВЗЯТКИ
    DO_NOT_TAKE_HEARTS(  1), // Вы не должны брать Черва.
    DO_NOT_TAKE_JACKS(   2), // Ни одного валета!
    DO_NOT_TAKE_QUEENS(  3), // Никакой Дамы!
    DO_NOT_TAKE_TWO_LAST_BRIBE(4), // Не берите две последние взятки
    DO_NOT_TAKE_KING(    5), // Не берите Короля!
    NEGATIVE_PATCHWORK(  6),
    PRAISE_SUIT_1(       7),
    PRAISE_SUIT_2(       8),
    PRAISE_SUIT_3(       9),
    PRAISE_SUIT_4(       10),
    POSITIVE_PATCHWORK(  11);

    private final int value;

    Effect(int value) {
        this.value = value;
    }

    // Первый эффект игры
    public static Effect firstEffect() {
        // Value 0 resolves to DO_NOT_TAKE_BRIBE.
        return fromValue(0);
    }

    public static Effect fromValue(int value) {
        // Each case must match the value passed to that constant's constructor; a new constant
        // needs its own case here and a matching bound in next.
        switch (value) {
            case 0:
                return DO_NOT_TAKE_BRIBE;

            case 1:
                return DO_NOT_TAKE_HEARTS;

            case 2:
                return DO_NOT_TAKE_JACKS;

            case 3:
                return DO_NOT_TAKE_QUEENS;

            case 4:
                return DO_NOT_TAKE_TWO_LAST_BRIBE;

            case 5:
                return DO_NOT_TAKE_KING;

            case 6:
                return NEGATIVE_PATCHWORK;

            case 7:
                return PRAISE_SUIT_1;

            case 8:
                return PRAISE_SUIT_2;

            case 9:
                return PRAISE_SUIT_3;

            case 10:
                return PRAISE_SUIT_4;

            case 11:
                return POSITIVE_PATCHWORK;
        }

        // Negative values and values above 11 fall through to here.
        return null;
    }

    public boolean isKingOrPatchwork() {
        return this == DO_NOT_TAKE_KING
                || this == NEGATIVE_PATCHWORK
                || this == POSITIVE_PATCHWORK;
    }

    public int getValue() {
        return value;
    }

    public boolean isHeartsRelated() {
        // Besides DO_NOT_TAKE_HEARTS, this also counts the king rule and both patchwork rules.
        return this == DO_NOT_TAKE_HEARTS
                || this == DO_NOT_TAKE_KING
                || this == NEGATIVE_PATCHWORK
                || this == POSITIVE_PATCHWORK;
    }

    public boolean isPraise() {
        return this == PRAISE_SUIT_1
                || this == PRAISE_SUIT_2
                || this == PRAISE_SUIT_3
                || this == PRAISE_SUIT_4;
    }

    public boolean isBribe() {
        return this == DO_NOT_TAKE_BRIBE;
    }

    // Следующий эффект
    public Effect next() {
        int nextValue = getValue() + 1;
        // The bound 11 is POSITIVE_PATCHWORK's value. For example, PRAISE_SUIT_4 (10) gives 11 and
        // so POSITIVE_PATCHWORK, while POSITIVE_PATCHWORK gives 12 and so null.
        if (nextValue <= 11) {
            return fromValue(nextValue);
        }

        return null;
    }
}
