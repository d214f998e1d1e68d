package com.braravik;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
