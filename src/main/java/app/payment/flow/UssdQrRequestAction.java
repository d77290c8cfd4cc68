/*
 * Side effect that starts the USSD/QR flow. It builds a code request from the payment info and
 * dispatches it to the handler's state manager as a QR generation action.
 */
package app.payment.flow;

import com.dalverel.iswmobilesdk.IswMobileSdk;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest;

import app.payment.state.OptionsAction;
import app.payment.state.PaymentAction;
import app.payment.state.QrAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UssdQrRequestAction extends Lambda<Unit> implements Function0<Unit> {
    public final UssdQrPaymentHandler handler;

    public UssdQrRequestAction(UssdQrPaymentHandler handler) {
        super(0);
        this.handler = handler;
    }

    @Override
    public Unit invoke() {
        long amount = this.handler.paymentInfo.getAmount();
        // The request takes the amount and reference from the handler's payment info and the
        // currency code from the global SDK config. The second field is a fixed "0" and the last
        // field is null.
        CodeRequest request = new CodeRequest(
                amount,
                "0",
                IswMobileSdk.Companion.getInstance().getConfig().currencyCode,
                this.handler.paymentInfo.getReference(),
                null
        );
        this.handler.stateManager.dispatch(
                new OptionsAction.ProcessSelectedOption(
                        new PaymentAction.QrCode(
                                new QrAction.GenerateQr(
                                        request
                                )
                        )
                )
        );
        return Unit.INSTANCE;
    }
}
