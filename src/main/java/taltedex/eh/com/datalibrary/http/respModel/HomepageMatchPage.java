package taltedex.eh.com.datalibrary.http.respModel;

import android.text.TextUtils;

/**
 * One configured homepage element the server matched for the user. The server says whether it
 * fills the whole page and whether it belongs to the V4 homepage.
 */
public class HomepageMatchPage {
    private boolean fullPage;
    private boolean homePageV4Type;
    private String id;
    /**
     * Which top image this is, for example "CycleCircle".
     */
    private String type;
    private String image;
    private String imageType;
    private String link;
    private String linkType;
    private boolean customizedImage;
    private boolean displayIcon;
    private boolean coreButton;
    private String buttonStyle;
    private boolean topImage;

    public boolean isFullPage() {
        return fullPage;
    }

    public boolean isHomePageV4Type() {
        return homePageV4Type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public String getImageType() {
        return imageType;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public boolean isCustomizedImage() {
        return customizedImage;
    }

    public boolean getDisplayIcon() {
        return displayIcon;
    }

    public boolean isCoreButton() {
        return coreButton;
    }

    public String getButtonStyle() {
        return buttonStyle;
    }

    public boolean isTopImage() {
        return topImage;
    }

    /**
     * A page without a link has nothing to open, so callers keep their built-in target.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(link);
    }
}
