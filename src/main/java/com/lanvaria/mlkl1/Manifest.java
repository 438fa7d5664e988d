/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.lanvaria.mlkl1;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.lanvaria.mlkl1.permission.JPUSH_MESSAGE";
    }
}
