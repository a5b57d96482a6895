/*
 * Turns the user's cached medicines into display items and keeps the local medicine tables in step
 * with the server. A fixed table maps each system medicine type to a string and an icon, and
 * getAllList uses it to build FlexboxBean items from MemData, grouped by category.
 * getAllMedicationInfoList fetches the server list and passes it to updateAllLocalMedicationData,
 * which replaces the user's synced MedicineInfo rows and refreshes MemData. saveMedRecord posts
 * one day's taken flags and, only after the server accepts them, rewrites that day's
 * MedicineRecord rows through updateLocalData. Every local delete is limited to rows of
 * MemData.userId with syncType 1.
 */
package com.taltedex.taltedex.common.biz.utils

import android.text.TextUtils
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyMedicineRecord
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyMedicineReq
import com.taltedex.taltedex.common.biz.api.entity.response.daily.MyMedicineRecord
import com.taltedex.taltedex.common.biz.api.entity.response.daily.MyMedicineRecordReq
import com.taltedex.taltedex.common.biz.view.FlexboxBean
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import com.taltedex.taltedex.common.http.client.entity.RespEmpty
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord
import taltedex.eh.com.datalibrary.db.greendao.MedicineInfoDao
import taltedex.eh.com.datalibrary.db.greendao.MedicineRecordDao
import taltedex.eh.com.datalibrary.enums.MedicineType
import taltedex.eh.com.datalibrary.main.DataManager
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.log.AppLog

class MedicationFlag {

    /**
     * Lookup table keyed by systemMedicineType; several types without their own artwork share
     * ic_medication_others. A type that is not in this table gets a default MedicationBean() in
     * getFlexboxBean.
     */
    private val list = arrayListOf(
        MedicationBean(
            "Metformin",
            R.string.common_metformin,
            R.drawable.ic_medication_metformin
        ),
        MedicationBean(
            "LetrozoleFemara",
            R.string.common_letrozole_femara,
            R.drawable.ic_medication_others
        ),
        MedicationBean(
            "ClomipheneCitrateClomid",
            R.string.common_clomiphene_citrate_clomid,
            R.drawable.ic_medication_clomid
        ),
        MedicationBean(
            "BabyAspirin",
            R.string.common_baby_aspirin,
            R.drawable.ic_medication_baby_aspirin
        ),
        MedicationBean(
            "PrometriumBioIdenticalProgesterone",
            R.string.core_data_system_medicines_prometriumbioidenticalprogesterone,
            R.drawable.ic_medication_others
        ),
        MedicationBean(
            "Antiphlogistic",
            R.string.common_antiphlogistic,
            R.drawable.ic_medication_antibiotics
        ),
        MedicationBean(
            "TylenolAcetaminophen",
            R.string.common_tylenol_acetaminophen,
            R.drawable.ic_medication_tylenol
        ),
        MedicationBean(
            "AdvilIbuprofen",
            R.string.common_advil_ibuprofen,
            R.drawable.ic_medication_advil
        ),
        MedicationBean(
            "AleveNaproxen",
            R.string.common_aleve_naproxen,
            R.drawable.ic_medication_aleve
        ),
        MedicationBean(
            "Midol",
            R.string.common_midol,
            R.drawable.ic_medication_midol
        ),
        MedicationBean(
            "Tums",
            R.string.common_tums,
            R.drawable.ic_medication_tums
        ),
        MedicationBean(
            "HeartburnMedication",
            R.string.common_heartburn_medication,
            R.drawable.ic_medication_heartburn_medication
        ),
        MedicationBean(
            "AllergyMedication",
            R.string.common_allergy_medication,
            R.drawable.ic_medication_allergy_dedication
        ),
        MedicationBean(
            "Mucinex",
            R.string.common_mucinex,
            R.drawable.ic_medication_others
        ),
        MedicationBean(
            "Antibiotics",
            R.string.common_antibiotics,
            R.drawable.ic_medication_antibiotics
        ),
        MedicationBean(
            "CoughMedicine",
            R.string.common_cough_medicine,
            R.drawable.ic_medication_cough_medicine
        ),
        MedicationBean(
            "SleepMedicine",
            R.string.common_sleep_medicine,
            R.drawable.ic_medication_sleep_medicine
        ),
        MedicationBean(
            "Decongestant",
            R.string.common_decongestant,
            R.drawable.ic_medication_decongestant
        ),
        MedicationBean(
            "OvidrelHCG",
            R.string.common_ovidrel_hcg,
            R.drawable.ic_medication_others
        ),
        MedicationBean(
            "MedroxyprogesteroneProvera",
            R.string.common_medroxyprogesterone_provera,
            R.drawable.ic_medication_others
        )
    )


