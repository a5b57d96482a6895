/*
 * Moves the date one day later with DateUtil.getDateAfter and passes it, with the type, to
 * OvuAlg.callOvuAlg.
 */
package taltedex.eh.com.datalibrary.alg.impl;

import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class LHAlg {
	public static Algorithm callLHAlg(int type, String dateStr) {
		AppLog.i("call callLHAlg Alg ...");
		dateStr = DateUtil.getDateAfter(dateStr, 1);
		return OvuAlg.callOvuAlg(type, dateStr);
	}
}
