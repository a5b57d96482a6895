/*
 * Keeps the ordered list of row types drawn along the bottom of a chart and turns positions in
 * that list into labels. initBottomType must run first: it clears the shared list and refills it
 * from the daily-log sex/pregnancy setting, and before that getTitle returns null and indexBottom
 * returns 0. getTitle reads a row by its position, while indexBottom counts from the end of the
 * list.
 */
package taltedex.eh.com.chart.util

import android.content.Context

import com.github.mikephil.charting.data.Entry
import com.taltedex.taltedex.common.biz.R as LocalR
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil

import kotlin.math.absoluteValue

import taltedex.eh.com.utillibrary.util.LocaleUtil

object ChartBottomUtils {

    private val mutableBottomList = ArrayList<ChartBottomType>()

    const val chartInsemination = "Insemination"
    const val chartSymptoms = "  Symptoms"
    const val fertilityMeds = "fertilityMeds"

    /**
     * Hands out the backing list itself, so its contents change whenever initBottomType runs
     * again.
     */
    fun getBottomList(): List<ChartBottomType> {
        return mutableBottomList
    }

    fun containsType(type: ChartBottomType): Boolean {
        return mutableBottomList.contains(type)
    }

    fun getTitle(context: Context?, index: Int): String? {
        if (context == null) {
            return null
        }
        // The sign is dropped, so -2 and 2 name the same row, and an index past the end gives
        // null.
        val bottomType = mutableBottomList.getOrNull(index.absoluteValue)
        when (bottomType) {
            ChartBottomType.CD -> {
                return context.getString(LocalR.string.common_cd)
            }
            ChartBottomType.DPO -> {
                return context.getString(LocalR.string.common_dpo_text)
            }
            ChartBottomType.SEX -> {
                return context.getString(LocalR.string.common_sex)
            }
            ChartBottomType.SEX_INSEMINATION -> {
                return chartInsemination
            }
            ChartBottomType.FERTILITY_MEDS -> {
                return if (LocaleUtil.isTamil()) {
                    fertilityMeds
                } else {
                    context.getString(LocalR.string.common_fertility_meds)
                }
            }
            ChartBottomType.CM -> {
                return context.getString(LocalR.string.common_cm)
            }
            ChartBottomType.SYMPTOMS -> {
                // The locale test is reversed from the row above: Tamil gets the padded resource,
                // and other locales get the constant.
                return if (LocaleUtil.isTamil()) {
                    "   ${context.getString(LocalR.string.common_symptoms)}"
                } else {
                    chartSymptoms
                }
            }
            ChartBottomType.HCG -> {
                return context.getString(LocalR.string.common_hcg)
            }
            else -> {
                return null
            }
        }
    }

    fun indexBottom(type: ChartBottomType): Int {
        val indexOf = mutableBottomList.indexOf(type)
        if (indexOf != -1) {
            // With the list CD, DPO, SEX, CM, SYMPTOMS, HCG, CD gives |0-6| = 6 and HCG gives 1.
            return (indexOf - mutableBottomList.size).absoluteValue
        }
        return 0
    }

    fun initBottomType() {
        mutableBottomList.clear()
        val sexPregnancy = DailyLogSettingUtil.getInstance().isSexPregnancy()
        mutableBottomList.add(ChartBottomType.CD)
        mutableBottomList.add(ChartBottomType.DPO)
        // With the setting on, one SEX row is added, and with it off, two rows are added, so the
        // list holds six or seven types.
        if (sexPregnancy) {
            mutableBottomList.add(ChartBottomType.SEX)
        } else {
            mutableBottomList.add(ChartBottomType.SEX_INSEMINATION)
            mutableBottomList.add(ChartBottomType.FERTILITY_MEDS)
        }
        mutableBottomList.add(ChartBottomType.CM)
        mutableBottomList.add(ChartBottomType.SYMPTOMS)
        mutableBottomList.add(ChartBottomType.HCG)
    }

    fun sort(map: Map<Float, Entry>): List<Entry> {
        // Keys are ignored and values sort by x ascending, with equal x values keeping the map's
        // order.
        return map.values.sortedBy { it.x }
    }

}
