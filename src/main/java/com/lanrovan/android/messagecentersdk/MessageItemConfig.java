package com.lanrovan.android.messagecentersdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The message center's settings: its tabs (a paged list per message type, in order) and the domain
 * of its server.
 */
public class MessageItemConfig {

    private final List<MessageCenterActivity.McTabData> tabs;
    private final String domain;

    private MessageItemConfig(Builder builder) {
        tabs = builder.tabs;
        domain = builder.domain;
    }

    public List<MessageCenterActivity.McTabData> getTabs() {
        return tabs;
    }

    public String getDomain() {
        return domain;
    }

    public static class Builder {
        private List<MessageCenterActivity.McTabData> tabs = new ArrayList<>();
        private String domain;

        public Builder setTabs(List<MessageCenterActivity.McTabData> tabs) {
            this.tabs = tabs;
            return this;
        }

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public MessageItemConfig build() {
            return new MessageItemConfig(this);
        }
    }
}
