/*
 * Watches accelerometer readings and calls the listener's onShake whenever the total acceleration,
 * measured in multiples of standard gravity, goes above 2.3. Both callbacks return early when
 * CrashGuard disables this instance, and they pass any throwable to CrashGuard.report instead of
 * letting it escape.
 */
package sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import crashguard.CrashGuard
import shake.ShakeCallback
import kotlin.math.pow
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    @JvmField
    var listener: ShakeCallback? = null

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashGuard.isDisabled(this)) return
        try {
            // The field is copied once, so a listener cleared from another thread cannot be nulled
            // between the check and the call.
            val listener = listener
            if (listener != null) {
                val x = event.values[0]
                val y = event.values[1]
                val z = event.values[2]
                // Each axis is divided by standard gravity before the vector length is taken. A
                // device at rest gives about 1.0, while 15 m/s² on every axis gives about 1.53 per
                // axis and about 2.65 overall, which counts as a shake.
                val acceleration = sqrt(
                    (x / SensorManager.GRAVITY_EARTH).toDouble().pow(2.0) +
                            (y / SensorManager.GRAVITY_EARTH).toDouble().pow(2.0) +
                            (z / SensorManager.GRAVITY_EARTH).toDouble().pow(2.0)
                )
                if (acceleration > 2.3) { // g
                    listener.onShake()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.report(this, e)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashGuard.isDisabled(this)) return
        try {
            // Ignore
        } catch (e: Throwable) {
            CrashGuard.report(this, e)
        }
    }
}
