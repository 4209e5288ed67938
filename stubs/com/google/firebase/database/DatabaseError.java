// Stand-in for Firebase Realtime Database's DatabaseError (not served by the registry): the in-memory
// database never cancels a listener, so nothing creates one outside this package.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @NonNull
    public String getMessage() {
        return message;
    }
}
