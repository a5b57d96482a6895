/*
 * Builds one community section of the home page from a raw config entry and a display-type string,
 * and returns its adapter at once. The first raw entry is turned into a typed item, the display
 * type chooses the adapter, and a server request then runs on an IO thread. Each record is mapped
 * to an item model, and the list reaches the adapter on the main thread. Every adapter starts with
 * an empty model list, so the section shows nothing until the request succeeds.
 */
package taltedex.eh.com.home.view.home.adapter.community

import androidx.lifecycle.ViewModel
import com.alibaba.android.vlayout.DelegateAdapter
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.home.HomeCommunityResp
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomeBlogCommunityItem
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomePageDisplayType
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import taltedex.eh.com.home.view.home.adapter.video.BaseDelegateAdapterAdapter

class HomeCommunityService : ViewModel() {

    /**
     * Matches against each enum constant's string form, so "ITEM_2_LINE" gives a two-per-row grid.
     * Any other value, including an unknown one, falls back to the sliding row.
     */
    private fun displayTypeToAdapter(displayType: String): BaseDelegateAdapterAdapter<HomeCommunityItemModel, *> = when (displayType) {
        HomePageDisplayType.BANNER.toString() -> BannerCommunityDelegateAdapterAdapter()
        HomePageDisplayType.ITEM_1_LINE.toString() -> XInRowCommunityDelegateAdapterAdapter(1)
        HomePageDisplayType.ITEM_2_LINE.toString() -> XInRowCommunityDelegateAdapterAdapter(2)
        else -> SlideCommunityDelegateAdapterAdapter()
    }

    private fun getAndShowCommunities(origDataModel: HomeBlogCommunityItem, adapter: BaseDelegateAdapterAdapter<HomeCommunityItemModel, *>) {
        // Requests origDataModel.count records for this entrance. The one-per-line flag is true
        // only when the adapter is a grid with countPerLine 1.
        ServerApi.apiService().getHomePageCommunities(origDataModel.entranceId.toString(), origDataModel.count)
                .map { pageInfo ->
                    pageInfo.recordList.map { resp ->
                        toItemModel(adapter is XInRowCommunityDelegateAdapterAdapter && adapter.countPerLine == 1, origDataModel, resp)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver<List<HomeCommunityItemModel>>() {
                    // Server errors are ignored, so the adapter keeps whatever models it already
                    // had.
                    override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {}
                    override fun onSuccess(models: List<HomeCommunityItemModel>) {
                        adapter.changeModels(models)
                    }
                })
    }

    /**
     * Only the first entry is read. An empty list throws IndexOutOfBoundsException.
     */
    private fun getOrigDataModel(data: List<Any>): HomeBlogCommunityItem {
        // Converts the first raw entry into a typed item via a JSON round trip
        val gson = Gson()
        return gson.fromJson(gson.toJson(data[0]), HomeBlogCommunityItem::class.java)
    }

    /**
     * Entrance id and event fields come from the section config and are shared by every item. Post
     * fields come from each record, and the member fields are null when memberInfo is absent.
     */
    private fun toItemModel(isOnePerLine: Boolean, origData: HomeBlogCommunityItem, resp: HomeCommunityResp): HomeCommunityItemModel =
            HomeCommunityItemModel(
                    origData.entranceId.toString(),
                    resp.postId,
                    resp.userAvatar,
                    resp.userName,
                    resp.postTime,
                    resp.postContent,
                    resp.postImageUrl,
                    resp.postImageCount,
                    origData.event,
                    origData.eventAttribute,
                    origData.isEnableShowEvent,
                    isOnePerLine,
                    resp.memberInfo?.type,
                    resp.memberInfo?.memberType,
                    resp.memberInfo?.role,
                    resp.postInfo
            )

    /**
     * The returned adapter is empty at first and fills itself once the request succeeds. Each call
     * starts a new request.
     */
    fun initHomePageCommunity(data: List<Any>, displayType: String): DelegateAdapter.Adapter<*> {
        val origDataModel = getOrigDataModel(data)
        val adapter = displayTypeToAdapter(displayType)
        getAndShowCommunities(origDataModel, adapter)
        return adapter
    }
}
