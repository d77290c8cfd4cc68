package app.payment.state;

import i.p.c.g_2;
import i.p.c.k_2;

public abstract class LoadingState {
    public LoadingState() {
    }

    public LoadingState(g_2 marker) {
        this();
    }

    public static final class Idle extends LoadingState {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class IsLoading extends LoadingState {
        public final String message;

        public IsLoading(String message) {
            super();
            k_2.d(message, "message");
            this.message = message;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof IsLoading)) return false;

            IsLoading that = (IsLoading) other;
            if (!k_2.a(message, that.message)) return false;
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
