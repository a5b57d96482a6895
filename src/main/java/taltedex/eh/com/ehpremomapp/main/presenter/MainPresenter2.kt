/*
 * Starts a background OCR module download and decides, at most once per user, whether to open the
 * preference survey page. The survey check goes from a user-type filter, to a local mark in
 * UserInfoSp, to a server query. The mark "shown" stops all later server queries. Pregnancy and
 * cycle-tracking users return before storage or the network is touched.
 */
package taltedex.eh.com.ehpremomapp.main.presenter

import android.app.Activity
import android.text.TextUtils
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.user.UserPreferenceSurveyBean
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.feature.FeatureDeliveryManager
import com.taltedex.taltedex.common.http.client.EmptyObserver
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ThreadManager

class MainPresenter2 {

    /**
     * 预先下载bbt的ocr功能模块
     */
    fun initBBTOcr() {
        // The download runs on a ThreadManager worker, so the caller's thread does not wait for
        // it.
        ThreadManager.getInstance().execute {
            FeatureDeliveryManager.downloadOcrBbtModule()
        }
    }

    /**
     * 展示首页时铺满问卷
     */
    fun showPreferenceSurvey(act: Activity) {
        val key = "PREFERENCE_SURVEY_KEY"

        //怀孕用户、记录周期用户不展示
        if (TrackCommonUtils.isPregnancy() || TrackCommonUtils.isTrackCycle) {
            return
        }

        // Any non-empty stored value counts as the mark; recordPreferenceSurvey is the only writer
        // shown, and it stores "shown".
        val showShowTag = UserInfoSp.getInstance().getString(key)
        if (!TextUtils.isEmpty(showShowTag)) {
            AppLog.d("showPreferenceSurvey: 本地已有标记，跳过")
            return
        }

        ServerApi.execute(
            ServerApi.apiService().checkPreferenceSurveyShown(),
            object : EmptyObserver<UserPreferenceSurveyBean?>() {
                override fun onSuccess(bean: UserPreferenceSurveyBean?) {
                    super.onSuccess(bean)
                    // A null body returns without saving the mark, so the server is asked again on
                    // the next call.
                    bean ?: return
                    // Users registered today get neither the survey nor the mark, so a later call
                    // checks again.
                    if (bean.isTodayRegister) {
                        return
                    }
                    // isPopup false means the server already counts the survey as shown; saving
                    // the mark makes later calls stop at the local check.
                    if (!bean.isPopup) {
                        AppLog.d("showPreferenceSurvey: 服务器返回已弹出过，保存标记")
                        recordPreferenceSurvey(key)
                        return
                    }

                    AppLog.d("showPreferenceSurvey: 打开preferenceSurvey页面")
                    AppUtils.tryOpenModule(act, "https://app.example/inapp/preferenceSurvey")

                    // The shown report's result is ignored; the local mark is saved right after,
                    // whatever that request returns.
                    ServerApi.execute(
                        ServerApi.apiService().recordPreferenceSurveyShown(),
                        EmptyObserver()
                    )
                    recordPreferenceSurvey(key)
                }
            })
    }

    private fun recordPreferenceSurvey(key: String) {
        UserInfoSp.getInstance().putString(key, "shown")
    }
}
