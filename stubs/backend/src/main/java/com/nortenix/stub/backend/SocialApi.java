/*
 * Stand-in for the NorteNix app's REST back end (not the real service): bill splits, chip-ins,
 * gift envelopes, contact sync and search, and the notification centre.
 */
package com.nortenix.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.nortenix.stub.backend.BackendStub.Auth.USER;
import static com.nortenix.stub.backend.BackendStub.MW;

final class SocialApi {

    private SocialApi() {
    }

    static void register(BackendStub s) {
        Store st = s.store;

        // ---- bill split ----
        s.post(MW, "consumer/user/create-bill-split", USER, r -> createSplit(st, r));
        s.post(MW, "consumer/user/bill-splits", USER, r -> {
            List<JsonObject> out = new ArrayList<>();
            String sent = r.s("isSent");
            for (JsonObject b : kind(st, "split")) {
                boolean mine = r.user.nortenixId.equals(Store.str(b, "senderNortenixId"));
                boolean invited = participant(b, r.user) != null;
                if (sent == null ? (mine || invited) : (Boolean.parseBoolean(sent) ? mine : invited)) out.add(splitView(b, r.user));
            }
            // The app's split lists ask for page 0 first, then 1.
            return WalletApi.listing(out, r, 0);
        });
        s.post(MW, "consumer/user/get-bill-split", USER, r -> splitView(split(st, r.user, r.req("billSplitId")), r.user));
        s.post(MW, "consumer/user/change-bill-split-request-status", USER, r -> changeSplit(st, r));

        // ---- chip-in ----
        s.post(MW, "consumer/user/create-chip-in", USER, r -> createChipIn(st, r));
        s.post(MW, "consumer/user/list-chip-ins", USER, r -> {
            List<JsonObject> out = new ArrayList<>();
            String received = r.s("isReceived");
            for (JsonObject c : kind(st, "chipin")) {
                boolean mine = r.user.nortenixId.equals(Store.str(c, "creatorNortenixId"));
                boolean invited = invitees(c).contains(r.user.chatUserId);
                if (received == null ? !(mine || invited) : (Boolean.parseBoolean(received) ? !invited : !mine)) continue;
                JsonObject v = chipInView(c, r.user);
                if (r.s("status") != null && !r.s("status").equalsIgnoreCase(Store.str(v, "status"))) continue;
                if (r.s("isCompleted") != null && r.b("isCompleted") != !"ACTIVE".equals(Store.str(v, "status"))) continue;
                out.add(v);
            }
            return WalletApi.listing(out, r);
        });
        s.post(MW, "consumer/user/chip-in-detail", USER, r -> chipInView(chipIn(st, r.user, r.req("chipInId")), r.user));
        s.post(MW, "consumer/user/chip-in-invite", USER, r -> {
            JsonObject c = chipIn(st, r.user, r.req("chipInId"));
            if (!r.user.nortenixId.equals(Store.str(c, "creatorNortenixId"))) throw new BackendStub.ApiException(400001, "Only the creator can invite.");
            for (JsonElement e : r.obj().has("inviteesList") ? r.obj().getAsJsonArray("inviteesList") : new JsonArray()) {
                Store.User u = st.find(e.getAsString());
                if (u != null && !invitees(c).contains(u.chatUserId)) {
                    c.getAsJsonArray("invitees").add(u.chatUserId);
                    st.notify(u, "SOCIAL", "CHIP_IN_INVITE", "Chip-in", r.user.fullName() + " invited you to " + Store.str(c, "title"),
                            "chipin-id", Store.str(c, "chipInId"), "initiator-id", r.user.chatUserId, "invitee-id", u.chatUserId);
                }
            }
            return null;
        });
        s.post(MW, "consumer/user/decline-chip-in", USER, r -> {
            JsonObject c = chipIn(st, r.user, r.req("chipInId"));
            c.getAsJsonObject("declined").addProperty(r.user.chatUserId, r.s("declineReason") == null ? "" : r.s("declineReason"));
            return null;
        });
        s.post(MW, "payment/chip-in-payment", USER, r -> chipInPayment(st, r));

        // ---- gift envelopes ----
        s.post(MW, "consumer/user/send-gift-envelope", USER, r -> sendGift(st, r));
        s.post(MW, "consumer/user/claim-gift-envelope", USER, r -> claimGift(st, r));
        s.post(MW, "consumer/user/gift-envelopes", USER, r -> {
            List<JsonObject> out = new ArrayList<>();
            String in = r.s("isInBound");
            for (JsonObject g : kind(st, "gift")) {
                boolean inbound = r.user.chatUserId.equals(Store.str(g, "destination"));
                boolean outbound = r.user.chatUserId.equals(Store.str(g, "source"));
                if (!inbound && !outbound) continue;
                if (in != null && Boolean.parseBoolean(in) != inbound) continue;
                out.add(giftView(g, r.user));
            }
            return WalletApi.listing(out, r);
        });
        s.post(MW, "consumer/user/gift-envelopes/view", USER, r -> giftView(gift(st, r.user, r.req("giftEnvelopeId")), r.user));

        // ---- contacts ----
        s.post(MW, "consumer-contacts/user/add-contacts", USER, r -> {
            JsonObject body = r.obj().deepCopy();
            JsonArray list = body.has("contactList") && body.get("contactList").isJsonArray() ? body.getAsJsonArray("contactList") : new JsonArray();
            for (JsonElement e : list) {
                JsonObject c = e.getAsJsonObject();
                Store.User u = st.byMobile(Store.str(c, "phone"));
                c.addProperty("onNortenix", u != null);
                c.addProperty("userId", u == null ? null : u.chatUserId);
                String m = Store.mobile(Store.str(c, "phone"));
                if (m != null && !r.user.contacts.contains(m)) r.user.contacts.add(m);
            }
            return body;
        });
        s.post(MW, "consumer-contacts/user/get-synced-contacts", USER, r -> {
            JsonArray synced = new JsonArray();
            for (String m : r.user.contacts) {
                Store.User u = st.byMobile(m);
                if (u == null) continue;
                JsonObject c = new JsonObject();
                c.addProperty("phone", m);
                c.addProperty("userId", u.chatUserId);
                c.addProperty("onNortenix", true);
                synced.add(c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("syncedContacts", synced.toString());
            return o;
        });
        s.post(MW, "consumer/user/fetch-consumer-mobile-nortenix", USER, r -> {
            List<JsonObject> out = new ArrayList<>();
            String byMobile = r.s("mobileNumber");
            String byId = r.s("nortenixId");
            for (Store.User u : st.usersById.values()) {
                if (u == r.user) continue;
                boolean hit = byMobile != null ? u.mobile.equals(Store.mobile(byMobile))
                        : byId != null && u.nortenixId.contains(byId.trim().toLowerCase(Locale.ROOT));
                if (hit) out.add(AuthApi.userInfo(st, u));
            }
            return WalletApi.listing(out, r);
        });

        // ---- notifications ----
        s.post(MW, "notification/sec/get-notifications", USER, r -> {
            List<JsonObject> out = new ArrayList<>();
            String type = r.s("notificationType");
            // the categories are this stand-in's own (PAYMENT, SOCIAL, CARD, GENERAL); another type lists all
            boolean known = type != null && java.util.Arrays.asList("PAYMENT", "SOCIAL", "CARD", "GENERAL").contains(type.toUpperCase(Locale.ROOT));
            for (JsonObject n : r.user.notifications) {
                if (!known || type.equalsIgnoreCase(Store.str(n, "notificationType"))) out.add(n);
            }
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject n : out) views.add(n.deepCopy());
            JsonObject page = WalletApi.listing(views, r);
            for (JsonElement e : page.getAsJsonArray("recordList")) {
                for (JsonObject n : r.user.notifications) {
                    if (Store.str(n, "id").equals(Store.str(e.getAsJsonObject(), "id"))) n.addProperty("isRead", true);
                }
            }
            return page;
        });
    }

    static List<JsonObject> kind(Store st, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.objects.values()) if (kind.equals(Store.str(o, "_kind"))) out.add(o);
        out.sort((a, b) -> Long.compare(b.get("creationTime").getAsLong(), a.get("creationTime").getAsLong()));
        return out;
    }

