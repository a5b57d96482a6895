/*
 * Holds the two health-data entry points into Algorithm. firstExecAL runs the native algorithm
 * once on blank inputs with a known first period start. updateHealthAlg loads stored day and cycle
 * inputs, falling back to zeroed placeholders. It runs the update type, then dispatches on the
 * result code to Algorithm's repair steps.
 */
package taltedex.eh.com.datalibrary.alg.impl;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.ALDayOutputList;
import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSInput;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.bean.UserUnitDS;
import taltedex.eh.com.datalibrary.alg.util.HealthAlgUtil;
import taltedex.eh.com.utillibrary.log.AppLog;

public class HealthAlg {
	/**
	 * Calls the static native method directly so that firstPS reaches it; the instance execAL
	 * would pass 0. The result code is ignored.
	 */
	public static void firstExecAL(Algorithm algorithm, UserUnitDS usr, long firstPS) {
		AppLog.i("start firstExecAL!");
		algorithm.setUserdata(usr);
		// usr is stored before this check, so an invalid call still replaces the algorithm's user
		// data while leaving its arrays unset.
		if (usr == null || firstPS == 0L) {
			AppLog.e("FristExecAL argument invalid!");
			return;
		}
		// init alg array
		algorithm.initInput();
		algorithm.initOutput();
		Algorithm.execAL(
				AlgConfig.G2_AL_TYPE_FIRST_TIME, // first time input
				// day input
				algorithm.getDayInput(),
				algorithm.getDayInput().length,
				// cycle input
				algorithm.getCycleInput(),
				algorithm.getCycleInput().length,
				// usr
				usr,
				// first period start
				firstPS,
				// day output
				algorithm.getDayOutput(),
				AlgConfig.DAY_OUT_LEN,
				// cycle output
				algorithm.getCycleOutput(),
				AlgConfig.CYCLE_OUT_LEN);
		List<DayUnitDSOutput> appendPeriodEnd = ALDayOutputList.getALDayOutputList(
				AlgConfig.G2_AL_TYPE_FIRST_TIME,
				algorithm.getCycleInput(),
				algorithm.getCycleOutput(),
				usr);
		algorithm.setDayUnitDSOutputList(appendPeriodEnd);
	}

	public static Algorithm updateHealthAlg() {
		AppLog.i("call updateHealthAlg Alg ...");
		Algorithm algorithm = new Algorithm();
		DayUnitDSInput[] dayInput = HealthAlgUtil.getHealthDaysInput();
		if (dayInput == null) {
			algorithm.initDayInput();
			dayInput = algorithm.getDayInput();
		} else {
			// Sorted and marked here before execAL also applies AlgUtil.setInputAsc.
			dayInput = setDayInputAsc(dayInput);
			algorithm.setDayInput(dayInput);
		}
		CycleUnitDS[] cycleInput = HealthAlgUtil.getHealthCycUnitDSInput();
		if (cycleInput == null) {
			algorithm.initCycleInput();
			cycleInput = algorithm.getCycleInput();
		} else {
			algorithm.setCycleInput(cycleInput);
		}
		int ret = algorithm.execAL(
				AlgConfig.AL_TYPE_UPDATE_HEALTH_DATE,
				dayInput,
				cycleInput);
		// 234 reruns over all stored days, 236 trims cycles and dates past the output, and 240
		// trims cycles before it; any other code returns the algorithm as it is.
		if (ret == 234) {
			// go wrong
			algorithm.g1Tog2();
		}else if(ret == 236){
			algorithm.g236();
		}else if(ret == 240){
			algorithm.g240();
		}
		return algorithm;
	}

	/**
	 * Sorts the given array in place by date, ascending. It then sets the latest day whose
	 * menstruationRecord is 1 to 255; for example, records 1, 1, 0 become 1, 255, 0.
	 */
	private static DayUnitDSInput[] setDayInputAsc(DayUnitDSInput[] inputs) {
		AppLog.i("sort the array for day input...");
		Arrays.sort(inputs, new Comparator<DayUnitDSInput>() {
			@Override
			public int compare(final DayUnitDSInput daily1, final DayUnitDSInput daily2) {
				long dd = daily1.date;
				long pp = daily2.date;
				// Compares with comparisons rather than subtracting the longs and casting, which
				// could overflow an int and invert the order.
				return dd > pp ? 1 : (dd < pp ? -1 : 0);
			}
		});
		// the last day with menstruationRecord == 1 is marked as 255
		if (inputs.length > 0) {
			for (int i = inputs.length - 1; i >= 0; i--) {
				if (inputs[i].menstruationRecord == 1) {
					inputs[i].menstruationRecord = 255;
					break;
				}
			}
		}
		return inputs;
	}
}
