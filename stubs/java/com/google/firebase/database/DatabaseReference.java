/*
 * Replacement for Firebase Realtime Database (not served here): reads the file of its path in the
 * folder named by the system property "firebase.folder" and tells the listener on the main thread;
 * no folder or no file gives onCancelled.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        String folder = System.getProperty("firebase.folder");
        DataSnapshot found = null;
        try {
            if (folder != null) {
                found = new DataSnapshot(new String(Files.readAllBytes(new File(folder, path).toPath()), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // no file at the path: the listener is cancelled below
        }
        final DataSnapshot snapshot = found;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // No file cancels here, where Firebase would deliver a snapshot whose value is
                // null.
                if (snapshot == null) {
                    listener.onCancelled(new DatabaseError());
                } else {
                    listener.onDataChange(snapshot);
                }
            }
        });
        return listener;
    }
}
