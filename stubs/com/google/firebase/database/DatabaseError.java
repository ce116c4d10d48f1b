// Stand-in for Firebase Realtime Database's DatabaseError (never raised by the in-memory tree).
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) { this.message = message; }

    public String getMessage() { return message; }

    /**
     * Firebase returns a DatabaseException here, not an IllegalStateException.
     */
    public RuntimeException toException() { return new IllegalStateException(message); }
}
