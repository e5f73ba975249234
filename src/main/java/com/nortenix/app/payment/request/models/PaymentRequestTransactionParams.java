/*
 * Holds the fields of a payment-request transaction and turns them into a string map through
 * getMap, leaving out any field that is null or empty. Values come from the five-argument
 * constructor or the setters. isWallet starts as "true", and nortenixId is set only through its
 * setter, so it must be set before getMap is called to appear in the map.
 */
package com.nortenix.app.payment.request.models;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PaymentRequestTransactionParams {
    private String subAction;
    private String sourceAccountNumber;
    private String bank;
    private String paymentRequestId;
    private String MPIN;
    /**
     * Defaults to "true", so getMap includes isWallet unless setWallet is given null or an empty
     * string.
     */
    private String isWallet = "true";
    private String nortenixId;

    public PaymentRequestTransactionParams() {
    }

    public PaymentRequestTransactionParams(String subAction, String sourceAccountNumber, String bank, String paymentRequestId, String MPIN) {
        this.subAction = subAction;
        this.sourceAccountNumber = sourceAccountNumber;
        this.bank = bank;
        this.paymentRequestId = paymentRequestId;
        this.MPIN = MPIN;
    }

    public String getBank() {
        return bank;
    }

    public String getMPIN() {
        return MPIN;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so such fields are skipped. For example, a
     * default-constructed object with only bank set yields a map holding "bank" and
     * "isWallet"="true". Keys match the field names, and the HashMap gives no key order.
     */
    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(nortenixId))
            map.put("nortenixId", nortenixId);
        if (!TextUtils.isEmpty(subAction))
            map.put("subAction", subAction);
        if (!TextUtils.isEmpty(sourceAccountNumber))
            map.put("sourceAccountNumber", sourceAccountNumber);
        if (!TextUtils.isEmpty(bank))
            map.put("bank", bank);
        if (!TextUtils.isEmpty(paymentRequestId))
            map.put("paymentRequestId", paymentRequestId);
        if (!TextUtils.isEmpty(MPIN))
            map.put("MPIN", MPIN);
        if (!TextUtils.isEmpty(isWallet))
            map.put("isWallet", isWallet);
        return map;
    }

    public String getNortenixId() {
        return nortenixId;
    }

    public String getPaymentRequestId() {
        return paymentRequestId;
    }

    public String getSourceAccountNumber() {
        return sourceAccountNumber;
    }

    public String getSubAction() {
        return subAction;
    }

    /**
     * Returns the stored string rather than a boolean, so callers compare text such as "true".
     */
    public String isWallet() {
        return isWallet;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setMPIN(String MPIN) {
        this.MPIN = MPIN;
    }

    public void setNortenixId(String nortenixId) {
        this.nortenixId = nortenixId;
    }

    public void setPaymentRequestId(String paymentRequestId) {
        this.paymentRequestId = paymentRequestId;
    }

    public void setSourceAccountNumber(String sourceAccountNumber) {
        this.sourceAccountNumber = sourceAccountNumber;
    }

    public void setSubAction(String subAction) {
        this.subAction = subAction;
    }

    public void setWallet(String wallet) {
        isWallet = wallet;
    }

    @Override
    public String toString() {
        // Leaves out nortenixId, and prints MPIN and isWallet without the quotes used around the
        // other values.
        return "PaymentRequestTransactionParams{" +
                "subAction='" + subAction + '\'' +
                ", sourceAccountNumber='" + sourceAccountNumber + '\'' +
                ", bank='" + bank + '\'' +
                ", paymentRequestId='" + paymentRequestId + '\'' +
                ", MPIN=" + MPIN +
                ", isWallet=" + isWallet +
                '}';
    }
}
