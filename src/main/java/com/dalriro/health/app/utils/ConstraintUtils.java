/*
 * Empty class with no members.
 */
package com.dalriro.health.app.utils;

public class ConstraintUtils {

}
