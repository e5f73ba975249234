/*
 * Stand-in for the NorteNix app's REST back end (not the real service): merchants, payment
 * requests and bills, 1Link utility bills, mobile top-up, bot-merchant and QR payments, and the
 * consumer's short code and bar-code look-up. Billers and mobile operators are simulated here.
 */
package com.nortenix.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.nortenix.stub.backend.BackendStub.Auth.USER;
import static com.nortenix.stub.backend.BackendStub.BH;
import static com.nortenix.stub.backend.BackendStub.MW;

/**
 * Registers POST handlers on the given BackendStub for merchant listing, bills, 1Link utility
 * bills, bot-merchant and QR payments, mobile top-up and the user's short code and bar-code
 * look-up, each requiring the USER login. Merchants come from the fixed MERCHANTS table, and
 * payment requests are JSON objects kept in the Store's objects map under "pr:" plus their id.
 * fetchBill reuses a request already made for the same consumer number, branch and month;
 * otherwise it builds one whose amount is derived from the hash of those three values. Every
 * payment handler passes through steps, which reads subAction to pick one of four paths: a
 * preview; a wallet payment checked by MPIN and the fraud check; a bank-account payment that first
 * sends an OTP and answers a token; or the OTP step that takes that token and pays. Paying a bill
 * or a top-up tied to a payment request marks that request PAID.
 */
final class PaymentApi {

    /** merchantId, branchId, name, categoryId, type (RETAILER / BILLER), 1Link company code. */
    private static final String[][] MERCHANTS = {
        {"m1", "b1", "City Power", "2", "BILLER", "CPWR"},
        {"m2", "b2", "Metro Water", "2", "BILLER", "MWTR"},
        {"m3", "b3", "Gas Supply Co", "2", "BILLER", "GASC"},
        {"m4", "b4", "Tax Office", "0", "BILLER", "TAXO"},
        {"m5", "b5", "Model School", "1", "BILLER", "MSCH"},
        {"m6", "b6", "Sports Club", "3", "RETAILER", null},
        {"m7", "b7", "FastNet Internet", "4", "BILLER", "FNET"},
        {"m8", "b8", "Hope Foundation", "5", "RETAILER", null},
        {"m9", "b9", "Corner Store", "6", "RETAILER", null},
    };

    private PaymentApi() {
    }

