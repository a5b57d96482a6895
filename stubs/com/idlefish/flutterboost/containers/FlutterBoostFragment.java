// Stand-in for FlutterBoost: the page container as a plain Fragment. It shows an empty
// FlutterView on the shared engine and takes its page url and parameters from its arguments.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FlutterBoostFragment extends FlutterFragment implements FlutterViewContainer {
    static final String ARG_URL = "url";
    static final String ARG_URL_PARAM = "url_param";
    static final String ARG_UNIQUE_ID = "unique_id";

    private final String fallbackUniqueId = UUID.randomUUID().toString();
    private FlutterView flutterView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterBoostPlugin plugin = FlutterBoost.instance().getPlugin();
        if (plugin != null) {
            plugin.onContainerCreated(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flutterView = new FlutterView(requireContext());
        if (attachToEngineAutomatically() && getFlutterEngine() != null) {
            flutterView.attachToFlutterEngine(getFlutterEngine());
        }
        return flutterView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isHidden()) {
            return;
        }
        if (getFlutterEngine() != null && flutterView != null && flutterView.getAttachedFlutterEngine() == null) {
            flutterView.attachToFlutterEngine(getFlutterEngine());
        }
        onUpdateSystemUiOverlays();
        FlutterBoostPlugin plugin = FlutterBoost.instance().getPlugin();
        if (plugin != null) {
            plugin.onContainerAppeared(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FlutterBoostPlugin plugin = FlutterBoost.instance().getPlugin();
        if (plugin != null) {
            plugin.onContainerDisappeared(this);
        }
    }

    @Override
    public void onDestroyView() {
        detachFromEngineIfNeeded();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FlutterBoostPlugin plugin = FlutterBoost.instance().getPlugin();
        if (plugin != null) {
            plugin.onContainerDestroyed(this);
        }
    }

    /** Applies the page's system UI settings when it comes to the front; none come from a page here. */
    protected void onUpdateSystemUiOverlays() {
    }

    @Override
    public FlutterEngine getFlutterEngine() {
        return FlutterBoost.instance().getEngine();
    }

    @Override
    public Activity getContextActivity() {
        return getActivity();
    }

    @Override
    public String getUrl() {
        return getArguments() == null ? null : getArguments().getString(ARG_URL);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Serializable params = getArguments() == null ? null : getArguments().getSerializable(ARG_URL_PARAM);
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<>();
    }

    @Override
    public String getUniqueId() {
        String id = getArguments() == null ? null : getArguments().getString(ARG_UNIQUE_ID);
        return id != null ? id : fallbackUniqueId;
    }

    /** A fragment page closes its activity, as the host page would. */
    @Override
    public void finishContainer(Map<String, Object> result) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void detachFromEngineIfNeeded() {
        if (flutterView != null && flutterView.getAttachedFlutterEngine() != null) {
            flutterView.detachFromFlutterEngine();
        }
    }

    @Override
    public boolean isPausing() {
        return !isResumed() && !isRemoving();
    }

    public static class CachedEngineFragmentBuilder {
        private final Class<? extends FlutterBoostFragment> fragmentClass;
        private String url;
        private HashMap<String, Object> urlParams;
        private String uniqueId;

        public CachedEngineFragmentBuilder(Class<? extends FlutterBoostFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public CachedEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineFragmentBuilder urlParams(Map<String, Object> params) {
            this.urlParams = params == null ? null : new HashMap<>(params);
            return this;
        }

        public CachedEngineFragmentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterBoostFragment> T build() {
            try {
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                Bundle args = new Bundle();
                args.putString(ARG_URL, url);
                args.putSerializable(ARG_URL_PARAM, urlParams);
                args.putString(ARG_UNIQUE_ID, uniqueId != null ? uniqueId : UUID.randomUUID().toString());
                fragment.setArguments(args);
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not instantiate FlutterBoostFragment subclass (" + fragmentClass.getName() + ")", e);
            }
        }
    }
}
