/*
 * Holds a single Android Cursor in a public field that callers read and set directly.
 */
package app.dynamite;

import android.database.Cursor;

import util.EventBus;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {}

    public CursorHolder(EventBus eventBus) {}
}
