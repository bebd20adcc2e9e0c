/*
 * Callback contract through which resolution code reports declared properties, functions and
 * constructors paired with their inherited counterparts, reports classes with their scope, and
 * looks up a class by id. EMPTY ignores every report and finds no class.
 */
package app.overriding;

import ge.y_2;

import te.g_2;
import te.l_2;
import te.n_2;
import te.q_2;

public interface ResolutionHandler {
    ResolutionHandler EMPTY = new ResolutionHandler() {
        @Override
        public void reportProperty(n_2 declaredProperty, y_2 inheritedProperty) {
        }

        @Override
        public void reportFunction(q_2 declaredFunction, kotlin.reflect.jvm.internal.impl.descriptors.d_2 inheritedFunction) {
        }

        @Override
        public void reportConstructor(l_2 declaredConstructor, kotlin.reflect.jvm.internal.impl.descriptors.a_2 inheritedConstructor) {
        }

        @Override
        public void reportClass(g_2 descriptor, ge.d_2 classScope) {
        }

        @Override
        public ge.d_2 getClassDescriptor(bf.b_2 classId) {
            return null;
        }
    };

    ge.d_2 getClassDescriptor(bf.b_2 classId);

    void reportProperty(n_2 declaredProperty, y_2 inheritedProperty);

    void reportFunction(q_2 declaredFunction, kotlin.reflect.jvm.internal.impl.descriptors.d_2 inheritedFunction);

    void reportConstructor(l_2 declaredConstructor, kotlin.reflect.jvm.internal.impl.descriptors.a_2 inheritedConstructor);

    void reportClass(g_2 descriptor, ge.d_2 classScope);
}
