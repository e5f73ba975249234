/*
 * Registers five bindings into a Koin module by hand. Each binding wraps one of the ...Definition
 * function objects in a BeanDefinition keyed by the class it produces. ChatMessagesRepository,
 * PaymentRequestApiRepository and NetworkUtils are singles. The chat view model and
 * EventsRepository are factories. Every entry copies the module's eager-start and override flags,
 * so it behaves like one declared through the module DSL. Nothing is built here; a function object
 * runs only when some scope resolves its type.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chat.common.repository.EventsRepository
import com.nortenix.app.kotlin.chat.message.repository.ChatMessagesRepository
import com.nortenix.app.kotlin.chat.message.viewmodel.ChatMessagesViewModel
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.common.utils.NetworkUtils

import kotlin.jvm.functions.Function1

import org.jsoup.Jsoup
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

/**
 * Takes the target module as its receiver-style argument; each call appends another five
 * definitions to that module.
 */
internal object ChatMessagesModuleBlock : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.run {
            ChatMessagesViewModelDefinition.let {
                val factory = Kind.Factory
                val type = ChatMessagesViewModel::class

                // The two nulls leave the definition with no scope name and no qualifier, so an
                // unqualified get<ChatMessagesViewModel>() finds it.
                val beanDefinition = BeanDefinition<ChatMessagesViewModel>(null, null, type)
                beanDefinition.definition = it
                // Factory kind means every resolution invokes the definition function again and
                // returns a fresh view model.
                beanDefinition.kind = factory
                val options = beanDefinition.options
                // Copied from the module, so a module created with createdAtStart applies eager
                // creation to this entry as well.
                options.isCreatedAtStart = module.isCreatedAtStart
                // When override is false, Koin rejects a second unqualified definition of the same
                // type instead of replacing the first.
                options.override = module.override
                definitions.add(beanDefinition)

                // flag the definition so it is resolved as a ViewModel
                Jsoup.setIsViewModel(beanDefinition)
            }
            ChatMessagesRepositoryDefinition.let {
                // Single kind builds the repository on first resolution and hands that same
                // instance to every later request, including each new view model.
                val factory = Kind.Single
                val type = ChatMessagesRepository::class

                val beanDefinition = BeanDefinition<ChatMessagesRepository>(null, null, type)
                beanDefinition.definition = it
                beanDefinition.kind = factory
                val options = beanDefinition.options
                options.isCreatedAtStart = module.isCreatedAtStart
                options.override = module.override
                definitions.add(beanDefinition)
            }
            EventsRepositoryDefinition.let {
                // Unlike the singles in this block, this repository is a factory, so each consumer
                // receives its own instance.
                val factory = Kind.Factory
                val type = EventsRepository::class

                val beanDefinition = BeanDefinition<EventsRepository>(null, null, type)
                beanDefinition.definition = it
                beanDefinition.kind = factory
                val options = beanDefinition.options
                options.isCreatedAtStart = module.isCreatedAtStart
                options.override = module.override
                definitions.add(beanDefinition)
            }
            PaymentRequestApiRepositoryDefinition.let {
                val factory = Kind.Single
                val type = PaymentRequestApiRepository::class

                val beanDefinition = BeanDefinition<PaymentRequestApiRepository>(null, null, type)
                beanDefinition.definition = it
                beanDefinition.kind = factory
                val options = beanDefinition.options
                options.isCreatedAtStart = module.isCreatedAtStart
                options.override = module.override
                definitions.add(beanDefinition)
            }

            // A single, so ChipInRepositoryDefinition and ChipInWalletApiRepositoryDefinition both
            // receive the same NetworkUtils instance from the container.
            NetworkUtilsDefinition.let {
                val factory = Kind.Single
                val type = NetworkUtils::class

                val beanDefinition = BeanDefinition<NetworkUtils>(null, null, type)
                beanDefinition.definition = it
                beanDefinition.kind = factory
                val options = beanDefinition.options
                options.isCreatedAtStart = module.isCreatedAtStart
                options.override = module.override
                definitions.add(beanDefinition)
            }
        }
    }
}
