// Stand-in for the Zalo SDK (com.zing.zalo.zalosdk), which isn't served: only the members the app calls.
package com.zing.zalo.zalosdk.oauth.model;

public class ErrorResponse {
    private final int errorCode;
    private final String errorMsg;

    public ErrorResponse(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public String getErrorReason() { return errorMsg; }
    public String getErrorDescription() { return errorMsg; }
    public String getFromSource() { return "stand-in"; }
    public int getExtCode() { return 0; }

    @Override
    public String toString() {
        return errorCode + ": " + errorMsg;
    }
}
