/*
 * Action values for the one-time-code step. EnterOtp carries a channel, a numeric payment id,
 * prompt text, an opt-out flag and error text, and ProcessOtp carries an entered code with an
 * opt-out choice. ResendOtp carries a payment id as text, and two result types wrap a CardResponse
 * or an error string. Every object field is null-checked on construction, and each class compares
 * and hashes all of its fields. Only ProcessedResendOtpResult has defaults, which turn a missing
 * error into an empty string.
 */
package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class OtpAction {
    public OtpAction() {
    }

    public OtpAction(DefaultConstructorMarker marker) {
        this();
    }

    public static final class EnterOtp extends OtpAction {
        public final PaymentChannel channel;
        public final int paymentId;
        public final String otpMessage;
        public final boolean canDisableOtp;
        /**
         * Non-null and checked in the constructor, so a prompt without an error still needs a
         * string here.
         */
        public final String error;

        public EnterOtp(PaymentChannel channel, int paymentId, String otpMessage, boolean canDisableOtp, String error) {
            super();
            Intrinsics.checkNotNullParameter(channel, "channel");
            Intrinsics.checkNotNullParameter(otpMessage, "otpMessage");
            Intrinsics.checkNotNullParameter(error, "error");
            this.channel = channel;
            this.paymentId = paymentId;
            this.otpMessage = otpMessage;
            this.canDisableOtp = canDisableOtp;
            this.error = error;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof EnterOtp)) return false;

            EnterOtp that = (EnterOtp) other;
            // channel is compared by reference, paymentId and canDisableOtp as primitives, and the
            // two strings with Intrinsics.areEqual.
            if (channel != that.channel) return false;
            if (paymentId != that.paymentId) return false;
            if (!Intrinsics.areEqual(otpMessage, that.otpMessage)) return false;
            if (canDisableOtp != that.canDisableOtp) return false;
            if (!Intrinsics.areEqual(error, that.error)) return false;
            return true;
        }

        public int hashCode() {
            // Folds channel, paymentId and otpMessage with multiplier 31, then adds 1 or 0 for
            // canDisableOtp and folds in error; if every other part hashed to 0 and canDisableOtp
            // were true, the result would be (0 + 1) * 31 + 0 = 31.
            int prefix = (((channel.hashCode() * 31 + paymentId) * 31 + otpMessage.hashCode()) * 31);
            boolean flag = canDisableOtp;
            int bit = flag ? 1 : 0;
            if (flag) {
                bit = 1;
            }

            return (prefix + bit) * 31 + error.hashCode();
        }

        public String toString() {
            return "EnterOTP(channel=" + channel + ", paymentId=" + paymentId + ", otpMessage=" + otpMessage + ", canDisableOtp=" + canDisableOtp + ", error=" + error + ')';
        }
    }

    public static final class ProcessOtp extends OtpAction {
        public final String otp;
        public final boolean disableOtp;

        public ProcessOtp(String otp, boolean disableOtp) {
            super();
            // Only otp is checked; disableOtp is a primitive and cannot be null.
            Intrinsics.checkNotNullParameter(otp, "otp");
            this.otp = otp;
            this.disableOtp = disableOtp;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ProcessOtp)) return false;

            ProcessOtp that = (ProcessOtp) other;
            if (!Intrinsics.areEqual(otp, that.otp)) return false;
            // The code and the flag must both match, so the same code with a different disableOtp
            // is a different action.
            return disableOtp == that.disableOtp;
        }

        public int hashCode() {
            // Code hash times 31, plus 1 when disableOtp is set, so two actions that differ only
            // in the flag hash exactly 1 apart.
            int prefix = otp.hashCode() * 31;
            boolean flag = this.disableOtp;
            int bit = flag ? 1 : 0;
            if (flag) {
                bit = 1;
            }
            return prefix + bit;
        }

        public String toString() {
            return "ProcessOtp(otp=" + otp + ", disableOtp=" + disableOtp + ')';
        }
    }

    public static final class ResendOtp extends OtpAction {
        public final String paymentId;

        public ResendOtp(String paymentId) {
            super();
            // Unlike EnterOtp's int paymentId, this one is held as a String and must be non-null.
            Intrinsics.checkNotNullParameter(paymentId, "paymentId");
            this.paymentId = paymentId;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ResendOtp)) return false;

            ResendOtp that = (ResendOtp) other;
            if (!Intrinsics.areEqual(paymentId, that.paymentId)) return false;
            return true;
        }

        public int hashCode() {
            return paymentId.hashCode();
        }

        public String toString() {
            return "ResendOtp(paymentId=" + paymentId + ')';
        }
    }

    public static final class ProcessedOtpResult extends OtpAction {
        public final CardResponse result;

        public ProcessedOtpResult(CardResponse result) {
            super();
            // Equality and hash follow the wrapped CardResponse alone.
            Intrinsics.checkNotNullParameter(result, "result");
            this.result = result;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ProcessedOtpResult)) return false;

            ProcessedOtpResult that = (ProcessedOtpResult) other;
            if (!Intrinsics.areEqual(result, that.result)) return false;
            return true;
        }

        public int hashCode() {
            return result.hashCode();
        }

        public String toString() {
            return "ProcessedOtpResult(result=" + result + ')';
        }
    }

    public static final class ProcessedResendOtpResult extends OtpAction {
        public final String error;

        // a set flag bit selects the empty default; a clear bit passes the argument
        public ProcessedResendOtpResult(String error, int flags) {
            // Bit 1 replaces the argument with an empty string before the null check, so a null
            // error with flags 1 passes; with flags 0 a null argument fails in the delegated
            // constructor.
            this((flags & 1) != 0 ? "" : error);
        }

        public ProcessedResendOtpResult(String error) {
            super();
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ProcessedResendOtpResult)) return false;

            ProcessedResendOtpResult that = (ProcessedResendOtpResult) other;
            if (!Intrinsics.areEqual(error, that.error)) return false;
            return true;
        }

        public int hashCode() {
            return error.hashCode();
        }

        public String toString() {
            return "ProcessedResendOtpResult(error=" + error + ')';
        }

        public ProcessedResendOtpResult() {
            // Passes null with flags 1, which the flag constructor replaces, so the error field
            // holds an empty string.
            this(null, 1);
        }
    }
}
