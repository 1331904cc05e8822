/*
 * Captures Map<String, Boolean> as a Gson TypeToken, keeping its generic arguments despite
 * erasure.
 */
package com.dalriro.health.app.ui.login

import com.google.gson.reflect.TypeToken

class BooleanMapTypeToken internal constructor(

) : TypeToken<Map<String, Boolean>>()
