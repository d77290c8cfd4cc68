/*
 * Reduces one payment's actions to screen states. invoke takes the current AppState and an
 * OptionsAction and returns the next state paired with an optional side effect, where null means
 * none. Top-level actions load the merchant options and show errors, results or dismissal, while
 * ProcessSelectedOption is routed to a per-channel reducer for card, OTP, Visa, wallet, USSD or
 * QR. The effects start network calls through the handlers or ServiceLocator services, and their
 * callbacks dispatch new actions back through stateManager, which closes the loop. Apart from the
 * returned states, the only field the reducer writes is pollRequest; the effects write
 * pendingRequest on the handlers.
 */
package app.payment.flow;

import android.os.Handler;
import android.os.Looper;

import app.network.callback.CancelToken;
import app.network.service.UssdQrService;
import app.payment.state.AppState;
import app.payment.state.CardAction;
import app.payment.state.CardState;
import app.payment.state.CredentialEvent;
import app.payment.state.InputMethod;
import app.payment.state.InputMode;
import app.payment.state.LoadingState;
import app.payment.state.OptionsAction;
import app.payment.state.OtpAction;
import app.payment.state.OtpState;
import app.payment.state.PaymentAction;
import app.payment.state.PaymentStep;
import app.payment.state.ProcessingError;
import app.payment.state.ProgressState;
import app.payment.state.QrAction;
import app.payment.state.QrCodeState;
import app.payment.state.Resource;
import app.payment.state.UssdAction;
import app.payment.state.UssdCodeState;
import app.payment.state.VerveWalletState;
import app.payment.state.ViewState;
import app.payment.state.VisaAction;
import app.payment.state.VisaState;
import app.payment.state.WalletResult;

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo;
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult;
import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel;
import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmRequest;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.PollStatus;
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import sdk.network.ServiceLocator;

/**
 * One payment: the reducer that turns each action into the next state and its side effect, and
 * the channel handlers those side effects run through.
 */
public final class PaymentManager implements Function2<AppState, OptionsAction, Pair<AppState, Function0<Unit>>> {
    /**
     * Five seconds. It is the gap between automatic USSD and QR status polls, and it is also the
     * timeout each new VisaState starts with, which DelayedCardPoll later receives.
     */
    static final long POLL_DELAY_MILLIS = 5000L;

    public final PaymentStateManager stateManager;
    public final CardPaymentState cardHandler;
    public final WalletPaymentState walletHandler;
    public final VisaAuthPaymentHandler visaHandler;
    public final UssdQrPaymentHandler ussdQrHandler;
    public CancelToken merchantInfoRequest;
    // the status request of the USSD or QR payment, asked again while the payment is pending
    ConfirmRequest pollRequest;

    public PaymentManager(IswPaymentInfo paymentInfo) {
        // The state manager is created first and handed this manager. Every handler then gets the
        // same paymentInfo and stateManager, so all effects dispatch into one store.
        this.stateManager = new PaymentStateManager(paymentInfo, this);
        this.cardHandler = new CardPaymentState(paymentInfo, stateManager);
        this.walletHandler = new WalletPaymentState(paymentInfo, stateManager);
        this.visaHandler = new VisaAuthPaymentHandler(paymentInfo, stateManager);
        this.ussdQrHandler = new UssdQrPaymentHandler(paymentInfo, stateManager);
    }

