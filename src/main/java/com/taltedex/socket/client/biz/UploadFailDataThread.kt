/*
 * Runs a callback, then sleeps one minute, in a loop that continues while needCheck is true.
 */
package com.taltedex.socket.client.biz

class UploadFailDataThread: Thread(){
    private val timeInterval = 60 * 1000L//间隔一分钟再查询数据库

    @Volatile
    var needCheck: Boolean = false
    var mCallback: RunCallback? = null
    override fun run() {
        super.run()

        // Clearing needCheck only takes effect after the current sleep ends, which can take up to
        // a minute.
        while (needCheck) {
            try {
                mCallback?.runTask()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                sleep(timeInterval)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

}

    fun startThread(callback: RunCallback) {
        this.needCheck = true
        this.mCallback = callback
        // Thread.start throws if the thread was already started, so each instance can be started
        // only once.
        this.start()
    }

    fun stopThread() {
        this.needCheck = false
    }

    interface RunCallback {
        fun runTask()
    }

}
