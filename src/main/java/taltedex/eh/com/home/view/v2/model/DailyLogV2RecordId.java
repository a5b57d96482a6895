/*
 * Enumerates the daily log record items, each with a string code, an owning module, an optional
 * setting type and a title string resource. A static block groups the constants by module into an
 * unmodifiable map that ofModule reads. fromCode looks an item up by its code, and isPinnable
 * decides which items a user may pin. Each module's list follows declaration order, except
 * BODY_SIGNS, whose order is fixed by hand.
 */
package taltedex.eh.com.home.view.v2.model;

import com.taltedex.taltedex.common.biz.AppResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;

/**
 * 记录项枚举（Daily Log V2）。
 */
public enum DailyLogV2RecordId {
    PERIOD("period", DailyLogV2ModuleType.CORE_VITALS, DailyLogSettingType.LogPeriod, AppResources.string.common_log_period),
    /**
     * A null setting type marks an item with no DailyLogSettingType. getSettingType returns null
     * for PERIOD_BLOOD_COLORS, PERIOD_TEXTURE, PREGNANCY_TEST, BLOOD_TEST and BLOOD_PRESSURE.
     */
    PERIOD_BLOOD_COLORS("period_blood_colors", DailyLogV2ModuleType.CORE_VITALS, null, AppResources.string.common_period_blood_colors),
    /**
     * The code "texture" differs from the constant name, so fromCode("period_texture") returns
     * null.
     */
    PERIOD_TEXTURE("texture", DailyLogV2ModuleType.CORE_VITALS, null, AppResources.string.common_texture),
    OVULATION_TEST("ovulation_test", DailyLogV2ModuleType.CORE_VITALS, DailyLogSettingType.LH, AppResources.string.common_ovulation_tests),
    PREGNANCY_TEST("pregnancy_test", DailyLogV2ModuleType.CORE_VITALS, null,
            AppResources.string.guarantee_pregnancy_tests),
    BBT("bbt", DailyLogV2ModuleType.CORE_VITALS, DailyLogSettingType.BBT, AppResources.string.common_bbt),
    PREGNANCY_RECORD("pregnancy_record", DailyLogV2ModuleType.CORE_VITALS, DailyLogSettingType.Pregnancy, AppResources.string.common_pregnancy),
    OVULATION_DAY("ovulation_day", DailyLogV2ModuleType.CORE_VITALS, DailyLogSettingType.Ovulation, AppResources.string.common_ovulation_day),
    SUPPLEMENTS("supplements", DailyLogV2ModuleType.CORE_VITALS, DailyLogSettingType.DietarySupplement, AppResources.string.common_supplements),
    SYMPTOMS("symptoms", DailyLogV2ModuleType.BODY_SIGNS, DailyLogSettingType.Symptoms, AppResources.string.common_symptoms),
    CERVICAL_MUCUS("cervical_mucus", DailyLogV2ModuleType.BODY_SIGNS, DailyLogSettingType.CM, AppResources.string.common_cervical_mucus_cm),
    CERVIX_POSITION("cervix_position", DailyLogV2ModuleType.BODY_SIGNS, DailyLogSettingType.CervicalPosition, AppResources.string.cycle_report_cervical_position),
    FERNING("ferning", DailyLogV2ModuleType.BODY_SIGNS, DailyLogSettingType.Ferning, AppResources.string.common_ferning),
    FLOW_SPOTTING("flow_spotting", DailyLogV2ModuleType.BODY_SIGNS, DailyLogSettingType.Flow, AppResources.string.common_flow_and_spotting),
    WEIGHT("weight", DailyLogV2ModuleType.BODY_SIGNS, DailyLogSettingType.Weight, AppResources.string.common_weight),
    INTERCOURSE("intercourse", DailyLogV2ModuleType.LIFESTYLE, DailyLogSettingType.Sex, AppResources.string.common_sex),
    EXERCISE("exercise", DailyLogV2ModuleType.LIFESTYLE, DailyLogSettingType.Exercise, AppResources.string.common_physical_activity),
    SLEEP("sleep", DailyLogV2ModuleType.LIFESTYLE, DailyLogSettingType.Sleep, AppResources.string.common_sleep),
    MOOD("mood", DailyLogV2ModuleType.LIFESTYLE, DailyLogSettingType.Moods, AppResources.string.common_moods),
    /**
     * The code "other" equals the OTHER module's code, but fromCode only searches record items, so
     * there is no clash here.
     */
    OTHER_LIFESTYLE("other", DailyLogV2ModuleType.LIFESTYLE, DailyLogSettingType.Others, AppResources.string.common_others),
    INSEMINATION("insemination", DailyLogV2ModuleType.MEDICAL, DailyLogSettingType.AidedInsemination, AppResources.string.common_aided_insemination),
    HORMONE_TEST("hormone_test", DailyLogV2ModuleType.MEDICAL, DailyLogSettingType.HormoneTest,
            AppResources.string.dailylog_ivf_hormone_test),
    MEDICATION("medication", DailyLogV2ModuleType.MEDICAL, DailyLogSettingType.Medication, AppResources.string.common_medication),
    LAB_RESULTS("lab_results", DailyLogV2ModuleType.MEDICAL, DailyLogSettingType.LabResults, AppResources.string.common_lab_results),
    ULTRASOUND("ultrasound", DailyLogV2ModuleType.MEDICAL, DailyLogSettingType.Ultrasound, AppResources.string.common_ultrasound),
    /** iui_blood_test → 无 DailyLogSettingType。 */
    BLOOD_TEST("blood_test", DailyLogV2ModuleType.MEDICAL, null, AppResources.string.iui_blood_test),
    IVF("ivf", DailyLogV2ModuleType.MEDICAL, DailyLogSettingType.InVitroFertilization, AppResources.string.dailylog_ivf),
    /** 无对应 {@link DailyLogSettingType}，标题资源为 0。 */
    BLOOD_PRESSURE("blood_pressure", DailyLogV2ModuleType.MEDICAL, null, 0),
    /**
     * The code is "blood_sugar", not "blood_glucose", and fromCode only accepts the former.
     */
    BLOOD_GLUCOSE("blood_sugar", DailyLogV2ModuleType.MEDICAL, DailyLogSettingType.BLOOD_GLUCOSE, AppResources.string.common_blood_glucose),
    NOTES("notes", DailyLogV2ModuleType.OTHER, DailyLogSettingType.Notes, AppResources.string.common_notes);

