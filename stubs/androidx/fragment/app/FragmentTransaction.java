// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX Fragment): only the members
// this app calls.
package androidx.fragment.app;

public abstract class FragmentTransaction {
    public abstract FragmentTransaction add(int containerViewId, Fragment fragment);

    /**
     * Unchecked here; AndroidX's replace throws for container id 0.
     */
    public abstract FragmentTransaction replace(int containerViewId, Fragment fragment);

    public abstract FragmentTransaction remove(Fragment fragment);

    public abstract FragmentTransaction addToBackStack(String name);

    public abstract int commit();

    public abstract int commitAllowingStateLoss();

    public abstract void commitNow();
}
