/*
 * The single FragmentActivity. On creation it registers itself with App, finds the toolbar and
 * header background, and selects the first bottom tab. Other code drives it through
 * App.instance.activity: showFragment swaps the screen in main_content, and setToolbarTitle and
 * the colour methods restyle the toolbar and status bar.
 */
package de.telsafen.barmer.kindernotfall.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.uielements.BottomNavigation;

/**
 * The one activity: its own toolbar, the content area the screens are shown in, and the bottom
 * navigation.
 */
public class MainActivity extends FragmentActivity {

    public Toolbar toolbar;
    public View headerBackground;
    /** True while the activity is in the foreground; messages are only shown then. */
    public boolean visible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the layout is inflated and a tab is selected, so anything run from here
        // can already reach this activity through App.instance.
        App.instance.activity = this;
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        headerBackground = findViewById(R.id.header_background);
        // A tap on the navigation icon goes to onBackPressed, which pops the entries that
        // showFragment put on the back stack.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ((BottomNavigation) findViewById(R.id.bottom_navigation)).selectTab(0, true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
    }

    @Override
    protected void onPause() {
        visible = false;
        super.onPause();
    }

    /** Sets the toolbar title; showBack adds the back button. */
    public void setToolbarTitle(String title, boolean showBack) {
        toolbar.setTitle(title);
        // A null icon removes the navigation button, so its back click can no longer fire.
        toolbar.setNavigationIcon(showBack ? getDrawable(R.drawable.ic_back) : null);
    }

    /** Shows the fragment in the content area, on the back stack if asked. */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        if (fragment == null) {
            return;
        }
        // Hides the keyboard of the outgoing screen before the new one is shown.
        hideKeyboard();
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_content, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commit() runs the swap later on the main thread, and it throws IllegalStateException if
        // called after the activity has saved its state.
        transaction.commit();
    }

    public void applyStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(getColor(colorRes));
    }

    public void setPrimaryColor(int colorRes) {
        toolbar.setBackgroundColor(getColor(colorRes));
    }

    public void setAccentColor(int colorRes) {
        // The accent colour only tints the status bar, the same as applyStatusBarColor does.
        applyStatusBarColor(colorRes);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
