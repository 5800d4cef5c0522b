/*
 * Stand-in for Google's User Messaging Platform (UMP) consent SDK, which no registry here serves.
 * Only the members this project calls, written from its callers. Consent is never required:
 * the consent update succeeds, ads may be requested, and there is no consent form.
 */
package com.google.android.ump;

/** An error of the consent flow: a code and a message. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
