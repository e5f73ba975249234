package com.nortenix.app.kotlin.chat.bot.extension

import android.view.View
import androidx.lifecycle.Observer
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.LinkedAccountResponse
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.common.activity.Event
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel

// Loads the native library that implements the external functions of this file.
private val nativeLibraryLoaded: Unit = System.loadLibrary("dilates")

/**
 * Builds an Observer for wallet state; onWalletActive receives the emitted ApiResultUIModel and
 * onWalletInactive receives nothing.
 */
external fun ChatBotActivity.botWalletStateObserver(
    onWalletActive: (result: ApiResultUIModel<*>) -> Unit, onWalletInactive: () -> Unit
): Observer<ApiResultUIModel<*>>

external fun ChatBotActivity.`_lambda$6Mgy7bF_h8ZdFtTNGxOOgJKd7W0`(view: View)

/**
 * Callbacks come inactive first, then active, which is the opposite of botWalletStateObserver's
 * parameter order.
 */
external fun ChatBotActivity.`_lambda$hNyppeALYlAIlruGnM7w8wOb1H4`(
    onWalletInactive: () -> Unit,
    onWalletActive: (result: ApiResultUIModel<*>) -> Unit,
    activationResult: ApiResultUIModel<*>
)

private external fun ChatBotActivity.`botWalletStateObserver$lambda_15`(
    onWalletInactive: () -> Unit,
    onWalletActive: (result: ApiResultUIModel<*>) -> Unit,
    activationResult: ApiResultUIModel<*>
)

/**
 * The receiver is BotInteractionsFragment rather than ChatBotActivity, so building this observer
 * needs a fragment instance.
 */
external fun BotInteractionsFragment.botInteractionObserver(): Observer<Result<Interaction?>>

external fun BotInteractionsFragment.`_lambda$aAvLEpn_HdFTNVdKzflHoEeYed8`(result: Result<*>)

private external fun BotInteractionsFragment.`botInteractionObserver$lambda_0`(result: Result<*>)

external fun BotInteractionsFragment.botNewBotMessageObserver(): Observer<Result<Event<Any>>>

external fun BotInteractionsFragment.`_lambda$qzBa1ZnKGPKruQTEMzxaYhgehSA`(result: Result<*>)

private external fun BotInteractionsFragment.`botNewBotMessageObserver$lambda_4`(result: Result<*>)

/**
 * LiveData removes observers by instance, so keep the returned object to unregister it later.
 */
external fun ChatBotActivity.botInitializationObserver(): Observer<Result<ChatBot>>

external fun ChatBotActivity.`_lambda$HQynvV52v8IZ29qOTpsuOYpkw7I`(it: Result<*>)

private external fun ChatBotActivity.`botInitializationObserver$lambda_1`(it: Result<*>)

external fun ChatBotActivity.botNewNotificationObserver(): Observer<Result<Event<Any>>>

external fun ChatBotActivity.`_lambda$T_1Qbe4r18rJgJcP6WYvW1NfFo0`(it: Result<*>)

private external fun ChatBotActivity.`botNewNotificationObserver$lambda_3`(it: Result<*>)

external fun ChatBotActivity.`_lambda$mijacNoid0kWjYNimAsq_XmXydw`(it: View)

external fun ChatBotActivity.botUserAccountMappingObserver(): Observer<Result<LinkedAccountResponse>>

external fun ChatBotActivity.`_lambda$WZPWbSa3Xf4szbSF_UWF5koTkDM`(it: Result<*>)

private external fun ChatBotActivity.`botUserAccountMappingObserver$lambda_11`(it: Result<*>)

/**
 * A click handler nested inside the account mapping result handling; it takes only the clicked
 * View.
 */
private external fun ChatBotActivity.`botUserAccountMappingObserver$lambda_11$lambda_10$lambda_9`(it: View)

private external fun ChatBotActivity.`botUserAccountMappingObserver$lambda_11$lambda_8$lambda_7$lambda_6`(it: View)
