/*
 * Runs the algorithm after a basal body temperature entry for the date. Dates in the current cycle
 * use the current cycle's days and cycle unit. Other dates use the history inputs, with their own
 * update type.
 */
package taltedex.eh.com.datalibrary.alg.impl;

import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSInput;
import taltedex.eh.com.datalibrary.alg.util.AlgUtil;
import taltedex.eh.com.datalibrary.alg.util.BBTAlgUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class BBTAlg {
	/**
	 * False for a null date or when no first cycle start is known. Otherwise true when
	 * DateUtil.getDayInterval from that start to dateStr is zero or more.
	 */
	public static boolean shouldCallBBTAlg(String dateStr) {
		if (dateStr == null)
			return false;
		String firstCycleStartDate = AlgUtil.get1stCycleStartDateStr();
		if (firstCycleStartDate == null)
			return false;
		// call when input date is on or after first period date
		if (0 <= DateUtil
				.getDayInterval(firstCycleStartDate, dateStr)) {
			return true;
		}
		return false;
	}

	public static Algorithm callBBTAlg(String dateStr) {
		AppLog.i("call BBT Alg ...");
		Algorithm algorithm = new Algorithm();
		algorithm = updateCycleBBT(algorithm, dateStr);
		return algorithm;
	}

	/**
	 * AlgUtil.isCurCycle chooses the input source and type code: current cycle (11) or history
	 * (23).
	 */
	private static Algorithm updateCycleBBT(Algorithm algorithm, String dateStr) {
		if (AlgUtil.isCurCycle(dateStr)) {
			updateCurCycleBBT(algorithm, dateStr);
		} else {
			updateHistoryCycleBBT(algorithm, dateStr);
		}
		return algorithm;
	}

	private static void updateHistoryCycleBBT(Algorithm algorithm, String dateStr) {
		AppLog.i("call updateHistoryCycleBBT Alg ...");
		DayUnitDSInput[] dayInput = BBTAlgUtil.getHistoryBBTDayInput(dateStr);
		// With no BBT days found, ten zeroed entries are passed so the native call still gets a
		// non-empty array.
		if (dayInput == null) {
			algorithm.initDayInput();
			dayInput = algorithm.getDayInput();
		}
		CycleUnitDS[] cycleInput = AlgUtil.getHistoryCycleInput(dateStr);
		algorithm.execAL(
				AlgConfig.AL_TYPE_UPDATE_HISTORY_BBT,
				dayInput,
				cycleInput);
	}

	private static void updateCurCycleBBT(Algorithm algorithm, String dateStr) {
		AppLog.i("call updateCurCycleBBT Alg ...");
		DayUnitDSInput[] dayInput = BBTAlgUtil.getCurCycBBTDaysInput(dateStr);
		if (dayInput == null) {
			algorithm.initDayInput();
			dayInput = algorithm.getDayInput();
		}
		algorithm.execAL(
				AlgConfig.AL_TYPE_UPDATE_CURRENT_BBT,
				dayInput,
				AlgUtil.getCurCycUnitDSInput());
	}
}
