// Stand-in for com.google.android.material.snackbar.BaseTransientBottomBar (Material Components): only
// the members this app calls.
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
 * when shown, removed when dismissed (by timeout, by a newer bar or by dispatchDismiss).
 */
public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The bar's view, holding the content view as its only child. */
    public final FrameLayout view;
    /** LENGTH_INDEFINITE, LENGTH_SHORT, LENGTH_LONG or milliseconds. */
    public int duration = LENGTH_SHORT;
    public final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        @Override
        public void show() {
            mainHandler.post(BaseTransientBottomBar.this::showView);
        }

        @Override
        public void dismiss(int event) {
            mainHandler.post(BaseTransientBottomBar.this::hideView);
        }
    };

    /**
     * This stub ignores contentViewCallback, whereas the library uses it to animate the content in
     * and out.
     */
    protected BaseTransientBottomBar(Context context, ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        this.parent = parent;
        view = new FrameLayout(context);
        view.addView(content);
    }

    public int getDuration() {
        return duration;
    }

    public boolean isShownOrQueued() {
        return SnackbarManager.getInstance().isCurrentOrNext(managerCallback);
    }

    /** Dismisses the bar, shown or queued; event 3 = dismissed by the app. */
    public void dispatchDismiss(int event) {
        SnackbarManager.getInstance().dismiss(managerCallback, event);
    }

    private void showView() {
        // In this stub the bar appears and the manager hears onShown at once, whereas the library
        // slides or fades it in and reports it shown when the animation ends.
        if (view.getParent() == null) {
            parent.addView(view, parent instanceof FrameLayout
                    ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        SnackbarManager.getInstance().onShown(managerCallback);
    }

    private void hideView() {
        // In this stub the bar is removed at once, without the library's slide or fade out.
        parent.removeView(view);
        SnackbarManager.getInstance().onDismissed(managerCallback);
    }
}
