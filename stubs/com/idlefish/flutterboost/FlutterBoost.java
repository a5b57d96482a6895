// Stand-in for FlutterBoost: a plain host. setup makes one shared engine (no Dart runs), adds the
// router plugin and hands the engine to the app's callback; open asks the delegate to open the
// page, or starts a FlutterBoostActivity for it when there is no delegate.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * setup creates a bare FlutterEngine, ignores the setup options, runs no Dart entrypoint and puts
 * nothing in FlutterEngineCache, whereas FlutterBoost starts Dart on the engine and caches it.
 * open falls back to starting FlutterBoostActivity when no delegate is set, whereas FlutterBoost
 * only hands the options to the delegate's pushFlutterRoute.
 */
public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private Application application;
    private FlutterEngine engine;
    private FlutterBoostSetupOptions setupOptions;
    private Activity topActivity;

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        setup(application, delegate, callback, FlutterBoostSetupOptions.createDefault());
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback,
                      FlutterBoostSetupOptions options) {
        this.application = application;
        this.setupOptions = options;
        if (engine == null) {
            engine = new FlutterEngine(application);
        }
        FlutterBoostPlugin plugin = new FlutterBoostPlugin();
        engine.getPlugins().add(plugin);
        getPlugin().setDelegate(delegate);
        if (callback != null) {
            callback.onStart(engine);
        }
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public FlutterBoostPlugin getPlugin() {
        return engine == null ? null : (FlutterBoostPlugin) engine.getPlugins().get(FlutterBoostPlugin.class);
    }

    /** The activity most recently created or resumed, until it is destroyed. */
    public Activity currentActivity() {
        return topActivity;
    }

    public void open(FlutterBoostRouteOptions options) {
        FlutterBoostPlugin plugin = getPlugin();
        if (plugin != null && plugin.getDelegate() != null) {
            plugin.getDelegate().pushFlutterRoute(options);
            return;
        }
        Activity from = topActivity;
        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity.class)
                .url(options.pageName())
                .urlParams(options.arguments())
                .build(from != null ? from : application);
        if (from == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } else {
            from.startActivityForResult(intent, options.requestCode());
        }
    }

    private final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            topActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (topActivity == activity) {
                topActivity = null;
            }
        }
    }
}
