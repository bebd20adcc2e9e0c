// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database), which no registry here
// serves: a database kept in this process, a tree of values under slash-separated paths. Nothing is
// sent to a server.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> values = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