    static void register(BackendStub s) {
        Store st = s.store;

        s.post(MW, "consumer/list/merchant-branches", USER, r -> {
            List<JsonObject> out = new ArrayList<>();
            String cat = r.s("categoryId");
            String retailer = r.s("isRetailer");
            for (String[] m : MERCHANTS) {
                if (cat != null && !cat.isBlank() && !cat.equals(m[3])) continue;
                if (retailer != null && Boolean.parseBoolean(retailer) != "RETAILER".equals(m[4])) continue;
                if (r.b("isFavorite") && !r.user.favouriteBranches.contains(m[1])) continue;
                out.add(branch(r.user, m));
            }
            // The app asks for page 0 first, then 1, 2, ...
            return WalletApi.listing(out, r, 0);
        });
        s.post(MW, "bill/list/biller-merchants/v1", USER, r -> WalletApi.listing(billers(r.user), r));

        // ---- bills (payment requests) ----
        s.post(MW, "bill/user/fetch-bill/v1", USER, r -> {
            JsonObject pr = fetchBill(st, r.user, merchant(r.req("branchId")), r.req("consumerNo"));
            JsonObject o = new JsonObject();
            o.addProperty("fetchBillAction", "PAY");
            o.add("paymentRequest", pr);
            o.add("otpConfig", null);
            return o;
        });
        s.post(MW, "bill/payment-requests/v1", USER, r -> {
            List<JsonObject> out = new ArrayList<>();
            String filter = r.any("filterType", "paymentRequestType");
            for (JsonObject pr : requests(st, r.user)) {
                String state = Store.str(pr, "state");
                if (filter != null && filter.equalsIgnoreCase("PAID") && !"PAID".equals(state)) continue;
                if (filter != null && filter.equalsIgnoreCase("SUBSCRIBED") && !pr.get("subscribed").getAsBoolean()) continue;
                if (filter != null && (filter.equalsIgnoreCase("UNPAID") || filter.equalsIgnoreCase("URGENT")) && "PAID".equals(state)) continue;
                // Urgent: due within three days, or already past its due date
                if (filter != null && filter.equalsIgnoreCase("URGENT") && pr.get("dueDate").getAsLong() > System.currentTimeMillis() + 3L * 86_400_000L) continue;
                out.add(pr);
            }
            return WalletApi.listing(out, r);
        });
        s.post(MW, "payment/payment-request/consumer", USER, r -> {
            JsonObject share = SocialApi.shareRequest(st, r.user, r.req("paymentRequestId"));
            return share != null ? share : request(st, r.user, r.req("paymentRequestId"));
        });
        s.post(MW, "consumer/user/delete-payment-request", USER, r -> {
            JsonObject pr = request(st, r.user, r.req("paymentRequestId"));
            if ("PAID".equals(Store.str(pr, "state"))) throw new BackendStub.ApiException(400001, "A paid request cannot be deleted.");
            pr.addProperty("state", "DELETED");
            return null;
        });
        s.post(MW, "payment/get-bill-pdf-url", USER, r -> {
            JsonObject pr = request(st, r.user, r.any("paymentRequestId", "id"));
            String id = "bill-" + Store.str(pr, "id") + ".txt";
            st.files.put(id, ("Bill " + Store.str(pr, "id") + "\n" + Store.str(pr, "merchantName") + "\nAmount: "
                    + Store.str(pr, "amount") + "\nState: " + Store.str(pr, "state") + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            st.fileTypes.put(id, "text/plain");
            return MiscApi.downloadUrl(id);
        });
        s.post(BH, "bot-bill/sub-unsub-bot-merchant-bill/v1", USER, r -> BotSim.subscribe(st, r, true));
        for (String p : new String[]{"payment/wallet-to-merchant/payment-request", "payment/wallet-to-biller-merchant/payment-request"}) {
            s.post(MW, p, USER, r -> payRequest(st, r, false));
        }
        // From the linked account the request names; a request naming none (a bus ticket's) is paid from the wallet.
        for (String p : new String[]{"payment/core-to-merchant-retail-pr", "payment/core-to-merchant-biller-pr"}) {
            s.post(MW, p, USER, r -> payRequest(st, r, r.s("accountId") != null));
        }
        s.post(MW, "payment/create-qr-payment-request", USER, r -> {
            String[] m = merchant(r.req("branchId"));
            JsonObject pr = newRequest(st, r.user, m, r.amount("amount"), r.any("referenceNo", "invoiceNo"));
            return Store.str(pr, "id");
        });

        // ---- 1Link utility bills ----
        s.post(MW, "utilities/get-one-link-meta-info", USER, r -> {
            JsonObject pr = request(st, r.user, r.req("mapId"));
            return oneLinkBill(st, r.user, merchant(Store.str(pr, "branchId")), Store.str(pr, "consumerNo"));
        });
        s.post(MW, "utilities/wallet-to-onelink-bill-payment", USER, r -> payOneLink(st, r, false));
        s.post(MW, "utilities/coreaccount-to-onelink-bill-payment", USER, r -> payOneLink(st, r, true));

        // ---- bot merchants (direct amount) ----
        s.post(MW, "payment/wallet-to-bot-merchant", USER, r -> payBotMerchant(st, r, false));
        s.post(MW, "payment/core-to-bot-merchant", USER, r -> payBotMerchant(st, r, true));

        // ---- top-up ----
        s.post(BH, "topup/user/get-provider-list", USER, r -> {
            JsonObject providers = new JsonObject();
            for (String p : new String[]{"UFONE", "ZONG", "JAZZ", "TELENOR"}) {
                JsonObject pk = new JsonObject();
                for (String k : new String[]{"PREPAID", "POSTPAID"}) {
                    JsonObject range = new JsonObject();
                    range.addProperty("minValue", "PREPAID".equals(k) ? "50" : "100");
                    range.addProperty("maxValue", "PREPAID".equals(k) ? "5000" : "50000");
                    range.addProperty("onelinkCompanyId", p + "-" + k);
                    pk.add(k, range);
                }
                providers.add(p, pk);
            }
            JsonObject o = new JsonObject();
            o.add("providerPackages", providers);
            return o;
        });
        s.post(BH, "topup/user/get-bundles", USER, r -> bundles(r.user));
        s.post(BH, "topup/user/get-favorite-list", USER, r -> WalletApi.listing(r.user.topUpFavourites, r));
        s.post(BH, "topup/user/add-favorite", USER, r -> {
            JsonObject f = new JsonObject();
            f.addProperty("id", st.nextId());
            for (String k : new String[]{"mobileNumber", "alias", "topupProvider", "topupPackage", "topupType", "bundleId", "bundleTitle", "amount"}) {
                if (r.s(k) != null) f.addProperty(k, r.s(k));
            }
            f.addProperty("consumerId", r.user.nortenixId);
            f.addProperty("creationTimeStamp", System.currentTimeMillis());
            r.user.topUpFavourites.add(f);
            return null;
        });
        // The app names the favourite to remove by its id, sent as "index"; the answer is that id
        s.post(BH, "topup/user/delete-favorite", USER, r -> {
            String id = r.req("index");
            if (!r.user.topUpFavourites.removeIf(f -> id.equals(Store.str(f, "id")))) throw new BackendStub.ApiException(400001, "No such favourite.");
            return id;
        });
        s.post(BH, "topup/user/create-topup-pr", USER, r -> {
            String provider = r.req("topupProvider");
            String[] operator = {"op-" + provider, "op-" + provider, provider, "7", "BILLER", provider};
            JsonObject pr = newRequest(st, r.user, operator, r.amount("amount"), r.req("mobileNumber"));
            pr.addProperty("type", "TOPUP");
            JsonObject o = r.obj().deepCopy();
            o.addProperty("paymentRequestId", Store.str(pr, "id"));
            o.addProperty("partialPaymentAllowed", false);
            return o;
        });
        s.post(BH, "topup/user/get-bill", USER, r -> postpaidBill(r.req("mobileNumber")));
        s.post(MW, "payment/fetch-onelink-postpaid-bill", USER, r -> {
            String number = r.req("mobileNumber");
            String[] operator = {"op-" + r.s("topupProvider"), "op-" + r.s("topupProvider"), r.s("topupProvider"), "7", "BILLER", r.s("topupProvider")};
            return oneLinkBill(st, r.user, operator, number);
        });
        s.post(MW, "payment/wallet-to-onelink-topup", USER, r -> payTopUp(st, r, false));
        s.post(MW, "payment/core-account-to-onelink-topup", USER, r -> payTopUp(st, r, true));

        // ---- own codes and lookups ----
        s.post(MW, "consumer/user/get-short-code", USER, r -> {
            r.user.shortCode = Store.digits(6);
            return r.user.shortCode;
        });
        s.post(MW, "consumer/user/get-consumer-by-userbarcode", USER, r -> {
            Store.User u = st.find(r.req("userBarCode"));
            if (u == null) throw new BackendStub.ApiException(700662, "This code is not recognised.");
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.chatUserId);
            o.addProperty("chatId", u.chatUserId);
            o.addProperty("nortenixId", u.nortenixId);
            o.addProperty("name", u.fullName());
            JsonArray profiles = new JsonArray();
            profiles.add(AuthApi.chatProfile(u));
            o.add("chatProfiles", profiles);
            return o;
        });
        s.post(MW, "consumer/user/get-otp-for-biometric", USER, r -> {
            Store.requireWalletExists(r.user);
            // the ATM asks for this code; the app shows it to the user
            String code = st.sendOtp("biometric:" + r.s("type"), r.user.mobile);
            JsonObject o = new JsonObject();
            o.addProperty("otpBiometric", code);
            // the app reads this answer's body itself as the PIN (UnblockPin), with no envelope
            return BackendStub.Raw.json(o);
        });
    }

    // ---------------------------------------------------------------------------------------

    static String[] merchant(String branchOrMerchant) throws BackendStub.ApiException {
        for (String[] m : MERCHANTS) if (m[1].equals(branchOrMerchant) || m[0].equals(branchOrMerchant)) return m;
        throw new BackendStub.ApiException(400001, "No such merchant: " + branchOrMerchant);
    }

    static String[] billerByCompany(String code) throws BackendStub.ApiException {
        for (String[] m : MERCHANTS) if (code.equals(m[5]) || code.equals(m[1]) || code.equals(m[0])) return m;
        throw new BackendStub.ApiException(400001, "No such biller: " + code);
    }

    static JsonObject branch(Store.User u, String[] m) {
        JsonObject o = new JsonObject();
        o.addProperty("merchantId", m[0]);
        o.addProperty("branchId", m[1]);
        o.addProperty("branchName", m[2]);
        o.addProperty("branchFullName", m[2]);
        o.addProperty("merchantName", m[2]);
        o.addProperty("category", m[3]);
        o.addProperty("branchNortenixId", "merchant-" + m[1]);
        o.addProperty("companyLogo", (String) null);
        o.addProperty("isBranchClosed", false);
        o.addProperty("isBotFollowed", u != null && u.followedBots.contains("merchant-" + m[1]));
        o.addProperty("isFavorite", u != null && u.favouriteBranches.contains(m[1]));
        o.addProperty("onelinkId", m[5]);
        o.addProperty("merchantType", m[4]);
        o.addProperty("creationDate", 0L);
        o.addProperty("isTrusted", true);
        o.addProperty("consumerNumberRegex", "^[0-9]{6,14}$");
        o.addProperty("consumerNumberText", "Consumer number");
        return o;
    }

    private static List<JsonObject> billers(Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (String[] m : MERCHANTS) if ("BILLER".equals(m[4])) out.add(branch(u, m));
        return out;
    }

    static List<JsonObject> requests(Store st, Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.objects.values()) {
            if ("pr".equals(Store.str(o, "_kind")) && u.nortenixId.equals(Store.str(o, "consumer"))
                    && !"DELETED".equals(Store.str(o, "state"))) out.add(o);
        }
        return out;
    }

