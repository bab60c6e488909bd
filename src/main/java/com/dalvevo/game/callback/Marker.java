/*
 * Declares an empty marker interface that has no methods at all.
 */
package com.dalvevo.game.callback;

public interface Marker {
}
