// Stand-in for the card/USSD/QR payment gateway (the real one cannot be had here), written from the SDK's API calls.
package standin.gateway;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.security.spec.RSAPrivateKeySpec;
import java.time.YearMonth;
import java.util.*;
import java.util.concurrent.*;
import java.util.zip.CRC32;
import javax.crypto.Cipher;

/**
 * A small, stateful stand-in of the payment gateway's HTTP API: OAuth token, merchant details, card
 * payments (OTP for Verve, Centinel check for Visa), wallet login, USSD and QR collections.
 */
public class GatewayStandIn {

    private static final String MODULUS =
            "b23eb02a183728a65be8b0cebfc05a6d043c11c3623fd5fb9b71c9a62a73a16dde4e9b12712c59f4f75f67594e33ed0e"
            + "c5a0475933d115a5a161c444a06b2d4e5ba71cb43b3d588cf1013a5659d72e8fe62cec8624418254f18dc32e8e1a15b3"
            + "5a186a9eea82528919111d34a5225181890cdc8253a67c6d1ffaf65e834cefbae428e44937b55fec8c6bcfb42d1a0501"
            + "19bedd7932e659b754d7e384f232890e36f3c0eb7c6a87b9e6f8fea34ad56c1e48b4bb0bb4e7d3262fb7e7c7cc503028"
            + "a4130014d06ee71b7cb2740b46e5667aebd59ca2fc0b6beabdfa03a7344a5bb3511a05030ebd8f6464aa4fa8661e690c"
            + "7be15010fadbfb0853ff90e9ccd12501";
    private static final String PRIVATE_EXPONENT =
            "2f787e965768a94cd5017dc532505a44da71dd113a23622be65441ae1d743a33f696dcb9e6a637370482c61584bc5390"
            + "3195e42a9fa039b1a8ef4ec4302d1b1dd94f025805c6eac46e933324383d14cb8233c8b25909915a6a12a53ecaddab95"
            + "de92ce2290b630a10ea9fe2b3d278ca9810489ddb3c58d31cae89da0c23b45450104d9f43bd9e0d4cd1c89044952e2b1"
            + "3be65a4fc862bfe6fbf2baf092f3f03ff0bc0c9b00f47c8b6bce3c82690f9e3ad1b61575f976d4941a66bc37216afff9"
            + "027f226c567090f7819660c65f1b6ab0fd481f5940df802e95987faecc32f85f7cc50b447c030520f5bef1bc55de1dfd"
            + "b341521483b530a850b595d9ee2e4d19";

    /**
     * A fixed limit stands in for the issuer's decision: any amount above it gets "51"
     * Insufficient funds in decide, whereas on a real gateway the card issuer answers from the
     * account's balance.
     */
    private static final long MAX_AMOUNT = 100_000_000L;            // 1,000,000.00 in minor units
    private static final long TOKEN_LIFETIME_SECONDS = 3600;
    private static final List<String> OPTION_CODES = List.of("CARD", "WALLET", "USSD", "QR");
    /**
     * One fixed login and one fixed pair of wallet cards serve every caller, rather than a real
     * wallet's per-user accounts and saved cards.
     */
    private static final String WALLET_USER = "ada@example.com";
    private static final String WALLET_PASSWORD = "wallet-pass";
    private static final String CUSTOMER_EMAIL = "customer@example.com";
    private static final String CUSTOMER_PHONE = "08012341234";
    private static final String DEFAULT_USSD_PREFIX = "322";

    private enum State { WAIT_OTP, WAIT_CHECK, PROCESSING, FINAL }

    private static final class Payment {
        final int id;
        final long amount;
        final String reference;
        State state = State.FINAL;
        String pan, code, description, otp, transactionId, jwt;

        Payment(int id, long amount, String reference) {
            this.id = id;
            this.amount = amount;
            this.reference = reference;
        }
    }

    private static final class Pending {
        final BigDecimal amount;
        boolean received;

        Pending(BigDecimal amount) {
            this.amount = amount;
        }
    }

    private record WalletCard(String typeName, String pan, String expiryMonth, String expiryYear, String expiry,
                              String issuerName, String issuerCode, boolean supportsPin, boolean supportsCvv2,
                              String hash, String cardIdentifier, String instrumentIdentifier) {}

    private record Bank(String name, String code, String ussdPrefix) {}

    private record Reply(int status, Object body) {}

