/*
 * Keeps a cached copy of the test-tab response and a bit-flag state integer in UserInfoSp, and
 * answers display and query questions from them. firstQuery or openTestPage loads the saved JSON
 * into memory before any network request, so the query methods read the last saved response;
 * before either runs they fall back to false or null. loadTab fetches a fresh response and saves
 * it to disk, but updates memory only when asked to. The state bits are only ever OR-ed in: 1
 * means a fetch succeeded, 8 means the upgrade pop became eligible, 2 means it was shown, 4 means
 * refresh started.
 */
package com.taltedex.taltedex.common.biz.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.test.TestTabResp
import com.taltedex.taltedex.common.http.client.EmptyObserver
import org.greenrobot.greendao.query.WhereCondition
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.TestType

object MergeOthersTestUtils {
    const val key = "OVULATION_TEST_TAB_KEY"
    const val TEST_STATE_KEY = "OVULATION_TEST_STATE_KEY"

    /**
     * In-memory response read by every query method; null until initTestTabResp finds saved JSON.
     */
    private var testTabResp: TestTabResp? = null
    private val gson: Gson = Gson()

    /**
     * 获取本地缓存
     * */
    private val testStateValue: Int
        get() = UserInfoSp.getInstance().getInt(TEST_STATE_KEY, 0)

    /**
     * Leaves the in-memory value unchanged when nothing is saved, so an older value is never
     * cleared here.
     */
    private fun initTestTabResp() {
        val respText: String? = UserInfoSp.getInstance().getString(key)
        if (!TextUtils.isEmpty(respText)) {
            testTabResp = gson.fromJson(respText, TestTabResp::class.java)
        }
        AppLog.devLog("initTestTabResp: $testTabResp")
    }

    /**
     * 判断本地缓存的 state 是否含有该标记
     * */
    internal fun isHaveValue(value: Int) = ((testStateValue and value) == value)

    private fun loadTab(cache: Boolean, tabLoadedCallback: TabLoadedCallback?) {
        val observable = ServerApi.apiService().testTab()
        ServerApi.execute(observable, object : EmptyObserver<TestTabResp?>() {
            // The parameter shadows the object field, so the field is reached through the
            // qualified name below.
            public override fun onSuccess(testTabResp: TestTabResp?) {
                super.onSuccess(testTabResp)
                UserInfoSp.getInstance().putString(key, gson.toJson(testTabResp))
                if (!isHaveValue(1)) {
                    saveTestStateValue(1)
                }
                // Sets bit 8 only when lhShowText turns on, comparing the new response with the
                // one in memory; if memory already had it on, no new upgrade prompt is flagged.
                if (testTabResp?.showUpdatePop() == true && testTabResp?.lhShowText() == true && MergeOthersTestUtils.testTabResp?.lhShowText() != true) {
                    saveTestStateValue(8)
                }
                // With cache false, memory keeps the previously saved value, and the new disk copy
                // is only picked up by the next initTestTabResp.
                if (cache) {
                    MergeOthersTestUtils.testTabResp = testTabResp
                }
                tabLoadedCallback?.onLoaded(testTabResp)
            }
        })
    }

    /**
     * 显示品牌图标
     */
    fun showBrandIcon(): Boolean = MergeOthersTestUtils.testTabResp?.showBrandIcon() ?: false

    /**
     * 屏蔽其他测试项且尚未标记刷新时返回 true
     */
    fun hideOthersRefreshPeak(): Boolean = if (!hideOthersTest()) false else !isHaveValue(4)

    /**
     * 显示LH 文案 是否可以显示lh 文案
     */
    fun lhShowText(): Boolean = MergeOthersTestUtils.testTabResp?.lhShowText() ?: false

    /**
     * 是否屏蔽其他测试项
     * */
    fun hideOthersTest(): Boolean {
        val tabSorts = MergeOthersTestUtils.testTabResp?.tabSorts
        // A null or empty tabSorts counts as not hiding, so the default is to show the other
        // tests.
        if (!tabSorts.isNullOrEmpty()) {
            return !tabSorts.contains("Others")
        }
        return false
    }

    /**
     * 显示升级提示窗口
     * */
    fun showUpgratedDialog(): Boolean {
        if (MergeOthersTestUtils.testTabResp?.showUpdatePop() ?: false) {

            var lhShowText = MergeOthersTestUtils.testTabResp?.lhShowText() ?: false
            // Example: state 9 (bits 1 and 8) gives true; after showUpgrateState the state becomes
            // 11, so bit 2 makes it false from then on.
            if (lhShowText && this.isHaveValue(8) && !this.isHaveValue(2)) return true
        }
        return false
    }

    /**
     * 标记升级提示状态
     * */
    fun showUpgrateState() {
        saveTestStateValue(2)
    }

    fun startRefresh() {
        saveTestStateValue(4)
    }


    /**
     * Read-modify-write OR, so bits are never cleared; saving 8 on state 1 stores 9.
     */
    private fun saveTestStateValue(value: Int) {
        UserInfoSp.getInstance().putInt(TEST_STATE_KEY, testStateValue or value)
    }

    val resp: TestTabResp?
        get() = testTabResp

    fun getRespId(): String? {
        return MergeOthersTestUtils.testTabResp?.id
    }

    fun getTestWhereCondition(type: Int): WhereCondition {
        var whereCondition = TestStripDao.Properties.Type.eq(type)
        // When others are hidden, EASY queries also pick up OTHER strips, and OTHER queries are
        // limited to type -1 instead of OTHER.
        if (type == TestType.EASY.value && hideOthersTest()) {
            whereCondition = TestStripDao.Properties.Type.`in`(
                TestType.EASY.value,
                TestType.OTHER.value
            )
        }
        if (type == TestType.OTHER.value && hideOthersTest()) {
            whereCondition = TestStripDao.Properties.Type.eq(-1)
        }
        return whereCondition
    }

    fun firstQuery() {
        // Read before initTestTabResp so the empty check reflects only what is on disk; a request
        // is made if nothing is saved or no fetch has succeeded.
        val respText: String? = UserInfoSp.getInstance().getString(key)
        initTestTabResp()
        if (TextUtils.isEmpty(respText) || !isHaveValue(1)) loadTab(true, null)
    }

    @JvmOverloads
    fun openTestPage(callback: TabLoadedCallback? = null): TestTabResp? {
        initTestTabResp()
        loadTab(false, callback)
        // Returns the value loaded from disk, not the pending network result, which arrives later
        // through the callback.
        return testTabResp
    }

    /**
     * 从本地缓存中取出上次请求成功的data
     */
    val latestResp: TestTabResp?
        get() {
            // Parses the disk copy on every access, independent of the in-memory field.
            val respText: String? = UserInfoSp.getInstance().getString(key)
            return if (TextUtils.isEmpty(respText)) null else gson.fromJson(
                respText,
                TestTabResp::class.java
            )

        }

    fun interface TabLoadedCallback {
        fun onLoaded(resp: TestTabResp?)
    }
}
