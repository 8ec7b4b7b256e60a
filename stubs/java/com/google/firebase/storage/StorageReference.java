/*
 * Replacement for Firebase Storage (not served here): a path in the folder named by the system
 * property "firebase.folder". getFile copies the file of that path; its task (Google's task
 * library) calls the success or failure listener on the main thread, also when added later.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public Task<FileDownloadTask.TaskSnapshot> getFile(File destinationFile) {
        String folder = System.getProperty("firebase.folder");
        try {
            if (folder == null) {
                throw new FileNotFoundException("firebase.folder is not set");
            }
            // The copy ends before getFile returns, unlike Firebase, which downloads in the
            // background.
            Files.copy(new File(folder, path).toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Tasks.forResult(new FileDownloadTask.TaskSnapshot());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
