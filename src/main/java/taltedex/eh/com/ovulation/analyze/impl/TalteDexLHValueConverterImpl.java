/*
 * Delegates both directions of the LH level and ratio conversion to OvulationUtil, and exposes
 * them to the analysis module through an ARouter route.
 */
package taltedex.eh.com.ovulation.analyze.impl;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.ovulation.analyze.comm.TalteDexLHValueConverter;

import taltedex.eh.com.utillibrary.util.OvulationUtil;

@Route(path = "/ovulation/comm/converter/pre-mom")
public class TalteDexLHValueConverterImpl extends TalteDexLHValueConverter {

    @Override
    public float level2ratio(float lhLevel) {
        return OvulationUtil.getRatio(lhLevel);
    }

    @Override
    public float ratio2level(float lhValue) {
        return OvulationUtil.getLevel(lhValue);
    }
}
