/*
 * Declares a listener interface that receives one result string.
 */
package com.dalvevo.game.callback;

public interface TextCallback {
    void onResult(String message);
}
