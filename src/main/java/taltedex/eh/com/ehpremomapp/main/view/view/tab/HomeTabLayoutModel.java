/*
 * Builds the ordered list of bottom-tab descriptors for pregnancy or TTC mode. It reads a cached
 * JSON menu from UserInfoSp and turns each entry whose link is a known tab type into a TabItemBean
 * with a localized name, a tracking name and icons. When no entry survives, it uses a fixed
 * default list instead. Only then may each tab's type be rewritten through HomeV4FullPageGate, and
 * finally every tab is numbered by its position.
 */
package taltedex.eh.com.ehpremomapp.main.view.view.tab;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeTabMenuModel;
import com.taltedex.taltedex.common.biz.common.HomeTabTypeList;
import com.taltedex.taltedex.common.biz.common.HomeV4FullPageGate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class HomeTabLayoutModel {

    /**
     * One Gson instance is reused for every menu parse.
     */
    private final Gson gson;

    public HomeTabLayoutModel() {
        gson = new Gson();
    }

    /**
     * Returns null for a null model, an empty link, or a link outside tabTypeList, and the caller
     * drops those entries. The display name comes from the names entry for the current language
     * output type, then from key "0", then from the local default name. Both local drawable ids
     * and the model's remote icon ids are stored, so either can be used.
     */
    private TabItemBean assemblyTabItemBean(List<String> tabTypeList, HomeTabMenuModel model) {
        if (model == null) return null;
        String link = model.getLink();
        if (TextUtils.isEmpty(link) || !tabTypeList.contains(link)) return null;

        Map<String,String> nameMap = model.getNames();
        String localeTabName = getDefaultTabName(link);
        if(nameMap != null && nameMap.containsKey(String.valueOf(LocaleUtil.getLanguageOutType()))) {
            localeTabName = nameMap.get(String.valueOf(LocaleUtil.getLanguageOutType()));
        } else if(nameMap != null && nameMap.containsKey("0")) {
            localeTabName = nameMap.get("0");
        }

        TabItemBean tabItemBean = new TabItemBean();
        tabItemBean.setId(model.getId());
        tabItemBean.setTabTitleName(localeTabName);
        tabItemBean.setTabName(localeTabName);
        // The tracking name prefers the unlocalized "0" name over the language-specific one.
        tabItemBean.setTrackName(getTrackName(link, nameMap));
        tabItemBean.setEventName(model.getEventName());
        tabItemBean.setTabSelectResource(getHomeTabDefaultIcon(link, true));
        tabItemBean.setTabSelectResourceID(model.getSelectedIcon());
        tabItemBean.setTabDefaultResource(getHomeTabDefaultIcon(link, false));
        tabItemBean.setTabDefaultResourceID(model.getDefaultIcon());
        tabItemBean.setType(link);
        // Home links get the back-to-top animation drawables and the animation flag.
        if (isHome(link)) {
            tabItemBean.setTabAnimationResource(AppResources.drawable.bottom_back_to_top);
            tabItemBean.setTabDefaultAnimationResource(AppResources.drawable.bottom_back_to_top_def);
            tabItemBean.setNeedAnimation(true);
        }
        return tabItemBean;
    }

    /**
     * The isPregnancy flag picks which cached JSON to read and which default list to use.
     * forceLocalUseV4ForLink picks which gate check decides the V4 link mapping.
     */
    private List<TabItemBean> buildTabItemBeanList(boolean isPregnancy, boolean forceLocalUseV4ForLink) {
        List<String> tabTypeList = HomeTabTypeList.getAllTabTypes();
        List<TabItemBean> bottomTapList = new ArrayList<>();

        String beforeJson = null;
        if (isPregnancy) {
            beforeJson = UserInfoSp.getInstance().getPregnancyHomePageTabJson();
        } else {
            beforeJson = UserInfoSp.getInstance().getTTCHomePageTabJson();
        }
        if (!TextUtils.isEmpty(beforeJson)) {
            // Gson throws here on malformed JSON, and nothing in this method catches it. Literal
            // JSON null yields a null list, which the next check handles.
            List<HomeTabMenuModel> menus = gson.fromJson(beforeJson, new TypeToken<List<HomeTabMenuModel>>(){}.getType());
            if (menus != null) {
                for (HomeTabMenuModel menu: menus) {
                    TabItemBean tab = assemblyTabItemBean(tabTypeList, menu);
                    if(tab != null) bottomTapList.add(tab);
                }
            }
        }
        // The fallback applies when the cache is empty, parses to null, or has no entry that
        // passes assemblyTabItemBean.
        if (bottomTapList.isEmpty()) bottomTapList.addAll(createDefaultList(isPregnancy));
        // 製作完才決定是不是 v4
        boolean isV4Page = forceLocalUseV4ForLink ? HomeV4FullPageGate.useV4ForTabBuild() : HomeV4FullPageGate.latestUseV4();
        if (isV4Page) {
            for (TabItemBean tab: bottomTapList) {
                // Every tab's type goes through mapHomeLink, not only home tabs.
                tab.setType(HomeV4FullPageGate.mapHomeLink(tab.getType(), isPregnancy, true));
            }
        }
        // Indexes are assigned last, so they always run 0..n-1 in list order, whichever source
        // filled the list.
        for (int i = 0; i < bottomTapList.size(); i++) {
            bottomTapList.get(i).setIndex(i);
        }
        return bottomTapList;
    }

    private TabItemBean createDefaultTabItemBean(String link, String event) {
        TabItemBean item = new TabItemBean();
        item.setEventName(event);
        item.setTabTitleName(getDefaultTabName(link));
        item.setTabName(getDefaultTabName(link));
        item.setTrackName(getDefaultTrackName(link));
        item.setTabSelectResource(getHomeTabDefaultIcon(link, true));
        item.setTabDefaultResource(getHomeTabDefaultIcon(link, false));
        if (isHome(link)) { // Home
            item.setTabAnimationResource(AppResources.drawable.bottom_back_to_top);
            item.setTabDefaultAnimationResource(AppResources.drawable.bottom_back_to_top_def);
            item.setNeedAnimation(true);
        }
        item.setType(link);
        return item;
    }


    /**
     * Returns "" when App.context is null or the link has no case. "Insights_Blog" and "Insights"
     * share one string, as do "NewMore" and "More".
     */
    private String getDefaultTabName(String link) {
        if (App.context == null) return "";
        if (isHome(link)) return App.context.getString(R.string.common_home);
        switch (link) {
            case "Charts":
                return App.context.getString(R.string.common_chart);
            case "Community":
                return App.context.getString(R.string.common_community);
            case "Insights_Blog":
            case "Insights":
                return App.context.getString(R.string.common_insights);
            case "NewMore":
            case "More":
                return App.context.getString(R.string.common_more);
            case "Calendar":
                return App.context.getString(R.string.common_calender);
        }
        return "";
    }

    /**
     * Tracking names are fixed strings that do not depend on locale. Links with no case, for
     * example "Explore", fall back to the localized default name, which may be "".
     */
    private String getDefaultTrackName(String link) {
        if (isHome(link)) return "Home";
        switch (link) {
            case "AAE":
                return "AAE";
            case "Insights_Blog":
            case "Insights":
                return "Insights";
            case "Calendar":
                return "Calendar";
            case "Charts":
                return "Charts";
            case "Community":
                return "Community";
            case "NewMore":
            case "More":
                return "More";
            case "SHOP_PAGE":
                return "Shop";
            default:
                return getDefaultTabName(link);
        }
    }

    /**
     * Returns 0 when App.context is null or the link is unknown. "Pregnancy_Check_List" reuses the
     * calendar icons, and "Explore" reuses the more icons.
     */
    private int getHomeTabDefaultIcon(String name, boolean isSelect) {
        if (App.context == null) return 0;
        if (isHome(name)) {
            return isSelect ? AppResources.drawable.bottom_home : AppResources.drawable.bottom_home_def;
        }
        switch (name) {
            case "Calendar":
            case "Pregnancy_Check_List":
                return isSelect ? AppResources.drawable.bottom_calendar : AppResources.drawable.bottom_calendar_def;
            case "Charts":
                return isSelect ? AppResources.drawable.bottom_chart : AppResources.drawable.bottom_chart_def;
            case "Insights_Blog":
            case "Insights":
                return isSelect ? AppResources.drawable.bottom_insights : AppResources.drawable.bottom_insights_def;
            case "Community":
                return isSelect ? AppResources.drawable.bottom_community : AppResources.drawable.bottom_community_def;
            case "AAE":
                return isSelect ? AppResources.drawable.bottom_aae : AppResources.drawable.bottom_aae_def;
            case "NewMore":
            case "More":
            case "Explore":
                return isSelect ? AppResources.drawable.bottom_more : AppResources.drawable.bottom_more_def;
        }
        return 0;
    }

    /**
     * Uses the "0" name as the tracking name when it is present and non-empty; otherwise uses the
     * default tracking name for the link.
     */
    private String getTrackName(String link, Map<String,String> nameList) {
        if(nameList == null || TextUtils.isEmpty(nameList.get("0"))) {
            return getDefaultTrackName(link);
        }
        return nameList.get("0");
    }

    /**
     * Treats five link spellings as home, so naming, icons and animation stay consistent across
     * them.
     */
    private boolean isHome(String link) {
        if (TextUtils.isEmpty(link)) return false;
        return link.equals("Homepage") || link.equals("NewHomepage") || link.equals("TTCHomepageV2") || link.equals("TTCHomepageV3") || link.equals("TTCHomepageV4");
    }

    /**
     * Pregnancy gets 4 tabs and TTC gets 5, and both start with "TTCHomepageV2". These beans have
     * no id or remote icon ids. Their indexes stay 0 unless buildTabItemBeanList numbers them.
     */
    public List<TabItemBean> createDefaultList(boolean isPregnancy) {
        List<TabItemBean> bottomTapList = new ArrayList<>();
        if (isPregnancy) { // Pregnancy
            TabItemBean home = createDefaultTabItemBean("TTCHomepageV2", "Preg/Home/PV");
            TabItemBean insights = createDefaultTabItemBean("Insights_Blog", "Preg/Insights/PV");
            TabItemBean community = createDefaultTabItemBean("Community", "Preg/Community/PV");
            TabItemBean more = createDefaultTabItemBean("NewMore", "Preg/More/PV");
            bottomTapList.add(home);
            bottomTapList.add(insights);
            bottomTapList.add(community);
            bottomTapList.add(more);
        } else { // TTC
            TabItemBean home = createDefaultTabItemBean("TTCHomepageV2", "Home");
            TabItemBean calendar = createDefaultTabItemBean("Calendar", "Calendar");
            TabItemBean charts = createDefaultTabItemBean("Charts", "Charts");
            TabItemBean community = createDefaultTabItemBean("Community", "Community/PageView");
            TabItemBean more = createDefaultTabItemBean("NewMore", "More");
            bottomTapList.add(home);
            bottomTapList.add(calendar);
            bottomTapList.add(charts);
            bottomTapList.add(community);
            bottomTapList.add(more);
        }
        return bottomTapList;
    }

    /**
     * Uses HomeV4FullPageGate.useV4ForTabBuild to decide whether to remap links.
     */
    public List<TabItemBean> createTabItemBeanList(boolean isPregnancy) {
        return buildTabItemBeanList(isPregnancy, true);
    }

    /**
     * Same build, but HomeV4FullPageGate.latestUseV4 decides the remapping.
     */
    public List<TabItemBean> previewTabItemBeanList(boolean isPregnancy) {
        return buildTabItemBeanList(isPregnancy, false);
    }
}
