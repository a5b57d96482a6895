/*
 * Builds a new day output and assigns it each listed field of a given day output: cycle position,
 * period and forecast flags, lateness, ovulation and home-page markers, and fertility and LH-peak
 * values.
 */
package taltedex.eh.com.home.view.fourinone;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;

/**
 * Copies day outputs into new instances so the source output is left untouched.
 */
public final class FourInOneCycleSnapshotsKt {

    /**
     * The source must be non-null, or the first field read throws NullPointerException. Only the
     * fields below are carried over, and any other field keeps the value the no-argument
     * constructor gives it.
     */
    static final DayUnitDSOutput copyRingDay(final DayUnitDSOutput source) {
        final DayUnitDSOutput snapshot = new DayUnitDSOutput();
        snapshot.date = source.date;
        snapshot.dayOfCycle = source.dayOfCycle;
        snapshot.setCurrentCycle(source.getCurrentCycle());
        snapshot.periodAchieveConfirm = source.periodAchieveConfirm;
        snapshot.periodAchieveForecast = source.periodAchieveForecast;
        snapshot.setPeriodState(source.getPeriodState());
        snapshot.setIsForecastData(source.isForecastData());
        snapshot.setPredictPeriod(source.isPredictPeriod());
        snapshot.isLate = source.isLate;
        snapshot.lateDay = source.lateDay;
        snapshot.setCycleState(source.getCycleState());
        snapshot.setOvuCD(source.getOvuCD());
        snapshot.homePageOvulation = source.homePageOvulation;
        snapshot.homePageMenstruationEnd = source.homePageMenstruationEnd;
        snapshot.homePageMenstruationStart = source.homePageMenstruationStart;
        snapshot.homePageNextMenstruation = source.homePageNextMenstruation;
        snapshot.setFirstHighFertilityCD(source.getFirstHighFertilityCD());
        snapshot.setCycleHaveLHPeak(source.isCycleHaveLHPeak());
        return snapshot;
    }
}
