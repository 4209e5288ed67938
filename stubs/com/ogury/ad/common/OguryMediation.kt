// Stand-in for the Ogury SDK's mediation info (com.ogury.ad.common, not served): the mediation's name and version.
package com.ogury.ad.common

class OguryMediation(val name: String, val version: String)
