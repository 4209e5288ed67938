// Stand-in for Firebase Crashlytics' core (com.google.firebase.crashlytics.internal.common): a
// non-fatal report, which is not sent anywhere.
package com.google.firebase.crashlytics.internal.common

class CrashlyticsCore { companion object { fun i(core: CrashlyticsCore, error: Throwable, keys: Map<*, *>) {} } }
