/*
 * Plain holder for a screen position and the TodayInCycleData attached to it; toString prints only
 * x and y, not the data.
 */
package taltedex.eh.com.home.view.chart.custom;

import com.taltedex.taltedex.common.biz.data.TodayInCycleData;

/**
 * 事件
 */
public class HomeTodayMarkerEvent {
    private float x, y;
    private TodayInCycleData todayInCycleData;

    public TodayInCycleData getTodayInCycleData() {
        return todayInCycleData;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setTodayInCycleData(TodayInCycleData todayInCycleData) {
        this.todayInCycleData = todayInCycleData;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "HomeTodayMarkerEvent{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
