/*
 * Checks a JSON element against the review-context shape and only then lets Gson map it onto this
 * class, returning null on any mismatch or exception. Five string fields, two integral numbers
 * within Int range and the original_system boolean must be present; config_id and
 * server_system_result may be absent, JSON null or strings. Every property defaults to null, so
 * the class has a no-argument constructor for Gson.
 */
package com.taltedex.socket.event

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * Keeps the class and its snake_case fields from being stripped or renamed by shrinking, because
 * Gson matches JSON keys to these field names.
 */
@Keep
data class ReviewContext(
    val event_id: String? = null,
    val owner: String? = null,
    val schema_version: Int? = null,
    val review_scene_id: String? = null,
    val config_id: String? = null,
    val original_system: Boolean? = null,
    val effective_priority: Int? = null,
    val server_system_result: String? = null,
    val local_day: String? = null,
    val timezone: String? = null
) {
    companion object {
        @JvmStatic
        fun parse(element: JsonElement?): ReviewContext? {
            try {
                    if (element == null || !element.isJsonObject) return null
                    val obj = element.asJsonObject

                    // 校验必填字段
                    val requiredStringFields = listOf("event_id", "owner", "review_scene_id", "local_day", "timezone")
                    // A key that is missing, null, a number or a boolean fails the check; only a
                    // JSON string passes.
                    val allRequiredStringPresent = requiredStringFields.all {
                        obj.get(it)?.isJsonPrimitive == true && obj.get(it).asJsonPrimitive.isString
                    }

                    // 校验必填数字字段
                    val requiredNumberFields = listOf("schema_version", "effective_priority")
                    val allNumbersPresent = requiredNumberFields.all {
                        val primitive = obj.get(it)
                        // Integral and in range: 3.0 strips to scale 0 and passes, 3.5 keeps scale
                        // 1 and fails, and 2147483648 exceeds Int.MAX_VALUE and fails.
                        primitive?.isJsonPrimitive == true && primitive.asJsonPrimitive.isNumber && primitive.asBigDecimal.stripTrailingZeros().scale() <= 0 && primitive.asBigDecimal >= java.math.BigDecimal.valueOf(Int.MIN_VALUE.toLong()) && primitive.asBigDecimal <= java.math.BigDecimal.valueOf(Int.MAX_VALUE.toLong())
                    }

                    // 校验布尔字段
                    val isOriginalSystemValid = obj.get("original_system")?.isJsonPrimitive == true &&
                            obj.get("original_system").asJsonPrimitive.isBoolean

                    // 校验可选字段
                    val optionalStringFields = listOf("config_id", "server_system_result")
                    val allOptionalFieldsValid = optionalStringFields.all {
                        val field = obj.get(it)
                        field == null || field.isJsonNull || (field.isJsonPrimitive && field.asJsonPrimitive.isString)
                    }

                    if (allRequiredStringPresent && allNumbersPresent && isOriginalSystemValid && allOptionalFieldsValid) {
                        // Gson runs only after every check has passed, so the Int and Boolean
                        // properties are filled from values already confirmed to have the right
                        // type.
                        return Gson().fromJson(obj, ReviewContext::class.java)
                    }

                } catch (e: Exception) {
                }
                // Reached when any check fails or a JSON accessor throws.
                return null
            }
        }
}
