/*
 * Stand-in for AndroidX's BackStackRecord, a fragment transaction: its add, replace and remove
 * operations run when it is committed (at once, or once the activity's layout holds the
 * containers when it doesn't yet), and a record added to the back stack is undone when it is
 * popped.
 */
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BackStackRecord {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;

    final FragmentManager mManager;
    final List<Object[]> mOps = new ArrayList<>();
    /** The fragments that a replace took out, put back when the record is popped. */
    final List<Fragment> mReplaced = new ArrayList<>();
    public boolean mAllowAddToBackStack = true;
    public boolean mAddToBackStack;
    public String mName;

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        fragment.mTag = tag;
        fragment.mContainerId = containerViewId;
        mOps.add(new Object[] {opcmd, fragment});
    }

    /** Removes a fragment. */
    public BackStackRecord remove(Fragment fragment) {
        mOps.add(new Object[] {OP_REMOVE, fragment});
        return this;
    }

    /** Runs the operations; returns the record's back stack id, or -1 when it isn't on the stack. */
    public int commitInternal(boolean allowStateLoss) {
        for (Object[] op : mOps) {
            int containerId = ((Fragment) op[1]).mContainerId;
            if (containerId != 0 && mManager.mHost.findViewById(containerId) == null) {
                new Handler(Looper.getMainLooper()).post(() -> mManager.execute(this));
                return -1;
            }
        }
        return mManager.execute(this);
    }
}
