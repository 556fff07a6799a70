/*
 * Builds a scrollable text screen: the constructor adds a back button and a top title, then fills
 * contentTable with one fixed-width row per heading or clause string from getGameStrings, and
 * wraps it in a ScrollPane that covers the stage below the top 180 units. Header rows use the
 * rulesTitleLabel style, a fixed height and wide spacing, while text rows take the height their
 * text needs. populateLabels sets the title from getTextSource, fades the three visible elements
 * in and scrolls back to the top. goBack fades them out and shows the REGISTER screen only once
 * the fade has finished.
 */
package app.screens3;

import com.badlogic.gdx.math.Interpolation;
import app.cards.GameScreen;
import app.input.ViewFactory;
import app.screens2.BaseScreen;
import app.screens2.ScreenId;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class AboutScreen extends BaseScreen {

    /**
     * Every row in contentTable gets this width. rowHeight applies only to header rows; text rows
     * use the label's preferred height instead.
     */
    private final float rowWidth = 1200F;
    private final float rowHeight = 70F;

    /**
     * These are kept as fields so that fadeInElements and fadeOutAndRun can animate them after
     * construction.
     */
    private final ImageButton backButton;
    private final Label titleLabel;
    private final Table contentTable;
    private final ScrollPane scrollPane;

    public AboutScreen(GameScreen game) {
        super(game);

        backButton = ViewFactory.backButton(getSkin(),
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        goBack();
                    }
                });
        // Sits 20 units in from the left and 20 below the top edge (y grows upward). With a world
        // height of 1080 and a button height of 100, y = 1080 - 100 - 20 = 960.
        backButton.setPosition(20, game.getWorldHeight() - backButton.getHeight() - 20);
        stage.addActor(backButton);

        titleLabel = ViewFactory.titleLabel(getSkin());
        Table titleTable = new Table();
        // The table fills the stage and aligns its content to the top, so the title sits 72 units
        // below the top edge, centred by expandX.
        titleTable.top();
        titleTable.setFillParent(true);
        titleTable.add(titleLabel).expandX().padTop(72F);
        stage.addActor(titleTable);

        // Labels are listed in the order their rows are added below. Each rulesTitleLabel goes to
        // addHeaderRow and each rulesLabel goes to addTextRow.
        Label lbl1 = ViewFactory.rulesTitleLabel(getSkin());
        Label lbl2 = ViewFactory.rulesLabel(getSkin());
        Label lbl3 = ViewFactory.rulesLabel(getSkin());
        Label lbl4 = ViewFactory.rulesTitleLabel(getSkin());
        Label lbl5 = ViewFactory.rulesLabel(getSkin());
        Label lbl6 = ViewFactory.rulesLabel(getSkin());
        Label lbl7 = ViewFactory.rulesTitleLabel(getSkin());
        Label lbl8 = ViewFactory.rulesLabel(getSkin());
        Label lbl9 = ViewFactory.rulesLabel(getSkin());
        Label lbl10 = ViewFactory.rulesLabel(getSkin());
        Label lbl11 = ViewFactory.rulesLabel(getSkin());
        Label lbl12 = ViewFactory.rulesLabel(getSkin());
        Label lbl13 = ViewFactory.rulesLabel(getSkin());
        Label lbl14 = ViewFactory.rulesLabel(getSkin());
        Label lbl15 = ViewFactory.rulesTitleLabel(getSkin());
        Label lbl16 = ViewFactory.rulesLabel(getSkin());
        Label lbl17 = ViewFactory.rulesLabel(getSkin());
        Label lbl18 = ViewFactory.rulesLabel(getSkin());
        Label lbl19 = ViewFactory.rulesLabel(getSkin());
        Label lbl20 = ViewFactory.rulesLabel(getSkin());
        Label lbl21 = ViewFactory.rulesLabel(getSkin());
        Label lbl22 = ViewFactory.rulesTitleLabel(getSkin());
        Label lbl23 = ViewFactory.rulesLabel(getSkin());
        Label lbl24 = ViewFactory.rulesLabel(getSkin());
        Label lbl25 = ViewFactory.rulesLabel(getSkin());
        Label lbl26 = ViewFactory.rulesLabel(getSkin());
        Label lbl27 = ViewFactory.rulesLabel(getSkin());
        Label lbl28 = ViewFactory.rulesLabel(getSkin());
        Label lbl29 = ViewFactory.rulesLabel(getSkin());
        Label lbl30 = ViewFactory.rulesTitleLabel(getSkin());
        Label lbl31 = ViewFactory.rulesLabel(getSkin());
        Label lbl32 = ViewFactory.rulesLabel(getSkin());
        Label lbl33 = ViewFactory.rulesLabel(getSkin());

        // contentTable must exist before the add calls below, because both helpers append to it.
        // Each call adds exactly one row, so the add order is the display order.
        contentTable = new Table();
        addHeaderRow(lbl1, getGameStrings().getGeneralHeading());
        addTextRow(lbl2, getGameStrings().getGeneralClause1());
        addTextRow(lbl3, getGameStrings().getGeneralClause2());
        addHeaderRow(lbl4, getGameStrings().getSubjectHeading());
        addTextRow(lbl5, getGameStrings().getSubjectClause1());
        addTextRow(lbl6, getGameStrings().getSubjectClause2());
        addHeaderRow(lbl7, getGameStrings().getUserHeading());
        addTextRow(lbl8, getGameStrings().getUserClause1());
        addTextRow(lbl9, getGameStrings().getUserClause2());
        addTextRow(lbl10, getGameStrings().getUserClause3());
        addTextRow(lbl11, getGameStrings().getUserClause4());
        addTextRow(lbl12, getGameStrings().getUserClause5());
        addTextRow(lbl13, getGameStrings().getUserClause6());
        addTextRow(lbl14, getGameStrings().getUserClause7());
        addHeaderRow(lbl15, getGameStrings().getAdminHeading());
        addTextRow(lbl16, getGameStrings().getAdminClause1());
        addTextRow(lbl17, getGameStrings().getAdminClause2());
        addTextRow(lbl18, getGameStrings().getAdminClause3());
        addTextRow(lbl19, getGameStrings().getAdminClause4());
        addTextRow(lbl20, getGameStrings().getAdminClause5());
        addTextRow(lbl21, getGameStrings().getAdminClause6());
        addHeaderRow(lbl22, getGameStrings().getFinalHeading());
        addTextRow(lbl23, getGameStrings().getFinalClause1());
        addTextRow(lbl24, getGameStrings().getFinalClause2());
        addTextRow(lbl25, getGameStrings().getFinalClause3());
        addTextRow(lbl26, getGameStrings().getFinalClause4());
        addTextRow(lbl27, getGameStrings().getFinalClause5());
        addTextRow(lbl28, getGameStrings().getFinalClause6());
        addTextRow(lbl29, getGameStrings().getFinalClause7());
        addHeaderRow(lbl30, getGameStrings().getAppendixHeading());
        addTextRow(lbl31, getGameStrings().getChatHeading());
        addTextRow(lbl32, getGameStrings().getChatClause1());
        addTextRow(lbl33, getGameStrings().getChatClause2());
        // pack sizes the table to the sum of its rows, which gives the ScrollPane the full content
        // height it scrolls over.
        contentTable.pack();

        scrollPane = new ScrollPane(contentTable);
        Table table = new Table();
        table.setWidth(getStage().getWidth());
        // The table is 180 units shorter than the stage and sits at the origin, which leaves the
        // top band for the back button and title. With a stage height of 1080 the scroll area is
        // 900 tall.
        table.setHeight(getStage().getHeight() - 180);
        // fill and expand let the pane take the whole cell, so any content taller than the cell
        // scrolls.
        table.add(scrollPane).fill().expand();
        table.setPosition(0, 0);
        getStage().addActor(table);
    }

    /**
     * The preferred height is read after setText, so the row is exactly as tall as the new caption
     * needs. A 30-unit top pad separates consecutive clauses.
     */
    private void addTextRow(Label label, String caption) {
        label.setText(caption);
        contentTable.add(label).size(rowWidth, label.getPrefHeight()).padTop(30F).row();
    }

    /**
     * Header rows have a fixed height and a 60-unit top pad, twice the gap of text rows, which
     * sets each section apart.
     */
    private void addHeaderRow(Label label, String caption) {
        label.setText(caption);
        contentTable.add(label).size(rowWidth, rowHeight).padTop(60F).row();
    }

    /**
     * Alpha is set to 0 before each fade-in, so the elements start from invisible even when the
     * previous fadeOutAndRun left them at a different alpha.
     */
    private void fadeInElements() {
        titleLabel.addAction(
                sequence(
                        alpha(0f),
                        fadeIn(0.5f)
                )
        );
        backButton.addAction(
                sequence(
                        alpha(0f),
                        fadeIn(0.5f)
                )
        );
        scrollPane.addAction(
                sequence(
                        alpha(0f),
                        fadeIn(0.5f)
                )
        );
    }

    /**
     * All three fades start together with the same duration. Only scrollPane's sequence runs the
     * action, so it runs exactly once, when the fades end.
     */
    private void fadeOutAndRun(final Runnable action) {
        float duration = 0.5F;
        titleLabel.addAction(fadeOut(duration, Interpolation.fade));
        backButton.addAction(fadeOut(duration, Interpolation.fade));
        scrollPane.addAction(sequence(
                fadeOut(duration, Interpolation.fade),
                run(action)
        ));
    }

    @Override
    protected void goBack() {
        // The screen switch happens inside the runnable, so it waits for the 0.5-second fade-out.
        fadeOutAndRun(new Runnable() {
            @Override
            public void run() {
                getGame().showScreen(ScreenId.REGISTER);
            }
        });
    }

    @Override
    protected void populateLabels() {
        // The title comes from getTextSource, while the content rows were filled from
        // getGameStrings once in the constructor and are not refreshed here.
        titleLabel.setText(getTextSource().getUserAgreementTitle());
        fadeInElements();
        // Resets the scroll position so that each new showing starts at the first heading.
        scrollPane.setScrollY(0F);
    }

}
