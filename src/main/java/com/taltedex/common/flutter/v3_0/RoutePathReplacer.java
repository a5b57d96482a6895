package com.taltedex.common.flutter.v3_0;

/**
 * 路由路径替换器
 */
public interface RoutePathReplacer {
    /**
     * Takes a route path and returns the path string to use.
     */
    String replace(String path);
}
