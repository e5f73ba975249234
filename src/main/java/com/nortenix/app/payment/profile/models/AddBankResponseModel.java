/*
 * Gson-mapped holder for the accountId and bankToken JSON keys, filled and read through public
 * fields.
 */
package com.nortenix.app.payment.profile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddBankResponseModel {
    @Expose
    @SerializedName("accountId")
    public String accountId;
    @Expose
    @SerializedName("bankToken")
    public String bankToken;
}
