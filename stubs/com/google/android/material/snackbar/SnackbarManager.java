// Stand-in for com.google.android.material.snackbar.SnackbarManager (Material Components): only the
// members this app calls, by the short names it uses (b() = getInstance, a = lock, b = handler,
// c/d = current/next record, c(cb)/d(cb) = isCurrent/isNextSnackbarLocked, g = scheduleTimeoutLocked,
// a(record, event) = cancelSnackbarLocked, h() = showNextSnackbarLocked).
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

    public final Object a = new Object();
    public final Handler b = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == MSG_TIMEOUT) {
            handleTimeout((SnackbarRecord) message.obj);
            return true;
        }
        return false;
    });
    public SnackbarRecord c;
    public SnackbarRecord d;

    public static synchronized SnackbarManager b() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public boolean isCurrentOrNext(BaseTransientBottomBar.e callback) {
        synchronized (a) {
            return c(callback) || d(callback);
        }
    }

    public void dismiss(BaseTransientBottomBar.e callback, int event) {
        synchronized (a) {
            if (c(callback)) {
                a(c, event);
            } else if (d(callback)) {
                a(d, event);
            }
        }
    }

    /** The bar is on screen: its time starts. */
    public void onShown(BaseTransientBottomBar.e callback) {
        synchronized (a) {
            if (c(callback)) {
                g(c);
            }
        }
    }

    /** The bar left the screen: the next one, if any, is shown. */
    public void onDismissed(BaseTransientBottomBar.e callback) {
        synchronized (a) {
            if (c(callback)) {
                c = null;
                if (d != null) {
                    h();
                }
            }
        }
    }

    public boolean c(BaseTransientBottomBar.e callback) {
        return c != null && c.isFor(callback);
    }

    public boolean d(BaseTransientBottomBar.e callback) {
        return d != null && d.isFor(callback);
    }

    public void g(SnackbarRecord record) {
        if (record.b == BaseTransientBottomBar.LENGTH_INDEFINITE) {
            return;
        }
        int duration = record.b > 0 ? record.b
                : record.b == BaseTransientBottomBar.LENGTH_LONG ? LONG_DURATION_MS : SHORT_DURATION_MS;
        b.removeCallbacksAndMessages(record);
        b.sendMessageDelayed(Message.obtain(b, MSG_TIMEOUT, record), duration);
    }

    /** Asks the record's bar to go; false when the bar no longer exists. */
    public boolean a(SnackbarRecord record, int event) {
        BaseTransientBottomBar.e callback = record.a.get();
        if (callback == null) {
            return false;
        }
        b.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public void h() {
        if (d != null) {
            c = d;
            d = null;
            BaseTransientBottomBar.e callback = c.a.get();
            if (callback != null) {
                callback.show();
            } else {
                c = null;
            }
        }
    }

    private void handleTimeout(SnackbarRecord record) {
        synchronized (a) {
            if (c == record || d == record) {
                a(record, DISMISS_EVENT_TIMEOUT);
            }
        }
    }

    /** A bar waiting or showing: its handle (a) and duration (b). */
    public static final class SnackbarRecord {
        public final WeakReference<BaseTransientBottomBar.e> a;
        public int b;

        public SnackbarRecord(int duration, BaseTransientBottomBar.e callback) {
            a = new WeakReference<>(callback);
            b = duration;
        }

        boolean isFor(BaseTransientBottomBar.e callback) {
            return callback != null && a.get() == callback;
        }
    }
}
