// Stand-in for com.google.firebase.database.IgnoreExtraProperties (Firebase Realtime Database),
// which no registry here serves: marks a class whose stored fields map by name, extra ones ignored.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
