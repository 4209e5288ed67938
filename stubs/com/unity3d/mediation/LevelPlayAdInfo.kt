// Stand-in for the LevelPlay SDK's ad info and ad error (com.unity3d.mediation).
package com.unity3d.mediation

class LevelPlayAdInfo

class LevelPlayAdError
