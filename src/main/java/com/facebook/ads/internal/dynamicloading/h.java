/*
 * Proxy InvocationHandler that records the most recently invoked Method into field a of the held
 * i_2 and returns null for every call.
 */
package com.facebook.ads.internal.dynamicloading;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class h implements InvocationHandler {
    public final i_2 a;

    public h(i_2 method) {
        this.a = method;
    }

    public Object invoke(Object proxy, Method invokedMethod, Object[] args) {
        // Calls to toString are not recorded.
        if (!"toString".equals(invokedMethod.getName())) {
            this.a.a = invokedMethod;
        }
        return null;
    }
}
