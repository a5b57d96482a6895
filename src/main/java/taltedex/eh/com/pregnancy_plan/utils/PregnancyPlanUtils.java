/*
 * Groups three entry points for the guarantee feature: opening the free-tests web page through
 * ARouter, opening a guarantee module at a fixed URL through AppUtils, and refreshing the
 * free-tests info kept on the in-memory user record. The refresh is fire-and-forget, and its
 * result is kept only if a user record is already loaded.
 */
package taltedex.eh.com.pregnancy_plan.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.schedulers.Schedulers;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class PregnancyPlanUtils {
    public static void jumpFreeTest(Context context) {
        String url = UrlUtil.getUrl("app/webview/guarantee/get-free-tests");
        // The query is appended with a leading '?', so the URL is only well formed when the base
        // URL from UrlUtil has no query yet; modulePhone is fixed at 1.
        url += String.format("?locale=%s&modulePhone=%s",
                LocaleUtil.getLanguageOutType(), 1);

        ARouter.getInstance().build("/app/WebView4SharePremomActivity")
                .withString("WEB_TITLE", App.getInstance().getString(R.string.guarantee_product_get_free_tests))
                .withString("WEB_URL", url).navigation(context);
    }

    public static void jumpGuaranteeMore(Context context) {
        String url = "https://app.taltedex.com/inapp/guaranteeMore";
        AppUtils.tryOpenModule(context, url);
    }

    public static void updateGetFreeTestsType() {
        ServerApi.apiService()
                .getHomeFreeTestsType()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<UserBaseInfo.FreeTestsInfo>() {
                    @Override
                    public void onServerError(String errorCode, ApiErrorResponse error) {
                        Log.d("GetFreeTestsType",error.getMessage());
                    }

                    @Override
                    public void onSuccess(UserBaseInfo.FreeTestsInfo getFreeTestsInfo) {
                        UserBaseInfo userBaseInfo = MemData.getUserBaseInfo();
                        // If no user record is cached, the fetched info is dropped and not stored
                        // anywhere else.
                        if (userBaseInfo != null) {
                            userBaseInfo.setFreeTestsInfo(getFreeTestsInfo);
                        }
                    }
                });
    }
}
