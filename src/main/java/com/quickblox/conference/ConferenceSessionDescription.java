/*
 * Holds the identifying data of one conference session: its session ID, conference type, local
 * role and dialog ID. Each constructor that is not given an ID generates a random UUID string for
 * it.
 */
package com.quickblox.conference;

import com.quickblox.videochat.webrtc.QBRTCTypes;

import java.util.UUID;

public class ConferenceSessionDescription {
    private QBRTCTypes.QBConferenceType conferenceType;
    private QBConferenceRole conferenceRole;
    private String dialogID;
    private String sessionID;

    public ConferenceSessionDescription(String sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * Only this constructor sets the conference type, and there is no setter for it, so sessions
     * built any other way report null.
     */
    public ConferenceSessionDescription(QBRTCTypes.QBConferenceType conferenceType) {
        this(UUID.randomUUID().toString());
        this.conferenceType = conferenceType;
    }

    public ConferenceSessionDescription() {
        this(UUID.randomUUID().toString());
    }

    public QBConferenceRole getConferenceRole() {
        return conferenceRole;
    }

    public QBRTCTypes.QBConferenceType getConferenceType() {
        return conferenceType;
    }

    public String getDialogID() {
        return dialogID;
    }

    public String getSessionID() {
        return sessionID;
    }

    /**
     * Role and dialog ID start as null and are only filled through these setters.
     */
    public void setConferenceRole(QBConferenceRole conferenceRole) {
        this.conferenceRole = conferenceRole;
    }

    public void setDialogID(String dialogID) {
        this.dialogID = dialogID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
