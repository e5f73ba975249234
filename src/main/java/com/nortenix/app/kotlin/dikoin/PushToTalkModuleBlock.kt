package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chat.voice.viewmodel.UserMessagesViewModel
import com.nortenix.app.kotlin.chat.voice.viewmodel.VoiceViewModel

import org.jsoup.Jsoup
import org.koin.core.module.Module

object PushToTalkModuleBlock : Function1<Module, Unit> {
    // Registers both push-to-talk view models as factories and flags them as view models.
    override fun invoke(provide: Module) {
        // Factory registration runs the definition on every resolution, so callers never share one
        // VoiceViewModel instance.
        provide.factory<VoiceViewModel>(definition = VoiceViewModelDefinition).apply { Jsoup.setIsViewModel(this) }
        provide.factory<UserMessagesViewModel>(definition = UserMessagesViewModelDefinition).apply { Jsoup.setIsViewModel(this) }
    }
}
