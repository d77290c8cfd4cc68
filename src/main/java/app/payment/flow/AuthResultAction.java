/*
 * Deferred step that, when run, asks the state manager to start charging the card in a processed
 * card configuration, using that configuration's card and deviceId. It changes no state itself and
 * has the Function0<Unit> shape of a reducer side effect. The dispatched action is reduced later
 * on the manager's executor.
 */
package app.payment.flow;

import app.payment.state.CardAction;
import app.payment.state.OptionsAction;
import app.payment.state.PaymentAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AuthResultAction extends Lambda<Unit> implements Function0<Unit> {
    public final CardPaymentState handler;
    public final CardAction.ProcessCardConfig cardConfig;

    public AuthResultAction(CardAction.ProcessCardConfig cardConfig, CardPaymentState handler) {
        super(0);
        this.handler = handler;
        this.cardConfig = cardConfig;
    }

    @Override
    public Unit invoke() {
        this.handler.stateManager.dispatch(new OptionsAction.ProcessSelectedOption(
                new PaymentAction.Card(
                        new CardAction.ProcessPayment(
                                cardConfig.card,
                                cardConfig.deviceId
                        )
                )
        ));
        return Unit.INSTANCE;
    }
}
