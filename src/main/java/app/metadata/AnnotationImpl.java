package app.metadata;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;

import java.util.Map;

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * Implements a Kotlin reflection annotation descriptor from a type, a map of argument names to
 * constant values, and a source element, all fixed at construction and returned as given.
 */
public class AnnotationImpl implements AnnotationDescriptor {

    public final KotlinType type;
    public final Map<Name, ConstantValue<?>> allValueArguments;
    public final SourceElement source;

    public AnnotationImpl(KotlinType type, Map<Name, ConstantValue<?>> allValueArguments, SourceElement source) {
        this.type = type;
        this.allValueArguments = allValueArguments;
        this.source = source;
    }

    @Override
    public Map<Name, ConstantValue<?>> getAllValueArguments() {
        return allValueArguments;
    }

    @Override
    public FqName getFqName() {
        // Delegates to the interface's default getFqName, so the name is not stored separately
        // here.
        return AnnotationDescriptor.DefaultImpls.getFqName(this);
    }

    @Override public SourceElement getSource() {
        return source;
    }

    @Override
    public KotlinType getType() {
        return type;
    }

    @Override
    public String toString() {
        // Renders with the FQ_NAMES_IN_TYPES descriptor renderer and a null use-site target, so
        // type names appear fully qualified.
        return DescriptorRenderer.FQ_NAMES_IN_TYPES.renderAnnotation(this, null);
    }

}
