/*
 * Keeps a static, ordered registry of RouteAdaptMapper instances and applies all of them to a
 * Postcard in the order they were registered.
 */
package com.taltedex.common.flutter.v3_0;

import com.alibaba.android.arouter.facade.Postcard;

import java.util.ArrayList;
import java.util.List;

/**
 * 路由适配方式映射管理器
 */
public class RouteAdaptMappers {

    private static final List<RouteAdaptMapper> mappers = new ArrayList<>();

    public static void addMapper(RouteAdaptMapper mapper) {
        // Duplicates are kept, so a mapper registered twice runs twice.
        mappers.add(mapper);
    }

    public static void mapping(Postcard postcard) {
        for (RouteAdaptMapper mapper : mappers) {
            mapper.mapping(postcard);
        }
    }

}
