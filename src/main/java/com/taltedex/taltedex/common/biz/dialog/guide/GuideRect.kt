/*
 * Holds four rectangle edges and computes the horizontal center, width and height on each read;
 * for example, left 10 and right 30 give centerX 20 and width 20.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

data class GuideRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
    ) {
    val centerX: Float
        get() = (left + right) / 2f
// 屏幕坐标系统：左上角是原点(0,0)，x向右增加，y向下增加
    val width: Float
        get() = right - left

    val height: Float
        get() = bottom - top
}
