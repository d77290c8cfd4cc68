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

    public QrCodeState() {
        this(null, null, false, false, null, null, 63);
    }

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
    public QrCodeState(Resource resource, LoadingState loadingState, boolean z, boolean z2, Resource resource2, Resource resource3, int i) {
        this((i & 1) != 0 ? new Resource.Empty() : resource, (i & 2) != 0 ? LoadingState.Idle.INSTANCE : loadingState, (i & 4) != 0 ? false : z, (i & 8) != 0 ? false : z2, (i & 16) != 0 ? new Resource.Empty() : resource2, (i & 32) != 0 ? new Resource.Empty() : resource3);
    }
    public static /* synthetic */ QrCodeState copy$default(QrCodeState qrCodeState, Resource resource, LoadingState loadingState, boolean z, boolean z2, Resource resource2, Resource resource3, int i) {
        if ((i & 1) != 0) {
            resource = qrCodeState.qrCode;
        }
        if ((i & 2) != 0) {
            loadingState = qrCodeState.loadingQr;
        }
        if ((i & 4) != 0) {
            z = qrCodeState.polling;
        }
        if ((i & 8) != 0) {
            z2 = qrCodeState.wasManualPoll;
        }
        if ((i & 16) != 0) {
            resource2 = qrCodeState.pollMessage;
        }
        if ((i & 32) != 0) {
            resource3 = qrCodeState.error;
        }
        qrCodeState.getClass();
        Intrinsics.checkNotNullParameter(resource, "qrCode");
        Intrinsics.checkNotNullParameter(loadingState, "loadingQr");
        Intrinsics.checkNotNullParameter(resource2, "pollMessage");
        Intrinsics.checkNotNullParameter(resource3, "error");
        return new QrCodeState(resource, loadingState, z, z2, resource2, resource3);
    }

    public final String toString() {
        return "QrCodeState(qrCode=" + this.qrCode + ", loadingQr=" + this.loadingQr + ", polling=" + this.polling + ", wasManualPoll=" + this.wasManualPoll + ", pollMessage=" + this.pollMessage + ", error=" + this.error + ')';
    }

    public final int hashCode() {
        int hashCode = this.qrCode.hashCode();
        int hashCode2 = this.loadingQr.hashCode();
        boolean z = this.polling;
        boolean z2 = this.wasManualPoll;
        return (((((((((hashCode * 31) + hashCode2) * 31) + (z ? 1 : 0)) * 31) + (z2 ? 1 : 0)) * 31) + this.pollMessage.hashCode()) * 31) + this.error.hashCode();
    }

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
