// Stand-in for com.google.android.material.snackbar.BaseTransientBottomBar (Material Components): only
// the members this app calls, by the short names it uses (c = view, e = duration, m = managerCallback,
// k() = getDuration, d() = isShownOrQueued, b(int) = dispatchDismiss).
package com.google.android.material.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A bar shown at the bottom of a parent view while the SnackbarManager lets it: added to the parent
 * when shown, removed when dismissed (by timeout, by a newer bar or by b(int)).
 */
public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /** The manager's handle on a bar. */
    public interface e {
        void show();

        void dismiss(int event);
    }

    private final ViewGroup parent;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The bar's view, holding the content view as its only child. */
    public final FrameLayout c;
    /** LENGTH_INDEFINITE, LENGTH_SHORT, LENGTH_LONG or milliseconds. */
    public int e = LENGTH_SHORT;
    public final e m = new e() {
        @Override
        public void show() {
            mainHandler.post(BaseTransientBottomBar.this::showView);
        }

        @Override
        public void dismiss(int event) {
            mainHandler.post(BaseTransientBottomBar.this::hideView);
        }
    };

    protected BaseTransientBottomBar(Context context, ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        this.parent = parent;
        c = new FrameLayout(context);
        c.addView(content);
    }

    public int k() {
        return e;
    }

    public boolean d() {
        return SnackbarManager.b().isCurrentOrNext(m);
    }

    /** Dismisses the bar, shown or queued; event 3 = dismissed by the app. */
    public void b(int event) {
        SnackbarManager.b().dismiss(m, event);
    }

    private void showView() {
        if (c.getParent() == null) {
            parent.addView(c, parent instanceof FrameLayout
                    ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        SnackbarManager.b().onShown(m);
    }

    private void hideView() {
        parent.removeView(c);
        SnackbarManager.b().onDismissed(m);
    }
}
