/*
 * Shows a four-seat score sheet: a header row of seat names, one column per seat that gains a row
 * for each new PointsEntry, and a totals row under a separator, with a close button below. The
 * constructor builds the whole layout once from a PointsDialogStyle. onShow fills the header and
 * button texts, setPoints appends entries not yet shown and writes the totals, and clearPoints
 * empties everything again. mHistory records which entries already have rows, so passing a growing
 * list to setPoints adds each entry only once. A click on the close button is passed to the
 * listener.
 */
package beltabex.y.king.views;

import app.cards2.PointsEntry;

import agreement.text.AppStrings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.List;

public class PointsDialog extends Table {

    /**
     * Fixed dialog size given to setSize. WIDTH also sets the separator width: 1340 - 100 = 1240.
     */
    public final static float HEIGHT = 950;
    public final static float WIDTH = 1340;

    public final static float CELL_HEIGHT_TITLE = 60;
    /**
     * Row height for every value row in the four per-seat column tables.
     */
    public final static float CELL_HEIGHT = 40;


    /**
     * Callback fired each time the close button is clicked. Hiding or removing the dialog is left
     * to the implementer.
     */
    public interface OnPointsDialogListener {

        void onPointsDialogClose();

    }


    /**
     * userColor is used for the user's header, values and total. titleColor is used for the other
     * three seats' header and total labels, and valueColor for their value rows.
     */
    public static class PointsDialogStyle {

        public Drawable background;
        public Drawable table;
        public BitmapFont titleFont;
        public Color titleColor;
        public BitmapFont valueFont;
        public Color valueColor;
        public Color userColor;

        public PointsDialogStyle() {
        }

        public PointsDialogStyle(Drawable background, BitmapFont titleFont, BitmapFont valueFont) {
            this.background = background;
            this.titleFont = titleFont;
            this.valueFont = valueFont;
        }

        /**
         * Drawables and fonts are shared by reference, but each non-null color gets its own Color
         * copy, so tinting the copy leaves the source unchanged. A null source leaves every field
         * null.
         */
        public PointsDialogStyle(PointsDialogStyle style) {
            if (style != null) {
                this.background = style.background;
                this.table = style.table;

                this.titleFont = style.titleFont;
                this.valueFont = style.valueFont;
                if (style.titleColor != null) this.titleColor = new Color(style.titleColor);
                if (style.valueColor != null) this.valueColor = new Color(style.valueColor);
                if (style.userColor != null) this.userColor = new Color(style.userColor);
            }
        }

    }

    private PointsDialogStyle style;


    private final Label labelUser;
    private final Label labelLeft;
    private final Label labelFront;
    private final Label labelRight;

    private final Table tblUser;
    private final Table tblLeft;
    private final Table tblFront;
    private final Table tblRight;

    private final Table totalsSep;
    private final Label labelUserTotal;
    private final Label labelLeftTotal;
    private final Label labelFrontTotal;
    private final Label labelRightTotal;

    private final TextButton mClose;

    private final OnPointsDialogListener mListener;

    /**
     * Entries that already have a row in the column tables, checked with contains in setPoints.
     */
    private final List<PointsEntry> mHistory = new ArrayList<>();


    /**
     * The style comes from the skin by name; libGDX's Skin.get throws if no style of that name is
     * registered.
     */
    public PointsDialog(Skin skin, String styleName, TextButton close,
                        OnPointsDialogListener listener) {
        this(skin.get(styleName, PointsDialogStyle.class), close, listener);
        setSkin(skin);
    }

