/*
 * Holds the app's MIPUSH_RECEIVE permission name as a constant.
 */
package com.syvoto.sweepthethree.tp;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE="com.syvoto.sweepthethree.tp.permission.MIPUSH_RECEIVE";
    }
}
