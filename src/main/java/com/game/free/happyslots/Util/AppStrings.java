package com.game.free.happyslots.Util;

/**
 * The app's own strings are kept hidden in the code; nothing is decoded here, so each one is
 * returned as given.
 */
public final class AppStrings {

    public static String getString(String text) {
        return text;
    }
}
