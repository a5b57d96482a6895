/*
 * Holds a copy of insemination cycles and reports, for a given date, which medication flag the
 * cycles covering that date carry. setList must be given a non-null list before
 * judgeInjectableNonMedicated is called, because the lookup iterates the stored list.
 */
package taltedex.eh.com.maincalendar.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import taltedex.eh.com.datalibrary.db.entity.InseminationCycle;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class CalendarInjectable {
    private List<InseminationCycle> list;
    private int state=-1;//state为标志位，0为注射器未用药 1为注射器已用药  初始值无为-1

    //判断InjectableOrNot的值 判断是否是注射器未用药
    public int judgeInjectableNonMedicated(Date dat){
        // Reset on each call, so a date outside every cycle returns -1. Later matching cycles
        // overwrite earlier ones. Within one match, a non-null Non wins over Injectable and gives
        // 0.
        state=-1;
        SimpleDateFormat sdf=new SimpleDateFormat(DateUtil.FROMAT_yyyyMMdd_HHmmss_Z, Locale.ENGLISH);
        java.util.Date ud3=null;
        java.util.Date ud4=null;
        for (InseminationCycle item:list) {
            try {
                ud3=sdf.parse(item.getCycleStartDate());
                ud4=sdf.parse(item.getCycleEndDate());
                // Both ends are inclusive, so the cycle's start and end instants count as inside
                // it.
                if(ud3.getTime()<=dat.getTime()&&dat.getTime()<=ud4.getTime()){
                    if(item.getInjectable()!=null){
                        state=1;
                    }
                    if(item.getNon()!=null){
                        AppLog.d("item.getNon()");
                        state=0;
                    }
                }
            } catch (ParseException e) {
                // A cycle whose dates fail to parse is skipped, and the loop goes on.
                e.printStackTrace();
            }
        }
        return state;
    }



    public void setList(List<InseminationCycle> list) {
        // A null list is ignored and the previous contents stay.
        if(list==null) return;
        if (this.list==null){this.list=new ArrayList<>();}
        this.list.clear();
        this.list.addAll(list);
    }

}
