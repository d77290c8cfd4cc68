/*
 * Combines asynchronous requests, which return CancelTokens and report through Kotlin callbacks,
 * with synchronous getters for the current QR data, issuer list, polling flag and USSD support.
 * pollStatus takes a one-argument callback that receives only a PollStatus. The other requests
 * also pass a Throwable.
 */
package app.network.service;

import app.network.callback.CancelToken;

import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmRequest;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.PollStatus;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.QrData;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.UssdCode;
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * A service to interact with USSD and QR payments.
 */
public interface UssdQrService {

    /**
     * Checks the status of the transaction
     * and passes the {@link PollStatus} to the callback.
     */
    CancelToken pollStatus(ConfirmRequest request,
                                                            final Function1<? super PollStatus, Unit> callback);


    /**
     * Synchronous getter with no callback, so it can be read without starting a request.
     */
    QrData getQrData();

    boolean isPollingActive();

    List<Issuer> getIssuers();

    boolean isUssdSupported();

    /**
     * Issuers are delivered as a List together with a Throwable, and the request can be cancelled
     * through the returned token.
     */
    CancelToken fetchIssuers(final Function2<? super List<Issuer>, ? super Throwable,
            Unit> callback);

    /**
     * Takes the chosen Issuer as well as the CodeRequest, whereas requestQrCode needs only the
     * request.
     */
    CancelToken requestUssdCode(Issuer issuer, CodeRequest request,
                                    final Function2<? super UssdCode, ? super Throwable, Unit> callback);

    CancelToken requestQrCode(CodeRequest request,
                                     final Function2<? super QrData, ? super Throwable, Unit> callback);
}
