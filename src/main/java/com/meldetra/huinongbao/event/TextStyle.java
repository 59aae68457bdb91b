/*
 * Bundles display text with toggle, arrow and triangle flags and a depth value, all public final
 * fields that only the constructors set.
 */
package com.meldetra.huinongbao.event;

public class TextStyle {
    public final String text;
    public final boolean hasToggle;
    public final boolean hasArrow;
    public final int depth;
    public final boolean hasTriangle;

    /**
     * Defaults depth to 0 and hasTriangle to true by delegating to the full constructor.
     */
    public TextStyle(String text, boolean hasToggle, boolean hasArrow) {
        this(text, hasToggle, hasArrow, 0, true);
    }

    public TextStyle(String text, boolean hasToggle, boolean hasArrow, int depth, boolean hasTriangle) {
        this.text = text;
        this.hasToggle = hasToggle;
        this.hasArrow = hasArrow;
        this.depth = depth;
        this.hasTriangle = hasTriangle;
    }
}
