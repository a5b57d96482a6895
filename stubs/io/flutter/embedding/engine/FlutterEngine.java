// Stand-in for the Flutter engine: no Dart runs; the engine holds the messenger, the plugins and
// the platform view factories, so the host's channels and plugins work as with a real engine.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformChannel platformChannel = new PlatformChannel(dartExecutor);
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
    private final Plugins plugins = new Plugins();
    private float displayWidth;
    private float displayHeight;
    private float displayDensity;

    /**
     * No native library or Dart VM is started here, unlike Flutter's engine, which loads and
     * attaches its native side when constructed.
     */
    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public PlatformChannel getPlatformChannel() {
        return platformChannel;
    }

    public PlatformViewRegistry getPlatformViewRegistry() {
        return platformViewRegistry;
    }

    public void updateDisplayMetrics(float width, float height, float density) {
        displayWidth = width;
        displayHeight = height;
        displayDensity = density;
    }

    /**
     * Only the plugins are detached here; Flutter's destroy also tears down platform views and the
     * native engine.
     */
    public void destroy() {
        plugins.removeAll();
    }

    private final class Plugins implements PluginRegistry {
        private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> added = new LinkedHashMap<>();

        /**
         * A new binding is built for each attach and detach, so a plugin can't match them by
         * identity; Flutter's registry keeps one binding per engine.
         */
        private FlutterPlugin.FlutterPluginBinding binding() {
            return new FlutterPlugin.FlutterPluginBinding(context, FlutterEngine.this, dartExecutor, platformViewRegistry);
        }

        @Override
        public void add(FlutterPlugin plugin) {
            if (added.containsKey(plugin.getClass())) {
                return;
            }
            added.put(plugin.getClass(), plugin);
            plugin.onAttachedToEngine(binding());
        }

        @Override
        public boolean has(Class<? extends FlutterPlugin> pluginClass) {
            return added.containsKey(pluginClass);
        }

        @Override
        public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
            return added.get(pluginClass);
        }

        @Override
        public void remove(Class<? extends FlutterPlugin> pluginClass) {
            FlutterPlugin plugin = added.remove(pluginClass);
            if (plugin != null) {
                plugin.onDetachedFromEngine(binding());
            }
        }

        void removeAll() {
            for (Class<? extends FlutterPlugin> pluginClass : new java.util.ArrayList<>(added.keySet())) {
                remove(pluginClass);
            }
        }
    }
}
