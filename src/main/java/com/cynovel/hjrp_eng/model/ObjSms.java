/*
 * Holds one outgoing text. The number and the message are fixed at construction, while status
 * starts as an empty string and is changed by callers through setStatus. As a Serializable, an
 * ObjSms can be put in Intent or Bundle extras.
 */
package com.cynovel.hjrp_eng.model;

import java.io.Serializable;

/**
 * One text message to send, with its sending status.
 */
public class ObjSms implements Serializable {

    private final String recipientNumber;
    private final String message;
    private String status = "";

    public ObjSms(String recipientNumber, String message) {
        this.recipientNumber = recipientNumber;
        this.message = message;
    }

    public String getRecipientNumber() {
        return recipientNumber;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
