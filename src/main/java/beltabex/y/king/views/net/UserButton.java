/*
 * A scene2d Button that shows one player's seat: an optional bot icon on top, the player's name,
 * and a bottom row with a place or IP badge, the rounded rating and a ready-state icon. The
 * constructor builds these three table rows once. setUserId switches between the bot layout and
 * the human layout by resizing the first two cells, while set, setPlace, setIP and the setState
 * methods change only contents and visibility. Clicks report the stored user id to a
 * UserButtonListener, except for the bot id. Dragging works by calling savePosition first, then
 * move with pointer positions after a touch, then animationReturn to slide back.
 */
package beltabex.y.king.views.net;

import app.input.TextUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.math.Interpolation;

public class UserButton extends Button {

    public static final float  WIDTH       = 400f;
    public static final float  HEIGHT      = 200f;
    /**
     * Width limit that set() shortens the name toward; it is narrower than the 400-wide name cell.
     */
    public static final float  NAME_WIDTH  = 300f;
    public static final float  NAME_HEIGHT = 120f;
    /**
     * Side of the bot icon. While the icon is hidden, its cell keeps this width but has zero
     * height, so the first row takes no vertical space.
     */
    public static final int    BOT_SIZE    = 100;
    public static final int    STATE_SIZE  = 64;
    public static final int    PLACE_SIZE  = 64;
    /**
     * Уникальный идентификатор компьютерного игрока.
     */
    public static final int    BOT_USER_ID = -1;
    private final Label        labelName;
    private final Label        labelRate;
    private final Label        labelPlace;
    private final Table        tableBot;
    private final Table        tablePlace;
    private final Table        tableState;
    /**
     * Position recorded by savePosition and used as the target of animationReturn; both stay 0
     * until savePosition is first called.
     */
    private       float        mSavedX;
    private       float        mSavedY;
    private UserButtonStyle         style;
    /**
     * Defaults to 0, so a click before setUserId reports id 0.
     */
    private int                     mUserId = 0;
    /**
     * Local point of the current touch, set on touch down and zeroed on touch up; move subtracts
     * it so the grabbed point stays under the pointer.
     */
    private float                   mTouchedX;
    private float                   mTouchedY;
    private UserButtonListener      mListener;
    /**
     * Only decides whether the state icon is shown.
     */
    private States                  mState  = States.NONE;

    public UserButton(final String name, Skin skin) {
        this(name, skin.get(UserButtonStyle.class));
        setSkin(skin);
    }

    public UserButton(final String name, Skin skin, final String styleName) {
        this(name, skin.get(styleName, UserButtonStyle.class));
        setSkin(skin);
    }

