/*
 * Three raw-resource ids, 2131820544 to 2131820546, held as compile-time int constants.
 */
package com.dalvenor.sml.lock;

public final class R$raw {
    public static final int keep = 2131820544;
    public static final int omsdk_v_1_0 = 2131820545;
    public static final int zxl_beep = 2131820546;

    private R$raw() {
    }
}
