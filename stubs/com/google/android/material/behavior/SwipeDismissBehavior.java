/*
 * Stand-in for Material's SwipeDismissBehavior: c = swipe direction, e and f = the alpha start and
 * end fractions, r = canSwipeDismissView (any view).
 */
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public int c = 2;
    public float e = 0.0f;
    public float f = 0.5f;

    public boolean r(View view) {
        return true;
    }
}
