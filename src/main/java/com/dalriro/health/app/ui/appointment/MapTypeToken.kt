/*
 * Gson type token for a Map of String to String, used for generic deserialization.
 */
package com.dalriro.health.app.ui.appointment

import com.google.gson.reflect.TypeToken

class MapTypeToken internal constructor() : TypeToken<Map<String, String>>() {
}
