/*
 * Binds MediaInfoViewModel to one shared MediaInfoRepository, which takes no dependencies.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chat.conversation.media.repository.MediaInfoRepository
import com.nortenix.app.kotlin.chat.conversation.repository.MediaInfoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val MediaInfoModule = module {
    // get() supplies the singleton declared below.
    viewModel { MediaInfoViewModel(get()) }
    single { MediaInfoRepository() }
}
