package app.blend.ui;

/**
 * One app of the more-apps feed.
 */
public final class AppItem {
    public String name;
    public String url;
    public String iconUrl;
}
