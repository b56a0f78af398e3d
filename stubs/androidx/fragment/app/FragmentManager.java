// Stand-in for androidx.fragment.app.FragmentManager (AndroidX Fragment): creates each fragment's
// view into its container, runs the lifecycle calls in order and keeps a back stack.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public static final int POP_BACK_STACK_INCLUSIVE = 1;

    /** A committed transaction that was put on the back stack. */
    public interface BackStackEntry {
        int getId();
    }

    /** The back stack, oldest first. */
    public final ArrayList<BackStackRecord> mBackStack = new ArrayList<>();
    final List<Fragment> mAdded = new ArrayList<>();
    final FragmentActivity mHost;
    final Fragment mParent;
    boolean mResumed;
    int mNextId;

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
        mResumed = parent == null ? host.mResumed : parent.mResumed;
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    public int getBackStackEntryCount() {
        return mBackStack.size();
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (f.mContainerId == id || (f.mView != null && f.mView.getId() == id)) {
                return f;
            }
        }
        return null;
    }

    /** Undoes the newest back stack entry; false when the back stack is empty. */
    public boolean popBackStackImmediate() {
        if (mBackStack.isEmpty()) {
            return false;
        }
        mBackStack.remove(mBackStack.size() - 1).undo();
        return true;
    }

    /**
     * Undoes the entries above the one with this id, and that one too with
     * POP_BACK_STACK_INCLUSIVE. An unknown id pops nothing.
     */
    public void popBackStack(int id, int flags) {
        // Pops right away, and a negative id just finds nothing, while the library schedules the
        // pop and throws IllegalArgumentException for a negative id.
        int index = -1;
        for (int i = mBackStack.size() - 1; i >= 0; i--) {
            if (mBackStack.get(i).mIndex == id) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        int keep = (flags & POP_BACK_STACK_INCLUSIVE) != 0 ? index : index + 1;
        while (mBackStack.size() > keep) {
            popBackStackImmediate();
        }
    }

    ViewGroup containerFor(int containerId) {
        View root = mParent != null ? mParent.mView : mHost.getWindow().getDecorView();
        return root == null ? null : (ViewGroup) root.findViewById(containerId);
    }

    void addFragment(Fragment fragment, int containerId) {
        fragment.mContainerId = containerId;
        fragment.mParentFragment = mParent;
        mAdded.add(fragment);
        fragment.performCreate(mHost, containerFor(containerId));
        if (mResumed) {
            fragment.performResume();
        }
    }

    void removeFragment(Fragment fragment) {
        if (mAdded.remove(fragment)) {
            fragment.performDestroyView();
            fragment.performDestroy();
        }
    }

    /** Takes the fragment's view out, keeping the fragment for a later pop. */
    void detachFragment(Fragment fragment) {
        if (mAdded.remove(fragment)) {
            fragment.performDestroyView();
        }
    }

    /** Brings a detached fragment back: its view is created anew into its container. */
    void reattachFragment(Fragment fragment) {
        mAdded.add(fragment);
        fragment.performCreateView(containerFor(fragment.mContainerId));
        if (mResumed) {
            fragment.performResume();
        }
    }

    List<Fragment> fragmentsIn(int containerId) {
        List<Fragment> result = new ArrayList<>();
        for (Fragment f : mAdded) {
            if (f.mContainerId == containerId) {
                result.add(f);
            }
        }
        return result;
    }

    void dispatchResume() {
        mResumed = true;
        for (Fragment f : new ArrayList<>(mAdded)) {
            f.performResume();
        }
    }

    void dispatchPause() {
        mResumed = false;
        for (Fragment f : new ArrayList<>(mAdded)) {
            f.performPause();
        }
    }

    void dispatchDestroy() {
        for (Fragment f : new ArrayList<>(mAdded)) {
            removeFragment(f);
        }
        mBackStack.clear();
    }
}
