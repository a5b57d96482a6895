/*
 * Keeps the dates of one cycle as long values, with separate forecast and confirmed fields for the
 * period, ovulation day, fertile window and danger window, plus forecasts for the next cycle.
 * getCycleUnitDS builds an instance from a stored AlgCycle row: it passes each date column through
 * DateUtil.getStringToDate and writes the result through the matching setter. The fields are
 * public and the accessors read and write those same fields, so either route sees one shared
 * state. The factory never sets userId, so the caller must supply it through setUserId.
 */
package taltedex.eh.com.datalibrary.alg.bean;

import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Every long field starts at 0 before any setter runs. aiPeakDate, the only boxed Long, starts as
 * null, and famVersion and type start at 1.
 */
public class CycleUnitDS {
    /**
     * Forecast and confirmed values sit in separate fields, and nothing in this class copies one
     * into the other, so a reader has to choose which one to use when both are set.
     */
    public long menstruationStartForecast = 0;
    public long menstruationEndForecast = 0;
    public long menstruationStartConfirm = 0;
    public long menstruationEndConfirm = 0;
    public long BBTRiseDay = 0;
    public long peakDay = 0;
    public long ovulationDayForecast = 0;
    public long ovulationDayConfirm = 0;
    /**
     * The ovulation day is held as several candidates side by side (forecast, confirmed, user
     * record, BBT rise, next period, LH peak and the AI peak fields); this class stores each one
     * as read and does not pick between them.
     */
    public long ovulationDayUserRecord = 0;
    public long ovulationDayBBTRise = 0;
    public long ovulationDayNextMenstruation = 0;
    public long fertileWindowStartForecast = 0;
    public long fertileWindowEndForecast = 0;
    public long fertileWindowStartConfirm = 0;
    public long fertileWindowEndConfirm = 0;
    public long dangerWindowStartForecast = 0;
    public long dangerWindowEndForecast = 0;
    public long dangerWindowStartConfirm = 0;
    public long dangerWindowEndConfirm = 0;
    /**
     * Forecasts for the following cycle, each filled by the factory from the row's matching
     * next-cycle column.
     */
    public long nextMenstruationStartForecast = 0;
    public long nextMenstruationEndForecast = 0;
    public long nextOvulationDayForecast = 0;
    public long nextFertileWindowStartForecast = 0;
    public long nextFertileWindowEndForecast = 0;
    public long nextDangerWindowStartForecast = 0;
    public long nextDangerWindowEndForecast = 0;
    public long ovulationDayLHPeak = 0;
    /**
     * Boxed so it can hold null, which is its value until a setter or the factory writes it.
     */
    public Long aiPeakDate;
    /**
     * Filled by the factory from getOvulationDayAIPeak, a different column from getAi_peak_date,
     * which feeds aiPeakDate.
     */
    public long cycOvulationAIPeak;
    /**
     * Starts at 1, but getCycleUnitDS overwrites it with the row's value, so the default only
     * matters for instances built directly with new.
     */
    public int famVersion = 1;
    /**
     * Written by both setCycleNumber and setData, which store their argument in this one field.
     */
    public int cycleNumber;
    public int ovulationDayUserRecordBasis;
    /**
     * Private, unlike most fields, so only setType and getType reach it; the factory copies it
     * from getCyc_type.
     */
    private int type = 1;
    /**
     * Not touched by getCycleUnitDS, so it stays 0 on factory-built instances until setUserId is
     * called.
     */
    private long userId;
    public long cycleEnd;

