/*
 * ARouter pretreatment hook that strips an auto_prefix_ marker from the route path, runs the
 * registered mappers, and always lets navigation continue.
 */
package com.taltedex.common.flutter.v3_0;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PretreatmentService;

/**
 * 路由适配{@link PretreatmentService}
 *
 */
@Route(path = "/route/adapter")
public class RouteAdaptService implements PretreatmentService {

    @Override
    public boolean onPretreatment(Context context, Postcard postcard) {
        String path = postcard.getPath();
        // The text after the marker is removed once from the part before it. For example,
        // "/home_v2/auto_prefix__v2" splits into "/home_v2" and "_v2", giving "/home".
        // replaceFirst treats that text as a regular expression.
        String[] ss = path.split("/auto_prefix_");
        if (ss.length > 1) {
            postcard.setPath(ss[0].replaceFirst(ss[1], ""));
        }
        RouteAdaptMappers.mapping(postcard);
        return true;
    }

    @Override
    public void init(Context context) {

    }

}
