/*
 * Koin definition function that builds a VoiceViewModel from four chat repositories, the payment
 * profile and user info repositories, and the user search use case. PushToTalkModuleBlock
 * registers it as a view model factory.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chat.common.repository.EventsRepository
import com.nortenix.app.kotlin.chat.contact.repository.ContactsRepository
import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository
import com.nortenix.app.kotlin.chat.message.repository.ChatMessagesRepository
import com.nortenix.app.kotlin.chat.voice.viewmodel.VoiceViewModel
import com.nortenix.app.payment.domain.SearchUsersUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.common.api.UserInfoApiRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VoiceViewModelDefinition : Function2<Scope, DefinitionParameters, VoiceViewModel> {
    /**
     * Arguments follow this constructor's positional order, which differs from
     * UserMessagesViewModelDefinition: here events comes before chat messages. The parameters are
     * ignored, and each factory call builds a new instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VoiceViewModel =
        VoiceViewModel(
            scope.get<ConversationsRepository>(),
            scope.get<EventsRepository>(),
            scope.get<ChatMessagesRepository>(),
            scope.get<ContactsRepository>(),
            scope.get<PaymentProfileApiRepository>(),
            scope.get<UserInfoApiRepository>(),
            scope.get<SearchUsersUseCase>()
        )
}
