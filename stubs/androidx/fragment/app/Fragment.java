// Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment): only the members this app calls.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Set by the code's lifecycle overrides that skip super (the library checks it; nothing here reads it). */
    public boolean mCalled;
    /** The arguments, as setArguments stores them. */
    public Bundle mArguments;

    FragmentActivity mHost;
    FragmentManager mChildFragmentManager;
    Fragment mParentFragment;
    View mView;
    int mContainerId;
    boolean mResumed;
    boolean mRetainInstance;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final FragmentActivity requireActivity() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public View getView() {
        return mView;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(mHost, this);
        }
        return mChildFragmentManager;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void setRetainInstance(boolean retain) {
        // Only stored here, while the library then keeps the fragment instance across
        // configuration changes.
        mRetainInstance = retain;
    }

    /** Read only by Kotlin's retainInstance property syntax. */
    public final boolean getRetainInstance() {
        return mRetainInstance;
    }

    /**
     * Does nothing here, while the library records the flag so that the fragment's options menu
     * callbacks run.
     */
    public void setHasOptionsMenu(boolean hasMenu) {
    }

    /** Asks the host activity; the answer comes back to onRequestPermissionsResult. */
    public final void requestPermissions(String[] permissions, int requestCode) {
        requireActivity().requestPermissionsFromFragment(this, permissions, requestCode);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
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

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** Runs the creation steps and puts the view into its container. */
    void performCreate(FragmentActivity host, ViewGroup container) {
        mHost = host;
        // The saved state is always null here, where the library hands back the state saved before
        // recreation.
        onCreate(null);
        performCreateView(container);
    }

    /** Creates the view (anew) into the container and starts the fragment. */
    void performCreateView(ViewGroup container) {
        mView = onCreateView(LayoutInflater.from(mHost), container, null);
        if (mView != null) {
            if (container != null && mView.getParent() == null) {
                container.addView(mView);
            }
            onViewCreated(mView, null);
        }
        onActivityCreated(null);
        onStart();
    }

    void performResume() {
        if (!mResumed) {
            mResumed = true;
            onResume();
            if (mChildFragmentManager != null) {
                mChildFragmentManager.dispatchResume();
            }
        }
    }

    void performPause() {
        if (mResumed) {
            if (mChildFragmentManager != null) {
                mChildFragmentManager.dispatchPause();
            }
            mResumed = false;
            onPause();
        }
    }

    /** Pauses and stops the fragment and takes its view out of the container. */
    void performDestroyView() {
        performPause();
        onStop();
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchDestroy();
        }
        onDestroyView();
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }

    void performDestroy() {
        // Only drops the host, with no callback, while the library calls onDestroy and then
        // onDetach.
        mHost = null;
    }

}
