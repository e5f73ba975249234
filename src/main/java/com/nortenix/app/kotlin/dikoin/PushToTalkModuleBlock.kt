package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chat.voice.viewmodel.UserMessagesViewModel
import com.nortenix.app.kotlin.chat.voice.viewmodel.VoiceViewModel

import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.setIsViewModel

object PushToTalkModuleBlock : Function1<Module, Unit> {
    // Registers both push-to-talk view models as factories and flags them as view models.
    override fun invoke(provide: Module) {
        // Factory registration runs the definition on every resolution, so callers never share one
        // VoiceViewModel instance.
        provide.factory<VoiceViewModel>(definition = VoiceViewModelDefinition).apply { this.setIsViewModel() }
        provide.factory<UserMessagesViewModel>(definition = UserMessagesViewModelDefinition).apply { this.setIsViewModel() }
    }
}
