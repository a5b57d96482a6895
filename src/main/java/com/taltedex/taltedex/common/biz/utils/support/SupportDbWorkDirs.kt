/*
 * Hands out a uniquely named work directory under the parent for each packing run and deletes it
 * afterwards. The shared active set holds the names still in use, so create sweeps only leftovers
 * from runs that never released.
 */
package com.taltedex.taltedex.common.biz.utils.support

import java.io.File
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 支持附加库打包用的临时工作目录隔离：每次 [create] 新建隔离子目录，[release] 递归删除。
 * [create] 会顺带删除不在 [active] 中的残留目录。
 */
class SupportDbWorkDirs(private val parent: () -> File) {

    private val active = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    /** 新建本次隔离工作目录（顺手清理遗留的非 active 目录）。 */
    fun create(): File {
        val root = parent()
        root.listFiles()?.forEach { child ->
            if (child.isDirectory && child.name.startsWith(PREFIX) && child.name !in active) {
                child.deleteRecursively()
            }
        }
        // Only the path is returned and registered; the directory itself is not made here.
        return File(root, PREFIX + UUID.randomUUID()).also { active.add(it.name) }
    }

    /** 释放本次工作目录：递归删除 + 出 [active] 集。 */
    fun release(dir: File) {
        try {
            dir.deleteRecursively()
        } finally {
            active.remove(dir.name)
        }
    }

    companion object {
        // 工作目录名前缀，用于识别残留目录
        const val PREFIX = "support_db_"
    }
}
