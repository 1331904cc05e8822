/*
 * Callback type with one method that is handed a function name as a string.
 */
package com.dalriro.health.app.tbs;

public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String functionName);

}
