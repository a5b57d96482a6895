/*
 * Drives the pregnancy homepage's grid of function icons. It picks one of three item layouts by
 * item kind and binds each item's icon, title and a "logged" marker. For kick-tracker and
 * fetal-heart items, the marker comes from per-day caches that server calls fill. When a call
 * answers, the entry is stored and only that item is rebound, so the rebind reads the fresh cache.
 * The host pushes state through refresh, setShowData, setWeightData, temperature and checkVTM.
 * Each bind can also open a tip popup above the kick or weight item when the presenter asks for
 * one, and binding and window attachment send exposure tracking.
 */
package taltedex.eh.com.home.view.home_pregnancy.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.home.HomeFunctionResp
import com.taltedex.taltedex.common.biz.utils.RecycleViewItemPV
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.TrackPVUtils
import com.taltedex.taltedex.common.glide.util.GlideHelper
import com.taltedex.taltedex.common.http.client.EmptyObserver
import java.util.Date
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.home.HomeTrackV2PVUtils
import taltedex.eh.com.home.view.home.adapter.cutomize.CustomizeItemHelp
import taltedex.eh.com.home.view.home_pregnancy.HomePregnancyPresenter
import taltedex.eh.com.home.view.home_pregnancy.popup.HomePregnancyPopup
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