    public PointsDialog(PointsDialogStyle style, TextButton close, OnPointsDialogListener listener) {
        // Runs first, so a null style throws before any field or label is built from it.
        setStyle(style);
        this.style = style;
        mClose = close;
        mListener = listener;

        // A 1x1 dark grey pixel that each separator cell stretches to 1240 by 2.
        Pixmap sep = new Pixmap(1, 1, Pixmap.Format.RGB565);
        sep.setColor(0.24f, 0.24f, 0.24f, 1f);
        sep.fill();

        Drawable drawSep = new TextureRegionDrawable(new TextureRegion(new Texture(sep)));
        // The texture holds its own copy of the pixel.
        sep.dispose();

        mClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mListener.onPointsDialogClose();
            }
        });

        // The outer table has two rows: the score table, expanded and pinned to the top, and then
        // the close button at a fixed height of 100.
        top();
        final Table tblCont = new Table();
        tblCont.setBackground(style.table);
        tblCont.columnDefaults(1).height(CELL_HEIGHT_TITLE);
        add(tblCont).align(Align.top).expand();
        row();
        add(mClose).center().height(100).expandX();

        // Header order is user, left, front, right, which fixes the four columns that every later
        // row follows.
        labelUser = new Label("", new Label.LabelStyle(style.titleFont, style.userColor));
        tblCont.add(labelUser);

        labelLeft = new Label("", new Label.LabelStyle(style.titleFont, style.titleColor));
        tblCont.add(labelLeft);

        labelFront = new Label("", new Label.LabelStyle(style.titleFont, style.titleColor));
        tblCont.add(labelFront);

        labelRight = new Label("", new Label.LabelStyle(style.titleFont, style.titleColor));
        tblCont.add(labelRight);

        tblCont.row();

        final Table titleSep = new Table();
        titleSep.setBackground(drawSep);
        // Spans all four columns; with 20 padding above and below, the 2-pixel line takes 42
        // pixels of height.
        tblCont.add(titleSep).colspan(4).size(WIDTH - 100, 2).padTop(20).padBottom(20);
        tblCont.row();

        // Each seat gets its own nested table. setPoints adds one right-aligned row to each of the
        // four for every new entry, so the columns stay in step.
        tblUser = new Table();
        tblUser.defaults().height(CELL_HEIGHT);
        tblLeft = new Table();
        tblLeft.defaults().height(CELL_HEIGHT);
        tblFront = new Table();
        tblFront.defaults().height(CELL_HEIGHT);
        tblRight = new Table();
        tblRight.defaults().height(CELL_HEIGHT);

        tblCont.add(tblUser).right().padRight(100);
        tblCont.add(tblLeft).right().padRight(100);
        tblCont.add(tblFront).right().padRight(100);
        tblCont.add(tblRight).right().padRight(100);
        tblCont.row();

        // Shown by setPoints and hidden by clearPoints, so the totals line only appears once
        // points have been set.
        totalsSep = new Table();
        totalsSep.setBackground(drawSep);
        tblCont.add(totalsSep).colspan(4).size(WIDTH - 100, 2).padTop(20).padBottom(20);
        tblCont.row();

        labelUserTotal = new Label("", new Label.LabelStyle(style.titleFont, style.userColor));
        tblCont.add(labelUserTotal).right().padRight(100);

        labelLeftTotal = new Label("", new Label.LabelStyle(style.titleFont, style.titleColor));
        tblCont.add(labelLeftTotal).right().padRight(100);

        labelFrontTotal = new Label("", new Label.LabelStyle(style.titleFont, style.titleColor));
        tblCont.add(labelFrontTotal).right().padRight(100);

        labelRightTotal = new Label("", new Label.LabelStyle(style.titleFont, style.titleColor));
        tblCont.add(labelRightTotal).right().padRight(100);

        setSize(WIDTH, HEIGHT);
    }

    private Label createValue(int value) {
        // A new Label is built for every value. It uses the current style, so rows added after
        // setStyle pick up its fonts and colors.
        return new Label(value + "", new Label.LabelStyle(style.valueFont, style.valueColor));
    }

    private Label createUserValue(int value) {
        return new Label(value + "", new Label.LabelStyle(style.valueFont, style.userColor));
    }

    /**
     * Resets every total to "0", drops all value rows and forgets the history, so the same entries
     * can be added again by the next setPoints.
     */
    public void clearPoints() {
        labelUserTotal.setText("0");
        labelLeftTotal.setText("0");
        labelFrontTotal.setText("0");
        labelRightTotal.setText("0");

        tblUser.clear();
        tblLeft.clear();
        tblFront.clear();
        tblRight.clear();

        mHistory.clear();
        totalsSep.setVisible(false);
    }

    public PointsDialogStyle getStyle() {
        return style;
    }

    /**
     * A null strings object returns at once and leaves every text unchanged. The left, front and
     * right seats are labelled West, North and East.
     */
    public void onShow(AppStrings strings) {
        if (strings == null) return;
        labelUser.setText(strings.getYou());
        labelLeft.setText(strings.getWest());
        labelFront.setText(strings.getNorth());
        labelRight.setText(strings.getEast());
        mClose.setText(strings.getCloseButton());
    }

    /**
     * Totals are written from the four arguments, not summed from the entries. A null list returns
     * before any total or the separator changes. For example, a call with [a, b] adds two rows,
     * and a later call with [a, b, c] adds only c's row.
     */
    public void setPoints(int userPoints, int leftPoints, int frontPoints, int rightPoints, List<PointsEntry> entries) {
        if (entries == null) return;
        for (PointsEntry entry : entries) {
            if (!mHistory.contains(entry)) {
                mHistory.add(entry);

                tblUser.add(createUserValue(entry.getUserPoints())).right().row();
                tblLeft.add(createValue(entry.getLeftPoints())).right().row();
                tblFront.add(createValue(entry.getFrontPoints())).right().row();
                tblRight.add(createValue(entry.getRightPoints())).right().row();
            }
        }

        labelUserTotal.setText(userPoints + "");
        labelLeftTotal.setText(leftPoints + "");
        labelFrontTotal.setText(frontPoints + "");
        labelRightTotal.setText(rightPoints + "");

        totalsSep.setVisible(true);
    }

    /**
     * A null style throws. Only the background follows a new style at once; labels built earlier
     * keep their LabelStyle.
     */
    public void setStyle(PointsDialogStyle style) {
        if (style == null) {
            throw new IllegalArgumentException("style cannot be null.");
        }
        this.style = style;
        setBackground(style.background);
    }

}
