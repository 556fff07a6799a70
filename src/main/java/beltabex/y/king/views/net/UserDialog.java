/*
 * A profile panel for one player: avatar, name and rating on top, a StatView of place counts, the
 * account creation text and a close button. setUser copies the given PageInfo and fills the
 * labels, and isUserShown reports on that held copy. animShow and animHide slide and fade the
 * panel relative to the position stored by setAndSavePosition. The hide ends by clearing the shown
 * data and removing the panel from its parent. The close button hides nothing itself; it only
 * calls the listener.
 */
package beltabex.y.king.views.net;

import app.input.TextUtils;

import app.save.PageInfo;

import agreement.text.AppStrings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.files.FileHandle;

import com.badlogic.gdx.math.Interpolation;

import java.text.DecimalFormat;

import beltabex.y.king.views.StatView;

@SuppressWarnings({"FieldCanBeLocal"})
public class UserDialog extends Table {

    public static final float WIDTH  = 1340f;
    public static final float HEIGHT = 950f;
    // Holds a copy of the shown user and is reset when a hide finishes.
    private final       PageInfo        mUser;
    private final       TextButton      mClose;
    private final       Label           labelName;
    private final       Label           labelRate;
    private final       StatView        mStatView;
    private final       Label           labelCreatedValue;
    private final       UserImageView   mUserImage;
    private UserDialogStyle             style;
    private final OnUserDialogListener  mListener;
    private OnUserDialogTextFilter      mTextFilter;
    // Rest position from setAndSavePosition, where both animations start or end; it stays (0, 0)
    // until that call.
    private float                       savedX;
    private float                       savedY;
    // Runs at the end of animHide: clears the name and date, puts 0 in the rating, zeroes the
    // stats and detaches the dialog.
    private final Runnable              runRemove = new Runnable() {
        @Override
        public void run() {
            isShown = false;
            mUser.reset();
            labelName.setText("");
            labelRate.setText("0");
            labelCreatedValue.setText("");
            mStatView.build(0, 0, 0, 0);
            remove();
        }
    };
    // Set by animShow and cleared by runRemove; animHide does nothing while it is false.
    private boolean isShown = false;

