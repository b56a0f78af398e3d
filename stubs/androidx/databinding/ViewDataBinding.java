// Stand-in for androidx.databinding.ViewDataBinding (AndroidX Data Binding): only the members this
// app calls (w = mapBindings). A binding holds its root view and the views found by id under it.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Runs the pending bindings on the root's next turn of the main loop. */
    protected void requestRebind() {
        mRoot.post(() -> {
            if (hasPendingBindings()) {
                executeBindings();
            }
        });
    }

    /**
     * Slot 0 holds the root; every view under it whose id is in indexById goes to that slot.
     */
    protected static Object[] w(DataBindingComponent bindingComponent, View root, int numBindings,
                                SparseIntArray indexById) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        collect(root, bindings, indexById);
        return bindings;
    }

    private static void collect(View view, Object[] bindings, SparseIntArray indexById) {
        int index = indexById == null ? -1 : indexById.get(view.getId(), -1);
        if (index > 0 && index < bindings.length) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), bindings, indexById);
            }
        }
    }
}
