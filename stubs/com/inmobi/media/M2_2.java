// Stand-in for an internal batch handler of the InMobi SDK (not served). The SDK's merged runnable hands it
// a list; without the InMobi SDK there is nothing to hand it on to.
package com.inmobi.media;

import java.util.ArrayList;

public final class M2_2 {
    public static void a(ArrayList items) {
    }
}