    /**
     * Creates a fresh instance on each call and copies the row column by column; what an empty or
     * null date column turns into depends entirely on DateUtil.getStringToDate. A null algCycle
     * throws NullPointerException at the first getter call.
     */
    public static CycleUnitDS getCycleUnitDS(AlgCycle algCycle){
        CycleUnitDS cycleUnitDS = new CycleUnitDS();
        // Each setter writes its own field, so the order of these calls does not change the
        // result.
        cycleUnitDS.setMenstruationStartForecast(DateUtil.getStringToDate(algCycle.getCyc_menstruation_start_forecast()));
        cycleUnitDS.setMenstruationEndForecast(DateUtil.getStringToDate(algCycle.getCyc_menstruation_end_forecast()));
        cycleUnitDS.setMenstruationStartConfirm(DateUtil.getStringToDate(algCycle.getCyc_menstruation_start_confirm()));
        cycleUnitDS.setMenstruationEndConfirm(DateUtil.getStringToDate(algCycle.getCyc_menstruation_end_confirm()));
        cycleUnitDS.setBBTRiseDay(DateUtil.getStringToDate(algCycle.getCyc_BBT_rise()));
        cycleUnitDS.setPeakDay(DateUtil.getStringToDate(algCycle.getCyc_peak()));
        cycleUnitDS.setOvulationDayForecast(DateUtil.getStringToDate(algCycle.getCyc_ovulation_forecast()));
        cycleUnitDS.setOvulationDayConfirm(DateUtil.getStringToDate(algCycle.getCyc_ovulation_confirm()));
        cycleUnitDS.setOvulationDayUserRecord(DateUtil.getStringToDate(algCycle.getCyc_ovulation_user_record()));
        cycleUnitDS.setOvulationDayBBTRise(DateUtil.getStringToDate(algCycle.getCyc_ovulation_BBT_rise()));
        cycleUnitDS.setOvulationDayNextMenstruation(DateUtil.getStringToDate(algCycle.getCyc_ovulation_next_menstruation()));
        cycleUnitDS.setFertileWindowStartForecast(DateUtil.getStringToDate(algCycle.getCyc_fertile_start_forecast()));
        cycleUnitDS.setFertileWindowEndForecast(DateUtil.getStringToDate(algCycle.getCyc_fertile_end_forecast()));
        cycleUnitDS.setFertileWindowStartConfirm(DateUtil.getStringToDate(algCycle.getCyc_fertile_start_confirm()));
        cycleUnitDS.setFertileWindowEndConfirm(DateUtil.getStringToDate(algCycle.getCyc_fertile_end_confirm()));
        cycleUnitDS.setDangerWindowStartForecast(DateUtil.getStringToDate(algCycle.getCyc_danger_start_forecast()));
        cycleUnitDS.setDangerWindowEndForecast(DateUtil.getStringToDate(algCycle.getCyc_danger_end_forecast()));
        // Only this column has a null check: a null danger-window start is replaced by
        // MemData.VALID_TIME_STR before parsing, while every other column goes to
        // DateUtil.getStringToDate as it is.
        cycleUnitDS.setDangerWindowStartConfirm(DateUtil.getStringToDate(algCycle.getCyc_danger_start_confirm() == null ? MemData.VALID_TIME_STR : algCycle.getCyc_danger_start_confirm()));
        cycleUnitDS.setDangerWindowEndConfirm(DateUtil.getStringToDate(algCycle.getCyc_danger_end_confirm()));
        cycleUnitDS.setNextMenstruationStartForecast(DateUtil.getStringToDate(algCycle.getCyc_next_menstruation_start_forecast()));
        cycleUnitDS.setNextMenstruationEndForecast(DateUtil.getStringToDate(algCycle.getCyc_next_menstruation_end_forecast()));
        cycleUnitDS.setNextOvulationDayForecast(DateUtil.getStringToDate(algCycle.getCyc_next_ovulate_forecast()));
        cycleUnitDS.setNextFertileWindowStartForecast(DateUtil.getStringToDate(algCycle.getCyc_next_fertile_start_forecast()));
        cycleUnitDS.setNextFertileWindowEndForecast(DateUtil.getStringToDate(algCycle.getCyc_next_fertile_end_forecast()));
        cycleUnitDS.setNextDangerWindowStartForecast(DateUtil.getStringToDate(algCycle.getCyc_next_danger_start_forecast()));
        cycleUnitDS.setNextDangerWindowEndForecast(DateUtil.getStringToDate(algCycle.getCyc_next_danger_end_forecast()));
        // These AlgCycle getters do not use the cyc_ prefix, but their values are parsed the same
        // way as the other dates.
        cycleUnitDS.setOvulationDayLHPeak(DateUtil.getStringToDate(algCycle.getOvulationDayLhPeak()));
        cycleUnitDS.setAiPeakDate(DateUtil.getStringToDate(algCycle.getAi_peak_date()));
        cycleUnitDS.setCycOvulationAIPeak(DateUtil.getStringToDate(algCycle.getOvulationDayAIPeak()));
        // famVersion, cycleNumber and type are copied without any date parsing.
        cycleUnitDS.setFamVersion(algCycle.getFamVersion());
        cycleUnitDS.setCycleNumber(algCycle.getCyc_number());
        // Integer.valueOf gives an Integer that is unboxed into the int setter; if the conversion
        // throws, the exception leaves the factory and no instance is returned.
        cycleUnitDS.setOvulationDayUserRecordBasis(Integer.valueOf(algCycle.getCyc_ovulation_user_record_basis()));
        cycleUnitDS.setType(algCycle.getCyc_type());
        cycleUnitDS.setCycleEnd(DateUtil.getStringToDate(algCycle.getCyc_end()));
        return cycleUnitDS;
    }
    /**
     * Stores its argument in cycleNumber only; unlike DayUnitDSInput.setData, it clears nothing
     * else, so every date field keeps its value.
     */
    public void setData(int dayOfCycle) {
        this.cycleNumber = dayOfCycle;
    }

