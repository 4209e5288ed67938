// Stand-in for the IronSource SDK's impression data and its listener (com.ironsource.mediationsdk.impressionData).
package com.ironsource.mediationsdk.impressionData

class ImpressionData

interface ImpressionDataListener
