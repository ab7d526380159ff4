// Stand-in for the camera filter library com.zero.magicshow, which no registry serves.
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType {
    NONE, SUNRISE, SUNSET, ANTIQUE, NOSTALGIA, ROMANCE, SAKURA, WARM, COOL, TENDER, CALM
}
