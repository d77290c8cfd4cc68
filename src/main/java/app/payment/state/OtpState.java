package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represent state for ui operations for completing otp payment
 */
public final /* data */ class OtpState {
    public final PaymentChannel channel;

    public final LoadingState loading;

    public final boolean resending;

    public final Resource<String> otpError;

    public final Resource<String> resendError;

    public final int paymentId;

    public final String otpMessage;

    public final boolean canDisableOtp;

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
    public static OtpState copy$default(OtpState otpState, PaymentChannel paymentChannel, LoadingState loadingState, boolean resending, Resource<String> resource, Resource<String> resource2, int i, String message, boolean canDisable, int i3) {
        String str = message;
        if ((i3 & 1) != 0) {
            paymentChannel = otpState.channel;
        }
        LoadingState loading = (i3 & 2) != 0 ? otpState.loading : loadingState;
        boolean z = (i3 & 4) != 0 ? otpState.resending : resending;
        Resource<String> otpError = (i3 & 8) != 0 ? otpState.otpError : resource;
        Resource<String> resendError = (i3 & 16) != 0 ? otpState.resendError : resource2;
        int i4 = (i3 & 32) != 0 ? otpState.paymentId : i;
        if ((i3 & 64) != 0) {
            str = otpState.otpMessage;
        }
        boolean z2 = (i3 & 128) != 0 ? otpState.canDisableOtp : canDisable;
        otpState.getClass();
        Intrinsics.checkNotNullParameter(paymentChannel, "channel");
        Intrinsics.checkNotNullParameter(loading, "loading");
        Intrinsics.checkNotNullParameter(otpError, "otpError");
        Intrinsics.checkNotNullParameter(resendError, "resendError");
        Intrinsics.checkNotNullParameter(str, "otpMessage");
        return new OtpState(paymentChannel, loading, z, otpError, resendError, i4, str, z2);
    }

    public final boolean equals(Object _other) {
        if (this == _other) {
            return true;
        }
        if (!(_other instanceof OtpState)) {
            return false;
        }
        OtpState otpState = (OtpState) _other;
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
        int hashCode = this.channel.hashCode();
        int hashCode2 = this.loading.hashCode();
        boolean z = this.resending;
        int hashCode3 = this.otpError.hashCode();
        int hashCode4 = this.resendError.hashCode();
        int hashCode5 = Integer.hashCode(this.paymentId);
        int hashCode6 = this.otpMessage.hashCode();
        boolean z2 = this.canDisableOtp;
        return (((((((((((((hashCode * 31) + hashCode2) * 31) + (z ? 1 : 0)) * 31) + hashCode3) * 31) + hashCode4) * 31) + hashCode5) * 31) + hashCode6) * 31) + (z2 ? 1 : 0);
    }

    public final String toString() {
        return "OTPState(channel=" + this.channel + ", loading=" + this.loading + ", resending=" + this.resending + ", otpError=" + this.otpError + ", resendError=" + this.resendError + ", paymentId=" + this.paymentId + ", otpMessage=" + this.otpMessage + ", canDisableOtp=" + this.canDisableOtp + ')';
    }
}
