package com.selrirel.notificationsound;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
