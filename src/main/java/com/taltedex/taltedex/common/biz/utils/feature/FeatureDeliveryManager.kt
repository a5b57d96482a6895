package com.taltedex.taltedex.common.biz.utils.feature

import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.taltedex.taltedex.common.biz.dialog.manamger.DialogShow
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.utillibrary.log.AppLog
import java.util.Locale

/**
 * Feature Delivery Manager
 * 
 * Manages downloading of on-demand dynamic feature modules and language resources.
 * Provides functionality to download modules when needed, check installation status,
 * uninstall modules, and track download progress.
 */
object FeatureDeliveryManager {

	/**
	 * Passed to addModule and compared against installedModules, so it has to match the module
	 * name exactly.
	 */
	const val MODULE_NAME_OCR_BBT = "lib_ocr_bbt_dynamic"

	private var splitInstallManager: SplitInstallManager? = null

	// Listener and session id registered for each module or language key
	private val installStateListeners = mutableMapOf<String, SplitInstallStateUpdatedListener>()
	private val sessionIdMap = mutableMapOf<String, Int>()
	
	// Track download status for each module
	private val downloadStatusMap = mutableMapOf<String, DownloadStatus>()
	
	// Track download progress for each module
	private val downloadProgressMap = mutableMapOf<String, DownloadProgress>()
	
	// Track callbacks for each module download (to handle concurrent requests)
	private val downloadCallbacksMap = mutableMapOf<String, MutableList<DownloadCallback>>()

	private fun log(message: String) {
		DialogShow.apply {
			// The record is added only in debug mode; AppLog always gets the message.
			if (isDebug()) addRecord(message)
		}
		AppLog.d(message)
	}

	/**
	 * onProgress may be called many times, including once right after joining a running download;
	 * onSuccess or onFailed comes at most once, because callbacks are cleared afterwards.
	 */
	interface DownloadCallback {
		fun onProgress(bytesDownloaded: Long, totalBytes: Long)

		fun onSuccess()
		fun onFailed(errorCode: Int, errorMessage: String?)
	}

	/**
	 * Get SplitInstallManager instance (lazy initialization)
	 */
	private fun getSplitInstallManager(): SplitInstallManager {
		// Created on first use and then reused for every call.
		if (splitInstallManager == null) {
			splitInstallManager = SplitInstallManagerFactory.create(App.getInstance())
		}
		return splitInstallManager!!
	}

	/**
	 * Check if a module is installed
	 * @param moduleName The name of the dynamic feature module
	 * @return true if installed, false otherwise
	 */
	fun isModuleInstalled(moduleName: String): Boolean {
		return getSplitInstallManager().installedModules.contains(moduleName)
	}

	/**
	 * Download OCR BBT module
	 * @param callback Callback for download progress and status
	 */
	fun downloadOcrBbtModule(callback: DownloadCallback? = null) {
		downloadModule(MODULE_NAME_OCR_BBT, callback)
	}

	/**
	 * Download a dynamic feature module
	 * @param moduleName The name of the dynamic feature module
	 * @param callback Callback for download progress and status
	 */
	fun downloadModule(moduleName: String, callback: DownloadCallback? = null) {
		// Check if already installed
		if (isModuleInstalled(moduleName)) {
			log("Module $moduleName is already installed")
			handleModuleInstalled(moduleName, callback)
			return
		}

		// Check download status
		val currentStatus = downloadStatusMap[moduleName] ?: DownloadStatus.IDLE
		// IDLE and COMPLETED both start a fresh request; a module recorded COMPLETED but no longer
		// installed is downloaded again.
		when (currentStatus) {
			DownloadStatus.DOWNLOADING, DownloadStatus.INSTALLING -> {
				// Already downloading, add callback to existing download
				log("Module $moduleName is already downloading, adding callback to existing download")
				// The joining callback shares the running session and is not given its own
				// request.
				addCallbackToExistingDownload(moduleName, callback)
				return
			}
			else -> {
				// Start new download
				startNewDownload(moduleName, callback)
			}
		}
	}

