// Stand-in for com.google.firebase.encoders.proto.Protobuf (firebase-encoders-proto), which no
// registry here serves: the annotation that gives a getter its protobuf field number.
package com.google.firebase.encoders.proto;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Protobuf {
    int tag();
}
