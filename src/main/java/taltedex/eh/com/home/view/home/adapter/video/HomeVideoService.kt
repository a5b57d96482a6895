/*
 * Builds the adapter for the home page video block and fills it asynchronously. initHomePageVideo
 * converts the raw list to HomeVideoItem entries, picks an adapter type from the display type, and
 * returns that adapter still empty. A request for the listed ids then maps each reply to a
 * HomeVideoItemModel on an io thread, and the models are handed to changeModels on the main
 * thread.
 */
package taltedex.eh.com.home.view.home.adapter.video

import androidx.lifecycle.ViewModel
import com.alibaba.android.vlayout.DelegateAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.home.HomeVideoResp
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomePageDisplayType
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomeVideoItem
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeVideoService : ViewModel() {

    /**
     * A string equal to ITEM_2_LINE's string gives two videos per row, and any unmatched string
     * gives the sliding adapter.
     */
    private fun displayTypeToAdapter(displayType: String): BaseDelegateAdapterAdapter<HomeVideoItemModel, *> {
        return when (displayType) {
            HomePageDisplayType.BANNER.toString() -> BannerVideoDelegateAdapterAdapter()
            HomePageDisplayType.ITEM_1_LINE.toString() -> XInRowVideoDelegateAdapterAdapter(1)
            HomePageDisplayType.ITEM_2_LINE.toString() -> XInRowVideoDelegateAdapterAdapter(2)
            else -> SlideVideoDelegateAdapterAdapter()
        }
    }


    private fun getAndShowVideos(origDataModel: List<HomeVideoItem>, adapter: BaseDelegateAdapterAdapter<HomeVideoItemModel, *>) {
        val videoIds = origDataModel.map { it.dataId.toString() }
        ServerApi.apiService()
            .getHomePageVideos(videoIds)
            .map { videos ->
                videos.mapIndexed { index, video ->
                    val origVideo = origDataModel[index]
                    // Replies are paired with requests by position. The i-th reply takes its event
                    // data from the i-th original item, so the reply must keep request order and
                    // be no longer than the request, or the lookup throws.
                    video.toItemModel(origVideo)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver<List<HomeVideoItemModel>>() {
                // Server errors are ignored. The adapter keeps its initial empty list, so the
                // section shows no items.
                override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                }

                override fun onSuccess(models: List<HomeVideoItemModel>) {
                    adapter.changeModels(models)
                }
            })

    }


    /**
     * 此方法把原视频 model 类 [HomeVideoResp] 转化为 本页面 model 类 [HomeVideoItemModel]
     */
    private fun HomeVideoResp.toItemModel(origVideo: HomeVideoItem): HomeVideoItemModel {
        // As a side effect, the original item's image url is also written onto the response
        // object.
        this.origImageUrl = origVideo.imageUrl

        return HomeVideoItemModel(
            id,
            link,
            thumbs,
            title,
            views = views,
            duration = videoDuration,
            event = origVideo.event,
            eventAttribute = origVideo.eventAttribute,
            enableShowEvent = origVideo.isEnableShowEvent,
            horizontalScreen = isHorizontalScreen
        )
    }

    private fun getOrigDataModel(list: List<Any>): List<HomeVideoItem> {
        val gson = Gson()
        // Serialising and re-parsing turns untyped entries, such as maps, into HomeVideoItem
        // objects, matching fields by their JSON names.
        val jsonStr = gson.toJson(list)

        //去参数类型转换
        val paramType = object : TypeToken<List<HomeVideoItem>>() {}.type
        return gson.fromJson<Any>(jsonStr, paramType) as List<HomeVideoItem>
    }


    fun initHomePageVideo(data: List<Any>, displayType: String): DelegateAdapter.Adapter<*> {
        val origDataModel = getOrigDataModel(data)
        val videoAdapter = displayTypeToAdapter(displayType)

        getAndShowVideos(origDataModel, videoAdapter)

        // The adapter is returned before the request finishes, so callers first see zero items.
        return videoAdapter
    }
}
