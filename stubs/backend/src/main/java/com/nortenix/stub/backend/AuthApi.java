/*
 * Stand-in for the NorteNix app's REST back end (not the real service): OAuth tokens, sign-up,
 * login, forgot password / NorteNix ID, user info, app config and the common endpoints.
 */
package com.nortenix.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import static com.nortenix.stub.backend.BackendStub.Auth.BASIC;
import static com.nortenix.stub.backend.BackendStub.Auth.CLIENT;
import static com.nortenix.stub.backend.BackendStub.Auth.USER;
import static com.nortenix.stub.backend.BackendStub.MW;

final class AuthApi {

    private static final String[] REGEX_KEYS = {
        "IMAGE_CONTENT_TYPE_REGEX", "^image/.*$",
        "PK_MOBILE_CODE_IN_INT_REGEX", "^\\+?92$",
        "MERCHANT_BANK_NAME_REGEX", "^[A-Za-z .&()-]{2,60}$",
        "MERCHANT_PHONE_NUMBER_REGEX", "^[0-9]{6,15}$",
        "MERCHANT_BRANCH_NAME_REGEX", "^[A-Za-z0-9 .,&()-]{2,60}$",
        "MERCHANT_MOBILE_NUMBER_REGEX", "^(\\+92|92|0)?3[0-9]{9}$",
        "ACCOUNT_NICK_REGEX", "^[A-Za-z0-9 ._-]{1,30}$",
        "GMS_CARRIER_REGEX", "^[A-Za-z ]{2,30}$",
        "PIN_BLOCK_REGEX", "^[0-9A-Fa-f]{16}$",
        "PROVINCE_REGEX", "^[A-Za-z -]{2,40}$",
        "AMOUNT_REGEX", "^[0-9]{1,9}(\\.[0-9]{1,2})?$",
        "BANK_TOKEN_REGEX", "^[A-Za-z0-9]{1,64}$",
        "MERCHANT_BANK_ACCOUNT_NUMBER_REGEX", "^[A-Za-z0-9]{6,34}$",
        "BANK_OTP_REGEX", "^[0-9]{4,8}$",
        "MPIN_REGIX", "^[0-9]{6}$",
        "GPS_LATITUDE_REGEX", "^-?[0-9]{1,2}(\\.[0-9]+)?$",
        "NAME_REGEX", "^[A-Za-z .'-]{1,50}$",
        "CITY_REGEX", "^[A-Za-z .-]{2,40}$",
        "GPS_LONGITUDE_REGEX", "^-?[0-9]{1,3}(\\.[0-9]+)?$",
        "PK_MOBILE_NUMBER_REGEX", "^(\\+92|92|0)?3[0-9]{9}$",
        "CHAT_NAME_REGEX", "^.{1,50}$",
        "MERCHANT_EMPLOYEEID_REGEX", "^[A-Za-z0-9-]{1,30}$",
        "OTP_REGEX", "^[0-9]{6}$",
        "MERCHANT_NAME_REGEX", "^[A-Za-z0-9 .,&()'-]{2,60}$",
        "URL_REGEX", "^https?://.+$",
        "TRANSACTION_ID_REGEX", "^[0-9A-Za-z]{1,40}$",
        "PK_MOBILE_NUMBER_SUFFIX_REGEX", "^3[0-9]{9}$",
        "ATM_PIN_REGIX", "^[0-9]{4}$",
        "EMAIL_REGEX", "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$",
        "BOOLEAN_REGEX", "^(true|false)$",
        "MONGO_ID_REGEX", "^[0-9a-fA-F]{24}$",
        "SIGN_UP_PK_MOBILE_NUMBER_REGEX", "^(\\+92|92|0)?3[0-9]{9}$",
        "ALPHABETS_REGEX", "^[A-Za-z ]+$",
        "ALPHA_NUMERIC_REGEX", "^[A-Za-z0-9 ]+$",
        "LAST_NAME_REGEX", "^[A-Za-z .'-]{1,50}$",
        "MERCHANT_PHONE_CODE_REGEX", "^[0-9]{2,5}$",
        "ATM_MOBILE_NUMBER_REGEX", "^(\\+92|92|0)?3[0-9]{9}$",
        "COMMA_SEPERATED_ELEMENTS_REGEX", "^[^,]+(,[^,]+)*$",
        "A2Z_QR_CODE_REGEX", "^.+$",
        "BARCODE_DIGITS_REGEX", "^[0-9]{8,20}$",
        "CNIC_REGEX", "^[0-9]{5}-?[0-9]{7}-?[0-9]$",
        "FIRST_NAME_REGEX", "^[A-Za-z .'-]{1,50}$",
        "CORE_ACC_NUMBER_REGEX", "^[A-Za-z0-9]{6,34}$",
        "PASSPORT_REGEX", "^[A-Za-z0-9]{6,12}$",
        "SECURITY_QUESTION_ANSWER_REGEX", "^.{1,50}$",
        "PASSWORD_REGEX", "^.{8,30}$",
        "INT_MOBILE_NUMBER_REGEX", "^\\+?[0-9]{8,15}$",
        "DEBIT_CARD_NUMBER_REGEX", "^[0-9]{16}$",
        "ADDRESS_REGEX", "^.{3,200}$",
        "KYC_NAME_REGEX", "^[A-Za-z .'-]{1,50}$",
        "NORTENIX_ID_REGEX", "^[a-z0-9._]{4,20}$",
        "MERCHANT_COMPLETE_PROFILE_STEP_REGEX", "^[0-9]+$",
        "SWITCH_TOKEN_REGEX", "^[0-9A-Za-z]{1,64}$",
        "DATE_OF_BIRTH_REGEX", "^[0-9]{2}[-/][0-9]{2}[-/][0-9]{4}$",
        "PLACE_OF_BIRTH_REGEX", "^[A-Za-z .-]{2,40}$",
    };

