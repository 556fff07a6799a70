/*
 * Shows the game's rules as a vertically scrolling list of 45 labels under a title, with a back
 * button in the top-left corner. The constructor builds all actors once: labels come from
 * ViewFactory and are laid into contentTable one per row. That table is wrapped in a ScrollPane
 * filling the stage below a 180-unit top band. Texts are filled only in populateLabels(), which
 * BaseScreen.show() calls on each showing and which ends with a fade-in. Leaving by the button or
 * by the Back or Escape key fades everything out and then asks the game for the MENU screen.
 */
package app.screens2;

import app.cards.GameScreen;
import app.input.ViewFactory;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class RulesScreen extends BaseScreen {
    /**
     * Every rule row gets this fixed cell size whatever its text length, which fixes the size of
     * the scrolled content (see pack() below).
     */
    private final float rowWidth = 1200;
    private final float rowHeight = 70;

    private final ImageButton backButton;


    /**
     * The title text comes from the AppStrings view of the game texts, while the rule labels use
     * the RulesStrings view.
     */
    private final Label titleLabel;

    /**
     * Rule labels are matched to texts by number in populateLabels(). Labels 01, 08 and 35 are
     * created as section titles and the rest as body lines, so a label's number decides both its
     * style and its text.
     */
    private final Label ruleLabel01;
    private final Label ruleLabel02;
    private final Label ruleLabel03;
    private final Label ruleLabel04;
    private final Label ruleLabel05;
    private final Label ruleLabel06;
    private final Label ruleLabel07;

    private final Label ruleLabel08;
    private final Label ruleLabel09;
    private final Label ruleLabel10;
    private final Label ruleLabel11;
    private final Label ruleLabel12;
    private final Label ruleLabel13;
    private final Label ruleLabel14;
    private final Label ruleLabel15, ruleLabel16, ruleLabel17, ruleLabel18;

    private final Label ruleLabel19;
    private final Label ruleLabel20;
    private final Label ruleLabel21;
    private final Label ruleLabel22;
    private final Label ruleLabel23;
    private final Label ruleLabel24;
    private final Label ruleLabel25;
    private final Label ruleLabel26;
    private final Label ruleLabel27;
    private final Label ruleLabel28;
    private final Label ruleLabel29;
    private final Label ruleLabel30;
    private final Label ruleLabel31;
    private final Label ruleLabel32;
    private final Label ruleLabel33;
    private final Label ruleLabel34;
    private final Label ruleLabel35;
    private final Label ruleLabel36;
    private final Label ruleLabel37;
    private final Label ruleLabel38;
    private final Label ruleLabel39;
    private final Label ruleLabel40;
    private final Label ruleLabel41;
    private final Label ruleLabel42;
    private final Label ruleLabel43;
    private final Label ruleLabel44;
    private final Label ruleLabel45;

    private final Table contentTable;
    private final ScrollPane scrollPane;

    public RulesScreen(GameScreen game) {
        super(game);
        // Clicking runs the same goBack() as the Back and Escape keys in BaseScreen.keyDown, so
        // both paths share one fade-out and navigation.
        backButton = ViewFactory.backButton(getSkin(), new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                goBack();
            }
        });
        // The button sits 20 units in from the left and from the top edge. The top is taken from
        // game.getWorldHeight(), the same value given to the viewport as its second dimension.
        backButton.setPosition(20.0f, game.getWorldHeight() - backButton.getHeight() - 20.0f);
        stage.addActor(backButton);

        titleLabel = ViewFactory.titleLabel(getSkin());
        // A full-screen table aligned to the top holds only the title. The title sits 72 units
        // below the top edge and is centred horizontally by expandX.
        Table table = new Table();
        table.top();
        table.setFillParent(true);
        table.add(titleLabel).expandX().padTop(72);
        stage.addActor(table);

        // Header labels 01, 08 and 35 use the title style. Each must also be added with
        // addHeaderRow below so its style and spacing stay matched.
        ruleLabel01 = ViewFactory.rulesTitleLabel(getSkin());
        ruleLabel02 = ViewFactory.rulesLabel(getSkin());
        ruleLabel03 = ViewFactory.rulesLabel(getSkin());
        ruleLabel04 = ViewFactory.rulesLabel(getSkin());
        ruleLabel05 = ViewFactory.rulesLabel(getSkin());
        ruleLabel06 = ViewFactory.rulesLabel(getSkin());
        ruleLabel07 = ViewFactory.rulesLabel(getSkin());

        ruleLabel08 = ViewFactory.rulesTitleLabel(getSkin());
        ruleLabel09 = ViewFactory.rulesLabel(getSkin());
        ruleLabel10 = ViewFactory.rulesLabel(getSkin());
        ruleLabel11 = ViewFactory.rulesLabel(getSkin());
        ruleLabel12 = ViewFactory.rulesLabel(getSkin());
        ruleLabel13 = ViewFactory.rulesLabel(getSkin());
        ruleLabel14 = ViewFactory.rulesLabel(getSkin());
        ruleLabel15 = ViewFactory.rulesLabel(getSkin());
        ruleLabel16 = ViewFactory.rulesLabel(getSkin());
        ruleLabel17 = ViewFactory.rulesLabel(getSkin());
        ruleLabel18 = ViewFactory.rulesLabel(getSkin());

        ruleLabel19 = ViewFactory.rulesLabel(getSkin());
        ruleLabel20 = ViewFactory.rulesLabel(getSkin());
        ruleLabel21 = ViewFactory.rulesLabel(getSkin());
        ruleLabel22 = ViewFactory.rulesLabel(getSkin());
        ruleLabel23 = ViewFactory.rulesLabel(getSkin());
        ruleLabel24 = ViewFactory.rulesLabel(getSkin());
        ruleLabel25 = ViewFactory.rulesLabel(getSkin());
        ruleLabel26 = ViewFactory.rulesLabel(getSkin());
        ruleLabel27 = ViewFactory.rulesLabel(getSkin());
        ruleLabel28 = ViewFactory.rulesLabel(getSkin());
        ruleLabel29 = ViewFactory.rulesLabel(getSkin());
        ruleLabel30 = ViewFactory.rulesLabel(getSkin());
        ruleLabel31 = ViewFactory.rulesLabel(getSkin());
        ruleLabel32 = ViewFactory.rulesLabel(getSkin());
        ruleLabel33 = ViewFactory.rulesLabel(getSkin());
        ruleLabel34 = ViewFactory.rulesLabel(getSkin());
        ruleLabel35 = ViewFactory.rulesTitleLabel(getSkin());
        ruleLabel36 = ViewFactory.rulesLabel(getSkin());
        ruleLabel37 = ViewFactory.rulesLabel(getSkin());
        ruleLabel38 = ViewFactory.rulesLabel(getSkin());
        ruleLabel39 = ViewFactory.rulesLabel(getSkin());
        ruleLabel40 = ViewFactory.rulesLabel(getSkin());
        ruleLabel41 = ViewFactory.rulesLabel(getSkin());
        ruleLabel42 = ViewFactory.rulesLabel(getSkin());
        ruleLabel43 = ViewFactory.rulesLabel(getSkin());
        ruleLabel44 = ViewFactory.rulesLabel(getSkin());
        ruleLabel45 = ViewFactory.rulesLabel(getSkin());

        // Rows are appended in label order, so the add order below is the on-screen order.
        contentTable = new Table();

        addHeaderRow(ruleLabel01);
        addRow(ruleLabel02);
        addRow(ruleLabel03);
        addRow(ruleLabel04);
        addRow(ruleLabel05);
        addRow(ruleLabel06);
        addRow(ruleLabel07);

        addHeaderRow(ruleLabel08);
        addRow(ruleLabel09);
        addRow(ruleLabel10);
        addRow(ruleLabel11);
        addRow(ruleLabel12);
        addRow(ruleLabel13);
        addRow(ruleLabel14);
        addRow(ruleLabel15);
        addRow(ruleLabel16);
        addRow(ruleLabel17);
        addRow(ruleLabel18);
        addRow(ruleLabel19);
        addRow(ruleLabel20);
        addRow(ruleLabel21);
        addRow(ruleLabel22);
        addRow(ruleLabel23);
        addRow(ruleLabel24);
        addRow(ruleLabel25);
        addRow(ruleLabel26);
        addRow(ruleLabel27);
        addRow(ruleLabel28);
        addRow(ruleLabel29);
        addRow(ruleLabel30);
        addRow(ruleLabel31);
        addRow(ruleLabel32);
        addRow(ruleLabel33);
        addRow(ruleLabel34);

        addHeaderRow(ruleLabel35);
        addRow(ruleLabel36);
        addRow(ruleLabel37);
        addRow(ruleLabel38);
        addRow(ruleLabel39);
        addRow(ruleLabel40);
        addRow(ruleLabel41);
        addRow(ruleLabel42);
        addRow(ruleLabel43);
        addRow(ruleLabel44);
        addRow(ruleLabel45);

        // pack() sizes the table to its rows before it goes into the ScrollPane: 45 rows × 70 =
        // 3150 units, plus 3 headers × 40 top padding = 3270 units tall and 1200 wide.
        contentTable.pack();
        scrollPane = new ScrollPane(contentTable);
        // The scroll area starts at the bottom-left corner and is 180 units shorter than the
        // stage, leaving the top band for the title and back button. The ScrollPane fills this
        // area and scrolls whatever part of the 3270-unit content does not fit.
        Table scrollTable = new Table();
        scrollTable.setWidth(stage.getWidth());
        scrollTable.setHeight(stage.getHeight() - 180);
        scrollTable.add(scrollPane).fill().expand();
        scrollTable.setPosition(0,0);
        stage.addActor(scrollTable);
    }

    /**
     * Puts one label in one row at the fixed 1200 × 70 size; row() closes the row, so the next
     * label goes below it.
     */
    private void addRow(Label label){
        contentTable.add(label).size(rowWidth, rowHeight).row();
    }

    /**
     * Works like addRow but adds 40 units above the label to separate sections.
     */
    private void addHeaderRow(Label label){
        contentTable.add(label).size(rowWidth, rowHeight).padTop(40).row();
    }

    /**
     * Each actor is first set to alpha 0 and then faded in over 0.5 s, so the fade starts from
     * invisible whether the screen is new or was faded out by hideContent. The scroll table itself
     * is not animated; its content fades through contentTable.
     */
    private void showContent(){
        titleLabel.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.fadeIn(0.5f)));
        backButton.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.fadeIn(0.5f)));
        contentTable.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.fadeIn(0.5f)));
    }

    /**
     * Title, back button and content all fade out together over 0.5 s. Only the content's sequence
     * carries the callback, so the runnable runs once, after the fade finishes.
     */
    private void hideContent(final Runnable runnable){
        titleLabel.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        backButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        contentTable.addAction(Actions.sequence(
                Actions.fadeOut(0.5f, Interpolation.fade),
                Actions.run(new Runnable() {
                    public void run() {
                        runnable.run();
                    }}
                )
        ));
    }

    /**
     * Reached from the back button and from BaseScreen.keyDown. The MENU screen is requested only
     * after hideContent's 0.5 s fade has finished.
     */
    protected void goBack(){
        hideContent(new Runnable() {
            public void run() {
                getGame().showScreen(ScreenId.MENU);
            }}
        );
    }

    /**
     * Runs on each show: every label's text is re-read from the game's current texts, and the
     * fade-in starts last so the labels appear with their new text.
     */
    protected void populateLabels() {
        titleLabel.setText(getTextSource().getRulesTitle());
        // Resets to the top, so a later visit starts at the first rule and not where the previous
        // one left off.
        scrollPane.setScrollY(0);
        ruleLabel01.setText(getStrings().getGeneralTitle());
        ruleLabel02.setText(getStrings().getKingOriginNote());
        ruleLabel03.setText(getStrings().getKingNameNote());
        ruleLabel04.setText(getStrings().getAlternateNameNote());
        ruleLabel05.setText(getStrings().getPlayerCountNote());
        ruleLabel06.setText(getStrings().getCardRangeNote());
        ruleLabel07.setText(getStrings().getDealNote());

        ruleLabel08.setText(getStrings().getPhasesAndPenaltiesTitle());
        ruleLabel09.setText(getStrings().getIntroPhases());
        ruleLabel10.setText(getStrings().getMiniGamesNote());
        ruleLabel11.setText(getStrings().getPointsSumNote());
        ruleLabel12.setText(getStrings().getMiniGamesZeroNote());
        ruleLabel13.setText(getStrings().getPhaseTasksNote());
        ruleLabel14.setText(getStrings().getRuleBribesText());
        ruleLabel15.setText(getStrings().getRuleHeartsText());
        ruleLabel16.setText(getStrings().getCannotStartCircleNote());
        ruleLabel17.setText(getStrings().getHeartsSuitNote());
        ruleLabel18.setText(getStrings().getUntilHeartsNote());
        ruleLabel19.setText(getStrings().getThrowOffHeartsNote());
        ruleLabel20.setText(getStrings().getNoSuitNote());

        ruleLabel21.setText(getStrings().getRuleJacks());
        ruleLabel22.setText(getStrings().getRuleQueens());
        ruleLabel23.setText(getStrings().getRuleLastTwoBribes());
        ruleLabel24.setText(getStrings().getRuleKingOfHearts());
        ruleLabel25.setText(getStrings().getAlsoCannotStart());
        ruleLabel26.setText(getStrings().getHeartsSuitPhrase());
        ruleLabel27.setText(getStrings().getWhileOnlyNote());
        ruleLabel28.setText(getStrings().getRuleNegativePatchwork());
        ruleLabel29.setText(getStrings().getPraiseRulesText());
        ruleLabel30.setText(getStrings().getAfterThreeCardsNote());
        ruleLabel31.setText(getStrings().getTrumpOrderNote());
        ruleLabel32.setText(getStrings().getVauntedBribeNote());
        ruleLabel33.setText(getStrings().getRulePositivePatchwork());
        ruleLabel34.setText(getStrings().getPointsRecordedNote());
        // ruleLabel35 is the third section title; labels 36 to 45 below it form the last section.
        ruleLabel35.setText(getStrings().getPointsLabel());
        ruleLabel36.setText(getStrings().getRecordingNote());
        ruleLabel37.setText(getStrings().getResultExampleNote());

        ruleLabel38.setText(getStrings().getTotalNegativeNote());
        ruleLabel39.setText(getStrings().getDoNotTakeTotal());
        ruleLabel40.setText(getStrings().getNegativePatchworkPenalty());
        ruleLabel41.setText(getStrings().getPositivePatchworkBonus());
        ruleLabel42.setText(getStrings().getPraiseBonusNote());
        ruleLabel43.setText(getStrings().getBribesSumNote());
        ruleLabel44.setText(getStrings().getWinnerNote());
        ruleLabel45.setText(getStrings().getPointsSuffix());

        showContent();
    }
}
