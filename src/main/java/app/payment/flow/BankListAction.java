/*
 * Runs as a zero-argument callback that asks the UssdQrService for the issuer list. It stores the
 * returned request on the handler's pendingRequest, and BankListResultHandler receives the answer.
 */
package app.payment.flow;

import app.network.service.UssdQrService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BankListAction extends Lambda<Unit> implements Function0<Unit> {
    public final UssdQrPaymentHandler handler;
    public final UssdQrService resender;

    public BankListAction(UssdQrPaymentHandler handler, UssdQrService resender) {
        super(0);
        this.handler = handler;
        this.resender = resender;
    }

    @Override
    public Unit invoke() {
        handler.pendingRequest = resender.fetchIssuers(
                new BankListResultHandler(handler)
        );

        return Unit.INSTANCE;
    }
}
