/*
 * Alert kinds: success, error, permission required, permission denied, and removal.
 */
package com.nortenix.common.enums

enum class AlertType {

    Success,
    Error,
    PermissionRequired,
    PermissionDenied,
    Remove
}
