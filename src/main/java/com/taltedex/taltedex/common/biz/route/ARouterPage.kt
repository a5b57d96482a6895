/*
 * Opens the screen registered under an ARouter path from the given context, optionally carrying
 * one string extra under a caller-chosen key.
 */
package com.taltedex.taltedex.common.biz.route

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter

object ARouterPage {


    fun startPage(path: String, c: Context) {
        ARouter.getInstance()
                .build(path)
                .navigation(c)
    }

    fun startPage(path: String, c: Context, extraKey: String, value: String?) {
        ARouter.getInstance()
                .build(path)
                .withString(extraKey, value)
                .navigation(c)
    }


}
