/*
 * Holds a class name as a slash path with '$' for nesting, built from Kotlin reflection names, and
 * compares and hashes by that path alone.
 */
package app.classid;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public class ClassId {

    public final String path;
    public FqName packageFqName;

    public ClassId(final String path) {
        this.path = path;
    }

    public static ClassId fromClassId(kotlin.reflect.jvm.internal.impl.name.ClassId rrId) {
        final FqName packageFqName = rrId.getPackageFqName();
        // Nested names join with '$': package a.b with relative name Outer.Inner gives
        // a/b/Outer$Inner, and a root package gives just Outer$Inner.
        String relName = rrId.getRelativeClassName().asString().replace('.', '$');
        if (packageFqName.isRoot()) {
            return new ClassId(relName);
        }
        return new ClassId(packageFqName.asString().replace('.', '/') + "/" + relName);
    }

    public static ClassId topLevel(FqName fqName) {
        final ClassId classId = new ClassId(fqName.asString().replace('.', '/'));
        // Only this factory sets packageFqName; getPackageFqName ignores the field and derives the
        // package from the path.
        classId.packageFqName = fqName;
        return classId;
    }

    public static ClassId fromString(String classId) {
        return new ClassId(classId);
    }


    /**
     * Only slashes become dots, so a '$' from a nested name stays in the result.
     */
    public FqName asSingleFqName() {
        return new FqName(path.replace('/', '.'));
    }

    public String asString() {
        return path;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final ClassId classId = (ClassId) o;

        return path.equals(classId.path);

    }

    public FqName getPackageFqName() {
        // The text before the last slash is the package; a path with no slash lies in the root
        // package.
        int index = path.lastIndexOf("/");
        if (index == -1) {
            return FqName.ROOT;
        }
        return new FqName(path.substring(0, index).replace('/', '.'));
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }



    @Override
    public String toString() {
        return path;
    }
}
