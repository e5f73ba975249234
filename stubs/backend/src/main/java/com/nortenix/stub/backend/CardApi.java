/*
 * Stand-in for the NorteNix app's REST back end (not the real service): debit cards (order,
 * activate, PIN, controls, limits, block, CVV, transactions), card-transaction challenges,
 * disputes and bus tickets. The card network and bus operators are simulated here.
 */
package com.nortenix.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;

import static com.nortenix.stub.backend.BackendStub.Auth.USER;
import static com.nortenix.stub.backend.BackendStub.BH;
import static com.nortenix.stub.backend.BackendStub.MW;

final class CardApi {

    static final BigDecimal CARD_FEE = new BigDecimal("1500");

    private static final String[] CITIES = {"Lahore", "Karachi", "Islamabad", "Multan", "Faisalabad"};
    private static final String[] BUS_SERVICES = {"Green Line", "Blue Coach", "Star Travels"};

    private CardApi() {
    }

    static void register(BackendStub s) {
        Store st = s.store;

        // ---- debit cards ----
        s.post(MW, "debit-card/get-card-charges", USER, r -> {
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (String type : new String[]{"PAYPAK_PHYSICAL", "VISA_PHYSICAL", "VISA_VIRTUAL"}) {
                JsonObject c = new JsonObject();
                c.addProperty("type", type);
                c.addProperty("walletCharge", Store.money(type.equals("VISA_VIRTUAL") ? BigDecimal.ZERO : CARD_FEE));
                c.addProperty("codCharge", "0.00");
                list.add(c);
            }
            o.add("cardchargeslist", list);
            o.addProperty("currency", "PKR");
            return o;
        });
        s.post(MW, "debit-card/request-card", USER, r -> requestCard(st, r, false));
        s.post(MW, "debit-card/reorder-debit-card", USER, r -> requestCard(st, r, true));
        s.post(MW, "debit-card/get-cards", USER, r -> cards(st, r, null));
        s.post(MW, "debit-card/get-cards-info", USER, r -> cards(st, r, r.s("publicKey")));
        s.post(MW, "debit-card/get-card-for-dispute", USER, r -> {
            for (JsonObject c : r.user.cards) if (!"VISA_VIRTUAL".equals(Store.str(c, "cardtype"))) return view(st, c, null);
            throw new BackendStub.ApiException(100494, "You do not have a physical card.");
        });
        s.post(MW, "debit-card/activate-card", USER, r -> {
            JsonObject c = card(st, r.user, r.any("encryptedCardNumber", "cardNumber"));
            if (!"FRESH_CARD".equals(Store.str(c, "cardstatus"))) throw new BackendStub.ApiException(400001, "This card is not waiting for activation.");
            st.checkMpin(r.user, r.req("pinBlock"));
            String expiry = r.s("debitCardExpiry");
            if (expiry != null && !expiry.replaceAll("\\D", "").equals(Store.str(c, "cardexpiry").replaceAll("\\D", ""))) {
                throw new BackendStub.ApiException(400001, "The expiry date does not match the card.");
            }
            String pin = st.decodePinBlock(r.user, r.req("debitCardPinBlock"), Store.str(c, "_pan"));
            if (pin == null) throw new BackendStub.ApiException(100283, "Invalid card pin block.");
            c.addProperty("_pin", pin);
            c.addProperty("cardstatus", "ACTIVE");
            c.addProperty("activationdate", Store.now14());
            return null;
        });
        s.post(MW, "debit-card/change-card-pin", USER, r -> {
            JsonObject c = card(st, r.user, r.req("encryptedCardNumber"));
            st.checkMpin(r.user, r.req("pinBlock"));
            String pin = st.decodePinBlock(r.user, r.req("newDebitCardPinBlock"), Store.str(c, "_pan"));
            if (pin == null) throw new BackendStub.ApiException(100283, "Invalid card pin block.");
            c.addProperty("_pin", pin);
            if (r.b("isUnBlockDebitCard") && "TEMPORARY_BLOCK".equals(Store.str(c, "cardstatus"))) c.addProperty("cardstatus", "ACTIVE");
            return null;
        });
        s.post(MW, "debit-card/updated-card-controls", USER, r -> {
            JsonObject c = card(st, r.user, r.req("encryptedCardNumber"));
            for (String k : new String[]{"isCashWithdrawalEnabled", "isChipPinEnabled", "isInternationalTxnsEnabled", "isMagStripeEnabled", "isNFCEnabled", "isOnlineEnabled"}) {
                if (r.s(k) != null) c.addProperty(k, r.b(k));
            }
            return null;
        });
        s.post(MW, "debit-card/update-card-limits", USER, r -> {
            JsonObject c = card(st, r.user, r.req("encryptedCardNumber"));
            JsonArray limits = new JsonArray();
            for (String k : new String[]{"globalLimit", "cashWithdrawalLimit", "purchaseLimit", "onlineTransactionLimit"}) {
                JsonObject l = new JsonObject();
                l.addProperty("limitType", k);
                l.addProperty("amount", r.s(k));
                limits.add(l);
            }
            c.add("nortenixLimits", limits);
            return null;
        });
        s.post(MW, "debit-card/enable-disable-card", USER, r -> {
            JsonObject c = card(st, r.user, r.req("encryptedCardNumber"));
            if (r.s("pinBlock") != null) st.checkMpin(r.user, r.s("pinBlock"));
            String sub = r.s("subAction") == null ? "" : r.s("subAction").toLowerCase(Locale.ROOT);
            String now = Store.str(c, "cardstatus");
            if ("PERMANENT_CARD_BLOCK".equals(now)) throw new BackendStub.ApiException(400001, "This card is blocked.");
            boolean enable = sub.isEmpty() ? "CARD_DISABLED".equals(now) : sub.contains("enable") && !sub.contains("disable");
            c.addProperty("cardstatus", enable ? "ACTIVE" : "CARD_DISABLED");
            c.addProperty("lastStatusChangeDate", Store.now14());
            return null;
        });
        s.post(MW, "debit-card/block-debit-card", USER, r -> {
            JsonObject c = card(st, r.user, r.req("encryptedCardNumber"));
            st.checkMpin(r.user, r.req("pinBlock"));
            c.addProperty("cardstatus", "PERMANENT_CARD_BLOCK");
            c.addProperty("reorder", true);
            c.addProperty("lastStatusChangeDate", Store.now14());
            return null;
        });
        s.post(MW, "debit-card/virtual-card-cvv", USER, r -> {
            st.checkMpin(r.user, r.req("pinBlock"));
            JsonObject c = card(st, r.user, r.req("encryptedCardNumber"));
            JsonObject o = new JsonObject();
            o.addProperty("userId", r.user.chatUserId);
            o.addProperty("cardType", Store.str(c, "cardtype"));
            o.addProperty("encryptedCardNumber", r.s("encryptedCardNumber"));
            o.addProperty("encryptedCVVTwo", encryptFor(r.s("publicKey"), Store.str(c, "_cvv")));
            JsonArray list = new JsonArray();
            list.add(view(st, c, r.s("publicKey")));
            o.add("cardList", list);
            return o;
        });
        s.post(MW, "debit-card/debit-card-transaction-list", USER, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : st.transactions) {
                if (Store.involves(m, r.user) && "CARD".equals(Store.str(m.getAsJsonObject("paymentmetaData"), "channel"))) out.add(m);
            }
            JsonObject o = WalletApi.listing(out, r);
            // A card with no transactions gets no record list.
            if (out.isEmpty()) o.add("recordList", null);
            return o;
        });
        s.post(MW, "consumer/user/receive-ecomm-challenge", USER, r -> challenge(st, r, r.req("ecommTxnTrackingId")));
        s.post(MW, "consumer/user/receive-vcas-challenge", USER, r -> {
            if (r.b("isTxnAccepted")) st.checkMpin(r.user, r.req("pinBlock"));
            return challenge(st, r, r.req("vcasStepUpId"));
        });
        // The clock a push challenge's expiry is checked against, as epoch milliseconds.
        s.post(MW, "consumer/user/get-server-time", USER, r -> String.valueOf(System.currentTimeMillis()));

        // ---- disputes ----
        s.post(MW, "dispute/user/get-dispute-metadata/v1", USER, r -> disputeMeta());
        s.post(MW, "dispute/user/upload-dispute-files/v1", USER, r -> {
            JsonArray ids = new JsonArray();
            for (Req.FilePart f : r.files) ids.add(MiscApi.keep(st, f));
            if (ids.size() == 0) throw new BackendStub.ApiException(400001, "No file was received.");
            return ids;
        });
        s.post(MW, "dispute/user/generate-dispute-ticket/v1", USER, r -> {
            JsonObject t = r.obj().deepCopy();
            String code = "DSP-" + st.nextId();
            t.addProperty("_kind", "dispute");
            t.addProperty("_owner", r.user.nortenixId);
            t.addProperty("ticketId", Long.parseLong(code.substring(4)));
            t.addProperty("ticketCode", code);
            t.addProperty("mobileNo", r.user.mobile);
            t.addProperty("payerNorteNixId", r.user.nortenixId);
            t.addProperty("payerName", r.user.fullName());
            t.addProperty("payerChatId", r.user.chatUserId);
            t.addProperty("ticketStatusId", 1);
            t.addProperty("statusId", 1);
            t.addProperty("ticketCreatedDate", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date()));
            t.addProperty("ticketStatus", "OPEN");
            t.addProperty("creationTime", System.currentTimeMillis());
            JsonArray history = new JsonArray();
            history.add(statusEntry("OPEN", r.s("description")));
            t.add("statusHistory", history);
            st.objects.put("dispute:" + code, t);
            JsonObject o = new JsonObject();
            o.addProperty("ticketCode", code);
            return o;
        });
        s.post(MW, "dispute/user/list-dispute-tickets/v1", USER, r -> {
            List<JsonObject> out = new ArrayList<>();
            String status = r.any("status", "ticketStatus", "filterType");
            for (JsonObject t : SocialApi.kind(st, "dispute")) {
                if (!r.user.nortenixId.equals(Store.str(t, "_owner"))) continue;
                boolean closed = "CLOSED".equals(Store.str(t, "ticketStatus"));
                if (status != null && (status.equalsIgnoreCase("CLOSED") != closed)) continue;
                out.add(t);
            }
            JsonObject page = WalletApi.listing(out, r);
            page.add("ticketstatuses", disputeMeta().get("ticketstatuses"));
            return page;
        });
        s.post(MW, "dispute/user/dispute-ticket-details/v1", USER, r -> {
            JsonObject o = new JsonObject();
            o.add("ticketDetails", dispute(st, r.user, r.req("ticketCode")));
            return o;
        });
        s.post(MW, "dispute/user/update-dispute-ticket/v1", USER, r -> {
            JsonObject t = dispute(st, r.user, r.req("ticketCode"));
            if ("CLOSED".equals(Store.str(t, "ticketStatus"))) throw new BackendStub.ApiException(400001, "This ticket is closed.");
            // Status 5 is the app's "closed" (UITicket.isDisputeClosed): the customer closes the ticket.
            if ("5".equals(r.s("statusId"))) {
                t.addProperty("ticketStatusId", 5);
                t.addProperty("statusId", 5);
                t.addProperty("ticketStatus", "CLOSED");
                t.getAsJsonArray("statusHistory").add(statusEntry("CLOSED", r.any("customerDescription", "description")));
                return null;
            }
            t.addProperty("customerDescription", r.any("customerDescription", "description"));
            if (r.obj().has("imageIds")) {
                JsonArray imgs = t.has("imageIds") && t.get("imageIds").isJsonArray() ? t.getAsJsonArray("imageIds") : new JsonArray();
                imgs.addAll(r.obj().getAsJsonArray("imageIds"));
                t.add("imageIds", imgs);
            }
            t.addProperty("ticketStatusId", 2);
            t.addProperty("statusId", 2);
            t.addProperty("ticketStatus", "IN_PROGRESS");
            t.getAsJsonArray("statusHistory").add(statusEntry("IN_PROGRESS", r.any("customerDescription", "description")));
            return null;
        });

        // ---- bus tickets ----
        s.post(BH, "bus-tickets/user/get-services", USER, r -> {
            JsonArray a = new JsonArray();
            for (int i = 0; i < BUS_SERVICES.length; i++) a.add(service(i));
            return a;
        });
        s.post(BH, "bus-tickets/user/get-departures", USER, r -> routes(null));
        s.post(BH, "bus-tickets/user/get-arrivals", USER, r -> routes(r.any("departureId", "id")));
        s.post(BH, "bus-tickets/user/get-trips", USER, r -> trips(r));
        s.post(BH, "bus-tickets/user/get-seat-plan", USER, r -> seatPlan(st, r));
        s.post(BH, "bus-tickets/user/create-pr", USER, r -> createBusPr(st, r));
        s.post(BH, "listings/bus-tickets", USER, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : SocialApi.kind(st, "busticket")) if (r.user.chatUserId.equals(Store.str(t, "source"))) out.add(t);
            // The app asks for page 0 first (BusTicketsPagedKeyedDataSource), then 1, 2...
            return WalletApi.listing(out, r, 0);
        });
        s.post(BH, "bus-tickets/user/get-cancellation-fee", USER, r -> cancellationFee(busTicket(st, r)).doubleValue());
        s.post(BH, "bus-tickets/user/cancel-booking", USER, r -> {
            JsonObject t = busTicket(st, r);
            if (!"PAID".equals(Store.str(t, "state"))) throw new BackendStub.ApiException(400001, "Only a paid booking can be cancelled.");
            BigDecimal fee = cancellationFee(t);
            BigDecimal refund = t.get("amount").getAsBigDecimal().subtract(fee);
            r.user.balance = r.user.balance.add(refund);
            t.addProperty("state", "CANCELLED");
            t.add("tags", arr("CANCELLED"));
            st.record("DisputeRefundTransaction", "BUS_TICKET", null, Store.str(t, "destinationName"), r.user, null, refund, new JsonObject());
            return null;
        });
    }

    // ---- cards -------------------------------------------------------------------------------

    static String physicalStatus(Store.User u) {
        for (JsonObject c : u.cards) if (!"VISA_VIRTUAL".equals(Store.str(c, "cardtype"))) return Store.str(c, "cardstatus");
        return "ACTIVE".equals(u.kycState) ? "NOT_CREATED" : null;
    }

    private static Object requestCard(Store st, Req r, boolean reorder) throws BackendStub.ApiException {
        Store.User u = r.user;
        Store.requireActiveWallet(u);
        String type = r.s("cardType") == null ? "PAYPAK_PHYSICAL" : r.s("cardType");
        BigDecimal fee = "VISA_VIRTUAL".equals(type) ? BigDecimal.ZERO : CARD_FEE;
        String sub = r.s("subAction") == null ? "" : r.s("subAction");
        if (r.s("pinBlock") == null) {
            return WalletApi.paymentInfo(fee, BigDecimal.ZERO, "NorteNix debit card", u.walletNo, "NorteNix", null, null);
        }
        st.checkMpin(u, r.req("pinBlock"));
        if (reorder) {
            JsonObject old = r.s("encryptedCardNumber") == null ? null : card(st, u, r.s("encryptedCardNumber"));
            if (old != null) old.addProperty("cardstatus", "PERMANENT_CARD_BLOCK");
        } else {
            for (JsonObject c : u.cards) {
                if (type.equals(Store.str(c, "cardtype")) && !"PERMANENT_CARD_BLOCK".equals(Store.str(c, "cardstatus"))) {
                    throw new BackendStub.ApiException(400001, "You already have this card.");
                }
            }
        }
        String txn = null;
        if (fee.signum() > 0) {
            st.debit(u, fee);
            JsonObject t = st.record("DebitCardRequestTransaction", "DEBIT_CARD", u, null, null, "NorteNix debit card", fee, new JsonObject());
            txn = Store.txnId(t);
        }
        JsonObject c = newCard(st, u, type, r.s("codFlag"));
        return txn != null ? txn : Store.str(c, "id");
    }

    /** A new card of the type for the user, as the card network issues it (virtual cards active, physical ones fresh). */
    static JsonObject newCard(Store st, Store.User u, String type, String codFlag) {
        JsonObject c = new JsonObject();
        String pan = ("VISA_VIRTUAL".equals(type) || "VISA_PHYSICAL".equals(type) ? "4" : "6") + Store.digits(15);
        c.addProperty("id", st.nextId());
        c.addProperty("_pan", pan);
        c.addProperty("_cvv", Store.digits(3));
        c.addProperty("cardexpiry", new SimpleDateFormat("MM/yy", Locale.US).format(new Date(System.currentTimeMillis() + 5L * 365 * 86_400_000L)));
        c.addProperty("creationdate", Store.now14());
        c.addProperty("cardstatus", "VISA_VIRTUAL".equals(type) ? "ACTIVE" : "FRESH_CARD");
        c.addProperty("cardtype", type);
        c.addProperty("cardnumberlastdigits", pan.substring(12));
        c.addProperty("cardHolderName", u.nameOnCard);
        for (String k : new String[]{"isCashWithdrawalEnabled", "isInternationalTxnsEnabled", "isMagStripeEnabled", "isNFCEnabled", "isOnlineEnabled", "isChipPinEnabled"}) {
            c.addProperty(k, true);
        }
        c.add("nortenixLimits", new JsonArray());
        c.addProperty("reorder", false);
        c.addProperty("personalizationStatus", "VISA_VIRTUAL".equals(type) ? "DELIVERED" : "ORDERED");
        c.addProperty("trackingId", "VISA_VIRTUAL".equals(type) ? null : "TRK" + Store.digits(8));
        c.addProperty("codFlag", codFlag);
        u.cards.add(c);
        return c;
    }

    /**
     * A card as the app sees it: the number encrypted to the app's key when it sent one, else to the
     * server's own key (an opaque token the app sends back as encryptedCardNumber).
     */
    private static JsonObject view(Store st, JsonObject c, String publicKey) {
        JsonObject v = new JsonObject();
        for (String k : c.keySet()) if (!k.startsWith("_")) v.add(k, c.get(k));
        String pan = Store.str(c, "_pan");
        v.addProperty("cardnumber", encryptFor(publicKey != null ? publicKey : Base64.getEncoder().encodeToString(st.rsa.getPublic().getEncoded()), pan));
        long expIn = 5L * 365;
        v.addProperty("cardExpireIn", Long.toString(expIn));
        return v;
    }

    private static JsonArray cards(Store st, Req r, String publicKey) throws BackendStub.ApiException {
        if (r.s("token") != null) st.checkPaymentToken(r.user, r.s("token"));
        JsonArray a = new JsonArray();
        String only = r.s("encryptedCardNumber");
        for (JsonObject c : r.user.cards) {
            if (only != null && c != card(st, r.user, only)) continue;
            a.add(view(st, c, publicKey));
        }
        return a;
    }

    /** The user's card named by an RSA-encrypted number (server key), a plain number or its id. */
    static JsonObject card(Store st, Store.User u, String ref) throws BackendStub.ApiException {
        if (ref == null) throw new BackendStub.ApiException(400001, "encryptedCardNumber is required");
        String number = ref;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, st.rsa.getPrivate());
            number = new String(cipher.doFinal(Base64.getMimeDecoder().decode(ref)), StandardCharsets.UTF_8).trim();
        } catch (Exception notEncrypted) {
            // a plain number or an id
        }
        for (JsonObject c : u.cards) {
            if (number.equals(Store.str(c, "_pan")) || number.equals(Store.str(c, "id"))) return c;
        }
        throw new BackendStub.ApiException(400001, "No such card.");
    }

    static String encryptFor(String publicKeyB64, String text) {
        if (publicKeyB64 == null || publicKeyB64.isBlank()) return text;
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKeyB64)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            BackendStub.log("cannot encrypt to the app's key: " + e);
            return text;
        }
    }

    private static Object challenge(Store st, Req r, String id) throws BackendStub.ApiException {
        JsonObject ch = st.objects.get("challenge:" + id);
        if (ch == null || !r.user.nortenixId.equals(Store.str(ch, "_owner"))) throw new BackendStub.ApiException(400001, "No such card transaction.");
        if (!"PENDING".equals(Store.str(ch, "state"))) throw new BackendStub.ApiException(400001, "This transaction was already answered.");
        ch.addProperty("state", r.b("isTxnAccepted") ? "ACCEPTED" : "DECLINED");
        if (r.b("isTxnAccepted")) {
            BigDecimal amount = ch.get("amount").getAsBigDecimal();
            st.debit(r.user, amount);
            JsonObject meta = new JsonObject();
            meta.addProperty("channel", "CARD");
            st.record("MOTO", "CARD_PAYMENT", r.user, null, null, Store.str(ch, "merchant"), amount, meta);
        }
        return null;
    }

    // ---- disputes ----------------------------------------------------------------------------

    static JsonObject statusEntry(String status, String note) {
        JsonObject h = new JsonObject();
        h.addProperty("status", status);
        h.addProperty("description", note);
        h.addProperty("date", System.currentTimeMillis());
        return h;
    }

    private static JsonObject dispute(Store st, Store.User u, String code) throws BackendStub.ApiException {
        JsonObject t = st.objects.get("dispute:" + code);
        if (t == null || !u.nortenixId.equals(Store.str(t, "_owner"))) throw new BackendStub.ApiException(400001, "No such ticket.");
        return t;
    }

    private static JsonObject disputeMeta() {
        JsonObject o = new JsonObject();
        JsonArray statuses = new JsonArray();
        String[] names = {"OPEN", "IN_PROGRESS", "CLOSED"};
        for (int i = 0; i < names.length; i++) {
            JsonObject x = new JsonObject();
            x.addProperty("ticketStatusId", i + 1);
            x.addProperty("ticketStatus", names[i]);
            statuses.add(x);
        }
        o.add("ticketstatuses", statuses);
        // One service category whose reasons each name the kind of dispute the app files for them.
        JsonArray cats = new JsonArray();
        String[][] reasons = {
                {"Wallet transaction", "TransactionDispute", "A payment or transfer from the wallet"},
                {"Debit card", "DebitCardDispute", "A card that was ordered but not received"},
                {"ATM withdrawal", "WithdrawalFailedByATMDispute", "Cash not dispensed at an ATM"},
                {"Linked account withdrawal", "WithdrawalFailedByAccountDispute", "Money sent to a linked account did not arrive"},
                {"Wallet load by bank transfer", "WalletLoadFailedAccountTransferDispute", "A transfer into the wallet did not arrive"},
                {"Wallet load by cash deposit", "WalletLoadFailedCashDepositDispute", "A cash deposit into the wallet did not arrive"},
                {"Other", "OtherDispute", "Anything else"}};
        JsonObject c = new JsonObject();
        c.addProperty("serviceCategoryId", 1L);
        c.addProperty("serviceCategory", "Wallet");
        JsonArray subs = new JsonArray();
        for (int i = 0; i < reasons.length; i++) {
            JsonObject sub = new JsonObject();
            sub.addProperty("subCategoryId", (long) (i + 1) * 10);
            sub.addProperty("serviceSubCategory", reasons[i][0]);
            sub.addProperty("transactionType", reasons[i][1]);
            sub.addProperty("description", reasons[i][2]);
            subs.add(sub);
        }
        c.add("serviceSubCategories", subs);
        cats.add(c);
        o.add("serviceCategories", cats);
        o.add("priorities", new JsonArray());
        o.add("departments", new JsonArray());
        o.add("recordList", new JsonArray());
        return o;
    }

    // ---- bus tickets -------------------------------------------------------------------------

    private static JsonArray arr(String... xs) {
        JsonArray a = new JsonArray();
        for (String x : xs) a.add(x);
        return a;
    }

    private static JsonObject service(int i) {
        JsonObject o = new JsonObject();
        o.addProperty("serviceId", "svc" + (i + 1));
        o.addProperty("serviceName", BUS_SERVICES[i]);
        o.addProperty("logoUrl", (String) null);
        return o;
    }

    private static JsonArray routes(String except) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < CITIES.length; i++) {
            String id = "city" + (i + 1);
            if (id.equals(except)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", CITIES[i]);
            JsonArray svc = new JsonArray();
            for (int k = 0; k < BUS_SERVICES.length; k++) svc.add("svc" + (k + 1));
            o.add("serviceIds", svc);
            a.add(o);
        }
        return a;
    }

    private static String city(String id) {
        try {
            return CITIES[Integer.parseInt(id.replace("city", "")) - 1];
        } catch (RuntimeException e) {
            return id;
        }
    }

    /** Trips between two cities on a day: each service runs at fixed hours with a distance-based fare. */
    private static JsonArray trips(Req r) throws BackendStub.ApiException {
        String dep = r.req("departureId");
        String arr = r.req("arrivalId");
        long day = r.s("departureDate") == null ? System.currentTimeMillis() : Long.parseLong(r.s("departureDate"));
        int distance = Math.abs(dep.hashCode() - arr.hashCode()) % 900 + 100;
        JsonArray out = new JsonArray();
        for (int i = 0; i < BUS_SERVICES.length; i++) {
            String sid = "svc" + (i + 1);
            if (r.s("serviceId") != null && !r.s("serviceId").isBlank() && !sid.equals(r.s("serviceId"))) continue;
            for (int hour : new int[]{8, 14, 22}) {
                boolean offer = (hour + i) % 3 == 0;
                double fare = distance * (2.0 + i * 0.5);
                JsonObject t = new JsonObject();
                t.addProperty("wifiFlag", i != 0);
                t.addProperty("luxurySeatFlag", i == 2);
                t.addProperty("multimediaFlag", true);
                t.addProperty("airConditionerFlag", true);
                t.addProperty("specialOfferFlag", offer);
                // An offer lasts until the trip leaves.
                if (offer) t.addProperty("offerExpiry", String.format("%02d:00", hour));
                t.addProperty("serviceId", sid);
                t.addProperty("serviceName", BUS_SERVICES[i]);
                t.addProperty("departureTime", String.format("%02d:00", hour));
                t.addProperty("departureDateTime", day - day % 86_400_000L + hour * 3_600_000L);
                t.addProperty("arrivalTime", String.format("%02d:00", (hour + distance / 80) % 24));
                t.addProperty("duration", (distance / 80) + "h");
                t.addProperty("departureLocation", city(dep));
                t.addProperty("departureSlug", dep);
                t.addProperty("arrivalLocation", city(arr));
                t.addProperty("arrivalSlug", arr);
                t.addProperty("type", i == 2 ? "LUXURY" : "STANDARD");
                t.addProperty("seatLeft", 40);
                t.addProperty("originalFare", fare);
                t.addProperty("fare", offer ? fare * 0.9 : fare);
                t.addProperty("arrivalTimeAvailable", true);
                t.addProperty("line", dep + "-" + arr + "-" + sid + "-" + hour);
                out.add(t);
            }
        }
        return out;
    }

    private static Object seatPlan(Store st, Req r) {
        String line = r.obj().has("trip") && r.obj().get("trip").isJsonObject() ? Store.str(r.obj().getAsJsonObject("trip"), "line") : null;
        String key = "seats:" + r.s("serviceId") + ":" + r.s("departureDate") + ":" + line;
        JsonObject booked = st.objects.computeIfAbsent(key, k -> new JsonObject());
        JsonArray rows = new JsonArray();
        for (int row = 0; row < 10; row++) {
            JsonArray seats = new JsonArray();
            for (int col = 0; col < 4; col++) {
                JsonObject seat = new JsonObject();
                String id = (row + 1) + "" + (char) ('A' + col);
                seat.addProperty("row", Integer.toString(row + 1));
                seat.addProperty("id", id);
                seat.addProperty("status", booked.has(id) ? booked.get(id).getAsString() : "AVAILABLE_ANY");
                seat.addProperty("seatClass", row < 2 ? "FIRST_CLASS" : "SECOND_CLASS");
                seat.addProperty("price", row < 2 ? 1.2 : 1.0);
                seats.add(seat);
            }
            rows.add(seats);
        }
        JsonObject o = new JsonObject();
        o.add("busSeats", rows);
        o.addProperty("_key", key);
        return o;
    }

    private static Object createBusPr(Store st, Req r) throws BackendStub.ApiException {
        Store.User u = r.user;
        BigDecimal amount = r.amount("amount");
        JsonArray seats = r.obj().has("seats") ? r.obj().getAsJsonArray("seats") : new JsonArray();
        if (seats.size() == 0) throw new BackendStub.ApiException(400001, "Please select a seat.");
        String line = r.obj().has("trip") && r.obj().get("trip").isJsonObject() ? Store.str(r.obj().getAsJsonObject("trip"), "line") : null;
        JsonObject booked = st.objects.computeIfAbsent("seats:" + r.s("serviceId") + ":" + r.s("departureDate") + ":" + line, k -> new JsonObject());
        for (JsonElement e : seats) {
            String id = Store.str(e.getAsJsonObject(), "id");
            if (booked.has(id)) throw new BackendStub.ApiException(400001, "Seat " + id + " is already booked.");
        }
        for (JsonElement e : seats) booked.addProperty(Store.str(e.getAsJsonObject(), "id"), "RESERVED_MALE");
        String serviceName = r.obj().has("busService") && r.obj().get("busService").isJsonObject()
                ? Store.str(r.obj().getAsJsonObject("busService"), "serviceName") : r.s("serviceId");
        String[] operator = {"bus-" + r.s("serviceId"), "bus-" + r.s("serviceId"), serviceName, "7", "BILLER", null};
        JsonObject pr = PaymentApi.newRequest(st, u, operator, amount, r.s("mobileNumber"));
        pr.addProperty("type", "BUS_TICKET");
        JsonObject t = new JsonObject();
        t.addProperty("_kind", "busticket");
        t.addProperty("transactionId", Store.str(pr, "id"));
        t.addProperty("ticketId", Store.str(pr, "id"));
        t.addProperty("source", u.chatUserId);
        t.addProperty("destination", "bus-" + r.s("serviceId"));
        t.addProperty("sourceName", u.fullName());
        t.addProperty("destinationName", serviceName);
        t.addProperty("amount", amount.doubleValue());
        t.addProperty("creationTime", System.currentTimeMillis());
        t.addProperty("modifiedTime", System.currentTimeMillis());
        t.addProperty("payerCharges", 0.0);
        t.addProperty("payeeCharges", 0.0);
        t.add("tags", arr("UPCOMING"));
        t.addProperty("dueDate", r.s("departureDate"));
        t.addProperty("referenceNumber", Store.str(pr, "id"));
        t.addProperty("state", "UNPAID");
        t.add("booking", r.obj());
        st.objects.put("busticket:" + Store.str(pr, "id"), t);
        pr.addProperty("busTicketId", Store.str(pr, "id"));
        return Store.str(pr, "id");
    }

    /** Marks a bus ticket paid once its payment request is paid. */
    static void onRequestPaid(Store st, String paymentRequestId) {
        JsonObject t = st.objects.get("busticket:" + paymentRequestId);
        if (t != null) {
            t.addProperty("state", "PAID");
            t.addProperty("paidDate", System.currentTimeMillis());
            // The ticket to download: its booking, route, date and amount (plain text, as the bill's).
            String id = "ticket-" + paymentRequestId + ".txt";
            st.files.put(id, ("Bus ticket " + paymentRequestId + "\n" + Store.str(t, "sourceName") + "\n" + Store.str(t, "destinationName")
                    + "\nDate: " + Store.str(t, "dueDate") + "\nAmount: " + Store.str(t, "amount") + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            st.fileTypes.put(id, "text/plain");
            t.addProperty("pdfUrl", MiscApi.downloadUrl(id));
        }
    }

    private static JsonObject busTicket(Store st, Req r) throws BackendStub.ApiException {
        JsonObject t = st.objects.get("busticket:" + r.any("transactionId", "paymentRequestId", "bookingId", "ticketId"));
        if (t == null || !r.user.chatUserId.equals(Store.str(t, "source"))) throw new BackendStub.ApiException(400001, "No such booking.");
        return t;
    }

    /** 10% of the fare, 25% within a day of departure. */
    private static BigDecimal cancellationFee(JsonObject t) {
        BigDecimal amount = t.get("amount").getAsBigDecimal();
        long dep = 0;
        try {
            dep = Long.parseLong(Store.str(t, "dueDate"));
        } catch (RuntimeException ignored) {
            // no departure time known
        }
        BigDecimal rate = dep - System.currentTimeMillis() < 86_400_000L ? new BigDecimal("0.25") : new BigDecimal("0.10");
        return amount.multiply(rate).setScale(2, java.math.RoundingMode.HALF_UP);
    }
}
