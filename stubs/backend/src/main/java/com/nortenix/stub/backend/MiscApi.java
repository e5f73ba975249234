/*
 * Stand-in for the NorteNix app's REST back end (not the real service): profile and settings
 * (email, addresses, password, mobile number, trusted devices, chat profile), biometric checks,
 * ATM / place look-ups, merchant chat-bots, stickers, file upload and download, the terms PDF,
 * and the stub's own tester hooks under /stub/.
 */
package com.nortenix.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.nortenix.stub.backend.BackendStub.Auth.NONE;
import static com.nortenix.stub.backend.BackendStub.Auth.USER;
import static com.nortenix.stub.backend.BackendStub.BH;
import static com.nortenix.stub.backend.BackendStub.MW;
import static com.nortenix.stub.backend.BackendStub.STK;
import static com.nortenix.stub.backend.BackendStub.UP;

final class MiscApi {

    static final int MAX_BIOMETRIC_TRIES = 3;

    private MiscApi() {
    }

    static String downloadUrl(String id) {
        return BackendStub.publicUrl() + UP.substring(1) + "download/" + id;
    }

    /** Keeps an uploaded file and returns its id. */
    static String keep(Store st, Req.FilePart f) {
        String name = f.fileName == null ? "file" : f.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String id = st.nextId() + "-" + name;
        st.files.put(id, f.bytes);
        st.fileTypes.put(id, f.contentType == null ? "application/octet-stream" : f.contentType);
        return id;
    }

    static Object download(Req r) {
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        Store st = BackendStub.current().store;
        byte[] data = st.files.get(id);
        if (data == null && r.path.startsWith("/images/ZIP/")) {
            data = stickerZip(java.net.URLDecoder.decode(id, StandardCharsets.UTF_8));
            if (data != null) return new BackendStub.Raw(200, "application/zip", data);
        } else if (data == null && r.path.startsWith("/images/")) {
            return new BackendStub.Raw(200, "image/png", stickerPng(id));
        }
        if (data == null) return new BackendStub.Raw(404, "text/plain", new byte[0]);
        return new BackendStub.Raw(200, st.fileTypes.getOrDefault(id, "application/octet-stream"), data);
    }

