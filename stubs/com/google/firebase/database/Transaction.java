// Stand-in for Firebase Realtime Database's Transaction (not served by the registry): the handler a
// DatabaseReference.runTransaction call runs on the location's current data, and its outcome.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Transaction {
    public interface Handler {
        @NonNull
        Result doTransaction(@NonNull MutableData currentData);

        void onComplete(@Nullable DatabaseError error, boolean committed, @Nullable DataSnapshot currentData);
    }

    public static class Result {
        final boolean success;

        private Result(boolean success) {
            this.success = success;
        }
    }

    /**
     * Firebase commits resultData as the new value; this stub drops it.
     */
    @NonNull
    public static Result success(@NonNull MutableData resultData) {
        return new Result(true);
    }

    @NonNull
    public static Result abort() {
        return new Result(false);
    }
}
