/*
 * Base type for values that describe steps of the USSD payment flow, each nested final subclass
 * carrying the data for one step. They carry a bank list, a UssdCode, a ProcessingError, an issuer
 * with a CodeRequest, a ConfirmRequest with a user-triggered flag, a message string or a
 * PollStatus. Data-carrying subclasses check their data for null and compare by value. UssdIdle
 * and UssdReset hold nothing, are shared through static instances and keep Object's identity
 * equality, while ShowBanksError holds nothing but treats all its instances as equal.
 */
package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmRequest;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.PollStatus;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.UssdCode;
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UssdAction {
    public UssdAction() {
    }

    /**
     * No equals override, so equality is identity; compare against INSTANCE rather than a newly
     * built object.
     */
    public static final class UssdIdle extends UssdAction {
        public static final UssdIdle INSTANCE;
        static {
            INSTANCE = new UssdIdle();
        }
        public UssdIdle() {
            super(null);
        }
    }

    public static final class ShowBanks extends UssdAction {
        /**
         * Equality and hash defer to the list, so two ShowBanks match when their lists hold equal
         * issuers in the same order; the list is stored as given.
         */
        public final List<Issuer> banks;
        public ShowBanks(List<Issuer> banks) {
            super(null);
            Intrinsics.checkNotNullParameter(banks, "banks");
            this.banks = banks;
        }
        public String toString() {
            return "ShowBanks(banks=" + this.banks + ')';
        }
        public int hashCode() {
            return this.banks.hashCode();
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowBanks)) {
                return false;
            }
            ShowBanks showBanks = (ShowBanks) other;
            if (!Intrinsics.areEqual(this.banks, showBanks.banks)) {
                return false;
            }
            return true;
        }
    }

    // Carries no error value: it is always reported as null
    public static final class ShowBanksError extends UssdAction {

        /**
         * Prints error=null, since the class holds no error field.
         */
        public String toString() {
            return "ShowBanksError(error=" + null + ')';
        }

        /**
         * A constant hash, consistent with equals treating every instance as equal.
         */
        public int hashCode() {
            return 0;
        }

        /**
         * Any two ShowBanksError objects are equal, because the only check after the instanceof
         * test compares null with null.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowBanksError)) {
                return false;
            }
            // areEqual of null with null is true, so this branch never returns false.
            if (!Intrinsics.areEqual((Object) null, null)) {
                return false;
            }
            return true;
        }
    }

    public static final class ShowUssd extends UssdAction {
        /**
         * This UssdCode is the imported shared-model type, not the PaymentAction wrapper of the
         * same name.
         */
        public final UssdCode ussd;
        public ShowUssd(UssdCode ussd) {
            super(null);
            Intrinsics.checkNotNullParameter(ussd, "ussd");
            this.ussd = ussd;
        }
        public String toString() {
            return "ShowUssd(ussd=" + this.ussd + ')';
        }
        public int hashCode() {
            return this.ussd.hashCode();
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowUssd)) {
                return false;
            }
            ShowUssd showUssd = (ShowUssd) other;
            if (!Intrinsics.areEqual(this.ussd, showUssd.ussd)) {
                return false;
            }
            return true;
        }
    }

    public static final class ShowUssdError extends UssdAction {
        /**
         * Wraps a ProcessingError, which holds both the message and the retry action.
         */
        public final ProcessingError error;
        public ShowUssdError(ProcessingError error) {
            super(null);
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }
        public String toString() {
            return "ShowUssdError(error=" + this.error + ')';
        }
        public int hashCode() {
            return this.error.hashCode();
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowUssdError)) {
                return false;
            }
            ShowUssdError showUssdError = (ShowUssdError) other;
            if (!Intrinsics.areEqual(this.error, showUssdError.error)) {
                return false;
            }
            return true;
        }
    }

    public static final class GetUssd extends UssdAction {
        public final Issuer issuer;
        public final CodeRequest request;
        /**
         * Both arguments are required; the issuer is checked first, so a null issuer throws before
         * the request is looked at.
         */
        public GetUssd(Issuer issuer, CodeRequest request) {
            super(null);
            Intrinsics.checkNotNullParameter(issuer, "issuer");
            Intrinsics.checkNotNullParameter(request, "request");
            this.issuer = issuer;
            this.request = request;
        }
        public String toString() {
            return "GetUSSD(issuer=" + this.issuer + ", request=" + this.request + ')';
        }
        public int hashCode() {
            // With issuer hash 3 and request hash 4 the result is 3 * 31 + 4 = 97.
            return (this.issuer.hashCode() * 31) + this.request.hashCode();
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetUssd)) {
                return false;
            }
            GetUssd getUssd = (GetUssd) other;
            if (!Intrinsics.areEqual(this.issuer, getUssd.issuer)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.request, getUssd.request)) {
                return false;
            }
            return true;
        }
    }

    public static final class PollUssdStatus extends UssdAction {
        public final ConfirmRequest confirmRequest;
        /**
         * Counts in equals and hashCode, so the same request with different flag values gives
         * unequal actions.
         */
        public final boolean isUserTriggered;

        public PollUssdStatus(ConfirmRequest confirmRequest, boolean isUserTriggered) {
            super(null);
            Intrinsics.checkNotNullParameter(confirmRequest, "confirmRequest");
            this.confirmRequest = confirmRequest;
            this.isUserTriggered = isUserTriggered;
        }

        public String toString() {
            return "PollUssdStatus(confirmRequest=" + this.confirmRequest + ", isUserTriggered=" + this.isUserTriggered + ')';
        }

        public int hashCode() {
            int hashCode = this.confirmRequest.hashCode();
            boolean triggered = this.isUserTriggered;
            int checked = triggered ? 1 : 0;
            // With a request hash of 10 and the flag true the result is 10 * 31 + 1 = 311; false
            // gives 310.
            return (hashCode * 31) + checked;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PollUssdStatus)) {
                return false;
            }
            PollUssdStatus pollStatus = (PollUssdStatus) other;
            if (!Intrinsics.areEqual(this.confirmRequest, pollStatus.confirmRequest)) {
                return false;
            }
            if (this.isUserTriggered != pollStatus.isUserTriggered) {
                return false;
            }
            return true;
        }
    }

    /**
     * Like UssdIdle it holds nothing and keeps identity equality, so compare against INSTANCE.
     */
    public static final class UssdReset extends UssdAction {
        public static final UssdReset INSTANCE;
        static {
            INSTANCE = new UssdReset();
        }
        public UssdReset() {
            super(null);
        }
    }

    public static final class PollUssdStatusMessage extends UssdAction {
        /**
         * Must be non-null; equality and hash come from the string alone.
         */
        public final String msg;
        public PollUssdStatusMessage(String msg) {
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
            if (!(other instanceof PollUssdStatusMessage)) {
                return false;
            }
            PollUssdStatusMessage pollUssdStatusMessage = (PollUssdStatusMessage) other;
            if (!Intrinsics.areEqual(this.msg, pollUssdStatusMessage.msg)) {
                return false;
            }
            return true;
        }
    }

    public final static class UssdStatusResult extends UssdAction {
        /**
         * The non-null PollStatus decides equality and hash.
         */
        public final PollStatus result;
        public UssdStatusResult(PollStatus result) {
            super(null);
            Intrinsics.checkNotNullParameter(result, "result");
            this.result = result;
        }
        public String toString() {
            return "UssdStatusResult(result=" + this.result + ')';
        }
        public int hashCode() {
            return this.result.hashCode();
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UssdStatusResult)) {
                return false;
            }
            UssdStatusResult ussdStatus = (UssdStatusResult) other;
            if (!Intrinsics.areEqual(this.result, ussdStatus.result)) {
                return false;
            }
            return true;
        }
    }

    /**
     * The marker argument is ignored; it only gives subclasses a distinct signature to call with
     * null.
     */
    public UssdAction(DefaultConstructorMarker marker) {
        this();
    }
}
