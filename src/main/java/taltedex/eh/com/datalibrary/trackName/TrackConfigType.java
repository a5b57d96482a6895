/*
 * Names of tracking configuration types, held as interface constants, which are implicitly public
 * static final strings.
 */
package taltedex.eh.com.datalibrary.trackName;

public interface TrackConfigType {
    String DAILY_LOG_POPUP_MANAGER = "Daily Log Pop-up Manager";  //日志弹窗列表id
    String ACTIVITIES_ICON_MANAGER = "Activities Icon Manager";  //活动icon
    String ACTIVITIES_MANAGER = "Activities Manager";
    /**
     * The value contains an ampersand and spaces, so any format that treats these specially must
     * escape them.
     */
    String BANNERS_TYPE = "Membership&EC-Product Banner";
    String FLOW_MANAGER = "Flow Manager";
    String MEMBERSHIP_BUTTON_MANAGER = "Membership button Manager";
    String HOMEPAGE_MANAGER = "Homepage Manager";
    String HOMEPAGE_ICON = "Homepage Icon";
    String MORE_PAGE_MEMBERSHIP_MANAGE = "More Page Membership Manager";
    String MORE_LIST = "More List";
    String POPUP = "Popup";
    String ONBOARDING_MANAGER_V3 = "Onboarding Manager V3";
    String VIDEO_ADVERTISING = "Video Advertising";
    String MENU = "Menu";      //底导航数据
}
