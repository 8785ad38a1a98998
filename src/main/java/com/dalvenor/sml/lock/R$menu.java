/*
 * Two menu ids, 2131623936 and 2131623937, as compile-time int constants.
 */
package com.dalvenor.sml.lock;

public final class R$menu {
    public static final int mediation_debugger_activity_menu = 2131623936;
    public static final int navigation = 2131623937;

    private R$menu() {
    }
}
