// Stand-in for the measurement library's internal scion, reduced to its log (not served by the registry).
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzic {
    /** A log level of the measurement log. */
    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void zza(String message) {
            Log.println(priority, "FA", message);
        }
    }

    /** The measurement log. */
    public static final class Logs {
        public Level zzb() {
            return new Level(Log.ERROR);
        }

        public Level zze() {
            return new Level(Log.WARN);
        }
    }

    public Logs zzaV() {
        return new Logs();
    }
}
