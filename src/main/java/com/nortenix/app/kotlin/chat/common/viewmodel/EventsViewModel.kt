/*
 * Exposes two LiveData streams from EventsRepository to the UI: connectivity change types and
 * post-authentication network events. Each method returns whatever the repository gives, with no
 * transformation here.
 */
package com.nortenix.app.kotlin.chat.common.viewmodel

import androidx.lifecycle.LiveData
import co.weldania.core.events.NetworkEvent
import com.nortenix.app.kotlin.chat.common.repository.EventsRepository
import com.nortenix.common.enums.NetworkEventType
import com.nortenix.common.viewmodel.BaseViewModel

class EventsViewModel(private val eventsRepository: EventsRepository) : BaseViewModel() {

	fun connectivityChange(): LiveData<NetworkEventType> {
		return eventsRepository.getConnectivityChangeLiveData()
	}

	fun getPostAuthenticatedLiveData(): LiveData<NetworkEvent> {
		return eventsRepository.getPostAuthenticatedEventLiveData()
	}

}
