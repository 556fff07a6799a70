/*
 * Shows a scoreboard with a name column for each of the user, left, front and right seats,
 * per-round point rows under a separator, and totals under a second separator, with a close button
 * below. Callers set names through setPlayerName or fall back on seat defaults that onShow loads
 * from app strings. Rows are filled with setPoints or cleared with resetPoints. animShow and
 * animHide show and hide the dialog around the position stored by setAndSavePosition. The close
 * button only notifies the listener; removing the dialog from its parent happens at the end of
 * animHide.
 */
package beltabex.y.king.views.net;

import app.cards2.PointsEntry;

import game.cards.Seat;

import agreement.text.AppStrings;

import app.input.TextUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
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

import com.badlogic.gdx.math.Interpolation;

import java.util.List;

public class PointsDialog extends Table {
	
	
	/**
	 * Per-seat column tables holding one label row per visible points entry; setPoints clears and
	 * rebuilds them, and resetPoints clears them.
	 */
	private final Table tblLeft;
	private final Table tblFront;
	private final Table tblRight;
	private final Table tblUser;
	/**
	 * The second separator, visible only while the user column has rows.
	 */
	private final Table lowerSep;
	
	private final Label labelUserTotal;
	private final Label labelLeftTotal;
	private final Label labelFrontTotal;
	private final Label labelRightTotal;
	
	private final Label labelUser;
	private final Label labelLeft;
	private final Label labelFront;
	private final Label labelRight;
	
	/**
	 * Fallback names, filled by onShow.
	 */
	private String defaultUserName;
	private String defaultLeftName;
	private String defaultFrontName;
	private String defaultRightName;
	
	/**
	 * Resting position: animShow ends here, and animHide drifts away from here.
	 */
	private float savedX;
	private float savedY;
	
	/**
	 * Set at the start of animShow and cleared only when the hide animation ends, so animHide does
	 * nothing unless the dialog was shown.
	 */
	private boolean isShown;
	
	/**
	 * CELL_HEIGHT_TITLE is the default height for the score table's column at index 1, and
	 * CELL_HEIGHT is the default height of every points row. WIDTH and HEIGHT are the fixed dialog
	 * size set at the end of construction.
	 */
	public final static float CELL_HEIGHT_TITLE=60;
	public final static float CELL_HEIGHT=40;
	public final static float HEIGHT=950;
	public final static float WIDTH=1340;

	public interface OnPointsDialogListener {
		public void onPointsDialogClose();
	}
	
	/**
	 * Lets callers rewrite a player name before it is shortened and shown.
	 */
	public interface OnPointsDialogTextFilter {
		public abstract String onPointsDialogTextFilter(String text);
	}
	
	private OnPointsDialogListener mListener;
	private OnPointsDialogTextFilter mTextFilter;
	
	private final TextButton mClose;
	/**
	 * Final step of animHide: clears the shown flag and detaches the dialog from its parent.
	 */
	private final Runnable runRemove=new Runnable() {
		
		@Override
		public void run() {
			isShown=false;
			remove();
		}
	};

	private PointsDialogStyle style;

	public PointsDialog (Skin skin, String styleName, TextButton bClose, OnPointsDialogListener listener) {
		this(skin.get(styleName, PointsDialogStyle.class),bClose,listener);
		setSkin(skin);
	}

	private Label createValue(int value) {
		return new Label(""+value,new Label.LabelStyle(style.valueFont,style.valueColor));
	}
	
	/**
	 * Same as createValue but in the user color, for the user column.
	 */
	private Label createYouValue(int value) {
		return new Label(""+value,new Label.LabelStyle(style.valueFont,style.userColor));
	}

	private void setDefaultName(Seat position) {
		// A null seat does nothing; otherwise the label gets the default stored by the last
		// onShow.
		if (position==null) return;
		switch(position) {
		case USER: {
			labelUser.setText(defaultUserName);
			break;
		}
		case RIGHT: {
			labelRight.setText(defaultRightName);
			break;
		}
		case LEFT: {
			labelLeft.setText(defaultLeftName);
			break;
		}
		case FRONT: {
			labelFront.setText(defaultFrontName);
			break;
		}
		default: break;
		
		}
	}
	
