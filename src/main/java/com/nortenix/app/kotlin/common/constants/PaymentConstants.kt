/*
 * Groups payment-related constants into nested objects. They cover bank codes and bank feature key
 * strings, integer error codes for payment profile, sign-up, security parameter and core bank
 * account checks, and string states for debit cards, wallets and KYC. Every member is a const val,
 * so the compiler inlines each value at every use, and any code that refers to one must be
 * recompiled after its value changes. No member holds state or needs any order of calls.
 */
package com.nortenix.app.kotlin.common.constants

/**
 * Has no members of its own and never needs an instance; the nested objects are reached through
 * the class name, as in PaymentConstants.Bank.BANK_MCB.
 */
class PaymentConstants {
    /**
     * Mixes two kinds of string: first eleven four-letter uppercase codes, then camelCase keys
     * whose names end in ENABLED.
     */
    object Bank {
        //UBL
        const val BANK_UBL = "UNIL"
        const val BANK_SLIK = "PRUC"
        const val BANK_SAMBA = "MBPL"
        const val BANK_STANDARD_CHARTERED = "SCBL"
        const val BANK_MEEZAN = "MEZN"
        const val BANK_HBL = "HABB"
        const val BANK_ALFALAH = "ALFH"
        const val BANK_ASKARI = "AKBL"
        const val BANK_ALLIED = "ABPA"
        const val BANK_FAISAL = "FAYS"
        const val BANK_MCB = "MUCB"
        /**
         * From here on the values are camelCase keys rather than four-letter codes, and each is
         * spelled like its constant name written in camel case.
         */
        const val AGENT_ENABLED = "agentEnabled"
        const val OTC_CASH_DEPOSIT_ENABLED = "otcCashDepositEnabled"
        const val ACCOUNT_LINKING_ENABLED = "accountLinkingEnabled"
        const val LOAD_WALLET_ENABLED = "loadWalletEnabled"
        const val UNLOAD_WALLET_ENABLED = "unloadWalletEnabled"
        const val BIOMETRIC_VERIFICATION_ENABLED = "biometricVerificationEnabled"
        const val BIOMETRIC_WITHDRAWAL_ENABLED = "biometricWithdrawalEnabled"
        const val UNLOCK_WALLET_ENABLED = "unlockWalletEnabled"
    }

    /**
     * Holds two consecutive Int codes, 2501 and 2502, kept apart from the six-digit error code
     * ranges in the objects below.
     */
    object EnablePaymentRC {
        const val EP_CELL5_1 = 2501
        const val EP_CELL5_2 = 2502
    }

    /**
     * Codes in the 1002xx range cover the profile and wallet creation checks, and 7008xx covers
     * the security parameters. Values do not follow declaration order, so look a code up by its
     * value rather than by its position.
     */
    object PaymentProfileErrorCodes {
        const val ENABLE_PAYMENT_PAYMENT_PROFILE_ALREADY_CREATED = 100201
        const val ENABLE_PAYMENT_LEGAL_NAME_REQUIRED = 100202
        const val ENABLE_PAYMENT_LEGAL_NAME_SIZE = 100204
        const val ENABLE_PAYMENT_LEGAL_NAME_INVALID = 100203

        const val ENABLE_PAYMENT_LEGAL_DOB_REQUIRED = 100205
        const val ENABLE_PAYMENT_LEGAL_DOB_INVALID = 100206
        const val ENABLE_PAYMENT_LEGAL_DOB_UNDERAGE = 100207

        const val ENABLE_PAYMENT_LEGAL_MOTHER_MAIDEN_NAME_REQUIRED = 100208
        const val ENABLE_PAYMENT_LEGAL_MOTHER_MAIDEN_NAME_INVALID = 100209
        const val ENABLE_PAYMENT_LEGAL_MOTHER_MAIDEN_NAME_SIZE = 100210

        const val ENABLE_PAYMENT_CNIC_REQUIRED = 100211
        const val ENABLE_PAYMENT_CNIC_INVALID = 100212

        const val ENABLE_PAYMENT_FACE_IMAGE_REQUIRED = 100213

