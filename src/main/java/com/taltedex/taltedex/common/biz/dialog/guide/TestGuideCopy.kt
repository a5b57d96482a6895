package com.taltedex.taltedex.common.biz.dialog.guide

/** 引导步骤文案（title + body），均为字符串资源 id。 */
internal data class TestGuideCopy(
    val title: Int,
    val body: Int,
)
