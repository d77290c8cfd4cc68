/*
 * A card-flow BasePaymentState with no added behaviour; the OTP actions and callbacks target this
 * type.
 */
package app.payment.flow;

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo;

public final class CardPaymentState extends BasePaymentState {
    public CardPaymentState(IswPaymentInfo paymentInfo, PaymentStateManager stateManager) {
        super(paymentInfo, stateManager);
    }
}
