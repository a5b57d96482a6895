/*
 * Overrides BaseViewHolder's setters so each one looks its view up with getViewOrNull and acts
 * only when the item layout contains that id, which lets one holder serve layouts that lack some
 * views. Every override returns this typed as SafeViewHolder, so chained calls stay on these
 * null-tolerant setters. The image setters apply only to ImageView lookups and the text setters
 * only to TextView lookups.
 */
package taltedex.eh.com.home.view.home.adapter1

import androidx.core.content.ContextCompat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Setters silently skip views that are missing from the item layout.
 */
open class SafeViewHolder(view: View) : BaseViewHolder(view) {

    override fun setBackgroundColor(viewId: Int, color: Int): SafeViewHolder {
        getViewOrNull<View>(viewId)?.setBackgroundColor(color)
        return this
    }

    override fun setBackgroundResource(viewId: Int, resId: Int): SafeViewHolder {
        getViewOrNull<View>(viewId)?.setBackgroundResource(resId)
        return this
    }

    override fun setEnabled(viewId: Int, enabled: Boolean): SafeViewHolder {
        getViewOrNull<View>(viewId)?.isEnabled = enabled
        return this
    }

    /**
     * gone true gives GONE and false gives VISIBLE, so a hidden view gives up its space, unlike
     * setVisible.
     */
    override fun setGone(viewId: Int, gone: Boolean): SafeViewHolder {
        getViewOrNull<View>(viewId)?.visibility = if (gone) View.GONE else View.VISIBLE
        return this
    }

    override fun setImageBitmap(viewId: Int, bitmap: Bitmap?): SafeViewHolder {
        getViewOrNull<ImageView>(viewId)?.setImageBitmap(bitmap)
        return this
    }

    override fun setImageDrawable(viewId: Int, drawable: Drawable?): SafeViewHolder {
        getViewOrNull<ImageView>(viewId)?.setImageDrawable(drawable)
        return this
    }

    override fun setImageResource(viewId: Int, resId: Int): SafeViewHolder {
        getViewOrNull<ImageView>(viewId)?.setImageResource(resId)
        return this
    }

    override fun setTextColor(viewId: Int, color: Int): SafeViewHolder {
        getViewOrNull<TextView>(viewId)?.setTextColor(color)
        return this
    }

    override fun setTextColorRes(viewId: Int, colorRes: Int): SafeViewHolder {
        // colorRes is a resource id, so it is resolved to a color int through ContextCompat with
        // the item view's context, because setTextColor expects a color value.
        getViewOrNull<TextView>(viewId)?.setTextColor(ContextCompat.getColor(itemView.context, colorRes))
        return this
    }

    /**
     * visible false gives INVISIBLE, so the hidden view still takes its space in the layout.
     */
    override fun setVisible(viewId: Int, visible: Boolean): SafeViewHolder {
        getViewOrNull<View>(viewId)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        return this
    }

    override fun setText(viewId: Int, value: CharSequence?): SafeViewHolder {
        getViewOrNull<TextView>(viewId)?.text = value
        return this
    }

    /**
     * textId is a string resource id; only its Int type separates this overload from the
     * CharSequence one.
     */
    override fun setText(viewId: Int, textId: Int): SafeViewHolder {
        getViewOrNull<TextView>(viewId)?.setText(textId)
        return this
    }
}
