// Stand-in for the Ogury SDK's full-screen ad activity (com.ogury.ad.interstitial.ui, not served): the
// placeholder ad activity of stubs/placeholder.
package com.ogury.ad.interstitial.ui

import android.graphics.Color
import placeholder.PlaceholderAdActivity

class InterstitialActivity : PlaceholderAdActivity(Color.DKGRAY)
