/*
 * HTTP observer for a protocol version list request, holding the protocol type to look for and a
 * context for toasts. On success, it opens the web view page for each entry whose type equals that
 * type and then hides the loading dialog. On a server error, it hides the loading dialog and shows
 * the server's message in a long toast.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.List;

import taltedex.eh.com.datalibrary.util.UrlUtil;

class ProtocolObserver extends HttpObserver<List<ProtocolVersionInfo>> {

    final ProtocolVersionInfo.ProtocolType protocolType;
    final Context context;

    ProtocolObserver(ProtocolVersionInfo.ProtocolType protocolType, Context context) {
        super();
        this.protocolType = protocolType;
        this.context = context;
    }

    @Override
    public void onServerError(String errorCode, ApiErrorResponse response) {
        AppUtils.dismissLoadingDialog();
        Toast.makeText(context, response.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(List<ProtocolVersionInfo> protocolVersionInfos) {
        // Each matching entry triggers its own navigation, so two entries of the same type open
        // two pages. An empty list opens none and only hides the loading dialog.
        for (ProtocolVersionInfo protocolVersionInfo : protocolVersionInfos) {
            // The null check means equals is never called on a missing type; entries of other
            // types are skipped.
            if (protocolVersionInfo.protocolType != null && protocolVersionInfo.protocolType.equals(this.protocolType)) {
                // The entry URL is passed through UrlUtil.getWebViewUrl before being put under
                // WEB_URL, and navigation() is called without a context.
                ARouter.getInstance().build("/biz/WebViewActivity")
                        .withString("WEB_URL", UrlUtil.getWebViewUrl(protocolVersionInfo.protocolUrl))
                        .navigation();
            }
        }
        AppUtils.dismissLoadingDialog();
    }

}
