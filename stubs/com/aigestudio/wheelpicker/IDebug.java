// Stand-in for WheelPicker (com.aigestudio.wheelpicker): a view that can log its state.
package com.aigestudio.wheelpicker;

public interface IDebug {
    void setDebug(boolean isDebug);
}
