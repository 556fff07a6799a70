package app.cards2;

/**
 * Состояние игры
 */
public interface GameState {

    // Номер текущего круга. начиная с 1
    int getTrickNumber();

    // Действующий козырь
    Suit getTrump();

    // Текущий карта
    Card getLeadCard();

    // Действующее правило
    Effect getEffect();

    // Раскладка на столе
    CardHand getDeck();

    // Карты игрока на руках
    CardHand getTrickCards();
}
