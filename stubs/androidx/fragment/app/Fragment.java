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
    /** Set by a subclass that overrides a lifecycle method without calling super. */
    public boolean mCalled;
    /** The arguments, as setArguments stores them. */
    public Bundle mArguments;

    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    Fragment mParentFragment;
    View mView;
    int mContainerId;
    boolean mAdded;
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

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public View getView() {
        return mView;
    }

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public final boolean isResumed() {
        return mResumed;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public final FragmentManager getParentFragmentManager() {
        return mFragmentManager;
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
        mRetainInstance = retain;
    }

    public final boolean getRetainInstance() {
        return mRetainInstance;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
    }

    /** Asks the host activity; the answer comes back to onRequestPermissionsResult. */
    public final void requestPermissions(String[] permissions, int requestCode) {
        requireActivity().requestPermissionsFromFragment(this, permissions, requestCode);
    }

    public void onAttach(Context context) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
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
        mCalled = true;
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onDetach() {
        mCalled = true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Runs the creation steps and puts the view into its container. */
    void performCreate(FragmentActivity host, FragmentManager manager, ViewGroup container) {
        mHost = host;
        mFragmentManager = manager;
        mAdded = true;
        onAttach(host);
        onCreate(null);
        LayoutInflater inflater = LayoutInflater.from(host);
        mView = onCreateView(inflater, container, null);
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
        onDestroy();
        onDetach();
        mAdded = false;
        mHost = null;
    }

}
