package com.dalvevo.game;

import com.facebook.CallbackManager;

/**
 * Holds the Facebook callback manager; the game forwards its onActivityResult to it.
 */
public class SdkCore {

	public static CallbackManager callbackManager = CallbackManager.Factory.create();
}
