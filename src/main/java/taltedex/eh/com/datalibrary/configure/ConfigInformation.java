/*
 * Requests server configuration with a "getConfigData" POST and stores the values it recognizes.
 * The response map passes from the callback through applyConfigurations to saveConfigurations,
 * which handles only the LH level threshold and writes it to UserInfoSp.
 */
package taltedex.eh.com.datalibrary.configure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.ConfigDataReq;
import taltedex.eh.com.datalibrary.http.respModel.ConfigDataResult;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.utillibrary.log.AppLog;

public class ConfigInformation {
    public static String LH_LEVEL_THRESHOLD = "lh_level_threshold";

    public static void getConfigInformationList() {
        // Only on200Resp is overridden. A null response, or a null or empty data map, saves
        // nothing and leaves earlier stored values in place.
        DataManager.sendPostNewHttpRequest("getConfigData", new ConfigDataReq(null), new BaseCallback<ConfigDataResult>() {
            @Override
            protected void on200Resp(ConfigDataResult resp) {
                if (resp != null) {
                    Map<String, String> configs = resp.getData();

                    if (configs != null && configs.size() > 0) {
                        AppLog.d("config data：" + configs);
                        applyConfigurations(configs);
                    }
                }
            }
        });
    }

    /**
     * Lists the recognized config keys; it holds one entry, LH_LEVEL_THRESHOLD.
     */
    private static List<String> getConfigKeyList() {
        List<String> configKeyList = new ArrayList<>();
        configKeyList.add(LH_LEVEL_THRESHOLD);

        return configKeyList;
    }

    static void applyConfigurations(Map<String, String> configs) {
        saveConfigurations(configs);
    }

    /**
     * If the key is absent, the stored threshold is left alone. If the key is present, a value is
     * always written: the parsed number, or 5 when parsing throws. For example, "8" saves 8, while
     * "abc" or a null value saves 5.
     */
    private static void saveConfigurations(Map<String, String> configs) {
        if (configs.containsKey(LH_LEVEL_THRESHOLD)) {
            int lhLevelShowThreshold = 5;

            try {
                lhLevelShowThreshold = Integer.parseInt(configs.get(LH_LEVEL_THRESHOLD));
            } catch (Exception e) {
                // keep default threshold
            }

            UserInfoSp.getInstance().saveLHLevelShowThreshold(lhLevelShowThreshold);
        }


    }
}