	/**
	 * Check if download is already in progress
	 */
	fun isDownloading(moduleName: String): Boolean {
		val status = downloadStatusMap[moduleName] ?: DownloadStatus.IDLE
		// INSTALLING also counts, so no second request starts between download and install.
		return status == DownloadStatus.DOWNLOADING || status == DownloadStatus.INSTALLING
	}

	/**
	 * Add callback to existing download
	 */
	private fun addCallbackToExistingDownload(moduleName: String, callback: DownloadCallback?) {
		if (callback != null) {
			downloadCallbacksMap.getOrPut(moduleName) { mutableListOf() }.add(callback)
			
			// Immediately notify current progress if available
			val currentProgress = downloadProgressMap[moduleName]
			if (currentProgress != null) {
				// A late joiner gets the last known progress now instead of waiting for the next
				// update.
				callback.onProgress(currentProgress.bytesDownloaded, currentProgress.totalBytes)
			}
		}
	}

	/**
	 * Handle case when module is already installed
	 */
	private fun handleModuleInstalled(moduleName: String, callback: DownloadCallback?) {
		// Clear any existing state
		resetDownloadStatus(moduleName)
		
		// Set after the reset so that the stale state is gone and this module is marked finished.
		downloadStatusMap[moduleName] = DownloadStatus.COMPLETED
		
		// Notify callback
		callback?.onSuccess()
	}

	/**
	 * Start a new download
	 */
	private fun startNewDownload(moduleName: String, callback: DownloadCallback?) {
		val manager = getSplitInstallManager()

		// Set up callback
		if (callback != null) {
			// Registered before the request starts so that an immediate start failure still
			// reaches this callback.
			downloadCallbacksMap.getOrPut(moduleName) { mutableListOf() }.add(callback)
		}

		// Initialize download status
		downloadStatusMap[moduleName] = DownloadStatus.DOWNLOADING

		// Create split install request
		val request = SplitInstallRequest.newBuilder()
			.addModule(moduleName)
			.build()

		// Set up state listener
		val listener = createInstallStateListener(moduleName)
		manager.registerListener(listener)
		installStateListeners[moduleName] = listener

		// Start download
		manager.startInstall(request)
			.addOnSuccessListener { sessionId ->
				log("Install request started with session ID: $sessionId")
				sessionIdMap[moduleName] = sessionId
			}
			.addOnFailureListener { exception ->
				handleInstallStartFailure(moduleName, exception)
			}
	}

	/**
	 * Handle failure when starting install request
	 */
	private fun handleInstallStartFailure(moduleName: String, exception: Throwable) {
		log("Failed to start install request for $moduleName: $exception")

		val errorCode = if (exception is SplitInstallException) {
			exception.errorCode
		} else {
			// Exceptions that are not SplitInstallException are reported with the fixed code 6.
			6
		}

		// Callbacks must be notified before resetDownloadStatus, which removes the callback list;
		// in the other order nobody would hear of the failure.
		notifyAllCallbacks(moduleName) { callback ->
			callback.onFailed(errorCode, exception.message)
		}

		resetDownloadStatus(moduleName)
		
		unregisterListener(moduleName)
		clearCallbacks(moduleName)
	}

	/**
	 * Create split install state listener
	 */
	private fun createInstallStateListener(moduleName: String): SplitInstallStateUpdatedListener {
		// Only updates of the session started for moduleName are recorded under it; updates that
		// arrive before its session id is known are ignored.
		return SplitInstallStateUpdatedListener { state ->
			if (state.sessionId() != sessionIdMap[moduleName]) return@SplitInstallStateUpdatedListener
			when (state.status()) {
				SplitInstallSessionStatus.PENDING -> handlePending(moduleName)
				SplitInstallSessionStatus.DOWNLOADING -> {
					val progress = state.bytesDownloaded()
					val total = state.totalBytesToDownload()
					handleDownloading(moduleName, progress, total)
				}
				SplitInstallSessionStatus.INSTALLING -> handleInstalling(moduleName)
				SplitInstallSessionStatus.INSTALLED -> handleInstalled(moduleName)
				SplitInstallSessionStatus.FAILED -> handleFailed(moduleName, state.errorCode())
				SplitInstallSessionStatus.CANCELED -> handleCanceled(moduleName)
				SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> handleRequiresUserConfirmation(moduleName)
				else -> { /* No-op */ }
			}
		}
	}

