/* Replacement for Firebase Realtime Database (not served here): the value read at a path. */
package com.google.firebase.database;

public class DataSnapshot {
    private final String value;

    DataSnapshot(String value) {
        this.value = value;
    }

    /**
     * Only String works here; Firebase instead converts the stored value to the requested class.
     */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