    // ---- bill split --------------------------------------------------------------------------

    private static Object createSplit(Store st, Req r) throws BackendStub.ApiException {
        Store.User u = r.user;
        Store.requireActiveWallet(u);
        JsonObject body = r.obj();
        BigDecimal total = r.amount("amount");
        JsonArray parts = body.has("participantDetails") ? body.getAsJsonArray("participantDetails") : new JsonArray();
        if (parts.size() == 0) throw new BackendStub.ApiException(400001, "Add at least one participant.");
        String id = st.nextId();
        JsonObject b = new JsonObject();
        b.addProperty("_kind", "split");
        b.addProperty("id", id);
        b.addProperty("description", r.s("description"));
        b.addProperty("creationTime", System.currentTimeMillis());
        b.addProperty("amount", total.longValue());
        b.addProperty("senderName", u.fullName());
        b.addProperty("senderId", u.chatUserId);
        b.addProperty("senderNortenixId", u.nortenixId);
        b.addProperty("isDeleted", false);
        JsonArray out = new JsonArray();
        long sum = 0;
        for (JsonElement e : parts) {
            JsonObject p = e.getAsJsonObject();
            Store.User who = st.find(Store.str(p, "consumer"));
            if (who == null) throw new BackendStub.ApiException(400014, "Participant not found: " + Store.str(p, "consumer"));
            long share = p.get("amount").getAsLong();
            sum += share;
            JsonObject q = new JsonObject();
            q.addProperty("consumer", who.chatUserId);
            q.addProperty("consumerName", who.fullName());
            q.addProperty("amount", share);
            q.addProperty("shareRatio", p.has("shareRatio") ? p.get("shareRatio").getAsInt() : 1);
            q.addProperty("paymentRequestId", who == u ? null : st.nextId());
            q.addProperty("status", who == u ? "PAID" : "DUE");
            out.add(q);
            if (who != u) {
                st.notify(who, "SOCIAL", "BILL_SPLIT_RECEIVED", "Bill split", u.fullName() + " asked you for Rs. " + share,
                        "DATA_BILL_SPLIT_ID", id, "DATA_INITIATOR_USER_ID", u.chatUserId, "DATA_RECIPIENT_USER_ID", who.chatUserId);
            }
        }
        if (sum != total.longValue()) throw new BackendStub.ApiException(400001, "The shares must add up to the total amount.");
        b.add("participants", out);
        st.objects.put("split:" + id, b);
        return id;
    }

