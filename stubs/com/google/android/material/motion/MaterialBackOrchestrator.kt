// Stand-in for Material's back orchestrator (com.google.android.material.motion, newer than the
// Material version in the build, whose API levels have no predictive back callbacks).
package com.google.android.material.motion

/**
 * Registers no back callbacks, unlike Material's.
 */
class MaterialBackOrchestrator { fun startListeningForBackCallbacksWithPriorityOverlay() {} }
