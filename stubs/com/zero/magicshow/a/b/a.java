// Stand-in for the camera filter library com.zero.magicshow, which no registry serves.
package com.zero.magicshow.a.b;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.Arrays;

public class a {

    /** The full filter type list: every filter but NONE. */
    public static final MagicFilterType[] a = Arrays.copyOfRange(MagicFilterType.values(), 1, MagicFilterType.values().length);
}
