// The exchange renderer's manager registry (R8 name d): its device info manager, with its
// telephony (d_3) and package manager (f).
package com.velvovik.adapters.exchange.rendering.sdk;

public final class d {
    /**
     * One shared instance; its device holder is created with it and never replaced.
     */
    public static final d b = new d();
    public final Device a = new Device();

    public static final class Device {
        public Object d_3;
        public Object f;
    }
}
