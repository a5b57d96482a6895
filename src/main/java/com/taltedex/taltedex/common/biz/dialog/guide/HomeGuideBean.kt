package com.taltedex.taltedex.common.biz.dialog.guide

import android.graphics.Bitmap

/**
 * Only bitmap, top and left are required; the other fields are mutable, so equals and hashCode
 * change when they are set.
 */
data class HomeGuideBean (
    /** 指针箭头图片 */
    val bitmap: Bitmap?,
    /** 指针距离屏幕顶部距离 */
    val top: Int,
    /** 指针距离屏幕左边距离 */
    val left: Int,
    /** 引导 类型 */
    var type: String? = null,
    /** 提示文字资源id */
    var intResource:Int? = null,
    /** 是否显示透明模式，即隐藏下面的View*/
    var hideBg:Boolean = false,
    /** 引导对应的Guide 数据*/
    var guideBean: Function0<HomeGuideBean?>? = null,
    /** 见引导对应的动作 */
    var click: Function0<Unit>? = null,
    /** 提示Title 文字 */
    var titleText: CharSequence? = null,
    /** 提示内容文字 */
    var contentText: CharSequence? = null,
    /** 进行下一步的按钮文本 */
    var btnText: CharSequence? = null

)
