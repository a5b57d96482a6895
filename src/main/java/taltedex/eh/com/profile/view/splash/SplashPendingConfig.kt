/*
 * Holds one cached splash configuration as nullable fields; the overlay reads its id, creative
 * type, local asset path and display seconds.
 */
package taltedex.eh.com.profile.view.splash

data class SplashPendingConfig(
    val configId: String? = null,
    val creativeType: String? = null,
    val localAssetPath: String? = null,
    val assetLanguage: String? = null,
    val displayDurationSeconds: Int? = null,
    val startTimeMillis: Long? = null,
    val endTimeMillis: Long? = null,
    val disable: Boolean? = null,
    val fetchedAtMillis: Long? = null,
    val frequencyWindowHours: Int? = null,
    val frequencyMaxCount: Int? = null
)
