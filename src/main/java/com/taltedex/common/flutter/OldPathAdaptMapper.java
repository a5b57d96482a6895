package com.taltedex.common.flutter;

import com.alibaba.android.arouter.facade.Postcard;
import com.taltedex.common.flutter.v3_0.RouteAdaptMapper;

/**
 * Rewrites the legacy Flutter Boost route to the Flutter page path carried in the extras.
 */
public class OldPathAdaptMapper implements RouteAdaptMapper {

    @Override
    public void mapping(Postcard postcard) {
        // Only the legacy path is rewritten; any other postcard is returned unchanged.
        if(!"/flutter/FlutterBoostActivity".equals(postcard.getPath()))return;
        // Read the target path before the extra is removed below.
        String newPath = postcard.getExtras().getString("INTENT_EXTRA_FLUTTER_PATH");
        postcard.setPath(newPath);
        postcard.getExtras().remove("INTENT_EXTRA_FLUTTER_PATH");
    }
}
