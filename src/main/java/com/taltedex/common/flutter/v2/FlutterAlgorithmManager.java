/*
 * Bridges IAlgorithmServer requests to Flutter: each query posts a FlutterUtils call onto the main
 * looper and turns the MethodChannel.Result into a string for AlgorithmDataCallback. A successful
 * reply is passed on as its toString(), or as an empty string when the reply is null. An error or
 * not-implemented reply yields null, so callers can tell an empty answer from a failed one. The
 * handler is shared across calls: init sets it from the given context, and each method creates it
 * from the application instance if init has not run yet.
 */
package com.taltedex.common.flutter.v2;

import android.content.Context;
import android.os.Handler;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.common.flutter.FlutterUtils;

import io.flutter.plugin.common.MethodChannel;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.v2.AlgorithmDataCallback;
import taltedex.eh.com.datalibrary.v2.IAlgorithmServer;
import taltedex.eh.com.utillibrary.log.AppLog;

@Route(path = "/v2/FlutterAlgorithmManager")
public class FlutterAlgorithmManager implements IAlgorithmServer {

    /**
     * Main-looper handler through which every FlutterUtils call is posted, so those calls run on
     * the main thread whatever thread the caller is on.
     */
    private Handler mainHandler;

    @Override
    public void checkAndGetNextPageId(String path, String key, final String arguments, AlgorithmDataCallback algorithmDataCallback) {
        // Fallback for calls made before init, using the application's main looper instead of the
        // context's.
        if (mainHandler == null) {
            mainHandler = new Handler(App.getInstance().getMainLooper());
        }

        mainHandler.post(() -> FlutterUtils.INSTANCE.checkAndGetNextPageId(path, key, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                // A null reply becomes "" rather than null, keeping null reserved for the error
                // and not-implemented paths below.
                algorithmDataCallback.getData(result == null ? "" : result.toString());
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                algorithmDataCallback.getData(null);
            }

            @Override
            public void notImplemented() {
                algorithmDataCallback.getData(null);
            }
        }));
    }

    @Override
    public void customChangeForecast(String args, AlgorithmDataCallback algorithmDataCallback) {
        if (mainHandler == null) {
            mainHandler = new Handler(App.getInstance().getMainLooper());
        }

        mainHandler.post(() -> FlutterUtils.INSTANCE.customChangeForecast(args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                algorithmDataCallback.getData(result == null ? "" : result.toString());
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                algorithmDataCallback.getData(null);
            }

            @Override
            public void notImplemented() {
                algorithmDataCallback.getData(null);
            }
        }));
    }

    @Override
    public void customCycleToDay(String args, AlgorithmDataCallback algorithmDataCallback) {
        if (mainHandler == null) {
            mainHandler = new Handler(App.getInstance().getMainLooper());
        }

        // Unlike the other methods, this one also catches an exception thrown synchronously by the
        // FlutterUtils call and reports it as null, so the callback still receives an answer.
        mainHandler.post(() -> {
            try {
                FlutterUtils.INSTANCE.customCycleToDay(args, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        algorithmDataCallback.getData(result == null ? "" : result.toString());
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        algorithmDataCallback.getData(null);
                    }

                    @Override
                    public void notImplemented() {
                        algorithmDataCallback.getData(null);
                    }
                });
            } catch (Exception e) {
                algorithmDataCallback.getData(null);
            }
        });
    }

    /**
     * 获取顶层页面名
     */
    @Override
    public void getFlutterTopPageName(AlgorithmDataCallback algorithmDataCallback) {
        if (mainHandler == null) {
            mainHandler = new Handler(App.getInstance().getMainLooper());
        }

        mainHandler.post(() -> FlutterUtils.INSTANCE.getFlutterTopPageName(new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                algorithmDataCallback.getData(result == null ? "" : result.toString());
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                algorithmDataCallback.getData(null);
            }

            @Override
            public void notImplemented() {
                algorithmDataCallback.getData(null);
            }
        }));

    }

    @Override
    public void init(Context context) {
        AppLog.d("this context:" + context);
        // Replaces any handler created earlier by the fallback; both are bound to the main looper.
        mainHandler = new Handler(context.getMainLooper());
    }
}
