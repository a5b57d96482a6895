package com.taltedex.taltedex.common.biz.floatingx.view

import android.view.View
import androidx.annotation.IdRes

/** Looks up the views of a floating window's layout. */
class FxViewHolder(private val itemView: View) {

    fun <T : View> getViewOrNull(@IdRes id: Int): T? = itemView.findViewById(id)

    fun setOnClickListener(@IdRes id: Int, click: View.OnClickListener) {
        itemView.findViewById<View>(id)?.setOnClickListener(click)
    }
}
