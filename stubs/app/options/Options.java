// Stand-in for com.bumptech.glide.load.Options (Glide 4). The code also names it j1.h_2 and
// app.load.LoadOptions; those callers point here. Only get (c) is called, and nothing in the app
// sets an option, so each reads as its default.
package app.options;

public final class Options {
    /** An option and its default (Glide's Option). */
    public static final class Option<T> {
        public final T defaultValue;

        public Option(T defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    public <T> T c(Option<T> option) {
        return option.defaultValue;
    }
}
