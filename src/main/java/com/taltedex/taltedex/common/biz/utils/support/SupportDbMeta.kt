package com.taltedex.taltedex.common.biz.utils.support

import java.util.TimeZone

import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.util.DeviceInfo
import taltedex.eh.com.utillibrary.util.LocaleUtil
import taltedex.eh.com.utillibrary.util.SysUtil

/**
 * Builds the meta JSON for a trimmed support database: the base entries plus a `DatabaseTrim`
 * object, comma-joined and enclosed in curly braces.
 */
internal object SupportDbMeta {

    /**
     * Returns the full meta JSON (curly-braces wrapped) with the `"DatabaseTrim"` object last.
     *
     * [baseEntries] are the pre-escaped prefix fields. Emits `level`, optional `keptMonths` (only when non-null),
     * optional `keptSinceDate` (only when non-null), then `zipBytes` which is always present.
     */
    fun build(baseEntries: List<String>, mark: SupportDbTrimMark): String = buildString {
        // The trim object is joined after `baseEntries`, so it is always the last entry. Example
        // with `keptMonths` 6 and `keptSinceDate` null: `"DatabaseTrim": {"level": "<level>",
        // "keptMonths": 6, "zipBytes": 1234}`.
        append("\"DatabaseTrim\": {\"level\": \"").append(mark.level).append('"')
        mark.keptMonths?.let { append(", \"keptMonths\": ").append(it) }
        mark.keptSinceDate?.let { append(", \"keptSinceDate\": \"").append(it).append('"') }
        append(", \"zipBytes\": ").append(mark.zipBytes).append('}')
    }.let { (baseEntries + it).joinToString(",\n  ", "{\n  ", "\n}") }

    /**
     * `CurrentUserId` and `Language` are inserted without quotes, so they appear as bare JSON
     * tokens. The other entries are quoted strings.
     */
    fun defaultBaseEntries(): List<String> = listOf(
        "\"CurrentUserId\": ${MemData.userId}",
        "\"CurrentUserAccount\": \"${MemData.getUserId()}\"",
        "\"Language\": ${LocaleUtil.getLanguageOutType()}",
        "\"Timezone\": \"${TimeZone.getDefault().id}\"",
        "\"Device\": \"${DeviceInfo.getSystemModel()}\"",
        "\"OS\": \"Android ${DeviceInfo.getSystemVersion()}\"",
        "\"AppVersion\": \"${SysUtil.getVersion(App.getInstance())}_${SysUtil.getVersionCode(App.getInstance())}\"",
    )
}