    /**
     * The only way userId gets a value, since the factory leaves it unset.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getFamVersion() {
        return famVersion;
    }

    public void setFamVersion(int famVersion) {
        this.famVersion = famVersion;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public long getMenstruationStartForecast() {
        return menstruationStartForecast;
    }

    public void setMenstruationStartForecast(long menstruationStartForecast) {
        this.menstruationStartForecast = menstruationStartForecast;
    }

    public long getMenstruationEndForecast() {
        return menstruationEndForecast;
    }

    public void setMenstruationEndForecast(long menstruationEndForecast) {
        this.menstruationEndForecast = menstruationEndForecast;
    }

    public long getMenstruationStartConfirm() {
        return menstruationStartConfirm;
    }

    public void setMenstruationStartConfirm(long menstruationStartConfirm) {
        this.menstruationStartConfirm = menstruationStartConfirm;
    }

    public long getMenstruationEndConfirm() {
        return menstruationEndConfirm;
    }

    public void setMenstruationEndConfirm(long menstruationEndConfirm) {
        this.menstruationEndConfirm = menstruationEndConfirm;
    }

    public long getBBTRiseDay() {
        return BBTRiseDay;
    }

    public void setBBTRiseDay(long BBTRiseDay) {
        this.BBTRiseDay = BBTRiseDay;
    }

    public long getPeakDay() {
        return peakDay;
    }

    public void setPeakDay(long peakDay) {
        this.peakDay = peakDay;
    }

    public long getOvulationDayForecast() {
        return ovulationDayForecast;
    }

    public void setOvulationDayForecast(long ovulationDayForecast) {
        this.ovulationDayForecast = ovulationDayForecast;
    }

    public long getOvulationDayConfirm() {
        return ovulationDayConfirm;
    }

    public void setOvulationDayConfirm(long ovulationDayConfirm) {
        this.ovulationDayConfirm = ovulationDayConfirm;
    }

    public long getOvulationDayUserRecord() {
        return ovulationDayUserRecord;
    }

    public void setOvulationDayUserRecord(long ovulationDayUserRecord) {
        this.ovulationDayUserRecord = ovulationDayUserRecord;
    }

    public long getOvulationDayBBTRise() {
        return ovulationDayBBTRise;
    }

    public void setOvulationDayBBTRise(long ovulationDayBBTRise) {
        this.ovulationDayBBTRise = ovulationDayBBTRise;
    }

    public long getOvulationDayNextMenstruation() {
        return ovulationDayNextMenstruation;
    }

    public void setOvulationDayNextMenstruation(long ovulationDayNextMenstruation) {
        this.ovulationDayNextMenstruation = ovulationDayNextMenstruation;
    }

    public long getFertileWindowStartForecast() {
        return fertileWindowStartForecast;
    }

    public void setFertileWindowStartForecast(long fertileWindowStartForecast) {
        this.fertileWindowStartForecast = fertileWindowStartForecast;
    }

    public long getFertileWindowEndForecast() {
        return fertileWindowEndForecast;
    }

    public void setFertileWindowEndForecast(long fertileWindowEndForecast) {
        this.fertileWindowEndForecast = fertileWindowEndForecast;
    }

    public long getFertileWindowStartConfirm() {
        return fertileWindowStartConfirm;
    }

    public void setFertileWindowStartConfirm(long fertileWindowStartConfirm) {
        this.fertileWindowStartConfirm = fertileWindowStartConfirm;
    }

    public long getFertileWindowEndConfirm() {
        return fertileWindowEndConfirm;
    }

    public void setFertileWindowEndConfirm(long fertileWindowEndConfirm) {
        this.fertileWindowEndConfirm = fertileWindowEndConfirm;
    }

    public long getDangerWindowStartForecast() {
        return dangerWindowStartForecast;
    }

    public void setDangerWindowStartForecast(long dangerWindowStartForecast) {
        this.dangerWindowStartForecast = dangerWindowStartForecast;
    }

    public long getDangerWindowEndForecast() {
        return dangerWindowEndForecast;
    }

    public void setDangerWindowEndForecast(long dangerWindowEndForecast) {
        this.dangerWindowEndForecast = dangerWindowEndForecast;
    }

    public long getDangerWindowStartConfirm() {
        return dangerWindowStartConfirm;
    }

    public void setDangerWindowStartConfirm(long dangerWindowStartConfirm) {
        this.dangerWindowStartConfirm = dangerWindowStartConfirm;
    }

    public long getDangerWindowEndConfirm() {
        return dangerWindowEndConfirm;
    }

    public void setDangerWindowEndConfirm(long dangerWindowEndConfirm) {
        this.dangerWindowEndConfirm = dangerWindowEndConfirm;
    }

    public long getNextMenstruationStartForecast() {
        return nextMenstruationStartForecast;
    }

    public void setNextMenstruationStartForecast(long nextMenstruationStartForecast) {
        this.nextMenstruationStartForecast = nextMenstruationStartForecast;
    }

    public long getNextMenstruationEndForecast() {
        return nextMenstruationEndForecast;
    }

    public void setNextMenstruationEndForecast(long nextMenstruationEndForecast) {
        this.nextMenstruationEndForecast = nextMenstruationEndForecast;
    }

    public long getNextOvulationDayForecast() {
        return nextOvulationDayForecast;
    }

    public void setNextOvulationDayForecast(long nextOvulationDayForecast) {
        this.nextOvulationDayForecast = nextOvulationDayForecast;
    }

    public long getNextFertileWindowStartForecast() {
        return nextFertileWindowStartForecast;
    }

    public void setNextFertileWindowStartForecast(long nextFertileWindowStartForecast) {
        this.nextFertileWindowStartForecast = nextFertileWindowStartForecast;
    }

    public long getNextFertileWindowEndForecast() {
        return nextFertileWindowEndForecast;
    }

    public void setNextFertileWindowEndForecast(long nextFertileWindowEndForecast) {
        this.nextFertileWindowEndForecast = nextFertileWindowEndForecast;
    }

    public long getNextDangerWindowStartForecast() {
        return nextDangerWindowStartForecast;
    }

    public void setNextDangerWindowStartForecast(long nextDangerWindowStartForecast) {
        this.nextDangerWindowStartForecast = nextDangerWindowStartForecast;
    }

    public long getNextDangerWindowEndForecast() {
        return nextDangerWindowEndForecast;
    }

    public void setNextDangerWindowEndForecast(long nextDangerWindowEndForecast) {
        this.nextDangerWindowEndForecast = nextDangerWindowEndForecast;
    }

    public long getOvulationDayLHPeak() {
        return ovulationDayLHPeak;
    }

    public void setOvulationDayLHPeak(long ovulationDayLHPeak) {
        this.ovulationDayLHPeak = ovulationDayLHPeak;
    }

    /**
     * Can return null, unlike the other date getters, which return a primitive long; unboxing the
     * result without a check throws NullPointerException.
     */
    public Long getAiPeakDate() {
        return aiPeakDate;
    }

