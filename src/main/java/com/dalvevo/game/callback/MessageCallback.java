/*
 * Declares a listener interface that receives one message string.
 */
package com.dalvevo.game.callback;

public interface MessageCallback {
    void onMessage(String message);
}
