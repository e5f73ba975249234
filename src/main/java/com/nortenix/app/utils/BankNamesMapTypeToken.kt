/*
 * Gson type token for a String-to-BankData map, whose generic type erasure would otherwise hide.
 */
package com.nortenix.app.utils

import com.google.gson.reflect.TypeToken
import com.nortenix.app.kotlin.bank.model.BankData

class BankNamesMapTypeToken: TypeToken<Map<String, BankData>?>()
