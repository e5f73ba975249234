/*
 * Lists the three states of an operation: running, succeeded or failed.
 */
package com.nortenix.common.model

enum class Status {
    RUNNING,
    SUCCESS,
    FAILED
}
