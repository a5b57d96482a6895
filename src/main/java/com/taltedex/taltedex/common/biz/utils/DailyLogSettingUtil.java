/*
 * Builds, stores and reads back the user's daily-log setting list, kept as one JSON string through
 * PersonalInfoSp and converted with a shared Gson. getAllDailyLogEntitySettingList puts fixed,
 * enabled entries with orders from 0 at the head of the list, then appends the stored entries
 * sorted by their saved order and renumbered to follow the fixed ones. saveDailyLogSettingList and
 * saveDailyLogEntitySettingList write the stored string. getDailyLogEntitySettingList and
 * isSexPregnancy read it back. The class is a lazily created singleton.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltedex.taltedex.common.biz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntityResponse;

public class DailyLogSettingUtil {

    private static DailyLogSettingUtil instance;
    private Gson gson = new Gson();

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops a second thread that waited on the lock from creating another instance.
     */
    public static DailyLogSettingUtil getInstance() {
        if (instance == null) {
            synchronized (DailyLogSettingUtil.class) {
                if (instance == null) {
                    instance = new DailyLogSettingUtil();
                }
            }
        }
        return instance;
    }


    /**
     * get set up list
     */
    public List<DailyLogEntity> getAllDailyLogEntitySettingList(boolean isPregnant) {
        List<DailyLogEntity> settingList = new ArrayList<>();
        DailyLogEntity periodDailyLogEntity = new DailyLogEntity();
        periodDailyLogEntity.setEnable(1);
        periodDailyLogEntity.setName(App.getInstance().getString(R.string.common_log_period));
        periodDailyLogEntity.setSettingType(DailyLogSettingType.LogPeriod.name());
        periodDailyLogEntity.setOrder(0);
        settingList.add(periodDailyLogEntity);

        DailyLogEntity lhEntity = new DailyLogEntity();
        lhEntity.setEnable(1);
        lhEntity.setName(App.getInstance().getString(R.string.common_lh));
        lhEntity.setSettingType(DailyLogSettingType.LH.name());
        lhEntity.setOrder(1);
        settingList.add(lhEntity);

        DailyLogEntity bbtDailyLogEntity = new DailyLogEntity();
        bbtDailyLogEntity.setEnable(1);
        bbtDailyLogEntity.setName(App.getInstance().getString(R.string.common_bbt));
        bbtDailyLogEntity.setSettingType(DailyLogSettingType.BBT.name());
        bbtDailyLogEntity.setOrder(2);
        settingList.add(bbtDailyLogEntity);

        // Holds the next order number for appended stored entries. It is 5 when the pregnant
        // branch uses orders 0–4, and becomes 6 when the other branch adds the ovulation entry and
        // uses 0–5.
        int index = 5;

        if (isPregnant) {
            DailyLogEntity pregnancyDailyLogEntity = new DailyLogEntity();
            pregnancyDailyLogEntity.setEnable(1);
            pregnancyDailyLogEntity.setName(App.getInstance().getString(R.string.common_pregnancy));
            pregnancyDailyLogEntity.setSettingType(DailyLogSettingType.Pregnancy.name());
            pregnancyDailyLogEntity.setOrder(3);
            settingList.add(pregnancyDailyLogEntity);

            DailyLogEntity sexDailyLogEntity = new DailyLogEntity();
            sexDailyLogEntity.setEnable(1);
            sexDailyLogEntity.setName(App.getInstance().getString(R.string.common_sex));
            sexDailyLogEntity.setSettingType(DailyLogSettingType.Sex.name());
            sexDailyLogEntity.setOrder(4);
            settingList.add(sexDailyLogEntity);
        } else {
            DailyLogEntity pregnancyDailyLogEntity = new DailyLogEntity();
            pregnancyDailyLogEntity.setEnable(1);
            pregnancyDailyLogEntity.setName(App.getInstance().getString(R.string.common_pregnancy));
            pregnancyDailyLogEntity.setSettingType(DailyLogSettingType.Pregnancy.name());
            pregnancyDailyLogEntity.setOrder(3);
            settingList.add(pregnancyDailyLogEntity);

            DailyLogEntity ovulationDailyLogEntity = new DailyLogEntity();
            ovulationDailyLogEntity.setEnable(1);
            ovulationDailyLogEntity.setName(App.getInstance().getString(R.string.common_ovulation_day));
            ovulationDailyLogEntity.setSettingType(DailyLogSettingType.Ovulation.name());
            ovulationDailyLogEntity.setOrder(4);
            settingList.add(ovulationDailyLogEntity);

            DailyLogEntity sexDailyLogEntity = new DailyLogEntity();
            sexDailyLogEntity.setEnable(1);
            sexDailyLogEntity.setName(App.getInstance().getString(R.string.common_sex));
            sexDailyLogEntity.setSettingType(DailyLogSettingType.Sex.name());
            sexDailyLogEntity.setOrder(5);
            settingList.add(sexDailyLogEntity);
            index = 6;

        }

        // Stored entries keep only their relative order; their saved order values are replaced.
        // For example, when not pregnant, stored orders 9 and 3 sort to 3, 9 and come back as 6
        // and 7.
        String dailyLogSettingList = PersonalInfoSp.getInstance().getDailyLogSettingList();
        if (!TextUtils.isEmpty(dailyLogSettingList)) {
            List<DailyLogEntity> list = gson.fromJson(dailyLogSettingList, new TypeToken<List<DailyLogEntity>>() {
            }.getType());
            // Collections.sort is stable, so entries with equal saved orders keep their JSON
            // order.
            Collections.sort(list, (o1, o2) -> Integer.compare(o1.getOrder(), o2.getOrder()));

            for (DailyLogEntity dailyLogEntity : list) {
                dailyLogEntity.setOrder(index);
                settingList.add(dailyLogEntity);
                index++;
            }
        }
        return settingList;
    }


    /**
     * Returns a new empty list when nothing is stored; otherwise it returns the entries exactly as
     * stored, with their saved orders.
     */
    public List<DailyLogEntity> getDailyLogEntitySettingList() {
        String dailyLogSettingList = PersonalInfoSp.getInstance().getDailyLogSettingList();
        if (!TextUtils.isEmpty(dailyLogSettingList)) {
            return gson.fromJson(dailyLogSettingList, new TypeToken<List<DailyLogEntity>>() {
            }.getType());
        }
        return new ArrayList<>();
    }


    /**
     * Returns false when the sex entry is enabled, true when it is disabled; true by default.
     */
    public boolean isSexPregnancy() {
        // The first stored entry for which isLogSexName holds and whose enable is 0 or 1 decides
        // the result. Entries with any other enable value are passed over, and an empty or missing
        // list gives true.
        List<DailyLogEntity> dailyLogEntitySettingList = getDailyLogEntitySettingList();
        if (dailyLogEntitySettingList != null) {
            for (DailyLogEntity logEntity : dailyLogEntitySettingList) {
                if (logEntity.isLogSexName()) {
                    if (logEntity.getEnable() == 0) {
                        return true;
                    } else if (logEntity.getEnable() == 1) {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /**
     * Overwrites the whole stored string, so the list passed in becomes the complete stored
     * setting list.
     */
    public void saveDailyLogEntitySettingList(List<DailyLogEntity> list) {
        PersonalInfoSp.getInstance().saveDailyLogSettingList(gson.toJson(list));
    }

    /**
     * A null response, or null or empty items, stores nothing and leaves the previous list in
     * place. Otherwise the items are sorted in place by ascending order before saving, so the
     * caller's list is reordered too.
     */
    public void saveDailyLogSettingList(DailyLogEntityResponse response) {
        if (response != null) {
            List<DailyLogEntity> items = response.getItems();
            if (items != null && items.size() > 0) {
                Collections.sort(items, (dailyLogEntity, t1) -> {
                    long getOrder = dailyLogEntity.getOrder();
                    long pragOrder = t1.getOrder();
                    if (getOrder < pragOrder)
                        return -1;
                    else if (getOrder > pragOrder)
                        return 1;
                    else
                        return 0;
                });
                DailyLogSettingUtil.getInstance().saveDailyLogEntitySettingList(items);
            }
        }
    }

}
