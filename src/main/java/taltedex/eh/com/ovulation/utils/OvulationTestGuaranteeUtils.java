/*
 * Looks up the user's most recent valid test strip and announces completion by posting an
 * OvulationTestsGuarantee event on the EventBus. queryLastTest clears mLastTestStrip, then either
 * posts the event at once when isShowJoinGuarantee is true, or runs the query on an IO thread,
 * stores the result and posts the event on the main thread, so subscribers read mLastTestStrip
 * when the event arrives.
 */
package taltedex.eh.com.ovulation.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.ovulation.bean.OvulationTestsGuarantee;
import taltedex.eh.com.utillibrary.log.AppLog;

public class OvulationTestGuaranteeUtils {
    /**
     * Shared result of queryLastTest; it is null until the query finds a strip, and stays null
     * when the lookup is skipped.
     */
    public static TestStrip mLastTestStrip ;

    /**
     * True when the user's sign-up guarantee time is positive or the guarantee tip flag is set; a
     * missing UserBaseInfo counts as time 0.
     */
    private static boolean isShowJoinGuarantee(){
        long signUpGuaranteeTime = 0 ;
        UserBaseInfo userBaseInfo = MemData.getUserBaseInfo();
        if(userBaseInfo != null){
            signUpGuaranteeTime = userBaseInfo.getSignUpGuaranteeTime();
        }

        if(signUpGuaranteeTime > 0){
            AppLog.d("以前加入过Guarantee");
            return true ;
        }

        if(PersonalInfoSp.getInstance().getGuaranteeTip()){
            AppLog.d("以前显示过Guarantee弹窗");
            return true ;
        }
        return false ;
    }

    public static void queryLastTest(){

        boolean showJoinGuarantee = isShowJoinGuarantee();
        mLastTestStrip = null ;
        if(showJoinGuarantee)
        {
            EventBus.getDefault().post(new OvulationTestsGuarantee());
            return ;
        }

        AppLog.d("查询最后一条试纸");
        Observable.fromCallable(() ->{
            AppLog.d("查询最后一条试纸:" + Thread.currentThread().getName());
            // Newest strip of this user that is not deleted, has type 1, 4 or 5 and is dated after
            // MemData.VALID_TIME_STR; limit(1) keeps at most one row.
            List<TestStrip> list = DBManager.getDaoInstance().getTestStripDao().queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId)).where(TestStripDao.Properties.Deleted.eq(0))
                    .where(TestStripDao.Properties.Type.in(1, 4, 5)).where(TestStripDao.Properties.Test_date.gt(MemData.VALID_TIME_STR)).orderDesc(TestStripDao.Properties.Test_date).limit(1).build().list();
            if(list != null && list.size() >0){
                mLastTestStrip = list.get(0);
            }
            return true ;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        EventBus.getDefault().post(new OvulationTestsGuarantee());
                    }
                }, new Consumer<Throwable>() {
                    // The error handler is empty, so a failed query posts no event.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
