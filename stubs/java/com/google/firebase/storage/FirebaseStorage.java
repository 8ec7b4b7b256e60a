/*
 * Replacement for Firebase Storage (not served here), backed by the folder that the system
 * property "firebase.folder" names; see StorageReference.
 */
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
