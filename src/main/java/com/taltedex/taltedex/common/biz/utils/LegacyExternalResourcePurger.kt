/*
 * Deletes up to two legacy resource directories, plus the cache records whose localPath lies
 * outside the new resource root. Both checks compare paths after normalize().
 * purgeLegacyDirectories and purgeRecords are independent, and each returns how many directories
 * or records it removed.
 */
package com.taltedex.taltedex.common.biz.utils

import taltedex.eh.com.datalibrary.db.entity.ResourceRequestCache
import java.io.File

/**
 * 清理旧版资源目录及不在新资源根目录下的缓存记录；与新资源根目录重叠的目录不会被删除。
 */
class LegacyExternalResourcePurger(
    newRoot: String,
    private val externalLegacyRoot: File?,
    private val cacheLegacyRoot: File,
    private val store: Store
) {

    interface Store {
        fun all(): List<ResourceRequestCache>
        fun delete(list: List<@JvmSuppressWildcards ResourceRequestCache>)
    }

    private val newRootDir: File = File(newRoot).normalize()

    private fun deleteLegacyDir(dir: File): Boolean = try {
        val canonical = dir.normalize()
        // 与新根目录相同、位于其下或包含它的目录都不删
        val overlapsNewRoot = canonical.path == newRootDir.path ||
                canonical.path.startsWith(newRootDir.path + File.separator) ||
                newRootDir.path.startsWith(canonical.path + File.separator)
        // 仅在存在、不重叠且删除成功时计为已删
        canonical.exists() && !overlapsNewRoot && canonical.deleteRecursively()
    } catch (e: Exception) {
        false // 异常视为未删
    }

    /** localPath 是否位于新资源根目录下 */
    private fun isUnderNewRoot(localPath: String?): Boolean {
        if (localPath.isNullOrBlank()) return false
        // 带 separator 比较，避免 resource_old 之类的前缀误判
        val path = File(localPath).normalize().path
        return path.startsWith(newRootDir.path + File.separator)
    }

    fun purgeLegacyDirectories(): Int {
        // A null externalLegacyRoot is dropped, so the result is 0, 1 or 2.
        return listOfNotNull(externalLegacyRoot, cacheLegacyRoot).count(::deleteLegacyDir)
    }

    fun purgeRecords(): Int {
        // Records with a null or blank localPath count as stale and are deleted too.
        val staleRecords = store.all().filter { !isUnderNewRoot(it.localPath) }
        if (staleRecords.isNotEmpty()) store.delete(staleRecords)
        return staleRecords.size
    }

    companion object {
        private const val RESOURCE_DIR = "resource"

        // 拼出资源根目录路径（以 separator 结尾）
        @JvmStatic
        fun resourceRoot(base: String): String = base + File.separator + RESOURCE_DIR + File.separator
    }
}
