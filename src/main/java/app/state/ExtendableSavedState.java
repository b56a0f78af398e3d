/*
 * writeToParcel flattens the super state and the tag-to-Bundle map into the parcel. The Parcel
 * constructor reads them back in exactly the same order: super state, entry count, key array,
 * Bundle array. CREATOR routes both createFromParcel forms to that constructor, the plain form
 * passing a null class loader.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * A SavedState that contains a map whose key is a tag and value is arbitrary {@link android.os.Bundle}
 */
public final class ExtendableSavedState extends AbsSavedState {

  public final SimpleArrayMap<String, Bundle> stateBundles;

  public ExtendableSavedState(Parcelable superState) {
    super(superState);
    stateBundles = new SimpleArrayMap<>();
  }

  @Override
  public String toString() {
    // The identity hash in hex tells apart instances whose maps print the same.
    return "ExtendableSavedState{"
        + Integer.toHexString(System.identityHashCode(this))
        + " states=" + stateBundles
        + "}";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(getSuperState(), flags);

    // Keys and values are copied index by index, so keys[i] pairs with values[i]. A map of "a"→b1
    // and "b"→b2 writes 2, ["a","b"], [b1,b2]; an empty map writes 0 and two empty arrays.
    int size = stateBundles.size();
    out.writeInt(size);

    String[] keys = new String[size];
    Bundle[] values = new Bundle[size];
    for (int i = 0; i < size; i++) {
      keys[i] = stateBundles.keyAt(i);
      values[i] = stateBundles.valueAt(i);
    }
    out.writeStringArray(keys);
    out.writeTypedArray(values, 0);
  }

  public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
      new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
          return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
          return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
          return new ExtendableSavedState[size];
        }
      };

  public ExtendableSavedState(Parcel source, ClassLoader classLoader) {
    super(source, classLoader);
    // The arrays are sized from the stored count so they match the lengths that were written; a
    // count of 0 restores an empty map.
    final int size = source.readInt();
    final String[] keys = new String[size];
    source.readStringArray(keys);
    final Bundle[] values = new Bundle[size];
    source.readTypedArray(values, Bundle.CREATOR);

    // The keys were written from a map, so none repeat and each put adds exactly one entry.
    stateBundles = new SimpleArrayMap<>(size);
    for (int i = 0; i < size; i++) {
      stateBundles.put(keys[i], values[i]);
    }
  }
}
