/*
 * Immutable pair of a non-null error message and a non-null retry action, with value equality over
 * both fields.
 */
package app.payment.state;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error message with the action to take on retry
 * @param message error message
 * @param retryAction action to take on retry
 */
public final /* data */ class ProcessingError {
    public final String message;

    public final OptionsAction retryAction;
    /**
     * Both arguments are checked before either is assigned, so a null one throws and no partial
     * instance exists.
     */
    public ProcessingError(String message, OptionsAction retryAction) {
        super();
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(retryAction, "retryAction");
        this.message = message;
        this.retryAction = retryAction;
    }

    public final String toString() {
        return "ProcessingError(message=" + this.message + ", retryAction=" + this.retryAction + ')';
    }

    public final int hashCode() {
        // With message hash 5 and action hash 2 the result is 5 * 31 + 2 = 157; larger values wrap
        // around in int arithmetic.
        return (this.message.hashCode() * 31) + this.retryAction.hashCode();
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProcessingError)) {
            return false;
        }
        ProcessingError processingError = (ProcessingError) other;
        if (!Intrinsics.areEqual(this.message, processingError.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.retryAction, processingError.retryAction)) {
            return false;
        }
        return true;
    }
}
