/*
 * Thin wrappers over android.util.Log that share one on/off flag and one tag. logErrorTag differs
 * from error only in its tag, which lacks the trailing full-width comma, so a filter on one tag
 * misses the other.
 */
package com.dalvevo.game.utiltools;

import android.util.Log;

public class GameLog {
    
    private static boolean enabled = true;
    
    public static void debug(String msg) {
        if (enabled) {
            Log.d("egame_log，", msg);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e("egame_log，", msg);
        }
    }
    
    public static void warn(String msg) {
        if (enabled) {
            Log.w("egame_log，", msg);
        }
    }
    
    public static void info(String msg) {
        if (enabled) {
            Log.i("egame_log，", msg);
        }
    }
    
    public static void verbose(String msg) {
        if (enabled) {
            Log.v("egame_log，", msg);
        }
    }

    public static void logErrorTag(String msg) {
        if (enabled) {
            Log.e("egame_log", msg);
        }
    }
}
