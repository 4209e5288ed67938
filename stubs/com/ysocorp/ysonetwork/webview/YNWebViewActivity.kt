// Stand-in for the YSO Network SDK's full-screen ad activity (not served): the placeholder ad activity of
// stubs/placeholder.
package com.ysocorp.ysonetwork.webview

import android.graphics.Color
import placeholder.PlaceholderAdActivity

class YNWebViewActivity : PlaceholderAdActivity(Color.rgb(0, 80, 40))