        const val ENABLE_PAYMENT_FACE_IMAGE_INVALID = 100214
        /**
         * Each image uses one numbering pattern in steps of two: max then min for size, then
         * height, then width. For the face image that gives 100220 and 100221 for size, 100222 and
         * 100223 for height, and 100224 and 100225 for width.
         */
        const val ENABLE_PAYMENT_FACE_IMAGE_MAX_WIDTH_ERROR = 100224
        const val ENABLE_PAYMENT_FACE_IMAGE_MIN_WIDTH_ERROR = 100225
        const val ENABLE_PAYMENT_FACE_IMAGE_MAX_HEIGHT_ERROR = 100222
        const val ENABLE_PAYMENT_FACE_IMAGE_MIN_HEIGHT_ERROR = 100223
        const val ENABLE_PAYMENT_FACE_IMAGE_MAX_SIZE_ERROR = 100220
        const val ENABLE_PAYMENT_FACE_IMAGE_MIN_SIZE_ERROR =
            100221

        const val ENABLE_PAYMENT_CNIC_FRONT_IMAGE_REQUIRED = 100215
        const val ENABLE_PAYMENT_CNIC_FRONT_IMAGE_INVALID = 100216
        /**
         * Continues the same pattern after the face image: the front image takes 100226 to 100231,
         * and the back image below takes 100232 to 100237.
         */
        const val ENABLE_PAYMENT_CNIC_FRONT_IMAGE_MAX_WIDTH_ERROR = 100230
        const val ENABLE_PAYMENT_CNIC_FRONT_IMAGE_MIN_WIDTH_ERROR = 100231
        const val ENABLE_PAYMENT_CNIC_FRONT_IMAGE_MAX_HEIGHT_ERROR = 100228
        const val ENABLE_PAYMENT_CNIC_FRONT_IMAGE_MIN_HEIGHT_ERROR = 100229
        const val ENABLE_PAYMENT_CNIC_FRONT_IMAGE_MAX_SIZE_ERROR = 100226
        const val ENABLE_PAYMENT_CNIC_FRONT_IMAGE_MIN_SIZE_ERROR = 100227

        const val ENABLE_PAYMENT_CNIC_BACK_IMAGE_REQUIRED = 100217
        const val ENABLE_PAYMENT_CNIC_BACK_IMAGE_INVALID = 100218
        const val ENABLE_PAYMENT_CNIC_BACK_IMAGE_MAX_WIDTH_ERROR = 100236
        const val ENABLE_PAYMENT_CNIC_BACK_IMAGE_MIN_WIDTH_ERROR = 100237
        const val ENABLE_PAYMENT_CNIC_BACK_IMAGE_MAX_HEIGHT_ERROR = 100234
        const val ENABLE_PAYMENT_CNIC_BACK_IMAGE_MIN_HEIGHT_ERROR = 100235
        const val ENABLE_PAYMENT_CNIC_BACK_IMAGE_MAX_SIZE_ERROR = 100232
        const val ENABLE_PAYMENT_CNIC_BACK_IMAGE_MIN_SIZE_ERROR = 100233

        /**
         * Sits at 100219, straight after the back image invalid code at 100218 and before the
         * image dimension codes that start at 100220.
         */
        const val ENABLE_PAYMENT_IMAGE_NOT_FOUND = 100219

        const val WALLET_CREATION_BANK_REQUIRED = 100230
        const val WALLET_CREATION_MPIN_REQUIRED = 100231
        const val WALLET_CREATION_MPIN_INVALID = 100232
        const val WALLET_CREATION_COUNT_EXCEEDED = 100233
        const val WALLET_CREATION_PER_BANK_COUNT_EXCEEDED = 100234
        const val WALLET_CREATION_BANK_NOT_FOUND = 100235

        /**
         * Numbered 700801 to 700814 in declaration order, with one code for each missing or
         * invalid security parameter.
         */
        const val SECURITY_PARAMS_REQUIRED = 700801
        const val SECURITY_PARAMS_FIREBASE_TOKEN_REQUIRED = 700802
        const val SECURITY_PARAMS_DEVICE_MODEL_REQUIRED = 700803
        const val SECURITY_PARAMS_OPERATING_SYSTEM_REQUIRED = 700804
        const val SECURITY_PARAMS_SCREEN_RESOLUTION_REQUIRED = 700805
        const val SECURITY_PARAMS_GPS_LATITUDE_REQUIRED = 700806
        const val SECURITY_PARAMS_GPS_LONGITUDE_REQUIRED = 700807
        const val SECURITY_PARAMS_ROOTED_FLAG_REQUIRED = 700808
        const val SECURITY_PARAMS_BASE_INTEGRITY_FLAG_REQUIRED = 700809
        const val SECURITY_PARAMS_CTS_PROFILE_FLAG_REQUIRED = 700810
        const val SECURITY_PARAMS_GPS_LATITUDE_INVALID = 700811
        const val SECURITY_PARAMS_GPS_LONGITUDE_INVALID = 700812
        const val SECURITY_PARAMS_GPS_PIN_BLOCK_REQUIRED = 700813
        const val SECURITY_PARAMS_PIN_MISMATCH_ERROR = 700814
    }

