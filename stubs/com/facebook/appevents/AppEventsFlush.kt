// Stand-in for the Facebook SDK's app events flush (com.facebook.appevents, R8 names): a flush
// with its reason, which sends nothing.
package com.facebook.appevents

class p_2

class h { companion object { fun d(reason: p_2) {} } }
