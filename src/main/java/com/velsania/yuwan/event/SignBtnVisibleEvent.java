/*
 * Holds two independent flags: whether the sign button should be visible and whether signing is
 * already done. Both are set in the constructor, can be changed later through setters, and appear
 * in toString.
 */
package com.velsania.yuwan.event;

public class SignBtnVisibleEvent {

    private boolean isSignVisible;

    private boolean isSigned;

    public SignBtnVisibleEvent(boolean isSignVisible, boolean isSigned) {
        this.isSignVisible = isSignVisible;
        this.isSigned = isSigned;
    }

    public boolean isSignVisible() {
        return isSignVisible;
    }

    public void setSignVisible(boolean signVisible) {
        isSignVisible = signVisible;
    }

    public boolean isSigned() {
        return isSigned;
    }

    public void setSigned(boolean signed) {
        isSigned = signed;
    }

    @Override
    public String toString() {
        return "SignBtnVisibleEvent{" +
                "isSignVisible=" + isSignVisible +
                ", isSigned=" + isSigned +
                '}';
    }
}
