/*
 * Declares a static sendMessage whose body returns at once without using its arguments.
 */
package com.dalriro.health.app;

public final class EventDispatcher {
    public static void sendMessage(IMessageCooper messageCooper, String name, Object param){
    }
}
