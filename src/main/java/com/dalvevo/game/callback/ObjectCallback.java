/*
 * Declares a listener interface that is handed one GooglePayHandler instance.
 */
package com.dalvevo.game.callback;

import com.dalvevo.game.GooglePayHandler;

public interface ObjectCallback {
    void onData(GooglePayHandler data);
}
