// Stand-in for FlutterBoost: the router plugin on the shared engine. It keeps the delegate and
// tells the container manager which containers are open and which is on top.
package com.idlefish.flutterboost;

import com.idlefish.flutterboost.containers.FlutterContainerManager;
import com.idlefish.flutterboost.containers.FlutterViewContainer;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterBoostPlugin implements FlutterPlugin {
    private FlutterBoostDelegate delegate;
    /** Request code for native pages opened for a result (the app resets it by reflection). */
    private int requestCode = 1000;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    public FlutterBoostDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(FlutterBoostDelegate delegate) {
        this.delegate = delegate;
    }

    /** Back goes to the top page, which would pop itself; no page runs here, so nothing is popped. */
    public void onBackPressed() {
    }

    public void onContainerCreated(FlutterViewContainer container) {
        FlutterContainerManager.instance().addContainer(container.getUniqueId(), container);
    }

    public void onContainerAppeared(FlutterViewContainer container) {
        FlutterContainerManager.instance().activateContainer(container.getUniqueId(), container);
    }

    public void onContainerDisappeared(FlutterViewContainer container) {
    }

    public void onContainerDestroyed(FlutterViewContainer container) {
        FlutterContainerManager.instance().removeContainer(container.getUniqueId());
    }
}
