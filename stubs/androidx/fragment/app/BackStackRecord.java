// Stand-in for androidx.fragment.app.BackStackRecord (AndroidX Fragment): a transaction that runs
// its steps at commit and, when added to the back stack, can undo them.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class BackStackRecord extends FragmentTransaction implements FragmentManager.BackStackEntry {
    private static final int ADD = 1;
    private static final int REPLACE = 2;
    private static final int REMOVE = 3;

    private static final class Op {
        final int cmd;
        final int containerId;
        final Fragment fragment;
        final List<Fragment> removed = new ArrayList<>();

        Op(int cmd, int containerId, Fragment fragment) {
            this.cmd = cmd;
            this.containerId = containerId;
            this.fragment = fragment;
        }
    }

    final FragmentManager mManager;
    private final List<Op> mOps = new ArrayList<>();
    boolean mAddToBackStack;
    int mIndex = -1;

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    @Override
    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        mOps.add(new Op(ADD, containerViewId, fragment));
        return this;
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        mOps.add(new Op(REPLACE, containerViewId, fragment));
        return this;
    }

    @Override
    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(REMOVE, fragment.mContainerId, fragment));
        return this;
    }

    @Override
    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        return this;
    }

    /**
     * Runs every step at once, while the library's commit only schedules the transaction for a
     * later pass on the main thread.
     */
    @Override
    public int commit() {
        for (Op op : mOps) {
            switch (op.cmd) {
                case ADD:
                    mManager.addFragment(op.fragment, op.containerId);
                    break;
                case REPLACE:
                    for (Fragment old : mManager.fragmentsIn(op.containerId)) {
                        op.removed.add(old);
                        if (mAddToBackStack) {
                            mManager.detachFragment(old);
                        } else {
                            mManager.removeFragment(old);
                        }
                    }
                    mManager.addFragment(op.fragment, op.containerId);
                    break;
                case REMOVE:
                    if (mAddToBackStack) {
                        mManager.detachFragment(op.fragment);
                    } else {
                        mManager.removeFragment(op.fragment);
                    }
                    break;
            }
        }
        if (mAddToBackStack) {
            mIndex = mManager.mNextId++;
            mManager.mBackStack.add(this);
        }
        return mIndex;
    }

    @Override
    public int commitAllowingStateLoss() {
        return commit();
    }

    /**
     * Allowed here even after addToBackStack, where the library's commitNow throws
     * IllegalStateException.
     */
    @Override
    public void commitNow() {
        commit();
    }

    /** Reverses the steps, newest first: added fragments go, removed ones come back. */
    void undo() {
        for (int i = mOps.size() - 1; i >= 0; i--) {
            Op op = mOps.get(i);
            if (op.cmd == REMOVE) {
                mManager.reattachFragment(op.fragment);
            } else {
                mManager.removeFragment(op.fragment);
            }
            for (Fragment old : op.removed) {
                mManager.reattachFragment(old);
            }
        }
    }

    @Override
    public int getId() {
        return mIndex;
    }
}
