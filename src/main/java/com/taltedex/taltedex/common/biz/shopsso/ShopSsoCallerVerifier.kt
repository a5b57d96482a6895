/*
 * Decides whether the app calling into shop SSO may be trusted. isTrusted first requires a
 * non-blank package name listed in ShopSsoProtocol.SHOP_PACKAGES. It then accepts a caller signed
 * with the same key as this app, and otherwise compares the caller's certificate SHA-256
 * fingerprints against ShopSsoProtocol.TRUSTED_SHOP_CERT_SHA256. Fingerprints come from sha256Hex
 * and are compared only after normalizeFingerprint, so colons and letter case don't affect a
 * match.
 */
package com.taltedex.taltedex.common.biz.shopsso

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import java.security.MessageDigest

object ShopSsoCallerVerifier {
    @JvmStatic
    fun isFingerprintWhitelisted(
        callerPackage: String,
        callerCertSha256: Collection<String>,
        allowedPackages: Collection<String>,
        allowedFingerprints: Collection<String>
    ): Boolean {
        // The package must be allowed as well as a fingerprint, and an empty certificate list
        // never matches.
        if (callerPackage !in allowedPackages) return false
        val normalizedAllowed = allowedFingerprints.map { normalizeFingerprint(it) }.toSet()
        return callerCertSha256.any { normalizeFingerprint(it) in normalizedAllowed }
    }

    @JvmStatic
    fun isTrusted(context: Context, callingPackage: String?): Boolean {
        val callerPackage = callingPackage?.takeIf { it.isNotBlank() } ?: return false
        if (callerPackage !in ShopSsoProtocol.SHOP_PACKAGES) return false
        val packageManager = context.packageManager
        // Lookup failures, such as a caller package that is not installed, throw and end as false.
        return try {
            if (packageManager.checkSignatures(context.packageName, callerPackage) ==
                PackageManager.SIGNATURE_MATCH
            ) {
                return true
            }
            isFingerprintWhitelisted(
                callerPackage = callerPackage,
                callerCertSha256 = certSha256(packageManager, callerPackage),
                allowedPackages = ShopSsoProtocol.SHOP_PACKAGES,
                allowedFingerprints = ShopSsoProtocol.TRUSTED_SHOP_CERT_SHA256
            )
        } catch (_: Exception) {
            false
        }
    }

    private fun certSha256(
        packageManager: PackageManager,
        packageName: String
    ): List<String> {
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val info = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNING_CERTIFICATES
            )
            val signingInfo = info.signingInfo ?: return emptyList()
            // With several signers the current signer set is used; with one, its rotation history
            // is used, so a match on a past key also counts.
            if (signingInfo.hasMultipleSigners()) {
                signingInfo.apkContentsSigners
            } else {
                signingInfo.signingCertificateHistory
            }
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            ).signatures
        } ?: return emptyList()
        // Each certificate becomes an uppercase, colon-separated hex digest such as "AB:01:...".
        return signatures.map { sha256Hex(it.toByteArray()) }
    }

    @JvmStatic
    fun sha256Hex(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes)
            .joinToString(":") { "%02X".format(it) }

    @JvmStatic
    fun normalizeFingerprint(value: String): String =
        value.replace(":", "").trim().uppercase()
}
