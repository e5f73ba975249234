/*
 * Stand-in for the NorteNix app's REST back end (not the real service): wallet opening, MPIN and
 * security questions, balances and limits, linked bank accounts, load / unload, wallet-to-wallet
 * transfers, IBFT, transaction logs and statements.
 */
package com.nortenix.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.nortenix.stub.backend.BackendStub.Auth.USER;
import static com.nortenix.stub.backend.BackendStub.MW;

final class WalletApi {

    static final BigDecimal DAILY_LIMIT = new BigDecimal("50000");
    static final BigDecimal MONTHLY_LIMIT = new BigDecimal("200000");
    static final BigDecimal YEARLY_LIMIT = new BigDecimal("2400000");
    static final BigDecimal IBFT_FEE = new BigDecimal("10");

    private WalletApi() {
    }

    static void register(BackendStub s) {
        Store st = s.store;

        // ---- keys, MPIN, security questions ----
        s.post(MW, "consumer/user/get-encryption-keys", USER, r -> BackendStub.Raw.json(BackendStub.envelope(st.newEncryptionKeys(r.user))));
        s.post(MW, "wallet/get-token", USER, r -> {
            st.checkMpin(r.user, r.req("pinBlock"));
            return st.newPaymentToken(r.user);
        });
        s.post(MW, "wallet/verify-wallet-mpin", USER, r -> {
            st.checkMpin(r.user, r.req("pinBlock"));
            return null;
        });
        s.post(MW, "wallet/create-mpin", USER, r -> createMpin(st, r));
        s.post(MW, "wallet/update-wallet-mpin", USER, r -> {
            st.checkMpin(r.user, r.req("oldMPIN"));
            String pin = st.decodePinBlock(r.user, r.req("newMPIN"));
            if (pin == null) throw new BackendStub.ApiException(100283, "Invalid pin block for the new MPIN.");
            r.user.mpin = pin;
            return null;
        });
        s.post(MW, "wallet/get-secret-questions", USER, r -> {
            Store.User u = r.user;
            if (u.securityAnswers.size() < 2) throw new BackendStub.ApiException(400001, "No security questions are set.");
            List<String> ids = new ArrayList<>(u.securityAnswers.keySet());
            int pick = Store.RANDOM.nextInt(ids.size());
            JsonObject o = new JsonObject();
            o.addProperty("firstSecurityQuestionId", ids.get(0));
            o.addProperty("secondSecurityQuestionId", ids.get(1));
            o.addProperty("secretQuestionId", ids.get(pick));
            o.addProperty("secretQuestionNo", Integer.toString(pick + 1));
            o.addProperty("secretQuestion", question(ids.get(pick)));
            return o;
        });
        s.post(MW, "wallet/update-secret-questions", USER, r -> {
            st.checkMpin(r.user, r.req("pinBlock"));
            setQuestions(r.user, r);
            return new JsonObject();
        });
        s.post(MW, "wallet/verify-secret-questions", USER, r -> verifyQuestions(st, r));

        // ---- wallet opening and profile ----
        s.post(MW, "wallet/check-cnic", USER, r -> {
            String cnic = r.req("cnic").replaceAll("\\D", "");
            for (Store.User u : st.usersById.values()) {
                if (u != r.user && cnic.equals(u.cnic)) throw new BackendStub.ApiException(400001, "This CNIC is already linked to another wallet.");
            }
            return null;
        });
        s.post(MW, "consumer/user/verify-image", USER, r -> {
            if (r.files.isEmpty()) throw new BackendStub.ApiException(400001, "No image was received.");
            for (Req.FilePart f : r.files) {
                if (f.bytes.length == 0) throw new BackendStub.ApiException(400001, "The image " + f.name + " is empty.");
            }
            return null;
        });
        s.post(MW, "wallet/create-wallet-account", USER, r -> createWallet(st, r, false));
        s.post(MW, "wallet/re-create-wallet-account", USER, r -> createWallet(st, r, true));
        s.post(MW, "consumer/user/update-cnic", USER, r -> {
            Store.requireWalletExists(r.user);
            st.checkMpin(r.user, r.req("pinBlock"));
            String cnic = r.any("cnic", "cnicNumber");
            if (cnic != null && r.user.cnic != null && !r.user.cnic.equals(cnic.replaceAll("\\D", ""))) {
                throw new BackendStub.ApiException(920236, "The CNIC does not match the one on your wallet.");
            }
            r.user.cnicExpiry = r.any("cnicExpiry", "expiryDate", "cnicExpiryDate");
            return null;
        });
        s.post(MW, "consumer/list/provinces", USER, r -> listing(names(PROVINCES, null), r));
        s.post(MW, "consumer/list/cities", USER, r -> listing(names(CITIES, r.s("provinceId")), r));

        // ---- wallet, status, limits ----
        s.post(MW, "wallet/get-wallet", USER, r -> {
            st.checkPaymentToken(r.user, r.s("token"));
            return wallet(st, r.user, true);
        });
        s.post(MW, "consumer/user/get-payment-status", USER, r -> wallet(st, r.user, true));
        s.post(MW, "consumer/user/get-nortenix-limits", USER, r -> wallet(st, r.user, true));
        s.post(MW, "consumer/user/get-consumer-profile-info", USER, r -> {
            Store.User u = r.s("userId") == null ? r.user : st.find(r.s("userId"));
            if (u == null) throw new BackendStub.ApiException(400014, "User not found.");
            JsonObject o = new JsonObject();
            o.addProperty("cnicName", u.nameOnCard != null ? u.nameOnCard : u.fullName());
            o.addProperty("nortenixId", u.nortenixId);
            o.addProperty("paymentEnabled", Boolean.toString("ACTIVE".equals(u.kycState)));
            o.addProperty("mobileNumber", u.mobile);
            o.addProperty("email", u.email);
            o.addProperty("emailVerified", u.emailVerified);
            o.addProperty("address", u.addresses.isEmpty() ? null : Store.str(u.addresses.get(0), "address"));
            o.addProperty("canChangeMobileNumber", u == r.user);
            return o;
        });

        // ---- linked bank accounts ----
        s.post(MW, "wallet/add-core-account", USER, r -> addCoreAccount(st, r));
        s.post(MW, "wallet/get-linked-accounts", USER, r -> accounts(r.user, false));
        s.post(MW, "wallet/list-linked-accounts", USER, r -> accounts(r.user, false));
        s.post(MW, "wallet/list-payment-linked-accounts", USER, r -> accounts(r.user, true));
        s.post(MW, "wallet/remove-core-account", USER, r -> {
            Store.User u = r.user;
            String mpin = r.any("MPIN", "pinBlock");
            if (mpin != null) st.checkMpin(u, mpin);
            Store.BankAccount a = u.account(r.s("bank"), r.any("coreAccountNumber", "accountNumber", "accountId"));
            if (a == null) throw new BackendStub.ApiException(400001, "No such linked account.");
            u.accounts.remove(a);
            if (a.primary && !u.accounts.isEmpty()) u.accounts.get(0).primary = true;
            return null;
        });
        s.post(MW, "wallet/update-core-account", USER, r -> {
            Store.User u = r.user;
            if (r.s("currentMPIN") != null) st.checkMpin(u, r.s("currentMPIN"));
            Store.BankAccount a = u.account(r.s("bank"), r.s("accountNumber"));
            if (a == null) throw new BackendStub.ApiException(400001, "No such linked account.");
            if (r.s("nick") != null && !r.s("nick").isBlank()) a.nick = r.s("nick");
            String sub = r.s("subAction") == null ? "" : r.s("subAction").toLowerCase(Locale.ROOT);
            if (sub.contains("primary")) {
                for (Store.BankAccount x : u.accounts) x.primary = x == a;
            }
            return null;
        });

        // ---- load / unload ----
        s.post(MW, "payment/load-money", USER, r -> loadMoney(st, r));
        s.post(MW, "payment/unload-money", USER, r -> unloadMoney(st, r));

        // ---- wallet to wallet ----
        s.post(MW, "consumer/user/fetch-consumer", USER, r -> {
            Store.User u = st.find(r.req("consumer"));
            if (u == null) throw new BackendStub.ApiException(400014, "No NorteNix user was found.");
            return AuthApi.userInfo(st, u);
        });
        s.post(MW, "payment/wallet-to-wallet", USER, r -> walletToWallet(st, r));
        s.post(MW, "consumer/user/verify-transaction-fraud-otp", USER, r -> {
            JsonObject held = heldPayment(st, r);
            st.checkOtp("fraud:" + r.req("transactionId"), r.user.mobile, r.any("otp", "OTP", "fraudOTP"));
            held.addProperty("verified", true);
            return null;
        });
        s.post(MW, "consumer/user/resend-transaction-fraud-otp", USER, r -> {
            heldPayment(st, r);
            st.sendOtp("fraud:" + r.req("transactionId"), r.user.mobile);
            return null;
        });

        // ---- transaction logs and statements ----
        s.post(MW, "consumer/user/transactions", USER, r -> transactions(st, r));
        s.post(MW, "consumer/user/transaction-for-chat", USER, r -> {
            JsonObject t = st.findTransaction(r.req("transactionId"));
            if (t == null || !Store.involves(t, r.user)) throw new BackendStub.ApiException(400001, "No such transaction.");
            return t;
        });
        s.post(MW, "consumer/user/download-wallet-statement", USER, r -> {
            String month = r.s("month");
            String year = r.s("year");
            if (month == null || year == null) return statement(st, r.user, r.any("startDate", "fromDate"), r.any("endDate", "toDate"));
            int m = -1;
            if (month.trim().matches("\\d{1,2}")) {
                m = Integer.parseInt(month.trim());
            } else {
                String[] names = new java.text.DateFormatSymbols(Locale.US).getMonths();
                for (int i = 0; i < 12; i++) if (names[i].regionMatches(true, 0, month.trim(), 0, 3)) m = i + 1;
            }
            if (m < 1 || m > 12 || !year.trim().matches("\\d{4}")) throw new BackendStub.ApiException(400001, "Please pick a valid month.");
            String ym = year.trim() + String.format("%02d", m);
            return statement(st, r.user, ym + "01", ym + "31");
        });
        s.post(MW, "consumer/user/get-fiscal-year-statement-url", USER, r -> statement(st, r.user, null, null));

        // ---- IBFT ----
        s.post(MW, "payment/ibft/fetch-title", USER, r -> {
            String acc = r.req("accountNumber");
            String bank = r.req("bank");
            if (!acc.matches("[A-Za-z0-9]{6,34}")) throw new BackendStub.ApiException(400001, "Please enter a valid account number.");
            JsonObject b = beneficiary(r.user, bank, acc);
            JsonObject o = new JsonObject();
            o.addProperty("accountTitle", b != null ? Store.str(b, "title") : titleAtBank(st, bank, acc));
            o.addProperty("convenienceCharges", IBFT_FEE.doubleValue());
            o.addProperty("alreadyBeneficiaryFlag", b != null);
            o.addProperty("beneficiaryId", b == null ? "" : Store.str(b, "beneficiaryId"));
            return o;
        });
        s.post(MW, "payment/ibft/transfer-fund", USER, r -> ibftTransfer(st, r));
        s.post(MW, "payment/ibft/get-beneficiary-list", USER, r -> {
            List<JsonObject> list = new ArrayList<>(r.user.beneficiaries);
            if (r.b("sortByTime")) list.sort((a, b) -> Long.compare(b.get("_used").getAsLong(), a.get("_used").getAsLong()));
            String q = r.s("searchText");
            if (q != null && !q.isBlank()) {
                String lower = q.toLowerCase(Locale.ROOT);
                list.removeIf(b -> !(Store.str(b, "nickName") + " " + Store.str(b, "title") + " " + Store.str(b, "accountNumber")).toLowerCase(Locale.ROOT).contains(lower));
            }
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject b : list) {
                JsonObject v = b.deepCopy();
                v.remove("_used");
                views.add(v);
            }
            // The app asks for page 0 first
            return listing(views, r, 0);
        });
        s.post(MW, "payment/ibft/edit-beneficiary", USER, r -> {
            JsonObject b = beneficiaryById(r.user, r.req("beneficiaryId"));
            if (r.s("newAlias") != null && !r.s("newAlias").isBlank()) b.addProperty("nickName", r.s("newAlias"));
            if (r.s("newEmailId") != null) b.addProperty("email", r.s("newEmailId"));
            if (r.s("newMobileNumber") != null) b.addProperty("mobileNumber", r.s("newMobileNumber"));
            return null;
        });
        s.post(MW, "payment/ibft/remove_beneficiary", USER, r -> {
            r.user.beneficiaries.remove(beneficiaryById(r.user, r.req("beneficiaryId")));
            return null;
        });
    }

    /** The title an account holds: a NorteNix user's own linked account, else the simulated bank's. */
    private static String titleAtBank(Store st, String bank, String account) {
        for (Store.User u : st.usersById.values()) {
            Store.BankAccount a = u.account(bank, account);
            if (a != null && a.verified) return a.title;
        }
        return "Account holder " + account.substring(account.length() - 4);
    }

    private static JsonObject beneficiary(Store.User u, String bank, String account) {
        for (JsonObject b : u.beneficiaries) {
            if (account.equals(Store.str(b, "accountNumber")) && bank.equals(Store.str(b, "bankCode"))) return b;
        }
        return null;
    }

    private static JsonObject beneficiaryById(Store.User u, String id) throws BackendStub.ApiException {
        for (JsonObject b : u.beneficiaries) if (id.equals(Store.str(b, "beneficiaryId"))) return b;
        throw new BackendStub.ApiException(400001, "No such beneficiary.");
    }

    // ---------------------------------------------------------------------------------------

    static String question(String id) {
        int i = Integer.parseInt(id) - 1;
        return i >= 0 && i < AuthApi.SECURITY_QUESTIONS.length ? AuthApi.SECURITY_QUESTIONS[i] : "Security question " + id;
    }

    private static final String[][] PROVINCES = {{"1", "Punjab"}, {"2", "Sindh"}, {"3", "Khyber Pakhtunkhwa"}, {"4", "Balochistan"}, {"5", "Islamabad Capital Territory"}};
    private static final String[][] CITIES = {{"1", "Lahore"}, {"1", "Multan"}, {"1", "Faisalabad"}, {"2", "Karachi"}, {"2", "Hyderabad"},
        {"3", "Peshawar"}, {"4", "Quetta"}, {"5", "Islamabad"}};

    /** Provinces (id, name) or the cities of one province (province id, name). */
    private static JsonArray names(String[][] rows, String provinceId) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < rows.length; i++) {
            boolean city = rows == CITIES;
            if (city && provinceId != null && !provinceId.isBlank() && !provinceId.equals(rows[i][0])) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", city ? Integer.toString(i + 1) : rows[i][0]);
            o.addProperty("name", rows[i][1]);
            o.addProperty(city ? "cityName" : "provinceName", rows[i][1]);
            o.addProperty("provinceId", rows[i][0]);
            o.addProperty("country", "Pakistan");
            a.add(o);
        }
        return a;
    }

    /** A ListingResponse page over a list, honouring pageNumber / pageSize (first page 0 or 1). */
    static JsonObject listing(Iterable<? extends com.google.gson.JsonElement> all, Req r) {
        return listing(all, r, 1);
    }

    /** The same, for a list whose pages are numbered from [firstPage] (0: page 1 is the second page). */
    static JsonObject listing(Iterable<? extends com.google.gson.JsonElement> all, Req r, int firstPage) {
        List<com.google.gson.JsonElement> items = new ArrayList<>();
        for (com.google.gson.JsonElement e : all) items.add(e);
        String search = r == null ? null : r.any("searchingParam", "search", "query");
        if (search != null) {
            String q = search.toLowerCase(Locale.ROOT);
            items.removeIf(e -> !e.toString().toLowerCase(Locale.ROOT).contains(q));
        }
        int size = r == null ? 0 : r.i("pageSize", 0);
        int page = r == null ? 0 : r.i("pageNumber", 0);
        int from = 0;
        int to = items.size();
        if (size > 0) {
            from = Math.max(0, (page > 0 ? page - firstPage : 0) * size);
            to = Math.min(items.size(), from + size);
        }
        JsonArray rec = new JsonArray();
        for (int i = from; i < to; i++) rec.add(items.get(i));
        JsonObject o = new JsonObject();
        o.add("recordList", rec);
        o.addProperty("totalCount", items.size());
        o.addProperty("pageNumber", r == null ? null : r.s("pageNumber"));
        o.addProperty("pageSize", r == null ? null : r.s("pageSize"));
        return o;
    }

    static JsonObject byId(List<JsonObject> list, String id) throws BackendStub.ApiException {
        for (JsonObject o : list) if (id != null && id.equals(Store.str(o, "id"))) return o;
        throw new BackendStub.ApiException(400001, "Not found: " + id);
    }

    static JsonObject wallet(Store st, Store.User u, boolean withBalance) {
        JsonObject w = new JsonObject();
        w.addProperty("walletNo", u.walletNo);
        w.addProperty("bank", "NorteNix");
        w.addProperty("currency", "PKR");
        w.addProperty("nick", "NorteNix Wallet");
        w.addProperty("primary", true);
        w.addProperty("state", u.walletLevel);
        w.addProperty("enabled", "ACTIVE".equals(u.walletStatus));
        w.addProperty("blocked", false);
        if (withBalance) w.addProperty("currentBalance", Store.iso(u.balance));
        BigDecimal spentToday = st.spentToday(u);
        w.addProperty("availableDailyLimit", DAILY_LIMIT.subtract(spentToday).floatValue());
        w.addProperty("availableMonthlyLimit", MONTHLY_LIMIT.floatValue());
        w.addProperty("availableYearlyLimit", YEARLY_LIMIT.floatValue());
        w.addProperty("kycState", u.kycState);
        JsonArray limits = new JsonArray();
        String[][] l = {{"DAILY", DAILY_LIMIT.toPlainString()}, {"MONTHLY", MONTHLY_LIMIT.toPlainString()}, {"YEARLY", YEARLY_LIMIT.toPlainString()}};
        for (String[] x : l) {
            JsonObject o = new JsonObject();
            o.addProperty("transaction", "WALLET_DEBIT");
            o.addProperty("amount", Store.iso(new BigDecimal(x[1])));
            o.addProperty("availlimit", Store.iso(new BigDecimal(x[1])));
            o.addProperty("availlimitfreq", x[0]);
            limits.add(o);
        }
        w.add("nortenixLimits", limits);
        w.addProperty("status", u.walletStatus);
        boolean hasCard = !u.cards.isEmpty();
        w.addProperty("debitCardStatus", hasCard ? Store.str(u.cards.get(0), "cardStatus") : null);
        if (u.mpin != null) {
            w.addProperty("remainingInvalidMpinCount", Integer.toString(Store.MAX_MPIN_ATTEMPTS - u.wrongMpin));
            w.addProperty("invlaidMpinRetryTime", (double) Math.max(0, (u.mpinLockedUntil - System.currentTimeMillis()) / 1000));
        }
        w.addProperty("isReorderApplicable", hasCard);
        w.addProperty("isEmailVerified", u.emailVerified);
        w.addProperty("hasLinkedAccount", !u.accounts.isEmpty());
        w.addProperty("canOrderCard", "ACTIVE".equals(u.kycState) && !hasCard);
        w.addProperty("nameOnCard", u.nameOnCard);
        w.addProperty("iban", u.walletNo == null ? null : iban("NRTX", u.walletNo));
        w.addProperty("physicalCardStatus", CardApi.physicalStatus(u));
        w.addProperty("cnicExpired", false);
        w.addProperty("showFinancialYearStatement", u.walletNo != null);
        return w;
    }

    static String iban(String bankCode, String number) {
        String n = ("0000000000000000" + number.replaceAll("\\D", ""));
        return "PK" + String.format("%02d", Math.abs(number.hashCode()) % 97) + bankCode + n.substring(n.length() - 16);
    }

    private static Object createWallet(Store st, Req r, boolean again) throws BackendStub.ApiException {
        Store.User u = r.user;
        if (!again && u.walletNo != null) throw new BackendStub.ApiException(400001, "You already have a wallet.");
        String cnic = r.any("cnic", "cnicNumber", "CNIC");
        if (cnic == null) throw new BackendStub.ApiException(400001, "cnic is required");
        cnic = cnic.replaceAll("\\D", "");
        if (cnic.length() != 13) throw new BackendStub.ApiException(400001, "A CNIC has 13 digits.");
        for (Store.User x : st.usersById.values()) {
            if (x != u && cnic.equals(x.cnic)) throw new BackendStub.ApiException(400001, "This CNIC is already linked to another wallet.");
        }
        u.cnic = cnic;
        u.cnicExpiry = r.any("cnicExpiry", "cnicExpiryDate", "expiryDate");
        u.motherName = r.any("motherName", "motherMaidenName");
        String name = r.any("nameOnCard", "cardName");
        u.nameOnCard = name != null ? name : u.fullName().toUpperCase(Locale.ROOT);
        if (r.s("addressLineOne") != null && u.addresses.isEmpty()) {
            JsonObject a = new JsonObject();
            a.addProperty("addressId", st.nextId());
            for (String k : new String[]{"addressLineOne", "addressLineTwo", "landmark", "city", "province", "country", "type", "latitude", "longitude"}) {
                if (r.s(k) != null) a.addProperty(k, r.s(k));
            }
            a.addProperty("alias", "Home");
            a.addProperty("markRegistered", true);
            u.addresses.add(a);
        }
        if (u.walletNo == null) u.walletNo = "03" + Store.digits(14);
        u.kycState = u.mpin == null ? "PENDING_PIN_BLOCK" : "ACTIVE";
        u.walletStatus = u.mpin == null ? null : "ACTIVE";
        u.walletLevel = u.mpin == null ? null : "WLLT_0";
        BackendStub.log("wallet " + u.walletNo + " opened for " + u.nortenixId);
        return null;
    }

    private static Object createMpin(Store st, Req r) throws BackendStub.ApiException {
        Store.User u = r.user;
        Store.requireWalletExists(u);
        boolean reset = "PENDING_PIN_BLOCK".equals(u.walletStatus);
        if (u.mpin != null && !reset) throw new BackendStub.ApiException(400001, "Your MPIN is already set.");
        String pin = st.decodePinBlock(u, r.req("pinBlock"));
        if (pin == null) throw new BackendStub.ApiException(100283, "Invalid pin block.");
        if (r.s("firstSecurityQuestionId") != null) setQuestions(u, r);
        u.mpin = pin;
        u.wrongMpin = 0;
        u.kycState = "ACTIVE";
        u.walletStatus = "ACTIVE";
        if (u.walletLevel == null) u.walletLevel = "WLLT_0";
        return null;
    }

    private static void setQuestions(Store.User u, Req r) throws BackendStub.ApiException {
        String q1 = r.req("firstSecurityQuestionId");
        String q2 = r.req("secondSecurityQuestionId");
        if (q1.equals(q2)) throw new BackendStub.ApiException(400001, "Please pick two different questions.");
        u.securityAnswers.clear();
        u.securityAnswers.put(q1, r.req("firstSecurityQuestionAnswer").trim().toLowerCase(Locale.ROOT));
        u.securityAnswers.put(q2, r.req("secondSecurityQuestionAnswer").trim().toLowerCase(Locale.ROOT));
    }

    private static Object verifyQuestions(Store st, Req r) throws BackendStub.ApiException {
        Store.User u = r.user;
        if (u.securityAnswers.isEmpty()) throw new BackendStub.ApiException(400001, "No security questions are set.");
        boolean ok;
        if (r.s("secretQuestionId") != null) {
            String want = u.securityAnswers.get(r.s("secretQuestionId"));
            ok = want != null && want.equals(r.req("secretQuestionAnswer").trim().toLowerCase(Locale.ROOT));
        } else {
            String a1 = u.securityAnswers.get(r.req("firstSecurityQuestionId"));
            String a2 = u.securityAnswers.get(r.req("secondSecurityQuestionId"));
            ok = a1 != null && a2 != null
                    && a1.equals(r.req("firstSecurityQuestionAnswer").trim().toLowerCase(Locale.ROOT))
                    && a2.equals(r.req("secondSecurityQuestionAnswer").trim().toLowerCase(Locale.ROOT));
        }
        String key = "question-tries:" + u.nortenixId;
        if (!ok) {
            JsonObject tries = st.objects.computeIfAbsent(key, k -> new JsonObject());
            int n = tries.has("n") ? tries.get("n").getAsInt() + 1 : 1;
            tries.addProperty("n", n);
            if (n >= 3) {
                u.walletStatus = "AWAITING_ATM_BIOMETRIC";
                throw new BackendStub.ApiException(700825, "You have used all your attempts. Please unlock your wallet at an ATM.");
            }
            throw new BackendStub.ApiException(400, 201096, "The answer is incorrect.", 0.0);
        }
        st.objects.remove(key);
        // a verified user may set a new MPIN (forgot MPIN) and a locked wallet opens again
        u.walletStatus = "PENDING_PIN_BLOCK";
        u.wrongMpin = 0;
        u.mpinLockedUntil = 0;
        return null;
    }

    // ---- linked accounts -------------------------------------------------------------------

    static JsonObject accountJson(Store.User u, Store.BankAccount a) {
        JsonObject o = new JsonObject();
        o.addProperty("accountId", a.accountId);
        o.addProperty("bank", a.bank);
        o.addProperty("bankName", bankName(a.bank));
        o.addProperty("accountNumber", a.accountNumber);
        o.addProperty("accountNo", a.accountNumber);
        o.addProperty("coreAccountNumber", a.accountNumber);
        o.addProperty("iban", iban(bankCode(a.bank), a.accountNumber));
        o.addProperty("accountTitle", a.title);
        o.addProperty("title", a.title);
        o.addProperty("nick", a.nick);
        o.addProperty("nickname", a.nick);
        o.addProperty("primary", a.primary);
        o.addProperty("isPrimary", a.primary);
        o.addProperty("priority", u.accounts.indexOf(a) + 1);
        o.addProperty("currency", "PKR");
        return o;
    }

    static String bankName(String bank) {
        for (String[] b : AuthApi.BANKS) if (b[0].equals(bank) || b[2].equalsIgnoreCase(bank)) return b[1];
        return bank;
    }

    static String bankCode(String bank) {
        for (String[] b : AuthApi.BANKS) if (b[0].equals(bank) || b[2].equalsIgnoreCase(bank)) return (b[2] + "XXXX").substring(0, 4);
        return "BANK";
    }

    static final BigDecimal FRAUD_CHECK_AMOUNT = new BigDecimal("25000");
    static final long NEW_DEVICE_MS = 24L * 60 * 60 * 1000;

    /**
     * The fraud check of a wallet payment: one of FRAUD_CHECK_AMOUNT or more from a device the user
     * hasn't trusted for a day yet is held (400603, with the held transaction's id) until the OTP sent
     * to the user's mobile number is verified for it; the payment sent again with that transaction's
     * id (verifyFraudOtp) then goes through, once.
     */
    static void fraudCheck(Store st, Req r, BigDecimal amount) throws BackendStub.ApiException {
        if (amount.compareTo(FRAUD_CHECK_AMOUNT) < 0 || !newDevice(r.user, r.s("devicemodel"))) return;
        String id = r.s("transactionId");
        JsonObject held = id == null ? null : st.objects.get("fraud:" + id);
        if ("verifyFraudOtp".equals(r.s("subAction")) && held != null && Store.str(held, "user").equals(r.user.nortenixId)
                && held.has("verified") && held.get("amount").getAsBigDecimal().compareTo(amount) == 0) {
            st.objects.remove("fraud:" + id);
            return;
        }
        id = st.nextId();
        held = new JsonObject();
        held.addProperty("user", r.user.nortenixId);
        held.addProperty("amount", amount);
        st.objects.put("fraud:" + id, held);
        st.sendOtp("fraud:" + id, r.user.mobile);
        JsonObject data = new JsonObject();
        data.addProperty("transactionId", id);
        data.add("bankToken", com.google.gson.JsonNull.INSTANCE);
        throw new BackendStub.ApiException(400, 400603,
                "For your security, this payment needs the OTP sent to your mobile number.", data);
    }

    /** A device the user hasn't trusted for NEW_DEVICE_MS yet (or not at all). */
    private static boolean newDevice(Store.User u, String device) {
        for (JsonObject d : u.trustedDevices) {
            if (Store.str(d, "deviceName").equals(device)) {
                return d.has("trustedSince") && System.currentTimeMillis() - d.get("trustedSince").getAsLong() < NEW_DEVICE_MS;
            }
        }
        return true;
    }

    /** The user's payment held by the fraud check under the request's transactionId. */
    private static JsonObject heldPayment(Store st, Req r) throws BackendStub.ApiException {
        JsonObject held = st.objects.get("fraud:" + r.req("transactionId"));
        if (held == null || !Store.str(held, "user").equals(r.user.nortenixId)) {
            throw new BackendStub.ApiException(400001, "No payment is waiting for this OTP.");
        }
        return held;
    }

    private static JsonArray accounts(Store.User u, boolean forPayments) {
        JsonArray a = new JsonArray();
        for (Store.BankAccount x : u.accounts) if (x.verified) a.add(accountJson(u, x));
        return a;
    }

    private static Object addCoreAccount(Store st, Req r) throws BackendStub.ApiException {
        Store.User u = r.user;
        Store.requireActiveWallet(u);
        String otp = r.any("OTP", "otp");
        if (otp == null) {
            String bank = r.req("bank");
            String number = r.any("coreAccountNumber", "accountNumber");
            if (number == null || !number.matches("[A-Za-z0-9]{6,34}")) throw new BackendStub.ApiException(400001, "Please enter a valid account number.");
            if (r.s("pinBlock") != null) st.checkMpin(u, r.s("pinBlock"));
            Store.BankAccount existing = u.account(bank, number);
            if (existing != null && existing.verified) throw new BackendStub.ApiException(400001, "This account is already linked.");
            Store.BankAccount a = existing != null ? existing : new Store.BankAccount();
            a.accountId = a.accountId != null ? a.accountId : st.nextId();
            a.bank = bank;
            a.accountNumber = number;
            a.title = u.fullName();
            a.nick = bankName(bank) + " " + number.substring(number.length() - 4);
            a.balance = new BigDecimal(System.getProperty("stub.bankOpeningBalance", "100000"));
            if (existing == null) u.accounts.add(a);
            st.sendOtp("add-account:" + a.accountId, u.mobile);
            JsonObject o = new JsonObject();
            o.addProperty("accountId", a.accountId);
            o.addProperty("bankToken", a.accountId);
            return o;
        }
        String id = r.any("accountId", "token");
        Store.BankAccount a = u.account(null, id);
        if (a == null) throw new BackendStub.ApiException(400001, "No account is waiting to be linked.");
        st.checkOtp("add-account:" + a.accountId, u.mobile, otp);
        a.verified = true;
        boolean anyPrimary = false;
        for (Store.BankAccount x : u.accounts) anyPrimary |= x.verified && x.primary;
        if (!anyPrimary) a.primary = true;
        return null;
    }

    private static Store.BankAccount pickAccount(Store.User u, Req r) throws BackendStub.ApiException {
        Store.BankAccount a = u.accountByNick(r.s("accountAlias"));
        if (a == null) a = u.account(r.s("bank"), r.any("accountNumber", "coreAccountNumber", "sourceAccountNumber", "accountId"));
        if (a == null && r.any("accountAlias", "accountNumber", "coreAccountNumber", "accountId") == null) {
            for (Store.BankAccount x : u.accounts) if (x.primary && x.verified) a = x;
        }
        if (a == null || !a.verified) throw new BackendStub.ApiException(400001, "Please link this bank account first.");
        return a;
    }

    static JsonObject paymentInfo(BigDecimal amount, BigDecimal charges, String destName, String destAccount,
                                  String bank, String alias, String transactionId) {
        JsonObject o = new JsonObject();
        o.addProperty("transactionAmount", amount.doubleValue());
        o.addProperty("convenienceCharges", charges.doubleValue());
        o.addProperty("destinationName", destName);
        o.addProperty("destinationAccountNumber", destAccount);
        o.addProperty("bank", bank);
        o.addProperty("accountAlias", alias);
        o.addProperty("transactionId", transactionId);
        o.addProperty("paymentDate", System.currentTimeMillis());
        return o;
    }

    private static Object loadMoney(Store st, Req r) throws BackendStub.ApiException {
        Store.User u = r.user;
        Store.requireActiveWallet(u);
        String sub = r.s("subAction") == null ? "loadMoneyTransfer" : r.s("subAction");
        Store.BankAccount a = pickAccount(u, r);
        BigDecimal amount = r.amount("transactionAmount", "amount");
        if ("loadMoneyConfirmation".equals(sub)) {
            return paymentInfo(amount, BigDecimal.ZERO, u.fullName(), u.walletNo, a.bank, a.nick, null);
        }
        if ("loadMoneyTransfer".equals(sub)) {
            // the MPIN step: the bank then sends an OTP and hands back a token for the next step
            st.checkMpin(u, r.req("pinBlock"));
            String token = st.nextId();
            st.sendOtp("load:" + token, u.mobile);
            return token;
        }
        // loadMoneyTransferOtp (or verifyFraudOtp): the OTP step that moves the money
        if (r.s("pinBlock") != null) st.checkMpin(u, r.s("pinBlock"));
        String token = r.any("token", "transactionId");
        st.checkOtp("load:" + token, u.mobile, r.any("otp", "OTP"));
        if (a.balance.compareTo(amount) < 0) throw new BackendStub.ApiException(201030, "Insufficient balance in your bank account.");
        a.balance = a.balance.subtract(amount);
        u.balance = u.balance.add(amount);
        JsonObject meta = new JsonObject();
        meta.addProperty("accountAlias", a.nick);
        meta.addProperty("bankCode", a.bank);
        JsonObject t = st.record("LoadWallet", "LOAD_WALLET", null, a.title, u, null, amount, meta);
        t.getAsJsonObject("transaction").addProperty("accountNumber", a.accountNumber);
        t.getAsJsonObject("transaction").addProperty("bankcode", a.bank);
        return paymentInfo(amount, BigDecimal.ZERO, u.fullName(), u.walletNo, a.bank, a.nick, Store.txnId(t));
    }

    private static Object unloadMoney(Store st, Req r) throws BackendStub.ApiException {
        Store.User u = r.user;
        Store.requireActiveWallet(u);
        String sub = r.s("subAction") == null ? "unloadInfo" : r.s("subAction");
        Store.BankAccount a = pickAccount(u, r);
        BigDecimal amount = r.amount("transactionAmount", "amount");
        if (!sub.toLowerCase(Locale.ROOT).contains("payment")) {
            return paymentInfo(amount, BigDecimal.ZERO, a.title, a.accountNumber, a.bank, a.nick, null);
        }
        st.checkMpin(u, r.req("pinBlock"));
        st.debit(u, amount);
        a.balance = a.balance.add(amount);
        JsonObject meta = new JsonObject();
        meta.addProperty("accountAlias", a.nick);
        meta.addProperty("bankCode", a.bank);
        JsonObject t = st.record("UnloadWallet", "UNLOAD_WALLET", u, null, null, a.title, amount, meta);
        t.getAsJsonObject("transaction").addProperty("accountNumber", a.accountNumber);
        t.getAsJsonObject("transaction").addProperty("bankcode", a.bank);
        return paymentInfo(amount, BigDecimal.ZERO, a.title, a.accountNumber, a.bank, a.nick, Store.txnId(t));
    }

    private static Object walletToWallet(Store st, Req r) throws BackendStub.ApiException {
        Store.User u = r.user;
        String sub = r.s("subAction") == null ? "walletToWalletTransfer" : r.s("subAction");
        Store.User to = st.find(r.any("destination", "destinationId", "nortenixId", "consumer"));
        if (to == null) throw new BackendStub.ApiException(400014, "The receiver was not found.");
        BigDecimal amount = r.amount("transactionAmount", "amount");
        if ("walletToWalletConfirmation".equals(sub)) {
            Store.requireActiveWallet(u);
            if (u.balance.compareTo(amount) < 0) throw new BackendStub.ApiException(201030, "Insufficient balance in your wallet.");
            return paymentInfo(amount, BigDecimal.ZERO, to.fullName(), to.walletNo, "NorteNix", null, null);
        }
        st.checkMpin(u, r.req("pinBlock"));
        JsonObject meta = new JsonObject();
        if (r.s("messageText") != null) meta.addProperty("messageText", r.s("messageText"));
        String prId = r.s("paymentRequestId");
        if (prId != null) meta.addProperty("paymentRequestId", prId);
        String splitType = SocialApi.splitShare(st, u, prId, amount);
        if (splitType != null) meta.addProperty("billSplitId", splitType);
        JsonObject t = st.walletToWallet(u, to, amount, splitType != null ? "WALLET_TO_WALLET_BILL_SPLIT" : "WALLET_TO_WALLET", meta);
        if (splitType != null) SocialApi.markSharePaid(st, u, prId);
        return Store.txnId(t);
    }

    /**
     * An interbank transfer to an account at another bank. The app checks the MPIN (wallet/get-token)
     * before it calls this; a pin block sent along is checked too. A NorteNix user's linked
     * account at that bank is credited.
     */
    private static Object ibftTransfer(Store st, Req r) throws BackendStub.ApiException {
        Store.User u = r.user;
        String account = r.req("accountNumber");
        String bank = r.req("bank");
        BigDecimal amount = r.amount("amount", "transactionAmount");
        st.checkMpin(u, r.req("pinBlock"));
        Store.requireActiveWallet(u);
        st.debit(u, amount.add(IBFT_FEE));
        String title = r.s("accountTitle") != null ? r.s("accountTitle") : titleAtBank(st, bank, account);
        for (Store.User x : st.usersById.values()) {
            Store.BankAccount a = x.account(bank, account);
            if (a != null && a.verified) a.balance = a.balance.add(amount);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("bankCode", bank);
        meta.addProperty("purpose", r.s("purpose"));
        JsonObject t = st.record("IBFT", "IBFT", u, null, null, title, amount, meta);
        t.getAsJsonObject("transaction").addProperty("accountNumber", account);
        t.getAsJsonObject("transaction").addProperty("bankcode", bank);
        t.getAsJsonObject("transaction").addProperty("srccharge", Store.money(IBFT_FEE));
        JsonObject b = beneficiary(u, bank, account);
        if (b == null && r.b("addBeneficiaryFlag")) {
            b = new JsonObject();
            b.addProperty("beneficiaryId", st.nextId());
            b.addProperty("nickName", r.s("nickName") == null || r.s("nickName").isBlank() ? title : r.s("nickName"));
            b.addProperty("accountNumber", account);
            b.addProperty("title", title);
            b.addProperty("bankCode", bank);
            b.addProperty("mobileNumber", r.s("beneficiaryMobileNumber"));
            b.addProperty("email", r.s("beneficiaryEmail"));
            u.beneficiaries.add(b);
        }
        if (b != null) b.addProperty("_used", System.currentTimeMillis());
        return Store.txnId(t);
    }

    // ---- logs -------------------------------------------------------------------------------

    /** A date as the app sends it (yyyy-MM-dd, or dd-MM-yyyy as the dispute's transaction list does) as yyyyMMdd. */
    static String ymd(String date) {
        String[] p = date.split("\\D+");
        return p.length == 3 && p[0].length() <= 2 ? p[2] + p[1] + p[0] : date.replaceAll("\\D", "");
    }

    private static Object transactions(Store st, Req r) {
        Store.User u = r.user;
        String in = r.s("isInBound");
        String types = r.s("tranxType");
        String start = r.s("startDate");
        String end = r.s("endDate");
        List<JsonObject> mine = new ArrayList<>();
        BigDecimal received = BigDecimal.ZERO;
        BigDecimal spent = BigDecimal.ZERO;
        for (JsonObject m : st.transactions) {
            if (!Store.involves(m, u)) continue;
            JsonObject t = m.getAsJsonObject("transaction");
            boolean inbound = u.chatUserId.equals(Store.str(t, "destid"));
            if (in != null && Boolean.parseBoolean(in) != inbound) continue;
            if (types != null && !types.equals("[]")) {
                String list = "," + types.replaceAll("[\\[\\] ]", "") + ",";
                if (!list.contains("," + Store.str(t, "nayapaytype") + ",") && !list.contains("," + Store.str(m, "type") + ",")) continue;
            }
            String when = Store.str(t, "transdatetime");
            if (start != null && when.compareTo(ymd(start)) < 0) continue;
            if (end != null && when.substring(0, 8).compareTo(ymd(end)) > 0) continue;
            BigDecimal amt = Store.fromIso(Store.str(t, "amount"));
            if (inbound) received = received.add(amt); else spent = spent.add(amt);
            mine.add(m);
        }
        JsonObject o = listing(mine, r);
        o.addProperty("totalAmountReceived", Store.money(received));
        o.addProperty("totalSpent", Store.money(spent));
        return o;
    }

    private static Object statement(Store st, Store.User u, String start, String end) throws BackendStub.ApiException {
        Store.requireWalletExists(u);
        StringBuilder csv = new StringBuilder("date,transaction,type,from,to,amount\n");
        for (JsonObject m : st.transactions) {
            if (!Store.involves(m, u)) continue;
            JsonObject t = m.getAsJsonObject("transaction");
            String when = Store.str(t, "transdatetime");
            if (start != null && when.compareTo(start.replaceAll("\\D", "")) < 0) continue;
            if (end != null && when.substring(0, 8).compareTo(end.replaceAll("\\D", "")) > 0) continue;
            csv.append(when).append(',').append(Store.str(t, "transrefnum")).append(',').append(Store.str(m, "type"))
                    .append(',').append(Store.str(t, "srcname")).append(',').append(Store.str(t, "destname"))
                    .append(',').append(Store.money(Store.fromIso(Store.str(t, "amount")))).append('\n');
        }
        csv.append("closing balance,,,,,").append(Store.money(u.balance)).append('\n');
        String id = "statement-" + st.nextId() + ".csv";
        st.files.put(id, csv.toString().getBytes(StandardCharsets.UTF_8));
        st.fileTypes.put(id, "text/csv");
        return MiscApi.downloadUrl(id);
    }
}
