/*
 * Two-case holder: Empty with no value, or Value wrapping one value that may itself be null.
 */
package app.payment.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Resource<T> {
    public Resource() {
    }

    public Resource(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Has no equals of its own, so each Empty equals only itself.
     */
    public static final class Empty<T> extends Resource<T> {
    }

    public static final class Value<T> extends Resource<T> {
        public final T value;

        /**
         * The value is not null-checked; equals uses Intrinsics.areEqual, and hashCode returns 0
         * for null.
         */
        public Value(T value) {
            super();
            this.value = value;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Value)) return false;

            Value that = (Value) other;
            if (!Intrinsics.areEqual(value, that.value)) return false;
            return true;
        }

        public int hashCode() {
            T current = value;
            return current == null ? 0 : current.hashCode();
        }

        public String toString() {
            return "Value(value=" + value + ')';
        }
    }
}
