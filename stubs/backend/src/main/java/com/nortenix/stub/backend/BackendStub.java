/*
 * Stand-in for the NorteNix app's REST back end (not the real service). One loopback HTTP server
 * serves the middleware (/wallet-middleware-0.0.1/), bot-handler (/wallet-bothandler-0.0.1/),
 * upload (/fileUploader/) and sticker (/sticker/) base paths, sticker images (/images/) and the
 * terms PDF (/documents/), keeping all state in memory.
 */
package com.nortenix.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry point: {@code java -jar nortenix-backend-stub.jar [port] [--xmpp-register=CMD]}, or
 * {@link #start(int)} / {@link #stop()} from a test in the same JVM.
 * <p>
 * System properties (all optional): {@code stub.port} (default 8089), {@code stub.tokenTtl}
 * (access-token lifetime in seconds, default 300), {@code stub.refreshTtl} (default 86400),
 * {@code stub.xmppRegister} (command run on sign-up to create the chat account: its words may hold
 * {user}, {domain} and {password}, else user and password are appended, e.g. stubs/xmpp/register.sh),
 * {@code stub.xmppDomain} (default chat.example), {@code stub.clientId}/{@code stub.clientSecret}
 * (the app's Basic credentials, default the app's own).
 * <p>
 * OTPs are printed to stdout ("OTP for …") and the last one per mobile number is served at
 * {@code GET /stub/otp?mobile=…}; email links at {@code GET /stub/verify-email?token=…}; a card
 * payment waiting for the user's approval is raised with {@code POST /stub/card-challenge}
 * (nortenixId, amount, merchant).
 */
public final class BackendStub {

    public static final String MW = "/wallet-middleware-0.0.1/";
    public static final String BH = "/wallet-bothandler-0.0.1/";
    public static final String UP = "/fileUploader/";
    public static final String STK = "/sticker/";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Who may call a route. */
    enum Auth { NONE, BASIC, CLIENT, USER }

    interface Handler {
        Object handle(Req r) throws ApiException;
    }

    /** A reply that is written as is, outside the ApiResponse envelope. */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Raw json(JsonElement e) {
            return new Raw(200, "application/json", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An error reply: HTTP status, the app's nortenixStatusCode, its message and optional data. */
    static final class ApiException extends Exception {
        final int http;
        final int code;
        final transient Object data;

        ApiException(int http, int code, String message, Object data) {
            super(message);
            this.http = http;
            this.code = code;
            this.data = data;
        }

        ApiException(int code, String message) {
            this(400, code, message, null);
        }
    }

    private static final class Route {
        final Auth auth;
        final Handler handler;

        Route(Auth auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static volatile BackendStub running;

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    BackendStub(Store store) {
        this.store = store;
        AuthApi.register(this);
        WalletApi.register(this);
        PaymentApi.register(this);
        SocialApi.register(this);
        CardApi.register(this);
        MiscApi.register(this);
    }

    /** Registers a handler for "METHOD /base/path" (path relative to the base). */
    void on(String method, String base, String path, Auth auth, Handler handler) {
        routes.put(method + " " + base + path, new Route(auth, handler));
    }

    void post(String base, String path, Auth auth, Handler handler) {
        on("POST", base, path, auth, handler);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) and returns the port in use. */
    public static synchronized int start(int port) throws IOException {
        if (running != null) {
            return running.server.getAddress().getPort();
        }
        BackendStub stub = new BackendStub(new Store());
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        stub.executor = Executors.newFixedThreadPool(8);
        stub.server.setExecutor(stub.executor);
        stub.server.createContext("/", stub::dispatch);
        stub.server.start();
        running = stub;
        int actual = stub.server.getAddress().getPort();
        log("back-end stand-in listening on http://127.0.0.1:" + actual + "/");
        return actual;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** Not synchronized: handlers call it holding the store, which the hooks below lock after this class. */
    static BackendStub current() {
        return running;
    }

    /** The address the app reaches this server at (stub.publicUrl, else the loopback port), ending in "/". */
    static String publicUrl() {
        String url = System.getProperty("stub.publicUrl");
        if (url == null) url = "http://127.0.0.1:" + (running == null ? 8089 : running.server.getAddress().getPort()) + "/";
        return url.endsWith("/") ? url : url + "/";
    }

    /** The last OTP generated for a mobile number (any form), or null. */
    public static synchronized String lastOtp(String mobile) {
        return running == null ? null : running.store.lastOtp(mobile);
    }

    /**
     * Links a verified bank account (bank code, account number) to a user's wallet as the add-account
     * OTP step would, primary when it is the first; returns its id.
     */
    public static synchronized String addAccount(String nortenixId, String bank, String number) {
        Store st = running.store;
        synchronized (st) {
            Store.User u = st.byNortenixId(nortenixId);
            Store.BankAccount a = new Store.BankAccount();
            a.accountId = st.nextId();
            a.bank = bank;
            a.accountNumber = number;
            a.title = u.fullName();
            a.nick = WalletApi.bankName(bank) + " " + number.substring(number.length() - 4);
            a.balance = new java.math.BigDecimal(System.getProperty("stub.bankOpeningBalance", "100000"));
            a.verified = true;
            a.primary = u.accounts.isEmpty();
            u.accounts.add(a);
            return a.accountId;
        }
    }

    /**
     * Sets a user's wallet states (KYC state, switch status, level; a null KYC state stays as it
     * is), e.g. switch status PENDING_PIN_BLOCK as verified security answers leave it, or KYC state
     * PENDING_PIN_BLOCK with no status and level, as wallet opening leaves it before the MPIN.
     */
    public static synchronized void setWalletState(String nortenixId, String kycState, String walletStatus, String level) {
        synchronized (running.store) {
            Store.User u = running.store.byNortenixId(nortenixId);
            if (kycState != null) u.kycState = kycState;
            u.walletStatus = walletStatus;
            u.walletLevel = level;
        }
    }

    /** A user's MPIN as the back end holds it. */
    public static synchronized String mpin(String nortenixId) {
        synchronized (running.store) {
            return running.store.byNortenixId(nortenixId).mpin;
        }
    }

    /** The number of verified bank accounts linked to a user's wallet. */
    public static synchronized int linkedAccounts(String nortenixId) {
        synchronized (running.store) {
            int n = 0;
            for (Store.BankAccount a : running.store.byNortenixId(nortenixId).accounts) if (a.verified) n++;
            return n;
        }
    }

    /**
     * Registers a user as sign-up would (NorteNix ID, password, mobile number, first name), for a
     * test or a run that starts signed out; trustedDevice, when not null, is the one device the user
     * has logged in from before (any other then needs the new-device OTP).
     */
    public static synchronized void addUser(String nortenixId, String password, String mobile, String firstName,
                                            String trustedDevice) {
        Store st = running.store;
        synchronized (st) {
            Store.User u = st.addUser(nortenixId);
            u.password = password;
            u.mobile = Store.mobile(mobile);
            u.countryCode = "+92";
            u.firstName = firstName;
            if (trustedDevice != null) {
                JsonObject d = new JsonObject();
                d.addProperty("deviceToken", st.nextId());
                d.addProperty("deviceName", trustedDevice);
                d.addProperty("deviceType", "ANDROID");
                d.addProperty("lastLogin", System.currentTimeMillis());
                u.trustedDevices.add(d);
            }
            st.registerXmpp(u);
        }
    }

    /**
     * Gives a user an active wallet holding the balance, with the MPIN set, as wallet opening and
     * MPIN creation would (for a test whose job starts from a ready wallet).
     */
    public static synchronized void addWallet(String nortenixId, String balance, String mpin) {
        Store st = running.store;
        synchronized (st) {
            Store.User u = st.byNortenixId(nortenixId);
            if (u.walletNo == null) u.walletNo = "03" + Store.digits(14);
            u.balance = new java.math.BigDecimal(balance);
            u.mpin = mpin;
            u.kycState = "ACTIVE";
            u.walletStatus = "ACTIVE";
            u.walletLevel = "WLLT_1";
            u.nameOnCard = u.fullName().toUpperCase(java.util.Locale.ROOT);
        }
    }

    /**
     * Runs a signed-in user's POST (e.g. MW + "consumer/user/create-bill-split") with a JSON body,
     * as that user's own app would send it, and answers its data as JSON; a refusal throws.
     */
    public static String callAs(String nortenixId, String path, String json) {
        Route route = running.routes.get("POST " + path);
        Req r = Req.json("POST", path, json);
        synchronized (running.store) {
            r.user = running.store.byNortenixId(nortenixId);
            try {
                Object result = route.handler.handle(r);
                if (!(result instanceof Raw)) return GSON.toJson(result);
                // an answer already in its envelope: its data
                JsonObject o = com.google.gson.JsonParser.parseString(new String(((Raw) result).body, StandardCharsets.UTF_8)).getAsJsonObject();
                return GSON.toJson(o.get("data"));
            } catch (ApiException e) {
                throw new IllegalStateException(e.code + ": " + e.getMessage(), e);
            }
        }
    }

    /**
     * Loads the wallet from a bank account held outside (named [from]) as a completed load would,
     * recording the transaction the user's history lists; returns its transaction reference.
     */
    public static synchronized String addLoad(String nortenixId, String from, String amount) {
        Store st = running.store;
        synchronized (st) {
            Store.User u = st.byNortenixId(nortenixId);
            java.math.BigDecimal a = new java.math.BigDecimal(amount);
            u.balance = u.balance.add(a);
            return Store.str(st.record("LoadWallet", "LOAD_WALLET", null, from, u, null, a, null).getAsJsonObject("transaction"), "transrefnum");
        }
    }

    /** The user takes cash from an ATM with their card: the wallet is debited and the withdrawal recorded. */
    public static synchronized void addAtmWithdrawal(String nortenixId, String amount) {
        Store st = running.store;
        synchronized (st) {
            Store.User u = st.byNortenixId(nortenixId);
            java.math.BigDecimal a = new java.math.BigDecimal(amount);
            u.balance = u.balance.subtract(a);
            JsonObject meta = new JsonObject();
            meta.addProperty("channel", "CARD");
            st.record("CashWithDrawal", "CASH_WITHDRAWAL", u, null, null, "ATM", a, meta);
        }
    }

    /** Sets a user's two security questions (question id, answer), as MPIN creation would. */
    public static synchronized void setSecurityAnswers(String nortenixId, String q1, String a1, String q2, String a2) {
        synchronized (running.store) {
            Store.User u = running.store.byNortenixId(nortenixId);
            u.securityAnswers.clear();
            u.securityAnswers.put(q1, a1.toLowerCase(java.util.Locale.ROOT));
            u.securityAnswers.put(q2, a2.toLowerCase(java.util.Locale.ROOT));
        }
    }

    /** A user's security questions and answers as the back end holds them, e.g. "{1=lahore, 2=biryani}". */
    public static synchronized String securityAnswers(String nortenixId) {
        synchronized (running.store) {
            return running.store.byNortenixId(nortenixId).securityAnswers.toString();
        }
    }

    /** A user's wallet (switch) status, e.g. "ACTIVE". */
    public static synchronized String walletStatus(String nortenixId) {
        synchronized (running.store) {
            return running.store.byNortenixId(nortenixId).walletStatus;
        }
    }

    /** A user's wallet balance, e.g. "1500.00". */
    public static synchronized String balance(String nortenixId) {
        synchronized (running.store) {
            return Store.money(running.store.byNortenixId(nortenixId).balance);
        }
    }

    /** The back end's records of a kind ("pr" bills, "split", "chipin", "gift"), newest last, as JSON. */
    public static synchronized java.util.List<String> records(String kind) {
        java.util.List<String> out = new java.util.ArrayList<>();
        synchronized (running.store) {
            for (JsonObject o : running.store.objects.values()) {
                if (kind.equals(Store.str(o, "_kind"))) out.add(GSON.toJson(o));
            }
        }
        return out;
    }

    /** Issues a card of a type (PAYPAK_PHYSICAL, VISA_PHYSICAL, VISA_VIRTUAL) to a user with a wallet, in a status. */
    public static synchronized void addCard(String nortenixId, String type, String status) {
        Store st = running.store;
        synchronized (st) {
            Store.User u = st.usersById.get(nortenixId.toLowerCase(java.util.Locale.ROOT));
            CardApi.newCard(st, u, type, null).addProperty("cardstatus", status);
        }
    }

    /** The courier picks up a user's ordered (physical) cards: each is on its way, under its tracking id. */
    public static synchronized void dispatchCards(String nortenixId) {
        Store st = running.store;
        synchronized (st) {
            for (JsonObject c : st.usersById.get(nortenixId.toLowerCase(java.util.Locale.ROOT)).cards) {
                if ("ORDERED".equals(Store.str(c, "personalizationStatus"))) c.addProperty("personalizationStatus", "IN_DELIVERY");
            }
        }
    }

    /**
     * The dispute desk asks for more from the customer: the ticket waits on them (status 10, on hold),
     * and they are notified (the push and the notification centre's entry).
     */
    public static synchronized void holdDispute(String ticketCode, String note) {
        Store st = running.store;
        synchronized (st) {
            JsonObject t = st.objects.get("dispute:" + ticketCode);
            t.addProperty("ticketStatusId", 10);
            t.addProperty("statusId", 10);
            t.addProperty("ticketStatus", "ON_HOLD");
            t.getAsJsonArray("statusHistory").add(CardApi.statusEntry("ON_HOLD", note));
            st.notify(st.byNortenixId(Store.str(t, "_owner")), "DISPUTE", "DISPUTE_ON_HOLD", "Dispute " + ticketCode + " on hold", note,
                    "DATA_CONSUMER_DISPUTE_ID", ticketCode);
        }
    }

    /** The sticker store gets a new pack (of four stickers, as every pack); returns its id. */
    public static synchronized long addStickerPack(String title) {
        synchronized (running.store) {
            running.store.stickerPacks.add(title);
            return running.store.stickerPacks.size();
        }
    }

    /** A user's cards as the back end holds them (JSON), for a check of what a job changed. */
    public static synchronized String cards(String nortenixId) {
        Store st = running.store;
        synchronized (st) {
            return st.usersById.get(nortenixId.toLowerCase(java.util.Locale.ROOT)).cards.toString();
        }
    }

    static void log(String line) {
        System.out.println("[backend-stub] " + line);
        System.out.flush();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("stub.port", 8089);
        for (String a : args) {
            if (a.startsWith("--xmpp-register=")) {
                System.setProperty("stub.xmppRegister", a.substring("--xmpp-register=".length()));
            } else if (a.startsWith("--port=")) {
                port = Integer.parseInt(a.substring("--port=".length()));
            } else if (a.matches("\\d+")) {
                port = Integer.parseInt(a);
            }
        }
        start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(BackendStub::stop));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------

    private void dispatch(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        Raw reply;
        try {
            Req r = Req.parse(ex);
            reply = route(method, path, r);
        } catch (Exception e) {
            log("error on " + method + " " + path + ": " + e);
            e.printStackTrace(System.out);
            reply = error(new ApiException(400, 400001, "We could not process your request.", null));
        }
        log(method + " " + path + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private Raw route(String method, String path, Req r) {
        if (path.equals("/stub/otp")) {
            String otp = store.lastOtp(r.s("mobile"));
            return otp == null ? new Raw(404, "text/plain", new byte[0])
                    : new Raw(200, "text/plain", otp.getBytes(StandardCharsets.UTF_8));
        }
        String key = method + " " + path.replaceAll("/{2,}", "/");
        Route route = routes.get(key);
        Handler handler;
        Auth auth;
        if (route != null) {
            handler = route.handler;
            auth = route.auth;
        } else if (method.equals("GET") && (path.startsWith(UP + "download/") || path.startsWith("/images/"))) {
            handler = MiscApi::download;
            auth = Auth.NONE;
        } else {
            return error(new ApiException(404, 404, "No such endpoint: " + method + " " + path, null));
        }
        synchronized (store) {
            try {
                Raw unauthorized = authorize(auth, r);
                if (unauthorized != null) return unauthorized;
                Object result = handler.handle(r);
                if (result instanceof Raw) return (Raw) result;
                return Raw.json(envelope(result));
            } catch (ApiException e) {
                return error(e);
            }
        }
    }

    private Raw authorize(Auth auth, Req r) {
        switch (auth) {
            case NONE:
                return null;
            case BASIC:
                if (r.basicClient() != null && r.basicClient().equals(store.clientCredentials())) return null;
                return unauthorized("Bad client credentials");
            case CLIENT:
                r.token = store.token(r.bearer());
                if (r.token != null) return null;
                return unauthorized("Access token expired or invalid");
            case USER:
            default:
                r.token = store.token(r.bearer());
                if (r.token != null && r.token.user != null) {
                    r.user = r.token.user;
                    return null;
                }
                return unauthorized("Access token expired or invalid");
        }
    }

    private static Raw unauthorized(String why) {
        JsonObject body = errorBody(401, 400022, why, null);
        body.addProperty("error_description", why);
        return new Raw(401, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject envelope(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("isSuccess", true);
        o.addProperty("message", "Success");
        o.addProperty("nortenixStatusCode", 200);
        o.addProperty("httpStatusCode", 200);
        o.add("data", GSON.toJsonTree(data));
        o.add("errors", new JsonArray());
        return o;
    }

    static JsonObject errorBody(int http, int code, String message, Object data) {
        JsonObject err = new JsonObject();
        err.addProperty("nortenixStatusCode", code);
        err.addProperty("error", message);
        err.addProperty("httpStatusCode", http);
        err.add("data", GSON.toJsonTree(data));
        JsonArray errors = new JsonArray();
        errors.add(err);
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("isSuccess", false);
        o.addProperty("message", message);
        o.addProperty("nortenixStatusCode", code);
        o.addProperty("httpStatusCode", http);
        o.add("data", GSON.toJsonTree(data));
        o.add("errors", errors);
        o.addProperty("error", message);
        return o;
    }

    private static Raw error(ApiException e) {
        log("  error " + e.code + ": " + e.getMessage());
        JsonObject body = errorBody(e.http, e.code, e.getMessage(), e.data);
        return new Raw(e.http, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