    object ConsumerErrorCodes {
        /**
         * Sign-up codes run from 100001 to 100030 with no gaps, and most fields take three
         * consecutive codes for required, invalid and size error.
         */
        const val SIGN_UP_FIRST_NAME_REQUIRED = 100001
        const val SIGN_UP_FIRST_NAME_INVALID = 100002
        const val SIGN_UP_FIRST_NAME_SIZE_ERROR = 100003
        const val SIGN_UP_LAST_NAME_REQUIRED = 100004
        const val SIGN_UP_LAST_NAME_INVALID = 100005
        const val SIGN_UP_LAST_NAME_SIZE_ERROR = 100006
        const val SIGN_UP_CITY_REQUIRED = 100007
        const val SIGN_UP_CITY_INVALID = 100008
        const val SIGN_UP_CITY_SIZE_ERROR = 100009
        const val SIGN_UP_MOBILE_NUMBER_REQUIRED = 100010
        const val SIGN_UP_MOBILE_NUMBER_INVALID = 100011
        const val SIGN_UP_MOBILE_NUMBER_SIZE = 100012
        const val SIGN_UP_COUNTRY_CODE_REQUIRED = 100013
        const val SIGN_UP_COUNTRY_CODE_INVALID = 100014
        const val SIGN_UP_COUNTRY_CODE_SIZE = 100015
        const val SIGN_UP_PROFILE_PIC_REQUIRED = 100016
        const val SIGN_UP_PROFILE_PIC_INVALID = 100017
        const val SIGN_UP_SAVE_AS_TRUSTED_DEVICE_REQUIRED = 100018
        const val SIGN_UP_CHAT_NAME_REQUIRED = 100019
        const val SIGN_UP_CHAT_NAME_INVALID = 100020
        const val SIGN_UP_CHAT_NAME_SIZE_ERROR = 100021
        const val SIGN_UP_PASSWORD_REQUIRED = 100022
        const val SIGN_UP_PASSWORD_INVALID = 100023
        const val SIGN_UP_PASSWORD_SIZE_ERROR = 100024
        const val SIGN_UP_EMAIL_INVALID = 100025
        const val SIGN_UP_OTP_REQUIRED = 100026
        const val SIGN_UP_OTP_INVALID = 100027
        const val SIGN_UP_OTP_SIZE_ERROR = 100028
        const val SIGN_UP_DEVICE_ID_REQUIRED = 100029
        const val SIGN_UP_EMAIL_ALERTS_REQUIRED = 100030

        /**
         * Falls outside the sign-up range, as do the three lookup codes below, which all start
         * with 400 and are not in numeric order.
         */
        const val MOBILE_NUMBER_MISS_MATCH = 700501

        const val MOBILE_NUMBER_NOT_FOUND = 400200
        const val CUSTOMR_NOT_FOUND = 400046
        const val INVALID_NORTENIX_ID = 400195
    }

    object CoreBankAccountErrorCodes {
        /**
         * Numbered 100401 to 100415 in declaration order, with no gaps.
         */
        const val CORE_ACCOUNT_BANK_NOT_FOUND = 100401
        const val CORE_ACCOUNT_FORMAT_ERROR = 100402
        const val CORE_ACCOUNT_ALREADY_ADDED = 100403
        const val CORE_ACCOUNT_COUNT_EXCEEDED = 100404
        const val CORE_ACCOUNT_PER_BANK_COUNT_EXCEEDED = 100405
        const val CORE_ACCOUNT_DOES_NOT_EXIST = 100406
        const val CORE_ACCOUNT_DETAILS_DOES_NOT_MATCH = 100407
        const val CORE_ACCOUNT_INACTIVE = 100408
        const val CORE_ACCOUNT_NUMBER_REQUIRED = 100409
        const val CORE_ACCOUNT_NUMBER_INVALID = 100410
        const val CORE_ACCOUNT_BANK_OTP_REQUIRED = 100411
        const val CORE_ACCOUNT_BANK_OTP_INVALID = 100412
        const val CORE_ACCOUNT_BANK_OTP_MISMATCH = 100413
        const val CORE_ACCOUNT_NO_OTP_STATE = 100414
        const val CORE_ACCOUNT_BANK_REQUIRED = 100415
    }

