package com.zenritro;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
