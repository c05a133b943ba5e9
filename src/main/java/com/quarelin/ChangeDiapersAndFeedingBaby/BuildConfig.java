package com.quarelin.ChangeDiapersAndFeedingBaby;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
