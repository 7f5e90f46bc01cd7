package com.fensaria.frosty.frozen.slushy.maker;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
