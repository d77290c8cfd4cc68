/*
 * Base type for values that describe steps of the QR payment flow, each nested final subclass
 * carrying the data for one step. They carry a CodeRequest, a ConfirmRequest with a user-triggered
 * flag, a QrData, a ProcessingError, a message string or a PollStatus. All of these check their
 * data for null and compare by value. QrIdle holds no data, is shared through one static instance
 * and keeps Object's identity equality.
 */
package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmRequest;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.PollStatus;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.QrData;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class QrAction {
    public QrAction() {
    }

    /**
     * Carries the non-null CodeRequest; two GenerateQr values are equal when their requests are
     * equal.
     */
    public static final class GenerateQr extends QrAction {
        public final CodeRequest code;
        public GenerateQr(CodeRequest code) {
            super(null);
            Intrinsics.checkNotNullParameter(code, "code");
            this.code = code;
        }
        public String toString() {
            return "GenerateQr(code=" + this.code + ')';
        }
        public int hashCode() {
            return this.code.hashCode();
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GenerateQr)) {
                return false;
            }
            GenerateQr generateQr = (GenerateQr) other;
            if (!Intrinsics.areEqual(this.code, generateQr.code)) {
                return false;
            }
            return true;
        }
    }

    public static final class PollQrStatus extends QrAction {
        public final ConfirmRequest confirmRequest;
        /**
         * Counts in both equals and hashCode, so the same ConfirmRequest with different flag
         * values gives unequal actions.
         */
        public final boolean isUserTriggered;
        public PollQrStatus(ConfirmRequest confirmRequest, boolean isUserTriggered) {
            super(null);
            Intrinsics.checkNotNullParameter(confirmRequest, "confirmRequest");
            this.confirmRequest = confirmRequest;
            this.isUserTriggered = isUserTriggered;
        }
        public String toString() {
            return "PollQrStatus(confirmRequest=" + this.confirmRequest + ", isUserTriggered=" + this.isUserTriggered + ')';
        }
        public int hashCode() {
            // With a request hash of 10 and the flag true, the result is 10 * 31 + 1 = 311; with
            // the flag false it is 310.
            int hashCode = this.confirmRequest.hashCode();
            boolean triggered = this.isUserTriggered;
            int checked = triggered ? 1 : 0;
            if (triggered) {
                checked = 1;
            }
            return (hashCode * 31) + checked;
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PollQrStatus)) {
                return false;
            }
            PollQrStatus pollQrStatus = (PollQrStatus) other;
            if (!Intrinsics.areEqual(this.confirmRequest, pollQrStatus.confirmRequest)) {
                return false;
            }
            if (this.isUserTriggered != pollQrStatus.isUserTriggered) {
                return false;
            }
            return true;
        }
    }

    /**
     * Has no fields and no equals override, so equality is identity; compare against INSTANCE,
     * since a second object made with the public constructor is not equal to it.
     */
    public static final class QrIdle extends QrAction {
        /**
         * Built once when the class is first initialised and shared by every use.
         */
        public static final QrIdle INSTANCE;
        static {
            INSTANCE = new QrIdle();
        }
        public QrIdle() {
            super(null);
        }
    }

    public static final class ShowQrCode extends QrAction {
        public final QrData qrData;
        public ShowQrCode(QrData qrData) {
            super(null);
            Intrinsics.checkNotNullParameter(qrData, "qrData");
            this.qrData = qrData;
        }
        public String toString() {
            return "ShowQrCode(qrData=" + this.qrData + ')';
        }
        public int hashCode() {
            return this.qrData.hashCode();
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowQrCode)) {
                return false;
            }
            ShowQrCode showQrCode = (ShowQrCode) other;
            if (!Intrinsics.areEqual(this.qrData, showQrCode.qrData)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Wraps a ProcessingError, which carries both the message and the retry action.
     */
    public static final class ShowQrCodeError extends QrAction {
        public final ProcessingError error;
        public ShowQrCodeError(ProcessingError error) {
            super(null);
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }
        public String toString() {
            return "ShowQrCodeError(error=" + this.error + ')';
        }
        public int hashCode() {
            return this.error.hashCode();
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowQrCodeError)) {
                return false;
            }
            ShowQrCodeError showQrCodeError = (ShowQrCodeError) other;
            if (!Intrinsics.areEqual(this.error, showQrCodeError.error)) {
                return false;
            }
            return true;
        }
    }

    public static final class PollStatusMessage extends QrAction {
        /**
         * Must be non-null; equality and hash come from the string alone.
         */
        public final String msg;
        public PollStatusMessage(String msg) {
            super(null);
            Intrinsics.checkNotNullParameter(msg, "msg");
            this.msg = msg;
        }
        public String toString() {
            return "PollStatusMessage(msg=" + this.msg + ')';
        }
        public int hashCode() {
            return this.msg.hashCode();
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PollStatusMessage)) {
                return false;
            }
            PollStatusMessage pollStatusMessage = (PollStatusMessage) other;
            if (!Intrinsics.areEqual(this.msg, pollStatusMessage.msg)) {
                return false;
            }
            return true;
        }
    }

    public static final class QrStatusResult extends QrAction {
        /**
         * The non-null PollStatus decides equality and hash.
         */
        public final PollStatus result;
        public QrStatusResult(PollStatus result) {
            super(null);
            Intrinsics.checkNotNullParameter(result, "result");
            this.result = result;
        }
        public String toString() {
            return "QrStatusResult(result=" + this.result + ')';
        }
        public int hashCode() {
            return this.result.hashCode();
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof QrStatusResult)) {
                return false;
            }
            QrStatusResult qrStatusResult = (QrStatusResult) other;
            if (!Intrinsics.areEqual(this.result, qrStatusResult.result)) {
                return false;
            }
            return true;
        }
    }

    /**
     * The marker argument is ignored; it only gives subclasses a distinct signature to call with
     * null.
     */
    public QrAction(DefaultConstructorMarker marker) {
        this();
    }
}
