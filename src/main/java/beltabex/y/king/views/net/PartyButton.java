/*
 * Builds one clickable row of a party listing: a count badge, a name label, a bot icon, a king
 * icon, a tramp icon and a rate label, placed left to right in the order the constructor adds them
 * to the button's table. The caller builds the row from a PartyButtonStyle, usually looked up in a
 * Skin. It then fills the row through setCount, setName, setBitSumRules, setBotUsing and setRate,
 * and stores an integer with setCode that the click listener hands to the registered
 * PartyButtonListener. The three icons are created empty and get a drawable only when
 * setBitSumRules and setBotUsing are called. The style field holds the very object passed in, and
 * draw re-reads its name and rate colors on every frame.
 */
package beltabex.y.king.views.net;

import app.input.TextUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class PartyButton extends Button {

    public static final int COUNT_SIZE = 64;
    public static final float VIEW_WIDTH = 80;
    public static final float VIEW_HEIGHT = 100;
    public static final float BOT_VIEW_SIZE = 100;
    /**
     * NAME_WIDTH minus 30 (300 - 30 = 270) is both the width of the name cell and the width that
     * setName shortens the name to fit.
     */
    public static final float NAME_WIDTH = 300;


    /**
     * The fixed cell widths plus left pads add up to 64 + 290 + 100 + 80 + 80 + 190 = 804, which
     * is less than this 960 width.
     */
    public static final float WIDTH = 960;
    public static final float HEIGHT = 160;

    public interface PartyButtonListener {
        /**
         * Receives the value last given to setCode, or 0 if setCode was never called.
         */
        void onPartyButtonClick(int code);
    }

    public static class PartyButtonStyle extends ButtonStyle {
        public Drawable useBot, notUseBot;
        public Drawable kingNeed, kingNot;
        public Drawable trampNeed, trampNot;
        public Drawable count;
        public BitmapFont font, nameFont, rateFont, countFont;
        public Color nameColor, rateColor, countColor;

        public PartyButtonStyle() {
            super();
        }

        /**
         * The three colors are not parameters here and stay null unless they are set afterwards.
         */
        public PartyButtonStyle(Drawable up, Drawable down, Drawable checked,
                                Drawable useBot, Drawable notUseBot,
                                Drawable kingNeed, Drawable kingNot,
                                Drawable trampNeed, Drawable trampNot,
                                Drawable count,
                                BitmapFont font, BitmapFont nameFont, BitmapFont rateFont, BitmapFont countFont)
        {
            super(up, down, checked);
            this.useBot = useBot;
            this.notUseBot = notUseBot;
            this.kingNeed = kingNeed;
            this.kingNot = kingNot;
            this.trampNeed = trampNeed;
            this.trampNot = trampNot;
            this.count = count;
            this.font = font;
            this.nameFont = nameFont;
            this.rateFont = rateFont;
            this.countFont = countFont;
        }

        /**
         * Drawables and fonts are shared by reference, while each non-null color gets a new Color
         * instance, so tinting the copy's colors leaves the source style unchanged.
         */
        public PartyButtonStyle(PartyButtonStyle from) {
            super(from);
            this.useBot = from.useBot;
            this.notUseBot = from.notUseBot;
            this.kingNeed = from.kingNeed;
            this.kingNot = from.kingNot;
            this.trampNeed = from.trampNeed;
            this.trampNot = from.trampNot;
            this.count = from.count;
            this.font = from.font;

            if (from.nameFont != null) {
                nameFont = from.nameFont;
            }

            if (from.rateFont != null) {
                rateFont = from.rateFont;
            }

            if (from.countFont != null) {
                countFont = from.countFont;
            }

            if (from.nameColor != null) {
                nameColor = new Color(from.nameColor);
            }

            if (from.rateColor != null) {
                rateColor = new Color(from.rateColor);
            }

            if (from.countColor != null) {
                countColor = new Color(from.countColor);
            }
        }
    }

    /**
     * The same object that is handed to Button.setStyle; setBitSumRules, setBotUsing and draw read
     * their drawables and colors from it.
     */
    private PartyButtonStyle style;

    private final Label labelCount;
    private final Label labelName;
    private final Label labelRate;

    private final Image iNotUseBot;
    private final Image iKing;
    private final Image iTramp;

    private int mCode;

    private PartyButton.PartyButtonListener mListener;


    public PartyButton(String text, Skin skin, String styleName) {
        this(text, skin.get(styleName, PartyButton.PartyButtonStyle.class));
        setSkin(skin);
    }

    public PartyButton(String text, Skin skin) {
        this(text, skin.get(PartyButton.PartyButtonStyle.class));
        setSkin(skin);
    }



    /**
     * The text argument goes to the rate label, not the name label, and is shown until setRate
     * replaces it.
     */
    public PartyButton(String text, PartyButtonStyle style) {

        setStyle(style);

        this.style = style;

        // The badge is a nested table, so the count background is drawn behind a label that fills
        // it and centers the number.
        Table nestedTable = new Table();
        nestedTable.setBackground(style.count);

        labelCount = new Label("", new Label.LabelStyle(style.countFont, style.countColor));
        labelCount.setAlignment(Align.center);

        nestedTable.add(labelCount).expand().fill();


        nestedTable.setSize(COUNT_SIZE, COUNT_SIZE);
        // With touches disabled the badge never claims a hit, so touches on it fall through to the
        // button itself and still reach the click listener.
        nestedTable.setTouchable(Touchable.disabled);

        add(nestedTable).size(COUNT_SIZE, COUNT_SIZE);

        labelName = new Label("", new Label.LabelStyle(style.nameFont, style.nameColor));
        labelName.setAlignment(Align.left);
        add(labelName).size(NAME_WIDTH - 30, VIEW_HEIGHT).padLeft(20);

        iNotUseBot = new Image();
        iKing = new Image();
        iTramp = new Image();

        // These sizes match the cell sizes given below, and the cells decide the final layout.
        iNotUseBot.setSize(BOT_VIEW_SIZE, BOT_VIEW_SIZE);
        iKing.setSize(VIEW_WIDTH, VIEW_HEIGHT);
        iTramp.setSize(VIEW_WIDTH, VIEW_HEIGHT);

        add(iNotUseBot).size(BOT_VIEW_SIZE);
        add(iKing).size(VIEW_WIDTH, VIEW_HEIGHT);
        add(iTramp).size(VIEW_WIDTH, VIEW_HEIGHT);

        labelRate = new Label(text, new Label.LabelStyle(style.rateFont, style.rateColor));
        labelRate.setAlignment(Align.left);

        add(labelRate).size(170, VIEW_HEIGHT).padLeft(20);

        setSize(WIDTH, HEIGHT);

        // Forwards the stored code after the base ClickListener handling; a click with no listener
        // set does nothing more.
        addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (mListener != null) {
                    mListener.onPartyButtonClick(mCode);
                }
            }
        });

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Label colors are reassigned from the style before each draw, so a color changed in the
        // style shows on the next frame; the count label keeps the color it got at construction.
        labelName.getStyle().fontColor = style.nameColor;
        labelRate.getStyle().fontColor = style.rateColor;
        super.draw(batch, parentAlpha);
    }


    public int getCode() {
        return mCode;
    }

    public void setBitSumRules(byte bitSum) {
        // Bit value 1 selects the king drawable and bit value 2 selects the tramp drawable; other
        // bits are ignored, so bitSum 3 shows kingNeed and trampNeed, and 2 shows kingNot and
        // trampNeed.
        boolean king = (bitSum & 1) == 1;
        iKing.setDrawable(king ? style.kingNeed : style.kingNot);

        boolean tramp = (bitSum & 2) == 2;
        iTramp.setDrawable(tramp ? style.trampNeed : style.trampNot);
    }

    /**
     * True (bots allowed) selects the useBot drawable and false selects notUseBot.
     */
    public void setBotUsing(boolean value) {
        iNotUseBot.setDrawable(value ? style.useBot : style.notUseBot);
    }

    public void setCode(int code) {
        this.mCode = code;
    }

    public void setCount(int count) {
        // Shown as a plain decimal string, with a minus sign for negative counts.
        labelCount.setText(count + "");
    }

    public void setListener(PartyButton.PartyButtonListener listener) {
        this.mListener = listener;
    }

    /**
     * Does not call super.setName, so the actor name used by scene2d lookups is left unchanged.
     */
    @Override
    public void setName(String str) {

        // A null name is ignored and the label keeps its previous text.
        if (str != null) {

            String name = TextUtils.prepareName(str);
            labelName.setText(name);
            // The preferred width is measured with the name font and compared against the 270
            // limit.
            float width = labelName.getPrefWidth();

            float maxWidth = NAME_WIDTH - 30;

            // shorten the name at most three times until it fits
            int i = 0;
            // After three passes the text can still be wider than its cell. It is then shown as it
            // stands.
            while (width > maxWidth && i < 3) {
                name = TextUtils.shortenName(name);
                labelName.setText(name);
                width = labelName.getPrefWidth();
                i++;
            }

        }

    }

    public void setRate(float rate) {
        // Math.round rounds halves up and returns an int, so 4.5 shows as 5, 4.4 as 4 and -4.5 as
        // -4.
        labelRate.setText(Math.round(rate) + "");
    }

    /**
     * Returns the shared style object itself, not a copy.
     */
    public PartyButton.PartyButtonStyle getStyle() {
        return style;
    }
}
