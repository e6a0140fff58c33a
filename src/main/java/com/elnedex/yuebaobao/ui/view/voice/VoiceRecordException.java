/*
 * Checked exception carrying a user-facing message, kept in its own field and also passed with the
 * cause to Exception.
 */
package com.elnedex.yuebaobao.ui.view.voice;

/**
 * Thrown by VoiceManager when the recorder cannot start; the message is meant for the user.
 */
public class VoiceRecordException extends Exception {
    private final String errorMessage;

    public VoiceRecordException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