    /**
     * 所有的服药部分数据封装FlexboxBean
     */
    fun getAllList(): List<FlexboxBean> {
        // One item per cached medicine, kept in MemData order.
        val listTemp: MutableList<FlexboxBean> = mutableListOf()
        val medList = MemData.getMedicineInfoList()
        medList.forEach {
            listTemp.add(getFlexboxBean(this@MedicationFlag, it))
        }
        //恢复固定排序
        val resultList: MutableList<FlexboxBean> = mutableListOf()
        //自定义的
        resultList.addAll(listTemp.filter {
            // Fixed group order is Custom, then FertilityMedication, then Other; each filter keeps
            // the MemData order inside its group.
            TextUtils.equals(
                it.medCategory,
                "Custom"
            )
        }.toList())
        //药物治疗的
        resultList.addAll(listTemp.filter {
            TextUtils.equals(
                it.medCategory,
                "FertilityMedication"
            )
        }.toList())
        //其他的
        resultList.addAll(listTemp.filter {
            TextUtils.equals(
                it.medCategory,
                "Other"
            )
        }.toList())
        // Items whose category matches none of the three groups are left out, unless no item
        // matches any group, in which case the ungrouped list is returned whole. Example: two
        // Custom items and one with a null category return only the two Custom items; three
        // null-category items return all three.
        return if (resultList.isEmpty()) {
            listTemp
        } else {
            resultList
        }
    }

    /**
     * The display name and id come from the database row, while the string resource and icon come
     * from the table.
     */
    private fun getFlexboxBean(dailyMedicationFlag: MedicationFlag, medicineInfo: MedicineInfo): FlexboxBean {
        val medicationBean= dailyMedicationFlag.list.firstOrNull {
            // Every table entry has a non-null type, so a medicine with a null or unknown
            // systemMedicineType always falls back to the default bean.
            TextUtils.equals(it.systemMedicineType, medicineInfo.systemMedicineType)
        } ?: MedicationBean()
        return FlexboxBean(
            stringRes = medicationBean.nameRes,
            imgResource = medicationBean.icon,
            text = medicineInfo.name,
            medId = medicineInfo.medicineId,
            medCategory = medicineInfo.category,
        )
    }

    /**
     * 异常数据:没有systemMedicineType,需要重新获取接口
     */
    fun getMedSystemType() {
        // Reloads from the server only when the cache exists and no entry has a non-empty
        // systemMedicineType; an empty list also gives a null typedInfo and so reloads too.
        val medicationInfoList: List<MedicineInfo>? = MemData.getMedicineInfoList()
        if (medicationInfoList != null) {
            val typedInfo = medicationInfoList.firstOrNull { !TextUtils.isEmpty(it.systemMedicineType) }
            if (typedInfo == null) {
                // 需要重新获取服药列表
                AppLog.devLog("没有systemMedicineType,需要重新获取药品数据")
                getAllMedicationInfoList {
                    AppLog.devLog("获取药品成功,刷新页面")
                }
            }
        }
    }