	/**
	 * Handle pending status
	 */
	private fun handlePending(moduleName: String) {
		log("Installation pending for module: $moduleName")
		// PENDING is treated as DOWNLOADING so that duplicate requests join instead of starting
		// another session.
		downloadStatusMap[moduleName] = DownloadStatus.DOWNLOADING
	}

	/**
	 * Handle downloading status with progress
	 */
	private fun handleDownloading(moduleName: String, progress: Long, total: Long) {
		// Bytes are shown in MB to two decimals; 1048576 bytes prints as 1.00.
		log("Downloading $moduleName: ${"%.2f".format(progress / (1024.0 * 1024.0))}MB / ${"%.2f".format(total / (1024.0 * 1024.0))}MB")

		// Update progress
		val progressInfo = DownloadProgress(progress, total)
		// Kept so that callbacks joining later can be sent the current progress.
		downloadProgressMap[moduleName] = progressInfo
		downloadStatusMap[moduleName] = DownloadStatus.DOWNLOADING

		// Notify all callbacks
		notifyAllCallbacks(moduleName) { callback ->
			callback.onProgress(progress, total)
		}
	}

	/**
	 * Handle installing status
	 */
	private fun handleInstalling(moduleName: String) {
		log("Installing module: $moduleName")
		downloadStatusMap[moduleName] = DownloadStatus.INSTALLING
	}

	/**
	 * Handle installed status
	 */
	private fun handleInstalled(moduleName: String) {
		log("Module $moduleName installed successfully")
		downloadStatusMap[moduleName] = DownloadStatus.COMPLETED
		
		// Remove progress
		downloadProgressMap.remove(moduleName)
		
		// Status is left as COMPLETED rather than removed, so isDownloading is false and later
		// requests take the installed path.
		unregisterListener(moduleName)
		
		// Notify all callbacks of success
		notifyAllCallbacks(moduleName) { callback ->
			callback.onSuccess()
		}
		// Runs after notification so every waiting callback gets onSuccess exactly once.
		clearCallbacks(moduleName)
	}

	/**
	 * Handle failed status
	 */
	private fun handleFailed(moduleName: String, errorCode: Int) {
		val errorMessage = getErrorMessage(errorCode)
		log("Failed to install module $moduleName: $errorCode - $errorMessage")

		notifyAllCallbacks(moduleName) { callback ->
			callback.onFailed(errorCode, errorMessage)
		}

		resetDownloadStatus(moduleName)
		
		unregisterListener(moduleName)
		clearCallbacks(moduleName)
	}

	/**
	 * Handle canceled status
	 */
	private fun handleCanceled(moduleName: String) {
		log("Installation canceled for module: $moduleName")

		notifyAllCallbacks(moduleName) { callback ->
			callback.onFailed(SplitInstallSessionStatus.CANCELED, "Installation canceled")
		}

		resetDownloadStatus(moduleName)

		unregisterListener(moduleName)
		clearCallbacks(moduleName)
	}

	/**
	 * Handle requires user confirmation status
	 */
	private fun handleRequiresUserConfirmation(moduleName: String) {
		// Status stays DOWNLOADING and the listener stays registered, so later requests join this
		// download and callbacks wait for a later update.
		log("Installation requires user confirmation for module: $moduleName")
	}

