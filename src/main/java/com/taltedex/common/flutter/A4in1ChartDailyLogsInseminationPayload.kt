package com.taltedex.common.flutter

import com.google.gson.stream.JsonWriter
import java.io.StringWriter
import java.util.Date
import taltedex.eh.com.datalibrary.db.entity.InseminationLog
import taltedex.eh.com.datalibrary.db.entity.insemination.InseminationMedication
import taltedex.eh.com.utillibrary.util.DateUtil

/**
 * Additive `inseminationLogs` / `fertilityMedications` rows for the daily-logs payload when the
 * opt-in flag is set.
 *
 * The legacy `records` field is ALWAYS included unchanged. These two new keys only appear when the
 * caller asks for them.
 */
object A4in1ChartDailyLogsInseminationPayload {

    const val WITH_INSEMINATION_KEY = "withInsemination"
    const val RECORDS_KEY = "records"
    const val INSEMINATION_MODE_KEY = "inseminationMode"
    const val INSEMINATION_LOGS_KEY = "inseminationLogs"
    const val FERTILITY_MEDICATIONS_KEY = "fertilityMedications"
    const val DATE_KEY = "date"
    const val TYPE_KEY = "type"
    const val APPLY_TYPES_KEY = "applyTypes"
    const val ORAL_TYPE_KEY = "oralType"
    const val INJECTABLE_KEY = "injectable"

    /**
     * Anchored at the start, so only a leading yyyy-MM-dd counts; a date later in the string never
     * matches.
     */
    private val LOCAL_DAY_PREFIX = Regex("^\\d{4}-\\d{2}-\\d{2}")

    class Source(
        val isSexPregnancy: () -> Boolean,
        val inseminationLogs: () -> List<InseminationLog>?,
        val medications: () -> List<InseminationMedication>?
    )

    /**
     * Only a Boolean true enables the extra keys; a string "true" or the number 1 does not.
     */
    fun isRequested(arguments: Map<*, *>?): Boolean = arguments?.get(WITH_INSEMINATION_KEY) == true

    /**
     * Appends `records`, `inseminationMode`, `inseminationLogs`, `fertilityMedications` around the
     * already-encoded legacy records JSON string. If [withInsemination] is false the legacy string is
     * returned untouched. Only rows of [userId] whose local day lies between the start day and the
     * end day (the start day when no end is given) are written.
     *
     * The legacy records string is written raw via [JsonWriter.jsonValue], so it is not re-encoded.
     */
    fun respond(
        recordsJson: String,
        withInsemination: Boolean,
        startDate: Long?,
        endDate: Long?,
        userId: Long,
        source: Source
    ): String {
        if (!withInsemination) return recordsJson

        val fromDay = startDate?.let { localDay(it) }
        // With no end date the range is the start day alone. With no start date nothing is in
        // range, even when an end date is given.
        val toDay = (endDate ?: startDate)?.let { localDay(it) }
        // Plain string comparison works only because both sides are zero-padded yyyy-MM-dd, so day
        // "09" sorts before day "10".
        fun inRange(day: String): Boolean =
            fromDay != null && toDay != null && day >= fromDay && day <= toDay

        // Insemination mode is on unless isSexPregnancy() is true. Defaults to false on any read failure.
        val inseminationMode = runCatching { !source.isSexPregnancy.invoke() }.getOrDefault(false)

        // A throwing or null source becomes an empty array, so the legacy records are still
        // returned.
        val logsInRange: List<Pair<String, InseminationLog>> =
            (runCatching { source.inseminationLogs.invoke() }.getOrNull().orEmpty())
                .filter { it.userId == userId }
                .mapNotNull { log -> log.time.localDayOf()?.takeIf { inRange(it) }?.let { it to log } }

        // Same rules as the logs: other users' rows and rows without a leading date are dropped.
        val medsInRange: List<Pair<String, InseminationMedication>> =
            (runCatching { source.medications.invoke() }.getOrNull().orEmpty())
                .filter { it.userId == userId }
                .mapNotNull { med -> med.recordDate.localDayOf()?.takeIf { inRange(it) }?.let { it to med } }

        val out = StringWriter()
        JsonWriter(out).use { writer ->
            writer.serializeNulls = true
            writer.beginObject()
            writer.name(RECORDS_KEY)
            // recordsJson is inserted verbatim and must already be one valid JSON value.
            writer.jsonValue(recordsJson)
            writer.name(INSEMINATION_MODE_KEY)
            writer.value(inseminationMode)
            writer.name(INSEMINATION_LOGS_KEY)
            writer.beginArray()
            for ((day, log) in logsInRange) {
                writer.beginObject()
                writer.name(DATE_KEY); writer.value(day)
                // An empty type is written as null, so readers see one form for a missing type.
                writer.name(TYPE_KEY); writer.value(log.type?.takeIf { it.isNotEmpty() })
                writer.name(APPLY_TYPES_KEY)
                writer.beginArray()
                // For example, "a, ,b " gives ["a","b"]; a null or blank value gives an empty
                // array.
                splitApplyTypes(log.get_applyTypes()).forEach { writer.value(it) }
                writer.endArray()
                writer.endObject()
            }
            writer.endArray()
            writer.name(FERTILITY_MEDICATIONS_KEY)
            writer.beginArray()
            for ((day, med) in medsInRange) {
                writer.beginObject()
                writer.name(DATE_KEY); writer.value(day)
                writer.name(ORAL_TYPE_KEY); writer.value(med.oralType?.takeIf { it.isNotEmpty() })
                writer.name(INJECTABLE_KEY); writer.value(med.injectable?.takeIf { it.isNotEmpty() })
                writer.endObject()
            }
            writer.endArray()
            writer.endObject()
        }
        return out.toString()
    }

    /** The first 10 characters (the date part) of taltedex.eh.com.utillibrary.util.DateUtil.getSimpleDateForRecord. */
    fun localDay(millis: Long): String =
        DateUtil.getSimpleDateForRecord(Date(millis)).substring(0, 10)

    /**
     * Extracts the leading `yyyy-MM-dd` local-day key from a record string.
     * Returns null when no date prefix is found so callers can drop the row without throwing.
     */
    private fun String?.localDayOf(): String? {
        if (this == null) return null
        return LOCAL_DAY_PREFIX.find(this)?.value
    }

    private fun splitApplyTypes(applyTypes: String?): List<String> =
        applyTypes?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
}