    @Override
    public Pair<AppState, Function0<Unit>> invoke(AppState state, OptionsAction action) {
        // a cancelled or finished payment takes no more actions
        if (state.paymentState != ProgressState.ONGOING) {
            // The state is returned unchanged with a null effect. This also drops late answers,
            // such as a USSD poll that lands after the sheet was closed.
            return new Pair<>(state, null);
        }
        if (action instanceof OptionsAction.Start) {
            // Loading clears any earlier error (the fourth argument) but keeps the options and the
            // current view, so a retry from the error screen shows the spinner over what was
            // there.
            AppState loading = new AppState(state.paymentInfo, new LoadingState.IsLoading("Loading payment options..."),
                    state.paymentState, new Resource.Empty<>(), state.options, state.currentView);
            // The fetch runs in the effect, after the loading state is in place.
            return new Pair<>(loading, new MerchantInfoAction(this));
        } else if (action instanceof OptionsAction.ErrorLoadingOptions) {
            // The error is shown over the current step; its retry action is whatever the sender
            // put in it, Start in the case of merchant options.
            return new Pair<>(showError(state, ((OptionsAction.ErrorLoadingOptions) action).error), null);
        } else if (action instanceof OptionsAction.ChooseAnOption) {
            MerchantResponse options = ((OptionsAction.ChooseAnOption) action).options;
            // In the mask, a set bit keeps the state's current value for that argument, counting
            // bit 1 as the first argument. Here 1|2|4|8|32 keeps everything except the options
            // (bit 16), which become the loaded response.
            AppState home = AppState.copy$default(state, null, null, null, null, new Resource.Value<>(options), null, 1 | 2 | 4 | 8 | 32);
            return new Pair<>(show(home, new PaymentStep.HomeStep(options), LoadingState.Idle.INSTANCE), null);
        } else if (action instanceof OptionsAction.ShowPaymentResult) {
            IswPaymentResult result = ((OptionsAction.ShowPaymentResult) action).result;
            // The result step replaces whatever step was showing and ends any loading.
            return new Pair<>(show(state, new PaymentStep.ResultStep(result), LoadingState.Idle.INSTANCE), null);
        } else if (action instanceof OptionsAction.Dismiss) {
            // From the result step, whether the payment succeeded or failed, closing counts as
            // COMPLETED; from any other step it is CANCELLED.
            ProgressState progress = current(state, PaymentStep.ResultStep.class) != null ? ProgressState.COMPLETED : ProgressState.CANCELLED;
            // Mask 1|8|16|32 keeps info, error, options and view and writes only the loading and
            // the progress. From then on the guard at the top rejects every action.
            return new Pair<>(AppState.copy$default(state, null, LoadingState.Idle.INSTANCE, progress, null, null, null, 1 | 8 | 16 | 32), null);
        } else if (action instanceof OptionsAction.ProcessSelectedOption) {
            // Each nested action goes to its channel's reducer. An option of any other type falls
            // through to the unchanged state at the end.
            PaymentAction option = ((OptionsAction.ProcessSelectedOption) action).option;
            if (option instanceof PaymentAction.Card) {
                return reduceCard(state, ((PaymentAction.Card) option).action);
            } else if (option instanceof PaymentAction.Otp) {
                return reduceOtp(state, ((PaymentAction.Otp) option).action);
            } else if (option instanceof PaymentAction.Visa) {
                return reduceVisa(state, ((PaymentAction.Visa) option).action);
            } else if (option instanceof PaymentAction.VerveWallet) {
                return reduceWallet(state, ((PaymentAction.VerveWallet) option).action);
            } else if (option instanceof PaymentAction.UssdCode) {
                return reduceUssd(state, ((PaymentAction.UssdCode) option).action);
            } else if (option instanceof PaymentAction.QrCode) {
                return reduceQr(state, ((PaymentAction.QrCode) option).action);
            }
        }
        // Actions not handled above leave the state as it is, with no effect.
        return new Pair<>(state, null);
    }

    private Pair<AppState, Function0<Unit>> reduceCard(AppState state, CardAction action) {
        // Uses the card state in progress, or a blank one when the card step is not on screen.
        PaymentStep.CardStep step = current(state, PaymentStep.CardStep.class);
        CardState card = step != null ? step.state : new CardState();
        if (action instanceof CardAction.Init) {
            // Init always starts over with an empty CardState, dropping anything entered earlier.
            return cardStep(state, new CardState(), null);
        } else if (action instanceof CardAction.RetrieveCardConfig) {
            CardAction.RetrieveCardConfig retrieve = (CardAction.RetrieveCardConfig) action;
            // Mask 4|8 keeps the third and fourth fields and writes the first two: the "Verifying
            // card..." loading and the card being checked.
            CardState verifying = CardState.copy$default(card, new LoadingState.IsLoading("Verifying card..."),
                    new Resource.Value<>(retrieve.card), null, null, 4 | 8);
            // the device id rides through the lookup to ProcessCardConfig
            return cardStep(state, verifying, new BinLookupAction(cardHandler, retrieve.card, retrieve.deviceId));
        } else if (action instanceof CardAction.ProcessCardConfig) {
            CardAction.ProcessCardConfig config = (CardAction.ProcessCardConfig) action;
            // When the config supports PIN, the flow stops on PIN input with no effect and waits
            // for the user. Otherwise it goes straight to AuthResultAction with this config.
            if (config.config.getSupportsPin()) {
                // Mask 8 keeps only the fourth field and writes idle loading, the card and the PIN
                // input method.
                CardState pin = CardState.copy$default(card, LoadingState.Idle.INSTANCE, new Resource.Value<>(config.card), InputMethod.PIN, null, 8);
                return cardStep(state, pin, null);
            }
            return cardStep(state, card, new AuthResultAction(config, cardHandler));
        } else if (action instanceof CardAction.ProcessPayment) {
            CardAction.ProcessPayment payment = (CardAction.ProcessPayment) action;
            // The handler returns a ViewState that is cast back to CardState. Anything else would
            // throw here.
            Pair<ViewState, Function0<Unit>> next = cardHandler.processCard(card, payment.card, payment.deviceId);
            return cardStep(state, (CardState) next.getFirst(), next.getSecond());
        } else if (action instanceof CardAction.ProcessedPaymentResult) {
            Pair<ViewState, Function0<Unit>> next = cardHandler.resolveResponse(card, ((CardAction.ProcessedPaymentResult) action).result);
            return cardStep(state, (CardState) next.getFirst(), next.getSecond());
        }
        return new Pair<>(state, null);
    }

