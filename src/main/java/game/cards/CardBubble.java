/*
 * Holds a titled text bubble, one of three top placements and a visibility flag. The text is
 * hard-wrapped once, at construction, into lines of at most 28 characters, and the line count is
 * stored with it.
 */
package game.cards;

public class CardBubble {
    private final String title;
    private final String wrappedText;
    private final Placement placement;
    private final int lineCount;
    public final boolean visible;

    public CardBubble(String title, String text, Placement placement, boolean visible) {
        this.title = title;
        this.placement = placement;
        this.visible = visible;

        // Word wrap logic
        StringBuilder wrappedTextBuilder = new StringBuilder();
        // Wrapping counts characters, not words, so a break can fall inside a word. A 60-character
        // text gets breaks before characters 28 and 56, giving lines of 28, 28 and 4 and a line
        // count of 3. An empty text leaves the count at 1 and a null text throws
        // NullPointerException.
        int lines = 1;
        for(int i=0; i< text.length(); i++){
            if(i > 0 && i % 28 == 0){
                // Add a newline every 28 characters
                wrappedTextBuilder.append("\n");
                lines++;
            }
            wrappedTextBuilder.append(text.charAt(i));
        }

        this.wrappedText = wrappedTextBuilder.toString();
        this.lineCount = lines;
    }

    public String getWrappedText() {
        return wrappedText;
    }

    public Placement getPlacement() {
        return placement;
    }

    public int getLineCount() {
        return lineCount;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() { return visible; }

    /**
     * An empty text gives a wrapped text of length 0, so the bubble is invalid even though its
     * line count is 1.
     */
    public boolean isValid() {
        if(this.title == null) return false;
        if(this.wrappedText == null) return false;
        if(this.title.length() == 0) return false;
        if(this.wrappedText.length() == 0) return false;
        if(this.lineCount == 0) return false;
        return true;
    }

    public enum Placement {
        TOP, TOP_LEFT, TOP_RIGHT;
    }
}
