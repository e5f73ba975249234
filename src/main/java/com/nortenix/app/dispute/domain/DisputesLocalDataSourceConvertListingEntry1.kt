package com.nortenix.app.dispute.domain

import com.google.gson.reflect.TypeToken
import com.nortenix.app.dispute.ui.main.items.TicketItem

// Gson type token for a single listing ticket entry
internal class DisputesLocalDataSourceConvertListingEntry1 : TypeToken<TicketItem>()
