/*
 * Static entry points that look up the IAlgorithmServer implementation through ARouter on every
 * call and pass the arguments and callback on to it. When no provider is found, only
 * getCustomCycleToDayResult still answers, by calling the callback with null. The other three
 * methods return without calling the callback, so a caller waiting on them receives nothing.
 */
package taltedex.eh.com.datalibrary.v2;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 *  @描述   调用算法模块
 */
public class ModuleRouteService {

    public static void getCustomChangeForecast(String data, AlgorithmDataCallback callback){
        IAlgorithmServer algorithmServer = ARouter.getInstance().navigation(IAlgorithmServer.class);
        if (algorithmServer != null){
            algorithmServer.customChangeForecast(data,callback);
        }
    };
    public static void getCustomCycleToDayResult(String data, AlgorithmDataCallback callback){
        IAlgorithmServer algorithmServer = ARouter.getInstance().navigation(IAlgorithmServer.class);
        if (algorithmServer != null){
            algorithmServer.customCycleToDay(data,callback);
        }else {
            // The callback must not be null here, or this call throws NullPointerException when no
            // provider is registered.
            callback.getData(null);
        }
    }
    public static void checkAndGetNextPageId(String data1, String data2, String data3,  AlgorithmDataCallback callback){
        IAlgorithmServer algorithmServer = ARouter.getInstance().navigation(IAlgorithmServer.class);
        if (algorithmServer != null){
            // data3 fills the interface's third String parameter, which is named callback there.
            algorithmServer.checkAndGetNextPageId(data1,data2,data3,callback);
        }
    }

    public static void getFlutterTopPageName(AlgorithmDataCallback callback){
        IAlgorithmServer algorithmServer = ARouter.getInstance().navigation(IAlgorithmServer.class);
        if (algorithmServer != null){
            algorithmServer.getFlutterTopPageName(callback);
        }
    }
}
