/*
 * A base type with no state whose six nested final subclasses each wrap one non-null action
 * object: a CardAction, OtpAction, CredentialEvent, QrAction, UssdAction or VisaAction. Each
 * wrapper checks its action for null in the constructor, and its equals, hashCode and toString all
 * defer to that single action. Every subclass reaches the base through the marker constructor,
 * which just runs the no-arg one.
 */
package app.payment.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sub-categorization of the user's action by payment channel
 */

public abstract class PaymentAction {
    /**
     * Holds nothing; both constructors end here.
     */
    public PaymentAction() {
    }

    /**
     * Wraps a CardAction; the field is written with its full package name but is the same type as
     * the parameter.
     */
    public static final class Card extends PaymentAction {
        public final app.payment.state.CardAction action;
        public Card(CardAction action) {
            // Passing null selects the marker constructor, whose argument carries no data and only
            // forwards to the no-arg one.
            super(null);
            Intrinsics.checkNotNullParameter(action, "action");
            this.action = action;
        }
        public String toString() {
            return "Card(action=" + this.action + ')';
        }
        public int hashCode() {
            // The hash is just the wrapped action's hash, so wrappers of different kinds can
            // collide, but equals still separates them through its instanceof check.
            return this.action.hashCode();
        }
        /**
         * True only for another Card whose action is equal by areEqual; a wrapper of a different
         * kind is never equal even with an equal action.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Card)) {
                return false;
            }
            Card otherCard = (Card) other;
            if (!Intrinsics.areEqual(this.action, otherCard.action)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Wraps an OtpAction with the same null check and value equality as the other wrappers.
     */
    public static final class Otp extends PaymentAction {
        public final OtpAction action;
        public Otp(OtpAction action) {
            super(null);
            Intrinsics.checkNotNullParameter(action, "action");
            this.action = action;
        }
        public String toString() {
            // The text form uses the label OTP, not Otp.
            return "OTP(action=" + this.action + ')';
        }
        public int hashCode() {
            return this.action.hashCode();
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Otp)) {
                return false;
            }
            Otp otp = (Otp) other;
            if (!Intrinsics.areEqual(this.action, otp.action)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Unlike the others, wraps a CredentialEvent rather than a type named after an action.
     */
    public static final class VerveWallet extends PaymentAction {
        public final CredentialEvent action;
        public VerveWallet(CredentialEvent action) {
            super(null);
            Intrinsics.checkNotNullParameter(action, "action");
            this.action = action;
        }
        public String toString() {
            return "VerveWallet(action=" + this.action + ')';
        }
        public int hashCode() {
            return this.action.hashCode();
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VerveWallet)) {
                return false;
            }
            VerveWallet verveWallet = (VerveWallet) other;
            if (!Intrinsics.areEqual(this.action, verveWallet.action)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Wraps a QrAction, the QR action type from this package.
     */
    public static final class QrCode extends PaymentAction {
        public final QrAction action;
        public QrCode(QrAction action) {
            super(null);
            Intrinsics.checkNotNullParameter(action, "action");
            this.action = action;
        }
        public String toString() {
            return "QrCode(action=" + this.action + ')';
        }
        public int hashCode() {
            return this.action.hashCode();
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof QrCode)) {
                return false;
            }
            QrCode qrCode = (QrCode) other;
            if (!Intrinsics.areEqual(this.action, qrCode.action)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Wraps a UssdAction from this package, not the shared-model UssdCode type that shares its
     * name.
     */
    public static final class UssdCode extends PaymentAction {
        public final UssdAction action;
        public UssdCode(UssdAction action) {
            super(null);
            Intrinsics.checkNotNullParameter(action, "action");
            this.action = action;
        }
        public String toString() {
            return "UssdCode(action=" + this.action + ')';
        }
        public int hashCode() {
            return this.action.hashCode();
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UssdCode)) {
                return false;
            }
            UssdCode ussdCode = (UssdCode) other;
            if (!Intrinsics.areEqual(this.action, ussdCode.action)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Wraps a VisaAction with the same rules as the other wrappers.
     */
    public static final class Visa extends PaymentAction {
        public final VisaAction action;
        public Visa(VisaAction action) {
            super(null);
            Intrinsics.checkNotNullParameter(action, "action");
            this.action = action;
        }
        public String toString() {
            return "Visa(action=" + this.action + ')';
        }
        public int hashCode() {
            return this.action.hashCode();
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Visa)) {
                return false;
            }
            Visa visa = (Visa) other;
            if (!Intrinsics.areEqual(this.action, visa.action)) {
                return false;
            }
            return true;
        }
    }

    /**
     * The marker argument is ignored; it only gives subclasses a distinct constructor signature to
     * call with null.
     */
    public PaymentAction(DefaultConstructorMarker marker) {
        this();
    }
}
