/*
 * Shows a scrolling chat history with a back button at the top left and an add-message button at
 * the top right, both 20 pixels in from the edges and forwarding clicks to the listener. Each
 * onChatMessage appends an optional title row and a text bubble to the table inside the scroll
 * pane, then scrolls to the end after a short delay. clearChat empties the history and resets the
 * title tracking.
 */
package beltabex.y.king.views.net;

import game.cards.CardBubble;

import app.input.ViewFactory;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;

public class ChatMessageLayout extends Group {

    public interface OnChatMessageLayoutListener {

        void onChatClose();
        void onChatMessageInput(String text);
        void onChatMessagePreInput();
    }

    private final Skin mSkin;
    private final OnChatMessageLayoutListener mListener;
    private final Table rootTable, scrollTable;
    private final ScrollPane scroller;
    private final ScrollerRunnable mScrollerRunnable;

    /**
     * Placement of the last message added; null until the first one and after clearChat, so the
     * first message always gets a title.
     */
    private CardBubble.Placement mPosition;

    public ChatMessageLayout(Skin skin, float width, float height, OnChatMessageLayoutListener listener) {
        mSkin = skin;
        mListener = listener;
        scrollTable = new Table();
        scroller = new ScrollPane(scrollTable);
        mScrollerRunnable = new ScrollerRunnable(scroller);
        rootTable = new Table();
        rootTable.setWidth(width);
        rootTable.setHeight(height);
        // The scroll pane fills the whole root table, so the history area has the width and height
        // passed in.
        rootTable.add(scroller).fill().expand();
        rootTable.setPosition(0, 0);
        addActor(rootTable);
        mPosition = null;
        // Top Bar.
        Actor backButton = ViewFactory.backButton(skin, new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                mListener.onChatClose();
            }
        });
        backButton.setPosition(20, height - backButton.getHeight() - 20);
        addActor(backButton);
        Actor addMessageButton = ViewFactory.addMessageButton(skin, new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                mListener.onChatMessagePreInput();
            }
        });
        addMessageButton.setPosition(width - addMessageButton.getWidth() - 20, height - addMessageButton.getHeight() - 20);
        addActor(addMessageButton);
    }

    public void clearChat() {
        scrollTable.clearChildren();
        mPosition = null;
    }

    public void onChatMessage(CardBubble bubble) {
        // Bubbles whose isVisible() is true sit on the right with the right-hand button style, and
        // the others sit on the left.
        final int align = bubble.isVisible() ? Align.right : Align.left;
        // A title row is added only when the placement differs from the previous message's
        // placement, so a run of messages from one placement shares one title.
        if (mPosition != bubble.getPlacement()) {
            mPosition = bubble.getPlacement();
            Label label = ViewFactory.userLabel(mSkin);
            label.setAlignment(align, align);
            label.setText(bubble.getTitle());
            scrollTable.add(label).expandX().align(align).padTop(50f).padLeft(220f).padRight(220f);
            scrollTable.row();
        }
        // Sized like the dialog bubbles: 60 plus 60 per line, so three lines give 240.
        int height = 60 + bubble.getLineCount() * 60;
        TextButton button = bubble.isVisible() ? ViewFactory.chatPanelRightButton(mSkin) :
                ViewFactory.chatPanelLeftButton(mSkin);
        button.setText(bubble.getWrappedText());
        button.setSize(button.getPrefWidth() + 20f, height);
        // The 220-pixel side padding keeps the bubbles away from both edges of the history.
        scrollTable.add(button).expandX().align(align).padLeft(220f).padRight(220f);
        scrollTable.row();
        // Waits 0.5 seconds before scrolling. The target is read from the pane's preferred height
        // when the runnable runs.
        scroller.addAction(delay(0.5f, run(mScrollerRunnable)));
    }

    public void scrollUp() {
        // Sets the scroll offset to the pane's own visible height.
        scroller.setScrollY(scroller.getHeight());
    }

    public void setBackground(Drawable drawable) {
        rootTable.setBackground(drawable);
    }

    private static class ScrollerRunnable implements Runnable {

        private final ScrollPane mScroller;

        private ScrollerRunnable(ScrollPane scroller) {
            mScroller = scroller;
        }

        @Override
        public void run() {
            // setScrollY clamps to the scrollable range, so a target of the full preferred height
            // lands at the end of the content.
            mScroller.setScrollY(mScroller.getPrefHeight());
        }
    }
}