    /**
     * Values equal their names, and some also appear in other objects here: ACTIVE in four of
     * them, NOT_CREATED in three, and PIN_RETRIES_EXHAUSTED and PENDING_PIN_BLOCK in two each. A
     * bare string therefore does not show which object it came from.
     */
    object DebitCardStatus {
        const val PIN_NOT_CREATED = "PIN_NOT_CREATED"
        const val ACTIVE = "ACTIVE"
        const val FRESH_CARD = "FRESH_CARD"
        const val TEMPORARY_BLOCK = "TEMPORARY_BLOCK"
        const val PERMANENT_CARD_BLOCK = "PERMANENT_CARD_BLOCK"
        const val CARD_DISABLED = "CARD_DISABLED"
        const val EXPIRED = "EXPIRED"
        const val PIN_RETRIES_EXHAUSTED = "PIN_RETRIES_EXHAUSTED"
        const val NOT_CREATED = "NOT_CREATED"
    }

    /**
     * Kept separate from DebitCardStatus even though both hold ACTIVE; INACTIVE and the REQUEST
     * and delivery values here have no match there.
     */
    object ConsumerDebitCardStates {
        const val REQUEST_IN_PROCESS = "REQUEST_IN_PROCESS"
        const val REQUEST_FAILED = "REQUEST_FAILED"
        const val INACTIVE = "INACTIVE"
        const val REQUEST_APPROVED = "REQUEST_APPROVED"
        const val ACTIVE = "ACTIVE"
        const val IN_TRANSIT = "IN_TRANSIT"
        const val DELIVERED = "DELIVERED"
    }

    object SwitchWalletTypes {
        /**
         * Unlike the other string objects, these values differ from their names: LEVEL0 holds
         * WLLT_0 and LEVEL1 holds WLLT_1.
         */
        const val LEVEL0 = "WLLT_0"
        const val LEVEL1 = "WLLT_1"
    }

    object SwitchWalletStatus {
        const val NOT_CREATED = "NOT_CREATED"
        const val PENDING_PIN_BLOCK = "PENDING_PIN_BLOCK"
        const val ACTIVE = "ACTIVE"
        const val FRAUD_BLOCK = "FRAUD_BLOCK"
        const val KYC_LOCK = "KYC_LOCK"
        const val CS_TEMPORARY_LOCK = "CS_TEMPORARY_LOCK"
        const val AML_BLOCK = "AML_BLOCK"
        const val PIN_RETRIES_EXHAUSTED = "PIN_RETRIES_EXHAUSTED"
        const val AWAITING_APP_QUESTION = "AWAITING_APP_QUESTION"
        const val AWAITING_ATM_BIOMETRIC = "AWAITING_ATM_BIOMETRIC"
        const val TEMPORARY_LOCK = "TEMPORARY_LOCK"
        const val PERMANENT_BLOCK = "PERMANENT_BLOCK"
    }

    object KycVerificationState {
        /**
         * Values are matched as exact strings, so the spelling MISSMATCHED, used in both the names
         * and the values, must be kept wherever these are compared.
         */
        const val KYC_MISSMATCHED = "KYC_MISSMATCHED"
        const val KYC_ESCALATED = "KYC_ESCALATED"
        const val VERIFIED = "VERIFIED"
        const val KYC_SPAMMED = "KYC_SPAMMED"
        const val PENDING_AML_VERIFICATION = "PENDING_AML_VERIFICATION"
        const val AML_ESCALATED = "AML_ESCALATED"
        const val AML_MISSMATCHED = "AML_MISSMATCHED"
        const val PENDING_NADRA_VERISYS = "PENDING_NADRA_VERISYS"
        const val VAULGUARD_PROCESSING = "VAULGUARD_PROCESSING"
    }

    /**
     * Shares NOT_CREATED, ACTIVE and PENDING_PIN_BLOCK with SwitchWalletStatus, so check which
     * object a status string came from before comparing it with these values.
     */
    object WalletStates {
        const val NOT_CREATED = "NOT_CREATED"
        const val REQUESTED = "REQUESTED"
        const val ACTIVE = "ACTIVE"
        const val AML_REJECTED = "AML_REJECTED"
        const val KYC_REJECTED = "KYC_REJECTED"
        const val DEBIT_FREEZE = "DEBIT_FREEZE"
        const val CLOSE = "CLOSE"
        const val AUTO_DEBIT_FREEZE = "AUTO_DEBIT_FREEZE"
        const val PENDING_PIN_BLOCK = "PENDING_PIN_BLOCK"
    }
}
