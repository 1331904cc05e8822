/*
 * Declares an empty class with no members, fields or behavior.
 */
package com.dalriro.health.app.thirdmodule

class RefreshStrategy
