// Stand-in for the InMobi SDK's ad classes (com.inmobi.ads) that the ad SDK's task runners call.
// The network's SDK is not in the build: a preload loads nothing.
package com.inmobi.ads

class InMobiAdRequestStatus

class InMobiAudio { companion object { fun a(audio: InMobiAudio) {} } }

class PreloadManager { fun load() {} }

class InMobiBanner { val preloadManager = PreloadManager() }

class InMobiInterstitial { val preloadManager = PreloadManager() }
