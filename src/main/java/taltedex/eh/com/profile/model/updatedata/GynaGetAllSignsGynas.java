/*
 * Stores the test-strip records from the login download as TestStrip rows for the user in
 * MemData.userId, stamped with sync type 1. Each bean's fields are copied unchanged, except the
 * test date, which goes through DateUtil. Four-in-one projection strip types are filtered out
 * before any row is built, using TestStripType through the helper isNotFourInOneProjection.
 */
package taltedex.eh.com.profile.model.updatedata;

import java.util.List;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.entity.TestStripType;
import taltedex.eh.com.datalibrary.http.respModel.AllUserResultData;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class GynaGetAllSignsGynas {

    /**
     * Returns the negation of TestStripType.isFourInOneProjectionType. It is package-private, so
     * other classes in this package can use the same test.
     */
    static boolean isNotFourInOneProjection(int type) {
        return !TestStripType.isFourInOneProjectionType(type);
    }

    /**
     * Each kept strip becomes one insertOrReplace call. For example, five beans of which two are
     * four-in-one types write three rows. A null or empty list is only logged and nothing is
     * written.
     */
    public static void updateSignsGynas(List<AllUserResultData.GynaGetAllSignsGynasResultBean.StripsBean> stripsBeanList) {
        //////////同步teststrip////////////

        if (stripsBeanList != null && stripsBeanList.size() != 0) {
            for (AllUserResultData.GynaGetAllSignsGynasResultBean.StripsBean stripsBean : stripsBeanList) {

                // four-in-one projection strips are skipped
                if (!isNotFourInOneProjection(stripsBean.getType())) continue;

                // A fresh entity per kept bean, so no field carries over from the previous strip.
                TestStrip resultTestStrip = new TestStrip();

                resultTestStrip.setStrip_id(stripsBean.getStripId());
                resultTestStrip.setSyncType(1);
                resultTestStrip.setType(stripsBean.getType());// results type
                resultTestStrip.setImg_path(stripsBean.getImgPath());// photo path
                resultTestStrip.setResult(stripsBean.getResult());// results
                resultTestStrip.setUser_id(MemData.userId);
                // Only the test date is converted; createTime below is stored exactly as the bean
                // gives it.
                resultTestStrip.setTest_date(DateUtil.changeErrorTimeToYYMMDDHHMMSS(stripsBean.getDate()));//result test date
                resultTestStrip.setLhpeak(stripsBean.getLhPeak());//if LH was in surge
                resultTestStrip.setIsSaved(stripsBean.getSaved());//is saved or not
                resultTestStrip.setDeleted(stripsBean.getDeleted());// is deleted or not
                resultTestStrip.setAutoT(stripsBean.getAutoT());
                resultTestStrip.setAutoC(stripsBean.getAutoC());
                resultTestStrip.setManualT(stripsBean.getManualT());
                resultTestStrip.setManualC(stripsBean.getManualC());

                resultTestStrip.setAutoPeak(stripsBean.getAutoPeak());
                resultTestStrip.setAutoResult(stripsBean.getAutoResult());

                resultTestStrip.setPictureSource(stripsBean.getPictureSource());
                resultTestStrip.setLhLevel(stripsBean.getLhLevel());
                resultTestStrip.setLogoType(stripsBean.getLogoType());

                resultTestStrip.setVersion(stripsBean.getVersion());
                resultTestStrip.setErrorCode(stripsBean.getErrorCode());
                resultTestStrip.setCreateTime(stripsBean.getCreateTime());

                DBManager.getDaoInstance().getTestStripDao().insertOrReplace(resultTestStrip);
            }

        } else {
            AppLog.e("stripsBeanList == null || stripsBeanList.size() == 0 when download data on login!");
        }
    }
}
