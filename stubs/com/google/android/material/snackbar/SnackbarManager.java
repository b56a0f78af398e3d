// Stand-in for com.google.android.material.snackbar.SnackbarManager (Material Components): only the
// members this app calls.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** Shows one bar at a time: the current one until its time is up or it is dismissed, then the next. */
public final class SnackbarManager {

    private static final int MSG_TIMEOUT = 0;
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;
    private static final int DISMISS_EVENT_TIMEOUT = 2;

    private static SnackbarManager instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == MSG_TIMEOUT) {
            handleTimeout((SnackbarRecord) message.obj);
            return true;
        }
        return false;
    });
    /**
     * This stub has no show method, so a bar enters only when these fields are set directly; the
     * library's show(duration, callback) fills them and shows the bar.
     */
    public SnackbarRecord currentSnackbar;
    public SnackbarRecord nextSnackbar;

    /** The manager's handle on a bar. */
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    public static synchronized SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public boolean isCurrentOrNext(Callback callback) {
        synchronized (lock) {
            return isCurrentSnackbarLocked(callback) || isNextSnackbarLocked(callback);
        }
    }

    public void dismiss(Callback callback, int event) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                cancelSnackbarLocked(currentSnackbar, event);
            } else if (isNextSnackbarLocked(callback)) {
                cancelSnackbarLocked(nextSnackbar, event);
            }
        }
    }

    /** The bar is on screen: its time starts. */
    public void onShown(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                scheduleTimeoutLocked(currentSnackbar);
            }
        }
    }

    /** The bar left the screen: the next one, if any, is shown. */
    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                currentSnackbar = null;
                if (nextSnackbar != null) {
                    showNextSnackbarLocked();
                }
            }
        }
    }

    public boolean isCurrentSnackbarLocked(Callback callback) {
        return currentSnackbar != null && currentSnackbar.isFor(callback);
    }

    public boolean isNextSnackbarLocked(Callback callback) {
        return nextSnackbar != null && nextSnackbar.isFor(callback);
    }

    public void scheduleTimeoutLocked(SnackbarRecord record) {
        if (record.duration == BaseTransientBottomBar.LENGTH_INDEFINITE) {
            return;
        }
        // In this stub a negative duration other than LENGTH_SHORT and LENGTH_INDEFINITE gets the
        // short time, where the library falls back to the long one.
        int duration = record.duration > 0 ? record.duration
                : record.duration == BaseTransientBottomBar.LENGTH_LONG ? LONG_DURATION_MS : SHORT_DURATION_MS;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), duration);
    }

    /** Asks the record's bar to go; false when the bar no longer exists. */
    public boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
        Callback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public void showNextSnackbarLocked() {
        if (nextSnackbar != null) {
            currentSnackbar = nextSnackbar;
            nextSnackbar = null;
            Callback callback = currentSnackbar.callback.get();
            if (callback != null) {
                callback.show();
            } else {
                currentSnackbar = null;
            }
        }
    }

    private void handleTimeout(SnackbarRecord record) {
        synchronized (lock) {
            if (currentSnackbar == record || nextSnackbar == record) {
                cancelSnackbarLocked(record, DISMISS_EVENT_TIMEOUT);
            }
        }
    }

    /** A bar waiting or showing: its handle and duration. */
    public static final class SnackbarRecord {
        public final WeakReference<Callback> callback;
        public int duration;

        public SnackbarRecord(int duration, Callback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }

        boolean isFor(Callback callback) {
            return callback != null && this.callback.get() == callback;
        }
    }
}
