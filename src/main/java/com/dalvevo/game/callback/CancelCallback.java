/*
 * Declares a listener interface with one no-argument cancel notification.
 */
package com.dalvevo.game.callback;

public interface CancelCallback {
    void onCancel();
}