	/**
	 * Cancel a specific module download
	 */
	fun cancelDownload(moduleName: String) {
		val manager = getSplitInstallManager()
		
		// A running session is cancelled; its CANCELED update notifies callbacks and clears state.
		val sessionId = sessionIdMap[moduleName]
		if (sessionId != null && isDownloading(moduleName)) {
			manager.cancelInstall(sessionId)
			return
		}

		// Request a deferred uninstall if the module is already installed
		if (manager.installedModules.contains(moduleName)) {
			// Only an installed module gets a deferred uninstall.
			manager.deferredUninstall(listOf(moduleName))
		}

		notifyAllCallbacks(moduleName) { callback ->
			callback.onFailed(SplitInstallSessionStatus.CANCELED, "Installation canceled")
		}
		
		// Clear all state
		resetDownloadStatus(moduleName)
		
		// Later session updates for this download are no longer seen here.
		unregisterListener(moduleName)
	}

	/**
	 * Get download progress for a module
	 */
	fun getDownloadProgress(moduleName: String): DownloadProgress? {
		return downloadProgressMap[moduleName]
	}

	/**
	 * Uninstall a dynamic feature module
	 * @param moduleName The name of the module to uninstall
	 */
	fun uninstallModule(moduleName: String) {
		val manager = getSplitInstallManager()
		
		if (isModuleInstalled(moduleName)) {
			manager.deferredUninstall(listOf(moduleName))
				.addOnSuccessListener {
					log("Module $moduleName uninstalled successfully")
					// State is cleared only when the deferred uninstall request succeeds; the
					// module may still appear installed until the uninstall actually happens.
					resetDownloadStatus(moduleName)
				}
				.addOnFailureListener { e ->
					log("Failed to uninstall module $moduleName: $e")
				}
		}
	}

	/**
	 * Check if OCR BBT module is installed
	 */
	fun haveOcrBbtModule(): Boolean {
		return isModuleInstalled(MODULE_NAME_OCR_BBT)
	}

	/**
	 * Get language key used to track download state
	 * For zh-CN: zh-CN, for en: en
	 */
	private fun getLanguageKey(locale: Locale): String {
		// Locale("zh", "CN") gives "zh-CN" and Locale("en") gives "en"; the same key is used in
		// all state maps and by the listener.
		return if (locale.country.isNotEmpty()) {
			"${locale.language}-${locale.country}"
		} else {
			locale.language
		}
	}

	/**
	 * Download language resources for a specific locale
	 * @param locale The locale to download
	 * @param callback Callback for download progress and status
	 */
	fun downloadLanguageResources(
		locale: Locale,
		callback: DownloadCallback? = null
	) {
		log("Downloading language resources: ${locale.displayName} (${locale.language}${if (locale.country.isNotEmpty()) "-${locale.country}" else ""})")
		val languageKey = getLanguageKey(locale)

		// Unlike the module path, no state is recorded here; the callback is only told of success.
		if (isLanguageResourcesInstalled(locale)) {
			log("Language resources for '${locale.displayName}' are already installed")
			callback?.onSuccess()
			return
		}

		// Check if already downloading (split install request is in progress)
		if (isDownloading(languageKey)) {
			log("Language resources for '${locale.displayName}' are already downloading")
			addCallbackToExistingDownload(languageKey, callback)
			return
		}

		// Start new download using split install request
		startLanguageDownload(locale, callback)
	}

	/**
	 * Start language download using split install request
	 */
	private fun startLanguageDownload(locale: Locale, callback: DownloadCallback?) {
		val manager = getSplitInstallManager()
		val languageKey = getLanguageKey(locale)
		
		// Set up callback
		if (callback != null) {
			downloadCallbacksMap.getOrPut(languageKey) { mutableListOf() }.add(callback)
		}

		// Initialize download status
		downloadStatusMap[languageKey] = DownloadStatus.DOWNLOADING

		// Create split install request for language
		val request = SplitInstallRequest.newBuilder()
			.addLanguage(locale)
			.build()

		// Set up state listener (reuse existing listener mechanism)
		val listener = createInstallStateListener(languageKey)
		manager.registerListener(listener)
		installStateListeners[languageKey] = listener

		// Start download
		manager.startInstall(request)
			.addOnSuccessListener { sessionId ->
				log("Language install request started with session ID: $sessionId for locale: ${locale.displayName}")
				sessionIdMap[languageKey] = sessionId
			}
			.addOnFailureListener { exception ->
				handleInstallStartFailure(languageKey, exception)
			}
	}

