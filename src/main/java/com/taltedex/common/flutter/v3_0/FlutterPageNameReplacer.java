package com.taltedex.common.flutter.v3_0;

/**
 * ARouter takes only paths that start with "/" and name a group. A bare Flutter page name
 * ("guarantee_refund", "chart/share/popup") goes under the flutter group with the auto prefix,
 * which {@link RouteAdaptService} takes off again, so the lost route reaches
 * {@link RouteDegradeService} with the page name.
 */
public class FlutterPageNameReplacer implements RoutePathReplacer {

    private static final String PREFIX = "/flutter/";

    @Override
    public String replace(String path) {
        if (path.startsWith("/")) {
            return path;
        }
        return PREFIX + path + "/auto_prefix_" + PREFIX;
    }
}
