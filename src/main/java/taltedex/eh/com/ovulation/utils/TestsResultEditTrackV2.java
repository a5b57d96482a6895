/*
 * Builds analytics events for the test-result edit page and the Edit entry in the record list, and
 * passes each one to the shared TrackerUtilsV2 singleton. Most tracking methods assemble a HashMap
 * of properties, leave out null values through putIfNotNull, and then call the tracker's
 * page-view, click or business-event method with scenario "Tests" and a fixed page name. Every
 * tracker call is wrapped so that any Throwable is only logged, and tracking never breaks the
 * caller's flow. The public string constants are the values callers pass for source, entry, result
 * and exit properties, and testTypeOf and notLhResultOf turn int codes into property strings. The
 * class keeps no state, so calls can happen in any order.
 */
package taltedex.eh.com.ovulation.utils;

import com.taltedex.ovulation.analyze.utils.TestStripBrandAttr;
import com.taltedex.taltedex.common.biz.utils.CommonEventProperty;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;

import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.TestType;

/**
 * Tests 结果编辑相关的埋点 helper。
 *
 * <p>所有方法都用 try-catch 吞掉异常，只打日志，不影响主流程。
 */
public final class TestsResultEditTrackV2 {

    // ===== edit_source（入口来源）=====
    public static final String EXTRA_EDIT_SOURCE = "v2TestsEditSource";
    public static final String SOURCE_EDIT = "edit";
    public static final String SOURCE_MANUAL_INPUT = "manual_input";

    // ===== edit_entry（进入编辑的入口）=====
    public static final String ENTRY_OPK_HISTORY = "opk_history";
    public static final String ENTRY_ROW = "row";
    public static final String ENTRY_SWIPE = "swipe";
    public static final String ENTRY_MANUAL_INPUT = "manual_input";

    // ===== result（非 LH 三值）=====
    public static final String RESULT_POSITIVE = "positive";
    public static final String RESULT_NEGATIVE = "negative";
    public static final String RESULT_NONE = "none";
    // ===== lh_level =====
    public static final String RESULT_LOW = "low";
    public static final String RESULT_HIGH = "high";
    public static final String RESULT_PEAK = "peak";

    // ===== exit_type（离开方式）=====
    public static final String EXIT_CANCEL = "cancel";
    public static final String EXIT_CLOSE = "close";
    public static final String EXIT_BACK = "back";

    // record_delete_* 事件的 record_type 固定值
    private static final String RECORD_TYPE_TEST_STRIP = "test_strip";

    /**
     * All members are static, and the private constructor stops anyone from creating an instance.
     */
    private TestsResultEditTrackV2() {}

    /**
     * 属性值可能缺省，值为 null 时不写入 map。
     */
    private static void putIfNotNull(Map<String, Object> map, String key, Object value) {
        // A null leaves the key out of the event instead of sending it with a null value. For
        // example, an unknown test type makes testTypeOf return null, so test_type is not
        // reported.
        if (value != null) {
            map.put(key, value);
        }
    }

    // ===== page_viewed =====

    /**
     * 结果编辑页的 page_viewed 埋点，携带 edit_source / test_type / brand / result_before。
     */
    public static void trackPageViewed(String editSource, int testType, int brandMode, String resultBefore) {
        try {
            HashMap<String, Object> props = new HashMap<>();
            putIfNotNull(props, "edit_source", editSource);
            putIfNotNull(props, "test_type", testTypeOf(testType));
            // If brandOf yields null for the given mode, the brand property is left out just like
            // the other optional values.
            putIfNotNull(props, "brand", TestStripBrandAttr.brandOf(brandMode));
            putIfNotNull(props, "result_before", resultBefore);
            // Only the event name, the property map, the scenario and the page name are supplied;
            // the other positional arguments stay null.
            TrackerUtilsV2.INSTANCE.trackEventPV("page_viewed", null, null,
                    null, null, props,
                    "Tests", "Tests Result Edit Page");
        } catch (Throwable t) {
            // Catching Throwable also catches Errors, so even a failure inside the tracker stays
            // here and only produces a debug log line.
            AppLog.d("[T-196] trackPageViewed 失败: " + t);
        }
    }