    public UserDialog(Skin skin, String styleName, TextButton button, UserImageView view, StatView statView, OnUserDialogListener listener) {
        super(skin);
        // This local shadows the field. setStyle stores it in this.style, which the label styles
        // below read, so it has to run before them.
        UserDialogStyle style = skin.get(styleName, UserDialogStyle.class);
        setStyle(style);
        mUser = new PageInfo();
        mClose = button;
        mUserImage = view;
        mStatView = statView;
        mListener = listener;
        top();
        add(view).size(view.getWidth(), view.getHeight()).pad(8).align(Align.top);
        Table tableUserInfo = new Table();
        labelName = new Label("", new Label.LabelStyle(this.style.nameFont, this.style.nameColor));
        labelName.setAlignment(Align.center);
        tableUserInfo.add(labelName);
        tableUserInfo.row();
        labelRate = new Label("", new Label.LabelStyle(this.style.rateFont, this.style.rateColor));
        labelRate.setAlignment(Align.center);
        tableUserInfo.add(labelRate).padTop(25);
        tableUserInfo.pack();
        // Right padding equal to the avatar's width mirrors the avatar column on the left.
        add(tableUserInfo).align(Align.top).padTop(25).padRight(view.getWidth()).expandX();
        row();
        // The stats, the creation text and the close button each take a full row across both
        // columns.
        add(statView).colspan(2).size(statView.getWidth(), statView.getHeight()).expand();
        row();
        labelCreatedValue = new Label("", new Label.LabelStyle(this.style.statFont, this.style.createdColor));
        add(labelCreatedValue).colspan(2).center().padTop(50).expandX();
        row();
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only notifies; the dialog stays shown until animHide is called.
                mListener.onUserDialogClose();
            }
        });
        add(button).colspan(2).right().padRight(100).size(button.getWidth(), button.getHeight()).expandX();
        setSize(WIDTH, HEIGHT);
    }

    public void animHide() {
        if (isShown) {
            // Fades out while drifting 20 left and 20 up from the saved position over 0.2 s, then
            // runs runRemove.
            addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.2f, Interpolation.fade), Actions.moveTo(savedX - 20, savedY + 20, 0.2f, Interpolation.fade)), Actions.run(runRemove)));
        }
    }

    public void animShow() {
        isShown = true;
        // A hide still running would remove the dialog and reset its user. The dialog it leaves
        // on the stage keeps its place there, so it is raised over the dim again.
        clearActions();
        toFront();
        // Starts transparent and 20 left and 20 up from the current position, then fades in and
        // settles at the saved position over 0.2 s.
        addAction(Actions.sequence(Actions.alpha(0f), Actions.moveBy(-20, 20), Actions.parallel(Actions.fadeIn(0.2f), Actions.moveTo(savedX, savedY, 0.2f, Interpolation.pow2Out))));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Colours assigned to the style after construction reach the labels on the next frame.
        labelName.getStyle().fontColor = style.nameColor;
        labelRate.getStyle().fontColor = style.rateColor;
        super.draw(batch, parentAlpha);
    }

    public UserDialogStyle getStyle() {
        return style;
    }

    public boolean isUserShown() {
        // Reads the held copy, not isShown, so it can differ from the animation state.
        return !mUser.isEmpty();
    }

    public void onShow(AppStrings strings) {
        mClose.setText(strings.getCloseButton());
    }

    public void setAndSavePosition(float x, float y) {
        // The assignments inside the call store and apply the same coordinates.
        setPosition(savedX = x, savedY = y);
    }

    public void setStyle(UserDialogStyle style) {
        if (style == null) {
            throw new IllegalArgumentException("style cannot be null.");
        } else {
            this.style = style;
            setBackground(style.background);
        }
    }

    public void setTextFilter(OnUserDialogTextFilter filter) {
        mTextFilter = filter;
    }

    public void setUser(PageInfo user) {
        // A null user changes nothing.
        if (user == null) {
            return;
        }
        mUser.copyFrom(user);
        String name = user.getName();
        if (mTextFilter != null) {
            // When a filter is set, its result replaces the name before the length check.
            name = mTextFilter.onUserDialogTextFilter(user.getName());
        }
        // Names over 24 characters go through TextUtils.shorten with that limit; names of 24 or
        // fewer are shown as they are.
        if (name.length() > 24) {
            labelName.setText(TextUtils.shorten(name, 24));
        } else {
            labelName.setText(name);
        }
        // Shows at most two decimals, drops trailing zeros and rounds half-even: 1523.456 shows as
        // 1523.46 and 1500.0 as 1500.
        DecimalFormat format = new DecimalFormat("#.##");
        labelRate.setText(format.format(user.getRating()));
        labelCreatedValue.setText(user.getCreated());
        mStatView.build(user.getFirstPlaces(), user.getSecondPlaces(), user.getThirdPlaces(), user.getFourthPlaces());
    }

    public void setUserImage(FileHandle avatar) {
        mUserImage.setUserImage(avatar);
    }

    /**
     * Слушатель событий для закрытия диалога.
     */
    public interface OnUserDialogListener {
        void onUserDialogClose();
    }

    public interface OnUserDialogTextFilter {

        String onUserDialogTextFilter(String name);
    }

    @SuppressWarnings({"WeakerAccess"})
    public static class UserDialogStyle {

        public Drawable background;
        public BitmapFont nameFont;
        public BitmapFont rateFont;
        public BitmapFont statFont;
        public Color      nameColor;
        public Color      rateColor;
        public Color      createdColor;

        public UserDialogStyle() {
        }

        public UserDialogStyle(Drawable background, BitmapFont nameFont, BitmapFont rateFont, BitmapFont statFont) {
            this.background = background;
            this.nameFont = nameFont;
            this.rateFont = rateFont;
            this.statFont = statFont;
        }

        // Fonts and background are shared; each colour is copied only when the source has one and
        // otherwise stays null.
        public UserDialogStyle(UserDialogStyle style) {
            this.background = style.background;
            this.nameFont = style.nameFont;
            this.rateFont = style.rateFont;
            this.statFont = style.statFont;
            if (style.nameColor != null)
                this.nameColor = new Color(style.nameColor);
            if (style.rateColor != null)
                this.rateColor = new Color(style.rateColor);
            if (style.createdColor != null)
                this.createdColor = new Color(style.createdColor);
        }
    }
}
