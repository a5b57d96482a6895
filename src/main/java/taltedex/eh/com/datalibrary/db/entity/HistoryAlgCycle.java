/*
 * Holds one record of thirty-eight values as a plain mutable bean: a Long id, a long cyc_user_id,
 * five ints and thirty-one Strings, each with its own getter and setter and no logic between them.
 * It can be filled in two ways. The no-argument constructor leaves every field at its Java default
 * except three ints it presets. The positional constructor sets all thirty-eight fields at once.
 * Apart from the constructors, every method touches exactly one field, so no call order is
 * required and any mix of fields may be left null or zero.
 */
package taltedex.eh.com.datalibrary.db.entity;

public class HistoryAlgCycle {
    /**
     * Boxed, so it is null until assigned; the no-argument constructor does not set it, and
     * unboxing a null result of getId into a long throws NullPointerException.
     */
    private  Long id;
    /**
     * Primitive, so an unset value reads as 0 rather than null, and a stored 0 looks the same as
     * one never assigned.
     */
    private  long cyc_user_id;
    /**
     * Also primitive and 0 after the no-argument constructor; no method here checks its sign or
     * range.
     */
    private  int cyc_number;
    /**
     * From here to ai_peak_date every value is a String with no parsing or format check, so
     * whatever text a caller stores is returned unchanged.
     */
    private  String cyc_menstruation_start_forecast;
    private  String cyc_menstruation_end_forecast;
    /**
     * Forecast and confirm values are separate fields with separate setters; setting one never
     * updates the other.
     */
    private  String cyc_menstruation_start_confirm;
    private  String cyc_menstruation_end_confirm;
    private  String cyc_BBT_rise;
    private  String cyc_peak;
    private  String cyc_ovulation_forecast;
    private  String cyc_ovulation_confirm;
    private  String cyc_ovulation_user_record;
    private  String cyc_ovulation_user_record_basis;
    private  String cyc_ovulation_BBT_rise;
    private  String cyc_ovulation_next_menstruation;
    /**
     * Each start and end here is its own field, so a start can be stored without its end, or an
     * end that precedes its start, without any error.
     */
    private  String cyc_fertile_start_forecast;
    private  String cyc_fertile_end_forecast;
    private  String cyc_fertile_start_confirm;
    private  String cyc_fertile_end_confirm;
    private  String cyc_danger_start_forecast;
    private  String cyc_danger_end_forecast;
    private  String cyc_danger_start_confirm;
    private  String cyc_danger_end_confirm;
    /**
     * The next_ fields are set on their own as well; nothing here derives them from the values
     * above, so keeping them consistent is up to whoever writes them.
     */
    private  String cyc_next_menstruation_start_forecast;
    private  String cyc_next_menstruation_end_forecast;
    private  String cyc_next_ovulate_forecast;
    private  String cyc_next_fertile_start_forecast;
    private  String cyc_next_fertile_end_forecast;
    private  String cyc_next_danger_start_forecast;
    private  String cyc_next_danger_end_forecast;
    private  String ai_peak_date;
    /**
     * An int, not a boolean: setDeleted and the positional constructor accept any int, and only
     * the no-argument constructor presets it, to 0.
     */
    private  int deleted;
    /**
     * Preset to 0 by the no-argument constructor, while Login presets its own syncType to 1, so
     * the two entities start with different syncType values.
     */
    private  int syncType;
    /**
     * Declared between syncType and ovulationDayLhPeak, but taken as the last positional
     * constructor argument.
     */
    private  int cyc_type;
    private String ovulationDayLhPeak;
    private String ovulationDayAIPeak;
    /**
     * Not preset by the no-argument constructor, so it reads 0 until setFamVersion or the
     * positional constructor assigns it.
     */
    private int famVersion;
    private String cyc_end;


    /**
     * Example: new HistoryAlgCycle().getCyc_type() returns 1 and getDeleted() returns 0, while
     * getFamVersion() returns 0, getId() returns null and every String getter returns null.
     */
    public HistoryAlgCycle() {
        deleted = 0;
        syncType = 0;
        cyc_type = 1;
    }

