/*
 * Stand-in for Material's ViewUtils.RelativePadding: a view's saved start, end and bottom padding.
 */
package model;

public final class Padding {
    public final int start;
    public final int end;
    public final int bottom;

    public Padding(int start, int end, int bottom) {
        this.start = start;
        this.end = end;
        this.bottom = bottom;
    }
}
