// Stand-in for FlutterBoost: the page container as a plain Activity. It shows an empty FlutterView
// on the shared engine and takes its page url and parameters from the Intent.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FlutterBoostActivity extends FlutterActivity implements FlutterViewContainer {
    static final String EXTRA_URL = "url";
    static final String EXTRA_URL_PARAM = "url_param";
    static final String EXTRA_UNIQUE_ID = "unique_id";
    static final String ACTIVITY_RESULT_KEY = "ActivityResult";

    private final String fallbackUniqueId = UUID.randomUUID().toString();
    private FlutterView flutterView;
    private boolean isPausing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterView = new FlutterView(this);
        setContentView(flutterView);
        FlutterBoostPlugin plugin = FlutterBoost.instance().getPlugin();
        if (plugin != null) {
            plugin.onContainerCreated(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPausing = false;
        FlutterViewContainer top = FlutterContainerManager.instance().getTopContainer();
        if (top != null && top != this) {
            top.detachFromEngineIfNeeded();
        }
        if (getFlutterEngine() != null) {
            flutterView.attachToFlutterEngine(getFlutterEngine());
        }
        FlutterBoostPlugin plugin = FlutterBoost.instance().getPlugin();
        if (plugin != null) {
            plugin.onContainerAppeared(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPausing = true;
        FlutterBoostPlugin plugin = FlutterBoost.instance().getPlugin();
        if (plugin != null) {
            plugin.onContainerDisappeared(this);
        }
    }

    @Override
    protected void onDestroy() {
        detachFromEngineIfNeeded();
        super.onDestroy();
        FlutterBoostPlugin plugin = FlutterBoost.instance().getPlugin();
        if (plugin != null) {
            plugin.onContainerDestroyed(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the page at once with no result in this stub, unlike FlutterBoost, whose
        // activity hands the back press to its plugin so the Flutter page can handle it.
        finishContainer(null);
    }

    @Override
    public FlutterEngine getFlutterEngine() {
        return FlutterBoost.instance().getEngine();
    }

    @Override
    public Activity getContextActivity() {
        return this;
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Serializable params = getIntent().getSerializableExtra(EXTRA_URL_PARAM);
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<>();
    }

    @Override
    public String getUniqueId() {
        String id = getIntent().getStringExtra(EXTRA_UNIQUE_ID);
        return id != null ? id : fallbackUniqueId;
    }

    /** Closes the page; a result map goes back to the opener as the Activity result. */
    @Override
    public void finishContainer(Map<String, Object> result) {
        if (result != null) {
            Intent data = new Intent();
            data.putExtra(ACTIVITY_RESULT_KEY, new HashMap<>(result));
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void detachFromEngineIfNeeded() {
        if (flutterView != null && flutterView.getAttachedFlutterEngine() != null) {
            flutterView.detachFromFlutterEngine();
        }
    }

    @Override
    public boolean isPausing() {
        return isPausing && !isFinishing();
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private String url;
        private HashMap<String, Object> urlParams;
        private String uniqueId;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            this.urlParams = params == null ? null : new HashMap<>(params);
            return this;
        }

        public CachedEngineIntentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_URL_PARAM, urlParams)
                    .putExtra(EXTRA_UNIQUE_ID, uniqueId != null ? uniqueId : UUID.randomUUID().toString());
        }
    }
}
