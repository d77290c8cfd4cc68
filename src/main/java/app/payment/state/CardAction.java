package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.payment.card.BinConfig;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard;

import i.p.c.g_2;
import i.p.c.k_2;

public abstract class CardAction {
    public CardAction() {
    }

    public CardAction(g_2 marker) {
        this();
    }

    public static final class Init extends CardAction {
        public static final Init INSTANCE = new Init();

        public Init() {
            super(null);
        }
    }

    public static final class RetrieveCardConfig extends CardAction {
        public final IswCard card;
        public final String deviceId;

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RetrieveCardConfig) {
                    RetrieveCardConfig retrieveCardConfig = (RetrieveCardConfig) obj;
                    if (!k_2.a(this.card, retrieveCardConfig.card) || !k_2.a(this.deviceId, retrieveCardConfig.deviceId)) {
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
            return "RetrieveCardConfig(card=" + this.card + ", deviceId=" + this.deviceId + ')';
        }

        public RetrieveCardConfig(IswCard card, String deviceId) {
            super(null);
            k_2.d(card, "card");
            k_2.d(deviceId, "deviceId");
            this.card = card;
            this.deviceId = deviceId;
        }
    }

    public static final class ProcessCardConfig extends CardAction {
        public final IswCard card;
        public final BinConfig config;
        public final String deviceId;

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ProcessCardConfig) {
                    ProcessCardConfig processCardConfig = (ProcessCardConfig) obj;
                    if (!k_2.a(this.card, processCardConfig.card) || !k_2.a(this.config, processCardConfig.config) || !k_2.a(this.deviceId, processCardConfig.deviceId)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            return (((this.card.hashCode() * 31) + this.config.hashCode()) * 31) + this.deviceId.hashCode();
        }

        public String toString() {
            return "ProcessCardConfig(card=" + this.card + ", config=" + this.config + ", deviceId=" + this.deviceId + ')';
        }

        public ProcessCardConfig(IswCard card, BinConfig config, String deviceId) {
            super(null);
            k_2.d(card, "card");
            k_2.d(config, "config");
            k_2.d(deviceId, "deviceId");
            this.card = card;
            this.config = config;
            this.deviceId = deviceId;
        }
    }

    public static final class ProcessPayment extends CardAction {
        public final IswCard card;
        public final String deviceId;

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ProcessPayment) {
                    ProcessPayment processPayment = (ProcessPayment) obj;
                    if (!k_2.a(this.card, processPayment.card) || !k_2.a(this.deviceId, processPayment.deviceId)) {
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
            k_2.d(card, "card");
            k_2.d(deviceId, "deviceId");
            this.card = card;
            this.deviceId = deviceId;
        }
    }

    public static final class ProcessedPaymentResult extends CardAction {
        public final IswCard card;
        public final CardResponse result;

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ProcessedPaymentResult) {
                    ProcessedPaymentResult processedPaymentResult = (ProcessedPaymentResult) obj;
                    if (!k_2.a(this.card, processedPaymentResult.card) || !k_2.a(this.result, processedPaymentResult.result)) {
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
            k_2.d(card, "card");
            k_2.d(result, "result");
            this.card = card;
            this.result = result;
        }
    }
}
