/*
 * Shows one screen-wide row of three shortcuts as a vLayout delegate with a scroll-fix layout.
 * Each shortcut navigates on click and then logs a tracker event. The daily-log shortcut reads its
 * date from the supplied lambda only at click time, so it gets whatever date the host holds at
 * that moment.
 */
package taltedex.eh.com.home.view.home.adapter1

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taltedex.taltedex.common.biz.utils.AppUtils
import java.util.Date
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.utillibrary.util.DisplayUtil

/**
 * The date supplier is called lazily, once per daily-log click, never at construction or bind.
 */
class HomeStickyAdapter(val date: ()->Date) :
    DelegateAdapter.Adapter<BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val ctx = parent.context
        val view = LayoutInflater.from(ctx).inflate(
            R.layout.home_page_v2_sticky_item,
            parent,
            false
        )
        // Forces the row to the full screen width, whatever width the inflated layout or parent
        // would give it.
        view.layoutParams.width = DisplayUtil.getScreenW(ctx)
        return object : BaseViewHolder(view) {}
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        val ctx = holder.itemView.context
        // Listeners are set again on every bind, replacing the earlier ones on the same views.
        holder.getView<View>(R.id.ll_log_period).setOnClickListener {
            ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation()
            TrackerUtils.trackEvent("Homepage/SwipeUp/Period")
        }

        holder.getView<View>(R.id.ll_tests).setOnClickListener {
            AppUtils.tryOpenModule(ctx, "https://app.example/inapp/ovulationTests")
            TrackerUtils.trackEvent("Homepage/SwipeUp/Tests")
        }

        holder.getView<View>(R.id.ll_daily_log).setOnClickListener {
            ARouter
                .getInstance()
                .build("/home/DailyLogsNewActivity")
                .withSerializable("INTENT_EXTRA_DATE", date.invoke())
                .navigation()
            TrackerUtils.trackEvent("Homepage/SwipeUp/Logs")
        }
    }

    override fun getItemCount(): Int {
        // Exactly one item, so position is always 0 and binding needs no per-position logic.
        return 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Both offsets are zero, placing the fixed view with no x or y shift.
        return ScrollFixLayoutHelper(0, 0).apply {
            // show type 2 of the vlayout scroll-fix helper
            showType = 2
        }
    }
}
