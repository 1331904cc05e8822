/*
 * Gson TypeToken that captures HashMap<String, String>, keeping its generic arguments despite
 * erasure.
 */
package com.dalriro.health.app.ui.login

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<HashMap<String, String>>()
