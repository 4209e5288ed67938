// Stand-in for the Pangle SDK's dynamic-view element (not served by the registry): its brick holds the type name.
package com.bytedance.sdk.component.adexpress.dynamic.DK;

public class pw {
    /** The element's brick. */
    public static class Brick {
        private String type;

        public String fFV() {
            return type;
        }
    }

    private final Brick brick = new Brick();

    public Brick ArD() {
        return brick;
    }
}
