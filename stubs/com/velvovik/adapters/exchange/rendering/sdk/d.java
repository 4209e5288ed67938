// Stand-in for the DT Exchange rendering SDK's manager registry (R8 name d): its device info
// manager, whose telephony (d_3) and package manager (f) stay unset until that SDK starts.
package com.velvovik.adapters.exchange.rendering.sdk;

public final class d {
    public static final d b = new d();
    public final Device a = new Device();

    public static final class Device {
        public Object d_3;
        public Object f;
    }
}