    /**
     * Argument order differs from declaration order at the end: after syncType come
     * ovulationDayLhPeak, ovulationDayAIPeak, famVersion, cyc_end and only then cyc_type. Because
     * long runs of String parameters sit side by side, swapping two of them still compiles and
     * stores values in the wrong fields. The presets of the no-argument constructor do not apply
     * here, so passing 0 for cyc_type stores 0, not 1.
     */
    public HistoryAlgCycle(Long id, long cyc_user_id, int cyc_number, String cyc_menstruation_start_forecast, String cyc_menstruation_end_forecast, String cyc_menstruation_start_confirm, String cyc_menstruation_end_confirm, String cyc_BBT_rise, String cyc_peak, String cyc_ovulation_forecast, String cyc_ovulation_confirm, String cyc_ovulation_user_record, String cyc_ovulation_user_record_basis, String cyc_ovulation_BBT_rise, String cyc_ovulation_next_menstruation, String cyc_fertile_start_forecast, String cyc_fertile_end_forecast, String cyc_fertile_start_confirm, String cyc_fertile_end_confirm, String cyc_danger_start_forecast, String cyc_danger_end_forecast, String cyc_danger_start_confirm, String cyc_danger_end_confirm, String cyc_next_menstruation_start_forecast, String cyc_next_menstruation_end_forecast, String cyc_next_ovulate_forecast, String cyc_next_fertile_start_forecast, String cyc_next_fertile_end_forecast, String cyc_next_danger_start_forecast, String cyc_next_danger_end_forecast, String ai_peak_date, int deleted, int syncType, String ovulationDayLhPeak, String ovulationDayAIPeak, int famVersion, String cyc_end, int cyc_type) {
        this.id = id;
        this.cyc_user_id = cyc_user_id;
        this.cyc_number = cyc_number;
        this.cyc_menstruation_start_forecast = cyc_menstruation_start_forecast;
        this.cyc_menstruation_end_forecast = cyc_menstruation_end_forecast;
        this.cyc_menstruation_start_confirm = cyc_menstruation_start_confirm;
        this.cyc_menstruation_end_confirm = cyc_menstruation_end_confirm;
        this.cyc_BBT_rise = cyc_BBT_rise;
        this.cyc_peak = cyc_peak;
        this.cyc_ovulation_forecast = cyc_ovulation_forecast;
        this.cyc_ovulation_confirm = cyc_ovulation_confirm;
        this.cyc_ovulation_user_record = cyc_ovulation_user_record;
        this.cyc_ovulation_user_record_basis = cyc_ovulation_user_record_basis;
        this.cyc_ovulation_BBT_rise = cyc_ovulation_BBT_rise;
        this.cyc_ovulation_next_menstruation = cyc_ovulation_next_menstruation;
        this.cyc_fertile_start_forecast = cyc_fertile_start_forecast;
        this.cyc_fertile_end_forecast = cyc_fertile_end_forecast;
        this.cyc_fertile_start_confirm = cyc_fertile_start_confirm;
        this.cyc_fertile_end_confirm = cyc_fertile_end_confirm;
        this.cyc_danger_start_forecast = cyc_danger_start_forecast;
        this.cyc_danger_end_forecast = cyc_danger_end_forecast;
        this.cyc_danger_start_confirm = cyc_danger_start_confirm;
        this.cyc_danger_end_confirm = cyc_danger_end_confirm;
        this.cyc_next_menstruation_start_forecast = cyc_next_menstruation_start_forecast;
        this.cyc_next_menstruation_end_forecast = cyc_next_menstruation_end_forecast;
        this.cyc_next_ovulate_forecast = cyc_next_ovulate_forecast;
        this.cyc_next_fertile_start_forecast = cyc_next_fertile_start_forecast;
        this.cyc_next_fertile_end_forecast = cyc_next_fertile_end_forecast;
        this.cyc_next_danger_start_forecast = cyc_next_danger_start_forecast;
        this.cyc_next_danger_end_forecast = cyc_next_danger_end_forecast;
        this.ai_peak_date = ai_peak_date;
        this.deleted = deleted;
        this.syncType = syncType;
        this.ovulationDayLhPeak = ovulationDayLhPeak;
        this.ovulationDayAIPeak = ovulationDayAIPeak;
        this.famVersion = famVersion;
        this.cyc_end = cyc_end;
        // Assigned last, matching its place as the final parameter.
        this.cyc_type = cyc_type;
    }

    /**
     * Getters are ordered alphabetically, not by declaration, and each returns the stored value
     * directly; Strings are immutable, so a caller cannot change a field through a returned value.
     */
    public String getAi_peak_date() {
        return ai_peak_date;
    }

    public String getCyc_BBT_rise() {
        return cyc_BBT_rise;
    }

    public String getCyc_danger_end_confirm() {
        return cyc_danger_end_confirm;
    }

    public String getCyc_danger_end_forecast() {
        return cyc_danger_end_forecast;
    }

    public String getCyc_danger_start_confirm() {
        return cyc_danger_start_confirm;
    }

    public String getCyc_danger_start_forecast() {
        return cyc_danger_start_forecast;
    }

