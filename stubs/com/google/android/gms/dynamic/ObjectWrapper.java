// Stand-in for com.google.android.gms.dynamic.ObjectWrapper (Play services): wraps any object so
// it can travel where an IObjectWrapper is asked for.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> extends IObjectWrapper.Stub {
    private final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    /** The wrapped object, or null when this is no ObjectWrapper. */
    public static Object unwrap(IObjectWrapper wrapper) {
        // Other wrappers give null; Play services reflects or throws.
        return wrapper instanceof ObjectWrapper ? ((ObjectWrapper<?>) wrapper).wrapped : null;
    }
}
