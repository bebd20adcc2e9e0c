// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database), which no registry here
// serves: a path in the in-process FirebaseDatabase; setValue stores the value under that path.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;
    private boolean synced;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public void keepSynced(boolean keepSynced) {
        synced = keepSynced;
    }

    public DatabaseReference child(String pathString) {
        // No path check, unlike Firebase; from the root, "a" gives "/a".
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public Task<Void> setValue(Object value) {
        synchronized (database.values) {
            database.values.put(path, value);
        }
        return Tasks.forResult(null);
    }
}
