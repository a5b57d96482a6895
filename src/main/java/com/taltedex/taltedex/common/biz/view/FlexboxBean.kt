/*
 * Holds the data for one chip that FlexboxUtils draws: the label comes from stringRes or text,
 * plus icons and click handlers, and isSelect is a mutable flag that clicks flip in place.
 */
package com.taltedex.taltedex.common.biz.view

import android.view.View

data class FlexboxBean @JvmOverloads constructor(
    var stringRes: Int = 0,
    var imgResource: Int = 0,
    var value: Int = 0,
    var click: View.OnClickListener? = null,
    var isSelect: Boolean = false,
    var clickChangeSelect: Boolean = true,
    var type: String? = null,//用于自定义内容，可以区分类型。
    var valueL: Long = 0,
    var text: String? = null,
    var medId: String? = null,
    var medCategory: String? = null,
    var rightIconResource: Int = 0,
    var rightIconClick: View.OnClickListener? = null
)
