/*
 * Singleton event type with no fields, whose shared INSTANCE is posted to signal an OPK analysis
 * gray-state change.
 */
package com.taltedex.taltedex.common.biz.utils;

import org.jetbrains.annotations.NotNull;

//OPK分析指标灰度状态变化事件
public final class OpkAnalysisGrayStateChangedEvent {

  @NotNull
  public static final OpkAnalysisGrayStateChangedEvent INSTANCE = new OpkAnalysisGrayStateChangedEvent();
  
  private OpkAnalysisGrayStateChangedEvent() {
  }
}