    private Pair<AppState, Function0<Unit>> reduceOtp(AppState state, OtpAction action) {
        // EnterOtp builds the OTP screen from scratch and is accepted from any step. Every other
        // OTP action needs the authorization step on screen and is otherwise ignored.
        if (action instanceof OtpAction.EnterOtp) {
            OtpAction.EnterOtp enter = (OtpAction.EnterOtp) action;
            // An empty error string becomes Resource.Empty through text, so no message shows.
            OtpState otp = new OtpState(enter.channel, LoadingState.Idle.INSTANCE, false, text(enter.error), new Resource.Empty<>(),
                    enter.paymentId, enter.otpMessage, enter.canDisableOtp);
            return otpStep(state, otp, null);
        }
        PaymentStep.AuthorizationStep step = current(state, PaymentStep.AuthorizationStep.class);
        if (step == null) {
            return new Pair<>(state, null);
        }
        OtpState otp = step.authorization;
        if (action instanceof OtpAction.ProcessOtp) {
            OtpAction.ProcessOtp process = (OtpAction.ProcessOtp) action;
            // The mask writes only the second and fourth fields: a "Verifying OTP..." loading
            // state and an emptied error, so a stale error message disappears while verifying.
            OtpState verifying = OtpState.copy$default(otp, null, new LoadingState.IsLoading("Verifying OTP..."), false,
                    new Resource.Empty<>(), null, 0, null, false, 1 | 4 | 16 | 32 | 64 | 128);
            // The effect carries the OTP state from before this change, together with the typed
            // OTP and the disable flag.
            return otpStep(state, verifying, new CardPaymentAction(cardHandler, otp, process.otp, process.disableOtp));
        } else if (action instanceof OtpAction.ProcessedOtpResult) {
            // The mask writes only the loading, which goes back to idle.
            OtpState idle = OtpState.copy$default(otp, null, LoadingState.Idle.INSTANCE, false, null, null, 0, null, false, 1 | 4 | 8 | 16 | 32 | 64 | 128);
            if ("T0".equals(((OtpAction.ProcessedOtpResult) action).result.getResponseCode())) {
                // the gateway still wants a token: the OTP was wrong
                return otpStep(state, idle, new InvalidOtpAction(otp, cardHandler));
            }
            // Any other code is final. handleOtherResponse keeps the idle state, and its effect
            // dispatches ShowPaymentResult, which counts as successful only for "00".
            Pair<OtpState, Function0<Unit>> next = cardHandler.handleOtherResponse(otp.channel, idle, ((OtpAction.ProcessedOtpResult) action).result);
            return otpStep(state, next.getFirst(), next.getSecond());
        } else if (action instanceof OtpAction.ResendOtp) {
            String paymentId = ((OtpAction.ResendOtp) action).paymentId;
            // Writes only the third field, the boolean this branch sets to true while a new OTP is
            // requested.
            OtpState resending = OtpState.copy$default(otp, null, null, true, null, null, 0, null, false, 1 | 2 | 8 | 16 | 32 | 64 | 128);
            return otpStep(state, resending, () -> {
                // The token replaces whatever cardHandler.pendingRequest held. The answer comes
                // back through ResendTokenResultHandler.
                cardHandler.pendingRequest = ServiceLocator.INSTANCE.provideCardService()
                        .validateOtp(paymentId, new ResendTokenResultHandler(cardHandler));
                return Unit.INSTANCE;
            });
        } else if (action instanceof OtpAction.ProcessedResendOtpResult) {
            String error = ((OtpAction.ProcessedResendOtpResult) action).error;
            // Sets that boolean back to false and the fifth field to the resend error, which is
            // empty when there was none.
            OtpState resent = OtpState.copy$default(otp, null, null, false, null, text(error), 0, null, false, 1 | 2 | 8 | 32 | 64 | 128);
            return otpStep(state, resent, null);
        }
        return new Pair<>(state, null);
    }

