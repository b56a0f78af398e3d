/*
 * Displays a local HTML page from the app assets in a WebView under a header with a title and an
 * icon, and routes in-app links from that page to native screens. One of two factories packs the
 * page path, title and icon into the arguments Bundle. onCreate unpacks them into fields and
 * onCreateView applies them to the views and loads the page, so onCreate must run before
 * onCreateView. LinkInterceptClient inspects each link the page follows and opens a checklist,
 * first-aid or prevention fragment through the shared activity; prevention links open another
 * instance of this class. onResume applies the prevention toolbar title and colours, and onPause
 * clears the title again.
 */
package app.prevent;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.checklists.ChecklistFragment;
import app.checklists.SafeSleepFragment;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

import app.content.FirstAidContentFragment;

import firstaid.FirstAidTopic;

import util.EventBus;

public class HtmlContentFragment extends Fragment {

    public View rootView;

    public TextView titleView;
    public ImageView iconView;

    public WebView contentWebView;

    /**
     * Read from the "path_to_html" argument and appended to the asset URL prefix in onCreateView.
     */
    public String htmlPath;
    /**
     * Set to -1 by newInstanceWithTitle, which tells onCreateView to skip the resource title.
     */
    public int titleRes;
    public String titleString;

    public int iconRes;


    /**
     * Builds the fragment with a string resource title. All values travel in the arguments Bundle
     * and are read back in onCreate.
     */
    public static HtmlContentFragment newInstance(String path, int titleRes, int iconRes) {

        HtmlContentFragment contentFragment = new HtmlContentFragment();

        Bundle args = new Bundle();
        args.putString("path_to_html", path);
        args.putInt("title_res", titleRes);
        args.putInt("icon_res", iconRes);

        contentFragment.setArguments(args);

        return contentFragment;
    }

    /**
     * Builds the fragment with a literal title. title_res is stored as -1 so onCreateView ignores
     * it, and title_string is used instead: newInstanceWithTitle(path, "Fever", icon) shows
     * "Fever" as the header text.
     */
    public static HtmlContentFragment newInstanceWithTitle(String path, String title, int iconRes) {

        HtmlContentFragment contentFragment = new HtmlContentFragment();

        Bundle args = new Bundle();
        args.putString("path_to_html", path);
        args.putInt("title_res", -1);
        args.putString("title_string", title);
        args.putInt("icon_res", iconRes);

        contentFragment.setArguments(args);

        return contentFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.mArguments;

        if (args != null) {
            htmlPath = args.getString("path_to_html");
            titleRes = args.getInt("title_res");
            // Stays null for fragments built by newInstance, since that factory never puts
            // "title_string".
            titleString = args.getString("title_string");
            iconRes = args.getInt("icon_res");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_prevent_html_content, container, false);

        titleView = rootView.findViewById(R.id.html_content_header_title);
        iconView = rootView.findViewById(R.id.html_content_header_icon);

        // The resource title is applied first, then a non-empty titleString overrides it. With
        // newInstanceWithTitle and an empty string, both branches are skipped and the title view
        // keeps the text from the layout.
        if (titleRes != -1) {
            titleView.setText(titleRes);
        }

        if (titleString != null && !titleString.isEmpty()) {
            titleView.setText(titleString);
        }

        // -1 skips the icon, leaving whatever the layout defines.
        if (iconRes != -1) {
            iconView.setImageResource(iconRes);
        }

        contentWebView = rootView.findViewById(R.id.content_webview);

        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Installed before the page loads, so every link the user follows in the page is handed to
        // LinkInterceptClient instead of being opened by the WebView.
        contentWebView.setWebViewClient(new LinkInterceptClient());
        // htmlPath is relative to the app's assets/ folder (it starts with "content/"), and
        // JavaScript is enabled for those pages.
        contentWebView.loadUrl("file:///android_asset/" + htmlPath);
        // A transparent background lets the layout background show behind the page.
        contentWebView.setBackgroundColor(Color.TRANSPARENT);

        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        App.instance.activity.setToolbarTitle(getString(R.string.tab_prevent), true);
        // onPause only clears the title, so these toolbar and accent colours stay in place until
        // another screen sets its own.
        App.instance.activity.toolbar.setBackgroundResource(R.color.a11y_contrast_petrol_large_text);
        App.instance.activity.setAccentColor(R.color.a11y_contrast_petrol_small_text);
    }

    @Override
    public void onPause() {
        super.onPause();
        App.instance.activity.setToolbarTitle("", false);
    }

    /**
     * Opens in-app "kindernotfall://" links as fragments instead of loading them in the WebView.
     */
    public static final class LinkInterceptClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("PreventHtml...Fragment", url + "");
            if (url.startsWith("kindernotfall://") && url.contains("checklist/")) {
                Fragment fragment;

                // A checklist URL containing "sichere_schlafumgebung" opens SafeSleepFragment;
                // every other checklist URL opens ChecklistFragment.
                if (url.contains("sichere_schlafumgebung")) {
                    fragment = SafeSleepFragment.newInstance();
                } else {
                    fragment = ChecklistFragment.newInstance();
                }

                App.instance.activity.showFragment(fragment, true);

            } else if (url.startsWith("kindernotfall://") && url.contains("first-aid/")) {

                // EventBus derives the topic, the path and the title from the same URL, and the
                // topic's sortIndex becomes the new fragment's last argument.
                FirstAidTopic firstAidTopic = EventBus.topicFromUrl(url);

                String path = EventBus.pathFromUrl(url);
                String title = EventBus.titleFromUrl(url);

                int index = firstAidTopic.sortIndex;

                Fragment fragment = FirstAidContentFragment.newInstanceWithTitle(path, title, index);
                App.instance.activity.showFragment(fragment, true);

            } else if (url.startsWith("kindernotfall://") && url.contains("prevent/")) {

                FirstAidTopic firstAidTopic = EventBus.topicFromUrl(url);

                String path = EventBus.pathFromUrl(url);
                String title = EventBus.titleFromUrl(url);

                int index = firstAidTopic.sortIndex;

                // Opens another instance of this class for the linked page, passing the topic's
                // sortIndex as the third factory argument.
                HtmlContentFragment fragment = HtmlContentFragment.newInstanceWithTitle(path, title, index);
                App.instance.activity.showFragment(fragment, true);
            }

            // Returning true for every URL means the WebView never navigates on its own; a URL
            // that matches no branch is only logged.
            return true;
        }
    }
}
