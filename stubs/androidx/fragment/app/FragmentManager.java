/*
 * Stand-in for AndroidX's FragmentManager: keeps an activity's fragments, puts their views into
 * their containers, brings them through their lifecycle as far as the activity is, and keeps the
 * back stack of committed transactions.
 */
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pops run synchronously here, whereas AndroidX's popBackStack only queues the pop.
 */
public class FragmentManager {
    static final int DESTROYED = 0;
    static final int CREATED = 1;
    static final int STARTED = 2;
    static final int RESUMED = 3;
    public static final int POP_BACK_STACK_INCLUSIVE = 1;

    final FragmentActivity mHost;
    private final List<Fragment> mAdded = new ArrayList<>();
    private final List<BackStackRecord> mBackStack = new ArrayList<>();
    private int mState = CREATED;

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    /**
     * Only added fragments are searched, oldest first; AndroidX searches newest first, then the
     * fragments held on the back stack.
     */
    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : mAdded) {
            if (tag != null && tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Only the container id is matched, oldest first; AndroidX checks newest first and also
     * matches the fragment's own id.
     */
    public Fragment findFragmentById(int id) {
        for (Fragment fragment : mAdded) {
            if (fragment.mContainerId == id) {
                return fragment;
            }
        }
        return null;
    }

    /** The state that the fragment saves, for a new instance of it. */
    public Parcelable saveFragmentInstanceState(Fragment fragment) {
        // There is no check that this manager holds the fragment, and a Bundle comes back;
        // AndroidX throws IllegalStateException for a fragment it does not hold and returns
        // Fragment.SavedState.
        Bundle state = new Bundle();
        fragment.onSaveInstanceState(state);
        return state;
    }

    /** Saves which fragments are added, where, and their state. */
    Bundle saveAll() {
        Bundle all = new Bundle();
        for (Fragment fragment : mAdded) {
            Bundle one = new Bundle();
            one.putString("class", fragment.getClass().getName());
            one.putInt("container", fragment.mContainerId);
            one.putString("tag", fragment.mTag);
            one.putBundle("arguments", fragment.mArguments);
            one.putParcelable("state", saveFragmentInstanceState(fragment));
            all.putBundle(String.valueOf(all.size()), one);
        }
        return all;
    }

    /** Adds new instances of the fragments that saveAll saved. */
    void restoreAll(Bundle all) {
        BackStackRecord record = new BackStackRecord(this);
        for (int i = 0; all != null && i < all.size(); i++) {
            Bundle one = all.getBundle(String.valueOf(i));
            try {
                Fragment fragment = (Fragment) Class.forName(one.getString("class")).getConstructor().newInstance();
                fragment.mArguments = one.getBundle("arguments");
                fragment.mSavedState = one.getBundle("state");
                record.doAddOp(one.getInt("container"), fragment, one.getString("tag"), BackStackRecord.OP_ADD);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to restore fragment " + one.getString("class"), e);
            }
        }
        record.commitInternal(true);
    }

    public int getBackStackEntryCount() {
        return mBackStack.size();
    }

    /** Pops the back stack down to the record with the given id (the record too, with the flag). */
    public void popBackStack(int id, int flags) {
        int index = id < mBackStack.size() ? id : -1;
        // A negative id returns silently here, where AndroidX throws IllegalArgumentException.
        if (index < 0) {
            return;
        }
        int keep = (flags & POP_BACK_STACK_INCLUSIVE) != 0 ? index : index + 1;
        while (mBackStack.size() > keep) {
            undo(mBackStack.remove(mBackStack.size() - 1));
        }
    }

    public boolean popBackStackImmediate() {
        if (mBackStack.isEmpty()) {
            return false;
        }
        undo(mBackStack.remove(mBackStack.size() - 1));
        return true;
    }

    int execute(BackStackRecord record) {
        for (Object[] op : record.mOps) {
            Fragment fragment = (Fragment) op[1];
            int cmd = (Integer) op[0];
            if (cmd == BackStackRecord.OP_REPLACE) {
                for (Fragment old : getFragments()) {
                    if (old.mContainerId == fragment.mContainerId) {
                        remove(old);
                        record.mReplaced.add(old);
                    }
                }
            }
            if (cmd == BackStackRecord.OP_REMOVE) {
                remove(fragment);
            } else {
                add(fragment);
            }
        }
        if (!record.mAddToBackStack) {
            return -1;
        }
        mBackStack.add(record);
        return mBackStack.size() - 1;
    }

    private void undo(BackStackRecord record) {
        for (int i = record.mOps.size() - 1; i >= 0; i--) {
            Object[] op = record.mOps.get(i);
            Fragment fragment = (Fragment) op[1];
            if ((Integer) op[0] == BackStackRecord.OP_REMOVE) {
                add(fragment);
            } else {
                remove(fragment);
            }
        }
        for (Fragment old : record.mReplaced) {
            add(old);
        }
    }

    private void add(Fragment fragment) {
        if (mAdded.contains(fragment)) {
            return;
        }
        mAdded.add(fragment);
        fragment.mFragmentManager = this;
        fragment.onAttach(mHost);
        Bundle saved = fragment.mSavedState;
        fragment.mSavedState = null;
        fragment.onCreate(saved);
        ViewGroup container = (ViewGroup) mHost.findViewById(fragment.mContainerId);
        fragment.mView = fragment.onCreateView(LayoutInflater.from(mHost), container, saved);
        if (fragment.mView != null) {
            if (container != null) {
                container.addView(fragment.mView);
            }
            fragment.onViewCreated(fragment.mView, saved);
        }
        if (mState >= STARTED) {
            fragment.onStart();
        }
        if (mState >= RESUMED) {
            fragment.onResume();
        }
    }

    private void remove(Fragment fragment) {
        if (!mAdded.remove(fragment)) {
            return;
        }
        if (mState >= RESUMED) {
            fragment.onPause();
        }
        if (mState >= STARTED) {
            fragment.onStop();
        }
        View view = fragment.mView;
        if (view != null) {
            fragment.onDestroyView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            fragment.mView = null;
        }
        // Each removal of an added fragment ends in onDestroy and onDetach, even when a
        // back-stacked transaction replaced it; AndroidX keeps that fragment created and destroys
        // only its view.
        fragment.onDestroy();
        fragment.onDetach();
    }

    /** Moves the added fragments to the activity's new state. */
    void dispatchState(int state) {
        for (Fragment fragment : getFragments()) {
            if (state == DESTROYED) {
                remove(fragment);
            } else if (state > mState) {
                if (mState < STARTED && state >= STARTED) {
                    fragment.onStart();
                }
                if (state == RESUMED) {
                    fragment.onResume();
                }
            } else if (state < mState) {
                if (mState == RESUMED) {
                    fragment.onPause();
                }
                if (mState >= STARTED && state < STARTED) {
                    fragment.onStop();
                }
            }
        }
        mState = state;
    }
}
