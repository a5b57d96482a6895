/*
 * Fetches the configured home tab menus from the server and stores them in UserInfoSp as JSON,
 * split by menu type. Entries of type TTC and Pregnancy go into two separate lists; any other type
 * is logged and dropped. A list left empty is stored as an empty string rather than as a JSON
 * array.
 */
package com.taltedex.taltedex.common.biz.common;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeTabMenuModel;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.utillibrary.log.AppLog;

public class HomeTabService {

    Gson gson = new Gson();

    public void refreshHomeTabMenus() {
        ServerApi.execute(ServerApi.apiService().getHomeTabMenus(), new HttpObserver<List<HomeTabMenuModel>>() {

            @Override
            public void onServerError(String message, ApiErrorResponse errorResponse) {
                // A failure only logs, so the stored tab JSON keeps its previous values.
                AppLog.d("获取配置的Menu信息失败：" + errorResponse.getMessage());
            }

            @Override
            public void onSuccess(List<HomeTabMenuModel> homeTabMenuModels) {
                // A null response writes nothing, while an empty response clears both stored
                // values.
                if (homeTabMenuModels != null) {
                    AppLog.d("获取配置的Menu信息成功");

                    List<HomeTabMenuModel> ttcList = new ArrayList<>();
                    List<HomeTabMenuModel> homePageList = new ArrayList<>();
                    for (HomeTabMenuModel model : homeTabMenuModels) {
                        // Type matching is exact and case-sensitive, so "ttc" or "pregnancy" falls
                        // into the ignored branch.
                        if ("TTC".equals(model.getType())) {
                            ttcList.add(model);
                        } else if ("Pregnancy".equals(model.getType())) {
                            homePageList.add(model);
                        } else {
                            AppLog.d("忽略未支持的首页菜单模式：" + model.getType());
                        }
                    }
                    UserInfoSp.getInstance().setTTCHomePageTabJson(ttcList.size() > 0 ? gson.toJson(ttcList) : "");
                    UserInfoSp.getInstance().setPregnancyHomePageTabJson(homePageList.size() > 0 ? gson.toJson(homePageList) : "");
                }
            }
        });
    }

}
