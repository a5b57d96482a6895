package com.taltedex.taltedex.common.biz.utils;

/** 红点状态重算后通过 EventBus 发出的事件。 */
public final class TestStripRedDotStateChangedEvent {
}
