/*
 * Asks the server for a survey for the given page. When a survey id comes back, it posts a
 * LinkReceivedEvent with an in-app web URL for the survey popup that carries that id and the page.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.user.UserSurvey;
import com.taltedex.taltedex.common.http.client.EmptyObserver;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.eventBusMsg.LinkReceivedEvent;
import taltedex.eh.com.datalibrary.util.UrlUtil;

public class UserSurveyUtils {
    public static void save(final String page) {
        ServerApi.execute(ServerApi.apiService().userSurvey(page), new EmptyObserver<UserSurvey>() {
            @Override
            public void onSuccess(UserSurvey response) {
                super.onSuccess(response);
                // A null response or an empty id posts nothing.
                if(response != null && !TextUtils.isEmpty(response.id)){
                    // The id and page are appended to the query string exactly as given.
                    EventBus.getDefault().post(new LinkReceivedEvent(UrlUtil.getAppWebViewUrl("popup/survey?id="+response.id+"&page="+page)));

                }
            }
        });
    }
}
