/*
 * Fetches the user's hive record from the server and stores its id in the shared
 * ResourceRequestUtil singleton. The request runs on an IO thread and its result is handled on the
 * main thread. When the caller asks for it, a RefreshHomepageEvent is posted after the id is
 * stored.
 */
package com.taltedex.taltedex.common.biz.utils;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.home.UserHiveModel;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.eventBusMsg.RefreshHomepageEvent;
import taltedex.eh.com.utillibrary.log.AppLog;

public class UserHive {
    public void getUserHiveList(final boolean refreshHomepage) {
        // The id is cleared before the request, so it reads empty while the call is in flight and
        // stays empty if the call fails.
        ResourceRequestUtil.getInstance().UserHiveId = "";
        ServerApi.apiService()
                .getUserHive()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<UserHiveModel>() {
                    @Override
                    public void onSuccess(UserHiveModel response) {
                        AppLog.i("UserHive: " + response);
                        ResourceRequestUtil.getInstance().UserHiveId = response.getId();
                        // The event is posted only after the new id is stored, so homepage
                        // listeners reading the singleton see the fresh value.
                        if (refreshHomepage) {
                            EventBus.getDefault().post(new RefreshHomepageEvent());
                        }
                    }
                    // Server errors are ignored: no event is posted and the id remains the empty
                    // string set above.
                    @Override
                    public void onServerError(String message, ApiErrorResponse errorBodyDto) {

                    }
                });
    }
}
