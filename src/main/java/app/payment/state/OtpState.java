/*
 * Immutable snapshot of the values the OTP payment screen works from: the payment channel, a
 * loading state, a resend flag, two error resources, the payment id, a message and a flag for
 * disabling OTP. The constructor rejects null for each of the five reference fields, so every
 * instance holds non-null references. copy$default builds a new instance where a mask picks, field
 * by field, whether to keep the old state's value or take the new argument. equals and hashCode
 * use all eight fields, so two snapshots match only when every field matches.
 */
package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represent state for ui operations for completing otp payment
 */
public final /* data */ class OtpState {
    /**
     * equals compares this field by identity (!=), not with areEqual, so two distinct but
     * equal-valued channel objects make states unequal.
     */
    public final PaymentChannel channel;

    public final LoadingState loading;

    public final boolean resending;

    public final Resource<String> otpError;

    public final Resource<String> resendError;

    /**
     * A primitive int, so it is never null-checked and defaults to nothing; callers must always
     * supply it.
     */
    public final int paymentId;

    public final String otpMessage;

    public final boolean canDisableOtp;

    /**
     * Each reference argument is checked in declaration order, and a null one throws before any
     * field is assigned; the three primitive arguments need no check.
     */
    public OtpState(PaymentChannel channel, LoadingState loading, boolean resending, Resource<String> otpError,
                    Resource<String> resendError, int paymentId, String otpMessage, boolean canDisableOtp) {
        super();
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(loading, "loading");
        Intrinsics.checkNotNullParameter(otpError, "otpError");
        Intrinsics.checkNotNullParameter(resendError, "resendError");
        Intrinsics.checkNotNullParameter(otpMessage, "otpMessage");
        this.channel = channel;
        this.loading = loading;
        this.resending = resending;
        this.otpError = otpError;
        this.resendError = resendError;
        this.paymentId = paymentId;
        this.otpMessage = otpMessage;
        this.canDisableOtp = canDisableOtp;
    }

    public final PaymentChannel getChannel() {
        return channel;
    }

    public final int getPaymentId() {
        return paymentId;
    }

    public final String getOtpMessage() {
        return otpMessage;
    }

    public final boolean getCanDisableOtp() {
        return canDisableOtp;
    }

    // A set bit in the mask takes that field from the given state; a clear bit takes the argument
    public static OtpState copy$default(OtpState state, PaymentChannel channel, LoadingState loading, boolean resending, Resource<String> otpError, Resource<String> resendError, int paymentId, String otpMessage, boolean canDisableOtp, int mask) {
        if ((mask & 1) != 0) {
            channel = state.channel;
        }
        LoadingState resolvedLoading = (mask & 2) != 0 ? state.loading : loading;
        boolean resolvedResending = (mask & 4) != 0 ? state.resending : resending;
        Resource<String> resolvedOtpError = (mask & 8) != 0 ? state.otpError : otpError;
        Resource<String> resolvedResendError = (mask & 16) != 0 ? state.resendError : resendError;
        int resolvedPaymentId = (mask & 32) != 0 ? state.paymentId : paymentId;
        if ((mask & 64) != 0) {
            otpMessage = state.otpMessage;
        }
        boolean resolvedCanDisableOtp = (mask & 128) != 0 ? state.canDisableOtp : canDisableOtp;
        // Dereferences state so a null state fails here even when the mask is 0 and no field was
        // read from it.
        state.getClass();
        // These checks repeat the constructor's on the resolved values, so a null passed for a
        // field whose mask bit is clear fails here.
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(resolvedLoading, "loading");
        Intrinsics.checkNotNullParameter(resolvedOtpError, "otpError");
        Intrinsics.checkNotNullParameter(resolvedResendError, "resendError");
        Intrinsics.checkNotNullParameter(otpMessage, "otpMessage");
        return new OtpState(channel, resolvedLoading, resolvedResending, resolvedOtpError, resolvedResendError, resolvedPaymentId, otpMessage, resolvedCanDisableOtp);
    }

    /**
     * Stops at the first differing field; reference fields go through areEqual, which treats two
     * nulls as equal and otherwise calls equals, while primitives use plain comparison.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OtpState)) {
            return false;
        }
        OtpState otpState = (OtpState) other;
        if (this.channel != otpState.channel) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loading, otpState.loading)) {
            return false;
        }
        if (this.resending != otpState.resending) {
            return false;
        }
        if (!Intrinsics.areEqual(this.otpError, otpState.otpError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resendError, otpState.resendError)) {
            return false;
        }
        if (this.paymentId != otpState.paymentId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.otpMessage, otpState.otpMessage)) {
            return false;
        }
        return this.canDisableOtp == otpState.canDisableOtp;
    }

    public final int hashCode() {
        // Folds every field into the hash in declaration order with the factor 31, each boolean
        // adding 1 or 0, so any two states equal under equals get the same hash.
        int hashCode = this.channel.hashCode();
        int hashCode2 = this.loading.hashCode();
        int hashCode3 = this.otpError.hashCode();
        int hashCode4 = this.resendError.hashCode();
        int hashCode5 = Integer.hashCode(this.paymentId);
        int hashCode6 = this.otpMessage.hashCode();
        return (((((((((((((hashCode * 31) + hashCode2) * 31) + (this.resending ? 1 : 0)) * 31) + hashCode3) * 31) + hashCode4) * 31) + hashCode5) * 31) + hashCode6) * 31) + (this.canDisableOtp ? 1 : 0);
    }

    public final String toString() {
        // The text form is labelled OTPState rather than the class name, which matters when
        // searching logs.
        return "OTPState(channel=" + this.channel + ", loading=" + this.loading + ", resending=" + this.resending + ", otpError=" + this.otpError + ", resendError=" + this.resendError + ", paymentId=" + this.paymentId + ", otpMessage=" + this.otpMessage + ", canDisableOtp=" + this.canDisableOtp + ')';
    }
}
