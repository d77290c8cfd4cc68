package app.network.service;

import payment.sdk.internal.data.task.PendingCall;

import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse;

import i.m_2;
import i.p.b.p;

public interface MerchantService {

    PendingCall fetchMerchant(final p<? super MerchantResponse, ? super Throwable,
            m_2> callback);

}
