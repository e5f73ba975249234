/*
 * Row model for the DEBIT_CARD table: an id, the card number's last digits, and a JSON text
 * payload. A null id means the row has not been inserted yet; DBDebitCardDao fills it in after
 * insert.
 */
package com.nortenix.debitcard.dao;

public class DBDebitCard {
    private String cardNumberLastDigits;
    private Long id;
    private String json;

    public DBDebitCard() {
    }

    public String getCardNumberLastDigits() {
        return this.cardNumberLastDigits;
    }

    public Long getId() {
        return this.id;
    }

    public String getJson() {
        return this.json;
    }

    public void setCardNumberLastDigits(String cardNumberLastDigits) {
        this.cardNumberLastDigits = cardNumberLastDigits;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * Argument order id, last digits, json matches the column order that DBDebitCardDao.readEntity
     * reads from a cursor.
     */
    public DBDebitCard(Long id, String cardNumberLastDigits, String json) {
        this.id = id;
        this.cardNumberLastDigits = cardNumberLastDigits;
        this.json = json;
    }
}
