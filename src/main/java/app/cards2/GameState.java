package app.cards2;

/**
 * Состояние игры
 */
public interface GameState {

    // Номер текущего круга. начиная с 1
    int getRoundNumber();

    // Действующий козырь
    Suit getTrump();

    // Текущий карта
    Card getCurrentCard();

    // Действующее правило
    Effect getEffect();

    // Раскладка на столе
    CardHand getTable();

    // Карты игрока на руках
    CardHand getHand();
}
