package com.velvovik.sdk.nativead;

import android.content.Context;

/** Loads native ads into a {@link d} callback; a is the loader that does the work. */
public final class a_2 {
    public final com.velvovik.internal.content.nativead.a_2 a;

    /**
     * The loader is built right away with the callback. The field is final, so it cannot be
     * replaced later.
     */
    public a_2(Context context, d callback) {
        a = new com.velvovik.internal.content.nativead.a_2(context, callback);
    }
}
