/*
 * Immutable snapshot of a payment flow's state: payment info, loading status, progress, and three
 * Resource slots that are each Empty or hold an error, a merchant response or the current step.
 * Every field is non-null and checked on construction, so the value methods use the fields without
 * null guards. Changes go through copy$default, which builds a new instance and leaves the source
 * untouched. The flag constructor fills in defaults for every field except paymentInfo.
 */
package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo;
import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse;

import kotlin.jvm.internal.Intrinsics;

public final class AppState {
    public final IswPaymentInfo paymentInfo;
    public final LoadingState loading;
    public final ProgressState paymentState;
    public final Resource<ProcessingError> error;
    public final Resource<MerchantResponse> options;
    public final Resource<PaymentStep> currentView;

    public AppState(IswPaymentInfo paymentInfo, LoadingState loading, ProgressState paymentState, Resource<ProcessingError> error, Resource<MerchantResponse> options, Resource<PaymentStep> currentView) {
        super();
        // Each check fails with an exception naming the parameter, before any field is assigned.
        Intrinsics.checkNotNullParameter(paymentInfo, "paymentInfo");
        Intrinsics.checkNotNullParameter(loading, "loading");
        Intrinsics.checkNotNullParameter(paymentState, "paymentState");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(currentView, "currentView");
        this.paymentInfo = paymentInfo;
        this.loading = loading;
        this.paymentState = paymentState;
        this.error = error;
        this.options = options;
        this.currentView = currentView;
    }

    // a set flag bit takes that field from the given state; a clear bit takes the argument
    public static AppState copy$default(AppState state, IswPaymentInfo paymentInfo, LoadingState loading, ProgressState paymentState, Resource error, Resource options, Resource currentView, int flags) {
        // Bit values: 1 paymentInfo, 2 loading, 4 paymentState, 8 error, 16 options, 32
        // currentView; flags 62 keeps everything from state except paymentInfo, which comes from
        // the argument.
        if ((flags & 1) != 0) {
            paymentInfo = state.paymentInfo;
        }

        if ((flags & 2) != 0) {
            loading = state.loading;
        }

        if ((flags & 4) != 0) {
            paymentState = state.paymentState;
        }

        if ((flags & 8) != 0) {
            error = state.error;
        }

        if ((flags & 16) != 0) {
            options = state.options;
        }

        if ((flags & 32) != 0) {
            currentView = state.currentView;
        }

        // Checked again after merging, because a clear bit passes the caller's argument through
        // and it may be null.
        Intrinsics.checkNotNullParameter(paymentInfo, "paymentInfo");
        Intrinsics.checkNotNullParameter(loading, "loading");
        Intrinsics.checkNotNullParameter(paymentState, "paymentState");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(currentView, "currentView");
        return new AppState(paymentInfo, loading, paymentState, error, options, currentView);
    }

    public String toString() {
        return "AppState(paymentInfo=" + paymentInfo + ", loading=" + loading + ", paymentState=" + paymentState + ", error=" + error + ", options=" + options + ", currentView=" + currentView + ')';
    }

    public int hashCode() {
        // Folds the six field hashes in declaration order with multiplier 31, the same fields
        // equals compares.
        return ((((((paymentInfo.hashCode() * 31 + loading.hashCode()) * 31 + paymentState.hashCode()) * 31 + error.hashCode()) * 31 + options.hashCode()) * 31 + currentView.hashCode()));
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppState)) return false;

        AppState that = (AppState) other;
        if (!Intrinsics.areEqual(paymentInfo, that.paymentInfo)) return false;
        if (!Intrinsics.areEqual(loading, that.loading)) return false;
        // paymentState is compared by reference; the other fields use Intrinsics.areEqual, and
        // because Resource.Empty has no equals of its own, states holding different Empty
        // instances are unequal.
        if (paymentState != that.paymentState) return false;
        if (!Intrinsics.areEqual(error, that.error)) return false;
        if (!Intrinsics.areEqual(options, that.options)) return false;
        if (!Intrinsics.areEqual(currentView, that.currentView)) return false;
        return true;
    }

    // a set flag bit selects the default for that field; a clear bit takes the argument
    public AppState(IswPaymentInfo paymentInfo, LoadingState loading, ProgressState paymentState, Resource error, Resource options, Resource currentView, int flags) {
        // Bit 1 is never tested, so paymentInfo always comes from the argument; flags 6 gives Idle
        // loading and ONGOING progress with the rest from the arguments, and flags 56 gives each
        // Resource slot a new Empty.
        this(paymentInfo, (flags & 2) != 0 ? LoadingState.Idle.INSTANCE : loading, (flags & 4) != 0 ? ProgressState.ONGOING : paymentState, (flags & 8) != 0 ? new Resource.Empty() : error, (flags & 16) != 0 ? new Resource.Empty() : options, (flags & 32) != 0 ? new Resource.Empty() : currentView);
    }
}
