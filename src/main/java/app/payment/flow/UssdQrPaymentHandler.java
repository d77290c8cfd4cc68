package app.payment.flow;

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo;

/**
 * Adds nothing to PaymentHandlerBase; it exists so the USSD/QR flow has its own type.
 */
public final class UssdQrPaymentHandler extends PaymentHandlerBase {
    public UssdQrPaymentHandler(IswPaymentInfo paymentInfo, PaymentStateManager stateManager) {
        super(paymentInfo, stateManager);
    }
}