    // ===== edit_button_clicked =====

    /**
     * 记录列表中 Edit 按钮的点击。
     */
    public static void trackEditEntryClicked(String editEntry, int testType, int brandMode) {
        try {
            HashMap<String, Object> props = new HashMap<>();
            putIfNotNull(props, "edit_entry", editEntry);
            putIfNotNull(props, "test_type", testTypeOf(testType));
            putIfNotNull(props, "brand", TestStripBrandAttr.brandOf(brandMode));
            TrackerUtilsV2.INSTANCE.trackEventClick("edit_button_clicked",
                    "Record List", "Edit Button", null,
                    null, props,
                    "Tests", "Tests Page");
        } catch (Throwable t) {
            AppLog.d("[T-196] trackEditEntryClicked 失败: " + t);
        }
    }

    // ===== element_clicked（结果选项）=====

    /**
     * 结果选项点击。{@code resultChoice} 为选项的小写字符串。
     */
    public static void trackResultOptionClicked(String resultChoice, boolean isSelected, int testType) {
        try {
            Map<String, Object> props = new HashMap<>();
            putIfNotNull(props, "result_choice", resultChoice);
            // A primitive boolean autoboxes to a value that is never null, so it is added directly
            // and is always reported, whether true or false.
            props.put("is_selected", isSelected);
            putIfNotNull(props, "test_type", testTypeOf(testType));
            TrackerUtilsV2.INSTANCE.trackEventClick("element_clicked",
                    "Result", "Result Option", null, null, props,
                    "Tests", "Tests Result Edit Page");
        } catch (Throwable t) {
            AppLog.d("[T-196] trackResultOptionClicked 失败: " + t);
        }
    }

    // ===== element_clicked（Save Button）=====

    public static void trackSaveClicked(int testType, String editSource) {
        try {
            HashMap<String, Object> props = new HashMap<>();
            putIfNotNull(props, "test_type", testTypeOf(testType));
            putIfNotNull(props, "edit_source", editSource);
            // Unlike the Edit-entry click, the second label argument is null here; only the
            // element name identifies the button.
            TrackerUtilsV2.INSTANCE.trackEventClick("element_clicked",
                    null, "Save Button", null, null, props,
                    "Tests", "Tests Result Edit Page");
        } catch (Throwable t) {
            AppLog.d("[T-196] trackSaveClicked 失败: " + t);
        }
    }

    // ===== test_result_save_success =====

    /**
     * 成功保存编辑后上报。{@code resultAfter}/{@code lhLevelAfter} 为保存后的结果。
     */
    public static void trackSaveSuccess(int testType, int brandMode, String editSource,
                                        String resultBefore, String resultAfter,
                                        boolean valueChanged, boolean timeChanged, Float lhLevelAfter) {
        try {
            Map<String, Object> props = new HashMap<>();
            putIfNotNull(props, "test_type", testTypeOf(testType));
            putIfNotNull(props, "brand", TestStripBrandAttr.brandOf(brandMode));
            putIfNotNull(props, "edit_source", editSource);
            putIfNotNull(props, "result_before", resultBefore);
            putIfNotNull(props, "result_after", resultAfter);
            props.put("value_changed", valueChanged); // boolean 恒非空
            props.put("time_changed", timeChanged);   // boolean 恒非空
            // lhLevelAfter is a boxed Float, so callers can pass null when there is no LH level,
            // and the key is then dropped.
            putIfNotNull(props, "lh_level_after", lhLevelAfter);
            // This is a business event, not a click or page view, so the scenario and page go
            // through the CommonEventProperty builder instead of positional arguments.
            TrackerUtilsV2.INSTANCE.trackEventByBusiness("test_result_save_success",
                    CommonEventProperty.builder()
                            .scenarioName("Tests")
                            .pageName("Tests Result Edit Page")
                            .build(),
                    props);
        } catch (Throwable t) {
            AppLog.d("[T-196] trackSaveSuccess 失败: " + t);
        }
    }

