/*
 * Plain holder of nine independent boolean flags, one per kind of notification source such as
 * missed calls, mail or chat apps; each defaults to false.
 */
package com.belnolix.fitblekit.Protocol.Common.Parameter;

public class FBKParaNotice {

    private boolean isMissedCall;
    private boolean isMail;
    private boolean isMessage;
    private boolean isWeChat;
    private boolean isQQ;
    private boolean isSkype;
    private boolean isWhatsAPP;
    private boolean isFaceBook;
    /**
     * No setter touches another field, so any mix of sources can be switched on at once.
     */
    private boolean isOthers;

    /**
     * Accessors follow the JavaBeans boolean is-prefix convention, so the field isMissedCall is
     * exposed as isMissedCall() and setMissedCall(), which bean-style tools read as a property
     * named missedCall.
     */
    public boolean isMissedCall() {
        return isMissedCall;
    }

    public void setMissedCall(boolean missedCall) {
        isMissedCall = missedCall;
    }

    public boolean isMail() {
        return isMail;
    }

    public void setMail(boolean mail) {
        isMail = mail;
    }

    public boolean isMessage() {
        return isMessage;
    }

    public void setMessage(boolean message) {
        isMessage = message;
    }

    public boolean isWeChat() {
        return isWeChat;
    }

    public void setWeChat(boolean weChat) {
        isWeChat = weChat;
    }

    public boolean isQQ() {
        return isQQ;
    }

    public void setQQ(boolean QQ) {
        isQQ = QQ;
    }

    public boolean isSkype() {
        return isSkype;
    }

    public void setSkype(boolean skype) {
        isSkype = skype;
    }

    public boolean isWhatsAPP() {
        return isWhatsAPP;
    }

    public void setWhatsAPP(boolean whatsAPP) {
        isWhatsAPP = whatsAPP;
    }

    public boolean isFaceBook() {
        return isFaceBook;
    }

    public void setFaceBook(boolean faceBook) {
        isFaceBook = faceBook;
    }

    public boolean isOthers() {
        return isOthers;
    }

    public void setOthers(boolean others) {
        isOthers = others;
    }
}
