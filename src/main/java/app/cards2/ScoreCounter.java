/*
 * Tallies the penalties from the tricks one player takes under the current effect. Some effects
 * add to a plain counter and others gather the penalised cards into the collected hand. reset must
 * run before applyEffect, because effect starts as null and switching on a null enum throws
 * NullPointerException. Each applyEffect call handles one trick together with its trick number.
 * reset clears both tallies in place and sets the effect for the next round.
 */
package app.cards2;

public class ScoreCounter {

    private int count;
    private final CardHand collected = new CardHand();
    private Effect effect;

    /**
     * Применить эффект
     */
    public void applyEffect(CardHand trick, int trickNumber) {
        switch (effect) {
            case DO_NOT_TAKE_BRIBE:
            case PRAISE_SUIT_1:
            case PRAISE_SUIT_2:
            case PRAISE_SUIT_3:
            case PRAISE_SUIT_4: {
                /*
                     За каждую взятку вы получаете 1 штраф.
                */
                count++;
                break;
            }
            case DO_NOT_TAKE_HEARTS: {
                // Card-based effects leave count unchanged and only grow collected.
                collected.addAll(trick.getHearts());
                break;
            }
            case DO_NOT_TAKE_JACKS: {
                collected.addAll(trick.getJacks());
                break;
            }
            case DO_NOT_TAKE_QUEENS: {
                collected.addAll(trick.getQueens());
                break;
            }
            case DO_NOT_TAKE_KING: {
                // Only kings that are also hearts are collected.
                collected.addAll(trick.getHearts().getKings());
                break;
            }
            case DO_NOT_TAKE_TWO_LAST_BRIBE: {
                /*
                    За каждую из последних двух взяток вы получаете замечание.
                */
                if (trickNumber > 6) {
                    // Only tricks numbered 7 or higher count, which are the last two when a round
                    // has eight tricks.
                    count++;
                }
                break;
            }
            case NEGATIVE_PATCHWORK:
            case POSITIVE_PATCHWORK: {
                /*
                    Считается всё: взятки, последние две взятки и карты.
                */
                count++;
                // A patchwork trick always adds one, and one more from trick 7 on, so trick 7
                // raises count by 2 and trick 3 by 1.
                if (trickNumber > 6) {
                    count++;
                }

                // Collects the king, queen and jack groups used by the single-card effects, plus
                // getNonFaceHearts.
                collected.addAll(trick.getHearts().getKings());
                collected.addAll(trick.getQueens());
                collected.addAll(trick.getJacks());
                collected.addAll(trick.getNonFaceHearts());
                break;
            }
        }
    }

    public int getCount() {
        return count;
    }

    public CardHand getCollected() {
        return collected;
    }

    /*
        ***** СЕРВИС *****
    */

    public void reset(Effect effect) {
        this.count = 0;
        // collected is final, so it is cleared rather than replaced, and any reference a caller
        // got from getCollected sees it emptied.
        this.collected.clear();
        this.effect = effect;
    }
}
