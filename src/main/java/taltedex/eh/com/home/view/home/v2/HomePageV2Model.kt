/*
 * Holds the home page's match-page list and looks entries up by kind: core buttons by buttonStyle,
 * top images by type. The list comes either from a JSON copy in UserInfoSp or from setPageList,
 * which also rewrites that copy. matchPageResolved becomes true after a non-empty local load or
 * after any setPageList call. Each lookup returns the first match in list order, or null for a
 * null key.
 */
package taltedex.eh.com.home.view.home.v2

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage

class HomePageV2Model {

    companion object {
        const val TYPE_CYCLE_CIRCLE = "CycleCircle"
    }

    val matchPageList = ArrayList<HomepageMatchPage>()
    var matchPageResolved = false
        private set

    var buyTestResp: CalendarBannerResp? = null
    var buyBBTResp: CalendarBannerResp? = null

    private val gson: Gson = Gson()

    var selectOpk = false

    fun getPageBtnResp(type: String?): HomepageMatchPage? {
        if (null == type) return null
        for (matchPage in matchPageList) {
            if (matchPage.isCoreButton && TextUtils.equals(matchPage.buttonStyle, type)) {
                return matchPage
            }
        }
        return null
    }

    fun getPageImageResp(type: String?): HomepageMatchPage? {
        if (null == type) return null
        for (matchPage in matchPageList) {
            if (matchPage.isTopImage && TextUtils.equals(matchPage.type, type)) {
                return matchPage
            }
        }
        return null
    }

    fun initPageListFromLocal() {
        val local: String? = UserInfoSp.getInstance().getString(GuideUtils.HOME_V2_TOP_KEY)
        if (!TextUtils.isEmpty(local)) {
            // If parsing gives null, the list is left empty and matchPageResolved keeps its
            // earlier value.
            val list: List<HomepageMatchPage>? = gson.fromJson<List<HomepageMatchPage>>(local, object : TypeToken<List<HomepageMatchPage>>() {}.type)
            matchPageList.clear()
            if (list != null) matchPageList.addAll(list)
            if (!matchPageList.isEmpty()) matchPageResolved = true
        }
    }

    fun setPageList(pageList: List<HomepageMatchPage>?) {
        matchPageList.clear()
        if (pageList != null) {
            matchPageList.addAll(pageList)
        }
        // This is set even for null or empty input, so an empty server answer still counts as
        // resolved; in that case the stored copy is written as null.
        matchPageResolved = true
        UserInfoSp.getInstance()
            .putString(
                GuideUtils.HOME_V2_TOP_KEY,
                if (matchPageList.isEmpty()) null else gson.toJson(matchPageList)
            )
    }

    /**
     * The cycle-circle config is the first top-image entry whose type is "CycleCircle".
     */
    fun getCycleCircleResp(): HomepageMatchPage? = getPageImageResp(TYPE_CYCLE_CIRCLE)
}
