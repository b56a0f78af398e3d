/*
 * Shows messages as snackbars in the visible main activity. showSnackbar maps a style code to
 * colour and duration, show builds and styles a Snackbar hosted near the placeSnackBar view, and
 * enqueue hands it straight to SnackbarManager. currentSnackbar keeps the latest one, so the next
 * call can dismiss it while it is still shown or queued.
 */
package app.tracking;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.activities.MainActivity;

import compat.ResourceUtils;

public final class SnackbarHelper {

    public static Snackbar currentSnackbar;

    /**
     * style is a code that picks colour and length. 100 keeps the default colour with -1 (the
     * short length), 200 shows an indefinite hint and 300 shows an error for 5000 ms. Any other
     * code behaves like 100.
     */
    public static void showSnackbar(String text, int style) {
        if (currentSnackbar != null && currentSnackbar.isShownOrQueued()) {
            currentSnackbar.dispatchDismiss(3);
        }
        MainActivity activity = App.instance.activity;
        // The earlier snackbar is already dismissed even when this returns without showing
        // anything: no activity, activity not visible, or no placeholder view.
        if (activity != null && activity.visible) {
            View v = activity.findViewById(R.id.placeSnackBar);
            if (v == null) {
                return;
            }
            int dauer = Snackbar.LENGTH_SHORT;
            // -1 marks the default background; show sets a colour only when the value differs.
            int color = -1;
            switch (style) {
                case 100:
                    break;
                case 200:
                    color = ResourceUtils.getColor(App.instance, R.color.snackbar_hint);
                    dauer = Snackbar.LENGTH_INDEFINITE;
                    break;
                case 300:
                    color = ResourceUtils.getColor(App.instance, R.color.snackbar_error);
                    dauer = 5000;
            }

            show(v, text, dauer, color);
        }
    }

    private static void show(View view, CharSequence text, int duration, int color) {
        Snackbar snackbar = make(view);
        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(text);
        snackbar.duration = duration;
        currentSnackbar = snackbar;
        TextView textView = snackbar.view.findViewById(R.id.snackbar_text);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setMaxLines(4);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        if (color != -1) {
            currentSnackbar.view.setBackgroundColor(color);
        }
        enqueue(currentSnackbar);
    }

    private static Snackbar make(View view) {
        // Walk up to a CoordinatorLayout or the content frame that can host the snackbar
        ViewGroup group = null;
        // Stops at the first CoordinatorLayout or at the window's content frame. Other
        // FrameLayouts are remembered while the walk goes on, so otherwise the highest FrameLayout
        // on the path hosts the snackbar.
        do {
            if (view instanceof CoordinatorLayout) {
                group = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    group = (ViewGroup) view;
                    break;
                }
                group = (ViewGroup) view;
            }
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                view = null;
            }
        } while (view != null);
        // Reached only when the path up to the root holds no CoordinatorLayout or FrameLayout.
        if (group == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = group.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray array = context.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
        int firstStyleId = array.getResourceId(0, -1);
        int secondStyleId = array.getResourceId(1, -1);
        array.recycle();
        // The mtrl layout is used only when the theme resolves both snackbar content style
        // attributes; a missing one reads as -1 and selects the design layout.
        int layoutId = firstStyleId != -1 && secondStyleId != -1
                ? R.layout.mtrl_layout_snackbar_include
                : R.layout.design_layout_snackbar_include;
        // Inflated without attaching, since the host only supplies layout parameters; the content
        // view serves as both content and content callback for the Snackbar.
        SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(layoutId, group, false);
        return new Snackbar(context, group, content, content);
    }

    // Hands the snackbar to the manager queue, replacing or updating the current/next record
    private static void enqueue(Snackbar snackbar) {
        SnackbarManager manager = SnackbarManager.getInstance();
        int snackbarDuration = snackbar.getDuration();
        SnackbarManager.Callback callback = snackbar.managerCallback;
        // The manager's state is changed under its own lock. A snackbar that is already current
        // only gets its new duration, and its pending timeout messages are removed before a fresh
        // timeout is scheduled.
        synchronized (manager.lock) {
            if (manager.isCurrentSnackbarLocked(callback)) {
                SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                current.duration = snackbarDuration;
                manager.handler.removeCallbacksAndMessages(current);
                manager.scheduleTimeoutLocked(manager.currentSnackbar);
            } else {
                // Otherwise the record becomes the next one, reused if this snackbar is already
                // next.
                if (manager.isNextSnackbarLocked(callback)) {
                    manager.nextSnackbar.duration = snackbarDuration;
                } else {
                    manager.nextSnackbar = new SnackbarManager.SnackbarRecord(snackbarDuration, callback);
                }
                SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                // With no current record, or when cancelSnackbarLocked returns false, the current
                // slot is cleared and the next record is shown at once; after a successful cancel,
                // nothing more is done here.
                if (current == null || !manager.cancelSnackbarLocked(current, 4)) {
                    manager.currentSnackbar = null;
                    manager.showNextSnackbarLocked();
                }
            }
        }
    }

    public static void showMessageRes(int nachricht) {
        // Style 100 gives the default colour and short length.
        showMessageResWithDuration(nachricht, 100);
    }

    /**
     * Despite the name, the second argument is the style code for showSnackbar, not a duration.
     */
    public static void showMessageResWithDuration(int textRes, int style) {
        showSnackbar(App.instance.getString(textRes), style);
    }
}
