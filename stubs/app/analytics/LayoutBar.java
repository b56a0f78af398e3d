// Stand-in for the collapsing bar that AnalyticsEvents.applyLayoutBar moves (a library view
// reached here only as app.analytics.LayoutBar): it keeps the bounds it is given.
package app.analytics;

public class LayoutBar {
    public float barTop;
    public float barOffset;

    public void setBarBounds(float top, float offset) {
        barTop = top;
        barOffset = offset;
    }
}
