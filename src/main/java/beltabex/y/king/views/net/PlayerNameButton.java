/*
 * Shows a player's name label with an icon cell beside it. The icon shows the bot drawable when
 * the player is a bot. For a non-bot player it shows the disconnect drawable when the name is
 * empty, and otherwise it is hidden and its cell narrowed to zero width. setPlayerName and setBot
 * each work out this state again, invalidate the layout and pack the button to its new preferred
 * size. A click passes the id stored by setUserId to the PlayerNameButtonListener.
 */
package beltabex.y.king.views.net;

import app.input.TextUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class PlayerNameButton extends Button{

    public static final float ICON_SIZE = 70;
    public static final float NAME_WIDTH = 300;

    public interface PlayerNameButtonListener {
        void onClick(int userId);
    }

    public static class PlayerNameButtonStyle extends ButtonStyle {
        public Drawable disconnect, bot;
        public BitmapFont font;
        public Color color;

        public PlayerNameButtonStyle() {
            super();
        }

        public PlayerNameButtonStyle(Drawable up, Drawable down, Drawable checked, Drawable disconnect, Drawable bot)
        {
            super(up, down, checked);

            this.disconnect = disconnect;
            this.bot = bot;
        }

        /**
         * The disconnect and bot drawables and the font are shared by reference, while a non-null
         * color is copied into a new Color.
         */
        public PlayerNameButtonStyle(PlayerNameButtonStyle from) {
            super(from);
            this.disconnect = from.disconnect;
            this.bot = from.bot;

            if (from.font != null) {
                this.font = from.font;
            }


            if (from.color != null) {
                color = new Color(from.color);
            }
        }
    }

    private PlayerNameButtonStyle style;

    private final Label mName;
    private final Image mIcon;
    private final Cell<Image> mIconCell;

    private int mUserId;
    private boolean mBot;

    private PlayerNameButtonListener mListener;

    public PlayerNameButton(String text, Skin skin, String styleName) {
        this(text, skin.get(styleName, PlayerNameButtonStyle.class));
        setSkin(skin);
    }

    public PlayerNameButton(String text, Skin skin) {
        this(text, skin.get(PlayerNameButtonStyle.class));
        setSkin(skin);
    }



    /**
     * The icon starts as the disconnect drawable at 70 by 70 whatever the text is, until setBot or
     * setPlayerName changes it.
     */
    public PlayerNameButton(String text, PlayerNameButtonStyle style) {

        setStyle(style);

        this.style = style;

        mUserId = 0;
        mBot = false;

        mName = new Label(text, new Label.LabelStyle(style.font, style.color));
        mName.setAlignment(Align.center);
        add(mName).align(Align.center).expandX();


        mIcon = new Image(style.disconnect);

        mIcon.setSize(ICON_SIZE, ICON_SIZE);

        mIconCell = add(mIcon).size(mIcon.getWidth(), mIcon.getHeight());

        // The button's starting size is its preferred size after both cells have been added.
        setSize(getPrefWidth(), getPrefHeight());

        // The click forwards the current user id, 0 until setUserId is called; with no listener
        // the click is ignored.
        addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (mListener != null) {
                    mListener.onClick(mUserId);
                }
            }
        });

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }


    public int getUserId() {
        return mUserId;
    }

    /**
     * Choosing the bot drawable takes priority over the name state, and the cell is set back to
     * full size.
     */
    public void setBot(boolean value) {
        mBot = value;
        if(mBot) {
            mIcon.setDrawable(style.bot);
            mIcon.setVisible(true);
            mIconCell.size(ICON_SIZE, ICON_SIZE);
        } else {
            // Checks the label's current text, which may already be shortened, whereas
            // setPlayerName checks the raw name it was given.
            if(mName.getText().length() > 0) {
                mIcon.setVisible(false);
                // A zero-width cell keeps its 70 height, so the row keeps its height while the
                // icon takes no horizontal space.
                mIconCell.size(0, ICON_SIZE);
            } else {
                mIcon.setDrawable(style.disconnect);
                mIcon.setVisible(true);
                mIconCell.size(ICON_SIZE, ICON_SIZE);
            }
        }
        // Invalidating and then packing makes the table redo its layout and resize the button to
        // the new preferred width.
        PlayerNameButton.this.invalidateHierarchy();
        pack();
    }

    public void setListener(PlayerNameButton.PlayerNameButtonListener listener) {
        this.mListener = listener;
    }

    public void setPlayerName(String pName) {

        // A null name changes neither the label nor the icon.
        if(pName == null) {
            return;
        }

        String name = TextUtils.prepareName(pName);
        mName.setText(name);
        float width = mName.getPrefWidth();

        // The limit is the full 300 width, with no margin subtracted.
        float maxWidth = NAME_WIDTH;

        // shorten the name at most three times until it fits
        int i = 0;
        while (width > maxWidth && i < 3) {
            name = TextUtils.shortenName(name);
            mName.setText(name);
            width = mName.getPrefWidth();
            i++;
        }

        mName.setSize(mName.getPrefWidth() + 20, ICON_SIZE);

        // For a bot the icon chosen by setBot is left as it is.
        if(!mBot) {
            if(pName.length() > 0) {
                mIcon.setVisible(false);
                mIconCell.size(0, ICON_SIZE);
            } else {
                mIcon.setDrawable(style.disconnect);
                mIcon.setVisible(true);
                mIconCell.size(ICON_SIZE, ICON_SIZE);
            }
        }

        PlayerNameButton.this.invalidateHierarchy();
        pack();
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }
}
