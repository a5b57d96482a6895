package taltedex.eh.com.home.view.home.adapter1

import android.graphics.Color
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.ruffian.library.widget.iface.RHelper

import taltedex.eh.com.home.R

/**
 * Wraps any home module with the v4 white card.
 *
 * Every module keeps its normal module adapter, and this wrapper puts the card around
 * it while creating and binding holders. Modules never see it.
 */
class HomeV4ModuleCardAdapter(
    val inner: HomeNewBaseAdapter<out SafeViewHolder>
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The unchecked cast lets module holders be passed back into the module adapter. The only
     * holders passed to it are ones it created in onCreateViewHolder.
     */
    @Suppress("UNCHECKED_CAST")
    private val delegate = inner as HomeNewBaseAdapter<SafeViewHolder>

    /**
     * Forward the module's data-change notifications to the outer adapter.
     *
     * Without this, notify* called on the inner adapter would not reach the adapter
     * the RecyclerView actually observes, and the wrapped module would never update.
     */
    private val forwarder = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = notifyDataSetChanged()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
            notifyItemRangeChanged(positionStart, itemCount)
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
            notifyItemRangeChanged(positionStart, itemCount, payload)
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
            notifyItemRangeInserted(positionStart, itemCount)
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
            notifyItemRangeRemoved(positionStart, itemCount)
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            // notifyItemMoved covers a single item only, so a move of several items refreshes the
            // whole set.
            if (itemCount == 1) notifyItemMoved(fromPosition, toPosition)
            else notifyDataSetChanged()
        }
    }

    init {
        inner.registerAdapterDataObserver(forwarder)
    }

    class CardHolder(
        root: View,
        val card: ViewGroup,
        val module: SafeViewHolder,
        val outer: View
    ) : RecyclerView.ViewHolder(root) {

        /** Currently-attached observer, kept so we can remove it on recycle. */
        var watchedObserver: ViewTreeObserver? = null

        /** Followed on every layout pass, so it is a no-op once settled. */
        val visibilityWatcher = ViewTreeObserver.OnGlobalLayoutListener {
            // Runs on every layout pass while attached, so changes the module makes after binding
            // still reach the card.
            followModuleVisibility(this)
        }

        init {
            // Register the visibility watcher each time the holder is attached to the
            // window, and tear it down when it leaves.
            root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                // startWatching ignores repeat calls while an observer is held, so reattaching
                // never registers the watcher twice.
                override fun onViewAttachedToWindow(v: View) = startWatching(this@CardHolder)
                override fun onViewDetachedFromWindow(v: View) = stopWatching(this@CardHolder)
            })
        }
    }

    /**
     * Count, ids and view types all come from the module, so positions map one to one onto it.
     */
    override fun getItemCount(): Int = inner.getItemCount()

    override fun getItemId(position: Int): Long = inner.getItemId(position)

    override fun getItemViewType(position: Int): Int = inner.getItemViewType(position)

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_v4_module_card, parent, false)
        val card = root.findViewById<ViewGroup>(R.id.fl_v4_module_card)
        // The module is inflated against the card, so its layout params are built for the card's
        // ViewGroup type.
        val vh = delegate.onCreateViewHolder(card, viewType) as SafeViewHolder
        card.addView(vh.itemView)
        // This runs after addView, so the module's layout params are in place before their margins
        // are read and cleared.
        val (module, styled) = neutralizeOuterLayer(vh.itemView)
        styleCard(card, styled, inner.moduleStyle)
        // outer is the stripped layer, or the module root when no layer was styled. Its visibility
        // feeds the card's.
        return CardHolder(root, card, vh, module)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as? CardHolder ?: return
        delegate.onBindViewHolder(h.module, position)
        // Reapplied right after binding, because the module may hide itself during bind. Detached
        // holders have no watcher running.
        followModuleVisibility(h)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val h = holder as? CardHolder ?: return
        delegate.onBindViewHolder(h.module, position, payloads)
        followModuleVisibility(h)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? CardHolder)?.let {
            // Stop watching before the module recycles, so no listener fires for a holder being
            // reused.
            stopWatching(it)
            delegate.onViewRecycled(it.module)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? CardHolder)?.let { delegate.onViewAttachedToWindow(it.module) }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? CardHolder)?.let { delegate.onViewDetachedFromWindow(it.module) }
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        // Holders that are not CardHolders fall back to the default answer.
        val h = holder as? CardHolder ?: return super.onFailedToRecycleView(holder)
        return delegate.onFailedToRecycleView(h.module)
    }

    companion object {
        @JvmStatic
        fun unwrap(adapter: DelegateAdapter.Adapter<*>?): DelegateAdapter.Adapter<*>? =
            (adapter as? HomeV4ModuleCardAdapter)?.inner ?: adapter

        /**
         * Stay invisible exactly while the wrapped module is, instead of trusting the
         * module to do it right.
         */
        private fun followModuleVisibility(holder: CardHolder) {
            val hidden = HomeV4ModuleCardLogic.cardVisible(
                outerGone = holder.outer.visibility == View.GONE,
                moduleGone = holder.module.itemView.visibility == View.GONE
            )

            val shouldBeVisible = hidden
            if (holder.card.visibility != (if (shouldBeVisible) View.VISIBLE else View.GONE)) {
                holder.card.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
            }
        }

        private fun startWatching(holder: CardHolder) {
            if (holder.watchedObserver != null) return
            val observer = holder.itemView.viewTreeObserver
            // A dead observer cannot take listeners. The holder stays unwatched until its next
            // attach.
            if (!observer.isAlive) return
            observer.addOnGlobalLayoutListener(holder.visibilityWatcher)
            // The exact observer is kept, because the view's viewTreeObserver can be a different
            // object after it leaves the window.
            holder.watchedObserver = observer
            // Sync at once instead of waiting for the next layout pass.
            followModuleVisibility(holder)
        }

        private fun stopWatching(holder: CardHolder) {
            val observer = holder.watchedObserver ?: return
            // The observer can be dead by the time the view leaves the window, so
            // isAlive is checked before removing the listener.
            if (observer.isAlive) observer.removeOnGlobalLayoutListener(holder.visibilityWatcher)
            // Cleared so the next attach can register again.
            holder.watchedObserver = null
        }

        /**
         * Strip background and margins from the module's styled outer layer (the root,
         * or else its only child) and return that view together with whether it had a
         * background.
         *
         * When neither layer is styled, the root is returned untouched with `false`.
         */
        private fun neutralizeOuterLayer(item: View): Pair<View, Boolean> {
            // Only a ViewGroup with exactly one child has a child layer. Zero or several children
            // give null.
            val child = (item as? ViewGroup)?.takeIf { it.childCount == 1 }?.getChildAt(0)
            val layer = HomeV4ModuleCardLogic.outerLayer(item.layerInfo(), child?.layerInfo())
            val target: View = when (layer) {
                HomeV4ModuleCardLogic.OuterLayer.ROOT -> item
                HomeV4ModuleCardLogic.OuterLayer.ONLY_CHILD -> child ?: item
                HomeV4ModuleCardLogic.OuterLayer.NONE -> return item to false
            }
            // Read before the background is cleared below.
            val styled = target.background != null
            // RHelper views paint their background through the helper, so it is cleared there.
            (target as? RHelper)?.helper?.setBackgroundColorNormal(Color.TRANSPARENT)
                ?: run { target.setBackground(null) }
            (target.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.setMargins(0, 0, 0, 0)
                // Start and end are stored separately from left and right, and take precedence
                // when set, so they are zeroed too.
                it.marginStart = 0
                it.marginEnd = 0
                // Reassigning the params makes the cleared margins take effect.
                target.layoutParams = it
            }
            return target to styled
        }

        private fun View.layerInfo() = HomeV4ModuleCardLogic.LayerInfo(
            hasBackground = background != null,
            hasMargins = (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.leftMargin != 0 || it.topMargin != 0 || it.rightMargin != 0 ||
                    it.bottomMargin != 0 || it.marginStart != 0 || it.marginEnd != 0
            } ?: false
        )

        private fun styleCard(card: ViewGroup, styled: Boolean, moduleStyle: String?) {
            if (HomeV4ModuleCardLogic.cardHasWhiteBackground(styled)) {
                // The white background appears only when the stripped layer had its own
                // background.
                card.setBackgroundResource(R.drawable.home_v4_module_card_bg)
            }
            if (HomeV4ModuleCardLogic.clipsToRoundedCard(moduleStyle)) {
                // Clip the module's content to the card's rounded outline.
                val radius = card.resources.getDimension(R.dimen.home_v4_card_radius)
                card.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        // Uses the card's current size each time the outline is computed, so it
                        // follows resizes.
                        outline.setRoundRect(0, 0, view.width, view.height, radius)
                    }
                }
                // Without clipToOutline the outline only shapes the shadow and does not clip.
                card.clipToOutline = true
            } else {
                // Let the module draw outside the card and its parent.
                card.clipChildren = false
                (card.parent as? ViewGroup)?.clipChildren = false
            }
        }
    }
}
