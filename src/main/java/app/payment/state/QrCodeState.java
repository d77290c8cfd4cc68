/*
 * Immutable snapshot of the QR screen: the QR data resource, a loading state, flags for polling
 * and for a manual poll, a poll message resource and an error resource. The no-arg constructor
 * yields the all-default state through the mask constructor. copy$default derives a new snapshot
 * from an old one, taking chosen fields from it and the rest from its arguments. equals and
 * hashCode cover all six fields.
 */
package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.QrData;
import kotlin.jvm.internal.Intrinsics;

public final /* data */ class QrCodeState {
    public final Resource<QrData> qrCode;

    public final LoadingState loadingQr;

    public final boolean polling;

    public final boolean wasManualPoll;

    public final Resource<String> pollMessage;

    public final Resource<ProcessingError> error;

    /**
     * 63 is 1 + 2 + 4 + 8 + 16 + 32, every bit set, so all six nulls and falses passed here are
     * replaced by defaults: three fresh Empty resources, LoadingState.Idle.INSTANCE and two false
     * flags.
     */
    public QrCodeState() {
        this(null, null, false, false, null, null, 63);
    }

    /**
     * The four reference arguments are checked in order and the first null throws; the two
     * booleans need no check.
     */
    public QrCodeState(Resource<QrData> qrCode, LoadingState loadingQr, boolean polling, boolean wasManualPoll, Resource<String> pollMessage, Resource<ProcessingError> error) {
        super();
        Intrinsics.checkNotNullParameter(qrCode, "qrCode");
        Intrinsics.checkNotNullParameter(loadingQr, "loadingQr");
        Intrinsics.checkNotNullParameter(pollMessage, "pollMessage");
        Intrinsics.checkNotNullParameter(error, "error");
        this.qrCode = qrCode;
        this.loadingQr = loadingQr;
        this.polling = polling;
        this.wasManualPoll = wasManualPoll;
        this.pollMessage = pollMessage;
        this.error = error;
    }
    // A set bit in the mask replaces the matching argument with its default value
    public QrCodeState(Resource qrCode, LoadingState loadingQr, boolean polling, boolean wasManualPoll, Resource pollMessage, Resource error, int mask) {
        // Mask 5 (1 + 4) gives a fresh Empty qrCode and polling false while the other four values
        // come from the arguments; the raw Resource parameter types are unchecked here, so the
        // type is only enforced by what callers pass.
        this((mask & 1) != 0 ? new Resource.Empty() : qrCode, (mask & 2) != 0 ? LoadingState.Idle.INSTANCE : loadingQr, (mask & 4) != 0 ? false : polling, (mask & 8) != 0 ? false : wasManualPoll, (mask & 16) != 0 ? new Resource.Empty() : pollMessage, (mask & 32) != 0 ? new Resource.Empty() : error);
    }
    /**
     * Here a set bit means keep the field of state, the opposite of the mask constructor where a
     * set bit means use the default; mask 62 keeps everything but qrCode, which comes from the
     * argument.
     */
    public static QrCodeState copy$default(QrCodeState state, Resource qrCode, LoadingState loadingQr, boolean polling, boolean wasManualPoll, Resource pollMessage, Resource error, int mask) {
        if ((mask & 1) != 0) {
            qrCode = state.qrCode;
        }
        if ((mask & 2) != 0) {
            loadingQr = state.loadingQr;
        }
        if ((mask & 4) != 0) {
            polling = state.polling;
        }
        if ((mask & 8) != 0) {
            wasManualPoll = state.wasManualPoll;
        }
        if ((mask & 16) != 0) {
            pollMessage = state.pollMessage;
        }
        if ((mask & 32) != 0) {
            error = state.error;
        }
        // Dereferences state so a null state fails even when the mask is 0 and nothing was read
        // from it.
        state.getClass();
        // Repeats the constructor's checks on the resolved values, so a null argument whose mask
        // bit is clear fails here.
        Intrinsics.checkNotNullParameter(qrCode, "qrCode");
        Intrinsics.checkNotNullParameter(loadingQr, "loadingQr");
        Intrinsics.checkNotNullParameter(pollMessage, "pollMessage");
        Intrinsics.checkNotNullParameter(error, "error");
        return new QrCodeState(qrCode, loadingQr, polling, wasManualPoll, pollMessage, error);
    }

    public final String toString() {
        return "QrCodeState(qrCode=" + this.qrCode + ", loadingQr=" + this.loadingQr + ", polling=" + this.polling + ", wasManualPoll=" + this.wasManualPoll + ", pollMessage=" + this.pollMessage + ", error=" + this.error + ')';
    }

    public final int hashCode() {
        int hashCode = this.qrCode.hashCode();
        int hashCode2 = this.loadingQr.hashCode();
        // Combines the fields in declaration order with the factor 31, each flag adding 1 or 0, so
        // states equal under equals share a hash.
        return (((((((((hashCode * 31) + hashCode2) * 31) + (this.polling ? 1 : 0)) * 31) + (this.wasManualPoll ? 1 : 0)) * 31) + this.pollMessage.hashCode()) * 31) + this.error.hashCode();
    }

    /**
     * Every reference field goes through areEqual and the flags through plain comparison,
     * returning false at the first difference.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QrCodeState)) {
            return false;
        }
        QrCodeState qrCodeState = (QrCodeState) other;
        if (!Intrinsics.areEqual(this.qrCode, qrCodeState.qrCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loadingQr, qrCodeState.loadingQr)) {
            return false;
        }
        if (this.polling != qrCodeState.polling) {
            return false;
        }
        if (this.wasManualPoll != qrCodeState.wasManualPoll) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pollMessage, qrCodeState.pollMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, qrCodeState.error)) {
            return false;
        }
        return true;
    }
}
