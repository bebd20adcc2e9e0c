/*
 * Static helpers around OverridingUtil. They find a function by name in a scope, recognise
 * toString, hashCode and equals signatures, and collect resolved overrides. resolveOverrides
 * drives OverridingUtil.u with a callback that gathers each descriptor passed to a() into an
 * ordered set and routes it through OverridingUtil.J to the handler. Its two public wrappers
 * differ only in the isBodiless flag.
 */
package app.overriding;

import ge.j0_2;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil;

import lf.m_2;

import sd.l_2;

import te.g_2;
import te.i_2;
import te.j_2;
import te.p_2;
import te.q_2;
import te.v_2;
import te.y_2;

public final class OverridingUtilKt {
    /**
     * Returns null when i() has zero or several entries; otherwise returns the first element of
     * that entry's f() whose name equals name, or null if none matches.
     */
    public static j0_2 findMemberByName(bf.d_2 name, ge.d_2 scope) {
        Collection<ge.c> contributedFunctionsDescriptors = scope.i();

        // Only looked up when there is exactly one contributed entry
        if (contributedFunctionsDescriptors.size() != 1)
            return null;

        for (j0_2 superFun : ((ge.c) contributedFunctionsDescriptors.iterator().next()).f()) {
            if (superFun.getName().equals(name)) {
                return superFun;
            }
        }
        return null;
    }

    /**
     * True only when there is exactly one value parameter whose type is j_2, whose a() is a g_2,
     * and whose non-null e() yields a name equal to className. For example, equals(Object) checked
     * against "java.lang.Object" gives true.
     */
    public static boolean hasSingleParameterOfType(q_2 function, String className) {
        List<y_2> valueParameters = function.f();
        if (valueParameters.size() == 1) {
            v_2 parameterType = valueParameters.get(0).getType();
            if (parameterType instanceof j_2) {
                i_2 classDescriptor = ((j_2) parameterType).a();
                if (classDescriptor instanceof g_2) {
                    bf.b_2 parameterTypeName = ((g_2) classDescriptor).e();
                    return parameterTypeName != null && parameterTypeName.a().equals(className);
                }
            }
        }
        return false;
    }
    /**
     * toString() and hashCode() qualify only with no parameters, and equals only with one Object
     * parameter. For example, equals(String) and hashCode(int) both give false.
     */
    public static boolean isObjectMethodSignature(q_2 function) {
        String methodName = function.getName().a();
        if (methodName.equals("toString") || methodName.equals("hashCode")) {
            return function.f().isEmpty();
        }
        else if (methodName.equals("equals")) {
            return hasSingleParameterOfType(function, "java.lang.Object");
        }
        return false;
    }
    /**
     * The G().B() check comes first, and only q_2 descriptors are then cast and checked by
     * signature.
     */
    public static boolean isObjectMethodOverride(p_2 descriptor) {
        return descriptor.G().B() &&
                (descriptor instanceof q_2) &&
                isObjectMethodSignature((q_2) descriptor);
    }

    @SuppressWarnings("unchecked")
    public static <D extends CallableMemberDescriptor> Collection<D> resolveOverrides(
            final bf.d_2 name,
            Collection<D> fromSuper,
            Collection<D> fromCurrent,
            final ge.d_2 current,
            final m_2 handler,
            final boolean isBodiless
    ) {
        // LinkedHashSet keeps the order in which descriptors arrive and drops duplicates.
        final Set<D> result = new LinkedHashSet<D>();
        OverridingUtil.u(name, fromSuper, fromCurrent, current, new ef.f_2() {

            @Override
            public void d(
                    CallableMemberDescriptor fromSuper,
                    Collection<? extends CallableMemberDescriptor> fromCurrent
            ) {
                // In bodiless mode, only FAKE_OVERRIDE descriptors are forwarded to the default
                // handling; all others are skipped.
                if (isBodiless && fromSuper.g() != CallableMemberDescriptor.Kind.FAKE_OVERRIDE) {
                    return;
                }

                super.d(fromSuper, fromCurrent);
            }

            // Left empty, so these notifications are ignored.
            @Override
            public void e(CallableMemberDescriptor current, CallableMemberDescriptor fromSuper) {

            }

            @Override
            public void a(CallableMemberDescriptor descriptor) {
                // Each member that J passes to the lambda goes to handler.a before the descriptor
                // itself is added to the result.
                OverridingUtil.J(descriptor, new l_2<CallableMemberDescriptor, hd.l_2>() {
                    @Override
                    public hd.l_2 invoke(CallableMemberDescriptor memberDescriptor) {
                        handler.a(memberDescriptor);
                        return hd.l_2.a;
                    }
                });
                result.add((D) descriptor);
            }
        });
        return result;
    }

    public static <D extends CallableMemberDescriptor> Collection<D> resolveAllOverrides(
            bf.d_2 name,
            Collection<D> fromSuper,
            Collection<D> fromCurrent,
            ge.d_2 current,
            m_2 handler
    ) {
        // Non-bodiless mode: every super descriptor reaches the default handling.
        return resolveOverrides(name, fromSuper, fromCurrent, current, handler, false);
    }

    public static <D extends CallableMemberDescriptor> Collection<D> resolveFakeOverrides(
            bf.d_2 name,
            Collection<D> fromSuper,
            Collection<D> fromCurrent,
            ge.d_2 current,
            m_2 handler
    ) {
        // Bodiless mode: only fake overrides from super are handled.
        return resolveOverrides(name, fromSuper, fromCurrent, current, handler, true);
    }
}
