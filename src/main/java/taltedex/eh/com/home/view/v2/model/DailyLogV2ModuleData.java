/*
 * Holds the render state of one module: its type, its record item configs, and two mutable flags
 * for expansion and progress display. The list passed in is stored as given rather than copied, so
 * later changes to it, or changes made through getItems, show up in both counts.
 */
package taltedex.eh.com.home.view.v2.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录模块数据（按模块渲染时使用）。
 */
public class DailyLogV2ModuleData {
    private final DailyLogV2ModuleType moduleType;
    private boolean expanded;
    /**
     * Never set by the constructor, so it starts false until setShowProgress is called.
     */
    private boolean showProgress;
    private final List<DailyLogV2RecordItemConfig> items;

    public DailyLogV2ModuleData(DailyLogV2ModuleType moduleType,
                                List<DailyLogV2RecordItemConfig> items,
                                boolean expanded) {
        this.moduleType = moduleType;
        // A null list becomes an empty one, so getItems and both counts never meet null; with no
        // items both counts are 0.
        this.items = items == null ? new ArrayList<>() : items;
        this.expanded = expanded;
    }

    public DailyLogV2ModuleType getModuleType() {
        return moduleType;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public List<DailyLogV2RecordItemConfig> getItems() {
        return items;
    }

    /**
     * Counts every item whether or not it is recorded, so getRecordedCount is never larger; for
     * example 2 recorded of 5 total.
     */
    public int getTotalCount() {
        return items.size();
    }

    /**
     * 已记录数量口径：
     * - 若 item 提供 manual label，视为已记录；
     * - 否则仅当 currentValueDisplay 非空且不为 "?" 视为已记录。
     */
    public int getRecordedCount() {
        int count = 0;
        for (DailyLogV2RecordItemConfig item : items) {
            String v = item.getCurrentValueDisplay();
            // An item counts once if either test holds. For example, a value of "?" with a nonzero
            // manual label counts, but an empty value with a label of 0 does not.
            if ((v != null && !v.isEmpty() && !"?".equals(v)) || item.getManualLabel() != 0) {
                count++;
            }
        }
        return count;
    }
}
