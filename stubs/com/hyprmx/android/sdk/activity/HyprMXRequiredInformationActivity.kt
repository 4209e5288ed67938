// Stand-in for the HyprMX SDK's activity that the adapter names (com.hyprmx.android.sdk.activity, not served):
// the placeholder ad activity of stubs/placeholder.
package com.hyprmx.android.sdk.activity

import android.graphics.Color
import placeholder.PlaceholderAdActivity

class HyprMXRequiredInformationActivity : PlaceholderAdActivity(Color.DKGRAY)