    static long billsDueToday(Store st, Store.User u) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return requests(st, u).stream().filter(p -> !"PAID".equals(Store.str(p, "state"))
                && today.equals(Store.str(p, "dueDateKey"))).count();
    }

    static JsonObject request(Store st, Store.User u, String id) throws BackendStub.ApiException {
        JsonObject pr = id == null ? null : st.objects.get("pr:" + id);
        if (pr == null || !u.nortenixId.equals(Store.str(pr, "consumer"))) throw new BackendStub.ApiException(400001, "No such payment request.");
        return pr;
    }

    static JsonObject newRequest(Store st, Store.User u, String[] m, BigDecimal amount, String consumerNo) {
        JsonObject pr = new JsonObject();
        String id = st.nextId();
        long due = System.currentTimeMillis() + 7L * 86_400_000L;
        pr.addProperty("_kind", "pr");
        pr.addProperty("id", id);
        pr.addProperty("mapId", id);
        pr.addProperty("consumer", u.nortenixId);
        pr.addProperty("consumerNo", consumerNo);
        pr.addProperty("referenceNumber", consumerNo);
        pr.addProperty("consumerName", u.fullName());
        pr.addProperty("isInvoicePdfAvailable", true);
        pr.addProperty("amount", amount.doubleValue());
        pr.addProperty("minAmount", amount.doubleValue());
        pr.addProperty("maxAmount", amount.doubleValue());
        pr.addProperty("overdueSurcharge", 0.0);
        pr.addProperty("convenienceCharges", 0.0);
        pr.addProperty("state", "DUE");
        pr.addProperty("currency", "PKR");
        pr.addProperty("dueDate", due);
        pr.addProperty("dueDateKey", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(due)));
        pr.addProperty("dueDateFormatted", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(due)));
        pr.addProperty("creationTime", System.currentTimeMillis());
        pr.addProperty("merchantName", m[2]);
        pr.addProperty("type", "RETAILER".equals(m[4]) ? "RETAIL" : "BILLER");
        pr.addProperty("branchId", m[1]);
        pr.addProperty("branchName", m[2]);
        pr.addProperty("branchNortenixId", "merchant-" + m[1]);
        pr.addProperty("merchantId", m[0]);
        pr.addProperty("isPartialPayment", false);
        pr.addProperty("subscribed", false);
        st.objects.put("pr:" + id, pr);
        return pr;
    }

    /**
     * The simulated biller's bill for a consumer number: an amount that depends only on the
     * number and the month, so the same number fetches the same bill until it is paid.
     */
    static JsonObject fetchBill(Store st, Store.User u, String[] m, String consumerNo) throws BackendStub.ApiException {
        if (!consumerNo.matches("[0-9]{6,14}")) throw new BackendStub.ApiException(400001, "Please enter a valid consumer number.");
        String month = new SimpleDateFormat("yyyyMM", Locale.US).format(new Date());
        for (JsonObject pr : requests(st, u)) {
            if (consumerNo.equals(Store.str(pr, "consumerNo")) && m[1].equals(Store.str(pr, "branchId"))
                    && month.equals(Store.str(pr, "billMonth"))) return pr;
        }
        long h = Math.abs((consumerNo + m[1] + month).hashCode());
        BigDecimal amount = BigDecimal.valueOf(500 + h % 9500).setScale(2, RoundingMode.HALF_UP);
        JsonObject pr = newRequest(st, u, m, amount, consumerNo);
        pr.addProperty("billMonth", month);
        return pr;
    }

    static JsonObject oneLinkBill(Store st, Store.User u, String[] m, String consumerNo) throws BackendStub.ApiException {
        JsonObject pr = fetchBill(st, u, m, consumerNo);
        JsonObject o = new JsonObject();
        o.addProperty("mapId", Store.str(pr, "id"));
        o.addProperty("consumerNo", consumerNo);
        o.addProperty("companyCode", m[5]);
        // 1Link's own forms: status P(aid) / U(npaid), amounts in paisa with a sign ("+0000012345"), due date yyMMdd
        o.addProperty("oneLinkBillStatus", "PAID".equals(Store.str(pr, "state")) ? "PAID" : "DUE");
        o.addProperty("billStatus", "PAID".equals(Store.str(pr, "state")) ? "P" : "U");
        o.addProperty("billAmountBeforeDueDate", isoAmount(pr.get("amount").getAsBigDecimal()));
        o.addProperty("billAmountAfterDueDate", isoAmount(pr.get("amount").getAsBigDecimal().multiply(new BigDecimal("1.10"))));
        o.addProperty("billDueDate", new SimpleDateFormat("yyMMdd", Locale.US).format(new Date(pr.get("dueDate").getAsLong())));
        o.addProperty("serverDueDate", pr.get("dueDate").getAsLong());
        o.addProperty("billCurrency", "PKR");
        o.addProperty("billMonth", Store.str(pr, "billMonth"));
        o.addProperty("billCustomerName", u.fullName());
        o.addProperty("billerId", m[5]);
        o.addProperty("subscribed", pr.get("subscribed").getAsBoolean());
        o.addProperty("merchantName", m[2]);
        o.addProperty("branchNortenixId", "merchant-" + m[1]);
        o.addProperty("branchId", m[1]);
        return o;
    }

    private static String isoAmount(BigDecimal a) {
        return String.format(Locale.US, "+%012d", a.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact());
    }

    /** Pays a merchant from the wallet or a linked account; returns the transaction. */
    static JsonObject payMerchant(Store st, Store.User u, boolean fromAccount, Req r, String merchantName, String branchId,
                                  BigDecimal amount, String nortenixType, JsonObject meta) throws BackendStub.ApiException {
        JsonObject t;
        if (fromAccount) {
            Store.BankAccount a = u.accountByNick(r.s("accountAlias"));
            if (a == null) a = u.account(null, r.any("accountId", "sourceAccountNumber", "accountNumber"));
            if (a == null || !a.verified) throw new BackendStub.ApiException(400001, "Please link this bank account first.");
            if (a.balance.compareTo(amount) < 0) throw new BackendStub.ApiException(201030, "Insufficient balance in your bank account.");
            a.balance = a.balance.subtract(amount);
            t = st.record("OnelinkTopupBillPayment", nortenixType, null, a.title, null, merchantName, amount, meta);
            JsonObject tx = t.getAsJsonObject("transaction");
            tx.addProperty("srcid", u.chatUserId);
            tx.addProperty("accountNumber", a.accountNumber);
            tx.addProperty("bankcode", a.bank);
        } else {
            Store.requireActiveWallet(u);
            st.debit(u, amount);
            t = st.record("OnelinkTopupBillPayment", nortenixType, u, null, null, merchantName, amount, meta);
        }
        JsonObject tx = t.getAsJsonObject("transaction");
        tx.addProperty("merchantname", merchantName);
        tx.addProperty("merchantid", branchId);
        return t;
    }

    /**
     * The steps the payment endpoints share, told apart by subAction: "...Confirmation" previews
     * the payment; "...Transfer" pays from the wallet (MPIN pin block) and answers the
     * transaction id, or, from a bank account, has the bank send an OTP and answers a token;
     * "...TransferOTP" (or verifyFraudOtp) takes that token and OTP, pays, and answers the
     * transaction id. A wallet payment may first be held for the fraud check's OTP
     * (WalletApi.fraudCheck); sent again with it (verifyFraudOtp), it goes through.
     */
    private static Object steps(Store st, Req r, boolean fromAccount, BigDecimal amount, String destName, String destAccount,
                                PaymentStep pay) throws BackendStub.ApiException {
        Store.User u = r.user;
        String lower = r.s("subAction") == null ? "" : r.s("subAction").toLowerCase(Locale.ROOT);
        if (lower.contains("confirmation") || lower.contains("info")) {
            return WalletApi.paymentInfo(amount, BigDecimal.ZERO, destName, destAccount, null, r.s("accountAlias"), null);
        }
        if (lower.endsWith("otp") && (fromAccount || !lower.equals("verifyfraudotp"))) {
            if (r.s("pinBlock") != null) st.checkMpin(u, r.s("pinBlock"));
            String token = r.any("token", "transferToken", "transactionId");
            st.checkOtp("pay:" + token, u.mobile, r.any("otp", "OTP"));
            return Store.txnId(pay.run());
        }
        if (fromAccount) {
            if (r.s("pinBlock") != null) st.checkMpin(u, r.s("pinBlock"));
            String token = st.nextId();
            st.sendOtp("pay:" + token, u.mobile);
            return token;
        }
        st.checkMpin(u, r.req("pinBlock"));
        WalletApi.fraudCheck(st, r, amount);
        return Store.txnId(pay.run());
    }

    interface PaymentStep {
        JsonObject run() throws BackendStub.ApiException;
    }

    private static Object payRequest(Store st, Req r, boolean fromAccount) throws BackendStub.ApiException {
        JsonObject pr = request(st, r.user, r.req("paymentRequestId"));
        if ("PAID".equals(Store.str(pr, "state"))) throw new BackendStub.ApiException(400001, "This bill is already paid.");
        BigDecimal amount = r.any("transactionAmount", "amount") != null ? r.amount("transactionAmount", "amount") : pr.get("amount").getAsBigDecimal();
        Object result = steps(st, r, fromAccount, amount, Store.str(pr, "merchantName"), Store.str(pr, "branchId"), () -> {
            JsonObject meta = new JsonObject();
            meta.addProperty("paymentRequestId", Store.str(pr, "id"));
            meta.addProperty("branchId", Store.str(pr, "branchId"));
            meta.addProperty("branchName", Store.str(pr, "branchName"));
            meta.addProperty("consumerNo", Store.str(pr, "consumerNo"));
            JsonObject t = payMerchant(st, r.user, fromAccount, r, Store.str(pr, "merchantName"), Store.str(pr, "branchId"),
                    amount, "TOPUP".equals(Store.str(pr, "type")) ? "TOPUP" : "ONLINE_RETAILER", meta);
            pr.addProperty("state", "PAID");
            pr.addProperty("paidDate", System.currentTimeMillis());
            CardApi.onRequestPaid(st, Store.str(pr, "id"));
            return t;
        });
        return result;
    }

    private static Object payOneLink(Store st, Req r, boolean fromAccount) throws BackendStub.ApiException {
        String mapId = r.s("mapId");
        JsonObject pr = mapId != null ? request(st, r.user, mapId)
                : fetchBill(st, r.user, billerByCompany(r.req("billerId")), r.req("consumerNo"));
        if ("PAID".equals(Store.str(pr, "state"))) throw new BackendStub.ApiException(400001, "This bill is already paid.");
        BigDecimal amount = r.any("amount") != null ? r.amount("amount") : pr.get("amount").getAsBigDecimal();
        Object paid = steps(st, r, fromAccount, amount, Store.str(pr, "merchantName"), Store.str(pr, "consumerNo"), () -> {
            JsonObject meta = new JsonObject();
            meta.addProperty("oneLinkBillerName", Store.str(pr, "merchantName"));
            meta.addProperty("consumerNo", Store.str(pr, "consumerNo"));
            meta.addProperty("oneLinkBillStatus", "P");
            JsonObject t = payMerchant(st, r.user, fromAccount, r, Store.str(pr, "merchantName"), Store.str(pr, "branchId"), amount, "UTILITY_BILL", meta);
            pr.addProperty("state", "PAID");
            pr.addProperty("paidDate", System.currentTimeMillis());
            if (r.b("billSubscribed")) pr.addProperty("subscribed", true);
            return t;
        });
        // Paid from a bank account (its OTP taken), the bill goes to 1Link to settle: the answer is 1Link's
        // reply, its status and the payment's state ("processing") with its message.
        if (!fromAccount || !String.valueOf(r.s("subAction")).toLowerCase(Locale.ROOT).endsWith("otp")) return paid;
        JsonObject state = new JsonObject();
        state.addProperty("status", "processing");
        state.addProperty("statusMessage", "Your payment of Rs. " + amount + " to " + Store.str(pr, "merchantName") + " is being processed.");
        state.addProperty("transactionId", (String) paid);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.add("data", state);
        return reply;
    }

    private static Object payBotMerchant(Store st, Req r, boolean fromAccount) throws BackendStub.ApiException {
        String target = r.any("branchId", "merchantId", "merchantNortenixId", "destination", "botId");
        // A bot's entity id (branch@bot domain) names its branch
        if (target != null && target.contains("@")) target = target.substring(0, target.indexOf('@'));
        String[] m = merchant(target != null && target.startsWith("merchant-") ? target.substring(9) : target);
        BigDecimal amount = r.amount("amount", "transactionAmount");
        // The confirmation step comes to the same path with neither a pin block nor the bank's OTP: the charges
        if (r.s("subAction") == null && r.s("pinBlock") == null && r.s("fraudParams") == null) {
            return WalletApi.paymentInfo(amount, BigDecimal.ZERO, m[2], m[1], null, r.s("accountAlias"), null);
        }
        Object result = steps(st, r, fromAccount, amount, m[2], m[1], () -> {
            JsonObject meta = new JsonObject();
            meta.addProperty("branchId", m[1]);
            meta.addProperty("branchName", m[2]);
            return payMerchant(st, r.user, fromAccount, r, m[2], m[1], amount, "ONLINE_RETAILER", meta);
        });
        return result;
    }

    private static Object payTopUp(Store st, Req r, boolean fromAccount) throws BackendStub.ApiException {
        String number = r.req("mobileNumber");
        BigDecimal amount = r.amount("amount");
        String provider = r.any("topUpProvider", "topupProvider", "billerId");
        Object result = steps(st, r, fromAccount, amount, provider, number, () -> {
            JsonObject meta = new JsonObject();
            meta.addProperty("consumerNo", number);
            meta.addProperty("topupPaymentState", "SUCCESS");
            meta.addProperty("companyCode", provider);
            if (r.s("paymentRequestId") != null) {
                JsonObject pr = st.objects.get("pr:" + r.s("paymentRequestId"));
                if (pr != null) pr.addProperty("state", "PAID");
            }
            return payMerchant(st, r.user, fromAccount, r, provider, "op-" + provider, amount, "TOPUP", meta);
        });
        return result;
    }

    private static JsonObject bundles(Store.User u) {
        JsonObject map = new JsonObject();
        String[][] offers = {{"Daily", "1", "25"}, {"Weekly", "7", "150"}, {"Monthly", "30", "500"}};
        for (String p : new String[]{"UFONE", "ZONG", "JAZZ", "TELENOR"}) {
            JsonArray cats = new JsonArray();
            // the app first shows the category titled "ALL": every bundle of the provider
            JsonObject all = new JsonObject();
            all.addProperty("title", "ALL");
            JsonArray allList = new JsonArray();
            all.add("recordList", allList);
            cats.add(all);
            for (String[] o : offers) {
                JsonObject cat = new JsonObject();
                cat.addProperty("title", o[0]);
                JsonArray list = new JsonArray();
                JsonObject b = new JsonObject();
                b.addProperty("id", p + "-" + o[0]);
                b.addProperty("name", o[0] + " bundle");
                b.addProperty("validityPeriod", o[1]);
                b.addProperty("price", Double.parseDouble(o[2]));
                b.addProperty("description", o[1] + " day(s) of data and minutes");
                b.add("info", new JsonArray());
                b.addProperty("isPromo", false);
                list.add(b);
                allList.add(b);
                cat.add("recordList", list);
                cats.add(cat);
            }
            JsonObject pk = new JsonObject();
            pk.add("PREPAID", cats);
            map.add(p, pk);
        }
        JsonObject o = new JsonObject();
        o.add("bundleMap", map);
        if (!u.topUpFavourites.isEmpty()) o.add("lastTopup", u.topUpFavourites.get(u.topUpFavourites.size() - 1));
        return o;
    }

    private static JsonObject postpaidBill(String number) throws BackendStub.ApiException {
        String m = Store.mobile(number);
        if (m == null || m.length() != 11) throw new BackendStub.ApiException(400001, "Please enter a valid mobile number.");
        String month = new SimpleDateFormat("yyyyMM", Locale.US).format(new Date());
        long h = Math.abs((m + month).hashCode());
        JsonObject o = new JsonObject();
        o.addProperty("amount", Store.money(BigDecimal.valueOf(300 + h % 3000)));
        o.addProperty("dueDate", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis() + 10L * 86_400_000L)));
        return o;
    }
}
