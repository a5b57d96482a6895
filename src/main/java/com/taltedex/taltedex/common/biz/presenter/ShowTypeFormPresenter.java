package com.taltedex.taltedex.common.biz.presenter;

import android.util.Log;

import androidx.core.util.Consumer;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

public class ShowTypeFormPresenter {

    /**
     * Stays false until a request succeeds. A server error leaves it unchanged.
     */
    Boolean showMemberFeedBack = false;
    /**
     * The answer comes later, so callback gets it: the server's answer, or the field as it stands
     * when the request fails.
     */
    public  void initShowMemberFeedBack(Consumer<Boolean> callback) {
        ServerApi.getShowTypeform( new HttpObserver<Boolean>() {
            @Override
            public void onServerError(String type, ApiErrorResponse error) {
                Log.d("请求showTypeform","请求失败");
                callback.accept(showMemberFeedBack);
            }

            @Override
            public void onSuccess(Boolean data) {
                // The server's answer overwrites the field as is.
                showMemberFeedBack = data;
                callback.accept(showMemberFeedBack);
            }
        });
    }
}
