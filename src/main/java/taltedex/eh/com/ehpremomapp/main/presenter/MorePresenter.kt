/*
 * Builds and fetches the entries of the More screen. initDefaultData returns a fixed local list
 * that depends on isPreg. queryModule turns the server module list into heading, image and partner
 * entries and hands them to the caller through QueryModuleObserver. When a fetched partner entry
 * is bound, queryModule sets queryRedDot, and queryPartnerInfo then loads partner details into
 * morePartnerInfo and calls refreshRV. The module, membership and partner-info requests add their
 * subscriptions to compositeDisposable, and destroy disposes it to cancel them.
 */
package taltedex.eh.com.ehpremomapp.main.presenter

import android.content.Context
import android.text.TextUtils
import com.taltedex.taltedex.common.biz.AppResources
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.home.MoreMembership
import com.taltedex.taltedex.common.biz.api.entity.home.MoreModuleItem.ModuleImageBean
import com.taltedex.taltedex.common.biz.api.entity.response.partner.MorePartnerInfo
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import taltedex.eh.com.ehpremomapp.R
import kotlin.math.min

/**
 * [com.taltedex.taltedex.common.biz.api.ServerApi] for module more
 */
class MorePresenter {

    /**
     * Set while mapping a queryModule reply when any partner item is bound; queryPartnerInfo does
     * nothing while it is false.
     */
    private var queryRedDot = false
    /**
     * Time in milliseconds of the last membership request started; the initial 0 lets the first
     * call through.
     */
    private var queryMembershipTime = 0L
    /**
     * Internal so the observer classes in this package can add their subscriptions here.
     */
    internal val compositeDisposable = CompositeDisposable()
    /**
     * Filled by queryPartnerInfo on success and stays null until then.
     */
    var morePartnerInfo: MorePartnerInfo? = null
    /**
     * Read by initDefaultData to choose paths, codes and entries, so set it before building the
     * list.
     */
    var isPreg = false
    /**
     * Called with 1 after partner info arrives.
     */
    var refreshRV: ((Int) -> Unit)? = null

    /**
     * Returns the offline list: each single-string ModuleImageBean is a section heading holding a
     * localized title, and the others are link entries.
     */
    fun initDefaultData(c: Context): List<MoreItemBean> {
        val moduleItemList = ArrayList<ModuleImageBean>()
        moduleItemList.add(ModuleImageBean(c.getString(AppResources.string.more_our_services)))
        // When isPreg is true this entry uses the Preg/ path and code 64; otherwise it uses
        // More/Consultation and code 61.
        moduleItemList.add(ModuleImageBean("NativeApp", "https://app.example/inapp/consultation",
                        if(isPreg)"Preg/More/Consultation" else "More/Consultation",
                        R.drawable.ic_more_schedule_consulatation,
                        if(isPreg) "64" else "61"))

        // The ask-an-expert entry is added only when isPreg is false.
        if(!isPreg) {
            moduleItemList.add(ModuleImageBean("NativeApp", "https://app.example/inapp/askexpert",
                            if(isPreg)"Preg/More/AAE" else "More/AAE",
                            R.drawable.ic_more_ask_an_expert,
                            "59"))
        }

        // Code 66 equals MORE_CYCLE_REPORT_FM_CODE.
        moduleItemList.add(ModuleImageBean("NativeApp", "https://app.example/inapp/personalizedReport?type=CycleAnalysis",
                        "",
                        R.drawable.ic_more_cycle_reports,
                        "66"))
        moduleItemList.add(ModuleImageBean(c.getString(AppResources.string.more_learn_with_taltedex)))

        moduleItemList.add(ModuleImageBean("NativeApp", "https://app.example/inapp/newVideo",
                        if(isPreg)"Preg/More/Video" else "More/Video",
                        R.drawable.ic_more_videos,
                        if(isPreg) "65" else "62"))
        moduleItemList.add(ModuleImageBean("NativeApp", "https://app.example/inapp/newBlog",
                        if(isPreg)"Preg/More/Blog" else "More/Blog",
                        R.drawable.ic_more_blogs,
                        if(isPreg) "63" else "60"))
        moduleItemList.add(ModuleImageBean("NativeApp", "https://app.example/inapp/ebook?ebookId=1",
                        if(isPreg) "Preg/More/Ebook" else "More/Ebook",
                        R.drawable.ic_more_e_book))
        moduleItemList.add(ModuleImageBean(c.getString(AppResources.string.common_resources)))
        // This is the only entry typed AppWebView instead of NativeApp.
        moduleItemList.add(ModuleImageBean("AppWebView", "https://forms.example/to/feedback", "",
                        R.drawable.ic_more_stress_free_fertility))
        moduleItemList.add(ModuleImageBean("NativeApp", "https://app.example/inapp/store",
                        if(isPreg) "Preg/More/Store" else "More/Store",
                        R.drawable.ic_more_store))
        moduleItemList.add(ModuleImageBean("NativeApp", "https://app.example/inapp/qa",
                        if(isPreg) "Preg/More/QA" else "More/QA",
                        R.drawable.ic_more_faq))


        // Each bean, heading or link, is wrapped as a non-partner MoreItemBean, keeping its order.
        return moduleItemList.map { MoreItemBean(itemBean = it) }
    }