    private Pair<AppState, Function0<Unit>> reduceVisa(AppState state, VisaAction action) {
        if (action instanceof VisaAction.EnterVisaOTP) {
            VisaAction.EnterVisaOTP enter = (VisaAction.EnterVisaOTP) action;
            // A new Visa state starts with POLL_DELAY_MILLIS as its timeout and an "Authenticating
            // your card..." message, and the transaction fetch starts at once as the effect.
            VisaState visa = new VisaState(enter.channel, false, false, POLL_DELAY_MILLIS, new Resource.Empty<>(),
                    new LoadingState.IsLoading("Authenticating your card..."), enter.paymentId, enter.cardinalInfo);
            return visaStep(state, visa, new FetchTransactionAction(visaHandler, enter.paymentId, visa));
        }
        PaymentStep.ProcessingStep step = current(state, PaymentStep.ProcessingStep.class);
        if (step == null) {
            return new Pair<>(state, null);
        }
        VisaState visa = step.state;
        if (action instanceof VisaAction.ProcessedVisaAuthResult) {
            // Here T0 means authorised. Any other code ends the Visa attempt through
            // CardFailureAction and leaves the state as it was.
            if (!"T0".equals(((VisaAction.ProcessedVisaAuthResult) action).result.getResponseCode())) {
                return visaStep(state, visa, new CardFailureAction(visaHandler, visa));
            }
            // authorised: the payment status is polled until it is final
            VisaState checking = VisaState.copy(visa, null, true, false, 0L, null,
                    new LoadingState.IsLoading("Confirming your payment..."), 0, null, 1 | 4 | 8 | 16 | 64 | 128);
            // The status check is not run here. It is dispatched as a new action through
            // DispatchAction, so CheckVisaStatus below schedules it like any later check.
            OptionsAction check = new OptionsAction.ProcessSelectedOption(new PaymentAction.Visa(new VisaAction.CheckVisaStatus(visa.cardinalInfo)));
            return visaStep(state, checking, new DispatchAction(visaHandler, check));
        } else if (action instanceof VisaAction.CheckVisaStatus) {
            // DelayedCardPoll gets the state's timeout, which EnterVisaOTP set to 5000 ms.
            return visaStep(state, visa, new DelayedCardPoll(visaHandler, visa.visaTimeout, visa));
        } else if (action instanceof VisaAction.ProcessedVisaCheckResult) {
            VisaAction.ProcessedVisaCheckResult check = (VisaAction.ProcessedVisaCheckResult) action;
            // In a check result, T0 means still in progress, so the check is scheduled again with
            // the state unchanged. Any other code is final.
            if ("T0".equals(check.result.getResponseCode())) {
                return visaStep(state, visa, new DelayedCardPoll(visaHandler, visa.visaTimeout, visa));
            }
            VisaState confirmed = VisaState.copy(visa, null, false, true, 0L, null, null, 0, null, 1 | 8 | 16 | 32 | 64 | 128);
            // The final answer goes through handleOtherResponse, which reports success only for
            // "00".
            Pair<VisaState, Function0<Unit>> next = visaHandler.handleOtherResponse(visa.channel, confirmed, check.result);
            return visaStep(state, next.getFirst(), next.getSecond());
        }
        return new Pair<>(state, null);
    }

