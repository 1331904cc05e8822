/*
 * Gson type token that lets fromJson parse a JSON object into Map<String, String>.
 */
package com.dalriro.health.app

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String, String>>()
