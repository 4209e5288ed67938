package com.velvovik.sdk.android;

// Attribute id arrays of the SDK's styleables
public abstract class ResourceIds {

    public static final int[] singleAttrIds = new int[]{2130968685};

    public static final int[] pairAttrIds = new int[]{2130969471, 2130969476};
}