    private Pair<AppState, Function0<Unit>> reduceWallet(AppState state, CredentialEvent action) {
        PaymentStep.WalletStep step = current(state, PaymentStep.WalletStep.class);
        // Uses the wallet state in progress, or a blank one when the wallet step is not on screen.
        VerveWalletState wallet = step != null ? step.wallet : new VerveWalletState();
        if (action instanceof CredentialEvent.Reset) {
            return walletStep(state, new VerveWalletState(), null);
        } else if (action instanceof CredentialEvent.EnterCredentials) {
            String error = ((CredentialEvent.EnterCredentials) action).error;
            // A non-empty error turns on the second field and is shown as the message; an empty
            // one leaves it off. The error must not be null, since isEmpty is called on it.
            return walletStep(state, new VerveWalletState(LoadingState.Idle.INSTANCE, !error.isEmpty(), InputMode.Auth, new Resource.Empty<>(), text(error)), null);
        } else if (action instanceof CredentialEvent.ProcessCredentials) {
            VerveWalletState signingIn = VerveWalletState.copyWithMask(wallet, new LoadingState.IsLoading("Signing in..."), false, null, null, new Resource.Empty<>(), 4 | 8);
            // The effect sends the credentials while the wallet state shows "Signing in...".
            return walletStep(state, signingIn, new WalletPaymentAction(walletHandler, ((CredentialEvent.ProcessCredentials) action).credentials));
        } else if (action instanceof CredentialEvent.ProcessedCredentialResult) {
            WalletResult result = ((CredentialEvent.ProcessedCredentialResult) action).result;
            // Success opens card input with the signed-in wallet. Cancelled returns to the
            // credential form with a fixed invalid-credentials message. Any other result clears
            // the loading and runs EmptyResultAction.
            if (result instanceof WalletResult.Success) {
                return walletStep(state, new VerveWalletState(LoadingState.Idle.INSTANCE, false, InputMode.Card,
                        new Resource.Value<>(((WalletResult.Success) result).wallet), new Resource.Empty<>()), null);
            } else if (result instanceof WalletResult.Cancelled) {
                return walletStep(state, new VerveWalletState(LoadingState.Idle.INSTANCE, true, InputMode.Auth,
                        new Resource.Empty<>(), new Resource.Value<>("Invalid username or password")), null);
            }
            VerveWalletState idle = VerveWalletState.copyWithMask(wallet, LoadingState.Idle.INSTANCE, false, null, null, null, 2 | 4 | 8 | 16);
            return walletStep(state, idle, new EmptyResultAction(walletHandler));
        } else if (action instanceof CredentialEvent.ProcessPayment) {
            CredentialEvent.ProcessPayment payment = (CredentialEvent.ProcessPayment) action;
            // As with cards, the handler's ViewState must be a VerveWalletState or the cast
            // throws.
            Pair<ViewState, Function0<Unit>> next = walletHandler.processCard(wallet, payment.card, payment.deviceId);
            return walletStep(state, (VerveWalletState) next.getFirst(), next.getSecond());
        } else if (action instanceof CredentialEvent.ProcessedPaymentResult) {
            Pair<ViewState, Function0<Unit>> next = walletHandler.resolveResponse(wallet, ((CredentialEvent.ProcessedPaymentResult) action).result);
            return walletStep(state, (VerveWalletState) next.getFirst(), next.getSecond());
        }
        return new Pair<>(state, null);
    }