    private record Req(String method, String path, Map<String, String> query, String body, Headers headers) {
        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (JsonParseException ignored) {
                // falls through to the error below
            }
            throw new BadRequest("invalid json body");
        }
    }

    private static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    private interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private record Route(String method, boolean needsAuth, Handler handler) {}

    private final String clientId, clientSecret, merchantCode;
    private final PrivateKey privateKey;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Bank> banks = List.of(new Bank("Stand-in Bank", "SIB", "737"),
            new Bank("Example Bank", "EXB", "901"), new Bank("Sample Savings", "SMS", DEFAULT_USSD_PREFIX));
    private final List<WalletCard> walletCards;

    // Shared state, guarded by "this".
    private final Map<String, Long> tokens = new HashMap<>();          // token -> expiry (epoch millis)
    private final Map<Integer, Payment> payments = new HashMap<>();
    private final Map<String, Pending> pending = new HashMap<>();      // USSD/QR reference -> transaction
    private final Set<String> declinedPans = new HashSet<>();
    private final List<String> failNext = new ArrayList<>();
    private final Set<String> enabledOptions = new LinkedHashSet<>(OPTION_CODES);
    private final List<String> log = new ArrayList<>();
    private int nextPaymentId = 1;
    private String lastOtp;

    // Server lifecycle, guarded by "lifecycle".
    private final Object lifecycle = new Object();
    private HttpServer server;
    private ExecutorService executor;
    private String url;

    public GatewayStandIn(String clientId, String clientSecret, String merchantCode) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.merchantCode = merchantCode;
        try {
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new RSAPrivateKeySpec(
                    new BigInteger(MODULUS, 16), new BigInteger(PRIVATE_EXPONENT, 16)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("cannot build the RSA key", e);
        }
        walletCards = List.of(
                walletCard("MASTERCARD", withCheckDigit("539983123456123"), "12", "30", "3012",
                        banks.get(0), false, true),
                walletCard("VERVE", withCheckDigit("506099123456789012"), null, null, "3012",
                        banks.get(1), true, false));
        routes.put("/passport/oauth/token", new Route("POST", false, this::token));
        routes.put("/collections/api/v1/sdk/merchant-details", new Route("GET", true, r -> merchantDetails()));
        routes.put("/collections/api/v2/merchantbins", new Route("POST", true, this::merchantBins));
        routes.put("/collections/api/v2/pay", new Route("POST", true, this::pay));
        routes.put("/collections/api/v2/pay/authenticateToken", new Route("POST", true, this::authenticateToken));
        routes.put("/collections/api/v2/pay/cardinal/authenticate", new Route("POST", true, this::cardinalAuthenticate));
        routes.put("/collections/api/v2/pay/status", new Route("GET", true, this::status));
        routes.put("/collections/api/v1/sdk/wallets", new Route("POST", true, this::wallet));
        routes.put("/collections/api/v1/ussd/issuers/NG", new Route("GET", true, r -> issuers()));
        routes.put("/collections/api/v1/sdk/ussd/generate", new Route("POST", true, this::ussdGenerate));
        routes.put("/collections/api/v1/sdk/qr/generate", new Route("POST", true, this::qrGenerate));
        routes.put("/collections/api/v1/gettransaction.json", new Route("GET", true, this::getTransaction));
    }

    // ---------------------------------------------------------------- public API

    public String start() {
        return start(0);
    }

    public String start(int port) {
        synchronized (lifecycle) {
            if (server != null) throw new IllegalStateException("already started at " + url);
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "gateway-stand-in");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.createContext("/", this::handle);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            return url;
        }
    }

    public void stop() {
        synchronized (lifecycle) {
            if (server == null) return;
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    public synchronized String lastOtp() {
        return lastOtp;
    }

    public synchronized void markReceived(String reference) {
        Pending p = pending.get(reference);
        if (p == null) throw new IllegalArgumentException("no USSD/QR transaction with reference " + reference);
        p.received = true;
    }

    public synchronized void failNext(String pathSuffix) {
        failNext.add(pathSuffix);
    }

    public synchronized void declineCardCheck(String pan) {
        declinedPans.add(pan.replaceAll("\\s", ""));
    }

    public synchronized void setPaymentOptions(String... providerCodes) {
        enabledOptions.clear();
        for (String code : providerCodes) enabledOptions.add(code.toUpperCase());
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String id = "IKIA-CLIENT", secret = "secret", merchant = "MX1234";
        GatewayStandIn gateway = new GatewayStandIn(id, secret, merchant);
        System.out.println("Payment gateway stand-in listening at " + gateway.start(port));
        System.out.println("client id: " + id + "  client secret: " + secret + "  merchant code: " + merchant);
        try {
            Thread.currentThread().join();   // run until killed
        } catch (InterruptedException e) {
            gateway.stop();
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Reply reply;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = dispatch(new Req(method, path, parseForm(ex.getRequestURI().getRawQuery()), body,
                    ex.getRequestHeaders()));
        } catch (BadRequest e) {
            reply = new Reply(400, obj("error", e.getMessage()));
        } catch (Exception e) {
            reply = new Reply(500, obj("error", String.valueOf(e)));
        }
        byte[] bytes = gson.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
        String code = reply.body() instanceof Map<?, ?> m && m.get("responseCode") != null
                ? " " + m.get("responseCode") : "";
        synchronized (this) {
            log.add(method + " " + path + " -> " + reply.status() + code);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(reply.status(), bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(Req req) throws Exception {
        synchronized (this) {
            // A queued failure is consumed by the first request whose path ends with the suffix,
            // even an unauthorised or unknown one, before routing and auth are checked.
            for (Iterator<String> it = failNext.iterator(); it.hasNext(); ) {
                if (req.path().endsWith(it.next())) {
                    it.remove();
                    return new Reply(500, obj("error", "simulated server failure"));
                }
            }
        }
        Route route = routes.get(req.path());
        // Routes match the exact path only, so a trailing slash or a different prefix gives 404.
        if (route == null) return new Reply(404, obj("error", "not found"));
        if (!route.method().equals(req.method())) return new Reply(405, obj("error", "method not allowed"));
        if (route.needsAuth() && !hasValidToken(req.headers().getFirst("Authorization"))) {
            return new Reply(401, obj("error", "unauthorized"));
        }
        return route.handler().handle(req);
    }

    private synchronized boolean hasValidToken(String header) {
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) return false;
        Long expiry = tokens.get(header.substring(7).trim());
        return expiry != null && expiry > System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- handlers

    private Reply token(Req req) {
        String header = req.headers().getFirst("Authorization");
        String given = null;
        if (header != null && header.regionMatches(true, 0, "Basic ", 0, 6)) {
            try {
                given = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
                // stays null: not valid Basic credentials
            }
        }
        if (!(clientId + ":" + clientSecret).equals(given)) return new Reply(401, obj("error", "invalid_client"));
        if (!"client_credentials".equals(parseForm(req.body()).get("grant_type"))) {
            return new Reply(400, obj("error", "unsupported_grant_type"));
        }
        String token = UUID.randomUUID().toString();
        synchronized (this) {
            tokens.put(token, System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000);
        }
        return ok(obj("access_token", token, "token_type", "bearer", "expires_in", TOKEN_LIFETIME_SECONDS));
    }

    private synchronized Reply merchantDetails() {
        List<Object> options = new ArrayList<>();
        for (String code : OPTION_CODES) {
            options.add(obj("payableCode", merchantCode + "-" + code, "providerCode", code,
                    "enabled", enabledOptions.contains(code)));
        }
        Object merchant = obj("name", "Stand-in Store", "logoUrl", "", "corporateApprovalStatus", "APPROVED",
                "settlementType", "INSTANT");
        return ok(obj("merchant", merchant, "paymentOptions", options));
    }

    private Reply merchantBins(Req req) {
        String brand = brand(str(req.json(), "bin"));
        Object config = brand == null ? null : gatewayConfig("VERVE".equals(brand), true);
        return ok(obj("cardTypeGatewayConfiguration", config));
    }

    private Reply pay(Req req) {
        JsonObject b = req.json();
        String[] card = readCard(str(b, "authData"));   // decrypted outside the lock
        synchronized (this) {
            Payment p = new Payment(nextPaymentId++, lng(b, "amount"), str(b, "transactionReference"));
            payments.put(p.id, p);
            return ok(decide(p, str(b, "merchantCode"), card, str(b, "instrumentIdentifier")));
        }
    }

    /** Applies the payment rules in order; called with the lock held. */
    private Map<String, Object> decide(Payment p, String merchant, String[] card, String instrument) {
        // The merchant code in the body must equal the one given to the constructor; credentials
        // are otherwise only checked through the bearer token, and every valid token may pay for
        // this single merchant.
        if (!merchantCode.equals(merchant) || p.amount <= 0 || p.reference == null || p.reference.isEmpty()) {
            return finish(p, "X1", "Invalid request");
        }
        if (card == null) return finish(p, "X2", "Unable to read card data");
        String pan = card[0], pin = card[1], expiry = card[2], cvv = card[3];
        WalletCard wallet = null;
        if (instrument != null && !instrument.isEmpty()) {
            for (WalletCard c : walletCards) {
                if (c.cardIdentifier().equals(instrument) && c.hash().equalsIgnoreCase(pan)) wallet = c;
            }
            if (wallet == null) return finish(p, "X3", "Unknown wallet card");
            pan = wallet.pan();
            if (expiry.isEmpty()) expiry = wallet.expiry();
        }
        p.pan = pan;
        if (!luhn(pan)) return finish(p, "14", "Invalid card number");
        if (expired(expiry)) return finish(p, "54", "Expired card");
        if (!cvv.matches("\\d{3}") && !(wallet != null && cvv.equals("fff"))) return finish(p, "N7", "Invalid CVV");
        if (p.amount > MAX_AMOUNT) return finish(p, "51", "Insufficient funds");
        String brand = brand(pan);
        if ("VERVE".equals(brand)) {
            if (!pin.matches("\\d{4,6}")) return finish(p, "55", "Incorrect PIN");
            p.state = State.WAIT_OTP;
            sendOtp(p);
            return cardResponse(p, "T0", "Enter the OTP sent to you");
        }
        if ("VISA".equals(brand)) {
            p.state = State.WAIT_CHECK;
            p.transactionId = "CNL-" + p.id;
            p.jwt = UUID.randomUUID().toString();
            return cardResponse(p, "T0", "Card authentication required");
        }
        // Cards that are neither Verve nor Visa, including Mastercard, are approved straight away
        // with no OTP or card check, a fixed rule of this stub rather than anything the issuer
        // decides.
        return finish(p, "00", "Approved");
    }

    private synchronized Reply authenticateToken(Req req) {
        JsonObject b = req.json();
        Payment p = payment(str(b, "paymentId"));
        if (p == null || p.state != State.WAIT_OTP) return ok(unknownPayment("X4", "Unknown payment", str(b, "paymentId")));
        String otp = str(b, "otp");
        if (otp == null || otp.isEmpty()) {
            sendOtp(p);
            return ok(cardResponse(p, "T0", "A new OTP has been sent"));
        }
        if (otp.equals(p.otp)) return ok(finish(p, "00", "Approved"));
        return ok(cardResponse(p, "T0", "Invalid OTP"));
    }

    private synchronized Reply cardinalAuthenticate(Req req) {
        JsonObject b = req.json();
        Payment p = payment(str(b, "paymentId"));
        if (p == null || p.state != State.WAIT_CHECK) {
            return ok(unknownPayment("X5", "Card authentication failed", str(b, "paymentId")));
        }
        // The check passes only when authData equals the random jwt handed out by pay; no 3-D
        // Secure exchange with the card scheme or issuer takes place, as it would with a real
        // gateway.
        if (!p.jwt.equals(str(b, "authData"))) return ok(finish(p, "X5", "Card authentication failed"));
        if (declinedPans.contains(p.pan)) return ok(finish(p, "Z4", "Card authentication declined"));
        p.state = State.PROCESSING;
        return ok(cardResponse(p, "T0", "Authentication accepted"));
    }

    private synchronized Reply status(Req req) {
        Payment p = payment(req.query().get("paymentId"));
        if (p == null) return ok(unknownPayment("X4", "Unknown payment", req.query().get("paymentId")));
        return ok(switch (p.state) {
            case WAIT_CHECK -> cardResponse(p, "T0", "Awaiting card authentication");
            case WAIT_OTP -> cardResponse(p, "T0", "Awaiting OTP");
            case PROCESSING -> {
                // Reported as processing once; the next status call sees the final approval.
                p.state = State.FINAL;
                p.code = "00";
                p.description = "Approved";
                yield cardResponse(p, "T0", "Payment processing");
            }
            case FINAL -> cardResponse(p, p.code, p.description);
        });
    }

    private Reply wallet(Req req) {
        JsonObject b = req.json();
        if (!WALLET_USER.equals(str(b, "username")) || !WALLET_PASSWORD.equals(str(b, "password"))) {
            return new Reply(401, obj("error", "invalid credentials"));
        }
        List<Object> methods = new ArrayList<>();
        for (WalletCard c : walletCards) {
            methods.add(obj("cardTypeName", c.typeName(), "maskedPan", maskPan(c.pan()),
                    "cardIdentifier", c.cardIdentifier(), "cardHash", c.hash(),
                    "walletInstrumentIdentifier", c.instrumentIdentifier(),
                    "expiryMonth", c.expiryMonth(), "expiryYear", c.expiryYear(),
                    "issuer", obj("name", c.issuerName(), "code", c.issuerCode()),
                    "cardTypeGatewayConfiguration", gatewayConfig(c.supportsPin(), c.supportsCvv2())));
        }
        Object user = obj("email", WALLET_USER, "firstName", "Ada", "lastName", "Obi");
        return ok(obj("user", user, "paymentMethods", methods));
    }

    private Reply issuers() {
        List<Object> list = new ArrayList<>();
        for (Bank bank : banks) list.add(obj("name", bank.name(), "code", bank.code()));
        return ok(list);
    }

    private Reply ussdGenerate(Req req) {
        JsonObject b = req.json();
        String code = str(b, "bankCode");
        Bank bank = banks.stream().filter(x -> x.code().equals(code)).findFirst()
                .orElseThrow(() -> new BadRequest("unknown bank " + code));
        String reference = str(b, "merchantTransactionReference");
        BigDecimal amount = register(reference, decimal(str(b, "amount")));
        CRC32 crc = new CRC32();
        crc.update(reference.getBytes(StandardCharsets.UTF_8));
        String tail = String.format("%05d", crc.getValue() % 100_000) + "*"
                + amount.movePointLeft(2).setScale(0, RoundingMode.DOWN).toPlainString() + "#";
        return ok(obj("bankShortCode", "*" + bank.ussdPrefix() + "*000*" + tail,
                "defaultShortCode", "*" + DEFAULT_USSD_PREFIX + "*000*" + tail));
    }

    private Reply qrGenerate(Req req) {
        JsonObject b = req.json();
        String reference = str(b, "merchantTransactionReference");
        BigDecimal amount = register(reference, decimal(str(b, "amount")));
        String currency = str(b, "currencyCode");
        return ok(obj("rawQRData", merchantCode + "|" + reference + "|" + amount.toPlainString() + "|"
                + (currency == null ? "" : currency)));
    }

    private synchronized BigDecimal register(String reference, BigDecimal amount) {
        if (amount == null || amount.signum() <= 0) throw new BadRequest("invalid amount");
        if (reference == null || reference.isBlank()) throw new BadRequest("invalid merchantTransactionReference");
        // Registering a reference again replaces its amount and clears any received mark; a
        // payment is only marked received through markReceived, never by a bank as on a real
        // gateway.
        pending.put(reference, new Pending(amount));
        return amount;
    }

    private synchronized Reply getTransaction(Req req) {
        String reference = req.query().get("transactionReference");
        BigDecimal asked = decimal(req.query().get("amount"));
        Pending p = reference == null ? null : pending.get(reference);
        if (p == null || !merchantCode.equals(req.query().get("merchantCode"))) {
            return ok(txn("Z25", "Transaction not found", asked, reference));
        }
        if (asked == null || asked.compareTo(p.amount) != 0) return ok(txn("Z1", "Amount mismatch", p.amount, reference));
        return ok(p.received ? txn("00", "Payment received", p.amount, reference)
                : txn("09", "Payment not yet received", p.amount, reference));
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> txn(String code, String description, BigDecimal amount, String reference) {
        return obj("responseCode", code, "responseDescription", description, "amount", amount,
                "transactionReference", reference);
    }

    private Map<String, Object> finish(Payment p, String code, String description) {
        p.state = State.FINAL;
        p.code = code;
        p.description = description;
        return cardResponse(p, code, description);
    }

    /** A CardResponse whose flags follow the payment's state. */
    private static Map<String, Object> cardResponse(Payment p, String code, String description) {
        boolean otp = p.state == State.WAIT_OTP, check = p.state == State.WAIT_CHECK;
        return obj("responseCode", code, "responseDescription", description, "amount", p.amount,
                "transactionReference", p.reference, "paymentId", p.id, "requiresToken", otp,
                "email", otp ? maskEmail(CUSTOMER_EMAIL) : null,
                "mobilePhoneNumber", otp ? maskPhone(CUSTOMER_PHONE) : null,
                "requiresCentinelAuthorization", check,
                "cardinalInfo", check ? obj("transactionId", p.transactionId, "jwt", p.jwt) : null,
                "fingerPrintData", otp ? obj("allowFingerPrintAuthorization", true) : null);
    }

    private static Map<String, Object> unknownPayment(String code, String description, String id) {
        Integer parsed = parseId(id);
        return cardResponse(new Payment(parsed == null ? 0 : parsed, 0, null), code, description);
    }

    private Payment payment(String id) {
        Integer parsed = parseId(id);
        return parsed == null ? null : payments.get(parsed);
    }

    private static Integer parseId(String id) {
        try {
            return id == null ? null : Integer.valueOf(id.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void sendOtp(Payment p) {
        // The code is only stored in lastOtp and written to the log; nothing is delivered to the
        // customer's email or phone, although the reply says it was sent, unlike a real gateway,
        // which delivers the OTP to the cardholder.
        p.otp = String.format("%06d", random.nextInt(1_000_000));
        lastOtp = p.otp;
        log.add("OTP " + p.otp + " sent for payment " + p.id + " to " + CUSTOMER_EMAIL + "/" + CUSTOMER_PHONE);
    }

    /** Decrypts authData into {pan, pin, expiry YYMM, cvv}; null when it cannot be read. */
    private String[] readCard(String authData) {
        if (authData == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            String text = new String(cipher.doFinal(Base64.getMimeDecoder().decode(authData)), StandardCharsets.UTF_8);
            String[] f = text.split("Z", -1);
            // The decrypted text must split on "Z" into exactly five fields, and the first one is
            // dropped. Any other shape, a wrong key or bad Base64 gives null, and decide then
            // answers "X2".
            return f.length == 5 ? new String[] {f[1], f[2], f[3], f[4]} : null;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Object gatewayConfig(boolean supportsPin, boolean supportsCvv2) {
        return obj("supportsPin", supportsPin, "supportsCvv2", supportsCvv2, "supportsExpiryDate", true,
                "enabled", true);
    }

    /** VERVE, VISA, MASTERCARD or null, from the leading digits. */
    private static String brand(String digits) {
        if (digits == null || !digits.matches("\\d{2,}")) return null;
        if (digits.startsWith("506")) return "VERVE";
        if (digits.startsWith("4")) return "VISA";
        int two = Integer.parseInt(digits.substring(0, 2));
        int four = digits.length() >= 4 ? Integer.parseInt(digits.substring(0, 4)) : -1;
        return (two >= 51 && two <= 55) || (four >= 2221 && four <= 2720) ? "MASTERCARD" : null;
    }

    private static boolean luhn(String pan) {
        return pan.matches("\\d{12,19}") && luhnSum(pan, false) % 10 == 0;
    }

    private static int luhnSum(String digits, boolean doubleLast) {
        int sum = 0;
        for (int i = digits.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = digits.charAt(i) - '0';
            if ((n % 2 == 1) != doubleLast) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum;
    }

    private static String withCheckDigit(String partial) {
        return partial + (10 - luhnSum(partial, true) % 10) % 10;
    }

    /** True when YYMM is malformed or before the current month. */
    private static boolean expired(String yymm) {
        if (!yymm.matches("\\d{4}")) return true;
        int month = Integer.parseInt(yymm.substring(2));
        return month < 1 || month > 12
                || YearMonth.of(2000 + Integer.parseInt(yymm.substring(0, 2)), month).isBefore(YearMonth.now());
    }

    private WalletCard walletCard(String type, String pan, String month, String year, String expiry, Bank issuer,
                                  boolean supportsPin, boolean supportsCvv2) {
        return new WalletCard(type, pan, month, year, expiry, issuer.name(), issuer.code(), supportsPin, supportsCvv2,
                sha256(pan).substring(0, 32), "card-" + sha256("card:" + pan).substring(0, 12),
                "instrument-" + sha256("instrument:" + pan).substring(0, 12));
    }

    private static String maskPan(String pan) {
        return pan.substring(0, 6) + "*".repeat(pan.length() - 10) + pan.substring(pan.length() - 4);
    }

    private static String maskEmail(String email) {
        return email.charAt(0) + "***" + email.substring(email.indexOf('@'));
    }

    private static String maskPhone(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(
                    MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** A whole number (JSON number or numeric string); 0 when missing or not a whole number. */
    private static long lng(JsonObject o, String name) {
        BigDecimal d = decimal(str(o, name));
        try {
            return d == null ? 0 : d.longValueExact();
        } catch (ArithmeticException e) {
            return 0;
        }
    }

    private static BigDecimal decimal(String text) {
        try {
            return text == null ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.putIfAbsent(key.trim(), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim());
        }
        return map;
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
