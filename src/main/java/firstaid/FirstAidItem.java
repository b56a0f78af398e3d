/*
 * Immutable value holder whose id, title and icon are set once in the constructor.
 * ChecklistViewHolder reads the id when its row is tapped.
 */
package firstaid;

/**
 * One entry of a menu list: the page id that AnalyticsEvents.createPage opens, its title and icon.
 */
public class FirstAidItem {
    public final int id;
    public final String title;
    public final int iconRes;

    public FirstAidItem(int id, String title, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }
}