    private static JsonObject split(Store st, Store.User u, String id) throws BackendStub.ApiException {
        JsonObject b = st.objects.get("split:" + id);
        if (b == null || (!u.nortenixId.equals(Store.str(b, "senderNortenixId")) && participant(b, u) == null)) {
            throw new BackendStub.ApiException(400001, "No such bill split.");
        }
        return b;
    }

    static JsonObject participant(JsonObject split, Store.User u) {
        for (JsonElement e : split.getAsJsonArray("participants")) {
            JsonObject p = e.getAsJsonObject();
            if (u.chatUserId.equals(Store.str(p, "consumer")) && Store.str(p, "paymentRequestId") != null) return p;
        }
        return null;
    }

    private static JsonObject splitView(JsonObject b, Store.User u) {
        JsonObject v = b.deepCopy();
        v.remove("_kind");
        int paid = 0;
        for (JsonElement e : b.getAsJsonArray("participants")) {
            String s = Store.str(e.getAsJsonObject(), "status");
            if ("PAID".equals(s) || "PAID_OUTSIDE".equals(s)) paid++;
        }
        v.addProperty("participantCount", b.getAsJsonArray("participants").size());
        v.addProperty("paidParticipants", paid);
        JsonObject me = participant(b, u);
        boolean inbound = me != null;
        // the app reads inboundFlag as "the user's own split" (it lists those as sent)
        v.addProperty("inboundFlag", u.nortenixId.equals(Store.str(b, "senderNortenixId")));
        v.addProperty("sharedAmount", inbound ? me.get("amount").getAsLong() : b.get("amount").getAsLong());
        v.addProperty("paymentRequestId", inbound ? Store.str(me, "paymentRequestId") : null);
        v.addProperty("isOpened", true);
        return v;
    }

