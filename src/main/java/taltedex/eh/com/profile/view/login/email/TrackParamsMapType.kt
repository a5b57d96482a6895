/*
 * Gives Gson the full generic type Map<String, Any?>, which type erasure would otherwise hide.
 */
package taltedex.eh.com.profile.view.login.email

import com.google.gson.reflect.TypeToken

class TrackParamsMapType : TypeToken<Map<String, Any?>>()
