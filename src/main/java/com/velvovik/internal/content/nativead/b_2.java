package com.velvovik.internal.content.nativead;

/** Native ad request settings. */
public class b_2 {
    /** AdChoices placement. */
    public int o;
    /** Video starts muted. */
    public boolean p_3;
}
