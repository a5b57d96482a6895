/*
 * Sorts scanned QR text into a web link, a doctor login code or an invalid result, and returns
 * that with the trimmed text as payload. classify checks for a leading scheme, then for
 * whitespace, then parses with java.net.URI and reads the query for the auth code.
 * hasValidHostAndPort handles hosts that URI leaves empty. The object keeps no state.
 */
package com.taltedex.taltedex.common.biz.profile

import java.net.IDN
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder

/**
 * 扫码结果判定（纯函数）。
 * - 普通 http(s) URL → [Destination.WEB]
 * - 医生快捷登录码：URL，query 带非空 `taltedex_auth_code`（key/value 均做百分号解码） → [Destination.DOCTOR]
 * - 空内容 / 非 http(s) / 无有效 host / 含空白字符 → [Destination.INVALID]
 */
object ProfileQrScanPolicy {
    enum class Destination { WEB, DOCTOR, INVALID }

    data class Result(val destination: Destination, val payload: String)

    /**
     * null / "" 归 INVALID；不匹配前置正则的归 DOCTOR；带 scheme 且非 http(s) 归 INVALID；
     * 含空白字符归 INVALID。payload 为去除首尾空白后的内容。
     */
    @JvmStatic
    fun resolve(value: String?): Result {
        val payload = value?.trim().orEmpty()
        return Result(classify(payload), payload)
    }

    private fun classify(value: String): Destination {
        if (value.isEmpty()) return Destination.INVALID
        // The scheme test runs before the whitespace test. Text with no scheme prefix, such as
        // "ABC 123", becomes DOCTOR even with spaces, while "mailto:x" or "localhost:8080" pass
        // here and end INVALID below.
        if (!Regex("[A-Za-z][A-Za-z0-9+.-]*:[\\s\\S]*").matches(value)) {
            return Destination.DOCTOR
        }
        // 含空白字符直接判 INVALID
        if (value.any { it.isWhitespace() }) return Destination.INVALID
        return try {
            val uri = URI(value)
            val scheme = uri.scheme
            if ((scheme.equals("https", true) || scheme.equals("http", true)) && hasValidHostAndPort(uri)) {
                // Only the first pair whose decoded key is taltedex_auth_code and whose decoded
                // value is non-empty counts: ?a=1&taltedex_auth_code=xyz gives DOCTOR, and
                // ?taltedex_auth_code= gives WEB. Every key up to that pair is decoded, so a
                // malformed percent escape in one of them throws and ends INVALID.
                val authCode = (uri.rawQuery ?: "")
                    .split('&')
                    .firstNotNullOfOrNull { pair ->
                        val parts = pair.split('=', limit = 2)
                        val key = decodeQueryComponent(parts[0])
                        val value = if (key == "taltedex_auth_code" && parts.size == 2) decodeQueryComponent(parts[1]) else ""
                        value.takeIf { it.isNotEmpty() }
                    }
                if (authCode != null) Destination.DOCTOR else Destination.WEB
            } else {
                Destination.INVALID
            }
        } catch (_: IllegalArgumentException) {
            Destination.INVALID
        } catch (_: URISyntaxException) {
            Destination.INVALID
        }
    }

    private fun decodeQueryComponent(component: String): String =
        URLDecoder.decode(component.replace("+", ""), "UTF-8")

    // host 为空时按 IDN 转 ASCII 后重新解析 authority 再校验
    @Throws(URISyntaxException::class)
    private fun hasValidHostAndPort(uri: URI): Boolean {
        if (uri.port > 65535) return false
        if (!uri.host.isNullOrEmpty()) return true

        // This path is reached when URI found no server host, for example a non-ASCII name. The
        // text after any userinfo and before the first colon is converted with IDN and the
        // authority is parsed again. For user@host:8080, hostStart is 5 and port keeps its colon
        // as ":8080". IDN or parse failures reach classify, which returns INVALID.
        val authority = uri.rawAuthority ?: return false
        val hostStart = authority.lastIndexOf('@') + 1
        val hostAndPort = authority.substring(hostStart)
        val portStart = hostAndPort.indexOf(':')
        val host = if (portStart >= 0) hostAndPort.substring(0, portStart) else hostAndPort
        if (host.isEmpty()) return false
        val port = if (portStart >= 0) hostAndPort.substring(portStart) else ""
        val asciiHost = IDN.toASCII(host, IDN.USE_STD3_ASCII_RULES)
        val normalizedAuthority = authority.substring(0, hostStart) + asciiHost + port
        val normalizedUri = URI("${uri.scheme}://$normalizedAuthority")
        return normalizedUri.parseServerAuthority().let { !it.host.isNullOrEmpty() && it.port <= 65535 }
    }
}
