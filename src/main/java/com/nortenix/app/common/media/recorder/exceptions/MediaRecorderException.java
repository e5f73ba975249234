/*
 * Checked exception that carries a message about a failed media recording.
 */
package com.nortenix.app.common.media.recorder.exceptions;

public class MediaRecorderException extends Exception {
    public MediaRecorderException(String message) {
        super(message);
    }
}
