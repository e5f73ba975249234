/*
 * Stand-in for the NorteNix app's REST back end (not the real service): the in-memory state
 * (users, tokens, OTPs, wallets, linked bank accounts, transactions) and the rules every part
 * shares (pin blocks, money movement).
 */
package com.nortenix.stub.backend;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Store {

    static final SecureRandom RANDOM = new SecureRandom();
    static final long OTP_TTL_MS = 5 * 60_000L;
    static final int MAX_MPIN_ATTEMPTS = 3;
    static final long MPIN_LOCK_SECONDS = 60;

    // ---- records -------------------------------------------------------------------------

    static final class Token {
        String value;
        String refresh;
        User user;
        long expiresAt;
        long refreshExpiresAt;
    }

    static final class Otp {
        String code;
        long expiresAt;
        int attempts;
    }

    /** The keys one get-encryption-keys call handed out: the clear TPK and the PAN it pairs with. */
    static final class PinKeys {
        byte[] clearTpk;
        String pan;
        /** The keys as handed out; handed out again while the PAN stays (a PIN entered twice, say for a new MPIN and its confirmation, gives the same block). */
        JsonObject json;
    }

    static final class BankAccount {
        String accountId;
        String bank;
        String accountNumber;
        String title;
        String nick;
        boolean primary;
        BigDecimal balance;
        boolean verified;
    }

    static final class User {
        long id;
        String nortenixId;
        String firstName;
        String lastName;
        String email;
        boolean emailVerified;
        String mobile;
        String countryCode;
        String gsmCarrier;
        String password;
        String chatUserId;
        String chatPassword;
        int quickbloxId;
        String city;
        // wallet
        String walletNo;
        String kycState;
        String walletStatus;
        String walletLevel;
        BigDecimal balance = BigDecimal.ZERO;
        String mpin;
        int wrongMpin;
        long mpinLockedUntil;
        String cnic;
        String cnicExpiry;
        String motherName;
        String nameOnCard;
        String shortCode;
        String barCode;
        Map<String, String> securityAnswers = new LinkedHashMap<>();
        List<BankAccount> accounts = new ArrayList<>();
        Deque<PinKeys> pinKeys = new ArrayDeque<>();
        Map<String, Long> paymentTokens = new HashMap<>();
        List<JsonObject> addresses = new ArrayList<>();
        List<JsonObject> trustedDevices = new ArrayList<>();
        List<JsonObject> notifications = new ArrayList<>();
        List<String> contacts = new ArrayList<>();
        List<JsonObject> beneficiaries = new ArrayList<>();
        List<JsonObject> topUpFavourites = new ArrayList<>();
        List<String> favouriteBranches = new ArrayList<>();
        List<String> followedBots = new ArrayList<>();
        List<JsonObject> cards = new ArrayList<>();
        /** Two-step operations (transfer info now, payment later), by id. */
        Map<String, JsonObject> pending = new HashMap<>();

        String fullName() {
            return (firstName == null ? "" : firstName) + (lastName == null ? "" : " " + lastName);
        }

        BankAccount account(String bank, String number) {
            for (BankAccount a : accounts) {
                if ((number == null || number.equals(a.accountNumber) || number.equals(a.accountId))
                        && (bank == null || bank.equals(a.bank))) return a;
            }
            return null;
        }

        BankAccount accountByNick(String nick) {
            for (BankAccount a : accounts) if (nick != null && nick.equals(a.nick)) return a;
            return null;
        }
    }

    // ---- state ---------------------------------------------------------------------------

    final Map<String, User> usersById = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final Map<String, String> lastOtpByMobile = new HashMap<>();
    final List<JsonObject> transactions = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Map<String, JsonObject> objects = new LinkedHashMap<>();
    /** The sticker store's packs by title; a pack's id is its place here, from 1. */
    final List<String> stickerPacks = new ArrayList<>(List.of("Smileys", "Animals", "Greetings"));
    final KeyPair rsa;
    private long nextId = 1000;

    Store() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            rsa = gen.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String clientCredentials() {
        return System.getProperty("stub.clientId", "<client-id>") + ":" + System.getProperty("stub.clientSecret", "<client-secret>");
    }

    synchronized String nextId() {
        return Long.toString(++nextId);
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return toHex(b);
    }

    static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x & 255));
        return sb.toString();
    }

    static byte[] fromHex(String h) {
        byte[] out = new byte[h.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    /** An amount in the ISO 8583 form the app parses (CommonUtils.parseISOFormattedValue): sign, twelve digits of paisa. */
    static String iso(BigDecimal a) {
        return String.format(Locale.ROOT, "+%012d", a.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact());
    }

    static BigDecimal fromIso(String iso) {
        return new BigDecimal(iso.replace("+", "")).movePointLeft(2);
    }

    static String money(BigDecimal a) {
        return a.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now14() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** Mobile numbers in any of the app's forms (+92300…, 92300…, 0300…, 300…) as 0300…. */
    static String mobile(String raw) {
        if (raw == null) return null;
        String d = raw.replaceAll("\\D", "");
        if (d.startsWith("920") || (d.startsWith("92") && d.length() == 12)) d = d.substring(2);
        if (d.startsWith("0")) d = d.substring(1);
        return d.isEmpty() ? null : "0" + d;
    }

    // ---- users ---------------------------------------------------------------------------

    User byNortenixId(String id) {
        return id == null ? null : usersById.get(id.trim().toLowerCase(Locale.ROOT));
    }

    User byMobile(String raw) {
        String m = mobile(raw);
        for (User u : usersById.values()) if (m != null && m.equals(u.mobile)) return u;
        return null;
    }

    User byChatId(String chatId) {
        if (chatId == null) return null;
        String local = chatId.contains("@") ? chatId.substring(0, chatId.indexOf('@')) : chatId;
        for (User u : usersById.values()) if (local.equalsIgnoreCase(u.chatUserId)) return u;
        return null;
    }

    User byWallet(String walletNo) {
        for (User u : usersById.values()) if (walletNo != null && walletNo.equals(u.walletNo)) return u;
        return null;
    }

    /** A user named by NorteNix ID, chat id, mobile number, wallet number or short code. */
    User find(String any) {
        if (any == null || any.isBlank()) return null;
        User u = byNortenixId(any);
        if (u == null) u = byChatId(any);
        if (u == null) u = byWallet(any);
        if (u == null) for (User x : usersById.values()) if (any.equals(x.shortCode) || any.equals(x.barCode)) u = x;
        if (u == null && any.replaceAll("\\D", "").length() >= 10) u = byMobile(any);
        return u;
    }

    User addUser(String nortenixId) {
        User u = new User();
        u.id = Long.parseLong(nextId());
        u.nortenixId = nortenixId.trim().toLowerCase(Locale.ROOT);
        u.chatUserId = u.nortenixId;
        u.chatPassword = hex(12).toLowerCase(Locale.ROOT);
        u.quickbloxId = (int) u.id;
        u.barCode = digits(12);
        usersById.put(u.nortenixId, u);
        return u;
    }

    /**
     * Creates the user's XMPP account with the command named by stub.xmppRegister, if any. The
     * command's words may hold {user}, {domain} and {password}; without any of them the user and
     * password are appended (as stubs/xmpp/register.sh USER PASSWORD takes them).
     */
    void registerXmpp(User u) {
        String cmd = System.getProperty("stub.xmppRegister");
        if (cmd == null || cmd.isBlank()) {
            BackendStub.log("no stub.xmppRegister set: XMPP account " + u.chatUserId + " not created");
            return;
        }
        String domain = System.getProperty("stub.xmppDomain", "chat.example");
        List<String> argv = new ArrayList<>();
        boolean placeholders = cmd.contains("{user}") || cmd.contains("{password}");
        for (String w : cmd.trim().split("\\s+")) {
            argv.add(w.replace("{user}", u.chatUserId).replace("{domain}", domain).replace("{password}", u.chatPassword));
        }
        if (!placeholders) {
            argv.add(u.chatUserId);
            argv.add(u.chatPassword);
        }
        try {
            Process p = new ProcessBuilder(argv).redirectErrorStream(true).start();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = out.readLine()) != null) BackendStub.log("xmpp-register: " + line);
            }
            if (!p.waitFor(30, TimeUnit.SECONDS)) p.destroy();
            BackendStub.log("xmpp-register " + u.chatUserId + " exit " + (p.isAlive() ? "timeout" : p.exitValue()));
        } catch (Exception e) {
            BackendStub.log("xmpp-register failed: " + e);
        }
    }

    // ---- tokens --------------------------------------------------------------------------

    Token issue(User user) {
        return issue(user, null, System.currentTimeMillis() + Long.getLong("stub.refreshTtl", 86400L) * 1000);
    }

    private Token issue(User user, String refresh, long refreshExpiresAt) {
        long ttl = Long.getLong("stub.tokenTtl", 300L);
        Token t = new Token();
        t.value = hex(20).toLowerCase(Locale.ROOT);
        t.refresh = refresh != null ? refresh : hex(20).toLowerCase(Locale.ROOT);
        t.user = user;
        t.expiresAt = System.currentTimeMillis() + ttl * 1000;
        t.refreshExpiresAt = refreshExpiresAt;
        tokens.put(t.value, t);
        if (user != null) refreshTokens.put(t.refresh, t);
        return t;
    }

    /** A live token, or null if unknown or expired. */
    Token token(String value) {
        Token t = value == null ? null : tokens.get(value);
        if (t == null) return null;
        if (t.expiresAt < System.currentTimeMillis()) {
            tokens.remove(value);
            return null;
        }
        return t;
    }

    /**
     * A new access token for a refresh token, which stays the same (and usable) until its own
     * expiry; the access token it replaces stops working.
     */
    Token refresh(String refresh) {
        Token old = refresh == null ? null : refreshTokens.get(refresh);
        if (old == null) return null;
        if (old.refreshExpiresAt < System.currentTimeMillis()) {
            refreshTokens.remove(refresh);
            return null;
        }
        tokens.remove(old.value);
        return issue(old.user, old.refresh, old.refreshExpiresAt);
    }

    void revokeUser(User u) {
        tokens.values().removeIf(t -> t.user == u);
        refreshTokens.values().removeIf(t -> t.user == u);
    }

    static JsonObject accessTokenJson(Token t) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", t.value);
        o.addProperty("token_type", "bearer");
        if (t.user != null) o.addProperty("refresh_token", t.refresh);
        o.addProperty("expires_in", (t.expiresAt - System.currentTimeMillis()) / 1000);
        return o;
    }

    // ---- OTPs ----------------------------------------------------------------------------

    /** Makes an OTP for a purpose and mobile number and prints it to the log. */
    String sendOtp(String purpose, String rawMobile) {
        return sendOtp(purpose, rawMobile, 6);
    }

    /** An OTP of [length] digits (a merchant's own codes are shorter). */
    String sendOtp(String purpose, String rawMobile, int length) {
        String m = mobile(rawMobile);
        Otp o = new Otp();
        o.code = digits(length);
        o.expiresAt = System.currentTimeMillis() + OTP_TTL_MS;
        otps.put(purpose + ":" + m, o);
        lastOtpByMobile.put(m, o.code);
        BackendStub.log("OTP for " + purpose + " to " + m + ": " + o.code);
        return o.code;
    }

    /** Checks (and on success consumes) an OTP; throws the app's OTP error codes otherwise. */
    void checkOtp(String purpose, String rawMobile, String code) throws BackendStub.ApiException {
        String key = purpose + ":" + mobile(rawMobile);
        Otp o = otps.get(key);
        if (o == null) throw new BackendStub.ApiException(400016, "No OTP was sent. Please request a new one.");
        if (o.expiresAt < System.currentTimeMillis()) {
            otps.remove(key);
            throw new BackendStub.ApiException(400048, "The OTP has expired. Please request a new one.");
        }
        if (code == null || !code.trim().equals(o.code)) {
            if (++o.attempts >= 3) otps.remove(key);
            // the app reads transactionId and bankToken from this error's data (both may be null)
            JsonObject data = new JsonObject();
            data.add("transactionId", com.google.gson.JsonNull.INSTANCE);
            data.add("bankToken", com.google.gson.JsonNull.INSTANCE);
            throw new BackendStub.ApiException(400, 400018, "The OTP you entered is incorrect.", data);
        }
        otps.remove(key);
    }

    String lastOtp(String rawMobile) {
        return lastOtpByMobile.get(mobile(rawMobile));
    }

    // ---- pin blocks (ISO 9564 format 0 under 3DES, as com.nortenix.common.model.MPINHelper) --

    /** Hands out fresh keys: three TMK parts, the TPK under their XOR, and the PAN of the pin block. */
    JsonObject newEncryptionKeys(User u) {
        String pan = u.walletNo != null ? u.walletNo : null;
        PinKeys last = u.pinKeys.peekFirst();
        if (last != null && pan != null && pan.equals(last.pan)) return last.json.deepCopy();
        try {
            byte[] tmk1 = fromHex(hex(16));
            byte[] tmk2 = fromHex(hex(16));
            byte[] tmk3 = fromHex(hex(16));
            byte[] tmk = new byte[16];
            for (int i = 0; i < 16; i++) tmk[i] = (byte) (tmk1[i] ^ tmk2[i] ^ tmk3[i]);
            byte[] clearTpk = fromHex(hex(16));
            byte[] tpk = des3(Cipher.ENCRYPT_MODE, tmk, clearTpk);
            PinKeys k = new PinKeys();
            k.clearTpk = clearTpk;
            k.pan = u.walletNo != null ? u.walletNo : "5" + digits(15);
            u.pinKeys.addFirst(k);
            while (u.pinKeys.size() > 5) u.pinKeys.removeLast();
            JsonObject o = new JsonObject();
            o.addProperty("panNumber", k.pan);
            o.addProperty("tmk1", toHex(tmk1));
            o.addProperty("tmk2", toHex(tmk2));
            o.addProperty("tmk3", toHex(tmk3));
            o.addProperty("tpk", toHex(tpk));
            o.addProperty("publicKey", java.util.Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()));
            k.json = o.deepCopy();
            return o;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] des3(int mode, byte[] key16, byte[] data) throws Exception {
        byte[] key24 = new byte[24];
        System.arraycopy(key16, 0, key24, 0, 16);
        System.arraycopy(key16, 0, key24, 16, 8);
        Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
        c.init(mode, new SecretKeySpec(key24, "DESede"));
        return c.doFinal(data);
    }

    /** The PIN inside a pin block made with one of the user's recent keys, or null. */
    String decodePinBlock(User u, String pinBlock) {
        return decodePinBlock(u, pinBlock, null);
    }

    /** As above, for a pin block made over the given PAN (a card number) instead of the keys' own. */
    String decodePinBlock(User u, String pinBlock, String panOverride) {
        if (pinBlock == null || !pinBlock.matches("[0-9a-fA-F]{16}")) return null;
        for (PinKeys k : u.pinKeys) {
            try {
                byte[] clear = des3(Cipher.DECRYPT_MODE, k.clearTpk, fromHex(pinBlock));
                String padded = ("0000000000000000" + (panOverride != null ? panOverride : k.pan));
                byte[] card = fromHex("0000" + padded.substring(padded.length() - 13, padded.length() - 1));
                byte[] pin = new byte[8];
                for (int i = 0; i < 8; i++) pin[i] = (byte) (clear[i] ^ card[i]);
                String h = toHex(pin);
                if (h.charAt(0) != '0') continue;
                int len = Character.digit(h.charAt(1), 16);
                if (len < 4 || len > 12) continue;
                String digits = h.substring(2, 2 + len);
                if (!digits.matches("\\d+") || !h.substring(2 + len).matches("F*")) continue;
                return digits;
            } catch (Exception ignored) {
                // try the next key
            }
        }
        return null;
    }

    /** Checks the MPIN inside a pin block, counting wrong tries and locking the wallet after three. */
    void checkMpin(User u, String pinBlock) throws BackendStub.ApiException {
        if (u.mpin == null) throw new BackendStub.ApiException(100282, "Please create your MPIN first.");
        if ("PIN_RETRIES_EXHAUSTED".equals(u.walletStatus)) {
            if (u.mpinLockedUntil > System.currentTimeMillis()) {
                throw new BackendStub.ApiException(400, 201026, "You have exhausted your MPIN attempts.", null);
            }
            u.walletStatus = "ACTIVE";
            u.wrongMpin = 0;
        }
        String pin = decodePinBlock(u, pinBlock);
        if (pin == null) throw new BackendStub.ApiException(100283, "Invalid pin block. Please try again.");
        if (!pin.equals(u.mpin)) {
            u.wrongMpin++;
            int left = MAX_MPIN_ATTEMPTS - u.wrongMpin;
            if (left <= 0) {
                u.walletStatus = "PIN_RETRIES_EXHAUSTED";
                u.mpinLockedUntil = System.currentTimeMillis() + MPIN_LOCK_SECONDS * 1000;
                throw new BackendStub.ApiException(400, 201026, "You have exhausted your MPIN attempts.", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("remainingInvalidMpinCount", Integer.toString(left));
            data.addProperty("invalidMpinRetryTime", 0.0);
            throw new BackendStub.ApiException(400, 201023, "Invalid MPIN. " + left + " attempt(s) left.", data);
        }
        u.wrongMpin = 0;
    }

    String newPaymentToken(User u) {
        String t = digits(12);
        u.paymentTokens.put(t, System.currentTimeMillis() + 5 * 60_000L);
        return t;
    }

    void checkPaymentToken(User u, String token) throws BackendStub.ApiException {
        Long until = token == null ? null : u.paymentTokens.get(token);
        if (until == null || until < System.currentTimeMillis()) {
            throw new BackendStub.ApiException(201008, "Your payment session has expired. Please enter your MPIN again.");
        }
    }

    // ---- money ---------------------------------------------------------------------------

    static void requireActiveWallet(User u) throws BackendStub.ApiException {
        if (u.walletNo == null || !"ACTIVE".equals(u.kycState)) {
            throw new BackendStub.ApiException(100284, "Your wallet is not active.");
        }
        if (!"ACTIVE".equals(u.walletStatus)) {
            throw new BackendStub.ApiException(400012, "Your wallet is " + u.walletStatus + ".");
        }
    }

    static void requireWalletExists(User u) throws BackendStub.ApiException {
        if (u.walletNo == null) throw new BackendStub.ApiException(100284, "Please open your wallet first.");
    }

    /** Takes money out of a wallet, within its balance and the daily limit. */
    void debit(User u, BigDecimal amount) throws BackendStub.ApiException {
        if (u.balance.compareTo(amount) < 0) {
            throw new BackendStub.ApiException(201030, "Insufficient balance in your wallet.");
        }
        if (spentToday(u).add(amount).compareTo(WalletApi.DAILY_LIMIT) > 0) {
            throw new BackendStub.ApiException(201032, "This payment is over your daily limit of Rs. " + money(WalletApi.DAILY_LIMIT) + ".");
        }
        u.balance = u.balance.subtract(amount);
    }

    /** What left the user's wallet today. */
    BigDecimal spentToday(User u) {
        String today = now14().substring(0, 8);
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject m : transactions) {
            JsonObject t = m.getAsJsonObject("transaction");
            if (u.walletNo != null && u.walletNo.equals(str(t, "acctid")) && str(t, "transdatetime").startsWith(today)) {
                sum = sum.add(fromIso(str(t, "amount")));
            }
        }
        return sum;
    }

    /**
     * Records a transaction: type is the row type (WalletTransaction, LoadWallet, …), nortenixType
     * the kind (WALLET_TO_WALLET, …). from/to are users (or null for outside parties).
     */
    JsonObject record(String type, String nortenixType, User from, String fromName, User to, String toName,
                      BigDecimal amount, JsonObject meta) {
        JsonObject t = new JsonObject();
        String id = digits(12);
        t.addProperty("transrefnum", id);
        t.addProperty("banktxnid", digits(12));
        t.addProperty("nayapaytype", type);
        // in ISO minor units, as the app reads a transaction's amount (Transaction.amount)
        t.addProperty("amount", iso(amount));
        t.addProperty("currency", "PKR");
        t.addProperty("srccharge", "0.00");
        t.addProperty("destcharge", "0.00");
        t.addProperty("transdatetime", now14());
        t.addProperty("transactionstatus", "SUCCESS");
        if (from != null) {
            t.addProperty("srcid", from.chatUserId);
            t.addProperty("srcnayapayid", from.nortenixId);
            t.addProperty("srcname", from.fullName());
            t.addProperty("acctid", from.walletNo);
        } else {
            t.addProperty("srcname", fromName);
        }
        if (to != null) {
            t.addProperty("destid", to.chatUserId);
            t.addProperty("destnayapayid", to.nortenixId);
            t.addProperty("destname", to.fullName());
        } else {
            t.addProperty("destname", toName);
        }
        JsonObject main = new JsonObject();
        main.add("transaction", t);
        main.add("paymentmetaData", meta == null ? new JsonObject() : meta);
        main.addProperty("type", nortenixType);
        transactions.add(0, main);
        BackendStub.log("transaction " + id + " " + nortenixType + " " + money(amount) + " "
                + (from == null ? fromName : from.nortenixId) + " -> " + (to == null ? toName : to.nortenixId));
        return main;
    }

    static String txnId(JsonObject main) {
        return main.getAsJsonObject("transaction").get("transrefnum").getAsString();
    }

    /** Moves money between two wallets and records it. */
    JsonObject walletToWallet(User from, User to, BigDecimal amount, String nortenixType, JsonObject meta)
            throws BackendStub.ApiException {
        requireActiveWallet(from);
        if (to == from) throw new BackendStub.ApiException(400001, "You cannot send money to yourself.");
        if (to.walletNo == null || !"ACTIVE".equals(to.kycState)) {
            throw new BackendStub.ApiException(201031, "The receiver does not have an active wallet.");
        }
        debit(from, amount);
        to.balance = to.balance.add(amount);
        JsonObject main = record("WalletTransaction", nortenixType, from, null, to, null, amount, meta);
        notify(to, "PAYMENT", "WALLET_TO_WALLET_RECEIVED", "Money received", from.fullName() + " sent you Rs. " + money(amount),
                "TRANX_ID", txnId(main), "DATA_INITIATOR_USER_ID", from.chatUserId, "DATA_RECIPIENT_USER_ID", to.chatUserId);
        return main;
    }

    JsonObject findTransaction(String id) {
        for (JsonObject m : transactions) if (id != null && id.equals(txnId(m))) return m;
        return null;
    }

    static boolean involves(JsonObject main, User u) {
        JsonObject t = main.getAsJsonObject("transaction");
        return u.chatUserId.equals(str(t, "srcid")) || u.chatUserId.equals(str(t, "destid"));
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    /**
     * Adds an in-app notification: category (PAYMENT, SOCIAL, CARD, GENERAL), the sub-type the
     * app sorts notifications by, title and text, and the data keys the app reads for that
     * sub-type (given as key, value, key, value …).
     */
    void notify(User u, String category, String subType, String title, String body, String... data) {
        JsonObject map = new JsonObject();
        map.addProperty("SUB_NOT_TYPE", subType);
        for (int i = 0; i + 1 < data.length; i += 2) map.addProperty(data[i], data[i + 1]);
        JsonObject text = new JsonObject();
        text.addProperty("title", title);
        text.addProperty("body", body);
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId());
        n.addProperty("notificationType", category);
        n.add("dataMap", map);
        n.add("notificationMap", text);
        n.addProperty("sentTime", System.currentTimeMillis());
        n.addProperty("creationDate", System.currentTimeMillis());
        n.addProperty("isRead", false);
        n.addProperty("isSeen", false);
        u.notifications.add(0, n);
    }
}
