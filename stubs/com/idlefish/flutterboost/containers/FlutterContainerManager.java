// Stand-in for FlutterBoost: the open containers, the last activated on top.
package com.idlefish.flutterboost.containers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterContainerManager {
    private static final FlutterContainerManager INSTANCE = new FlutterContainerManager();

    private final Map<String, FlutterViewContainer> containers = new HashMap<>();
    private final List<FlutterViewContainer> activeContainers = new ArrayList<>();

    public static FlutterContainerManager instance() {
        return INSTANCE;
    }

    public void addContainer(String uniqueId, FlutterViewContainer container) {
        containers.put(uniqueId, container);
    }

    public void activateContainer(String uniqueId, FlutterViewContainer container) {
        containers.put(uniqueId, container);
        activeContainers.remove(container);
        activeContainers.add(container);
    }

    public void removeContainer(String uniqueId) {
        FlutterViewContainer container = containers.remove(uniqueId);
        activeContainers.remove(container);
    }

    public FlutterViewContainer getTopContainer() {
        return activeContainers.isEmpty() ? null : activeContainers.get(activeContainers.size() - 1);
    }
}
