package com.taltedex.common.flutter;

import actions.ClickAction;

import org.jetbrains.annotations.NotNull;

public interface BloodPressureMainThreadDispatcher {
    /**
     * The interface only hands over the action and fixes no thread itself.
     */
    void dispatch(@NotNull ClickAction action);
}
