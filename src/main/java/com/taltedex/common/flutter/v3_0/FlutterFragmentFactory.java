/*
 * Builds FlutterBoost fragments that open a route on a cached engine with optional parameters. The
 * fragment subclass reports display metrics to Flutter on attach, resume and configuration change.
 * When it is created, it detaches whichever container was on top before it. Its view wraps the
 * Flutter root in a frame with an opaque placeholder painted in the theme's window background. The
 * placeholder fades out over 150 ms once the first Flutter frame renders and is then removed from
 * layout.
 */
package com.taltedex.common.flutter.v3_0;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.idlefish.flutterboost.FlutterBoostUtils;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.idlefish.flutterboost.containers.FlutterContainerManager;
import com.idlefish.flutterboost.containers.FlutterViewContainer;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建Fragment
 */
public class FlutterFragmentFactory {

    /**
     * 创建Fragment
     */
    public static Fragment create(String path, Map<String, Object> params) {
        // A null params map is replaced with an empty one, so the builder always receives a map.
        return new FlutterBoostFragment.CachedEngineFragmentBuilder(_FlutterBoostFragment.class)
                .url(path).urlParams(params == null ? new HashMap<>() : params).build();
    }

    /**
     * 创建Fragment
     */
    public static Fragment create(String path) {
        return create(path, null);
    }

    /**
     * Fragment that attaches to the engine by itself and adds metrics reporting, engine handover
     * and a first-frame placeholder.
     */
    public static class _FlutterBoostFragment extends FlutterBoostFragment {
        @Override
        public boolean attachToEngineAutomatically() {
            return true;
        }

        /**
         * Empty override skips the base class's system UI overlay update, leaving the bars as the
         * host set them.
         */
        @Override
        protected void onUpdateSystemUiOverlays() {
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            FlutterDisplayMetricsReporter.report(getActivity(), getFlutterEngine(), "fragment.onAttach");
        }

        @Override
        public void onResume() {
            super.onResume();
            FlutterDisplayMetricsReporter.report(getActivity(), getFlutterEngine(), "fragment.onResume");
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            FlutterDisplayMetricsReporter.report(getActivity(), getFlutterEngine(), "fragment.onConfigurationChanged");
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 将之前位于顶层的容器从引擎上分离
            FlutterViewContainer topContainer = FlutterContainerManager.instance().getTopContainer();
            // The identity check keeps a fragment from detaching itself when it is already the
            // registered top container.
            if (topContainer != null && topContainer != this) {
                topContainer.detachFromEngineIfNeeded();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View flutterRootView = super.onCreateView(inflater, container, savedInstanceState);
            RenderSurfaceHandler.inject(FlutterBoostUtils.findFlutterView(flutterRootView));
            FrameLayout wrapper = new FrameLayout(requireContext());
            wrapper.addView(flutterRootView);

            final View placeholderView = new View(requireContext());
            TypedValue typedValue = new TypedValue();
            // With resolveRefs true, a drawable background yields a non-zero resourceId, while an
            // inline color yields a zero id with the color in data; if the attribute does not
            // resolve, the placeholder stays transparent.
            if (requireContext().getTheme().resolveAttribute(android.R.attr.windowBackground, typedValue, true)) {
                if (typedValue.resourceId != 0) {
                    placeholderView.setBackgroundResource(typedValue.resourceId);
                } else {
                    placeholderView.setBackgroundColor(typedValue.data);
                }
            }

            // Added after the Flutter root, so it draws on top and covers it fully.
            wrapper.addView(placeholderView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            FlutterView flutterView = FlutterBoostUtils.findFlutterView(flutterRootView);
            // When no FlutterView is found, no listener is registered and the placeholder stays
            // visible.
            if (flutterView != null) {
                flutterView.addOnFirstFrameRenderedListener(new FlutterUiDisplayListener() {
                    @Override
                    public void onFlutterUiDisplayed() {
                        placeholderView.animate()
                                .alpha(0f)
                                .setDuration(150)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Set to GONE after the fade, so the invisible placeholder
                                        // no longer takes part in layout or drawing.
                                        placeholderView.setVisibility(View.GONE);
                                    }
                                })
                                .start();
                    }

                    @Override
                    public void onFlutterUiNoLongerDisplayed() {
                        // No-op
                    }
                });
            }

            return wrapper;
        }
    }
}
