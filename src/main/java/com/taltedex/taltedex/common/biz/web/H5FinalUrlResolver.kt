package com.taltedex.taltedex.common.biz.web

import java.util.Locale

object H5FinalUrlResolver {

    @JvmStatic
    fun isLocalFinalUrl(url: String?, vararg localRoots: String): Boolean {
        if (url.isNullOrBlank()) return false
        if (url.startsWith("/")) return !url.startsWith("//") && localRoots.any { isPathInsideRoot(url, it) }
        val schemeIndex = url.indexOf(':').takeIf { it > 0 } ?: return false
        val scheme = url.substring(0, schemeIndex).lowercase(Locale.US)
        return scheme == "file"
    }

    @JvmStatic
    fun extractLocalBusinessPath(url: String?): String? {
        if (url.isNullOrBlank()) return null
        val fragmentIndex = url.indexOf('#')
        if (fragmentIndex < 0 || fragmentIndex == url.lastIndex) return null
        val route = url.substring(fragmentIndex + 1).trimStart('/')
        if (route.isBlank()) return null
        val pathEnd = route.indexOf('?')
        if (pathEnd < 0) return route
        val path = route.substring(0, pathEnd)
        if (path.isBlank()) return null
        val query = route
            .substring(pathEnd + 1)
            .split('&')
            .filter { it.isNotBlank() && !isAppManagedQueryParameter(it) }
            .joinToString("&")
        return if (query.isBlank()) path else "$path?$query"
    }

    private fun isAppManagedQueryParameter(parameter: String): Boolean {
        // Only the name before '=' is compared, so "locale" is dropped with or without a value.
        return when (parameter.substringBefore('=')) {
            "modulePhone", "locale" -> true
            else -> false
        }
    }

    @JvmStatic
    fun toLocalLoadUrl(url: String, vararg localRoots: String): String {
        return if (isLocalFinalUrl(url, *localRoots) && !url.startsWith("file:", ignoreCase = true)) {
            "file://$url"
        } else {
            url
        }
    }

    private fun isPathInsideRoot(url: String, root: String?): Boolean {
        if (root.isNullOrBlank()) return false
        val normalizedRoot = root.trimEnd('/')
        if (normalizedRoot.isEmpty()) return false
        // Matching on the root plus '/' keeps root "/data" from accepting "/database".
        return url == normalizedRoot || url.startsWith("$normalizedRoot/")
    }
}
