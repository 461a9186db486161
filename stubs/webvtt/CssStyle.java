/*
 * Stand-in for media3's WebvttCssStyle: the selector and the properties of one ::cue rule.
 */
package webvtt;

import java.util.Set;

public final class CssStyle {
    public String targetId;
    public String targetTag;
    public String targetVoice;
    public String fontFamily;
    public Set targetClasses;
    public boolean hasFontColor;
    public boolean hasBackgroundColor;
    public boolean combineUpright;
    public int lineThrough;
    public int underline;
    public int bold;
    public int italic;
    public int fontSizeUnit;
    public int rubyPosition;
    public int fontColor;
    public int backgroundColor;
    public float fontSize;
}
