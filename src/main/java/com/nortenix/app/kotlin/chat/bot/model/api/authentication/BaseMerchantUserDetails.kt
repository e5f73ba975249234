package com.nortenix.app.kotlin.chat.bot.model.api.authentication

/**
 * Lets merchant and NorteNix user entries be handled alike through userId and userName.
 */
abstract class BaseMerchantUserDetails {
    abstract val userId : String?
    abstract val userName : String?
}
