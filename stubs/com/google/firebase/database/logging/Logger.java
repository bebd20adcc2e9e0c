// Stand-in for com.google.firebase.database.logging.Logger (firebase-database), which no registry here
// serves. The code only passes it around, so it has no members.
package com.google.firebase.database.logging;

public interface Logger {
}
