/*
 * A button whose content is four centred point labels, one per seat, laid out in a three-row table
 * grid: front at top middle, left and right on the middle row, and user at bottom middle. Each
 * label shows "0" after construction or resetState, and each set method writes one integer into
 * its label. The style supplies the button drawables and the font, plus a color that is applied to
 * every label again on each draw.
 */
package beltabex.y.king.views.net;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class PointButton extends Button {
	
	final private Label lLeft;
	final private Label lRight;
	final private Label lFront;
	final private Label lUser;
	
	
	public static class PointButtonStyle extends Button.ButtonStyle {
		
		public PointButtonStyle() {}
		
		
		/**
		 * The font is shared with the source, and the color is copied so that later edits to one
		 * style's color do not reach the other.
		 */
		public PointButtonStyle(PointButtonStyle style) {
			super(style);
			if (style.font!=null)  {
				font=style.font;
			}
			if (style.color!=null)	   {
				color=new Color(style.color);
			}
		}

		public PointButtonStyle (Drawable up, Drawable down, Drawable checked, BitmapFont font) {
			super(up,down,checked);
			this.font=font;
		}
		public BitmapFont font;
		public Color color;
	}
	
	
	/**
	 * Kept apart from Button's own style so that getStyle returns the subtype that carries the
	 * font and color.
	 */
	private PointButtonStyle style;
	
	
	public PointButton(Skin skin) {
		this(skin.get(PointButtonStyle.class));
		setSkin(skin);
	}
	
	public PointButton(Skin skin, String styleName) {
		this(skin.get(styleName, PointButtonStyle.class));
		setSkin(skin);
	}
	
	@Override
	public PointButtonStyle getStyle() {
		return style;
	}
	
	public PointButton(PointButtonStyle style) {
		setStyle(style);
		this.style=style;
		// Empty actors fill the unused grid cells, so front and user share the middle column and a
		// spacer sits between left and right.
		add(new Actor() );

		lFront=new Label("",new Label.LabelStyle(style.font,style.color));
		lFront.setAlignment(Align.center);
		add(lFront).size(50,50);
		
		add(new Actor() ); row();
		
		lLeft=new Label("",new Label.LabelStyle(style.font,style.color));
		lLeft.setAlignment(Align.center);
		add(lLeft).size(50,50);
		add(new Actor() );
		lRight=new Label("",new Label.LabelStyle(style.font,style.color));
		lRight.setAlignment(Align.center);
		add(lRight).size(50,50);  row();

		add(new Actor() );
		lUser=new Label("",new Label.LabelStyle(style.font,style.color));
		lUser.setAlignment(Align.center);
		add(lUser).size(50,50);  row();
		resetState();
		// The size follows the grid's preferred size, which comes from the fixed 50 by 50 label
		// cells.
		setSize(getPrefWidth(),getPrefHeight());
	
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Each label owns its own LabelStyle, so the color is set on all four. Because the style's
		// Color object itself is assigned, changing style.color in place shows on the next frame.
		lLeft.getStyle().fontColor=style.color;
		lRight.getStyle().fontColor=style.color;
		lFront.getStyle().fontColor=style.color;
		lUser.getStyle().fontColor=style.color;
		super.draw(batch, parentAlpha);
	}

	public void resetState() {
		lLeft.setText("0");
		lFront.setText("0");
		lRight.setText("0");
		lUser.setText("0");
	}

	public void setFrontPoints(int frontPoints) {
		lFront.setText(""+frontPoints);
	}
	public void setLeftPoints(int leftPoints) {
		lLeft.setText(""+leftPoints);
	}
	public void setRightPoints(int rightPoints) {
		lRight.setText(""+rightPoints);
	}	
	public void setUserPoints(int userPoints) {
		lUser.setText(""+userPoints);
	}	

}