    static void register(BackendStub s) {
        Store st = s.store;

        // ---- tester hooks ----
        s.on("GET", "/stub/", "verify-email", NONE, r -> {
            JsonObject pending = st.objects.remove("email-verify:" + r.s("token"));
            if (pending == null) throw new BackendStub.ApiException(400001, "Unknown or used link.");
            Store.User u = st.byNortenixId(Store.str(pending, "user"));
            if (u != null && Store.str(pending, "email").equals(u.email)) u.emailVerified = true;
            return "verified";
        });
        s.on("POST", "/stub/", "card-challenge", NONE, r -> {
            Store.User u = st.byNortenixId(r.req("nortenixId"));
            if (u == null) throw new BackendStub.ApiException(400014, "User not found.");
            String id = st.nextId();
            JsonObject ch = new JsonObject();
            ch.addProperty("_owner", u.nortenixId);
            ch.addProperty("id", id);
            ch.addProperty("amount", r.amount("amount"));
            ch.addProperty("merchant", r.s("merchant") == null ? "Online shop" : r.s("merchant"));
            ch.addProperty("state", "PENDING");
            ch.addProperty("_kind", "challenge");
            ch.addProperty("creationTime", System.currentTimeMillis());
            st.objects.put("challenge:" + id, ch);
            String now = Store.now14();
            String last4 = "";
            String expiry = "";
            for (JsonObject c : u.cards) {
                last4 = Store.str(c, "cardnumberlastdigits");
                expiry = Store.str(c, "cardexpiry");
            }
            st.notify(u, "CARD", "EN_ECOMM_VALIDATE", "Approve card payment", "Rs. " + r.s("amount") + " at " + Store.str(ch, "merchant"),
                    "DATA_ECOMM_TRANSACTION_IDNT", id, "DATA_ECOMM_MERCHANT_NAME", Store.str(ch, "merchant"),
                    "DATA_ECOMM_TRANSACTION_AMOUNT", Store.money(r.amount("amount")), "DATA_ECOMM_TRANSACTION_DATE", now.substring(0, 8),
                    "DATA_ECOMM_TRANSACTION_TIME", now.substring(8), "DATA_TRANSACTION_TIMEOUT_COUNTER", "120",
                    "DATA_ECOMM_CARD_LAST_DIGITS", last4, "DATA_ECOMM_CARD_EXPIRY", expiry, "DATA_ECOMM_TRANSACTION_CURRENCY", "PKR",
                    "MSG_TIME", String.valueOf(System.currentTimeMillis()));
            return ch;
        });

        // ---- profile ----
        s.post(MW, "consumer/user/update-email", USER, r -> {
            String email = r.req("email").trim();
            if (!email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")) throw new BackendStub.ApiException(700485, "Please enter a valid email address.");
            r.user.email = email;
            r.user.emailVerified = false;
            sendVerification(st, r.user);
            return null;
        });
        s.post(MW, "consumer/user/resend-email-verification-link", USER, r -> {
            if (r.user.email == null) throw new BackendStub.ApiException(700484, "No email address is set.");
            if (r.user.emailVerified) throw new BackendStub.ApiException(400001, "Your email address is already verified.");
            sendVerification(st, r.user);
            return null;
        });
        s.post(MW, "consumer/user/get-addresses", USER, r -> r.user.addresses);
        s.post(MW, "consumer/user/address", USER, r -> {
            String sub = r.req("subAction");
            JsonObject a = r.obj().deepCopy();
            a.remove("subAction");
            switch (sub) {
                case "addAddress":
                    a.addProperty("addressId", st.nextId());
                    if (a.has("markRegistered") && a.get("markRegistered").getAsBoolean()) unmarkAll(r.user);
                    r.user.addresses.add(a);
                    return a;
                case "updateAddress": {
                    JsonObject old = address(r.user, r.req("addressId"));
                    if (a.has("markRegistered") && a.get("markRegistered").getAsBoolean()) unmarkAll(r.user);
                    for (String k : a.keySet()) old.add(k, a.get(k));
                    return old;
                }
                case "removeAddress":
                    r.user.addresses.remove(address(r.user, r.req("addressId")));
                    return null;
                default:
                    throw new BackendStub.ApiException(400001, "Unknown subAction " + sub);
            }
        });
        s.post(MW, "consumer/user/change-password", USER, r -> {
            Store.User u = r.user;
            if (!r.b("loginWithoutPassword") && !r.req("oldPassword").equals(u.password)) {
                throw new BackendStub.ApiException(200408, "Your current password is incorrect.");
            }
            String p = r.req("newPassword");
            if (p.length() < 8) throw new BackendStub.ApiException(700494, "The password must be at least 8 characters long.");
            if (p.equals(u.password)) throw new BackendStub.ApiException(400001, "The new password must differ from the old one.");
            u.password = p;
            return null;
        });
        s.post(MW, "consumer/user/change-mobile-number", USER, r -> {
            Store.User u = r.user;
            String m = Store.mobile(r.req("mobileNumber"));
            Store.User other = st.byMobile(m);
            if (other != null && other != u) throw new BackendStub.ApiException(400208, "This mobile number is already registered.");
            if ("verifyChangeMobileNumber".equals(r.s("subAction"))) {
                st.checkOtp("change-mobile", m, r.s("otp"));
                u.mobile = m;
                if (r.s("countryCode") != null) u.countryCode = r.s("countryCode");
                if (r.s("gsmCarrier") != null) u.gsmCarrier = r.s("gsmCarrier");
                JsonObject o = new JsonObject();
                o.addProperty("accountNumber", u.walletNo);
                o.addProperty("iban", u.walletNo == null ? null : WalletApi.iban("NRTX", u.walletNo));
                o.addProperty("userId", u.chatUserId);
                return o;
            }
            if (r.s("mpin") != null && u.mpin != null) st.checkMpin(u, r.s("mpin"));
            st.sendOtp("change-mobile", m);
            return null;
        });
        s.post(MW, "consumer/user/trusted-devices", USER, r -> r.user.trustedDevices);
        s.post(MW, "consumer/user/remove-trusted-device", USER, r -> {
            String id = r.req("trustedDevice");
            if (!r.user.trustedDevices.removeIf(d -> id.equals(Store.str(d, "deviceToken")) || id.equals(Store.str(d, "deviceName")))) {
                throw new BackendStub.ApiException(400001, "No such device.");
            }
            return null;
        });
        s.post(MW, "consumer/user/update-chat-profile", USER, r -> {
            String name = r.any("chatName", "name");
            if (name != null && !name.isBlank()) {
                String[] parts = name.trim().split("\\s+", 2);
                r.user.firstName = parts[0];
                r.user.lastName = parts.length > 1 ? parts[1] : r.user.lastName;
            }
            for (Req.FilePart f : r.files) keep(st, f);
            return AuthApi.userInfo(st, r.user);
        });

        // ---- biometric ----
        s.post(MW, "inapp-biometric/get-verification-retry-count", USER, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("retryCountRemaining", MAX_BIOMETRIC_TRIES - tries(st, r.user));
            return o;
        });
        s.post(MW, "inapp-biometric/verify-fingerprint", USER, r -> {
            Store.User u = r.user;
            Store.requireWalletExists(u);
            int used = tries(st, u);
            if (used >= MAX_BIOMETRIC_TRIES) throw new BackendStub.ApiException(400001, "No biometric attempts are left.");
            boolean anyImage = !r.files.isEmpty();
            for (JsonElement e : r.obj().entrySet().stream().map(java.util.Map.Entry::getValue).toArray(JsonElement[]::new)) {
                if (e.isJsonPrimitive() && e.getAsString().length() > 100) anyImage = true;
                if (e.isJsonArray() && e.getAsJsonArray().size() > 0) anyImage = true;
            }
            JsonObject o = new JsonObject();
            if (!anyImage) {
                st.objects.computeIfAbsent("bio:" + u.nortenixId, k -> new JsonObject()).addProperty("n", used + 1);
                o.addProperty("responseCode", "01");
                o.addProperty("responseDescription", "No fingerprint images were received.");
                return o;
            }
            u.walletLevel = "WLLT_1";
            if ("AWAITING_ATM_BIOMETRIC".equals(u.walletStatus) || "AWAITING_APP_QUESTION".equals(u.walletStatus)) u.walletStatus = "ACTIVE";
            o.addProperty("responseCode", "00");
            o.addProperty("responseDescription", "Verified");
            return o;
        });

        // ---- look-ups ----
        s.post(MW, "wallet/atm-branch-locator", USER, r -> {
            double lat = parse(r.s("latitude"), 31.5204);
            double lng = parse(r.s("longitude"), 74.3587);
            JsonArray a = new JsonArray();
            int i = 0;
            for (String[] b : AuthApi.BANKS) {
                for (String type : new String[]{"ATM", "BRANCH"}) {
                    double dlat = lat + 0.01 * (i % 3 - 1);
                    double dlng = lng + 0.01 * (i / 3 - 1);
                    JsonObject o = new JsonObject();
                    o.addProperty("name", b[1] + " " + type.toLowerCase(Locale.ROOT));
                    o.addProperty("address", "Block " + (char) ('A' + i));
                    o.addProperty("bankCode", b[0]);
                    o.addProperty("type", type);
                    o.addProperty("lat", Double.toString(dlat));
                    o.addProperty("lng", Double.toString(dlng));
                    o.addProperty("distance", Math.round(Math.hypot(dlat - lat, dlng - lng) * 111_000) / 1000.0);
                    a.add(o);
                    i++;
                }
            }
            return a;
        });
        s.post(MW, "consumer/user/google-maps-api", USER, r -> {
            double lat = parse(r.s("latitude"), 31.5204);
            double lng = parse(r.s("longitude"), 74.3587);
            String q = r.s("query");
            JsonArray a = new JsonArray();
            String[] kinds = {"Market", "Park", "Hospital", "School"};
            for (int i = 0; i < kinds.length; i++) {
                String name = (q == null || q.isBlank() ? "" : q + " ") + kinds[i];
                JsonObject loc = new JsonObject();
                loc.addProperty("lat", lat + 0.002 * (i + 1));
                loc.addProperty("lng", lng - 0.002 * (i + 1));
                JsonObject geo = new JsonObject();
                geo.add("location", loc);
                JsonObject p = new JsonObject();
                p.add("geometry", geo);
                p.addProperty("name", name);
                p.addProperty("vicinity", "Near " + String.format(Locale.US, "%.4f,%.4f", lat, lng));
                p.addProperty("place_id", "place-" + i + "-" + Math.abs((lat + "," + lng + q).hashCode()));
                JsonArray types = new JsonArray();
                types.add(kinds[i].toLowerCase(Locale.ROOT));
                p.add("types", types);
                a.add(p);
            }
            return a;
        });

        // ---- merchant chat-bots (bot handler, and get-bot-profile on the middleware too) ----
        for (String base : new String[]{BH, MW}) {
            s.post(base, "bot-api/get-bot-profile", USER, r -> BotSim.profile(st, r));
        }
        s.post(BH, "bot-api/follow-unfollow-bot", USER, r -> BotSim.follow(st, r));
        s.post(BH, "bot-api/get-bot-interaction-data", USER, r -> BotSim.start(st, r));
        s.post(BH, "bot-api/resume-bot-session", USER, r -> BotSim.resume(st, r));
        s.post(BH, "bot-api/terminate-bot-session", USER, r -> BotSim.terminate(st, r));
        s.post(BH, "bot-api/post-bot-interaction-data", USER, r -> BotSim.post(st, r));
        s.post(BH, "bot-api/get-bot-webview", USER, r -> BotSim.webview(st, r));
        s.on("GET", BH, "bot-api/offers", NONE, r -> BotSim.offersPage(st, r));
        s.post(BH, "bot-api/get-bot-messages", USER, r -> BotSim.messages(st, r));
        s.post(BH, "bot-api/get-bot-messages-count", USER, r -> BotSim.counts(st, r));
        s.post(BH, "bot-api/unread-merchant-count", USER, r -> BotSim.total(st, r));
        s.post(BH, "bot-api/send-bot-message-data", USER, r -> BotSim.markRead(st, r));
        s.post(BH, "bot-api/get-bot-merchant-bill", USER, r -> BotSim.bill(st, r));
        s.post(BH, "bot-api/sub-unsub-bot-merchant-bill", USER, r -> BotSim.subscribe(st, r, true));
        s.post(BH, "bot-api/get-bot-merchant-bill-status", USER, r -> BotSim.subscribe(st, r, false));
        s.post(BH, "bot-api/post-pre-session-data", USER, r -> BotSim.preSession(st, r));
        s.post(BH, "bot-api/process-merchant-user-mapping", USER, r -> BotSim.mapping(st, r));

        // ---- stickers (API key checked against stub.stickersKey, default the app's placeholder) ----
        s.on("GET", STK, "get-categories", NONE, r -> stickerCategories(r, false));
        s.on("GET", STK, "get-categories-with-stickers", NONE, r -> stickerCategories(r, true));
        s.on("GET", STK, "get-default-categories", NONE, r -> {
            stickerKey(r);
            JsonArray a = new JsonArray();
            a.add(category(0, true));
            return a;
        });
        s.on("GET", STK, "get-stickers-by-category", NONE, r -> {
            stickerKey(r);
            return category(r.i("id", 1) - 1, true).get("stickers");
        });
        s.post(STK, "get-categories-updates", NONE, r -> {
            stickerKey(r);
            // "data" holds the ids of the packs the app has stored: the store's other packs are
            // added (with their stickers), and packs gone from the store removed (status true: whole).
            List<Long> stored = new ArrayList<>();
            for (JsonElement e : com.google.gson.JsonParser.parseString(r.req("data")).getAsJsonArray()) stored.add(e.getAsLong());
            JsonArray added = new JsonArray();
            for (int i = 0; i < packs().size(); i++) if (!stored.contains(i + 1L)) added.add(category(i, true));
            JsonArray removed = new JsonArray();
            for (long id : stored) {
                if (id >= 1 && id <= packs().size()) continue;
                JsonObject gone = new JsonObject();
                gone.addProperty("category_id", id);
                gone.addProperty("status", true);
                removed.add(gone);
            }
            JsonObject o = new JsonObject();
            o.add("added", added);
            o.add("removed", removed);
            o.add("updated", new JsonArray());
            o.addProperty("version", "1");
            return BackendStub.Raw.json(o);
        });

        // ---- the terms and conditions that sign-up offers to download ----
        s.on("GET", "/documents/", "terms-and-conditions.pdf", NONE, r -> new BackendStub.Raw(200, "application/pdf", termsPdf()));

        // ---- uploads (answered without the envelope: the upload client reads the raw reply; it
        // sends the bare access token as Authorization and puts the download prefix before url) ----
        s.post(UP, "UploadServlet", NONE, r -> {
            JsonObject o = new JsonObject();
            String auth = r.header("Authorization");
            Store.Token t = st.token(r.bearer() != null ? r.bearer() : auth == null ? null : auth.trim());
            if (t == null || t.user == null) {
                o.addProperty("status", 401);
                o.addProperty("message", "Unauthorized");
                return new BackendStub.Raw(401, "application/json", BackendStub.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
            }
            if (r.files.isEmpty()) {
                o.addProperty("status", 400);
                o.addProperty("message", "No file");
                return new BackendStub.Raw(400, "application/json", BackendStub.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
            }
            String id = keep(st, r.files.get(0));
            o.addProperty("status", 200);
            o.addProperty("message", "Uploaded");
            o.addProperty("url", id);
            o.addProperty("uuid", Integer.parseInt(id.substring(0, id.indexOf('-'))));
            o.addProperty("duration", r.s("duration") == null ? null : parse(r.s("duration"), 0));
            return BackendStub.Raw.json(o);
        });
    }

    // ---------------------------------------------------------------------------------------

    /**
     * A sticker pack as the app downloads it from the images host: "<title>-<version>.zip"
     * holding each sticker's image under its sticker_icon name.
     */
    private static byte[] stickerZip(String name) {
        for (int i = 0; i < packs().size(); i++) {
            if (!name.equals(packs().get(i) + "-1.zip")) continue;
            try {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                    for (JsonElement e : category(i, true).getAsJsonArray("stickers")) {
                        String file = Store.str(e.getAsJsonObject(), "sticker_icon");
                        zip.putNextEntry(new java.util.zip.ZipEntry(file));
                        zip.write(stickerPng(file));
                        zip.closeEntry();
                    }
                }
                return out.toByteArray();
            } catch (java.io.IOException | BackendStub.ApiException e) {
                return null;
            }
        }
        return null;
    }

    /** A one-page PDF whose page reads "NorteNix Terms and Conditions". */
    private static byte[] termsPdf() {
        String text = "BT /F1 18 Tf 72 770 Td (NorteNix Terms and Conditions) Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A plain placeholder sticker: one solid square whose colour follows the sticker id. */
    private static byte[] stickerPng(String id) {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = 0x404040 | (Math.abs(id.hashCode()) & 0xBFBFBF);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            return new byte[0];
        }
    }

    private static double parse(String v, double def) {
        try {
            return v == null ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int tries(Store st, Store.User u) {
        JsonObject o = st.objects.get("bio:" + u.nortenixId);
        return o == null ? 0 : o.get("n").getAsInt();
    }

    private static void sendVerification(Store st, Store.User u) {
        String token = Store.hex(12).toLowerCase(Locale.ROOT);
        JsonObject p = new JsonObject();
        p.addProperty("user", u.nortenixId);
        p.addProperty("email", u.email);
        st.objects.put("email-verify:" + token, p);
        BackendStub.log("email verification link for " + u.email + ": " + BackendStub.publicUrl() + "stub/verify-email?token=" + token);
    }

    private static void unmarkAll(Store.User u) {
        for (JsonObject a : u.addresses) a.addProperty("markRegistered", false);
    }

    private static JsonObject address(Store.User u, String id) throws BackendStub.ApiException {
        for (JsonObject a : u.addresses) if (id.equals(Store.str(a, "addressId"))) return a;
        throw new BackendStub.ApiException(400001, "No such address.");
    }

    private static void stickerKey(Req r) throws BackendStub.ApiException {
        String want = System.getProperty("stub.stickersKey", "YOUR_STICKERS_API_KEY");
        if (!want.equals(r.s("access-token"))) throw new BackendStub.ApiException(401, 400022, "Invalid sticker API key.", null);
    }

    private static List<String> packs() {
        return BackendStub.current().store.stickerPacks;
    }

    private static JsonObject category(int index, boolean withStickers) throws BackendStub.ApiException {
        if (index < 0 || index >= packs().size()) throw new BackendStub.ApiException(400001, "No such sticker category.");
        JsonObject c = new JsonObject();
        long id = index + 1;
        c.addProperty("category_id", id);
        c.addProperty("category_title", packs().get(index));
        c.addProperty("category_icon", id + "-icon.png");
        c.addProperty("category_type", "free");
        c.addProperty("sticker_count", 4L);
        c.addProperty("version", "1");
        c.addProperty("status", true);
        if (withStickers) {
            JsonArray stickers = new JsonArray();
            for (int k = 1; k <= 4; k++) {
                JsonObject sk = new JsonObject();
                sk.addProperty("sticker_id", id * 100 + k);
                sk.addProperty("sticker_tags", packs().get(index).toLowerCase(Locale.ROOT) + "," + k);
                sk.addProperty("sticker_icon", (id * 100 + k) + ".png");
                sk.addProperty("category_id", id);
                stickers.add(sk);
            }
            c.add("stickers", stickers);
        }
        return c;
    }

    private static Object stickerCategories(Req r, boolean withStickers) throws BackendStub.ApiException {
        stickerKey(r);
        int page = Math.max(1, r.i("page", 1));
        int size = Math.max(1, r.i("page-size", 20));
        List<JsonObject> all = new ArrayList<>();
        for (int i = 0; i < packs().size(); i++) all.add(category(i, withStickers));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) a.add(all.get(i));
        JsonObject env = BackendStub.envelope(a);
        env.addProperty("total", all.size());
        env.addProperty("version", "1");
        return BackendStub.Raw.json(env);
    }
}
