/*
 * Holds the app-wide configuration that Gson fills from a JSON object, with each property bound to
 * the JSON key named in its SerializedName annotation. The JSON key can differ from the Kotlin
 * property name, as appRegex does for validationEnumHashMap. Because every constructor parameter
 * has a default, Kotlin generates a no-argument constructor for the class. A JSON object that
 * leaves out a key can then keep the default for that property.
 */
package com.nortenix.app.common

import com.google.gson.annotations.SerializedName
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.app.kotlin.home.model.UtilitySectionModel
import com.nortenix.app.kotlin.settings.privacy.questions.model.SecurityQuestion
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.model.DebitCardCharges

/**
 * All properties are var, so a loaded instance can be changed in place. Since this is a data
 * class, equals and copy cover every parameter. The merchantNewStatusDays key also accepts the
 * same name with a trailing space, so either spelling fills it. The default-key example: given
 * JSON with only "appVersion": 90, appVersion becomes 90 while appVersionName stays "1.3.8",
 * forceUpgrade stays true and statementsMonthsCount stays 5. Amount limits default to differing
 * values, such as billSplitMinAmount 10.0 against chipInMinAmount 1.0, so each flow reads its own
 * pair.
 */
data class AppData(
        @SerializedName("tpk") var tpk: String? = null,
        @SerializedName("banks") var banks: MutableList<BankData?> = mutableListOf(),
        @SerializedName("propertiesVersion") var propertiesVersion: String? = null,
        @SerializedName("appRegex") var validationEnumHashMap: LinkedHashMap<ValidationEnum, String> = LinkedHashMap(),
        @SerializedName("categoryList") var merchantCategories: List<MerchantCategoryData> = mutableListOf(),

        @SerializedName("themeDirectories") var themeDirectories: ThemeWebDirectories? = null,
        @SerializedName("envelopeThemes") var envelopeThemes: List<EnvelopeThemes?>? = null,

        @SerializedName("imagesBaseUrl") var imagesBaseUrl: String? = null,

        @SerializedName("securityQuestionsList") var securityQuestionsList: MutableList<SecurityQuestion?> = mutableListOf(),

        @SerializedName("allowedUserOccupations") var allowedUserOccupations: MutableList<String?>? = null,

        @SerializedName("dashboardSection") var dashboardSection: MutableList<UtilitySectionModel?>? = null,
        @SerializedName("dashboardIconDirectory") var dashboardIconDirectory: String? = null,

        @SerializedName("debitCardCharges") var debitCardCharges: DebitCardCharges? = null,

        @SerializedName("billSplitMaxAmount") var billSplitMaxAmount: Double = 0.0,
        @SerializedName("billSplitMinAmount") var billSplitMinAmount: Double = 10.0,
        @SerializedName("minTransactionAmount") var minTransactionAmount: Double = 1.0,
        @SerializedName("maxTransactionAmount") var maxTransactionAmount: Double = 0.0,

        @SerializedName("ibftPurposeList") var ibftPurposeList: MutableList<IBFTPurpose>? = null,

        @SerializedName("debitCardDeliveryTime") var debitCardDeliveryTime: Int = 7,

        @SerializedName("countryList") var countries: MutableList<String> = mutableListOf(),

        @SerializedName("bankIbanFormat") var bankIbanFormat: String? = null,

        @SerializedName("posPanEntryMode") var posPanEntryMode: LinkedHashMap<String, String>? = null,

        @SerializedName("posPinEntryMode") var posPinEntryMode: LinkedHashMap<String, String>? = null,
        @SerializedName(value = "newlyCreatedMerchantsDays", alternate = ["newlyCreatedMerchantsDays "]) var merchantNewStatusDays: Int = 30,
        @SerializedName("appVersionName") var appVersionName: String = "1.3.8",

        @SerializedName("appVersion") var appVersion: Int = 88,

        @SerializedName("forceUpgrade") var forceUpgrade: Boolean = true,
        @SerializedName("cardMonthlyLimitFor") var cardMonthlyLimitFor: LinkedHashMap<String, Boolean>? = null,
        @SerializedName("cardTransactionFor") var cardTransactionFor: LinkedHashMap<String, Boolean>? = null,
        @SerializedName("cardPinFor") var cardPinFor: LinkedHashMap<String, Boolean>? = null,
        @SerializedName("internationalTranFor") var internationalTranFor: LinkedHashMap<String, Boolean>? = null,
        @SerializedName("onlineTransactionFor") var onlineTransactionFor: LinkedHashMap<String, Boolean>? = null,

        @SerializedName("visaVirtualDebitCardCharges") var visaVirtualDebitCardCharges: DebitCardCharges? = null,
        @SerializedName("visaPhysicalDebitCardCharges") var visaPhysicalDebitCardCharges: DebitCardCharges? = null,

        @SerializedName("chipInMaxAmount") var chipInMaxAmount: Double = 0.0,
        @SerializedName("chipInMinAmount") var chipInMinAmount: Double = 1.0,
        @SerializedName("attachmentMaxSize") var attachmentMaxSizeMB: Int = 100,

        @SerializedName("statementsMonthsCount") var statementsMonthsCount: Int = 5,

        @SerializedName("remittancePartners") var remittancePartners: RemittancePartners? = null,

)
