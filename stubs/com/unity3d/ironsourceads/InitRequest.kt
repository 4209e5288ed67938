// Stand-in for the LevelPlay SDK's init request and listener (com.unity3d.ironsourceads).
package com.unity3d.ironsourceads

class InitRequest

interface InitListener
