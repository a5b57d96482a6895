/*
 * ARouter finds this service as its PathReplaceService and passes each string path through
 * forString; uris come back unchanged, and init needs no setup.
 */
package com.taltedex.common.flutter.v3_0;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;

/**
 * 路由路径替换{@link PathReplaceService}: applies the replacers of {@link RoutePathReplaceManager}
 */
@Route(path = "/route/replace")
public class RoutePathReplaceService implements PathReplaceService {

    @Override
    public String forString(String path) {
        return RoutePathReplaceManager.INSTANCE.replace(path);
    }

    @Override
    public Uri forUri(Uri uri) {
        return uri;
    }

    @Override
    public void init(Context context) {

    }

}
