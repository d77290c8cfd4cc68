/*
 * Builds the next view state and an optional deferred step for card and wallet payments.
 * processCard switches the screen to loading and returns a closure that sends the card payment and
 * routes the reply through CardResponseHandler. resolveResponse reads a card reply and returns a
 * closure that dispatches either a Visa OTP action or a token OTP action. Neither method runs its
 * closure, so the caller must invoke the pair's second element, and requests are kept in the
 * inherited pendingRequest field.
 */
package app.payment.flow;

import sdk.network.ServiceLocator;
import app.network.service.CardPaymentService;
import app.payment.state.CardState;
import app.payment.state.LoadingState;
import app.payment.state.OptionsAction;
import app.payment.state.OtpAction;
import app.payment.state.PaymentAction;
import app.payment.state.VerveWalletState;
import app.payment.state.ViewState;
import app.payment.state.VisaAction;

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo;
import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardPayment;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.FingerPrintAuth;
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard;
import com.dalverel.iswmobilesdk.shared.models.payment.card.VisaCardinalInfo;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class BasePaymentState extends PaymentHandlerBase {
    public BasePaymentState(IswPaymentInfo paymentInfo, PaymentStateManager stateManager) {
        super(paymentInfo, stateManager);
    }

    /**
     * Returns the state to show plus a follow-up, or null when no follow-up is needed; on the T0
     * paths the given state comes back unchanged.
     */
    public final Pair<ViewState, Function0<Unit>> resolveResponse(final ViewState state, final CardResponse response) {
        // Both flags test the exact code string, so at most one of them is true. The first branch
        // therefore runs only for "T0", and every other code, "T1" included, goes to
        // handleOtherResponse.
        final boolean validationNeeded = Intrinsics.areEqual(response.getResponseCode(), "T1");
        final boolean fetchTransaction = Intrinsics.areEqual(response.getResponseCode(), "T0");

        // CardState maps to CARD and every other state maps to WALLET; the channel is passed into
        // the OTP actions and to handleOtherResponse.
        final PaymentChannel channel;
        if (state instanceof CardState) {
            channel = PaymentChannel.CARD;
        } else {
            channel = PaymentChannel.WALLET;
        }

        if (!validationNeeded && fetchTransaction) {
            // Centinel authorization is checked first, so a reply with both flags set yields only
            // the Visa OTP step.
            if (response.getRequiresCentinelAuthorization()) {
                return new Pair<>(
                        state,
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                VisaAction action;
                                int paymentId = response.getPaymentId();
                                VisaCardinalInfo cardinalInfo = response.getCardinalInfo();
                                // A null cardinal info throws here, when the closure runs, not
                                // when resolveResponse returns.
                                Intrinsics.checkNotNull(cardinalInfo);
                                action = new VisaAction.EnterVisaOTP(
                                        channel,
                                        paymentId,
                                        cardinalInfo
                                );

                                PaymentAction paymentAction = new PaymentAction.Visa(action);
                                OptionsAction optionsAction = new OptionsAction.ProcessSelectedOption(paymentAction);
                                stateManager.dispatch(optionsAction);
                                return Unit.INSTANCE;
                            }
                        }

                );
            } else if (response.getRequiresToken()) {
                return new Pair<>(
                        state,
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                OtpAction action;
                                String otpMessage = "Enter the OTP sent to this email " +
                                        response.getEmail() + " or this phone number " +
                                        response.getMobilePhoneNumber();

                                FingerPrintAuth fingerPrintData = response.getFingerPrintData();
                                // Without fingerprint data the OTP cannot be skipped; otherwise
                                // the reply's allowFingerPrintAuthorization flag decides.
                                boolean canDisableOtp = fingerPrintData == null ? false : fingerPrintData.getAllowFingerPrintAuthorization();

                                // The last argument is the error text, which is empty here;
                                // InvalidOtpAction puts its invalid-OTP message in the same slot.
                                action = new OtpAction.EnterOtp(
                                        channel,
                                        response.getPaymentId(),
                                        otpMessage,
                                        canDisableOtp,
                                        ""
                                );

                                PaymentAction paymentAction = new PaymentAction.Otp(action);
                                OptionsAction optionsAction = new OptionsAction.ProcessSelectedOption(paymentAction);
                                stateManager.dispatch(optionsAction);
                                return Unit.INSTANCE;
                            }
                        }
                );
            } else {
                // For a T0 reply that needs neither Centinel nor a token, the state stays as it is
                // and nothing follows.
                return new Pair<>(state, null);
            }
        } else {
            return handleOtherResponse(channel, state, response);
        }
    }

    /**
     * The state must be a CardState or a VerveWalletState, because any other type fails the cast
     * below.
     */
    public final Pair<ViewState, Function0<Unit>> processCard(final ViewState state, final IswCard card, final String deviceId) {

        final class PaymentAttempt extends Lambda<Unit> implements Function0<Unit> {

            PaymentAttempt() {
                super(0);
            }

            @Override
            public Unit invoke() {
                CardPaymentService cardPaymentService = ServiceLocator.INSTANCE.provideCardService();

                Date date = new Date();
                String formattedDateTime;
                // Formats the current time in UTC with the English locale and a literal Z, so the
                // timestamp does not depend on the device's time zone or language.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                formattedDateTime = dateFormat.format(date);

                CardPayment payment = CardPayment.Companion.from(paymentInfo, formattedDateTime);
                // Passing the captured state lets CardResponseHandler route the reply as either a
                // card event or a wallet event.
                BasePaymentState.this.pendingRequest = cardPaymentService.payWithCard(
                        card,
                        payment,
                        deviceId,
                        new CardResponseHandler(BasePaymentState.this, state, card)
                );

                return Unit.INSTANCE;
            }
        }

        PaymentAttempt paymentAttempt = new PaymentAttempt();
        LoadingState.IsLoading newEvent = new LoadingState.IsLoading("Processing...");

        ViewState newState;

        if (state instanceof CardState) {
            CardState cardState = (CardState) state;
            newState = CardState.copy$default(cardState, newEvent, null, null, null, 14);
        } else {
            VerveWalletState verveState = (VerveWalletState) state;
            newState = VerveWalletState.copyWithMask(verveState, newEvent, false, null, null, null, 30);
        }

        return new Pair<>(newState, paymentAttempt);
    }
}
