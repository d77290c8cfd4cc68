/*
 * Models each page of the payment sheet as a PaymentStep subclass that carries that page's state
 * object. The object is handed to the base class as content and also kept in the subclass's public
 * typed field. Equality, hashing and printing all go through the shared content, so two steps are
 * equal only when they are the same subclass holding equal state.
 */
package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult;
import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse;

import java.util.Objects;

/**
 * The page the payment sheet shows, with that page's own state.
 */
public abstract class PaymentStep {
    /**
     * Holds the same reference as the subclass's own field, and may be null. It is the only value
     * that equals, hashCode and toString look at.
     */
    private final Object content;

    /**
     * Package-private, so only classes in app.payment.state, such as the nested steps, can extend
     * PaymentStep.
     */
    PaymentStep(Object content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object other) {
        // The class check keeps a HomeStep and a ResultStep that both hold null content unequal.
        // Objects.equals lets two steps of the same class with null content compare equal.
        return other != null && other.getClass() == getClass() && Objects.equals(content, ((PaymentStep) other).content);
    }

    @Override
    public int hashCode() {
        // Leaving the class out still agrees with equals, since equal steps hold equal content;
        // null content hashes to 0.
        return Objects.hashCode(content);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + content + ')';
    }

    public static final class HomeStep extends PaymentStep {
        public final MerchantResponse merchantResponse;

        public HomeStep(MerchantResponse merchantResponse) {
            super(merchantResponse);
            this.merchantResponse = merchantResponse;
        }
    }

    public static final class CardStep extends PaymentStep {
        public final CardState state;

        public CardStep(CardState state) {
            super(state);
            this.state = state;
        }
    }

    public static final class AuthorizationStep extends PaymentStep {
        public final OtpState authorization;

        public AuthorizationStep(OtpState authorization) {
            super(authorization);
            this.authorization = authorization;
        }
    }

    public static final class WalletStep extends PaymentStep {
        public final VerveWalletState wallet;

        public WalletStep(VerveWalletState wallet) {
            super(wallet);
            this.wallet = wallet;
        }
    }

    public static final class TransferStep extends PaymentStep {
        public final UssdCodeState transfer;

        public TransferStep(UssdCodeState transfer) {
            super(transfer);
            this.transfer = transfer;
        }
    }

    public static final class AuthStep extends PaymentStep {
        public final QrCodeState qrCode;

        public AuthStep(QrCodeState qrCode) {
            super(qrCode);
            this.qrCode = qrCode;
        }
    }

    public static final class ProcessingStep extends PaymentStep {
        public final VisaState state;

        public ProcessingStep(VisaState state) {
            super(state);
            this.state = state;
        }
    }

    public static final class ResultStep extends PaymentStep {
        public final IswPaymentResult result;

        public ResultStep(IswPaymentResult result) {
            super(result);
            this.result = result;
        }
    }
}
