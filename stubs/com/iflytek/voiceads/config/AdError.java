package com.iflytek.voiceads.config;

/** Stand-in for the iFlytek ad error (com.iflytek.voiceads, served by no registry). */
public class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getErrorDescription() {
        return description;
    }
}
