/*
 * Job states: still running, complete, or failed.
 */
package com.nortenix.common.enums

enum class JobStatus {
    Running, Complete, Failed
}
