/*
 * ARouter degrade hook that opens an unmatched path as a FlutterBoost page with the same name. The
 * postcard extras become the page arguments. An Integer requestCode extra is moved out of the
 * arguments into the route options; without one, -1 is used.
 */
package com.taltedex.common.flutter.v3_0;

import android.content.Context;
import android.os.BaseBundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 路由失败处理{@link DegradeService}
 */
@Route(path = "/route/degrade")
public class RouteDegradeService implements DegradeService {

    private FlutterBoostRouteOptions createFlutterBoostRouteOptions(Postcard postcard) {
        FlutterBoostRouteOptions.Builder builder = new FlutterBoostRouteOptions.Builder();
        builder.pageName(postcard.getPath());
        BaseBundle bundle = postcard.getExtras();
        // With no extras, the page opens without arguments and without setting a request code.
        if (bundle == null) {
            return builder.build();
        }
        Set<String> keySet = bundle.keySet();
        if (keySet == null) {
            return builder.build();
        }

        Map<String, Object> argMap = new HashMap<>(keySet.size());
        builder.arguments(argMap);
        for (String key : keySet) {
            argMap.put(key, bundle.get(key));
        }

        // The cast throws ClassCastException if requestCode was stored as something other than an
        // Integer.
        Integer requestCode = (Integer) bundle.get("requestCode");
        if (requestCode == null) {
            builder.requestCode(-1);
        } else {
            // Removed so requestCode is passed only as the route option and not repeated in the
            // page arguments.
            argMap.remove("requestCode");
            builder.requestCode(requestCode);
        }
        return builder.build();
    }

    @Override
    public void onLost(Context context, Postcard postcard) {
        FlutterBoost.instance().open(createFlutterBoostRouteOptions(postcard));
    }

    @Override
    public void init(Context context) {
    }

}
