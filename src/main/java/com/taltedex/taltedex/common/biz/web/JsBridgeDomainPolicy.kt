package com.taltedex.taltedex.common.biz.web

import java.io.File
import java.net.URI
import java.util.Locale

/**
 * Pure decision logic for JS bridge security.
 *
 * - [isAllowedRemoteUrl]: allowlist check.
 * - [isTrustedLocalFile]: localFile read is only allowed when the requested filePath resolves
 *   under a trusted directory.
 * - [isTrustedLocalPathOrUrl]: JS-provided path/url params must fall under a trusted root
 *   (a file URL or a bare absolute path); anything else is rejected.
 */
object JsBridgeDomainPolicy {

    // RFC1123-ish hostname or IPv4: labels of [a-z0-9-], 1..63 chars, not starting/ending with '-'.
    private val hostPattern = Regex("\\A[a-z0-9]([a-z0-9-]{0,61}[a-z0-9])?(\\.[a-z0-9]([a-z0-9-]{0,61}[a-z0-9])?)*\\z")

    @JvmStatic
    fun isAllowedRemoteUrl(url: String?, whitelist: String?): Boolean {
        if (url.isNullOrEmpty() || whitelist.isNullOrBlank()) return false
        return try {
            val fragmentIdx = url.indexOf('#').takeIf { it >= 0 } ?: url.length
            val queryIdx = url.indexOf('?').takeIf { it >= 0 } ?: url.length
            val noFrag = url.substring(0, listOf(fragmentIdx, queryIdx, url.length).min())
            val uri = URI(noFrag)
            val scheme = uri.scheme?.lowercase(Locale.ROOT)
            val hostname = uri.host?.lowercase(Locale.ROOT) ?: return false
            if (scheme != "https" && scheme != "http") return false
            if (!validHost(hostname)) return false
            if (uri.rawUserInfo != null) return false
            if (uri.port == 0 || uri.port > 65535) return false
            if (uri.rawAuthority?.contains(":") == true) return false
            whitelist.split(',')
                .ifEmpty { return false }
                .any {
                    val h = it.trim().lowercase(Locale.ROOT)
                    validHost(h) && h == hostname
                }
        } catch (e: Exception) {
            false
        }
    }

    /** True when [path] is a file URL that resolves (after canonicalization) under one of [trustedRoots]. */
    @JvmStatic
    fun isTrustedLocalFile(path: String?, vararg trustedRoots: String): Boolean =
        localPath(path, acceptBareAbsolutePath = false)?.let { withinRoots(it, trustedRoots) } == true

    /** True when path/url resolves under a trusted root: file URL or unambiguous bare absolute path. */
    @JvmStatic
    fun isTrustedLocalPathOrUrl(value: String?, vararg trustedRoots: String): Boolean {
        return localPath(value, acceptBareAbsolutePath = true)?.let { withinRoots(it, trustedRoots) } == true
    }

    private fun localPath(value: String?, acceptBareAbsolutePath: Boolean): String? {
        if (value.isNullOrEmpty()) return null
        return try {
            val uri = URI(value)
            when {
                uri.scheme == null &&
                    acceptBareAbsolutePath &&
                    value.startsWith("/") &&
                    !value.startsWith("//") -> uri.path
                uri.scheme.equals("file", ignoreCase = true) &&
                    uri.rawAuthority.isNullOrEmpty() &&
                    uri.path?.startsWith("/") == true -> uri.path
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun validHost(host: String): Boolean = host.length <= 253 && hostPattern.matches(host)

    private fun withinRoots(path: String, trustedRoots: Array<out String>): Boolean {
        return try {
            val canonical = File(path).canonicalPath
            trustedRoots.any { root ->
                if (root.isBlank() || !File(root).isAbsolute) {
                    false
                } else {
                    val canonicalRoot = File(root).canonicalPath.trimEnd(File.separatorChar)
                    canonicalRoot.isNotEmpty() && canonical.startsWith(canonicalRoot + File.separator)
                }
            }
        } catch (e: Exception) {
            false
        }
    }
}