    /**
     * Accepts null, which puts the field back in its unset state.
     */
    public void setAiPeakDate(Long aiPeakDate) {
        this.aiPeakDate = aiPeakDate;
    }

    public long getCycOvulationAIPeak() {
        return cycOvulationAIPeak;
    }

    public void setCycOvulationAIPeak(long cycOvulationAIPeak) {
        this.cycOvulationAIPeak = cycOvulationAIPeak;
    }

    public int getCycleNumber() {
        return cycleNumber;
    }

    /**
     * Writes the same field as setData, so whichever of the two is called last sets the value.
     */
    public void setCycleNumber(int cycleNumber) {
        this.cycleNumber = cycleNumber;
    }

    public int getOvulationDayUserRecordBasis() {
        return ovulationDayUserRecordBasis;
    }

    /**
     * Receives the value the factory converted with Integer.valueOf; the setter itself does no
     * range check.
     */
    public void setOvulationDayUserRecordBasis(int ovulationDayUserRecordBasis) {
        this.ovulationDayUserRecordBasis = ovulationDayUserRecordBasis;
    }

    public long getCycleEnd() {
        return cycleEnd;
    }

    /**
     * The factory sets this from getCyc_end with the same date parsing as the other date fields;
     * it stays 0 on an instance built with new.
     */
    public void setCycleEnd(long cycleEnd) {
        this.cycleEnd = cycleEnd;
    }
}
