package com.taltedex.common.flutter

import com.google.gson.reflect.TypeToken
import taltedex.eh.com.datalibrary.http.postreq.RecordReq

/**
 * Gson type token for the daily-log records list.
 */
class DailyLogRecordsToken : TypeToken<MutableList<out RecordReq.RecordsBean>>()
