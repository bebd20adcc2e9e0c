/*
 * Abstract base that stores the Annotations given at construction and returns that same object
 * from getAnnotations, for classes implementing Kotlin's Annotated interface.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

public abstract class AnnotatedBase implements Annotated {
    public final Annotations annotations;

    public AnnotatedBase(Annotations annotations) {
        this.annotations = annotations;
    }

    @Override
    public Annotations getAnnotations() {
        return this.annotations;
    }
}
