// Stand-in for com.google.firebase.messaging.reporting.MessagingClientEvent (firebase-messaging), which
// no registry here serves. The code only passes it around, so it has no members.
package com.google.firebase.messaging.reporting;

public final class MessagingClientEvent {
}
