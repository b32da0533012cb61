package com.syvoto.sweepthethree.tp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