    public UserButton(final String name, final UserButtonStyle style) {
        // The same style goes to Button for its own drawing and to the field read by the layout
        // below and by getStyle.
        setStyle(style);
        this.style = style;
        tableBot = new Table();
        tableBot.setBackground(style.userBot);
        tableBot.setSize(BOT_SIZE, BOT_SIZE);
        tableBot.setVisible(false);
        tableBot.setTouchable(Touchable.disabled);
        // Row one holds the bot icon across the three columns of the bottom row. Its cell height
        // starts at 0, so the row is empty until setUserId marks a bot.
        add(tableBot).size(BOT_SIZE, 0).padTop(0).align(Align.center).colspan(3).expandX();
        row();
        labelName = new Label(name, new Label.LabelStyle(style.nameFont, style.nameColor));
        labelName.setAlignment(Align.center);
        labelName.setTouchable(Touchable.disabled);
        // Row two holds the name, 400 by 120 with 16 above, also across all three columns.
        add(labelName).size(WIDTH, NAME_HEIGHT).align(Align.center).padTop(16).colspan(3).expandX();
        row();
        tablePlace = new Table();
        tablePlace.setVisible(false);
        labelPlace = new Label("", new Label.LabelStyle(style.placeFont, style.placeColor));
        labelPlace.setAlignment(Align.center);
        tablePlace.add(labelPlace).expand().fill();
        tablePlace.setSize(PLACE_SIZE, PLACE_SIZE);
        tablePlace.setTouchable(Touchable.disabled);
        // Row three starts with the place badge on the left, hidden until setPlace or setIP shows
        // it.
        add(tablePlace).size(PLACE_SIZE, PLACE_SIZE);
        labelRate = new Label(name, new Label.LabelStyle(style.rateFont, style.rateColor));
        labelRate.setAlignment(Align.center);
        labelRate.setTouchable(Touchable.disabled);
        // The rate takes the middle column; expandX gives it the width left over by the two
        // 64-pixel badges.
        add(labelRate).align(Align.center).padBottom(30).expandX();
        tableState = new Table();
        tableState.setVisible(false);
        tableState.setTouchable(Touchable.disabled);
        // The state icon goes on the right and stays hidden while the state is NONE.
        add(tableState).size(STATE_SIZE, STATE_SIZE);
        setSize(WIDTH, HEIGHT);
        // Origin (200, 100) is the centre of the 400 by 200 size just set; the pack below may
        // change the size but not the origin.
        setOrigin(HEIGHT, HEIGHT / 2);
        pack();
        // The rate label holds the name text while pack measures the layout and is emptied only
        // afterwards, so the rate cell's width at pack time comes from the name.
        labelRate.setText("");
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The bot seat is never reported, and nothing is sent while no listener is set.
                if (mListener != null && mUserId != BOT_USER_ID) {
                    mListener.onClick(mUserId);
                }
            }
        });
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mTouchedX = x;
                mTouchedY = y;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // With the offset zeroed, a later move without a new touch puts the button's
                // corner at the given point.
                mTouchedX = 0f;
                mTouchedY = 0f;
            }
        });
    }

    /**
     * NONE hides the icon and has no case below, so the hidden table keeps its last background.
     */
    private void setState(States state) {
        mState = state;
        tableState.setVisible(mState != States.NONE);
        switch (mState) {
            case WAIT_READY:
                tableState.setBackground(style.userWaitReady);
                break;
            case READY:
                tableState.setBackground(style.userReady);
                break;
            case NOT_READY:
                tableState.setBackground(style.userNotReady);
                break;
        }
    }

    public void alpha() {
        // Without a duration, the half transparency is applied at once; animationReturn brings it
        // back to 1.
        addAction(Actions.alpha(0.5f));
    }

    public void animationReturn() {
        // Runs in sequence: a 0.2 s move to the saved position, then a 0.2 s fade back to full
        // opacity. Without a prior savePosition the target is (0, 0).
        addAction(Actions.sequence(Actions.moveTo(mSavedX, mSavedY, 0.2f, Interpolation.pow2Out), Actions.alpha(1f, 0.2f, Interpolation.pow2Out)));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Colours assigned to the style after construction reach the labels on the next frame.
        labelName.getStyle().fontColor = style.nameColor;
        labelRate.getStyle().fontColor = style.rateColor;
        super.draw(batch, parentAlpha);
    }

    @Override
    protected Drawable getBackgroundDrawable() {
        return super.getBackgroundDrawable();
    }

    @Override
    public UserButtonStyle getStyle() {
        return style;
    }

    public int getUserId() {
        return mUserId;
    }

    public void move(float x, float y) {
        // Keeps the point grabbed at touch down under (x, y), given in the parent's space. For
        // example, a touch at local (50, 30) and a call with (500, 400) put the corner at (450,
        // 370).
        setPosition(x - mTouchedX, y - mTouchedY);
    }

    public void savePosition() {
        mSavedX = getX();
        mSavedY = getY();
    }

    /**
     * A null name leaves the current label text; the rate is always replaced.
     */
    public void set(String name, float rate) {
        if (name != null) {
            String value = TextUtils.prepareName(name);
            labelName.setText(value);
            // не более трёх попыток укоротить имя, пока оно шире NAME_WIDTH
            int count = 0;
            while (labelName.getPrefWidth() > NAME_WIDTH && count < 3) {
                value = TextUtils.shortenName(value);
                labelName.setText(value);
                count += 1;
            }
        }
        // Math.round on a float gives the nearest int, so 1499.5 shows as 1500 and -0.6 as -1.
        labelRate.setText("" + Math.round(rate));
    }

    public void setIP(boolean visible) {
        // setIP and setPlace share this badge table: this one shows the IP drawable with no
        // number, and visibility follows only the flag.
        tablePlace.setBackground(style.userIP);
        tablePlace.setVisible(visible);
        labelPlace.setText("");
    }

    public void setListener(UserButtonListener listener) {
        mListener = listener;
    }

    public void setPlace(int place) {
        tablePlace.setBackground(style.userPlace);
        // A place of 0 or less hides the badge, though the number is still written; setPlace(0)
        // leaves a hidden label reading 0.
        tablePlace.setVisible(place > 0);
        labelPlace.setText("" + place);
    }

    public void setStateNone() {
        setState(States.NONE);
    }

    public void setStateNotReady() {
        setState(States.NOT_READY);
    }

    public void setStateReady() {
        setState(States.READY);
    }

    public void setStateWaitReady() {
        setState(States.WAIT_READY);
    }

    public void setUserId(int userId) {
        // The layout switches by resizing cells, not by removing actors. For the bot id the icon
        // cell becomes 100 by 100 with 36 above and the name cell collapses to zero height; any
        // other id restores the constructor's sizes.
        mUserId = userId;
        Cell botCell = getCell(tableBot);
        Cell nameCell = getCell(labelName);
        if (mUserId == BOT_USER_ID) {
            tableBot.setVisible(true);
            botCell.size(BOT_SIZE, BOT_SIZE).padTop(36);
            labelName.setVisible(false);
            nameCell.size(WIDTH, 0).padTop(0);
            labelRate.setVisible(false);
        } else {
            tableBot.setVisible(false);
            botCell.size(BOT_SIZE, 0).padTop(0);
            labelName.setVisible(true);
            nameCell.size(WIDTH, NAME_HEIGHT).padTop(16);
            labelRate.setVisible(true);
        }
        // Cell size changes need a relayout: invalidateHierarchy marks this table and its parents,
        // and pack resizes the button to its new preferred size.
        invalidateHierarchy();
        pack();
    }

    private enum States {NONE, WAIT_READY, READY, NOT_READY}

    /**
     * Слушатель нажатия на кнопку
     */
    public interface UserButtonListener {
        /**
         * Receives the stored user id; never called for BOT_USER_ID.
         */
        void onClick(int userId);
    }

    /**
     * Стиль отображения для кнопки игрока.
     */
    @SuppressWarnings("WeakerAccess")
    public static class UserButtonStyle extends ButtonStyle {
        /**
         * userPlace and userIP are alternative backgrounds for the same bottom-left badge; the
         * three ready drawables back the state icon.
         */
        public Drawable  userPlace;
        public Drawable  userBot;
        public Drawable  userIP;
        public Drawable  userReady;
        public Drawable  userNotReady;
        public Drawable  userWaitReady;
        public BitmapFont nameFont;
        public BitmapFont rateFont;
        public BitmapFont placeFont;
        public Color      placeColor;
        public Color      rateColor;
        public Color      nameColor;

        public UserButtonStyle() {
            super();
        }

        /**
         * Drawables and fonts are shared with the source while the three colours are copied into
         * new Color objects, so the source's colours must be non-null.
         */
        public UserButtonStyle(UserButtonStyle style) {
            super(style);
            this.userPlace = style.userPlace;
            this.userWaitReady = style.userWaitReady;
            this.userReady = style.userReady;
            this.userNotReady = style.userNotReady;
            this.userIP = style.userIP;
            this.userBot = style.userBot;
            this.nameFont = style.nameFont;
            this.rateFont = style.rateFont;
            this.placeFont = style.placeFont;
            this.nameColor = new Color(style.nameColor);
            this.rateColor = new Color(style.rateColor);
            this.placeColor = new Color(style.placeColor);
        }
    }
}
