// Stand-in for Google IMA (com.google.ads.interactivemedia, not served): an ad error's type, code and message.
package com.google.ads.interactivemedia.v3.api;

public class AdError {
    public enum AdErrorType { LOAD, PLAY }

    /**
     * Three codes only; IMA's own AdErrorCode has many more values.
     */
    public enum AdErrorCode { UNKNOWN_ERROR, VAST_LOAD_TIMEOUT, FAILED_TO_REQUEST_ADS }

    private final AdErrorType errorType;
    private final AdErrorCode errorCode;
    private final String message;

    public AdError(AdErrorType errorType, AdErrorCode errorCode, String message) {
        this.message = message;
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public AdErrorType getErrorType() {
        return errorType;
    }

    public AdErrorCode getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
