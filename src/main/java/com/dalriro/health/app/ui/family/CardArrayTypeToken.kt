/*
 * Gson type token for decoding the JSON list of string maps.
 */
package com.dalriro.health.app.ui.family

import com.google.gson.reflect.TypeToken

class CardArrayTypeToken:TypeToken<List<Map<String, String>>>() {}
