/*
 * ARouter provider contract for the algorithm module. Each method takes string inputs and delivers
 * its result through an AlgorithmDataCallback.
 */
package taltedex.eh.com.datalibrary.v2;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAlgorithmServer extends IProvider {
    void customChangeForecast(String data, AlgorithmDataCallback callback);

    void customCycleToDay(String data, AlgorithmDataCallback callback);

    void checkAndGetNextPageId(String data1, String data2, String callback,  AlgorithmDataCallback algorithmDataCallback);

    void getFlutterTopPageName(AlgorithmDataCallback callback);
}
