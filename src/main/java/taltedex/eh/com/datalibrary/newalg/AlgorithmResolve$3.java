package taltedex.eh.com.datalibrary.newalg;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;

/**
 * Gson TypeToken that captures List<CycleUnitDS>, so the element type survives erasure when
 * parsing.
 */
class AlgorithmResolve$3 extends TypeToken<List<CycleUnitDS>> {
}
