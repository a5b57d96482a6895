/*
 * Shows a RecyclerView section that always holds exactly one reminder row. The row is inflated
 * from its own layout, and each bind sets the click listener on the entry view to call
 * onReminderClicked. Stable ids are switched on so that getItemId can give the row a fixed
 * identity.
 */
package taltedex.eh.com.home.view.v2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import taltedex.eh.com.home.R

/**
 * Reminder entry footer for DailyLog V2.
 *
 * Single-item adapter with the reminder entry; tapping the entry invokes [onReminderClicked].
 */
class ReminderFooterAdapter(
    private val onReminderClicked: () -> Unit,
) : RecyclerView.Adapter<ReminderFooterAdapter.ReminderFooterVH>() {

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderFooterVH {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.home_dl_v2_reminder_footer,
            parent,
            false,
        )
        return ReminderFooterVH(view)
    }

    override fun onBindViewHolder(holder: ReminderFooterVH, position: Int) {
        holder.itemView.findViewById<View>(R.id.home_dl_v2_reminder_entry)
            .setOnClickListener { onReminderClicked() }
    }

    override fun getItemCount(): Int = 1

    /**
     * The only row always returns the same constant id, so its identity is kept across data-set
     * changes. Stable ids need one id per item.
     */
    override fun getItemId(position: Int): Long = -3L

    class ReminderFooterVH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
