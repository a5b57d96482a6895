package taltedex.eh.com.datalibrary.alg.impl;

/**
 * alg signal constants
 */
public class AlgConfig {
	// constants for Algorithm
	public static final int AL_TYPE_OVU_DELETE = 0; // ovulation delete
	public static final int AL_TYPE_OVU_INPUT = 1; // ovulation input
	public static final int AL_TYPE_INPUT_MENSES_START = 2; // new menses start
	public static final int AL_TYPE_INPUT_MENSES_END = 3; // new menses end
	public static final int AL_TYPE_DELETE_MENSES_START = 4; // menses start
																// delete
	public static final int AL_TYPE_DELETE_MENSES_END = 5; // menses end delete
	public static final int AL_TYPE_UPDATE_HEALTH_DATE = 6; // update health
															// data
	public static final int AL_TYPE_INPUT_MENSES = 7; // input history menses
	public static final int AL_TYPE_ADJUST_FORECAST_DATE = 7; // adjust next
																// forecast date
	public static final int AL_TYPE_CHANGE_MENSES_PERIOD = 9; // average menses
																// length change
	public static final int AL_TYPE_INPUT_MUCUS = 12; // update mucus
														// information
	public static final int AL_TYPE_INPUT_CURRENT_OVU = 13; // update current
															// ovulation
															// information
	public static final int AL_TYPE_DELETE_CURRENT_OVU = 14; // delete current
																// ovulation
																// information
	public static final int AL_TYPE_UPDATE_CURRENT_BBT = 11; // update current
																// bbt
	public static final int AL_TYPE_DELETE_HISTORY_OVU = 25; // delete history
																// ovulation
	public static final int AL_TYPE_INPUT_HISTORY_OVU = 24; // update history
															// ovulation
															// information
	public static final int AL_TYPE_UPDATE_HISTORY_BBT = 23; // update history
																// bbt
																// information
	public static final int AL_TYPE_HISTORY_MENSES_DELETE = 22; // delete
																// history
																// menses
	public static final int AL_TYPE_HISTORY_MENSES_MODIFY = 21; // modify
																// history
																// menses
	public static final int G2_AL_TYPE_FIRST_TIME = 1; // 进入时只调用bbt算法（切换到G2时无排卵信息）

	// for the legacy data register to g2
	public static final int G2_TO_G2_FIRST_LOGIN_AL_TYPE = G2_AL_TYPE_FIRST_TIME + 200;
	/**
	 * Passed as the type to the native call when all day data is rerun after result 234.
	 */
	public static final int AL_TYPE_G1_TO_G2 = 102; // handle g1 data as
													// register to g2
	public static final int CYCLE_INPUT_LEN = 3; // input cycle unit length
	public static final int DAY_INPUT_LEN = 10; // input day unit length

	// real length
	public static int CYCLE_OUT_LEN = 50;// output cycle unit length
	public static int DAY_OUT_LEN = 200;// output day unit length
	public static int FAKE_DAY_OUT_LEN = 1;// fake output day unit length
}
