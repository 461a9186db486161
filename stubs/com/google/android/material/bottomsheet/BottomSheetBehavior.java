/*
 * Stand-in for Material's BottomSheetBehavior: the inset values and flags the insets listener
 * reads and writes; G lays out the peek height (there is no sheet here to lay out).
 */
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public int v;
    public int u;
    public int l;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean r;
    public boolean s;
    public boolean t;

    public void G() {
    }
}
