/*
 * Koin definition function that builds a UserMessagesViewModel from three chat repositories, the
 * transaction history repository and NetworkUtils, all resolved from the scope.
 * PushToTalkModuleBlock registers it as a view model factory.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chat.common.repository.EventsRepository
import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository
import com.nortenix.app.kotlin.chat.message.repository.ChatMessagesRepository
import com.nortenix.app.kotlin.chat.voice.viewmodel.UserMessagesViewModel
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.common.utils.NetworkUtils

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserMessagesViewModelDefinition :
    Function2<Scope, DefinitionParameters, UserMessagesViewModel> {
    /**
     * It is registered as a factory, so it runs on every request and each call yields a new view
     * model. The parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserMessagesViewModel =
        UserMessagesViewModel(
            scope.get<ChatMessagesRepository>(),
            scope.get<ConversationsRepository>(),
            scope.get<EventsRepository>(),
            scope.get<TransactionsHistoryRepository>(),
            scope.get<NetworkUtils>()
        )
}
