package com.taltedex.taltedex.common.biz.presenter;

import android.util.Log;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

public class ShowTypeFormPresenter {

    /**
     * Stays false until a request succeeds. A server error leaves it unchanged.
     */
    Boolean showMemberFeedBack = false;
    public  Boolean initShowMemberFeedBack() {
        ServerApi.getShowTypeform( new HttpObserver<Boolean>() {
            @Override
            public void onServerError(String type, ApiErrorResponse error) {
                Log.d("请求showTypeform","请求失败");
            }

            @Override
            public void onSuccess(Boolean data) {
                // The server's answer overwrites the field as is.
                showMemberFeedBack = data;
            }
        });
        return showMemberFeedBack;
    }
}
