/*
 * Gathers a diagnostic snapshot of the device around Google Play billing: the active network's
 * state and transport, whether the Play Store is installed and enabled and its version, and which
 * store installed this app. collect runs the network probe and the Play Store probe independently.
 * Each probe catches its own failures and falls back to a default snapshot, so a failed lookup
 * becomes data in the snapshot rather than an exception. The object keeps no state between calls.
 */
package com.taltedex.taltedex.payment.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

internal object GooglePlayBillingEnvironmentCollector {

    private const val PLAY_STORE_PACKAGE = "com.android.vending"

    fun collect(context: Context): GooglePlayBillingEnvironmentSnapshot {
        return GooglePlayBillingEnvironmentSnapshot(
            network = collectNetwork(context),
            playStore = collectPlayStore(context),
        )
    }

    private fun collectNetwork(context: Context): GooglePlayBillingNetworkSnapshot {
        return runCatching {
            // If the system service is missing or is not a ConnectivityManager, this non-local
            // return leaves collectNetwork at once with a default snapshot.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return GooglePlayBillingNetworkSnapshot()
            when {
                // From API 23 the Network and NetworkCapabilities APIs are read; older releases go
                // to collectLegacyNetwork, which relies on NetworkInfo.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    val activeNetwork = connectivityManager.activeNetwork
                    // With no active network, both state and transport are reported as "none", and
                    // the metered flag is still recorded.
                    if (activeNetwork == null) {
                        GooglePlayBillingNetworkSnapshot(
                            state = "none",
                            transport = "none",
                            metered = connectivityManager.isActiveNetworkMetered,
                        )
                    } else {
                        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                        // getNetworkCapabilities can return null for a network the system no
                        // longer knows; state is then "unknown" and transport "other".
                        if (capabilities == null) {
                            GooglePlayBillingNetworkSnapshot(
                                state = "unknown",
                                transport = "other",
                                metered = connectivityManager.isActiveNetworkMetered,
                            )
                        } else {
                            val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            val hasValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                            val hasCaptivePortal = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)
                            // The NOT_SUSPENDED and NOT_ROAMING capabilities exist from API 28 and
                            // are inverted here. Below that, suspension stays null and roaming
                            // falls back to the deprecated NetworkInfo flag, which may also be
                            // null.
                            val isSuspended = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)
                            } else {
                                null
                            }
                            val isRoaming = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
                            } else {
                                connectivityManager.activeNetworkInfo?.isRoaming
                            }
                            val isVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                            val networkType = transport(capabilities)
                            // The order of checks matters: a captive portal wins over suspension,
                            // which wins over missing internet or validation. Example: a Wi-Fi
                            // network with INTERNET but without VALIDATED and with no portal gives
                            // "unvalidated"; with both flags set it gives "validated".
                            val networkState = when {
                                hasCaptivePortal -> "captive_portal"
                                isSuspended == true -> "suspended"
                                !hasInternet || !hasValidated -> "unvalidated"
                                hasValidated -> "validated"
                                else -> "unknown"
                            }
                            GooglePlayBillingNetworkSnapshot(
                                state = networkState,
                                transport = networkType,
                                hasInternet = hasInternet,
                                validated = hasValidated,
                                captivePortal = hasCaptivePortal,
                                suspended = isSuspended,
                                metered = connectivityManager.isActiveNetworkMetered,
                                roaming = isRoaming,
                                vpn = isVpn,
                            )
                        }
                    }
                }

                else -> collectLegacyNetwork(connectivityManager)
            }
        }.getOrElse {
            // Any exception thrown while reading connectivity, for example a SecurityException
            // when ACCESS_NETWORK_STATE is not granted, yields a default snapshot.
            GooglePlayBillingNetworkSnapshot()
        }
    }

    /**
     * Transports are checked in this order, so a VPN running over Wi-Fi reports "vpn" and a
     * network with several transports reports the first match.
     */
    private fun transport(capabilities: NetworkCapabilities): String {
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }

    @Suppress("DEPRECATION")
    private fun collectLegacyNetwork(connectivityManager: ConnectivityManager): GooglePlayBillingNetworkSnapshot {
        // On the pre-API-23 path, a missing active NetworkInfo counts as no connection.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
            ?: return GooglePlayBillingNetworkSnapshot(
                state = "none",
                transport = "none",
                metered = connectivityManager.isActiveNetworkMetered,
            )
        // A network that exists but is not connected is also reported as "none", keeping its
        // roaming flag.
        if (!activeNetworkInfo.isConnected) {
            return GooglePlayBillingNetworkSnapshot(
                state = "none",
                transport = "none",
                metered = connectivityManager.isActiveNetworkMetered,
                roaming = activeNetworkInfo.isRoaming,
            )
        }
        // Maps legacy connection types to the same labels that transport() uses; other types, such
        // as Bluetooth, become "other".
        val activeType = when (activeNetworkInfo.type) {
            ConnectivityManager.TYPE_MOBILE -> "cellular"
            ConnectivityManager.TYPE_WIFI -> "wifi"
            ConnectivityManager.TYPE_VPN -> "vpn"
            ConnectivityManager.TYPE_ETHERNET -> "ethernet"
            else -> "other"
        }
        // Legacy NetworkInfo carries no validation data, so state is "unknown" on this path and
        // vpn is derived only from the type label.
        return GooglePlayBillingNetworkSnapshot(
            state = "unknown",
            transport = activeType,
            metered = connectivityManager.isActiveNetworkMetered,
            roaming = activeNetworkInfo.isRoaming,
            vpn = activeType == "vpn",
        )
    }

    private fun collectPlayStore(context: Context): GooglePlayBillingPlayStoreSnapshot {
        // The installer is read before and outside runCatching, so every outcome, including
        // failures, carries it.
        val installer = installer(context)
        return runCatching {
            val packageManager = context.packageManager
            // Both lookups throw NameNotFoundException when the Play Store package is absent, and
            // that case is handled in getOrElse below.
            val applicationInfo = packageManager.getApplicationInfo(PLAY_STORE_PACKAGE, 0)
            val packageInfo = packageManager.getPackageInfo(PLAY_STORE_PACKAGE, 0)
            // longVersionCode exists from API 28; on earlier releases the int versionCode is
            // widened to Long.
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }
            GooglePlayBillingPlayStoreSnapshot(
                installed = true,
                enabled = applicationInfo.enabled,
                versionCode = versionCode,
                appInstaller = installer,
            )
        }.getOrElse { error ->
            when (error) {
                is PackageManager.NameNotFoundException -> {
                    // A missing package is reported explicitly as not installed and not enabled.
                    GooglePlayBillingPlayStoreSnapshot(
                        installed = false,
                        enabled = false,
                        appInstaller = installer,
                    )
                }

                else -> {
                    // Any other error leaves installed, enabled and versionCode at the snapshot
                    // defaults and keeps only the installer.
                    GooglePlayBillingPlayStoreSnapshot(appInstaller = installer)
                }
            }
        }
    }

    /**
     * Reads the installer of this app's own package: getInstallSourceInfo from API 30, and the
     * deprecated getInstallerPackageName before that.
     */
    private fun installer(context: Context): String {
        return runCatching {
            val installingPackage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
            // The Play Store package maps to "google_play", a null installer maps to "unknown",
            // and any other installer to "other". An error during the lookup also gives "unknown".
            when (installingPackage) {
                PLAY_STORE_PACKAGE -> "google_play"
                null -> "unknown"
                else -> "other"
            }
        }.getOrElse {
            "unknown"
        }
    }
}
