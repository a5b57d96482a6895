package com.taltedex.taltedex.common.biz.utils

/**
 * 上报字段 `open_type` 的取值枚举：
 * - [ACTIVE]：主动打开
 * - [PASSIVE]：被动打开
 */
enum class OpenType(@JvmField val value: String) {
    /** 主动打开 */
    ACTIVE("active"),

    /** 被动打开 */
    PASSIVE("passive");

    companion object {
        /** 上报字段名：`open_type` */
        const val FIELD_NAME = "open_type"

        /** 参数 Map 中 openType 的键 */
        const val ARGUMENT_KEY = "openType"

        /**
         * 从原始值（如 Bundle / Map 中读取的对象）解析为 [OpenType]；
         * 解析失败返回 null。
         */
        @JvmStatic
        fun fromRaw(raw: Any?): OpenType? {
            // A non-String input gives null. Matching is exact, so "Active" also gives null.
            val str = raw as? String ?: return null
            return values().firstOrNull { it.value == str }
        }

        /**
         * 从参数 map 中剔除 openType 键与空键，其余键转为字符串。
         */
        @JvmStatic
        fun stripArgumentKey(args: Map<*, *>?): Map<String, Any?>? {
            if (args == null) return null
            // Null keys are dropped. Keys such as 1 and "1" collapse to one entry, and the later
            // one wins.
            return args.entries
                .filter { it.key != null && it.key != ARGUMENT_KEY }
                .associate { it.key.toString() to it.value }
        }
    }
}