    static final String[][] BANKS = {
        {"1", "Alpha Bank", "ALPHA"}, {"2", "Beta Bank", "BETA"}, {"3", "Gamma Bank", "GAMMA"},
    };

    static final String[] SECURITY_QUESTIONS = {
        "What was the name of your first school?", "What is your favourite food?",
        "In which city was your mother born?", "What was the name of your first pet?",
    };

    private AuthApi() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.post(MW, "oauth/token", BASIC, r -> token(st, r));
        s.post(MW, "consumer/client/login-without-password", CLIENT, r -> loginWithoutPassword(st, r));

        s.post(MW, "consumer/client/send-signup-otp", CLIENT, r -> {
            String m = Store.mobile(r.req("mobileNumber"));
            if (st.byMobile(m) != null) throw new BackendStub.ApiException(400208, "This mobile number is already registered.");
            st.sendOtp("signup", m);
            return null;
        });
        s.post(MW, "consumer/client/verify-signup-otp", CLIENT, r -> {
            String m = r.req("mobileNumber");
            st.checkOtp("signup", m, r.s("OTP"));
            st.objects.put("verified-signup:" + Store.mobile(m), new JsonObject());
            return null;
        });
        s.post(MW, "consumer/client/check-email", CLIENT, r -> {
            String email = r.req("email").trim();
            if (!email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")) {
                throw new BackendStub.ApiException(700485, "Please enter a valid email address.");
            }
            for (Store.User u : st.usersById.values()) {
                if (email.equalsIgnoreCase(u.email)) throw new BackendStub.ApiException(400001, "This email address is already in use.");
            }
            return null;
        });
        s.post(MW, "consumer/client/nortenix-id-suggestion", CLIENT, r -> suggestId(st, r));
        s.post(MW, "consumer/client/register", CLIENT, r -> registerUser(st, r));