    public String getCyc_end() {
        return cyc_end;
    }

    public String getCyc_fertile_end_confirm() {
        return cyc_fertile_end_confirm;
    }

    public String getCyc_fertile_end_forecast() {
        return cyc_fertile_end_forecast;
    }

    public String getCyc_fertile_start_confirm() {
        return cyc_fertile_start_confirm;
    }

    public String getCyc_fertile_start_forecast() {
        return cyc_fertile_start_forecast;
    }

    public String getCyc_menstruation_end_confirm() {
        return cyc_menstruation_end_confirm;
    }

    public String getCyc_menstruation_end_forecast() {
        return cyc_menstruation_end_forecast;
    }

    public String getCyc_menstruation_start_confirm() {
        return cyc_menstruation_start_confirm;
    }

    public String getCyc_menstruation_start_forecast() {
        return cyc_menstruation_start_forecast;
    }

    public String getCyc_next_danger_end_forecast() {
        return cyc_next_danger_end_forecast;
    }

    public String getCyc_next_danger_start_forecast() {
        return cyc_next_danger_start_forecast;
    }

    public String getCyc_next_fertile_end_forecast() {
        return cyc_next_fertile_end_forecast;
    }

    public String getCyc_next_fertile_start_forecast() {
        return cyc_next_fertile_start_forecast;
    }

    public String getCyc_next_menstruation_end_forecast() {
        return cyc_next_menstruation_end_forecast;
    }

    public String getCyc_next_menstruation_start_forecast() {
        return cyc_next_menstruation_start_forecast;
    }

    public String getCyc_next_ovulate_forecast() {
        return cyc_next_ovulate_forecast;
    }

    public int getCyc_number() {
        return cyc_number;
    }

    public String getCyc_ovulation_BBT_rise() {
        return cyc_ovulation_BBT_rise;
    }

    public String getCyc_ovulation_confirm() {
        return cyc_ovulation_confirm;
    }

    public String getCyc_ovulation_forecast() {
        return cyc_ovulation_forecast;
    }

    public String getCyc_ovulation_next_menstruation() {
        return cyc_ovulation_next_menstruation;
    }

    public String getCyc_ovulation_user_record() {
        return cyc_ovulation_user_record;
    }

    public String getCyc_ovulation_user_record_basis() {
        return cyc_ovulation_user_record_basis;
    }

    public String getCyc_peak() {
        return cyc_peak;
    }

    /**
     * Returns 1 for a default-constructed record until setCyc_type changes it.
     */
    public int getCyc_type() {
        return cyc_type;
    }

    public long getCyc_user_id() {
        return cyc_user_id;
    }

    public int getDeleted() {
        return deleted;
    }

    public int getFamVersion() {
        return famVersion;
    }

    /**
     * May return null; see the id field.
     */
    public Long getId() {
        return id;
    }

    public String getOvulationDayAIPeak() {
        return ovulationDayAIPeak;
    }

    public String getOvulationDayLhPeak() {
        return ovulationDayLhPeak;
    }

    public int getSyncType() {
        return syncType;
    }

    /**
     * Setters, also in alphabetical order, assign without validation: null is accepted for every
     * String and any value for the numeric fields, and each call replaces only its own field.
     */
    public void setAi_peak_date(String ai_peak_date) {
        this.ai_peak_date = ai_peak_date;
    }

    public void setCyc_BBT_rise(String cyc_BBT_rise) {
        this.cyc_BBT_rise = cyc_BBT_rise;
    }

    public void setCyc_danger_end_confirm(String cyc_danger_end_confirm) {
        this.cyc_danger_end_confirm = cyc_danger_end_confirm;
    }

    public void setCyc_danger_end_forecast(String cyc_danger_end_forecast) {
        this.cyc_danger_end_forecast = cyc_danger_end_forecast;
    }

    public void setCyc_danger_start_confirm(String cyc_danger_start_confirm) {
        this.cyc_danger_start_confirm = cyc_danger_start_confirm;
    }

    public void setCyc_danger_start_forecast(String cyc_danger_start_forecast) {
        this.cyc_danger_start_forecast = cyc_danger_start_forecast;
    }

    public void setCyc_end(String cyc_end) {
        this.cyc_end = cyc_end;
    }

    public void setCyc_fertile_end_confirm(String cyc_fertile_end_confirm) {
        this.cyc_fertile_end_confirm = cyc_fertile_end_confirm;
    }

    public void setCyc_fertile_end_forecast(String cyc_fertile_end_forecast) {
        this.cyc_fertile_end_forecast = cyc_fertile_end_forecast;
    }

