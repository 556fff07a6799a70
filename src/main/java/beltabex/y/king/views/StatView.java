/*
 * Draws a bar chart of four counts above a footer strip, with gold, green, blue and red bars for
 * first to fourth, laid out left to right as fourth, third, second, first. The constructor builds
 * the bars with fixed starting sizes and keeps their cells. build then resizes each cell in
 * proportion to its count's share of the total, hides bars with a zero count, and lays the table
 * out again. Each bar's count label sits at its bottom.
 */
package beltabex.y.king.views;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class StatView extends Table {

    /**
     * A shown bar's height is STAT_MIN_HEIGHT + share * STAT_DIFF_HEIGHT, so it ranges from 160
     * for a tiny share to 460 when one count holds the whole total.
     */
    public static final float STAT_MIN_HEIGHT = 160;
    public static final float FOOTER_HEIGHT = 100;
    public static final float FOOTER_WIDTH = 660;
    public static final float STAT_WIDTH = 140;
    public static final float STAT_DIFF_HEIGHT = 300;


    /**
     * Holds the four bar drawables, the footer drawable, and the font and color used by every
     * count label.
     */
    public static class StatViewStyle {

        public Drawable red;
        public Drawable blue;
        public Drawable green;
        public Drawable gold;
        public Drawable footer;

        public BitmapFont font;
        public Color fontColor;


        public StatViewStyle() {
        }

        public StatViewStyle(Drawable red,

                             Drawable blue,

                             Drawable green,

                             Drawable gold,

                             Drawable footer,

                             BitmapFont font) {
            this.red = red;
            this.blue = blue;
            this.green = green;
            this.gold = gold;
            this.footer = footer;

            this.font = font;
        }

        /**
         * Drawables and the font are shared by reference; fontColor gets its own Color copy when
         * present. A null source leaves every field null.
         */
        public StatViewStyle(StatViewStyle style) {

            if (style != null) {

                this.red = style.red;
                this.blue = style.blue;
                this.green = style.green;
                this.gold = style.gold;
                this.footer = style.footer;

                this.font = style.font;

                if (style.fontColor != null) this.fontColor = new Color(style.fontColor);

            }
        }

    }

    private StatViewStyle style;

    /**
     * The style comes from the skin by name; libGDX's Skin.get throws if no style of that name is
     * registered.
     */
    public StatView(Skin skin, String styleName) {
        this(skin.get(styleName, StatViewStyle.class));
        setSkin(skin);
    }

    /**
     * count / sum is float division because sum is a float. For example, counts 3, 1, 0, 0 give
     * sum 4, so first is 160 + 0.75 * 300 = 385 high, second is 160 + 0.25 * 300 = 235, and the
     * zero bars shrink to height 0 and are hidden.
     */
    private static void buildStat(int count,
                                  float sum,
                                  Label label,
                                  Cell<Table> cell,
                                  Table table) {
        // When all four counts are zero, every call takes the else branch, so the zero sum is
        // never divided by.
        if (count > 0) {
            label.setText(count + "");
            cell.size(STAT_WIDTH, STAT_MIN_HEIGHT + count / sum * STAT_DIFF_HEIGHT);
            table.setVisible(true);
        } else {
            cell.size(STAT_WIDTH, 0);
            table.setVisible(false);
        }
    }

    /**
     * Each count is logged under the tag STAT before the bars are resized.
     */
    public void build(int first,
                      int second,
                      int third,
                      int fourth) {

        Gdx.app.log("STAT", "first = " + first);
        Gdx.app.log("STAT", "second = " + second);
        Gdx.app.log("STAT", "third = " + third);
        Gdx.app.log("STAT", "fourth = " + fourth);

        float sum = first + second + third + fourth;

        buildStat(fourth,
                sum,
                labelFourth,
                cellFourth,
                tblFourth);
        buildStat(third,
                sum,
                labelThird,
                cellThird,
                tblThird);
        buildStat(second,
                sum,
                labelSecond,
                cellSecond,
                tblSecond);
        buildStat(first,
                sum,
                labelFirst,
                cellFirst,
                tblFirst);

        // The cell sizes change the table's preferred size, so parents are told to lay out again
        // and pack resizes this table to match.
        invalidateHierarchy();
        pack();

    }

    private final Table tblFirst;
    private final Label labelFirst;

    private final Table tblSecond;
    private final Label labelSecond;

    private final Table tblThird;
    private final Label labelThird;

    private final Table tblFourth;
    private final Label labelFourth;

    /**
     * Kept so build can resize the bars after construction.
     */
    private final Cell<Table> cellFourth;
    private final Cell<Table> cellThird;
    private final Cell<Table> cellSecond;
    private final Cell<Table> cellFirst;


    public StatView(StatViewStyle style) {
        // Runs first, so a null style throws before any drawable or font is read.
        setStyle(style);
        this.style = style;

        tblFirst = new Table();
        tblFirst.setBackground(style.gold);
        labelFirst = new Label("", new Label.LabelStyle(style.font, style.fontColor));
        tblFirst.add(labelFirst).align(Align.bottom).expand();

        tblSecond = new Table();
        tblSecond.setBackground(style.green);
        labelSecond = new Label("", new Label.LabelStyle(style.font, style.fontColor));
        tblSecond.add(labelSecond).align(Align.bottom).expand();

        tblThird = new Table();
        tblThird.setBackground(style.blue);
        labelThird = new Label("", new Label.LabelStyle(style.font, style.fontColor));
        tblThird.add(labelThird).align(Align.bottom).expand();

        tblFourth = new Table();
        tblFourth.setBackground(style.red);
        labelFourth = new Label("", new Label.LabelStyle(style.font, style.fontColor));
        tblFourth.add(labelFourth).align(Align.bottom).expand();

        // The starting heights only last until build replaces them. The 50 padding on each outer
        // bar makes the row 4 * 140 + 100 = 660 wide, matching FOOTER_WIDTH.
        cellFourth = add(tblFourth).align(Align.bottom).padLeft(50).size(STAT_WIDTH, 250);
        cellThird = add(tblThird).align(Align.bottom).size(STAT_WIDTH, 200);
        cellSecond = add(tblSecond).align(Align.bottom).size(STAT_WIDTH, 210);
        cellFirst = add(tblFirst).align(Align.bottom).padRight(50).size(STAT_WIDTH, 200);
        row();

        final Table tblFooter = new Table();
        tblFooter.setBackground(style.footer);
        tblFooter.setSize(FOOTER_WIDTH, FOOTER_HEIGHT);
        // Spans all four bar columns beneath them.
        add(tblFooter).size(FOOTER_WIDTH, FOOTER_HEIGHT).colspan(4);
    }

    public StatViewStyle getStyle() {
        return style;
    }

    /**
     * A null style throws. The new style is only stored; bars and labels already built keep the
     * drawables and fonts they were given.
     */
    public void setStyle(StatViewStyle style) {
        if (style == null) {
            throw new IllegalArgumentException("style cannot be null.");
        }
        this.style = style;
    }


}