        s.post(MW, "consumer/client/forgot-password", CLIENT, r -> forgotPassword(st, r));
        s.post(MW, "consumer/client/forgot-nortenix-id", CLIENT, r -> forgotId(st, r));

        s.post(MW, "consumer/user/get-user-info", USER, r -> userInfo(st, r.user));
        s.post(MW, "consumer/user/logout", USER, r -> {
            st.revokeUser(r.user);
            return null;
        });

        s.post(MW, "app-data/get-config", BackendStub.Auth.NONE, r -> appData());
        // The page of app data's remittance partner.
        s.on("GET", "/remittance/", "send-home", BackendStub.Auth.NONE, r -> new BackendStub.Raw(200, "text/html",
                "<html><body><h1>Zar: money from abroad</h1></body></html>".getBytes(StandardCharsets.UTF_8)));
        for (String test : new String[]{"formurl", "json", "multipart"}) {
            s.post(MW, "app-data/" + test + "-enc-dec-test", USER, r -> {
                if (r.header("Server-Token") != null && !r.header("Server-Token").isEmpty()) {
                    throw new BackendStub.ApiException(400001, "Encrypted requests need the real server's key.");
                }
                JsonArray echo = new JsonArray();
                r.params.forEach((k, v) -> echo.add(k + "=" + v));
                r.obj().entrySet().forEach(e -> echo.add(e.getKey() + "=" + e.getValue().getAsString()));
                r.files.forEach(f -> echo.add(f.name + ":" + f.fileName + ":" + f.bytes.length));
                return echo;
            });
        }

