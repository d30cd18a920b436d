package com.calvotra.n1;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
