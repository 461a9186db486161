/*
 * Stand-in for AndroidX's Fragment (AndroidX can't be had here as a jar): a piece of an activity's
 * UI with its own view and lifecycle, driven by the FragmentManager stand-in.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentManager mFragmentManager;
    Bundle mArguments;
    String mTag;
    int mContainerId;
    View mView;
    Bundle mSavedState;

    public Fragment() {
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    /**
     * No check here, unlike AndroidX, which throws IllegalStateException once the fragment is
     * added and its state saved.
     */
    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public FragmentActivity getActivity() {
        return mFragmentManager == null ? null : mFragmentManager.mHost;
    }

    public Context getContext() {
        return getActivity();
    }

    /**
     * An unattached fragment gets NullPointerException here, unlike AndroidX's
     * IllegalStateException.
     */
    public Resources getResources() {
        return getActivity().getResources();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public View getView() {
        return mView;
    }

    public String getTag() {
        return mTag;
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
