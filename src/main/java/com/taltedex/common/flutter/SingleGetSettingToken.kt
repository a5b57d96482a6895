package com.taltedex.common.flutter

import com.google.gson.reflect.TypeToken
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity

/**
 * Gson type token for the daily-log setting list.
 */
class SingleGetSettingToken : TypeToken<MutableList<out DailyLogEntity>>()
