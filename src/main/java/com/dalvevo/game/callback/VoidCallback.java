/*
 * Declares a listener interface with one no-argument completion notification.
 */
package com.dalvevo.game.callback;

public interface VoidCallback {
    void onComplete();
}
