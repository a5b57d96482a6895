/*
 * Reports user task completion to the server at most once per task string per process. A
 * process-wide singleton keeps the pending task in currentTaskData and the task strings already
 * reported in finishTaskData. finishTask sends either the current task or an explicit one. On
 * success it records the task, notifies web views through EventBus and clears the current task.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.eventBusMsg.RefreshWebView;
import taltedex.eh.com.utillibrary.log.AppLog;

public class IndiaActivityUtils {
    private String currentTaskData = "";
    /**
     * Held only in memory, so a task reported in an earlier process run can be sent again.
     */
    private final Set<String> finishTaskData = new HashSet<>();
    private static volatile IndiaActivityUtils instance;
    private IndiaActivityUtils() {
    }

    /**
     * Double-checked locking. The volatile field makes a fully built instance visible to other
     * threads, and the lock ensures only one instance is created.
     */
    public static IndiaActivityUtils getInstance() {
        if (instance == null) {
            synchronized (IndiaActivityUtils.class) {
                if (instance == null) {
                    instance = new IndiaActivityUtils();
                }
            }
        }
        return instance;
    }



    public void finishTask() {
        finishTask(currentTaskData, null);
    }

    public void finishVideoTask(String taskData) {
        finishTask(taskData, null);

    }

    public void resetCurrentTaskData() {
        currentTaskData = "";
    }

    public void setCurrentTaskData(String currentTaskData) {
        this.currentTaskData = currentTaskData;
    }

    public void finishTask(FinishCallback finishCallback) {
        finishTask(currentTaskData, finishCallback);
    }
    /**
     * The callback runs on every path: empty taskData, a task already recorded, success and server
     * error. Only success records the task, so a failed task is sent again on the next call.
     * Success also clears currentTaskData even when taskData came from finishVideoTask.
     */
    public void finishTask(String taskData, FinishCallback finishCallback) {
        if (TextUtils.isEmpty(taskData)) {
            if (finishCallback != null) {
                finishCallback.onFinish();
            }
            return;
        }
        AppLog.d("finishTask: " + taskData);
        if (!finishTaskData.contains(taskData)) {
            Gson gson = new Gson();
            // taskData must be a JSON object, and its parsed fields are passed to
            // completeUserTask.
            Map<String, Object> map = gson.fromJson(taskData, new TypeToken<Map<String, Object>>() {
            }.getType());
            ServerApi.completeUserTask(map, new HttpObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    AppLog.d("完成任务成功");
                    finishTaskData.add(taskData);
                    EventBus.getDefault().post(new RefreshWebView(taskData));
                    resetCurrentTaskData();
                    if (finishCallback != null) {
                        finishCallback.onFinish();
                    }
                }

                @Override
                public void onServerError(String connectionStatus, ApiErrorResponse error) {
                    AppLog.d("完成任务失败: " + error.getMessage());
                    if (finishCallback != null) {
                        finishCallback.onFinish();
                    }
                }
            });
        } else {
            AppLog.d("已经在初始化完成了任务");
            if (finishCallback != null) {
                finishCallback.onFinish();
            }
        }
    }
    public interface FinishCallback {
        void onFinish();
    }
}
