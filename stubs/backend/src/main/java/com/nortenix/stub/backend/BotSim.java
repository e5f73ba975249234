/*
 * Stand-in for the NorteNix app's REST back end (not the real service): the merchant chat-bots of
 * the bot handler. Each merchant branch is a bot with one "pay a bill" interaction: a form that
 * asks for the consumer number, then a payment step for the bill the simulated biller returns.
 */
package com.nortenix.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class BotSim {

    static final String PAY_BILL = "pay-bill";
    /** The merchant's offers page (a web view); the offer the user takes is posted back. */
    static final String OFFERS = "offers";
    /** The merchant's packages (a catalogue); the one the user picks is posted back. */
    static final String CATALOGUE = "catalogue";

    private static JsonObject menuItem(String text, String interactionId) {
        JsonObject item = new JsonObject();
        item.addProperty("type", "interaction");
        item.addProperty("text", text);
        item.addProperty("value", interactionId);
        item.addProperty("interactionId", interactionId);
        item.addProperty("enabled", true);
        return item;
    }

    /** A menu item that leaves the bot: a "link" (a web page) or a "call" (a phone number), [value] its address. */
    private static JsonObject menuItem(String type, String text, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("text", text);
        item.addProperty("value", value);
        item.addProperty("enabled", true);
        return item;
    }

    /** A step's or an item's keys that the app reads from every one (absent ones are null). */
    private static JsonObject element(String type, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("description", (String) null);
        o.addProperty("hasError", false);
        o.addProperty("paramKey", (String) null);
        o.addProperty("required", false);
        return o;
    }

    private BotSim() {
    }

    private static String botId(Req r) throws BackendStub.ApiException {
        String id = r.any("botId", "botEntityId", "entityId", "bot");
        if (id == null) throw new BackendStub.ApiException(400001, "botId is required");
        return id.contains("@") ? id.substring(0, id.indexOf('@')) : id;
    }

    /** The merchant behind a bot id ("merchant-<branchId>"), or null for a bot with no merchant. */
    private static String[] merchant(String botId) {
        try {
            return PaymentApi.merchant(botId.startsWith("merchant-") ? botId.substring(9) : botId);
        } catch (BackendStub.ApiException e) {
            return null;
        }
    }

    private static String title(String botId) {
        String[] m = merchant(botId);
        return m != null ? m[2] : botId;
    }

    private static int followers(Store st, String botId) {
        int n = 0;
        for (Store.User u : st.usersById.values()) if (u.followedBots.contains(botId)) n++;
        return n;
    }

    static Object profile(Store st, Req r) throws BackendStub.ApiException {
        String id = botId(r);
        JsonObject bot = new JsonObject();
        bot.addProperty("type", "bot");
        bot.addProperty("enabled", true);
        bot.addProperty("entityId", id);
        bot.addProperty("nortenixId", id);
        bot.addProperty("title", title(id));
        bot.addProperty("description", "Chat with " + title(id));
        bot.addProperty("welcomeMessage", "Welcome to " + title(id) + ". How can we help?");
        JsonArray menu = new JsonArray();
        menu.add(menuItem("Pay a bill", PAY_BILL));
        menu.add(menuItem("Packages", CATALOGUE));
        menu.add(menuItem("Offers", OFFERS));
        // The merchant's web site and phone, in a popup of their own.
        JsonObject contact = menuItem("multi", "More", null);
        JsonArray ways = new JsonArray();
        ways.add(menuItem("link", "Website", "https://" + id + ".merchants.example/"));
        ways.add(menuItem("call", "Call us", "0421110000"));
        contact.add("menu", ways);
        menu.add(contact);
        bot.add("userMenu", menu);
        bot.add("guestMenu", menu);
        // A merchant's customers link their account at it (process-merchant-user-mapping).
        bot.addProperty("accountMappingEnabled", merchant(id) != null);
        bot.addProperty("mappingText", "Link your " + title(id) + " account");
        bot.addProperty("otpText", "Enter the code sent to your mobile");
        bot.add("timing", new JsonArray());
        JsonObject o = new JsonObject();
        o.addProperty("botJson", bot.toString());
        o.addProperty("subscribed", r.user.followedBots.contains(id));
        o.addProperty("botFollowersCount", Integer.toString(followers(st, id)));
        String[] m = merchant(id);
        if (m != null) {
            JsonObject md = new JsonObject();
            md.addProperty("merchantId", m[0]);
            md.addProperty("branchId", m[1]);
            md.addProperty("merchantName", m[2]);
            o.add("merchantDetails", md);
        }
        return o;
    }

    static Object follow(Store st, Req r) throws BackendStub.ApiException {
        String id = botId(r);
        boolean follow = r.s("subscribed") != null ? r.b("subscribed") : r.s("subscribe") != null ? r.b("subscribe")
                : r.s("follow") != null ? r.b("follow") : !r.user.followedBots.contains(id);
        r.user.followedBots.remove(id);
        if (follow) {
            r.user.followedBots.add(id);
            message(st, r.user, id, "Welcome", "Thank you for following " + title(id) + ".");
        }
        return profile(st, r);
    }

    private static void message(Store st, Store.User u, String botId, String title, String text) {
        JsonObject msg = new JsonObject();
        msg.addProperty("_kind", "botmsg");
        msg.addProperty("_owner", u.nortenixId);
        msg.addProperty("_read", false);
        msg.addProperty("botId", botId);
        msg.addProperty("messageId", st.nextId());
        msg.addProperty("title", title);
        msg.addProperty("description", text);
        msg.addProperty("createdAt", System.currentTimeMillis());
        msg.addProperty("creationTime", System.currentTimeMillis());
        st.objects.put("botmsg:" + Store.str(msg, "messageId"), msg);
    }

    private static List<JsonObject> messages(Store st, Store.User u, String botId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : SocialApi.kind(st, "botmsg")) {
            if (u.nortenixId.equals(Store.str(m, "_owner")) && (botId == null || botId.equals(Store.str(m, "botId")))) out.add(m);
        }
        return out;
    }

    private static JsonObject session(Store st, Store.User u, String botId) {
        return st.objects.get("botsession:" + u.nortenixId + ":" + botId);
    }

    private static JsonObject step(String interactionId, JsonObject stepJson) {
        JsonObject o = new JsonObject();
        o.addProperty("interactionId", interactionId);
        o.addProperty("stepJson", stepJson.toString());
        return o;
    }

    private static JsonObject formStep() {
        JsonObject form = element("form", "Pay a bill");
        JsonArray items = new JsonArray();
        JsonObject field = element("text", "Consumer number");
        field.addProperty("defaultValue", (String) null);
        field.addProperty("paramKey", "consumerNo");
        field.addProperty("required", true);
        field.addProperty("regex", "^[0-9]{6,14}$");
        items.add(field);
        form.add("items", items);
        JsonArray actions = new JsonArray();
        JsonObject submit = new JsonObject();
        submit.addProperty("type", "submit");
        submit.addProperty("text", "Fetch bill");
        actions.add(submit);
        JsonObject cancel = new JsonObject();
        cancel.addProperty("type", "cancel");
        cancel.addProperty("text", "Cancel");
        actions.add(cancel);
        form.add("actions", actions);
        return form;
    }

    static Object start(Store st, Req r) throws BackendStub.ApiException {
        String id = botId(r);
        String interaction = r.s("interactionId");
        if (interaction == null || interaction.isBlank()) interaction = PAY_BILL;
        if (OFFERS.equals(interaction)) return offersStep(st, r, id);
        if (CATALOGUE.equals(interaction)) return catalogueStep(st, r, id);
        if (!PAY_BILL.equals(interaction)) throw new BackendStub.ApiException(400001, "Unknown interaction " + interaction);
        JsonObject s = new JsonObject();
        s.addProperty("interactionId", interaction);
        s.addProperty("step", "form");
        st.objects.put("botsession:" + r.user.nortenixId + ":" + id, s);
        // a submitted form starts the interaction again with its data: the bot answers its next step
        if (r.obj().has("sessionData") && r.obj().get("sessionData").isJsonObject()) return post(st, r);
        return step(interaction, formStep());
    }

    /** A session whose one step is an order: what the user posts is its order at this merchant. */
    private static void orderSession(Store st, Req r, String id, String interaction) {
        JsonObject s = new JsonObject();
        s.addProperty("interactionId", interaction);
        s.addProperty("step", "order");
        st.objects.put("botsession:" + r.user.nortenixId + ":" + id, s);
    }

    private static JsonObject catalogueEntry(String name, String value, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "item");
        o.addProperty("text", name);
        o.addProperty("value", value);
        o.addProperty("description", description);
        o.addProperty("headerImageUrl", (String) null);
        o.addProperty("thumbnailUrl", (String) null);
        o.add("actions", new JsonArray());
        return o;
    }

    /** The packages: a catalogue to pick one from, ordered with Order. */
    private static JsonObject catalogueStep(Store st, Req r, String id) {
        orderSession(st, r, id, CATALOGUE);
        JsonObject step = element("catalog", "Packages");
        JsonArray items = new JsonArray();
        JsonObject catalogue = element("catalog", "Packages");
        catalogue.addProperty("paramKey", "package");
        JsonArray entries = new JsonArray();
        entries.add(catalogueEntry("Fibre 50", "fibre-50", "50 Mbps, unlimited"));
        entries.add(catalogueEntry("Fibre 100", "fibre-100", "100 Mbps, unlimited"));
        catalogue.add("items", entries);
        items.add(catalogue);
        step.add("items", items);
        JsonArray actions = new JsonArray();
        JsonObject order = new JsonObject();
        order.addProperty("type", "submit");
        order.addProperty("text", "Order");
        actions.add(order);
        JsonObject cancel = new JsonObject();
        cancel.addProperty("type", "cancel");
        cancel.addProperty("text", "Cancel");
        actions.add(cancel);
        step.add("actions", actions);
        return step(CATALOGUE, step);
    }

    /** The offers page: a web view of the merchant's page for this bot. */
    private static JsonObject offersStep(Store st, Req r, String id) {
        orderSession(st, r, id, OFFERS);
        JsonObject web = element("webview", "Offers");
        JsonArray items = new JsonArray();
        JsonObject page = element("webview", "Offers");
        page.addProperty("url", System.getProperty("nortenix.backend.url", "http://127.0.0.1:8089/").replaceAll("/$", "")
                + BackendStub.BH + "bot-api/offers?botId=" + id);
        items.add(page);
        web.add("items", items);
        web.add("actions", new JsonArray());
        return step(OFFERS, web);
    }

    static Object resume(Store st, Req r) throws BackendStub.ApiException {
        JsonObject s = session(st, r.user, botId(r));
        if (s == null) return null;
        if ("pay".equals(Store.str(s, "step"))) return step(Store.str(s, "interactionId"), s.getAsJsonObject("payStep"));
        return step(Store.str(s, "interactionId"), formStep());
    }

    static Object terminate(Store st, Req r) throws BackendStub.ApiException {
        st.objects.remove("botsession:" + r.user.nortenixId + ":" + botId(r));
        return null;
    }

    static Object post(Store st, Req r) throws BackendStub.ApiException {
        String id = botId(r);
        JsonObject data = r.obj().has("sessionData") && r.obj().get("sessionData").isJsonObject()
                ? r.obj().getAsJsonObject("sessionData") : new JsonObject();
        if (OFFERS.equals(r.s("interactionId")) || CATALOGUE.equals(r.s("interactionId"))) {
            // The offer taken or the package picked is the user's order at this merchant (the app
            // ends the session as it posts, so the order doesn't wait for it).
            JsonObject order = data.deepCopy();
            order.addProperty("_kind", "botorder");
            order.addProperty("_owner", r.user.nortenixId);
            order.addProperty("botId", id);
            st.objects.put("botorder:" + st.nextId(), order);
            return null;
        }
        JsonObject s = session(st, r.user, id);
        if (s == null) throw new BackendStub.ApiException(400001, "The session has ended. Please start again.");
        String consumerNo = Store.str(data, "consumerNo");
        if (consumerNo == null) throw new BackendStub.ApiException(400001, "Please enter the consumer number.");
        String[] m = merchant(id);
        if (m == null) throw new BackendStub.ApiException(400001, "This bot takes no payments.");
        JsonObject pr = PaymentApi.fetchBill(st, r.user, m, consumerNo);
        JsonObject pay = new JsonObject();
        pay.addProperty("type", "activity");
        pay.addProperty("flow", "directPayment");
        pay.addProperty("mapId", Store.str(pr, "id"));
        pay.addProperty("paymentRequestId", Store.str(pr, "id"));
        pay.addProperty("billing_amount", Store.money(pr.get("amount").getAsBigDecimal()));
        pay.addProperty("min_amount", Store.money(pr.get("amount").getAsBigDecimal()));
        pay.addProperty("max_amount", Store.money(pr.get("amount").getAsBigDecimal()));
        pay.addProperty("consumerName", r.user.fullName());
        pay.addProperty("consumerNo", consumerNo);
        JsonObject biller = new JsonObject();
        biller.addProperty("merchantName", m[2]);
        biller.addProperty("branchId", m[1]);
        pay.add("billerDetails", biller);
        s.addProperty("step", "pay");
        s.add("payStep", pay);
        return step(Store.str(s, "interactionId"), pay);
    }

    static Object webview(Store st, Req r) throws BackendStub.ApiException {
        String id = botId(r);
        String html = "<html><body><h1>" + title(id) + "</h1><p>Interaction " + r.s("interactionId") + "</p></body></html>";
        return new BackendStub.Raw(200, "text/html", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The merchant's offers page, which hands the offer taken to the app (NorteNix.webCallback). */
    static Object offersPage(Store st, Req r) throws BackendStub.ApiException {
        String id = botId(r);
        String html = "<html><body><h1>" + title(id) + " offers</h1>"
                + "<button onclick='NorteNix.webCallback(JSON.stringify({offer: \"double-data\"}))'>Double data</button>"
                + "</body></html>";
        return new BackendStub.Raw(200, "text/html", html.getBytes(StandardCharsets.UTF_8));
    }

    static Object messages(Store st, Req r) throws BackendStub.ApiException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages(st, r.user, r.any("botId") == null ? null : botId(r))) {
            JsonObject v = m.deepCopy();
            for (String k : new String[]{"_kind", "_owner", "_read"}) v.remove(k);
            out.add(v);
        }
        return WalletApi.listing(out, r);
    }

    static Object counts(Store st, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (String bot : r.user.followedBots) {
            int unread = 0;
            for (JsonObject m : messages(st, r.user, bot)) if (!m.get("_read").getAsBoolean()) unread++;
            JsonObject c = new JsonObject();
            c.addProperty("botId", bot);
            c.addProperty("unreadCount", unread);
            out.add(c);
        }
        // The following list asks for page 0 first
        return WalletApi.listing(out, r, 0);
    }

    static Object total(Store st, Req r) {
        int unread = 0;
        for (JsonObject m : messages(st, r.user, null)) if (!m.get("_read").getAsBoolean()) unread++;
        JsonObject c = new JsonObject();
        c.addProperty("botId", (String) null);
        c.addProperty("unreadCount", unread);
        return c;
    }

    static Object markRead(Store st, Req r) throws BackendStub.ApiException {
        JsonObject m = st.objects.get("botmsg:" + r.req("messageId"));
        if (m == null || !r.user.nortenixId.equals(Store.str(m, "_owner"))) return false;
        m.addProperty("_read", true);
        return true;
    }

    static Object bill(Store st, Req r) throws BackendStub.ApiException {
        String[] m = merchant(botId(r));
        if (m == null) throw new BackendStub.ApiException(400001, "This bot has no bills.");
        JsonObject pr = PaymentApi.fetchBill(st, r.user, m, r.req("consumerNumber"));
        if (r.s("billSubscribed") != null) pr.addProperty("subscribed", r.b("billSubscribed"));
        if (r.s("alias") != null) pr.addProperty("billAlias", r.s("alias"));
        return Store.str(pr, "id");
    }

    static Object subscribe(Store st, Req r, boolean change) throws BackendStub.ApiException {
        String prId = r.s("paymentRequestId");
        JsonObject pr = prId != null ? PaymentApi.request(st, r.user, prId) : null;
        if (pr == null) {
            String[] m = merchant(botId(r));
            if (m == null) throw new BackendStub.ApiException(400001, "This bot has no bills.");
            pr = PaymentApi.fetchBill(st, r.user, m, r.req("consumerNumber"));
        }
        if (change) {
            pr.addProperty("subscribed", r.s("billSubscribed") == null ? !pr.get("subscribed").getAsBoolean() : r.b("billSubscribed"));
            if (r.s("alias") != null) pr.addProperty("billAlias", r.s("alias"));
        }
        return pr.get("subscribed").getAsBoolean();
    }

    static Object preSession(Store st, Req r) throws BackendStub.ApiException {
        JsonObject pre = r.obj().deepCopy();
        st.objects.put("botpre:" + r.user.nortenixId + ":" + botId(r), pre);
        return null;
    }

    /** Links or unlinks the user's account at a merchant; linking needs an OTP sent first. */
    static Object mapping(Store st, Req r) throws BackendStub.ApiException {
        String id = botId(r);
        String key = "botmap:" + r.user.nortenixId + ":" + id;
        String sub = r.s("subAction") == null ? "" : r.s("subAction").toLowerCase(java.util.Locale.ROOT);
        JsonObject links = st.objects.computeIfAbsent(key, k -> {
            JsonObject o = new JsonObject();
            o.addProperty("_kind", "botmap");
            o.addProperty("_owner", r.user.nortenixId);
            o.addProperty("botId", id);
            o.add("list", new JsonArray());
            return o;
        });
        JsonArray list = links.getAsJsonArray("list");
        String merchantUser = r.s("merchantUserId");
        if (sub.contains("unlink") || sub.contains("remove") || sub.contains("delete")) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (merchantUser == null || merchantUser.equals(Store.str(list.get(i).getAsJsonObject(), "merchant_user_id"))) list.remove(i);
            }
        } else if (sub.contains("swith") || sub.contains("switch")) {
            // The chosen account becomes the default one (the bot's user menu follows it).
            for (JsonElement e : list) {
                JsonObject link = e.getAsJsonObject();
                link.addProperty("is_default", merchantUser != null && merchantUser.equals(Store.str(link, "merchant_user_id")) ? "1" : "0");
            }
        } else if (r.s("code") != null) {
            st.checkOtp("bot-link:" + id, r.user.mobile, r.s("code"));
            JsonObject link = new JsonObject();
            link.addProperty("merchant_user_id", merchantUser);
            link.addProperty("nortenix_id", r.user.nortenixId);
            link.addProperty("name", r.s("nortenixUserName"));
            // The first account linked is the default one.
            link.addProperty("is_default", list.size() == 0 ? "1" : "0");
            list.add(link);
        } else if (merchantUser != null) {
            // The merchant's code is 4 digits (the app's code field takes 4).
            st.sendOtp("bot-link:" + id, r.user.mobile, 4);
        }
        JsonObject o = new JsonObject();
        JsonArray mine = new JsonArray();
        JsonObject me = new JsonObject();
        me.addProperty("nortenix_id", r.user.nortenixId);
        me.addProperty("name", r.user.fullName());
        mine.add(me);
        o.add("nortenix_user_list", mine);
        o.add("merchant_user_list", list);
        return o;
    }
}
