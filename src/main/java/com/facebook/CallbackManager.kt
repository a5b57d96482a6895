/*
 * Receives activity results through onActivityResult, which returns a Boolean. Factory.create
 * returns a CallbackManagerImpl. ActivityResultParameters groups the three values of one result.
 */
package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

/**
 * Handles activity results.
 */
interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * Factory for creating [CallbackManager] objects.
     */
    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }

    data class ActivityResultParameters(val requestCode: Int, val resultCode: Int, val data: Intent?)
}
