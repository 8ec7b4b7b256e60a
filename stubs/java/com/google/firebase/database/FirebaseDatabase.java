/*
 * Replacement for Firebase Realtime Database (not served here), backed by the folder that the
 * system property "firebase.folder" names: the value at a path is the text of the file at that
 * path in the folder.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
