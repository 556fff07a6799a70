package app.cards2;

/**
 * Состояние масти: выделена или нет.
 */

public class SuitState {
    
    private final Suit suit;
    private boolean trump;


    public SuitState( Suit suit ) {
        this.suit = suit;
    }

    //---------- Методы ---------------------------

    /**
     * Возвращает весовой балл масти, учитывая выделение.
     *
     * @return балл
     */

    public int getScore() {
        // Trump adds 5, so SPADES scores 6 and HEARTS 9. The trump suit outranks every
        // other one, whose highest score is 4.
        return trump ? suit.getWeight() + 5 : suit.getWeight();
    }

    /**
     * Возвращает ссылку на масть.
     *
     * @return масть
     */

    public Suit getSuit() {
        return this.suit;
    }

    /**
     * Проверяет, выделена ли масть.
     *
     * @return {@code true} если выделена
     */

    public boolean isTrump() {
        return this.trump;
    }

    /**
     * Снимает выделение с масти.
     */

    public void clearTrump() {
        this.trump = false;
    }

    /**
     * Выделяет масть, если она совпадает с заданной.
     *
     * @param other масть для сравнения
     */

    public void setTrumpSuit( Suit other ) {
        // This compares by identity. Passing null clears the selection.
        this.trump = this.suit == other;
    }

}
