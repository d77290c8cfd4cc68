/*
 * Loading status, either the Idle singleton or IsLoading with a non-null message; IsLoading
 * compares and hashes by its message alone.
 */
package app.payment.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoadingState {
    public LoadingState() {
    }

    public LoadingState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Idle extends LoadingState {
        /**
         * Idle has no equals, so compare against INSTANCE; a separately built Idle would not match
         * it.
         */
        public static final Idle INSTANCE = new Idle();
    }

    public static final class IsLoading extends LoadingState {
        public final String message;

        public IsLoading(String message) {
            super();
            // A null message fails here, so hashCode never meets null.
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof IsLoading)) return false;

            IsLoading that = (IsLoading) other;
            if (!Intrinsics.areEqual(message, that.message)) return false;
            return true;
        }

        public int hashCode() {
            return message.hashCode();
        }

        public String toString() {
            return "IsLoading(message=" + message + ')';
        }
    }
}
