/*
 * Stores the queue text in one file by writing a sibling .tmp file first and renaming it over the
 * target.
 */
package com.taltedex.pulse.sdk.internal

import java.io.File

/** [QueueStorage] 的文件实现：原子写（tmp→rename）。I/O 异常吞掉（持久化 best-effort，绝不外抛）。 */
class FileQueueStorage(private val file: File) : QueueStorage {
    override fun load(): String? = runCatching { if (file.exists()) file.readText() else null }.getOrNull()

    override fun save(data: String): Boolean = runCatching {
        file.parentFile?.mkdirs()
        val tmp = File(file.parentFile, file.name + ".tmp")
        tmp.writeText(data)
        // When the rename fails, the data is written in place; any exception makes save return
        // false.
        if (!tmp.renameTo(file)) {
            file.writeText(data)
            tmp.delete()
        }
        true
    }.getOrElse { false }
}
