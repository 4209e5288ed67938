// Stand-in for the InMobi SDK's ad configuration (com.inmobi.commons.core.configs.AdConfig): only
// the web asset cache settings type that a task runner passes on.
package com.inmobi.commons.core.configs

class AdConfig { class WebAssetCacheConfig }
