package com.taltedex.common.flutter

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a 4in1 notification payload map.
 */
class FourInOneNotificationPayloadToken : TypeToken<Map<String, Any>>()
