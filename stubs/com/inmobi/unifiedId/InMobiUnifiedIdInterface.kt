// Stand-in for the InMobi SDK's unified-id listener (com.inmobi.unifiedId.InMobiUnifiedIdInterface).
package com.inmobi.unifiedId

interface InMobiUnifiedIdInterface