	/**
	 * Check if language resources are installed
	 */
	fun isLanguageResourcesInstalled(locale: Locale): Boolean {
		val manager = getSplitInstallManager()
		val installedModules = manager.installedLanguages
		// Check language key with country and language-only variant
		val lang = locale.language
		val country = locale.country
		val languageKeysToCheck = mutableListOf<String>().apply {
			if (country.isNotEmpty()) {
				// Check full key first (e.g., zh-CN)
				add("$lang-$country")
				// Then check language-only (e.g., zh) for language resources
				add(lang)
			} else {
				add(lang)
			}
		}
		
		// True if either the full tag or the bare language appears among installedModules; for
		// "zh-CN" a match on "zh" also counts.
		val isInstalled = languageKeysToCheck.any { key ->
			installedModules.contains(key)
		}
		
		log("Checking language resources for '${locale.displayName}': ${if (isInstalled) "installed" else "not installed"}")
		return isInstalled
	}

	/**
	 * Reset download status and clear related state
	 */
	private fun resetDownloadStatus(moduleName: String) {
		downloadStatusMap.remove(moduleName)
		downloadProgressMap.remove(moduleName)
		// Callbacks go too, so whoever must be told of an outcome has to be notified before this
		// runs.
		downloadCallbacksMap.remove(moduleName)
	}

	/**
	 * Clear callbacks for a module
	 */
	private fun clearCallbacks(moduleName: String) {
		downloadCallbacksMap.remove(moduleName)
	}

	/**
	 * Unregister the install state listener of one module or language key
	 */
	private fun unregisterListener(moduleName: String) {
		sessionIdMap.remove(moduleName)
		val listener = installStateListeners.remove(moduleName) ?: return
		getSplitInstallManager().unregisterListener(listener)
	}

	/**
	 * Notify all callbacks for a module
	 */
	private fun notifyAllCallbacks(moduleName: String, action: (DownloadCallback) -> Unit) {
		// With no registered callbacks this does nothing.
		downloadCallbacksMap[moduleName]?.forEach { callback ->
			action(callback)
		}
	}

	/**
	 * Get error message for error code
	 */
	private fun getErrorMessage(errorCode: Int): String {
		// Codes not listed here still keep the number in the message.
		return when (errorCode) {
			SplitInstallErrorCode.NETWORK_ERROR -> "Network error"
			SplitInstallErrorCode.MODULE_UNAVAILABLE -> "Module unavailable"
			SplitInstallErrorCode.INVALID_REQUEST -> "Invalid request"
			SplitInstallErrorCode.SESSION_NOT_FOUND -> "Session not found"
			SplitInstallErrorCode.API_NOT_AVAILABLE -> "API not available"
			SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED -> "Active sessions limit exceeded"
			SplitInstallErrorCode.INCOMPATIBLE_WITH_EXISTING_SESSION -> "Incompatible with existing session"
			SplitInstallErrorCode.SERVICE_DIED -> "Service died"
			SplitInstallErrorCode.INSUFFICIENT_STORAGE -> "Insufficient storage"
			SplitInstallErrorCode.SPLITCOMPAT_VERIFICATION_ERROR -> "Split compat verification error"
			SplitInstallErrorCode.NO_ERROR -> "No error"
			SplitInstallErrorCode.SPLITCOMPAT_COPY_ERROR -> "Split compat copy error"
			else -> "Unknown error: $errorCode"
		}
	}
}
