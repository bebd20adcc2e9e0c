/*
 * Declares the contract for building an override result from a super function, a subclass scope,
 * two types and the parameter lists, and for reporting an incompatible override. DEFAULT wraps its
 * inputs unchanged into an OverrideResult with no errors and isStable false. It must not be asked
 * to report incompatibilities, because it throws. OverrideResult is an immutable holder whose
 * getters return the stored fields.
 */
package app.overriding;

import ge.h0_2;
import ge.j0_2;

import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import pf.u_2;

import te.q_2;

public interface OverrideResolver {
    /**
     * Fallback resolver: result building passes its inputs through, and reporting is treated as
     * unreachable.
     */
    OverrideResolver DEFAULT = new OverrideResolver() {
                @Override
                public OverrideResult createResult(q_2 superFunction, ge.d_2 subClassScope, u_2 returnType, u_2 expectedReturnType,
                                                   List<j0_2> valueParameters, List<h0_2> typeParameters) {
                    // returnType becomes firstType and expectedReturnType becomes secondType;
                    // superFunction and subClassScope are not used.
                    return new OverrideResult(returnType, expectedReturnType, valueParameters, typeParameters, Collections.<String>emptyList(),
                            false);
                }

                @Override
                public void reportIncompatibility(CallableMemberDescriptor expectedOverridden, List<String> reasons) {
                    // Calling this on DEFAULT always throws UnsupportedOperationException.
                    throw new UnsupportedOperationException("Should not be called");
                }
            };

    OverrideResult createResult(q_2 superFunction, ge.d_2 subClassScope, u_2 returnType,
            u_2 expectedReturnType,
            List<j0_2> valueParameters,
            List<h0_2> typeParameters);

    void reportIncompatibility(CallableMemberDescriptor expectedOverridden, List<String> reasons);

    /**
     * Holds the lists exactly as given, with no copies, so callers sharing them see later changes.
     */
    class OverrideResult {
        public final u_2 firstType;
        public final u_2 secondType;
        public final List<j0_2> valueParameters;
        public final List<h0_2> typeParameters;
        /**
         * DEFAULT fills this with an empty immutable list.
         */
        public final List<String> errors;
        public final boolean isStable;

        public OverrideResult(
                u_2 firstType,
                u_2 secondType,
                List<j0_2> valueParameters,
                List<h0_2> typeParameters,
                List<String> errors,
                boolean isStable
        ) {
            this.firstType = firstType;
            this.secondType = secondType;
            this.valueParameters = valueParameters;
            this.typeParameters = typeParameters;
            this.errors = errors;
            this.isStable = isStable;
        }

        public List<String> getErrors() {
            return errors;
        }

        public u_2 getSecondType() {
            return secondType;
        }

        public u_2 getFirstType() {
            return firstType;
        }

        public List<h0_2> getTypeParameters() {
            return typeParameters;
        }

        public List<j0_2> getValueParameters() {
            return valueParameters;
        }

        public boolean isStable() {
            return isStable;
        }
    }
}
