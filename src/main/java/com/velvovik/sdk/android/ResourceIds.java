package com.velvovik.sdk.android;

// Attribute id arrays of the SDK's styleables; singleAttrIds holds R.attr.bannerSize (0x7f01006d)
public abstract class ResourceIds {

    public static final int[] singleAttrIds = new int[]{2130772077};

    public static final int[] pairAttrIds = new int[]{2130969471, 2130969476};
}
