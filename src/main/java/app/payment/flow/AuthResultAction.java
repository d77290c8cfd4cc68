package app.payment.flow;

import app.payment.state.CardAction;
import app.payment.state.OptionsAction;
import app.payment.state.PaymentAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Side effect that continues a card payment using the card and deviceId of the ProcessCardConfig
 * action it was built from.
 */
public final class AuthResultAction extends Lambda<Unit> implements Function0<Unit> {
    public final CardPaymentState this$0;
    public final CardAction.ProcessCardConfig $this_sendAuthResult;

    public AuthResultAction(CardAction.ProcessCardConfig processCardConfig, CardPaymentState $outer) {
        super(0);
        this.this$0 = $outer;
        this.$this_sendAuthResult = processCardConfig;
    }

    @Override
    public Unit invoke() {
        this.this$0.stateManager.dispatch(new OptionsAction.ProcessSelectedOption(
                new PaymentAction.Card(
                        new CardAction.ProcessPayment(
                                $this_sendAuthResult.card,
                                $this_sendAuthResult.deviceId
                        )
                )
        ));
        return Unit.INSTANCE;
    }
}
