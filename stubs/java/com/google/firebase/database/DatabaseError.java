/* Replacement for Firebase Realtime Database (not served here): a value that could not be read. */
package com.google.firebase.database;

public class DatabaseError {
}
