package com.taltedex.taltedex.common.biz.utils

/**
 * v2 埋点字段："page_version"。
 *
 * 数据源：v1 `general_parameters` map 里的 `Page_Version` key。v2 这边把 key
 * 规范化成 `page_version`、value 类型限制为 String。
 *
 * 当 general_parameters 里没有 `Page_Version`（或不是 String）时返回 null，
 * 上报时该字段就不出现，等价于"未填"。
 */
internal object TrackV2PageVersion {

    const val KEY: String = "page_version"

    /** 与 v1 TrackCommonUtils.putGeneralParameters 用的 key 保持一致。 */
    private const val V1_GENERAL_PARAMETER_KEY: String = "Page_Version"

    /**
     * 当前 v1 业务层有没有往 general_parameters 塞 Page_Version。
     * 拿不到或不是 String 时返回 null。
     */
    @JvmStatic
    fun current(): String? = runCatching {
        // The key must match the one given to putGeneralParameters. A non-String value becomes
        // null through as?.
        TrackCommonUtils.getGeneralParameters(V1_GENERAL_PARAMETER_KEY) as? String
    }.getOrNull()

    /**
     * 仅当 applogMap 尚未设置该字段时填入。
     * 调用方传入的 version 为 null/空时不写入。
     */
    internal fun injectInto(applogMap: MutableMap<String, Any>, version: String?) {
        // An existing page_version is kept, and blank versions are skipped so the field stays
        // absent.
        if (applogMap[KEY] != null) return
        if (version.isNullOrBlank()) return
        applogMap[KEY] = version
    }
}
