package beltabex.y.king.views.net;

import game.cards.Card;
import game.cards.Seat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Map;

/** Группа для отображения последних сделанных ходов - карт каждого из игроков
 *
 */
public class LastRoundLayout extends Group {
    /** соответствие карт и их представлений */
    private final Map<Card, SmallCardView> mViewMap;
    /** координата Х для карты-событии игрока ("USER") */
    private final float userX;
    /** координата Y для карты-событии игрока ("USER") */
    private final float userY;
    /** координата Х для карты-событии игрока ("LEFT") */
    private final float leftX;
    /** координата Y для карты-событии игрока ("LEFT") */
    private final float leftY;
    /** координата Х для карты-событии игрока ("FRONT") */
    private final float frontX;
    /** координата Y для карты-событии игрока ("FRONT") */
    private final float frontY;
    /** координата Х для карты-событии игрока ("RIGHT") */
    private final float rightX;
    /** координата Y для карты-событии игрока ("RIGHT") */
    private final float rightY;


    /**
     * The views in viewMap are reused, never created here. Positions are offsets from the
     * top-right corner. With a 1920x1080 screen: user (1780, 840), left (1710, 900), front (1780,
     * 960), right (1850, 900).
     */
    public LastRoundLayout(final float screenWidth, final float screenHeight, Map<Card, SmallCardView> viewMap) {
        mViewMap = viewMap;

        userX = screenWidth - 140;
        userY = screenHeight - 240;

        leftX = screenWidth - 210;
        leftY = screenHeight - 180;

        frontX = userX;
        frontY = screenHeight - 120;

        rightX = screenWidth - 70;
        rightY = leftY;
    }

    /** Добавить карту в слой с учетом позиции сидения и значения карты
     *
     * @param seat сидение
     * @param card значение карты
     */
    private void addSmallCardView(Seat seat, Card card) {
        // A card with no view in the map is skipped.
        if (!mViewMap.containsKey(card)) {
            return;
        }

        SmallCardView view = mViewMap.get(card);
        view.setVisible(true);

        // Any other seat keeps the view's current position.
        switch (seat) {
            case USER: {
                view.setPosition(userX, userY);
                break;
            }
            case LEFT: {
                view.setPosition(leftX, leftY);
                break;
            }
            case FRONT: {
                view.setPosition(frontX, frontY);
                break;
            }
            case RIGHT: {
                view.setPosition(rightX, rightY);
            }
        }

        // addActor takes the view away from its previous parent, so a card shows in only one group
        // at a time.
        addActor(view);

        // The card jumps to 0.7 alpha and then fades up to full opacity over 0.3 seconds.
        view.addAction(Actions.sequence(Actions.alpha(0.7f), Actions.fadeIn(0.3f)));
    }

    /** Событие получения новой карты-хода в последнем круге
     *
     * @param map мапа сидений-карт
     */
    public void onLastRoundEvent(Map<Seat, Card> map) {
        // A null map keeps the cards already shown. An empty map clears them.
        if (map == null) {
            return;
        }
        clear();
        if (map.size() > 0) {
            for (Map.Entry<Seat, Card> entry : map.entrySet()) {
                addSmallCardView(entry.getKey(), entry.getValue());
            }
        }
    }

    /** Скрыть группу с последним кругом
     *
     * @param hide true, чтобы скрыть группу
     */
    public void setLastRoundOff(boolean hide) {
        setVisible(!hide);
    }
}
