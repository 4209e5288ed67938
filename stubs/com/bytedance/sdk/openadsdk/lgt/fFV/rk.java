// Stand-in for the Pangle SDK's value holder (not served by the registry).
package com.bytedance.sdk.openadsdk.lgt.fFV;

public class rk {
    private String value;

    public void fFV(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
