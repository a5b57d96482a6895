/*
 * Plain holder that wraps the item view for the video adapters.
 */
package taltedex.eh.com.home.view.home.adapter.video

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
