// Stand-in for FlutterBoost: the router messages between host and pages (page name + arguments).
package com.idlefish.flutterboost;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Only onNativeResult is defined. FlutterBoost's FlutterRouterApi also has calls such as
 * pushRoute, popRoute and onContainerShow, and there is a NativeRouterApi for calls from page to
 * host.
 */
public class Messages {

    public static class CommonParams {
        private String pageName;
        private String uniqueId;
        private Map<String, Object> arguments;

        public String getPageName() {
            return pageName;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public Map<String, Object> getArguments() {
            return arguments;
        }

        public void setArguments(Map<String, Object> arguments) {
            this.arguments = arguments;
        }

        Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<>();
            map.put("pageName", pageName);
            map.put("uniqueId", uniqueId);
            map.put("arguments", arguments);
            return map;
        }
    }

    /** Host-to-page calls of the router. */
    public static class FlutterRouterApi {
        private final BinaryMessenger binaryMessenger;

        public FlutterRouterApi(BinaryMessenger binaryMessenger) {
            this.binaryMessenger = binaryMessenger;
        }

        public interface Reply<T> {
            void reply(T reply);
        }

        public void onNativeResult(CommonParams arg, Reply<Void> callback) {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger,
                    "dev.flutter.pigeon.FlutterRouterApi.onNativeResult", StandardMessageCodec.INSTANCE);
            channel.send(new ArrayList<Object>(Collections.singletonList(arg.toMap())),
                    channelReply -> callback.reply(null));
        }
    }
}
