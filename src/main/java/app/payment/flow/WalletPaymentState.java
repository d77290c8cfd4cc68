/*
 * A wallet-flow BasePaymentState with no added behaviour; the wallet actions and callbacks target
 * this type.
 */
package app.payment.flow;

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo;

public final class WalletPaymentState extends BasePaymentState {
    public WalletPaymentState(IswPaymentInfo paymentInfo, PaymentStateManager stateManager) {
        super(paymentInfo, stateManager);
    }
}
