/*
 * Holds one value of type T, which may itself be nullable, covariantly.
 */
package com.dalriro.health.app.core

class OptionT<out T>(val value: T)