    public void setCyc_fertile_start_confirm(String cyc_fertile_start_confirm) {
        this.cyc_fertile_start_confirm = cyc_fertile_start_confirm;
    }

    public void setCyc_fertile_start_forecast(String cyc_fertile_start_forecast) {
        this.cyc_fertile_start_forecast = cyc_fertile_start_forecast;
    }

    public void setCyc_menstruation_end_confirm(String cyc_menstruation_end_confirm) {
        this.cyc_menstruation_end_confirm = cyc_menstruation_end_confirm;
    }

    public void setCyc_menstruation_end_forecast(String cyc_menstruation_end_forecast) {
        this.cyc_menstruation_end_forecast = cyc_menstruation_end_forecast;
    }

    public void setCyc_menstruation_start_confirm(String cyc_menstruation_start_confirm) {
        this.cyc_menstruation_start_confirm = cyc_menstruation_start_confirm;
    }

    public void setCyc_menstruation_start_forecast(String cyc_menstruation_start_forecast) {
        this.cyc_menstruation_start_forecast = cyc_menstruation_start_forecast;
    }

    public void setCyc_next_danger_end_forecast(String cyc_next_danger_end_forecast) {
        this.cyc_next_danger_end_forecast = cyc_next_danger_end_forecast;
    }

    public void setCyc_next_danger_start_forecast(String cyc_next_danger_start_forecast) {
        this.cyc_next_danger_start_forecast = cyc_next_danger_start_forecast;
    }

    public void setCyc_next_fertile_end_forecast(String cyc_next_fertile_end_forecast) {
        this.cyc_next_fertile_end_forecast = cyc_next_fertile_end_forecast;
    }

    public void setCyc_next_fertile_start_forecast(String cyc_next_fertile_start_forecast) {
        this.cyc_next_fertile_start_forecast = cyc_next_fertile_start_forecast;
    }

    public void setCyc_next_menstruation_end_forecast(String cyc_next_menstruation_end_forecast) {
        this.cyc_next_menstruation_end_forecast = cyc_next_menstruation_end_forecast;
    }

    public void setCyc_next_menstruation_start_forecast(String cyc_next_menstruation_start_forecast) {
        this.cyc_next_menstruation_start_forecast = cyc_next_menstruation_start_forecast;
    }

    public void setCyc_next_ovulate_forecast(String cyc_next_ovulate_forecast) {
        this.cyc_next_ovulate_forecast = cyc_next_ovulate_forecast;
    }

    /**
     * Any int, including a negative one, is stored as given.
     */
    public void setCyc_number(int cyc_number) {
        this.cyc_number = cyc_number;
    }

    public void setCyc_ovulation_BBT_rise(String cyc_ovulation_BBT_rise) {
        this.cyc_ovulation_BBT_rise = cyc_ovulation_BBT_rise;
    }

    public void setCyc_ovulation_confirm(String cyc_ovulation_confirm) {
        this.cyc_ovulation_confirm = cyc_ovulation_confirm;
    }

    public void setCyc_ovulation_forecast(String cyc_ovulation_forecast) {
        this.cyc_ovulation_forecast = cyc_ovulation_forecast;
    }

    public void setCyc_ovulation_next_menstruation(String cyc_ovulation_next_menstruation) {
        this.cyc_ovulation_next_menstruation = cyc_ovulation_next_menstruation;
    }

    public void setCyc_ovulation_user_record(String cyc_ovulation_user_record) {
        this.cyc_ovulation_user_record = cyc_ovulation_user_record;
    }

    public void setCyc_ovulation_user_record_basis(String cyc_ovulation_user_record_basis) {
        this.cyc_ovulation_user_record_basis = cyc_ovulation_user_record_basis;
    }

    public void setCyc_peak(String cyc_peak) {
        this.cyc_peak = cyc_peak;
    }

    public void setCyc_type(int cyc_type) {
        this.cyc_type = cyc_type;
    }

    public void setCyc_user_id(long cyc_user_id) {
        this.cyc_user_id = cyc_user_id;
    }

    /**
     * Stores the given int as is; nothing here limits it to 0 and 1.
     */
    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setFamVersion(int famVersion) {
        this.famVersion = famVersion;
    }

    /**
     * Passing null returns id to the state a default-constructed record has.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setOvulationDayAIPeak(String ovulationDayAIPeak) {
        this.ovulationDayAIPeak = ovulationDayAIPeak;
    }

    public void setOvulationDayLhPeak(String ovulationDayLhPeak) {
        this.ovulationDayLhPeak = ovulationDayLhPeak;
    }

    /**
     * Replaces the 0 preset by the no-argument constructor with any int.
     */
    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }
}
