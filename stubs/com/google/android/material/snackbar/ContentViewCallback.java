// Stand-in for com.google.android.material.snackbar.ContentViewCallback (Material Components): the
// content of a snackbar; the stand-in animates nothing, so no member is called on it.
package com.google.android.material.snackbar;

public interface ContentViewCallback {
}
