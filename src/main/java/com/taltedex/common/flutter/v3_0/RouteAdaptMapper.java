/*
 * Hook that can rewrite an ARouter Postcard in place during route pretreatment.
 */
package com.taltedex.common.flutter.v3_0;

import com.alibaba.android.arouter.facade.Postcard;

public interface RouteAdaptMapper {
    void mapping(Postcard postcard);
}
