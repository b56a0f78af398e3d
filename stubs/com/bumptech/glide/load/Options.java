// Stand-in for com.bumptech.glide.load.Options (Glide 4). Only get is called, and nothing in the app
// sets an option, so each reads as its default.
package com.bumptech.glide.load;

public final class Options {
    public <T> T get(Option<T> option) {
        return option.defaultValue;
    }
}
