/*
 * Stand-in for AndroidX AppCompat's Toolbar: a horizontal bar whose children are laid out in a
 * row; AppCompatActivity's stand-in puts the options menu's action views into it.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Toolbar extends LinearLayout {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
