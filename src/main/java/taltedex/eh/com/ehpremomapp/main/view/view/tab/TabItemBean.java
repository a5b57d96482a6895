/*
 * Holds one bottom tab's names, icon references, tracking names, animation drawables, position,
 * red-dot flag and badge count as plain getters and setters. Int resources are local drawable ids,
 * where 0 means none. The String resource ids come from a server menu model.
 */
package taltedex.eh.com.ehpremomapp.main.view.view.tab;

/**
 * Tab Item 資料
 */
public class TabItemBean {

    /**
     * Marks "no badge count" and is the starting value of badgeCount.
     */
    public static final int BADGE_COUNT_NONE = -1;

    // Tab 名稱
    private String tabName;
    // Tab 顯示名稱
    private String tabTitleName;
    // Tab 未選擇圖片ID
    private int tabDefaultResource;
    // Tab 未選擇圖片ID
    private String tabDefaultResourceID;
    // Tab 已選擇圖片ID
    private int tabSelectResource;
    // Tab 已選擇圖片ID
    private String tabSelectResourceID;
    // Tab index
    private int index;
    // Tab id
    private String id;
    // Tab track 名稱
    private String trackName;
    // Tab event 名稱
    private String eventName;
    // 是否需要Animation
    private boolean needAnimation = false;
    // Tab Animation
    private int tabAnimationResource;
    // Tab Animation
    private int tabDefaultAnimationResource;
    // 是否需要顯示紅點
    private boolean needRedDot = false;
    // Tab badge count
    private int badgeCount = BADGE_COUNT_NONE;

    /**
     * Starts as "" rather than null.
     */
    private String type = "";

    public String getTabName() { return tabName; }

    public void setTabName(String tabName) { this.tabName = tabName; }

    public String getTabTitleName() { return tabTitleName; }

    public void setTabTitleName(String tabTitleName) { this.tabTitleName = tabTitleName; }

    /**
     * Local drawable id, or 0 when the builder had no icon for the link or no context.
     */
    public int getTabDefaultResource() { return tabDefaultResource; }

    public void setTabDefaultResource(int tabDefaultResource) { this.tabDefaultResource = tabDefaultResource; }

    /**
     * Remote icon id from the menu model; null for default tabs.
     */
    public String getTabDefaultResourceID() { return tabDefaultResourceID; }

    public void setTabDefaultResourceID(String tabDefaultResourceID) {
        this.tabDefaultResourceID = tabDefaultResourceID;
    }

    public int getTabSelectResource() { return tabSelectResource; }

    public void setTabSelectResource(int tabSelectResource) {
        this.tabSelectResource = tabSelectResource;
    }

    public String getTabSelectResourceID() { return tabSelectResourceID; }

    public void setTabSelectResourceID(String tabSelectResourceID) {
        this.tabSelectResourceID = tabSelectResourceID;
    }

    /**
     * Position in the built list, set after fallback and remapping.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Null for default tabs, which take no id from a model.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    /**
     * The builder sets this only for home links, together with the two animation drawables.
     */
    public boolean isNeedAnimation() {
        return needAnimation;
    }

    public void setNeedAnimation(boolean needAnimation) {
        this.needAnimation = needAnimation;
    }

    public int getTabAnimationResource() {
        return tabAnimationResource;
    }

    public void setTabAnimationResource(int tabAnimationResource) {
        this.tabAnimationResource = tabAnimationResource;
    }

    public int getTabDefaultAnimationResource() { return tabDefaultAnimationResource; }

    public void setTabDefaultAnimationResource(int tabDefaultAnimationResource) {
        this.tabDefaultAnimationResource = tabDefaultAnimationResource;
    }

    public boolean isNeedRedDot() {
        return needRedDot;
    }

    public void setNeedRedDot(boolean needRedDot) {
        this.needRedDot = needRedDot;
    }

    /**
     * Holds the tab's link, which may have been rewritten by the V4 mapping during the build.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns BADGE_COUNT_NONE until a count is set.
     */
    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }
}
