/*
 * Declares one dispatch callback taking a command or action and a parameter.
 */
package com.dalriro.health.app;

public interface IMessageCooper {
    void dispatch(@Message String commandOrAction, Object param);

    @interface Message {
    }
}