    private static Object changeSplit(Store st, Req r) throws BackendStub.ApiException {
        JsonObject b = split(st, r.user, r.req("billSplitId"));
        boolean isSender = r.user.nortenixId.equals(Store.str(b, "senderNortenixId"));
        String sub = r.s("subAction") == null ? "" : r.s("subAction").toLowerCase(Locale.ROOT);
        if (sub.contains("delete")) {
            if (!isSender) throw new BackendStub.ApiException(400001, "Only the sender can delete a bill split.");
            b.addProperty("isDeleted", true);
            return splitView(b, r.user);
        }
        List<String> ids = new ArrayList<>();
        if (r.s("paymentRequestId") != null) ids.add(r.s("paymentRequestId"));
        if (r.obj().has("paymentRequestIds") && r.obj().get("paymentRequestIds").isJsonArray()) {
            for (JsonElement e : r.obj().getAsJsonArray("paymentRequestIds")) ids.add(e.getAsString());
        }
        if (ids.isEmpty() && !isSender) ids.add(Store.str(participant(b, r.user), "paymentRequestId"));
        for (JsonElement e : b.getAsJsonArray("participants")) {
            JsonObject p = e.getAsJsonObject();
            if (!ids.contains(Store.str(p, "paymentRequestId"))) continue;
            if ("PAID".equals(Store.str(p, "status"))) throw new BackendStub.ApiException(400001, "This share is already paid.");
            if (r.b("isPaidOutside") || sub.contains("outside") || sub.contains("offline")) {
                if (!isSender) throw new BackendStub.ApiException(400001, "Only the sender can mark a share paid.");
                p.addProperty("status", "PAID_OUTSIDE");
            } else {
                if (!r.user.chatUserId.equals(Store.str(p, "consumer"))) throw new BackendStub.ApiException(400001, "This is not your share.");
                p.addProperty("status", "DECLINED");
                p.addProperty("declineReason", r.s("declineReason"));
                st.notify(st.byNortenixId(Store.str(b, "senderNortenixId")), "SOCIAL", "BILL_SPLIT_DECLINED", "Bill split",
                        r.user.fullName() + " declined your bill split", "DATA_BILL_SPLIT_ID", Store.str(b, "id"),
                        "DATA_INITIATOR_USER_ID", r.user.chatUserId);
            }
        }
        return splitView(b, r.user);
    }

    /**
     * The id of the bill split whose open share a wallet payment settles, or null. A share is paid
     * in full or not at all.
     */
    static String splitShare(Store st, Store.User payer, String paymentRequestId, BigDecimal amount) throws BackendStub.ApiException {
        if (paymentRequestId == null) return null;
        for (JsonObject b : kind(st, "split")) {
            JsonObject p = participant(b, payer);
            if (p != null && paymentRequestId.equals(Store.str(p, "paymentRequestId"))) {
                if (b.get("isDeleted").getAsBoolean() || !"DUE".equals(Store.str(p, "status"))) {
                    throw new BackendStub.ApiException(400001, "This bill split share is no longer open.");
                }
                if (amount.compareTo(p.get("amount").getAsBigDecimal()) != 0) {
                    throw new BackendStub.ApiException(400001, "Please pay your whole share of Rs. " + p.get("amount").getAsString() + ".");
                }
                return Store.str(b, "id");
            }
        }
        return null;
    }

