package app.network.service;

import payment.sdk.internal.data.task.PendingCall;

import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmRequest;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.PollStatus;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.QrData;
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.UssdCode;
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer;

import i.m_2;
import i.p.b.l_2;
import i.p.b.p;

import java.util.List;

/**
 * A service to interact with USSD and QR payments.
 */
public interface UssdQrService {

    /**
     * Checks the status of the transaction
     * and passes the {@link PollStatus} to the callback.
     */
    PendingCall pollStatus(ConfirmRequest transactionId,
                                                            final l_2<? super PollStatus, m_2> callback);


    QrData getQrData();

    boolean isPollingActive();

    List<Issuer> getIssuers();

    boolean isUssdSupported();

    PendingCall fetchIssuers(final p<? super List<Issuer>, ? super Throwable,
            m_2> callback);

    PendingCall requestUssdCode(Issuer issuer, CodeRequest request,
                                    final p<? super UssdCode, ? super Throwable, m_2> callback);

    PendingCall requestQrCode(CodeRequest request,
                                     final p<? super QrData, ? super Throwable, m_2> callback);
}