    // ===== return_button_clicked =====

    /**
     * 点编辑页离开按钮（非保存的显式退出）。{@code exitType} 作为 exit_type 属性，
     * {@code elementName} 作为元素名。
     */
    public static void trackExitClicked(String exitType, String elementName) {
        try {
            HashMap<String, Object> props = new HashMap<>();
            putIfNotNull(props, "exit_type", exitType);
            // elementName is not null-checked; it is passed to the tracker exactly as the caller
            // gives it, next to the optional exit_type.
            TrackerUtilsV2.INSTANCE.trackEventClick("return_button_clicked",
                    null,
                    elementName,
                    null, null, props,
                    "Tests", "Tests Result Edit Page");
        } catch (Throwable t) {
            AppLog.d("[T-196] trackExitClicked 失败: " + t);
        }
    }

    // ===== record_delete_* =====

    private static void trackDelete(String event, String elementName, int testType) {
        try {
            Map<String, Object> props = new HashMap<>();
            // Every record_delete_* event carries the same fixed record_type, and test_type is
            // added only when the code maps to a known type.
            props.put("record_type", RECORD_TYPE_TEST_STRIP);
            putIfNotNull(props, "test_type", testTypeOf(testType));
            // elementName is null for the confirmed and cancelled events, and it goes into the
            // builder unchanged.
            TrackerUtilsV2.INSTANCE.trackEventByBusiness(event,
                    CommonEventProperty.builder()
                            .scenarioName("Tests")
                            .pageName("Tests Result Edit Page")
                            .elementName(elementName)
                            .build(),
                    props);
        } catch (Throwable t) {
            AppLog.d("[T-196] trackDelete 失败: " + event + ", " + t);
        }
    }

    /** 点 Delete Button。 */
    public static void trackDeleteInitiated(int testType) {
        // Of the three delete events, only the initiated one names an element.
        trackDelete("record_delete_initiated", "Delete Button", testType);
    }

    /** 确认删除。 */
    public static void trackDeleteConfirmed(int testType) {
        trackDelete("record_delete_confirmed", null, testType);
    }

    /** 取消删除。 */
    public static void trackDeleteCancelled(int testType) {
        trackDelete("record_delete_cancelled", null, testType);
    }

    // ===== info_button_clicked =====
    public static void trackInfoClicked() {
        try {
            // This event sends no property map at all, only the fixed element, scenario and page
            // names.
            TrackerUtilsV2.INSTANCE.trackEventClick("info_button_clicked",
                    null,
                    "Info Button",
                    null, null, null,
                    "Tests", "Tests Result Edit Page");
        } catch (Throwable t) {
            AppLog.d("[T-196] trackInfoClicked 失败: " + t);
        }
    }

    // ===== 字段值映射 =====

    /**
     * 结果 int → 非 LH 三值小写字符串：2 为 positive，1 为 negative，其余为 none。
     */
    public static String notLhResultOf(int resultType) {
        // Worked mapping: 2 gives "positive", 1 gives "negative", and any other value, such as 0,
        // 3 or -1, gives "none". Unlike testTypeOf, this method never returns null.
        if (resultType == 2) {
            return RESULT_POSITIVE;
        }
        if (resultType == 1) {
            return RESULT_NEGATIVE;
        }
        return RESULT_NONE;
    }

    /** TestType int → LH/HCG/PDG/FSH，其余返回 null。 */
    public static String testTypeOf(int testType) {
        // LH is matched through TestType.isLH, while the other types are each compared to a single
        // enum value. A code that matches none of them returns null, so callers leave test_type
        // out.
        if (TestType.isLH(testType)) {
            return "LH";
        }
        if (testType == TestType.HCG.value) {
            return "HCG";
        }
        if (testType == TestType.PDG.value) {
            return "PDG";
        }
        if (testType == TestType.FSH.value) {
            return "FSH";
        }
        return null;
    }
}
