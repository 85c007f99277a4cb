/*
 * Carries one service call's url and optional JSON params into the monitor's log methods.
 * ServiceLog has no setters, so Builder fills both fields when build runs. getParams turns missing
 * params into the string "null", so the logged value is a string either way.
 */
package com.lanrovan.android.finanial.container.monior.data;

import android.support.annotation.Nullable;

import org.json.JSONObject;

/**
 * 服务日志类
 */

public class ServiceLog {
    /**
     * 请求的url路径
     */
    private String url;
    /**
     * url参数
     */
    @Nullable
    private JSONObject params;

    public String getUrl() {
        return url;
    }

    public String getParams() {
        return params == null ? "null" : params.toString();
    }

    public static final class Builder {
        private String url;
        @Nullable
        private JSONObject params;

        public Builder() {
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        public ServiceLog build() {
            ServiceLog serviceLog = new ServiceLog();
            serviceLog.url = this.url;
            serviceLog.params = this.params;
            return serviceLog;
        }
    }

}
