/*
 * Adds no fields of its own; all data comes from the base class, and equality compares only the
 * wrapped notification.
 */
package com.nortenix.app.kotlin.notification.model

import com.nortenix.app.dao.NorteNixNotification

data class UIGeneralNotification(val gnNotification: NorteNixNotification) : UIBaseNotification(gnNotification) {
    companion object {
        fun convert(n: NorteNixNotification) = UIGeneralNotification(n)
    }
}