    /**
     * Runs the moreModule request, reshapes the reply inside map, and passes the resulting list to
     * success through QueryModuleObserver.
     */
    fun queryModule(success: (List<MoreItemBean>?) -> Unit) {
        ServerApi.apiService()
                .moreModule
                .map<List<MoreItemBean>> {
                    val moreItemList = ArrayList<MoreItemBean>()
                    // Reset for each reply, so a reply with no bound partner clears an earlier
                    // red-dot state.
                    queryRedDot = false
                    for (item in it) {
                        // Partner items become partner entries and skip the image handling below.
                        if (item.isPartner) {
                            moreItemList.add(MoreItemBean(partnerItem = item, isPartner = true))
                            if (item.isPartnerBinding) {
                                queryRedDot = true
                            }
                            continue
                        }
                        // Modules with a null or empty image list are dropped; each other module
                        // adds a title heading followed by one entry per image.
                        if (!item.moduleImage.isNullOrEmpty()) {
                            moreItemList.add(MoreItemBean(itemBean = ModuleImageBean(item.moduleTitle)))
                            // The shared ratio is the smallest width and the smallest height
                            // across the images, capped at 332 and 220. Blank values are skipped,
                            // and unparseable ones have no effect because getInt returns
                            // Int.MAX_VALUE. Example: widths 400 and 300 with heights blank and
                            // 180 give 300:180.
                            var minWidth = 332
                            var minHeight = 220
                            if (item.moduleImage != null) {
                                for (imageBean in item.moduleImage!!) {
                                    if (!TextUtils.isEmpty(imageBean.width)) {
                                        minWidth = min(minWidth, imageBean.width.getInt())
                                    }
                                    if (!TextUtils.isEmpty(imageBean.height)) {
                                        minHeight = min(minHeight, imageBean.height.getInt())
                                    }
                                }
                            }
                            if (minWidth != Int.MAX_VALUE && minHeight != Int.MAX_VALUE) {
                                for (imageBean in item.moduleImage) {
                                    // Every image in the module gets the same ratio string.
                                    imageBean.dimensionRatio = "$minWidth:$minHeight"
                                }
                            }
                            moreItemList.addAll(item.moduleImage.map { imageBean -> MoreItemBean(itemBean = imageBean) })
                        }
                    }
                    // Called inside the mapping, so partner info is requested only after the
                    // module reply has been parsed.
                    if (queryRedDot) {
                        queryPartnerInfo()
                    }
                    moreItemList
                }
                .let {
                    // The observer registers its subscription with this presenter when execute
                    // subscribes it.
                    ServerApi.execute(it, QueryModuleObserver(success, this))
                }

    }

    /**
     * Returns Int.MAX_VALUE for any string that toInt rejects, so min leaves the running value
     * unchanged.
     */
    private fun String.getInt(): Int {
        return try {
            this.toInt()
        } catch (e: Exception) {
            return Int.MAX_VALUE
        }
    }

    /**
     * Sends the partner red-dot update without using the response; this call does not add its
     * subscription to compositeDisposable.
     */
    fun partnerReadHot() {
        ServerApi.apiService().updatePartnerRedDot()
                .also {
                    ServerApi.execute(it, EmptyObserver())
                }

    }

    /**
     * Sends refreshRead for viewType; PartnerReadChatDotObserver ignores both success and server
     * errors.
     */
    fun partnerReadChatDot(viewType: String?) {
        ServerApi.apiService().refreshRead(viewType)
                .also {
                    ServerApi.execute(it, PartnerReadChatDotObserver())
                }

    }

    /**
     * Allows one request per minute. The timestamp is saved before the request, so a call made
     * 30000 ms after the previous one returns at once without calling success, whatever the
     * earlier request's outcome.
     */
    fun queryMembership(success: (MoreMembership?) -> Unit) {
        val time = System.currentTimeMillis()
        if (time - queryMembershipTime < 60 * 1000) {
            //not repeat request
            return
        }
        queryMembershipTime = time
        ServerApi.apiService()
                .moreMembership
                .also {
                    ServerApi.execute(it, QueryMembershipObserver(success, this@MorePresenter))
                }

    }

    /**
     * Needs queryRedDot to have been set by a prior queryModule reply; on success it stores the
     * response and calls refreshRV with 1.
     */
    fun queryPartnerInfo() {
        if (!queryRedDot) {
            //not show red dot, not query partner info
            return
        }
        ServerApi.apiService()
                .partnerInfo
                .run {
                    ServerApi.execute(this, object : EmptyObserver<MorePartnerInfo>() {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            // Registered so that destroy cancels a pending partner-info request.
                            compositeDisposable.add(d)
                        }

                        override fun onServerError(httpCode: String?, errorResponse: ApiErrorResponse?) {
                            super.onServerError(httpCode, errorResponse)
                        }

                        override fun onSuccess(response: MorePartnerInfo?) {
                            super.onSuccess(response)
                            this@MorePresenter.morePartnerInfo = response
                            refreshRV?.invoke(1)
                        }
                    })

                }
    }

    /**
     * Disposes every registered request; a disposed CompositeDisposable also disposes anything
     * added later, so requests that subscribe after this are cancelled at once.
     */
    fun destroy() {
        compositeDisposable.dispose()
    }

    companion object {
        /**
         * Matches the code given to the cycle-report entry in initDefaultData.
         */
        const val MORE_CYCLE_REPORT_FM_CODE = "66"
    }
}
