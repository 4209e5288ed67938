// Stand-in for Firebase Installations (com.google.firebase.installations): its registration task, which has no server to reach.
package com.google.firebase.installations

class FirebaseInstallations { companion object { fun d(installations: FirebaseInstallations) {} } }
