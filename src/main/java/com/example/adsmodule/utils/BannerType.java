/*
 * Names three banner kinds: BANNER, ADAPTIVE and COLLAPSABLE.
 */
package com.example.adsmodule.utils;

public enum BannerType {
    BANNER,
    ADAPTIVE,
    COLLAPSABLE;
}
