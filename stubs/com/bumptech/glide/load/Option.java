// Stand-in for com.bumptech.glide.load.Option (Glide 4): an option and its default.
package com.bumptech.glide.load;

public final class Option<T> {
    public final T defaultValue;

    public Option(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
