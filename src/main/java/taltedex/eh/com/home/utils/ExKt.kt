/*
 * BaseViewHolder extensions that set text only when getViewOrNull finds a view for the id;
 * otherwise the call does nothing. Both return the holder for chaining. The top-level forms
 * forward to them and are exposed to Java as setTextSafeOf.
 */
@file:JvmName("ExKt")

package taltedex.eh.com.home.utils

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

fun BaseViewHolder.setTextSafe(id: Int, textRes: Int): BaseViewHolder {
    getViewOrNull<TextView>(id)?.setText(textRes)
    return this
}

fun BaseViewHolder.setTextSafe(id: Int, text: CharSequence?): BaseViewHolder {
    getViewOrNull<TextView>(id)?.text = text
    return this
}

/**
 * Both Java-facing overloads share the name setTextSafeOf and differ only by a resource Int or a
 * CharSequence.
 */
@JvmName("setTextSafeOf")
fun setTextSafe(holder: BaseViewHolder, id: Int, textRes: Int): BaseViewHolder = holder.setTextSafe(id, textRes)

@JvmName("setTextSafeOf")
fun setTextSafe(holder: BaseViewHolder, id: Int, text: CharSequence?): BaseViewHolder = holder.setTextSafe(id, text)