    /** The user's share of a bill split as the payment request it stands for (its card in a chat reads it), or null. */
    static JsonObject shareRequest(Store st, Store.User u, String paymentRequestId) {
        for (JsonObject b : kind(st, "split")) {
            JsonObject p = participant(b, u);
            if (p != null && paymentRequestId.equals(Store.str(p, "paymentRequestId"))) {
                JsonObject pr = new JsonObject();
                pr.addProperty("id", paymentRequestId);
                pr.addProperty("amount", p.get("amount").getAsDouble());
                pr.addProperty("totalBillSplitAmount", b.get("amount").getAsDouble());
                pr.addProperty("billSplitId", Store.str(b, "id"));
                pr.addProperty("isBillSplitDeleted", b.get("isDeleted").getAsBoolean());
                pr.addProperty("state", Store.str(p, "status"));
                pr.addProperty("description", Store.str(b, "description"));
                return pr;
            }
        }
        return null;
    }

    static void markSharePaid(Store st, Store.User payer, String paymentRequestId) {
        for (JsonObject b : kind(st, "split")) {
            JsonObject p = participant(b, payer);
            if (p != null && paymentRequestId.equals(Store.str(p, "paymentRequestId"))) p.addProperty("status", "PAID");
        }
    }

    // ---- chip-in -----------------------------------------------------------------------------