class FunctionAdapter(
    val presenter: HomePregnancyPresenter,
    val click: Function1<HomeFunctionResp, Unit>,
) :
    androidx.recyclerview.widget.RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Backing list for every position; it is replaced only through refresh.
     */
    val data = ArrayList<HomeFunctionResp>()
    /**
     * View-type codes for temperature and tool items. Any other item gets the base adapter's
     * default type 0 and the plain layout.
     */
    private val bbtType = 1
    private val toolsType = 2
    /**
     * Day whose kick and fetal-heart records are shown. While it is null, both queries return
     * false without calling the server, so both markers stay hidden.
     */
    var showDate: Date? = null

    //是否已经打卡
    private val kickTrackerMap = hashMapOf<String, KickTime>()
    /**
     * Fetal-heart cache keyed by DateUtil.getYYMMDDStr, while the kick map uses
     * getSimpleDateForRecord, so the two maps are not keyed alike.
     */
    private val fetalHeartMap = hashMapOf<String, KickTime>()
    /**
     * Tracker for the exposure event sent from onBindViewHolder.
     */
    private val pvUtils = TrackPVUtils()

    /**
     * The temperature check runs first, so an item that is both BBT and a tool maps to 1.
     */
    override fun getItemViewType(position: Int): Int {
        val function = data[position]
        if (function.isBBt()) {
            //体温
            return bbtType
        } else if (function.isTools()) {
            //工具
            return toolsType
        }
        return super.getItemViewType(position)
    }

    /**
     * Rebinds only the first fetal-heart item. It is called after a server answer lands in the
     * cache, so the rebind reads the cached value.
     */
    fun notifyFetalHeart() {
        data.forEachIndexed { index, iHome ->
            if (iHome.isFetalHeart()) {
                notifyItemChanged(index)
                // Because forEachIndexed is inline, this returns from notifyFetalHeart itself and
                // ends the scan.
                return
            }
        }
    }

    /**
     * Same as notifyFetalHeart for the first kick-tracker item; later matches are not rebound.
     */
    fun notifyKick() {
        data.forEachIndexed { index, iHome ->
            if (iHome.isKickTracker()) {
                notifyItemChanged(index)
                AppLog.devLog("notifyKick: $index")
                return
            }
        }
    }

    /**
     * While the cached flag for the day is under two hours old (2 * 60 * 60 * 1000 = 7,200,000
     * ms), it is returned directly. On a miss, a stale entry or refresh = true, the server is
     * asked and false is returned for now. When the answer arrives, notifyFetalHeart rebinds the
     * item, and its next call hits the fresh entry, so the query does not repeat.
     */
    fun queryRecordFetalHeart(day: Date?, refresh: Boolean = false): Boolean {
        day ?: return false
        val dayStr = DateUtil.getYYMMDDStr(day)
        val kickTime = fetalHeartMap[dayStr]
        if (!refresh && kickTime != null && !kickTime.isOver()) {
            return kickTime.isRecord
        }
        ServerApi.execute(
            ServerApi.apiService().checkFetalHeartDayRecord(dayStr),
            object : EmptyObserver<Boolean>() {
                override fun onSuccess(t: Boolean?) {
                    super.onSuccess(t)
                    t?.let {
                        // A null answer stores nothing, so the next bind queries again.
                        fetalHeartMap[dayStr] = KickTime(it, 2 * 60 * 60 * 1000)
                        notifyFetalHeart()
                    }
                }
            }
        )
        return false
    }

    /**
     * Same flow as queryRecordFetalHeart, with three differences: the key comes from
     * getSimpleDateForRecord, the server gets the day as epoch milliseconds, and entries last the
     * KickTime default of ten minutes.
     */
    fun queryRecordKick(day: Date?, refresh: Boolean = false): Boolean {
        day ?: return false
        AppLog.devLog("queryRecordKick: $day")
        val dayStr = DateUtil.getSimpleDateForRecord(day)
        val kickTime = kickTrackerMap[dayStr]
        if (!refresh && kickTime != null && !kickTime.isOver()) {
            AppLog.devLog("queryRecordKick: 使用缓存, $kickTime")
            return kickTime.isRecord
        }
        AppLog.devLog("queryRecordKick: 查询接口, $day")
        ServerApi.execute(
            ServerApi.apiService().checkKickTrackerDayRecord(day.time),
            object : EmptyObserver<Boolean>() {
                override fun onSuccess(t: Boolean?) {
                    super.onSuccess(t)
                    t?.let {
                        kickTrackerMap[dayStr] = KickTime(it)
                        notifyKick()
                    }
                }
            }
        )
        // The marker stays hidden until the callback fills the cache and notifyKick rebinds the
        // item.
        return false
    }

    /**
     * A null or empty list is ignored and the current items stay shown. Otherwise the whole list
     * is replaced and every item is rebound.
     */
    fun refresh(homeFunction: List<HomeFunctionResp>?) {
        if (!homeFunction.isNullOrEmpty()) {
            data.clear()
            data.addAll(homeFunction)
            notifyDataSetChanged()
        }
    }

    /**
     * Text for the temperature item; null shows an empty string.
     */
    var temperature: String? = null

    /**
     * Switches the day and rebinds the kick and fetal-heart items, so their markers query for the
     * new day.
     */
    fun setShowData(date: Date?) {
        AppLog.devLog("setShowData: $date")
        showDate = date
        notifyKick()
        notifyFetalHeart()
    }

    private var unitType = 0
    private var haveWeight = false
    /**
     * Stores the unit and whether any weight exists, then rebinds every item. A weight of 0 or
     * less counts as none, so 0f hides the marker.
     */
    fun setWeightData(unitType: Int, weight: Float) {
        this.unitType = unitType
        this.haveWeight = weight > 0
        notifyDataSetChanged()
    }

    /**
     * Visibility of the VTM item's marker, read on bind; setting it does not rebind anything by
     * itself.
     */
    var checkVTM = false

    /**
     * Rebinds every kick and weight item so that onBindViewHolder reaches showPopupItem and can
     * open the tip.
     */
    fun showPopup() {
        data.forEachIndexed { index, iHome ->
            if (iHome.isKickTracker() || iHome.isWeight()
            ) {
                notifyItemChanged(index)
                AppLog.devLog("queryPopup showPopup: $index")
            }
        }
    }

    /**
     * Works only for positions 0 to 3. Presenter type 0 means no tip, 1 targets the kick item and
     * any other value targets the weight item. For example, type 2 with the weight item at
     * position 5 shows nothing.
     */
    private fun showPopupItem(holder: BaseViewHolder, position: Int) {
        val type = presenter.showPopupType
        if (type == 0 || data.isNullOrEmpty()) return
        val isKick = type == 1
        val get = data[position]
        if (position < 4) {
            if (isKick && get.isKickTracker()) {
                AppLog.devLog("queryPopup 弹窗气泡: kick  , position: $position")
                showPopupWindow(holder, isKick)
            }
            if (isKick.not() && get.isWeight()) {
                AppLog.devLog("queryPopup 弹窗气泡: Weight  , position: $position")
                showPopupWindow(holder, isKick)
            }
        }
    }

    /**
     * presenter.savePopup() runs before the popup appears, even when showing waits for layout.
     */
    private fun showPopupWindow(holder: BaseViewHolder, isKick: Boolean) {
        holder.itemView.let { view ->
            presenter.savePopup()
            // A view not yet measured has height 0. In that case the popup waits for the next
            // global layout, then shows and removes its listener so it appears only once.
            if (view.measuredHeight > 0) {
                HomePregnancyPopup(view.context, isKick)
                    .showToTop(view, view.measuredHeight)
            } else {
                view.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            HomePregnancyPopup(view.context, isKick)
                                .showToTop(view, view.measuredHeight)
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
            }
        }
    }

    /**
     * Order matters here: the generic icon is set first, then the tools branch overwrites it with
     * a local drawable, so tool items end with the local image.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val get = data[position]
        holder.setText(R.id.tv_function_title, get.iconText)
        //默认图片
        val imgView = holder.getView<ImageView>(R.id.iv_function_pic)
        // Default items use a bundled resource. Other non-tool items load their icon URL with
        // Glide, with CustomizeItemHelp.defResId as the fallback image.
        if (get.isDefault()) {
            holder.setImageResource(R.id.iv_function_pic, get.iconRes)
        } else {
            if (!get.isTools()) {
                //体温、工具 使用本地图片
                GlideHelper.loadIntoView(
                    imgView.context,
                    get.icon,
                    imgView,
                    CustomizeItemHelp.defResId
                )
            }
        }
        // Within the tools branch, each matching check sets the icon and the iv_weight_logged
        // marker.
        when (holder.itemViewType) {
            bbtType -> {
                holder.setText(
                    R.id.tv_bbt,
                    temperature ?: ""
                )
            }
            toolsType -> {
                //工具
                if (get.isBloodPressure()) {
                    //血压默认
                    holder.setImageResource(
                        R.id.iv_function_pic,
                        R.drawable.home_blood_pressure
                    )
                    holder.setVisible(R.id.iv_weight_logged, false)
                    if (get.iconText.isNullOrBlank()) {
                        holder.setText(
                            R.id.tv_function_title,
                            "Blood Pressure"
                        )
                    }
                }
                if (get.isVTM()) {
                    holder.setImageResource(
                        R.id.iv_function_pic,
                        R.drawable.ic_home_vtm
                    )
                    holder.setVisible(R.id.iv_weight_logged, checkVTM)
                }
                if (get.isBumpPic()) {
                    holder.setImageResource(
                        R.id.iv_function_pic,
                        R.drawable.ic_home_bump
                    )
                    holder.setVisible(R.id.iv_weight_logged, false)
                }
                // unitType 1 picks ic_home_log_weight; any other value, including the initial 0,
                // picks the lb variant.
                if (get.isWeight()) {
                    //体重
                    holder.setVisible(R.id.iv_weight_logged, haveWeight)
                    holder.setImageResource(
                        R.id.iv_function_pic,
                        if (unitType == 1) {
                            R.drawable.ic_home_log_weight
                        } else {
                            R.drawable.ic_home_log_weight_lb
                        }
                    )
                }
                if (get.isKickTracker()) {
                    holder.setImageResource(
                        R.id.iv_function_pic,
                        R.drawable.ic_home_kick
                    )
                    // The marker follows the cache. On a miss, this starts a server call and shows
                    // the marker hidden until the answer rebinds the item.
                    holder.setVisible(
                        R.id.iv_weight_logged,
                        queryRecordKick(showDate)
                    )
                }
                if (get.isFetalHeart()) {
                    holder.setImageResource(
                        R.id.iv_function_pic,
                        R.drawable.ic_home_fetal_heart
                    )
                    holder.setVisible(
                        R.id.iv_weight_logged,
                        queryRecordFetalHeart(showDate)
                    )
                }
                if (get.isAppointments()) {
                    holder.setImageResource(
                        R.id.iv_function_pic,
                        R.drawable.ic_home_appointments
                    )
                    holder.setVisible(R.id.iv_weight_logged, false)
                }
                if (get.isContractionTimer()) {
                    holder.setImageResource(
                        R.id.iv_function_pic,
                        R.drawable.ic_home_contraction_timer
                    )
                    holder.setVisible(R.id.iv_weight_logged, false)
                }
            }
        }

        holder.itemView.setOnClickListener {
            click.invoke(get)
        }
        // Runs on each bind, including rebinds caused by the notify methods and showPopup.
        pvUtils.trackPV(get.exposureName, TrackCommonUtils.getCommonDataMap())
        showPopupItem(holder, position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * View types 1 and 2 get their own layouts, and all tool items share the weight item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutID = when (viewType) {
            bbtType -> {
                R.layout.home_preganancy_function_bbt_item
            }
            toolsType -> {
                R.layout.home_preganancy_function_weight_item
            }
            else -> {
                R.layout.home_preganancy_function_item
            }
        }
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutID, parent, false)
        )
    }

    /**
     * isRecord holds the server's answer and overTime the entry's lifetime in ms, 600,000 (ten
     * minutes) by default. recordTime is set when the entry is built and sits outside the
     * constructor, so equals and toString ignore it. isOver turns true once more than overTime ms
     * have passed since then.
     */
    data class KickTime(
        val isRecord: Boolean,
        val overTime: Long = 1000 * 60 * 10L,
    ) {
        val recordTime = System.currentTimeMillis()
        fun isOver(): Boolean {
            return System.currentTimeMillis() - recordTime > overTime
        }
    }

    /**
     * Skips the item if its view is not shown, if its position has no item, or if
     * HomeTrackV2PVUtils.isTrack returns true for it. Otherwise trackPVWhenVisible sends the V2
     * exposure with the item's id, link and event name.
     */
    fun trackV2PV(holder: BaseViewHolder) {
        val itemView = holder.itemView
        if (!itemView.isShown) return
        val function = data.getOrNull(holder.layoutPosition) ?: return
        if (HomeTrackV2PVUtils.isTrack(
                "item_button_viewed",
                "Core Button",
                "Item Button",
                "Homepage Icon",
                function.id,
                function.link,
                "Pregnancy Homepage"
            )
        ) return
        RecycleViewItemPV.trackPVWhenVisible(itemView) {
            HomeTrackV2PVUtils.trackPV(
                "item_button_viewed",
                "Core Button",
                "Item Button",
                "Homepage Icon",
                function.id,
                mapOf(
                    "link" to function.link,
                    "item_event_name" to function.eventName
                ),
                function.link,
                "Pregnancy Homepage",
                "Pregnancy Homepage"
            )
        }
    }

    /**
     * Every attach, including after scrolling back, runs the checks in trackV2PV again.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        trackV2PV(holder)
    }
}
