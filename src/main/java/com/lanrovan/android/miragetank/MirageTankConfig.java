/*
 * Holds the settings for the status client: which base address to use and how many retries a
 * request gets. A nested builder collects optional choices. The private constructor fills any null
 * choice with a default, so a built config always has a domain option and a retry limit.
 */
package com.lanrovan.android.miragetank;

public class MirageTankConfig {

    /**
     * These are the three preset base addresses. getBaseUrl picks one by domain option unless a
     * custom address is set.
     */
    String releaseUrl = "https://credit.example";
    String testUrl = "http://test.credit.example";
    String outsideUrl = "http://outside.credit.example";

    private MirageTankDomainOption domainOption;
    private MirageTankRetryLimit retryLimit;
    private String customUrl;

    /**
     * A missing domain option falls back to Release and a missing retry limit to TWO. customUrl
     * may stay null.
     */
    private MirageTankConfig(Builder builder) {
        domainOption = builder.domainOption == null ? MirageTankDomainOption.Release
                : builder.domainOption;

        retryLimit = builder.retryLimit == null ? MirageTankRetryLimit.TWO
                : builder.retryLimit;

        customUrl = builder.customUrl;
    }

    /**
     * A non-empty custom address wins over every preset. Otherwise Debug selects the test address,
     * Outside the outside address, and any other option, Release included, the release address.
     * Options are compared by getValue, not by identity.
     */
    public String getBaseUrl() {
        String realUrl = null;
        if (customUrl == null || "".equals(customUrl)) {
            if (this.domainOption.getValue() == MirageTankDomainOption.Debug.getValue()) {
                realUrl = testUrl;
            } else if (this.domainOption.getValue() == MirageTankDomainOption.Outside.getValue()) {
                realUrl = outsideUrl;
            } else {
                realUrl = releaseUrl;
            }
        } else {
            realUrl = customUrl;
        }

        return realUrl;
    }

    public int getRetryLimit() {
        return this.retryLimit.getValue();
    }

    public static class Builder {
        private MirageTankDomainOption domainOption;
        private MirageTankRetryLimit retryLimit;
        private String customUrl;

        public Builder setDomainOption(MirageTankDomainOption domainOption) {
            this.domainOption = domainOption;
            return this;
        }

        public Builder setRetryLimit(MirageTankRetryLimit retryLimit) {
            this.retryLimit = retryLimit;
            return this;
        }

        public Builder setCustomUrl(String customUrl) {
            this.customUrl = customUrl;
            return this;
        }

        public MirageTankConfig build() {
            return new MirageTankConfig(this);
        }
    }

}
