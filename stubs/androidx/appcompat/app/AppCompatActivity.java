/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity: a FragmentActivity with a support action
 * bar. The themes used here have no framework action bar, so after onCreate it finds the
 * layout's Toolbar, gives it the action bar's background, builds the options menu through
 * onCreateOptionsMenu and shows the menu items' action views in the Toolbar (again each time the
 * menu is made).
 */
package androidx.appcompat.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class AppCompatActivity extends FragmentActivity {
    private final ActionBar mActionBar = new ActionBar();
    private final List<View> mActionViews = new ArrayList<>();

    public ActionBar getSupportActionBar() {
        return mActionBar;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Toolbar toolbar = findToolbar(getWindow().getDecorView());
        if (toolbar == null) {
            return;
        }
        mActionBar.mToolbar = toolbar;
        if (mActionBar.mBackground != null) {
            toolbar.setBackground(mActionBar.mBackground);
        }
        onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new PopupMenu(this, toolbar).getMenu());
    }

    /** Each time the options menu is made, its items' action views replace those in the Toolbar. */
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        boolean show = super.onCreatePanelMenu(featureId, menu);
        Toolbar toolbar = (Toolbar) mActionBar.mToolbar;
        if (featureId == Window.FEATURE_OPTIONS_PANEL && toolbar != null) {
            for (View old : mActionViews) {
                toolbar.removeView(old);
            }
            mActionViews.clear();
            for (int i = 0; show && i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                View actionView = item.getActionView();
                if (item.isVisible() && actionView != null && actionView.getParent() == null) {
                    toolbar.addView(actionView);
                    mActionViews.add(actionView);
                }
            }
        }
        return show;
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
