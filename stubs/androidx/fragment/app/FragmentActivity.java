// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX Fragment): an activity that hosts
// fragments through its FragmentManager and pops the back stack on back.
package androidx.fragment.app;

import android.os.Bundle;

import compat.LifecycleActivity;

public class FragmentActivity extends LifecycleActivity {
    final FragmentManager mFragments = new FragmentManager(this, null);
    boolean mResumed;
    private Fragment mPermissionRequester;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        mFragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        mResumed = false;
        mFragments.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mFragments.dispatchDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!mFragments.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        mPermissionRequester = fragment;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the latest requester is remembered, whatever the request code, so a second request
        // made before the first result comes back gets that result; the library matches each
        // result to the fragment that asked.
        if (mPermissionRequester != null) {
            Fragment fragment = mPermissionRequester;
            mPermissionRequester = null;
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
