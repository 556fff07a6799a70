package app.cards2;

/**
 * Состояние масти: выделена или нет.
 */

public class SuitState {
    
    private final Suit suit;
    private boolean selected;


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
        // Selection adds 5, so SPADES scores 6 and HEARTS 9. Any selected suit outranks every
        // unselected one, whose highest score is 4.
        return selected ? suit.getWeight() + 5 : suit.getWeight();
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

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Снимает выделение с масти.
     */

    public void clearSelection() {
        this.selected = false;
    }

    /**
     * Выделяет масть, если она совпадает с заданной.
     *
     * @param other масть для сравнения
     */

    public void setSelectedFor( Suit other ) {
        // This compares by identity. Passing null clears the selection.
        this.selected = this.suit == other;
    }

}
