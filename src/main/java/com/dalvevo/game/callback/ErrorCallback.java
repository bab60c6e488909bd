/*
 * Declares a listener interface that receives an error message string.
 */
package com.dalvevo.game.callback;

public interface ErrorCallback {
    void onError(String errorMessage);
}