    private static List<String> invitees(JsonObject c) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("invitees")) out.add(e.getAsString());
        return out;
    }

    private static Object createChipIn(Store st, Req r) throws BackendStub.ApiException {
        Store.User u = r.user;
        Store.requireActiveWallet(u);
        String id = st.nextId();
        JsonObject c = new JsonObject();
        c.addProperty("_kind", "chipin");
        c.addProperty("chipInId", id);
        c.addProperty("title", r.req("title"));
        c.addProperty("description", r.s("description"));
        c.addProperty("goalAmount", r.any("amount") == null ? null : Store.money(r.amount("amount")));
        c.addProperty("contributionType", r.s("contributionType") == null ? "NO_LIMIT" : r.s("contributionType"));
        c.addProperty("contributionAmount", r.s("contributionPerPerson"));
        c.addProperty("creatorId", u.chatUserId);
        c.addProperty("creatorNortenixId", u.nortenixId);
        c.addProperty("creationTime", System.currentTimeMillis());
        c.addProperty("expiryByDate", r.b("isExpiryByDate"));
        long expiry = 0;
        if (r.s("expiryDate") != null && !r.s("expiryDate").isBlank()) {
            for (String f : new String[]{"dd-MM-yyyy", "dd/MM/yyyy", "yyyy-MM-dd", "dd MMM yyyy"}) {
                try {
                    expiry = new SimpleDateFormat(f, Locale.US).parse(r.s("expiryDate")).getTime() + 86_399_000L;
                    break;
                } catch (ParseException ignored) {
                    // next format
                }
            }
            if (expiry == 0 && r.s("expiryDate").matches("\\d{10,}")) expiry = Long.parseLong(r.s("expiryDate"));
        }
        c.addProperty("expirationDate", expiry == 0 ? null : expiry);
        JsonArray inv = new JsonArray();
        JsonArray list = r.obj().has("contributorsList") ? r.obj().getAsJsonArray("contributorsList") : new JsonArray();
        for (JsonElement e : list) {
            Store.User x = st.find(e.getAsString());
            if (x == null || x == u) continue;
            inv.add(x.chatUserId);
            st.notify(x, "SOCIAL", "CHIP_IN_INVITE", "Chip-in", u.fullName() + " invited you to " + Store.str(c, "title"),
                    "chipin-id", id, "initiator-id", u.chatUserId, "invitee-id", x.chatUserId);
        }
        c.add("invitees", inv);
        c.add("contributors", new JsonArray());
        c.add("declined", new JsonObject());
        st.objects.put("chipin:" + id, c);
        return id;
    }

    private static JsonObject chipIn(Store st, Store.User u, String id) throws BackendStub.ApiException {
        JsonObject c = st.objects.get("chipin:" + id);
        if (c == null) throw new BackendStub.ApiException(400001, "No such chip-in.");
        return c;
    }

    private static BigDecimal collected(JsonObject c) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : c.getAsJsonArray("contributors")) sum = sum.add(new BigDecimal(Store.str(e.getAsJsonObject(), "contributedAmount")));
        return sum;
    }

    private static String status(JsonObject c) {
        String goal = Store.str(c, "goalAmount");
        if (goal != null && collected(c).compareTo(new BigDecimal(goal)) >= 0) return "COMPLETED";
        if (c.get("expirationDate") != null && !c.get("expirationDate").isJsonNull()
                && c.get("expirationDate").getAsLong() < System.currentTimeMillis()) return "EXPIRED";
        return "ACTIVE";
    }

    private static JsonObject chipInView(JsonObject c, Store.User u) {
        JsonObject v = c.deepCopy();
        v.remove("_kind");
        v.remove("declined");
        v.addProperty("amount", Store.str(c, "goalAmount"));
        v.addProperty("collectedAmount", collected(c).doubleValue());
        v.addProperty("initiated", u.chatUserId.equals(Store.str(c, "creatorId")));
        v.addProperty("received", !u.chatUserId.equals(Store.str(c, "creatorId")));
        v.addProperty("createdDate", c.get("creationTime").getAsLong());
        v.addProperty("status", status(c));
        if (c.get("expirationDate") != null && !c.get("expirationDate").isJsonNull()) {
            v.addProperty("hoursLeft", Math.max(0, (c.get("expirationDate").getAsLong() - System.currentTimeMillis()) / 3_600_000L));
        }
        JsonArray participants = new JsonArray();
        for (String who : invitees(c)) {
            JsonObject p = new JsonObject();
            p.addProperty("participantUserId", who);
            String st = c.getAsJsonObject("declined").has(who) ? "DECLINED" : "PENDING";
            for (JsonElement e : c.getAsJsonArray("contributors")) {
                if (who.equals(Store.str(e.getAsJsonObject(), "contributorId"))) st = "CONTRIBUTED";
            }
            p.addProperty("status", st);
            participants.add(p);
        }
        v.add("participants", participants);
        return v;
    }

    private static Object chipInPayment(Store st, Req r) throws BackendStub.ApiException {
        JsonObject c = chipIn(st, r.user, r.req("chipInId"));
        Store.User creator = st.byNortenixId(Store.str(c, "creatorNortenixId"));
        BigDecimal amount = r.amount("transactionAmount", "amount");
        if (!"ACTIVE".equals(status(c))) throw new BackendStub.ApiException(400001, "This chip-in is no longer active.");
        String type = Store.str(c, "contributionType");
        String per = Store.str(c, "contributionAmount");
        if (per != null && !per.isBlank()) {
            BigDecimal p = new BigDecimal(per);
            if ("FIXED".equals(type) && amount.compareTo(p) != 0) throw new BackendStub.ApiException(100512, "Please contribute exactly Rs. " + Store.money(p) + ".");
            if ("MINIMUM".equals(type) && amount.compareTo(p) < 0) throw new BackendStub.ApiException(100513, "The minimum contribution is Rs. " + Store.money(p) + ".");
            if ("MAXIMUM".equals(type) && amount.compareTo(p) > 0) throw new BackendStub.ApiException(100514, "The maximum contribution is Rs. " + Store.money(p) + ".");
        }
        String goal = Store.str(c, "goalAmount");
        if (goal != null && collected(c).add(amount).compareTo(new BigDecimal(goal)) > 0) {
            throw new BackendStub.ApiException(100515, "This is more than the amount still needed.");
        }
        if ("walletToWalletConfirmation".equals(r.s("subAction"))) {
            Store.requireActiveWallet(r.user);
            return WalletApi.paymentInfo(amount, BigDecimal.ZERO, creator.fullName(), creator.walletNo, "NorteNix", null, null);
        }
        st.checkMpin(r.user, r.req("pinBlock"));
        JsonObject meta = new JsonObject();
        meta.addProperty("chipInId", Store.str(c, "chipInId"));
        JsonObject t = st.walletToWallet(r.user, creator, amount, "WALLET_TO_WALLET_CHIP_IN", meta);
        JsonObject k = new JsonObject();
        k.addProperty("contributorId", r.user.chatUserId);
        k.addProperty("contributionDate", System.currentTimeMillis());
        k.addProperty("contributedAmount", Store.money(amount));
        k.addProperty("contributorStatus", "CONTRIBUTED");
        c.getAsJsonArray("contributors").add(k);
        return Store.txnId(t);
    }

    // ---- gift envelopes ------------------------------------------------------------------------

    private static Object sendGift(Store st, Req r) throws BackendStub.ApiException {
        Store.User u = r.user;
        Store.User to = st.find(r.req("destination"));
        if (to == null) throw new BackendStub.ApiException(400014, "The receiver was not found.");
        BigDecimal amount = r.amount("transactionAmount", "amount");
        String sub = r.s("subAction") == null ? "" : r.s("subAction");
        if (sub.toLowerCase(Locale.ROOT).contains("confirmation")) {
            Store.requireActiveWallet(u);
            if (u.balance.compareTo(amount) < 0) throw new BackendStub.ApiException(201030, "Insufficient balance in your wallet.");
            return WalletApi.paymentInfo(amount, BigDecimal.ZERO, to.fullName(), to.walletNo, "NorteNix", null, null);
        }
        st.checkMpin(u, r.req("pinBlock"));
        Store.requireActiveWallet(u);
        if (to.walletNo == null) throw new BackendStub.ApiException(201031, "The receiver does not have an active wallet.");
        st.debit(u, amount);
        String id = st.nextId();
        JsonObject meta = new JsonObject();
        meta.addProperty("giftEnvelopeState", "SENT");
        JsonObject t = st.record("WalletTransaction", "WALLET_TO_WALLET_GIFT_ENVELOPE", u, null, to, null, amount, meta);
        JsonObject g = new JsonObject();
        g.addProperty("_kind", "gift");
        g.addProperty("envelopeId", id);
        g.addProperty("source", u.chatUserId);
        g.addProperty("sourceName", u.fullName());
        g.addProperty("destination", to.chatUserId);
        g.addProperty("destinationName", to.fullName());
        g.addProperty("amount", amount.floatValue());
        g.addProperty("creationTime", System.currentTimeMillis());
        g.addProperty("modifiedTime", System.currentTimeMillis());
        g.addProperty("messageText", r.s("messageText"));
        g.addProperty("messageType", r.s("voiceNoteId") != null ? "VOICE" : "TEXT");
        g.addProperty("voiceNoteId", r.s("voiceNoteId"));
        g.addProperty("envelopeThemeId", r.s("envelopeThemeId"));
        g.addProperty("envelopeState", "UNCLAIMED");
        g.addProperty("canOpenImmediately", true);
        g.addProperty("loadTransactionId", Store.txnId(t));
        g.addProperty("quickbloxId", Integer.toString(u.quickbloxId));
        st.objects.put("gift:" + id, g);
        st.notify(to, "SOCIAL", "GIFT_ENVELOPE_RECEIVED", "Gift envelope", u.fullName() + " sent you a gift envelope",
                "DATA_GIFT_ENVELOPE_ID", id, "DATA_INITIATOR_USER_ID", u.chatUserId, "DATA_RECIPIENT_USER_ID", to.chatUserId);
        st.notify(u, "SOCIAL", "GIFT_ENVELOPE_SEND", "Gift envelope", "You sent " + to.fullName() + " a gift envelope",
                "DATA_GIFT_ENVELOPE_ID", id, "DATA_INITIATOR_USER_ID", u.chatUserId, "DATA_RECIPIENT_USER_ID", to.chatUserId);
        JsonObject o = new JsonObject();
        o.addProperty("giftEnvelopeId", id);
        o.addProperty("transactionId", Store.txnId(t));
        return o;
    }

    private static JsonObject gift(Store st, Store.User u, String id) throws BackendStub.ApiException {
        JsonObject g = st.objects.get("gift:" + id);
        if (g == null || (!u.chatUserId.equals(Store.str(g, "source")) && !u.chatUserId.equals(Store.str(g, "destination")))) {
            throw new BackendStub.ApiException(400001, "No such gift envelope.");
        }
        return g;
    }

    private static JsonObject giftView(JsonObject g, Store.User u) {
        JsonObject v = g.deepCopy();
        v.remove("_kind");
        boolean inbound = u.chatUserId.equals(Store.str(g, "destination"));
        v.addProperty("isInBound", inbound);
        v.addProperty("isUnClaimed", "UNCLAIMED".equals(Store.str(g, "envelopeState")));
        v.addProperty("isLocked", false);
        return v;
    }

    /** The sender's money already left at send time; claiming credits the receiver. */
    private static Object claimGift(Store st, Req r) throws BackendStub.ApiException {
        Store.User u = r.user;
        JsonObject g = gift(st, u, r.any("giftEnvelopeId", "envelopeId"));
        if (!u.chatUserId.equals(Store.str(g, "destination"))) throw new BackendStub.ApiException(400001, "This gift is not for you.");
        if (!"UNCLAIMED".equals(Store.str(g, "envelopeState"))) throw new BackendStub.ApiException(400001, "This gift has already been claimed.");
        BigDecimal amount = g.get("amount").getAsBigDecimal();
        u.balance = u.balance.add(amount);
        g.addProperty("envelopeState", "CLAIMED");
        g.addProperty("modifiedTime", System.currentTimeMillis());
        g.addProperty("unloadTimeStamp", Long.toString(System.currentTimeMillis()));
        JsonObject t = st.findTransaction(Store.str(g, "loadTransactionId"));
        if (t != null) t.getAsJsonObject("paymentmetaData").addProperty("giftEnvelopeState", "CLAIMED");
        JsonObject o = new JsonObject();
        o.addProperty("primary", true);
        o.addProperty("transactionAmount", amount.floatValue());
        o.addProperty("giftEnvelopeMessageType", Store.str(g, "messageType"));
        o.addProperty("destinationAccountNumber", u.walletNo);
        o.addProperty("convenienceCharges", 0f);
        o.addProperty("voiceNoteId", Store.str(g, "voiceNoteId"));
        o.addProperty("senderId", Store.str(g, "source"));
        o.addProperty("senderName", Store.str(g, "sourceName"));
        o.addProperty("paymentDate", System.currentTimeMillis());
        o.addProperty("destinationName", u.fullName());
        o.addProperty("destinationId", u.chatUserId);
        o.addProperty("envelopeThemeId", Store.str(g, "envelopeThemeId"));
        o.addProperty("walletAccountNumber", u.walletNo);
        o.addProperty("bank", "NorteNix");
        o.addProperty("transactionId", Store.str(g, "loadTransactionId"));
        o.addProperty("messageText", Store.str(g, "messageText"));
        return o;
    }
}
