package com.fenroto.activity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
