/*
 * Thermometer helpers that read global state from MemData and strings from App resources. One
 * picks the invalid-temperature tip by the stored temperature type, and another maps a device
 * model name to the label shown to users. A third opens a store web page chosen by the user's
 * country code through an ACTION_VIEW intent.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.AppResources;

import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.main.MemData;

public class BBTUtils {
    /**
     * A tempType of exactly 2 selects the string ending in _c. Every other value, including an
     * unset one, gets the _f string.
     */
    public static String getTempInvalidTip() {
        if (MemData.memory_preference_tempType == 2) {
            return App.getInstance().getString(AppResources.string.home_temp_invalid_c);
        } else {
            return App.getInstance().getString(AppResources.string.home_temp_invaild_f);
        }
    }

    /**
     * Null, empty or unrecognised names keep the generic thermometer label. EBT-089, EBT-380 and
     * EZ-TP500 are shown as given, and YC-K399B is shown as EBT-089. Example: "YC-K399B" gives
     * "EBT-089", while "ABC" gives the generic label.
     */
    public static String getShowDeviceName(String deviceName) {
        String showName = App.getInstance()
                .getString(AppResources.string.bluetooth_easy_home_thermometer);
        if (!TextUtils.isEmpty(deviceName)) {
            switch (deviceName) {
                case "EBT-089": {
                    showName = deviceName;
                    break;
                }
                case "YC-K399B": {
                    showName = "EBT-089";
                    break;
                }
                case "EBT-380": {
                    showName = deviceName;
                    break;
                }
                case "EZ-TP500": {
                    showName = deviceName;
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return showName;
    }





    /**
     * The lookup table covers US, CA, ES, FR, GB, DE and IT. Null base info or a null country code
     * keeps the US page. For an unknown code, get returns null, which TextUtils.isEmpty treats as
     * empty, so the US page is restored. Example: "JP" gives null and then the US page.
     */
    static public void buy(Context context) {

        UserBaseInfo baseInfo = MemData.getUserBaseInfo();
        Map<String, String> countryWebUrl = new HashMap<>();
        String webUrl = "";
        String countryCode = null;
        if (baseInfo != null)
            countryCode = baseInfo.getCountryCode();

        // This default is overwritten whenever a country code exists, which is why the empty check
        // below has to restore the US page.
        webUrl = "https://www.amazon.com/stores/page/47650CB0-8121-481D-A10B-4B764235BF59?ingress=2&visitId=46c2d2e8-46dc-468f-9462-ce79b62116f2&ref_=ast_bln";

        countryWebUrl.put("US", "https://www.amazon.com/stores/page/47650CB0-8121-481D-A10B-4B764235BF59?ingress=2&visitId=46c2d2e8-46dc-468f-9462-ce79b62116f2&ref_=ast_bln");
        countryWebUrl.put("CA", "https://www.amazon.ca/stores/page/76D44975-5B78-4661-A830-490993EEA54E?ingress=2&visitId=8e121a8d-4c97-4de2-ae44-57637ca8174f&ref_=ast_bln");
        countryWebUrl.put("ES", "https://www.amazon.es/stores/page/20B3C992-9389-4DAB-8F24-2C58E4DBA417?ingress=2&visitId=044fcf58-2d9e-4296-9c0f-8fe151eaa3d9&ref_=ast_bln");

        countryWebUrl.put("FR", "https://www.amazon.fr/stores/page/41E0FBFD-D333-491E-8BD2-B3C3EFEAB6C0?ingress=0&visitId=26cf3f2e-0afd-4ba9-bb98-360e6155af50");
        countryWebUrl.put("GB", "https://www.amazon.co.uk/stores/page/0D986750-EC64-42A4-8EA9-180AE1DA42B7?ingress=0&visitId=70a82875-1b46-448b-a082-4d12add36e58");
        countryWebUrl.put("DE", "https://www.amazon.de/stores/page/B408D54E-5733-44B2-9658-FAFEA35DACFF?ingress=0&visitId=ad2c7a1f-7928-4ce9-b811-a28e72926199");
        countryWebUrl.put("IT", "https://www.amazon.it/stores/page/C6BF1B6E-792B-47D3-B6F7-815A874BE574?ingress=0&visitId=815fe8fc-f83d-4a53-ad36-677578d45afd");

        if (countryCode != null)
            webUrl = countryWebUrl.get(countryCode);
        // The empty branch keeps the mapped URL; only the else branch acts, as a fallback.
        if (!TextUtils.isEmpty(webUrl)) {

        } else {
            //默认美国
            webUrl = "https://www.amazon.com/stores/page/47650CB0-8121-481D-A10B-4B764235BF59?ingress=2&visitId=46c2d2e8-46dc-468f-9462-ce79b62116f2&ref_=ast_bln";
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(webUrl));
        // No FLAG_ACTIVITY_NEW_TASK is added, so callers are expected to pass an Activity context.
        context.startActivity(intent);
    }

}