	public void animHide() {
		// Fades out over 0.2 s while drifting 20 units left and up from the saved position, then
		// runs runRemove.
		if (isShown) addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.2f, Interpolation.fade), Actions.moveTo(savedX-20, savedY+20, 0.2f, Interpolation.fade)),Actions.run(runRemove)));
	}
	public void animShow() {
		isShown=true;
		// Starts fully transparent, 20 units left and up from the current position, then fades in
		// and eases to the saved position in 0.2 s. If setAndSavePosition was never called, that
		// end point is (0, 0).
		addAction(Actions.sequence(Actions.alpha(0),Actions.moveBy(-20, 20),Actions.parallel(Actions.fadeIn(0.2f),Actions.moveTo(savedX,savedY,0.2f,Interpolation.pow2Out))));
	}
	
	public PointsDialogStyle getStyle() {
		return style;
	}
	
	public void onShow(AppStrings appStrings) {
		// A null argument changes nothing. Name labels are filled only while empty, so names set
		// earlier through setPlayerName stay.
		if (appStrings==null) return;
		defaultUserName=appStrings.getYou();
		defaultLeftName=appStrings.getWest();
		defaultFrontName=appStrings.getNorth();
		defaultRightName=appStrings.getEast();
		if (labelUser.getText().length()==0) labelUser.setText(defaultUserName);
		if (labelLeft.getText().length()==0) labelLeft.setText(defaultLeftName);
		if (labelFront.getText().length()==0) labelFront.setText(defaultFrontName);
		if (labelRight.getText().length()==0) labelRight.setText(defaultRightName);
		mClose.setText(appStrings.getCloseButton());
	}
	
	public void resetPoints() {
		tblUser.clear();
		tblLeft.clear();
		tblFront.clear();
		tblRight.clear();
		
		labelUserTotal.setText("0");
		labelLeftTotal.setText("0");
		labelFrontTotal.setText("0");
		labelRightTotal.setText("0");
		
		// The columns were just cleared, so this hides the lower separator.
		lowerSep.setVisible(tblUser.hasChildren());
		
	}
	
	public void setAndSavePosition(float x, float y) {
		savedX=x;
		savedY=y;
		setPosition(x, y);
	}
	
	public void setPlayerBot(Seat position) {
		setDefaultName(position);
	}
	
	public void setPlayerName(Seat position, String name) {
		// A null or empty name falls back to the seat's default. Otherwise the filter runs first,
		// and the result is cut with TextUtils.shorten only when it is longer than 8 characters,
		// so the limit applies to the filtered text.
		if (name==null||name.length()==0) {
			setDefaultName(position);
			return;
		}
		if (mTextFilter!=null) {
			name=mTextFilter.onPointsDialogTextFilter(name);
		}
		if (name.length()>8) {
			name=TextUtils.shorten(name, 8);
		}
		// Any other seat value changes no label.
		switch(position) {
		case USER: {
			labelUser.setText(name);
			break;
		}
		case RIGHT: {
			labelRight.setText(name);
			break;
		}
		case LEFT: {
			labelLeft.setText(name);
			break;
		}
		case FRONT: {
			labelFront.setText(name);
			break;
		}
		default: break;
		}
	}
	
	public void setPoints(int totalUser, int totalLeft, int totalFront, int totalRight, List<PointsEntry> entries) {
		
		// A null list leaves the previous rows and totals in place.
		if (entries==null) return;
		
		tblUser.clear();
		tblLeft.clear();
		tblFront.clear();
		tblRight.clear();
		
		for(PointsEntry entry:entries) {
			// Hidden entries add no row. For example, three entries with the middle one hidden
			// give two rows in each column, and the lower separator is shown.
			if (!entry.isHidden()) {
				tblUser.add(createYouValue(entry.getUserPoints())).right().row();
				tblLeft.add(createValue(entry.getLeftPoints())).right().row();
				tblFront.add(createValue(entry.getFrontPoints())).right().row();
				tblRight.add(createValue(entry.getRightPoints())).right().row();
			}
		}
		// Totals are written from the arguments, not summed from the rows shown.
		labelUserTotal.setText(""+totalUser);
		labelLeftTotal.setText(""+totalLeft);
		labelFrontTotal.setText(""+totalFront);
		labelRightTotal.setText(""+totalRight);
		
		lowerSep.setVisible(tblUser.hasChildren());
		
		
	}
	
	public void setStyle(PointsDialogStyle style) {
		// The style's background becomes the dialog's background.
		if (style==null) throw new IllegalArgumentException("style cannot be null.");
		this.style=style;
		setBackground(style.background);

	}
	
	public void setTextFilter(OnPointsDialogTextFilter filter) {
		mTextFilter=filter;
	}

	public PointsDialog(PointsDialogStyle style, TextButton bClose, OnPointsDialogListener listener) {
		this.setStyle(style);
		this.style=style;
		mClose=bClose;
		mListener=listener;
		// 1x1 grey pixel used as the drawable of the separator lines
		Pixmap pixel= new Pixmap(1, 1, Pixmap.Format.RGB565);
		pixel.setColor(0.24f, 0.24f, 0.24f, 1);
		pixel.fill();
		Drawable barDrawable=new TextureRegionDrawable(new TextureRegion(new Texture(pixel)));
		
		// The click only calls the listener; the dialog is not hidden here.
		bClose.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mListener.onPointsDialogClose();
			}
			
		});
		// The outer table holds the score table at the top, expanded, with the close button, 100
		// high, on the next row. Inside, the rows are: names, a 1240 by 2 separator spanning all
		// four columns, the per-seat value tables, the lower separator, and the totals. Columns
		// run in the order user, left, front, right.
		top();
		Table tblTable=new Table();
		tblTable.setBackground(style.table);
		tblTable.columnDefaults(1).height(CELL_HEIGHT_TITLE);
		add(tblTable).align(Align.top).expand();
		row();
		add(bClose).center().height(100).expandX();
		labelUser=new Label("", new Label.LabelStyle(style.nameFont,style.userColor));
		tblTable.add(labelUser); 
		labelLeft=new Label("", new Label.LabelStyle(style.nameFont,style.titleColor));
		tblTable.add(labelLeft);
		labelFront=new Label("", new Label.LabelStyle(style.nameFont,style.titleColor));
		tblTable.add(labelFront);
		labelRight=new Label("", new Label.LabelStyle(style.nameFont,style.titleColor));
		tblTable.add(labelRight); 
		tblTable.row(); 
		Table upperSep=new Table(); 
		upperSep.setBackground(barDrawable);  	
		tblTable.add(upperSep).colspan(4).size(1240, 2).padTop(20).padBottom(20); 
		tblTable.row();
		
		tblUser=new Table();
		tblUser.defaults().height(CELL_HEIGHT);
		tblLeft=new Table();
		tblLeft.defaults().height(CELL_HEIGHT);
		tblFront=new Table();
		tblFront.defaults().height(CELL_HEIGHT);
		tblRight=new Table();
		tblRight.defaults().height(CELL_HEIGHT);
		
		// Each column table is aligned right with 100 of right padding, matching the totals row so
		// that values line up under their totals.
		tblTable.add(tblUser).right().padRight(100);
		tblTable.add(tblLeft).right().padRight(100);
		tblTable.add(tblFront).right().padRight(100);
		tblTable.add(tblRight).right().padRight(100);
		tblTable.row(); 
		lowerSep=new Table(); 
		lowerSep.setBackground(barDrawable);  	
		tblTable.add(lowerSep).colspan(4).size(1240, 2).padTop(20).padBottom(20); 
		tblTable.row(); 
		labelUserTotal=new Label("", new Label.LabelStyle(style.titleFont,style.userColor));
		tblTable.add(labelUserTotal).right().padRight(100); 
		labelLeftTotal=new Label("", new Label.LabelStyle(style.titleFont,style.titleColor));
		tblTable.add(labelLeftTotal).right().padRight(100); 
		labelFrontTotal=new Label("", new Label.LabelStyle(style.titleFont,style.titleColor));
		tblTable.add(labelFrontTotal).right().padRight(100); 
		labelRightTotal=new Label("", new Label.LabelStyle(style.titleFont,style.titleColor));
		tblTable.add(labelRightTotal).right().padRight(100);  
		setSize(WIDTH,HEIGHT);  
	}

	public static class PointsDialogStyle {
		
		public BitmapFont titleFont;
		public BitmapFont valueFont;
		public BitmapFont nameFont;
		public Drawable background;
		public Drawable table;
   	public Color userColor;
   	public Color titleColor;
   	public Color valueColor;
		
		public PointsDialogStyle() {}
		
		/**
		 * A null source leaves every field empty. Fonts and the drawables are shared, and colors
		 * are copied.
		 */
		public PointsDialogStyle(PointsDialogStyle style) {
			if (style==null) return;
			background=style.background;
			table=style.table;
			nameFont=style.nameFont;
			titleFont=style.titleFont;
			valueFont=style.valueFont;
			if (style.titleColor!=null) {
				titleColor=new Color(style.titleColor);
			}
			if (style.valueColor!=null) {
				valueColor=new Color(style.valueColor);
			}
			if (style.userColor!=null) {
				userColor=new Color(style.userColor);
			}
		}
		
		/**
		 * Leaves table and the three colors null.
		 */
		public PointsDialogStyle(Drawable background, BitmapFont nameFont, BitmapFont titleFont, BitmapFont valueFont) {
			this.background=background;
			this.nameFont=nameFont;
			this.titleFont=titleFont;
			this.valueFont=valueFont;
		}
	}
}
