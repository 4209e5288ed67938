// Stand-in for the Start.io SDK's full-screen ad activity (not served): the placeholder ad activity of
// stubs/placeholder.
package com.startapp.sdk.ads.interstitials

import android.graphics.Color
import placeholder.PlaceholderAdActivity

class OverlayActivity : PlaceholderAdActivity(Color.rgb(0, 50, 100))
