/*
 * Shows two rule icons side by side, one for the king and one for the tramp. Each switches between
 * a "need" and a "not" drawable from the style according to a bit sum. Both images stay empty
 * until setBitSum is first called.
 */
package beltabex.y.king.views.net;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class RuleView extends Table {

	public static class RuleViewStyle {
		public Drawable kingNeed;
		public Drawable kingNot;
		public Drawable trampNeed;
		public Drawable trampNot;
		
		public RuleViewStyle() {};
		
		/**
		 * Copies the four drawable references, so the drawables themselves are shared.
		 */
		public RuleViewStyle(RuleViewStyle style) {
			kingNeed=style.kingNeed;
			kingNot=style.kingNot;
			trampNeed=style.trampNeed;
			trampNot=style.trampNot;
		}
		
		public RuleViewStyle(Drawable kingNeed, Drawable kingNot, Drawable trampNeed, Drawable trampNot) {
			this.kingNeed=kingNeed;
			this.kingNot=kingNot;
			this.trampNeed=trampNeed;
			this.trampNot=trampNot;
		}
		
	}

	public static final int RULE_HEIGHT = 100;
	public static final int RULE_WIDTH=80;
	public static final int HEIGHT = 100;
	/**
	 * Two 80 by 100 images side by side give the 160 by 100 size.
	 */
	public static final int WIDTH = RULE_WIDTH*2;
	private RuleViewStyle style;
	private final Image iKingNeed;
	private final Image iTrampNeed;
	
	public RuleView (Skin skin) {
		this(skin.get(RuleViewStyle.class));
		setSkin(skin);
	}

	public RuleViewStyle getStyle() {
		return style;
	}
	
	// bit 0: king needed, bit 1: tramp needed
	public void setBitSum(byte bitSum) {
		// For example, bitSum=3 shows both "need" icons, bitSum=2 shows only the tramp one, and
		// bitSum=0 shows both "not" icons.
		iKingNeed.setDrawable(((bitSum&1)==1)?style.kingNeed:style.kingNot);
		iTrampNeed.setDrawable(((bitSum&2)==2)?style.trampNeed:style.trampNot);

	}


	public RuleView (Skin skin, String styleName) {
		this(skin.get(styleName, RuleViewStyle.class));
		setSkin(skin);
	}
	
	public RuleView (RuleViewStyle style) {
		
		this.style=style;
		iKingNeed=new Image();
		iTrampNeed=new Image();
		iKingNeed.setSize(RULE_WIDTH,RULE_HEIGHT);
		iTrampNeed.setSize(RULE_WIDTH,RULE_HEIGHT);

		add(iKingNeed).size(iKingNeed.getWidth(),iKingNeed.getHeight());
		add(iTrampNeed).size(iTrampNeed.getWidth(),iTrampNeed.getHeight());
		
		setSize(WIDTH,HEIGHT);
		// pack sizes the table to the preferred size of its two fixed cells, which is 160 by 100.
		pack();
		
	}

}