    /**
     * fromCode matches this with exact, case-sensitive equals.
     */
    private final String code;
    private final DailyLogV2ModuleType module;
    private final DailyLogSettingType settingType;
    private final int titleRes;

    DailyLogV2RecordId(String code,
                        DailyLogV2ModuleType module,
                        DailyLogSettingType settingType,
                        int titleRes) {
        this.code = code;
        this.module = module;
        this.settingType = settingType;
        this.titleRes = titleRes;
    }

    /**
     * Built once in the static block below. The map and each of its lists are unmodifiable, so
     * callers of ofModule cannot reorder or add items.
     */
    private static final Map<DailyLogV2ModuleType, List<DailyLogV2RecordId>> BY_MODULE;

    static {
        // Every module gets a list before any item is added, so a module with no items still maps
        // to an empty list rather than being absent.
        EnumMap<DailyLogV2ModuleType, List<DailyLogV2RecordId>> tmp = new EnumMap<>(DailyLogV2ModuleType.class);
        for (DailyLogV2ModuleType m : DailyLogV2ModuleType.values()) {
            tmp.put(m, new ArrayList<>());
        }
        // values() runs in declaration order, so CORE_VITALS, for example, gets PERIOD first and
        // SUPPLEMENTS last.
        for (DailyLogV2RecordId id : values()) {
            tmp.get(id.module).add(id);
        }
        // BODY_SIGNS 使用固定的显示顺序
        List<DailyLogV2RecordId> bodySignsList = tmp.get(DailyLogV2ModuleType.BODY_SIGNS);
        // The list is cleared and refilled by hand. A new BODY_SIGNS constant is therefore left
        // out of ofModule unless it is also added here.
        bodySignsList.clear();
        Collections.addAll(bodySignsList,
                SYMPTOMS,
                CERVICAL_MUCUS,
                CERVIX_POSITION,
                FERNING,
                FLOW_SPOTTING,
                WEIGHT);
        // Each list is wrapped before the map is wrapped, so nothing reached through BY_MODULE can
        // be changed. The lists inside remain reachable only through the local tmp.
        EnumMap<DailyLogV2ModuleType, List<DailyLogV2RecordId>> out = new EnumMap<>(DailyLogV2ModuleType.class);
        for (Map.Entry<DailyLogV2ModuleType, List<DailyLogV2RecordId>> e : tmp.entrySet()) {
            out.put(e.getKey(), Collections.unmodifiableList(e.getValue()));
        }
        BY_MODULE = Collections.unmodifiableMap(out);
    }

    public static List<DailyLogV2RecordId> ofModule(DailyLogV2ModuleType t) {
        // Every module has a key, so only a null t gives null here, and that case returns an empty
        // list.
        List<DailyLogV2RecordId> list = BY_MODULE.get(t);
        return list != null ? list : Collections.emptyList();
    }

    public static DailyLogV2RecordId fromCode(String code) {
        // The lookup is a linear scan, and it returns null for a null or unknown code. For
        // example, "blood_pressure" gives BLOOD_PRESSURE, while "Blood_Pressure" gives null.
        if (code == null) return null;
        for (DailyLogV2RecordId id : values()) {
            if (id.code.equals(code)) return id;
        }
        return null;
    }

    /** 是否可被用户置顶（pin）。 */
    public boolean isPinnable() {
        // Not pinnable: BLOOD_PRESSURE, BLOOD_TEST and every CORE_VITALS item. For example, PERIOD
        // and BBT cannot be pinned, while WEIGHT and NOTES can.
        if (this == BLOOD_PRESSURE) return false;
        return module != DailyLogV2ModuleType.CORE_VITALS && this != BLOOD_TEST;
    }

    public String getCode() { return code; }
    public DailyLogV2ModuleType getModule() { return module; }
    public DailyLogSettingType getSettingType() { return settingType; }
    public int getTitleRes() { return titleRes; }
}
