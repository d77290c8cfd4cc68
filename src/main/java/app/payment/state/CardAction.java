/*
 * Action values for a card payment: a data-free Init singleton and four final subclasses that
 * carry an IswCard together with a device id, a BinConfig or a CardResponse. Each value subclass
 * null-checks every field in its constructor and defines equals, hashCode and toString over those
 * fields. Two actions of the same type with equal contents are therefore interchangeable in
 * comparisons and as keys. Subclasses reach the base through the marker constructor, which ignores
 * its argument.
 */
package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.payment.card.BinConfig;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CardAction {
    public CardAction() {
    }

    /**
     * The marker argument is ignored; subclasses pass null, and this constructor delegates to the
     * no-argument one.
     */
    public CardAction(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Carries no data and declares no equals, so it compares by identity and INSTANCE is the value
     * to compare against.
     */
    public static final class Init extends CardAction {
        public static final Init INSTANCE = new Init();

        public Init() {
            super(null);
        }
    }

    /**
     * Holds a card and a device id; ProcessCardConfig carries the same two values plus a
     * BinConfig.
     */
    public static final class RetrieveCardConfig extends CardAction {
        public final IswCard card;
        public final String deviceId;

        public boolean equals(Object other) {
            // Identity returns true, a different type returns false, and otherwise both fields
            // must be equal per Intrinsics.areEqual.
            if (this != other) {
                if (other instanceof RetrieveCardConfig) {
                    RetrieveCardConfig retrieveCardConfig = (RetrieveCardConfig) other;
                    if (!Intrinsics.areEqual(this.card, retrieveCardConfig.card) || !Intrinsics.areEqual(this.deviceId, retrieveCardConfig.deviceId)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Card hash times 31 plus device id hash, the same combination ProcessPayment uses, so
            // the two types can share a hash for the same fields and still be unequal because
            // equals checks the class.
            return (this.card.hashCode() * 31) + this.deviceId.hashCode();
        }

        public String toString() {
            return "RetrieveCardConfig(card=" + this.card + ", deviceId=" + this.deviceId + ')';
        }

        public RetrieveCardConfig(IswCard card, String deviceId) {
            super(null);
            Intrinsics.checkNotNullParameter(card, "card");
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            this.card = card;
            this.deviceId = deviceId;
        }
    }

    public static final class ProcessCardConfig extends CardAction {
        public final IswCard card;
        public final BinConfig config;
        public final String deviceId;

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ProcessCardConfig) {
                    ProcessCardConfig processCardConfig = (ProcessCardConfig) other;
                    // All three fields must match; the first mismatch short-circuits to false.
                    if (!Intrinsics.areEqual(this.card, processCardConfig.card) || !Intrinsics.areEqual(this.config, processCardConfig.config) || !Intrinsics.areEqual(this.deviceId, processCardConfig.deviceId)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            // With field hashes a, b and c for card, config and deviceId, the result is (a*31 +
            // b)*31 + c.
            return (((this.card.hashCode() * 31) + this.config.hashCode()) * 31) + this.deviceId.hashCode();
        }

        public String toString() {
            return "ProcessCardConfig(card=" + this.card + ", config=" + this.config + ", deviceId=" + this.deviceId + ')';
        }

        public ProcessCardConfig(IswCard card, BinConfig config, String deviceId) {
            super(null);
            Intrinsics.checkNotNullParameter(card, "card");
            Intrinsics.checkNotNullParameter(config, "config");
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            this.card = card;
            this.config = config;
            this.deviceId = deviceId;
        }
    }

    /**
     * Same two fields as RetrieveCardConfig in a separate type, so equality and instanceof tests
     * tell them apart.
     */
    public static final class ProcessPayment extends CardAction {
        public final IswCard card;
        public final String deviceId;

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ProcessPayment) {
                    ProcessPayment processPayment = (ProcessPayment) other;
                    if (!Intrinsics.areEqual(this.card, processPayment.card) || !Intrinsics.areEqual(this.deviceId, processPayment.deviceId)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            return (this.card.hashCode() * 31) + this.deviceId.hashCode();
        }

        public String toString() {
            return "ProcessPayment(card=" + this.card + ", deviceId=" + this.deviceId + ')';
        }

        public ProcessPayment(IswCard card, String deviceId) {
            super(null);
            Intrinsics.checkNotNullParameter(card, "card");
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            this.card = card;
            this.deviceId = deviceId;
        }
    }

    /**
     * Pairs the card with its CardResponse; unlike the other value actions it holds no device id.
     */
    public static final class ProcessedPaymentResult extends CardAction {
        public final IswCard card;
        public final CardResponse result;

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ProcessedPaymentResult) {
                    ProcessedPaymentResult processedPaymentResult = (ProcessedPaymentResult) other;
                    if (!Intrinsics.areEqual(this.card, processedPaymentResult.card) || !Intrinsics.areEqual(this.result, processedPaymentResult.result)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            return (this.card.hashCode() * 31) + this.result.hashCode();
        }

        public String toString() {
            return "ProcessedPaymentResult(card=" + this.card + ", result=" + this.result + ')';
        }

        public ProcessedPaymentResult(IswCard card, CardResponse result) {
            super(null);
            // A null card or result fails here, so hashCode can call both without guards.
            Intrinsics.checkNotNullParameter(card, "card");
            Intrinsics.checkNotNullParameter(result, "result");
            this.card = card;
            this.result = result;
        }
    }
}