    private Pair<AppState, Function0<Unit>> reduceUssd(AppState state, UssdAction action) {
        UssdQrService service = ServiceLocator.INSTANCE.provideUssdQrService();
        if (action instanceof UssdAction.UssdReset) {
            // UssdReset is accepted from any step. It opens the transfer step with "Loading
            // banks..." and fetches the bank list in the effect.
            UssdCodeState loading = new UssdCodeState(null, null, null, false, false, null, new LoadingState.IsLoading("Loading banks..."), null, 255 - 64);
            return new Pair<>(show(state, new PaymentStep.TransferStep(loading), loading.loadingBanks), new BankListAction(ussdQrHandler, service));
        }
        PaymentStep.TransferStep step = current(state, PaymentStep.TransferStep.class);
        // Every other USSD action needs the transfer step on screen and is otherwise ignored.
        if (step == null) {
            return new Pair<>(state, null);
        }
        UssdCodeState ussd = step.transfer;
        if (action instanceof UssdAction.ShowBanks) {
            // the first entry is the spinner's prompt
            List<Issuer> banks = new ArrayList<>();
            banks.add(new Issuer("Select bank", ""));
            // For example, two banks from the gateway become three entries, with the prompt and
            // its empty code at index 0.
            banks.addAll(((UssdAction.ShowBanks) action).banks);
            UssdCodeState shown = UssdCodeState.copy(ussd, new Resource.Value<>(banks), null, null, false, false, null, LoadingState.Idle.INSTANCE, null, 2 | 4 | 8 | 16 | 32 | 128);
            return ussdStep(state, shown, null);
        } else if (action instanceof UssdAction.ShowUssdError) {
            UssdCodeState idle = UssdCodeState.copy(ussd, null, null, null, false, false, null, LoadingState.Idle.INSTANCE, LoadingState.Idle.INSTANCE, 1 | 2 | 4 | 8 | 16 | 32);
            // The error shows on top of the transfer step with both loadings idle. Its retry,
            // built in GetUssd's callback, asks for the code again.
            return new Pair<>(showError(show(state, new PaymentStep.TransferStep(idle), LoadingState.Idle.INSTANCE), ((UssdAction.ShowUssdError) action).error), null);
        } else if (action instanceof UssdAction.GetUssd) {
            UssdAction.GetUssd get = (UssdAction.GetUssd) action;
            // Clears the previous code and sets "Generating USSD code..." as the USSD loading,
            // which ussdStep prefers over the bank loading for the overlay.
            UssdCodeState loading = UssdCodeState.copy(ussd, null, new Resource.Empty<>(), null, false, false, null, null, new LoadingState.IsLoading("Generating USSD code..."), 1 | 4 | 16 | 32 | 64);
            return ussdStep(state, loading, () -> {
                // Either answer is dispatched as a new action. On failure, the retry is this same
                // GetUssd, so it repeats the request with the same issuer and request.
                ussdQrHandler.pendingRequest = service.requestUssdCode(get.issuer, get.request, (code, error) -> {
                    UssdAction next = code != null ? new UssdAction.ShowUssd(code) : new UssdAction.ShowUssdError(
                            new ProcessingError("Unable to generate USSD code, please try again", select(new PaymentAction.UssdCode(get))));
                    stateManager.dispatch(select(new PaymentAction.UssdCode(next)));
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
        } else if (action instanceof UssdAction.ShowUssd) {
            UssdCodeState shown = UssdCodeState.copy(ussd, null, new Resource.Value<>(((UssdAction.ShowUssd) action).ussd), null, false, false, null, null, LoadingState.Idle.INSTANCE, 1 | 4 | 8 | 16 | 32 | 64);
            return ussdStep(state, shown, null);
        } else if (action instanceof UssdAction.PollUssdStatus) {
            UssdAction.PollUssdStatus poll = (UssdAction.PollUssdStatus) action;
            // Marks polling as on and records whether the user tapped. pollStatus also stores this
            // request in pollRequest for the automatic loop.
            UssdCodeState polling = UssdCodeState.copy(ussd, null, null, null, true, poll.isUserTriggered, null, null, null, 1 | 2 | 4 | 32 | 64 | 128);
            // a tap's pending answer only shows its message; the automatic loop goes on by itself
            return ussdStep(state, polling, pollStatus(poll.confirmRequest, status -> new PaymentAction.UssdCode(poll.isUserTriggered && status.isPending()
                    ? new UssdAction.PollUssdStatusMessage(status.getMessage()) : new UssdAction.UssdStatusResult(status))));
        } else if (action instanceof UssdAction.PollUssdStatusMessage) {
            // Shows the pending message and turns polling off.
            UssdCodeState message = UssdCodeState.copy(ussd, null, null, null, false, false, text(((UssdAction.PollUssdStatusMessage) action).msg), null, null, 255 - 32);
            return ussdStep(state, message, null);
        } else if (action instanceof UssdAction.UssdStatusResult) {
            PollStatus status = ((UssdAction.UssdStatusResult) action).result;
            // The polling flag stays on only while the status is pending.
            UssdCodeState polled = UssdCodeState.copy(ussd, null, null, null, status.isPending(), false, null, null, null, 255 - 8);
            // The next automatic poll reuses pollRequest with isUserTriggered false. A pending
            // answer dispatches PollUssdStatus again after 5000 ms, which polls and comes back
            // here. A final answer ends the loop by showing the result.
            return ussdStep(state, polled, afterPoll(status, PaymentChannel.USSD, new PaymentAction.UssdCode(new UssdAction.PollUssdStatus(pollRequest, false))));
        }
        return new Pair<>(state, null);
    }

    private Pair<AppState, Function0<Unit>> reduceQr(AppState state, QrAction action) {
        UssdQrService service = ServiceLocator.INSTANCE.provideUssdQrService();
        if (action instanceof QrAction.QrIdle) {
            // QrIdle is accepted from any step. It opens the QR step with "Generating QR code..."
            // and starts the request chain through UssdQrRequestAction.
            QrCodeState loading = new QrCodeState(null, new LoadingState.IsLoading("Generating QR code..."), false, false, null, null, 63 - 2);
            return new Pair<>(show(state, new PaymentStep.AuthStep(loading), loading.loadingQr), new UssdQrRequestAction(ussdQrHandler));
        }
        PaymentStep.AuthStep step = current(state, PaymentStep.AuthStep.class);
        // Every other QR action needs the QR step on screen and is otherwise ignored.
        if (step == null) {
            return new Pair<>(state, null);
        }
        QrCodeState qr = step.qrCode;
        if (action instanceof QrAction.GenerateQr) {
            QrAction.GenerateQr generate = (QrAction.GenerateQr) action;
            // GenerateQr keeps the state as it is. The effect requests the QR data and dispatches
            // ShowQrCode, or an error whose retry repeats this GenerateQr.
            return qrStep(state, qr, () -> {
                ussdQrHandler.pendingRequest = service.requestQrCode(generate.code, (data, error) -> {
                    QrAction next = data != null ? new QrAction.ShowQrCode(data) : new QrAction.ShowQrCodeError(
                            new ProcessingError("Unable to generate QR code, please try again", select(new PaymentAction.QrCode(generate))));
                    stateManager.dispatch(select(new PaymentAction.QrCode(next)));
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
        } else if (action instanceof QrAction.ShowQrCode) {
            QrCodeState shown = QrCodeState.copy$default(qr, new Resource.Value<>(((QrAction.ShowQrCode) action).qrData), LoadingState.Idle.INSTANCE, false, false, null, null, 4 | 8 | 16 | 32);
            return qrStep(state, shown, null);
        } else if (action instanceof QrAction.ShowQrCodeError) {
            QrCodeState idle = QrCodeState.copy$default(qr, null, LoadingState.Idle.INSTANCE, false, false, null, null, 1 | 4 | 8 | 16 | 32);
            return new Pair<>(showError(show(state, new PaymentStep.AuthStep(idle), LoadingState.Idle.INSTANCE), ((QrAction.ShowQrCodeError) action).error), null);
        } else if (action instanceof QrAction.PollQrStatus) {
            QrAction.PollQrStatus poll = (QrAction.PollQrStatus) action;
            // Polling works as for USSD: a tap with a pending answer only shows the message, and
            // anything else goes to QrStatusResult.
            QrCodeState polling = QrCodeState.copy$default(qr, null, null, true, poll.isUserTriggered, null, null, 1 | 2 | 16 | 32);
            return qrStep(state, polling, pollStatus(poll.confirmRequest, status -> new PaymentAction.QrCode(poll.isUserTriggered && status.isPending()
                    ? new QrAction.PollStatusMessage(status.getMessage()) : new QrAction.QrStatusResult(status))));
        } else if (action instanceof QrAction.PollStatusMessage) {
            QrCodeState message = QrCodeState.copy$default(qr, null, null, false, false, text(((QrAction.PollStatusMessage) action).msg), null, 63 - 16);
            return qrStep(state, message, null);
        } else if (action instanceof QrAction.QrStatusResult) {
            PollStatus status = ((QrAction.QrStatusResult) action).result;
            QrCodeState polled = QrCodeState.copy$default(qr, null, null, status.isPending(), false, null, null, 63 - 4);
            // Same loop as USSD, with the result reported on the QR channel.
            return qrStep(state, polled, afterPoll(status, PaymentChannel.QR, new PaymentAction.QrCode(new QrAction.PollQrStatus(pollRequest, false))));
        }
        return new Pair<>(state, null);
    }

    // Asks the gateway for the status of a USSD or QR payment and hands the answer on as an action
    private Function0<Unit> pollStatus(ConfirmRequest request, Function1<PollStatus, PaymentAction> toAction) {
        // Stored while reducing, before the effect runs, so the status result that follows can
        // build its next poll from it. USSD and QR share this field, so the latest request of
        // either is the one repeated.
        pollRequest = request;
        return () -> {
            // The token replaces ussdQrHandler.pendingRequest. The answer is mapped to an action
            // and dispatched as a selected option.
            ussdQrHandler.pendingRequest = ServiceLocator.INSTANCE.provideUssdQrService().pollStatus(request, status -> {
                stateManager.dispatch(select(toAction.invoke(status)));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        };
    }

    // A final status shows the result; a pending one of the automatic loop is asked again later
    private Function0<Unit> afterPoll(PollStatus status, PaymentChannel channel, PaymentAction pollAgain) {
        // A final status builds the result from the gateway's code, message and success flag, plus
        // the payment's reference and amount.
        if (!status.isPending()) {
            IswPaymentResult result = new IswPaymentResult(status.getResponseCode(), status.getMessage(), status.isSuccessful(),
                    ussdQrHandler.paymentInfo.getReference(), ussdQrHandler.paymentInfo.getAmount(), channel);
            return () -> {
                stateManager.dispatch(new OptionsAction.ShowPaymentResult(result));
                return Unit.INSTANCE;
            };
        }
        return () -> {
            // The repeat is posted on the main looper 5000 ms later rather than run now. A pending
            // status is therefore asked about every five seconds until it is final or the payment
            // is dismissed.
            new Handler(Looper.getMainLooper()).postDelayed(() -> stateManager.dispatch(select(pollAgain)), POLL_DELAY_MILLIS);
            return Unit.INSTANCE;
        };
    }

    private Pair<AppState, Function0<Unit>> cardStep(AppState state, CardState card, Function0<Unit> effect) {
        return new Pair<>(show(state, new PaymentStep.CardStep(card), card.loading), effect);
    }

    private Pair<AppState, Function0<Unit>> otpStep(AppState state, OtpState otp, Function0<Unit> effect) {
        return new Pair<>(show(state, new PaymentStep.AuthorizationStep(otp), otp.loading), effect);
    }

    // the processing page shows the Visa state itself, without the overlay
    private Pair<AppState, Function0<Unit>> visaStep(AppState state, VisaState visa, Function0<Unit> effect) {
        // The overlay loading is always idle here, whatever loading the VisaState holds.
        return new Pair<>(show(state, new PaymentStep.ProcessingStep(visa), LoadingState.Idle.INSTANCE), effect);
    }

    private Pair<AppState, Function0<Unit>> walletStep(AppState state, VerveWalletState wallet, Function0<Unit> effect) {
        return new Pair<>(show(state, new PaymentStep.WalletStep(wallet), wallet.loading), effect);
    }

    private Pair<AppState, Function0<Unit>> ussdStep(AppState state, UssdCodeState ussd, Function0<Unit> effect) {
        // The USSD-code loading wins while it is active. Otherwise the overlay follows the bank
        // loading; an idle code loading with "Loading banks..." shows the bank message.
        LoadingState loading = ussd.loadingUssd instanceof LoadingState.IsLoading ? ussd.loadingUssd : ussd.loadingBanks;
        return new Pair<>(show(state, new PaymentStep.TransferStep(ussd), loading), effect);
    }

    private Pair<AppState, Function0<Unit>> qrStep(AppState state, QrCodeState qr, Function0<Unit> effect) {
        return new Pair<>(show(state, new PaymentStep.AuthStep(qr), qr.loadingQr), effect);
    }

    // The step to show, without an error
    private static AppState show(AppState state, PaymentStep step, LoadingState loading) {
        // Mask 1|4|16 keeps payment info, progress and options. It writes the loading, clears the
        // error and sets the step, so moving to any step also hides a shown error.
        return AppState.copy$default(state, null, loading, null, new Resource.Empty<>(), null, new Resource.Value<>(step), 1 | 4 | 16);
    }

    private static AppState showError(AppState state, ProcessingError error) {
        // Keeps the current step and writes only an idle loading and the error, so the error
        // appears over the step the user was on.
        return AppState.copy$default(state, null, LoadingState.Idle.INSTANCE, null, new Resource.Value<>(error), null, null, 1 | 4 | 16 | 32);
    }

    @SuppressWarnings("unchecked")
    private static <T extends PaymentStep> T current(AppState state, Class<T> type) {
        // A view that is not a Value, or a step of another type, yields null, which callers treat
        // as not being on that step.
        Object step = state.currentView instanceof Resource.Value ? ((Resource.Value<?>) state.currentView).value : null;
        return type.isInstance(step) ? (T) step : null;
    }

    private static Resource<String> text(String message) {
        // An empty string becomes Resource.Empty, so no message is shown; a null message would
        // throw.
        return message.isEmpty() ? new Resource.Empty<>() : new Resource.Value<>(message);
    }

    static OptionsAction select(PaymentAction option) {
        // Wraps a channel action in ProcessSelectedOption so it can be dispatched like the other
        // OptionsActions. The network callbacks and the delayed poll above use it.
        return new OptionsAction.ProcessSelectedOption(option);
    }
}
