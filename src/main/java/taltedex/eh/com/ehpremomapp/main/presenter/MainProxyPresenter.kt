/*
 * Runs the home-screen startup work in create. It clears cached diary, chart and OPK data and
 * leftover registration data, then starts sync, merge and upload jobs and two server lookups. Both
 * lookups cache their result in MemData and UserInfoSp. The glucose unit is fetched only when no
 * unit is stored. The test-strip UI state is set from storage first and then overwritten when the
 * server answers. The update popup is requested only when the AppSp upgrade flag is set.
 */
package taltedex.eh.com.ehpremomapp.main.presenter

import android.app.Activity
import android.text.TextUtils
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.req.SettingReq
import com.taltedex.taltedex.common.biz.api.entity.response.UpdateMessageInfo
import com.taltedex.taltedex.common.biz.dialog.manamger.DialogShow
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.CommunityDataUtil
import com.taltedex.taltedex.common.biz.utils.MergeOthersTestUtils
import com.taltedex.taltedex.common.biz.utils.OPKDataUtil
import com.taltedex.taltedex.common.biz.utils.TaltedexCommonUtils
import com.taltedex.taltedex.common.biz.utils.SampleChartDataUtil
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.maincalendar.widget.EHCalendarUtils
import taltedex.eh.com.ovulation.utils.MergeOthersPeakUtils
import taltedex.eh.com.profile.view.login.OnboardingUserData
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.log.XAppInfo

/**
 * @desc 针对最外层的上层: 主管 代理 所有 上传和管理
 */
class MainProxyPresenter {


    /**
     * 应用 创建的时候
     */
    fun create(act: Activity) {
        //日记 峰值图表服务 服务器相关的 清空
        CommunityDataUtil.getInstance().clearData()
        SampleChartDataUtil.getInstance().clearData()
        OPKDataUtil.getInstance().clearData()

        //选择模式的时候 要清空所有中间相关存储
        cleanAllModeSaveCacheData()

        //测试工具 可以删除哪一条记录
        DialogShow.log("进入首页了..." + MemData.getUserId(), true)
        DialogShow.deleteLastRecord()

        //日历初始化
        EHCalendarUtils.init()
        //同步消息推送
        TaltedexCommonUtils.syncNotification(act)
        //返回app 合并异常的绑定其他检测报告的事
        MergeOthersTestUtils.firstQuery()
        //返回app 合并不是app生成的bbt
        MergeOthersPeakUtils.mergeOthersToEasyAndRefreshPeak()
        //返回APP 查询新的测试条UI展示
        queryNewTestUI()
        //跑批：注册用户格式化和数据上传
        OnboardingUserData.getInstance().sendNewRegisterUser()

        //查询血糖是什么单位
        queryGlucoseUnit()

        //升级成功展示弹窗
        if (AppSp.getInstance().getIsAppUpgrade()) {
            // The flag is cleared as soon as the async request starts. A failed or empty response
            // therefore still stops the popup from being requested on later launches.
            getUpdateMessage()
            AppSp.getInstance().saveIsAppUpgrade(false)
        }
    }

    private fun queryGlucoseUnit() {
        val bloodGlucoseUnits =
            UserInfoSp.getInstance().getInt("USER_GLUCOSE_UNIT_KEY", 0)
        // 0 is the default for a missing key and means no cached unit. Any other stored value is
        // used without a network call.
        if (bloodGlucoseUnits == 0) {//没有本地缓存值
            ServerApi.execute(ServerApi.apiService().settingGet(),
                object : EmptyObserver<SettingReq?>() {

                    override fun onSuccess(req: SettingReq?) {
                        super.onSuccess(req)
                        // A null body falls back to unit 1. That value is cached too, so the
                        // server is not asked again.
                        val units: Int = req?.bloodGlucoseUnits ?: 1
                        MemData.bloodGlucoseUnits = units

                        UserInfoSp.getInstance().putInt("USER_GLUCOSE_UNIT_KEY", units)
                    }
                })
        } else {
            MemData.bloodGlucoseUnits = bloodGlucoseUnits
        }
    }

    /**
     * 查询 新的测试条UI展示
     */
    private fun queryNewTestUI() {
        val key = "NEW_TEST_UI_KEY"

        // The stored state from the last answer is applied at once, so MemData has a value before
        // the async request returns. On first run it is 0.
        val testListState = UserInfoSp.getInstance().getInt(key, 0)

        MemData.setTestListState(testListState)

        ServerApi.execute(ServerApi.apiService().testStripMatch(),
            object : EmptyObserver<String?>() {

                override fun onSuccess(s: String?) {
                    super.onSuccess(s)

                    // Quotes are removed so a quoted body still matches. For example,
                    // "OVULATION_TESTS_PAGE_A" in quotes becomes OVULATION_TESTS_PAGE_A, which
                    // maps to 2.
                    val ss = s?.replace("\"", "")

                    val state =
                        if (ss == "OVULATION_TESTS_PAGE_A") {
                            2
                        } else if (ss == "OVULATION_TESTS_PAGE_B") {
                            3
                        } else if (ss == "OVULATION_TESTS_PAGE_C") {
                            1
                        } else {
                            // Any other string, or a null body, maps to 0, the same as the
                            // uncached default, and is stored as such.
                            0
                        }
                    AppLog.devLog("queryNewTestUI: $state")
                    MemData.setTestListState(state)
                    UserInfoSp.getInstance().putInt(key, state)
                }
            })
    }

    private fun cleanAllModeSaveCacheData() {
        // Resets the select-mode flag and blanks the saved registration data for each sign-up
        // method.
        UserInfoSp.getInstance().saveEnterSelectModeState(false)
        UserInfoSp.getInstance().saveRegisterUserInfo("")
        UserInfoSp.getInstance().saveRegisterFaceBookMsg("")
        UserInfoSp.getInstance().saveRegisterGoogleMsg(""
        )
    }

    /**
     * 弹窗
     */
    fun getUpdateMessage() {
        ServerApi.getUpdatePopupMessage(XAppInfo.getInstance().version,
            object : EmptyObserver<UpdateMessageInfo?>() {

                // Server errors are only logged, and no dialog opens.
                override fun onServerError(message: String?, response: ApiErrorResponse?) {
                    super.onServerError(message, response)
                    AppLog.d("getUpdateMessage fail: " + response?.message)
                }

                override fun onSuccess(info: UpdateMessageInfo?) {
                    super.onSuccess(info)
                    // A missing info object or empty content opens no dialog.
                    if (info == null || TextUtils.isEmpty(info.content)) {
                        return
                    }

                    // The whole info object is serialized to JSON and passed to the Flutter dialog
                    // as its jsonData string.
                    val json = Gson().toJson(info)
                    AppLog.d("getUpdateMessage success: $json")
                    FlutterPage.openFlutterPage("versionUpdateDialog")
                        .withString("jsonData", json)
                        .withBoolean("isPopWindow", true)
                        .navigation()
                }
            })
    }
}
