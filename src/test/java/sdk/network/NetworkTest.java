package sdk.network;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.network.api.TransactionApi;
import app.network.callback.CancelToken;
import app.network.callback.DelayedCallback;
import app.network.service.CardPaymentService;

import com.dalverel.iswmobilesdk.IswMobileSdk;
import com.dalverel.iswmobilesdk.shared.models.core.Environment;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardPayment;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard;
import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse;

import example.host.SheetDriver;

import java.time.Duration;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * The log prefix for token requests, compared against the gateway log through count() and
     * contains().
     */
    private static final String TOKEN = "POST /passport/oauth/token";
    private static final String MERCHANT = "GET /collections/api/v1/sdk/merchant-details";

    private GatewayStandIn gateway;
    private String url;

    /** Records what the handler got and on which thread. */
    static final class Got<T> implements Function2<T, Throwable, Unit> {
        /**
         * called is volatile and written last in invoke, so a test thread that reads it as true
         * also sees value, error and onMain.
         */
        volatile boolean called;
        T value;
        Throwable error;
        boolean onMain;

        @Override
        public Unit invoke(T value, Throwable error) {
            this.value = value;
            this.error = error;
            // True only when the handler ran on the thread that owns the main looper.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            called = true;
            return Unit.INSTANCE;
        }
    }

    @Before
    public void setUp() {
        // The gateway must be started before init, because the SDK config carries the URL that
        // start() returns.
        gateway = new GatewayStandIn(SheetDriver.CLIENT_ID, SheetDriver.CLIENT_SECRET, SheetDriver.MERCHANT_CODE);
        url = gateway.start();
        init(SheetDriver.CLIENT_SECRET);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private void init(String secret) {
        // Calling this again replaces the SDK config, which is how a test swaps in a different
        // secret after setUp.
        IswMobileSdk.initialize(new IswMobileSdk.Config(SheetDriver.CLIENT_ID, secret, SheetDriver.MERCHANT_CODE,
                "566", Environment.SANDBOX, url));
    }

    /** Runs the main looper (and its clock) for up to timeoutMs of looper time, with short real sleeps. */
    private static void idle(long timeoutMs, Got<?> until) throws InterruptedException {
        // Each pass advances the main looper's clock by 50 ms and runs due tasks, then sleeps 5 ms
        // of real time so network threads can post results; with timeoutMs 20000 that is at most
        // 400 passes. A null until always runs the full timeout.
        for (long t = 0; t < timeoutMs && (until == null || !until.called); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    private static <T> Got<T> await(Got<T> got) throws InterruptedException {
        // Fails the test if the handler has not run within 20 s of looper time.
        idle(20_000, got);
        assertTrue("handler never called", got.called);
        return got;
    }

    private static Got<MerchantResponse> merchant() throws InterruptedException {
        Got<MerchantResponse> got = new Got<>();
        new DelayedCallback<>(ServiceLocator.INSTANCE.providePaymentService().getMerchantDetails()).enqueue(got);
        return await(got);
    }

    private long count(String prefix) {
        // Counts entries by prefix only, so TOKEN counts every token request whatever its status.
        return gateway.log().stream().filter(l -> l.startsWith(prefix)).count();
    }

    private static HttpException httpError(Got<?> got) {
        // A failed call must deliver a null value together with an HttpException; the message
        // shows the actual error if it does not.
        assertNull(got.value);
        assertTrue(String.valueOf(got.error), got.error instanceof HttpException);
        return (HttpException) got.error;
    }

    @Test
    public void wrongSecretRefusesTokenThenApiCallIs401() throws Exception {
        // After the token is refused, the SDK still sends the merchant request, and the test
        // expects both the token and the merchant call to be logged with 401.
        init("wrong-secret");
        assertEquals(401, httpError(merchant()).code());
        assertTrue(gateway.log().toString(), gateway.log().contains(TOKEN + " -> 401"));
        assertTrue(gateway.log().toString(), gateway.log().contains(MERCHANT + " -> 401"));
    }

    @Test
    public void oneTokenServesCallsAcrossApis() throws Exception {
        assertNotNull(merchant().value);
        Got<Object> bin = new Got<>();
        Got<Object> issuers = new Got<>();
        new DelayedCallback<>(ServiceLocator.INSTANCE.providePaymentService().getIssuers()).enqueue(issuers);
        ServiceLocator.INSTANCE.provideCardService().fetchBinConfig(new IswCard("5399831234561237", "30", "12"), bin);
        assertNotNull(await(bin).value);
        assertNotNull(await(issuers).value);
        // Three calls across the payment and card services must share a single token request, with
        // no 401 anywhere in the log.
        assertEquals(gateway.log().toString(), 1, count(TOKEN));
        assertEquals(0, gateway.log().stream().filter(l -> l.endsWith("-> 401")).count());
    }

    @Test
    public void oneCachedClientPerApiUntilResetSession() throws Exception {
        CardPaymentService card = ServiceLocator.INSTANCE.provideCardService();
        TransactionApi payment = ServiceLocator.INSTANCE.providePaymentService();
        assertSame(card, ServiceLocator.INSTANCE.provideCardService());
        assertSame(payment, ServiceLocator.INSTANCE.providePaymentService());
        assertNotNull(merchant().value);

        // After resetSession(null), the locator returns new service instances, and the next call
        // fetches a second token.
        ServiceLocator.INSTANCE.resetSession(null);
        assertNotSame(card, ServiceLocator.INSTANCE.provideCardService());
        assertNotSame(payment, ServiceLocator.INSTANCE.providePaymentService());
        assertNotNull(merchant().value);
        assertEquals(gateway.log().toString(), 2, count(TOKEN));
    }

    @Test
    public void resultArrivesOnMainThreadOnlyWhenLooperRuns() throws Exception {
        Got<MerchantResponse> got = new Got<>();
        new DelayedCallback<>(ServiceLocator.INSTANCE.providePaymentService().getMerchantDetails()).enqueue(got);
        long end = System.currentTimeMillis() + 10_000;
        while (count(MERCHANT) == 0 && System.currentTimeMillis() < end) Thread.sleep(10);
        Thread.sleep(300);
        // Since the looper has not run yet, a called handler here would mean delivery bypassed the
        // main thread.
        assertFalse("delivered before the main looper ran", got.called);
        assertTrue(await(got).onMain);
        assertNotNull(got.value);
    }

    @Test
    public void serverErrorArrivesAsHttpExceptionWithNullResult() throws Exception {
        gateway.failNext("merchant-details");
        assertEquals(500, httpError(merchant()).code());
    }

    @Test
    public void cancelledCallReportsNothing() throws Exception {
        Got<MerchantResponse> got = new Got<>();
        DelayedCallback<MerchantResponse> callback =
                new DelayedCallback<>(ServiceLocator.INSTANCE.providePaymentService().getMerchantDetails());
        CancelToken token = callback.enqueue(got);
        token.cancel();
        // Cancelling the token must cancel the wrapped Retrofit call itself.
        assertTrue(callback.call.isCanceled());
        // Runs the full 2 s of looper time, so a late delivery would still be seen.
        idle(2_000, null);
        assertFalse(got.called);
    }

    @Test
    public void gatewayReadsEncryptedCardFields() throws Exception {
        assertEquals("00", pay(new IswCard("5399831234561237", "30", "12", "123")));
        assertEquals("54", pay(new IswCard("5399831234561237", "20", "12", "123")));
    }

    private static String pay(IswCard card) throws InterruptedException {
        Got<CardResponse> got = new Got<>();
        ServiceLocator.INSTANCE.provideCardService().payWithCard(card,
                new CardPayment(10_000L, "REF-" + card.getCardExpiryYear(), "Ada Obi", "2024-01-01T10:00:00"),
                "device", got);
        // Checks that there is no error before reading value, so a failure shows as an assertion
        // rather than a NullPointerException.
        assertNull(await(got).error);
        return got.value.getResponseCode();
    }
}
