/*
 * Hosts SmallIAMRootView as a fragment over a full-screen ShadeView, building it from JSON push
 * data and a graphic name passed in the arguments. showInAppFragment adds the fragment over
 * android.R.id.content under a fixed tag, puts the transaction on the back stack and records its
 * commit id. The fragment registers itself as the root view's listener. Dismissals, actions and
 * taps on the shade are each forwarded to the outer listener and then end in removeFragment.
 * removeFragment looks the fragment up by that tag and uses the stored commit id.
 */
package com.ralnoro.mkt.mobile.sdk.iam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralnoro.mkt.mobile.sdk.JsonHandler;
import com.ralnoro.mkt.mobile.sdk.domain.PushData;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

public class SmallMessageFragmentX extends Fragment implements InAppFragmentInterface, BaseRootView.InAppActionListener {

    private static final String TAG = "SmallMessageFragmentX";
    public static final String ARG_PUSH_DATA = "push_data";
    public static final String ARG_GRAPHIC_FILE = "bmp_parcel";
    public static final Object TAG_SHADE = SmallMessageFragmentX.class.getName() + ".TAG_SHADE";

    private BaseRootView.InAppActionListener inAppActionListener;
    private SmallIAMRootView root;
    /**
     * Set only by showInAppFragment; removeFragment rejects a negative value before using it.
     */
    private int commitId;
    /**
     * While true, onDetach skips its dismissal callback, because removal started from a path that
     * has already notified the listener. It stays set once removeFragment has started a removal,
     * since that removal may be queued and detach the fragment later.
     */
    private boolean removeInProgress = false;
    private PushData pushData;

    private void removeFragment() {
        removeInProgress = true;
        String tag = "sas.mobile.message.tag";
        // The tag must match the one used in showInAppFragment, or the lookup fails and only a
        // warning is logged.
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            SLog.d(TAG, "Removing fragment.");
            FragmentManager fm = getFragmentManager();
            BackStackRecord ft = new BackStackRecord(fm);
            ft.remove(fragment);
            ft.commitInternal(false);

            FragmentManager fm2 = getFragmentManager();
            int id = commitId;
            // A negative commit id throws here, before the fragment manager is called with it.
            if (id < 0) {
                throw new IllegalArgumentException("Bad id: " + id);
            }
            fm2.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            SLog.w(TAG, "Fragment not found.");
            // Nothing is removed, so a later detach still notifies the listener.
            removeInProgress = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        JsonHandler jsonHandler = new JsonHandler();
        // The shade is clickable and focusable and fills the parent, so touches outside the banner
        // land on it instead of the screen behind.
        ShadeView shadeView = new ShadeView(getContext());
        shadeView.setTag(TAG_SHADE);
        shadeView.setClickable(true);
        shadeView.setFocusable(true);
        shadeView.setFocusableInTouchMode(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        shadeView.setLayoutParams(params);

        String json = getArguments().getString(ARG_PUSH_DATA);
        pushData = jsonHandler.fromJson(json, PushData.class);
        // The local path of the downloaded graphic, which the root view shows.
        String graphicFile = getArguments().getString(ARG_GRAPHIC_FILE);

        root = new SmallIAMRootView(getContext(), pushData, graphicFile);
        // Taps on the banner come back to this fragment, which then relays them outward.
        root.setInAppActionListener(this);
        shadeView.addView(root);
        shadeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SLog.d(TAG, "Shade touch!");
                // Only the finger lift dismisses, so one tap triggers a single dismissal. Touches
                // already consumed by the banner's own views do not reach this listener.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismissInAppFragment();
                }
                // event should not stop
                return false;
            }
        });
        return shadeView;
    }

    @Override
    public void onDetach() {
        // Covers detaches that did not go through removeFragment, so the outer listener still
        // learns that the message went away.
        if (!removeInProgress) {
            BaseRootView.InAppActionListener actionListener = inAppActionListener;
            if (actionListener != null) {
                actionListener.onInAppMessageDismiss();
            }
        }
        super.onDetach();
    }

    @Override
    public void onInAppMessageDismiss() {
        BaseRootView.InAppActionListener actionListener = inAppActionListener;
        if (actionListener != null) {
            actionListener.onInAppMessageDismiss();
        }
        // Remove this fragment
        removeFragment();
    }

    @Override
    public void onInAppMessageAction(BaseRootView view, String event, String uri) {
        BaseRootView.InAppActionListener actionListener = inAppActionListener;
        if (actionListener != null) {
            actionListener.onInAppMessageAction(view, event, uri);
        }
        // Remove this fragment
        removeFragment();
    }

    @Override
    public void showInAppFragment(FragmentManager fm) {
        BackStackRecord ft = new BackStackRecord(fm);
        ft.doAddOp(android.R.id.content, this, "sas.mobile.message.tag", 1);
        if (!ft.mAllowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        // The back stack name is the fixed label "In-App Message".
        ft.mAddToBackStack = true;
        ft.mName = "In-App Message";
        // The returned id is kept so that removeFragment can use it later.
        commitId = ft.commitInternal(false);
    }

    @Override
    public void dismissInAppFragment() {
        // Does the same as onInAppMessageDismiss and is used for taps on the shade.
        BaseRootView.InAppActionListener actionListener = inAppActionListener;
        if (actionListener != null) {
            actionListener.onInAppMessageDismiss();
        }
        // Remove this fragment
        removeFragment();
    }

    @Override
    public void setInAppActionListener(BaseRootView.InAppActionListener listener) {
        // May be null; every forwarding path checks for null before calling it.
        inAppActionListener = listener;
    }
}
