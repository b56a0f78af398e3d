/*
 * Static helper with a private constructor that parses HTML with the legacy mode flag, an overload
 * that needs API 24.
 */
package app.text;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns the HTML source of a text into styled text.
 */
public final class HtmlFormatter {

    private HtmlFormatter() {
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
