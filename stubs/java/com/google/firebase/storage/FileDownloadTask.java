/*
 * Replacement for Firebase Storage (not served here): StorageReference.getFile gives a task of
 * Google's task library that ends with this snapshot.
 */
package com.google.firebase.storage;

public class FileDownloadTask {

    public static class TaskSnapshot {
    }
}
