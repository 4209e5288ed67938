// Stand-in for the measurement library's internal command enum (not served by the registry).
package com.google.android.gms.internal.measurement;

public enum zzbk {
}
