// Stand-in for com.google.firebase.database.snapshot.Node (firebase-database), which no registry here
// serves. The code only passes it around, so it has no members.
package com.google.firebase.database.snapshot;

public interface Node {
}
