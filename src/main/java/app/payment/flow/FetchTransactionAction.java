/*
 * Runs a deferred Visa authentication. When invoked, it sends the payment id as a string, together
 * with the Visa state's cardinal info, to the card service. The request is kept on the
 * VisaAuthPaymentHandler's pendingRequest, and CardResultCallback, built with the same owner,
 * handles the reply.
 */
package app.payment.flow;

import sdk.network.ServiceLocator;
import app.network.service.CardPaymentService;
import app.payment.state.VisaState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FetchTransactionAction extends Lambda<Unit> implements Function0<Unit> {

    public final int paymentId;
    public final VisaState transaction;
    public final VisaAuthPaymentHandler owner;

    public FetchTransactionAction(VisaAuthPaymentHandler owner, int paymentId, VisaState transaction) {
        super(0);

        this.owner = owner;
        this.paymentId = paymentId;
        this.transaction = transaction;
    }

    @Override
    public Unit invoke() {
        CardPaymentService cardPaymentService = ServiceLocator.INSTANCE.provideCardService();

        owner.pendingRequest = cardPaymentService.authenticateVisa(
                String.valueOf(paymentId),
                transaction.getCardinalInfo(),
                new CardResultCallback(owner)
        );
        return Unit.INSTANCE;
    }
}
