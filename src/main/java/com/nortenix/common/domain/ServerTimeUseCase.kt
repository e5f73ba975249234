/*
 * Holds a ServerTimeRepository for callers; the class declares no methods of its own.
 */
package com.nortenix.common.domain

import com.nortenix.common.repository.ServerTimeRepository

class ServerTimeUseCase(@JvmField val serverTimeRepository: ServerTimeRepository) {
}
