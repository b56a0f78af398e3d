// Stand-in for androidx.appcompat.widget.TintTypedArray (AndroidX AppCompat): only the members this
// app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/** A TypedArray whose color and drawable references are loaded through the context. */
public class TintTypedArray {

    private final Context context;
    private final TypedArray array;

    /**
     * The constructor is public here, whereas AndroidX's is private and instances come from its
     * static obtainStyledAttributes factories.
     */
    public TintTypedArray(Context context, TypedArray array) {
        this.context = context;
        this.array = array;
    }

    public boolean hasValue(int index) {
        return array.hasValue(index);
    }

    public int getInt(int index, int defValue) {
        return array.getInt(index, defValue);
    }

    public boolean getBoolean(int index, boolean defValue) {
        return array.getBoolean(index, defValue);
    }

    public int getResourceId(int index, int defValue) {
        return array.getResourceId(index, defValue);
    }

    public CharSequence getText(int index) {
        return array.getText(index);
    }

    public Drawable getDrawable(int index) {
        int resId = array.getResourceId(index, 0);
        return resId != 0 ? context.getDrawable(resId) : array.getDrawable(index);
    }

    public ColorStateList getColorStateList(int index) {
        int resId = array.getResourceId(index, 0);
        return resId != 0 ? context.getColorStateList(resId) : array.getColorStateList(index);
    }
}
