/*
 * Shows the prevention section's start page with two buttons, each opening a page built by
 * AnalyticsEvents.createPage, and paints the shared toolbar in the section colours. When
 * accessibility is enabled, it adds a hint to the title and, after a short delay, asks for
 * accessibility focus on it through AccessibilityFocusTask.
 */
package app.prevent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsEvents;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

import util.EventBus;

public class PreventFragment extends Fragment implements View.OnClickListener {

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_prevent, container, false);

        rootView.findViewById(R.id.prevent_prevent_btn).setOnClickListener(this);
        rootView.findViewById(R.id.prevent_checklist_btn).setOnClickListener(this);


        return rootView;

    }



    @Override
    public void onViewCreated(View view) {
        // Uses the same toolbar and accent colours as HtmlContentFragment.onResume, so the section keeps
        // one colour scheme.
        App.instance.activity.toolbar.setBackgroundResource(R.color.a11y_contrast_petrol_large_text);
        App.instance.activity.setAccentColor(R.color.a11y_contrast_petrol_small_text);
        // The focus request runs 200 ms later on the view's message queue. AccessibilityFocusTask
        // skips it if the fragment has lost its context by then.
        if (EventBus.isAccessibilityEnabled(getContext())) {
            final TextView titleView = rootView.findViewById(R.id.preventMainPageTitleView);
            titleView.setHint(R.string.accessibility_title_text_suffix);
            rootView.postDelayed(new AccessibilityFocusTask(this, titleView), 200);
        }
    }



    @Override
    public void onClick(View v) {
        // Each button passes its own number to AnalyticsEvents.createPage and shows the result
        // through the activity. Ids not listed here fall through and are ignored.
        switch (v.getId()) {
            case R.id.prevent_prevent_btn:
                App.instance.activity.showFragment(AnalyticsEvents.createPage(32), true);
                break;
            case R.id.prevent_checklist_btn:
                App.instance.activity.showFragment(AnalyticsEvents.createPage(41), true);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
