package com.braridor.model;

/**
 * The server's JSON reply to a registration.
 */
public class RegistrationResponse {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