        s.post(MW, "consumer/user/ping", USER, r -> "pong");
    }

    // ---- OAuth ---------------------------------------------------------------------------

    private static Object token(Store st, Req r) throws BackendStub.ApiException {
        String grant = r.req("grant_type");
        switch (grant) {
            case "client_credentials":
                return BackendStub.Raw.json(Store.accessTokenJson(st.issue(null)));
            case "password": {
                Store.User u = st.find(r.s("username"));
                if (u == null || u.password == null || !u.password.equals(r.s("password"))) {
                    throw new BackendStub.ApiException(400, 400014, "The NorteNix ID or password is incorrect.", null);
                }
                newDeviceCheck(st, u, r);
                return BackendStub.Raw.json(Store.accessTokenJson(st.issue(u)));
            }
            case "refresh_token": {
                Store.Token t = st.refresh(r.s("refresh_token"));
                if (t == null) throw new BackendStub.ApiException(401, 400022, "The session has expired. Please log in again.", null);
                return BackendStub.Raw.json(Store.accessTokenJson(t));
            }
            default:
                throw new BackendStub.ApiException(400001, "Unsupported grant_type " + grant);
        }
    }

    private static String deviceName(Req r) {
        String name = r.any("deviceName", "devicemodel");
        return name == null ? "Android device" : name;
    }

    /**
     * A password login from a device the user has not trusted needs an OTP (300001) sent to the
     * user's mobile number; the login repeated with that OTP goes through, and trusts the device
     * when saveAsTrusted is true. The first device a user logs in from is trusted as it is.
     */
    private static void newDeviceCheck(Store st, Store.User u, Req r) throws BackendStub.ApiException {
        String name = deviceName(r);
        boolean known = u.trustedDevices.isEmpty();
        for (JsonObject d : u.trustedDevices) known |= name.equals(Store.str(d, "deviceName"));
        String otpAction = r.s("otpAction") == null ? "" : r.s("otpAction").toLowerCase(Locale.ROOT);
        if (otpAction.contains("resend")) {
            st.sendOtp("new-device", u.mobile);
            throw new BackendStub.ApiException(300002, "A new OTP has been sent to your mobile number.");
        }
        String otp = r.s("OTP");
        if (otp != null && !otp.isBlank()) {
            st.checkOtp("new-device", u.mobile, otp);
            if (u.trustedDevices.isEmpty() || "true".equalsIgnoreCase(r.s("saveAsTrusted"))) trustDevice(st, u, r);
            return;
        }
        if (!known) {
            st.sendOtp("new-device", u.mobile);
            throw new BackendStub.ApiException(300001, "New Device Detected");
        }
        trustDevice(st, u, r);
    }

    private static void trustDevice(Store st, Store.User u, Req r) {
        String name = deviceName(r);
        for (JsonObject d : u.trustedDevices) if (name.equals(Store.str(d, "deviceName"))) {
            d.addProperty("lastLogin", System.currentTimeMillis());
            return;
        }
        JsonObject d = new JsonObject();
        d.addProperty("deviceToken", st.nextId());
        d.addProperty("deviceName", name);
        d.addProperty("deviceType", r.s("deviceType") == null ? "ANDROID" : r.s("deviceType"));
        d.addProperty("lastLogin", System.currentTimeMillis());
        d.addProperty("trustedSince", System.currentTimeMillis());
        d.addProperty("isCurrentDevice", true);
        u.trustedDevices.add(d);
    }

    private static Object loginWithoutPassword(Store st, Req r) throws BackendStub.ApiException {
        Store.User u = r.s("nortenixId") != null ? st.byNortenixId(r.s("nortenixId")) : st.byMobile(r.s("mobileNumber"));
        if (u == null) throw new BackendStub.ApiException(400014, "No account is registered with this number.");
        if ("loginWithoutPasswordVerifyOTP".equals(r.s("subAction"))) {
            st.checkOtp("login", u.mobile, r.s("OTP"));
            trustDevice(st, u, r);
            return Store.accessTokenJson(st.issue(u));
        }
        st.sendOtp("login", u.mobile);
        return null;
    }

    // ---- sign-up -------------------------------------------------------------------------

    private static Object suggestId(Store st, Req r) throws BackendStub.ApiException {
        String sub = r.s("subAction");
        if ("verifyNortenixId".equals(sub)) {
            String id = r.req("nortenixId").trim().toLowerCase(Locale.ROOT);
            if (!id.matches("^[a-z0-9._]{4,20}$")) throw new BackendStub.ApiException(700436, "The NorteNix ID may hold 4 to 20 letters, digits, '.' or '_'.");
            if (st.byNortenixId(id) != null) throw new BackendStub.ApiException(400001, "This NorteNix ID is already taken.");
            return id;
        }
        String base = r.s("fullName") == null ? "user" : r.s("fullName").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        if (base.length() < 4) base = (base + "user").substring(0, Math.max(4, base.length()));
        if (base.length() > 14) base = base.substring(0, 14);
        String id = base;
        while (st.byNortenixId(id) != null) id = base + Store.digits(3);
        return id;
    }

    private static Object registerUser(Store st, Req r) throws BackendStub.ApiException {
        String m = Store.mobile(r.req("mobileNumber"));
        if (!st.objects.containsKey("verified-signup:" + m)) {
            st.checkOtp("signup", m, r.s("OTP"));
        }
        if (st.byMobile(m) != null) throw new BackendStub.ApiException(400208, "This mobile number is already registered.");
        String id = r.req("nortenixId").trim().toLowerCase(Locale.ROOT);
        if (st.byNortenixId(id) != null) throw new BackendStub.ApiException(400001, "This NorteNix ID is already taken.");
        String password = r.req("password");
        if (password.length() < 8) throw new BackendStub.ApiException(700494, "The password must be at least 8 characters long.");
        Store.User u = st.addUser(id);
        u.firstName = r.req("firstName");
        u.lastName = r.s("lastName");
        u.email = r.s("emailId");
        u.mobile = m;
        u.countryCode = r.s("countryCode") == null ? "+92" : r.s("countryCode");
        u.gsmCarrier = r.s("gsmCarrier");
        u.city = r.s("city");
        u.password = password;
        st.objects.remove("verified-signup:" + m);
        if ("true".equalsIgnoreCase(r.s("saveAsTrustedDevice"))) trustDevice(st, u, r);
        BackendStub.log("registered " + u.nortenixId + " (" + u.mobile + "), chat user " + u.chatUserId);
        st.registerXmpp(u);
        return null;
    }

    // ---- forgot password / ID ---------------------------------------------------------------

    private static Object forgotPassword(Store st, Req r) throws BackendStub.ApiException {
        // a bare request (LoginService.sendForgotPasswordRequest sends only userId) asks for the OTP
        String sub = r.s("subAction") == null ? "sendForgotPasswordOtp" : r.s("subAction");
        String id = r.any("nortenixId", "userId");
        if (id == null) throw new BackendStub.ApiException(700495, "NorteNix ID is required.");
        Store.User u = st.byNortenixId(id);
        if (u == null) throw new BackendStub.ApiException(700496, "This NorteNix ID does not exist.");
        String m = r.s("mobileNumber");
        if (m != null && !m.isBlank() && !u.mobile.equals(Store.mobile(m))) {
            throw new BackendStub.ApiException(700501, "The mobile number does not match this NorteNix ID.");
        }
        switch (sub) {
            case "sendForgotPasswordOtp":
                st.sendOtp("forgot-password", u.mobile);
                return null;
            case "verifyForgotPasswordOtp": {
                String code = r.s("OTP");
                if (code == null || code.isBlank()) throw new BackendStub.ApiException(700492, "OTP is required.");
                st.checkOtp("forgot-password", u.mobile, code);
                st.objects.put("forgot-password-ok:" + u.nortenixId, new JsonObject());
                return null;
            }
            case "setNewPassword": {
                if (st.objects.remove("forgot-password-ok:" + u.nortenixId) == null) {
                    st.checkOtp("forgot-password", u.mobile, r.s("OTP"));
                }
                String p = r.s("newPassword");
                if (p == null || p.isBlank()) throw new BackendStub.ApiException(700481, "New password is required.");
                if (p.length() < 8) throw new BackendStub.ApiException(700494, "The password must be at least 8 characters long.");
                u.password = p;
                st.revokeUser(u);
                return null;
            }
            default:
                throw new BackendStub.ApiException(700491, "Unknown subAction " + sub);
        }
    }

    private static Object forgotId(Store st, Req r) throws BackendStub.ApiException {
        String m = r.s("mobileNumber");
        if (m == null || m.isBlank()) throw new BackendStub.ApiException(700452, "Mobile number is required.");
        Store.User u = st.byMobile(m);
        if (u == null) throw new BackendStub.ApiException(700458, "No account is registered with this number.");
        String sub = r.s("subAction");
        if (sub == null || "sendForgotIdOtp".equals(sub)) {
            st.sendOtp("forgot-id", u.mobile);
            return null;
        }
        if (!"verifyForgotIdOtp".equals(sub)) throw new BackendStub.ApiException(700464, "Unknown subAction " + sub);
        String code = r.s("OTP");
        if (code == null || code.isBlank()) throw new BackendStub.ApiException(700465, "OTP is required.");
        st.checkOtp("forgot-id", u.mobile, code);
        JsonObject env = BackendStub.envelope(u.nortenixId);
        env.addProperty("userId", u.nortenixId);
        return BackendStub.Raw.json(env);
    }

    // ---- user info and config -----------------------------------------------------------------

    static JsonObject chatProfile(Store.User u) {
        JsonObject c = new JsonObject();
        c.addProperty("chatId", u.chatUserId);
        c.addProperty("chatName", u.fullName());
        c.addProperty("chatProfileImageUrl", (String) null);
        c.addProperty("isDefault", true);
        c.addProperty("quickbloxId", u.quickbloxId);
        c.addProperty("qrCodeUrl", "qr:" + u.nortenixId);
        c.addProperty("barCodeUrl", "bar:" + u.barCode);
        c.addProperty("userId", u.chatUserId);
        c.addProperty("nortenixId", u.nortenixId);
        return c;
    }

    static JsonObject userInfo(Store st, Store.User u) {
        JsonObject o = new JsonObject();
        JsonArray chats = new JsonArray();
        chats.add(chatProfile(u));
        o.add("chatProfiles", chats);
        JsonArray gsm = new JsonArray();
        JsonObject g = new JsonObject();
        g.addProperty("mobileNumber", u.mobile);
        g.addProperty("countryCode", u.countryCode);
        g.addProperty("isActive", true);
        gsm.add(g);
        o.add("gsmProfiles", gsm);
        o.addProperty("billsDueTodayCount", PaymentApi.billsDueToday(st, u));
        JsonObject counts = new JsonObject();
        int unread = 0;
        int payments = 0;
        int splits = 0;
        for (JsonObject n : u.notifications) {
            if (n.get("isRead").getAsBoolean()) continue;
            unread++;
            if ("PAYMENT".equals(Store.str(n, "notificationType"))) payments++;
            if (Store.str(n.getAsJsonObject("dataMap"), "DATA_BILL_SPLIT_ID") != null) splits++;
        }
        counts.addProperty("paymentReqUnreadCounts", (int) PaymentApi.requests(st, u).stream().filter(p -> "DUE".equals(Store.str(p, "state"))).count());
        counts.addProperty("transactionUnreadCounts", payments);
        counts.addProperty("notificationUnreadCounts", unread);
        counts.addProperty("billSplitUnreadCounts", splits);
        o.add("notificationCounts", counts);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("nortenixId", u.nortenixId);
        o.addProperty("quickbloxId", Integer.toString(u.quickbloxId));
        o.addProperty("quickbloxKey", u.chatPassword);
        o.addProperty("walletState", u.kycState);
        o.addProperty("walletAccountNumber", u.walletNo);
        o.addProperty("userBarCode", u.barCode);
        o.addProperty("kycState", u.kycState);
        o.addProperty("status", u.walletStatus);
        o.addProperty("state", u.walletLevel);
        o.addProperty("email", u.email);
        return o;
    }

    static JsonObject appData() {
        JsonObject o = new JsonObject();
        o.addProperty("tpk", (String) null);
        JsonArray banks = new JsonArray();
        for (String[] b : BANKS) {
            JsonObject bank = new JsonObject();
            bank.addProperty("id", b[0]);
            bank.addProperty("bankName", b[1]);
            bank.addProperty("shortName", b[2]);
            bank.addProperty("accountNumberFormat", "^[0-9]{10,16}$");
            // The account number's example, as groups of digits (the IBFT form needs one).
            JsonArray example = new JsonArray();
            JsonArray group = new JsonArray();
            group.add("0123456789");
            example.add(group);
            bank.add("accountNumberFormatExample", example);
            bank.addProperty("otpLength", "6");
            bank.addProperty("colorCode", "#2E7D32");
            bank.addProperty("encryptedOtp", false);
            for (String flag : new String[]{"accountLinkingEnabled", "otcCashDepositEnabled", "unloadWalletEnabled",
                "loadWalletEnabled", "biometricWithdrawalEnabled", "biometricVerificationEnabled", "agentEnabled",
                "unlockWalletEnabled", "ibanAccepted"}) {
                bank.addProperty(flag, true);
            }
            bank.add("aliases", new JsonArray());
            bank.addProperty("helplineNumber", "0800000" + b[0]);
            banks.add(bank);
        }
        o.add("banks", banks);
        o.addProperty("propertiesVersion", "1");
        JsonObject regex = new JsonObject();
        for (int i = 0; i < REGEX_KEYS.length; i += 2) regex.addProperty(REGEX_KEYS[i], REGEX_KEYS[i + 1]);
        o.add("appRegex", regex);
        JsonArray cats = new JsonArray();
        String[] catNames = {"Utilities", "E-Gov", "Education", "Clubs", "Internet & Cable", "Donation"};
        for (int i = 0; i < catNames.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("categoryId", Integer.toString(i));
            c.addProperty("categoryName", catNames[i]);
            c.add("subCategories", new JsonArray());
            cats.add(c);
        }
        o.add("categoryList", cats);
        JsonArray themes = new JsonArray();
        for (String t : new String[]{"Eid", "Birthday", "Thank you"}) {
            JsonObject th = new JsonObject();
            th.addProperty("id", Integer.toString(themes.size() + 1));
            th.addProperty("themeId", Integer.toString(themes.size() + 1));
            th.addProperty("name", t);
            th.addProperty("title", t);
            themes.add(th);
        }
        o.add("envelopeThemes", themes);
        JsonArray qs = new JsonArray();
        for (int i = 0; i < SECURITY_QUESTIONS.length; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("questionId", Integer.toString(i + 1));
            q.addProperty("questionText", SECURITY_QUESTIONS[i]);
            qs.add(q);
        }
        o.add("securityQuestionsList", qs);
        JsonArray occupations = new JsonArray();
        for (String x : new String[]{"Salaried", "Self-employed", "Student", "Homemaker", "Retired"}) occupations.add(x);
        o.add("allowedUserOccupations", occupations);
        JsonObject charges = new JsonObject();
        charges.addProperty("codCharges", "0.00");
        charges.addProperty("walletCharges", Store.money(CardApi.CARD_FEE));
        o.add("debitCardCharges", charges);
        o.add("visaVirtualDebitCardCharges", charges);
        o.add("visaPhysicalDebitCardCharges", charges);
        o.addProperty("billSplitMaxAmount", 100000.0);
        o.addProperty("billSplitMinAmount", 10.0);
        o.addProperty("minTransactionAmount", 1.0);
        o.addProperty("maxTransactionAmount", 500000.0);
        JsonArray purposes = new JsonArray();
        for (String p : new String[]{"Family support", "Bill payment", "Personal"}) {
            JsonObject pu = new JsonObject();
            pu.addProperty("id", Integer.toString(purposes.size() + 1));
            pu.addProperty("purpose", p);
            purposes.add(pu);
        }
        o.add("ibftPurposeList", purposes);
        o.addProperty("debitCardDeliveryTime", 7);
        JsonArray countries = new JsonArray();
        countries.add("Pakistan");
        o.add("countryList", countries);
        o.addProperty("bankIbanFormat", "^PK[0-9]{2}[A-Z]{4}[0-9]{16}$");
        o.addProperty("appVersionName", System.getProperty("stub.appVersionName", "1.3.8"));
        o.addProperty("appVersion", Integer.getInteger("stub.appVersion", 88));
        o.addProperty("forceUpgrade", Boolean.getBoolean("stub.forceUpgrade"));
        o.addProperty("chipInMaxAmount", 100000.0);
        o.addProperty("chipInMinAmount", 1.0);
        o.addProperty("attachmentMaxSize", 100);
        o.addProperty("statementsMonthsCount", 5);
        // One remittance partner that Load Money shows, whose page this server serves.
        JsonObject partner = new JsonObject();
        partner.addProperty("id", "1");
        partner.addProperty("code", "ZAR");
        partner.addProperty("name", "Zar");
        partner.addProperty("redirectUrl", System.getProperty("nortenix.backend.url", "http://127.0.0.1:8089/").replaceAll("/$", "")
                + "/remittance/send-home");
        partner.addProperty("showOnScreen", true);
        JsonArray partners = new JsonArray();
        partners.add(partner);
        JsonObject remittance = new JsonObject();
        remittance.add("remittancePartnerList", partners);
        remittance.addProperty("count", 1);
        o.add("remittancePartners", remittance);
        return o;
    }
}