    /**
     * 获取所有子项的服药信息
     */
    fun getAllMedicationInfoList(callback: (() -> Unit)? = null) {
        // A null response, null items or an empty list does nothing and never invokes the
        // callback; server errors are only logged, so callers cannot count on the callback firing.
        ServerApi.getMyCustomMedicineList(object : HttpObserver<MyMedicineRecordReq>(){
            override fun onSuccess(req: MyMedicineRecordReq?) {
                AppLog.d("获取服药列表数据成功")
                req?.items?.let {
                    if(it.size > 0) {
                        AppLog.d("medicineRecordList size："+it.size)
                        updateAllLocalMedicationData(it, callback)
                    }
                }
            }
            override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                AppLog.d("获取服药列表数据失败")
            }
        })
    }

    /**
     * 更新本地数据库的服药记录
     */
    fun updateAllLocalMedicationData(medicineRecordList: List<MyMedicineRecord>?, callback: (() -> Unit)? = null) {
        // Returning early keeps the existing local rows, so an empty server list never clears the
        // cache.
        if (medicineRecordList.isNullOrEmpty()) {
            return
        }
        // All deletes, inserts, the cache refresh and the callback run inside this DataManager
        // database request.
        DataManager.sendDBRequest {
            //先删除当前用户已同步的所有药品数据
            val medDelList = DBManager.getDaoInstance().medicineInfoDao.queryBuilder().where(
                MedicineInfoDao.Properties.UserId.eq(MemData.userId)
            ).where(
                MedicineInfoDao.Properties.SyncType.eq(1)
            ).build().list()
            // Delete-then-insert replaces every server-synced row for this user, so medicines
            // dropped on the server vanish locally; rows with any other syncType are kept.
            DBManager.getDaoInstance().medicineInfoDao.deleteInTx(medDelList)

            // 服药列表
            val medicineInfoList = arrayListOf<MedicineInfo>()
            medicineRecordList.forEach {
                val medicineInfo = MedicineInfo()
                medicineInfo.deleted = if (it.isDeleted) 1 else 0
                medicineInfo.intakeNumber = it.intakeNumber
                medicineInfo.medicineId = it.medicineId
                medicineInfo.name = it.name
                medicineInfo.reminder = it.isReminder
                medicineInfo.reminderTime = it.reminderTime
                medicineInfo.systemMedicineType = it.systemMedicineType
                medicineInfo.category = it.category

                // 服药类型
                val type = it.type
                try {
                    // Converts the server type name to a MedicineType id; an empty or null name
                    // gives 0, and an unknown name makes valueOf throw, which the catch also turns
                    // into 0.
                    medicineInfo.type = if (TextUtils.isEmpty(type)) 0 else MedicineType.valueOf(
                        type!!
                    ).id
                } catch (e: Exception) {
                    e.printStackTrace()
                    medicineInfo.type = 0
                }
                medicineInfo.userId = MemData.userId
                // syncType 1 marks the row as server-sourced, which is what lets the next sync
                // delete it.
                medicineInfo.reorder = 0
                medicineInfo.syncType = 1
                medicineInfoList.add(medicineInfo)
            }
            if (!medicineInfoList.isEmpty()) {
                DBManager.getDaoInstance().medicineInfoDao.insertOrReplaceInTx(medicineInfoList)
                //刷新缓存
                MemData.refreshMedicineData()
            }

            // Invoked only after the rows are written and MemData is refreshed.
            callback?.invoke()
        }
    }

    /**
     * 同步数据
     * @param medicineRecordList 服药记录列表
     * @param recordData 日期
     */
    private fun updateLocalData(
        medicineRecordList: List<DailyMedicineRecord>,
        recordData: String,
        saveFlag: Boolean
    ) {
        // Same delete-then-insert pattern as above, limited to one recordDate; any exception in
        // this block is printed and swallowed, and rows that were already deleted stay deleted.
        DataManager.sendDBRequest {
            try {
                //修改本地数据 删除本地用户当天的所有数据
                val recordList = DBManager.getDaoInstance().medicineRecordDao.queryBuilder().where(
                    MedicineRecordDao.Properties.UserId.eq(MemData.userId)
                ).where(
                    MedicineRecordDao.Properties.RecordDate.eq(recordData)
                ).where(
                    MedicineRecordDao.Properties.SyncType.eq(1)
                ).build().list()
                DBManager.getDaoInstance().medicineRecordDao.deleteInTx(recordList)
                val medRecordList = arrayListOf<MedicineRecord>()
                medicineRecordList.forEach {
                    // Each item becomes one record whose deleted flag is the inverse of isEnable,
                    // so unchecked medicines are stored as deleted rows instead of being left out.
                    if (it != null) {
                        MedicineRecord()
                    } else {
                        null
                    }?.apply {
                        userId = MemData.userId
                        deleted = if (it.isEnable) 0 else 1
                        medicineId = it.medicineId
                        recordDate = recordData
                        syncType = 1
                        medRecordList.add(this)
                    }
                }
                // MemData is refreshed only when at least one record was written.
                if (medRecordList.isNotEmpty()) {
                    DBManager.getDaoInstance().medicineRecordDao.insertOrReplaceInTx(medRecordList)
                    MemData.refreshMedicineData()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 保存服药日志数据
     */
    fun saveMedRecord(ids: List<String>, recordDate: String) {
        // Same as the three-argument version with no callback.
        saveMedRecord(ids, recordDate, null)
    }

    /**
     * 保存服药日志数据
     */
    fun saveMedRecord(ids: List<String>, recordDate: String, callback: (() -> Unit)? = null) {
        // 数据封装
        val medicineInfoList: List<MedicineInfo> =
            MemData.getMedicineInfoList()!!
        // Needs a non-null medicine cache, because the !! above throws otherwise. Every cached
        // medicine is sent, with isEnable true only when its id is in ids; e.g. cache A, B, C with
        // ids [B] sends A false, B true, C false.
        val dailyMedicineList: MutableList<DailyMedicineRecord> = ArrayList()
        medicineInfoList.forEach {
            DailyMedicineRecord().apply {
                medicineId = it.medicineId
                category = it.category
                name = it.name
                isEnable = ids.contains(it.medicineId)
                dailyMedicineList.add(this)
            }
        }

        // An empty cache sends no request, so neither the local update nor the callback happens.
        if (dailyMedicineList.isNotEmpty()) {
            val dailyMedicineReq = DailyMedicineReq()
            dailyMedicineReq.recordDate = recordDate
            dailyMedicineReq.items = dailyMedicineList
            //更新服药数据
            ServerApi.updateDailyLogMedicineList(dailyMedicineReq, object : HttpObserver<RespEmpty>() {
                // Local records are rewritten only after the server accepts the change; an
                // exception thrown by the callback is caught and logged, so it cannot break this
                // success handler.
                override fun onSuccess(empty: RespEmpty?) {
                    AppLog.d("更改服药列表数据成功")
                    // 保存成功后进行同步数据
                    updateLocalData(dailyMedicineList, recordDate, true)
                    try {
                        callback?.invoke()
                    } catch (e: Exception) {
                        AppLog.d("saveMedRecord onSaveSuccess 埋点回调异常: $e")
                    }
                }

                // On failure the local records and the callback are both left untouched.
                override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                    AppLog.d("更改服药列表数据失败")
                }
                })
        }
    }
}
