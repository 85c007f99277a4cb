/*
 * Holds process-wide request settings in a lazily created singleton: a host, a port preset to
 * 5004, a client key and a pluggable provider of extra headers; the public key is not stored here
 * but goes straight to RSAKeyManager.
 */
package com.alvovik.network;

import com.alvovik.network.utils.RSAKeyManager;

import java.util.HashMap;

/**
 * 封装网络请求配置config
 */

public class NetworkConfig {

    private static volatile NetworkConfig instance = null;
    private ProvidentFundNetworkHeader headerProvider;

    private int port = 5004;
    private String host;
    private String clientKey;

    private NetworkConfig() { }

    public static NetworkConfig getInstance() {
        if (instance == null) {
            synchronized (NetworkConfig.class) {
                if (instance == null) {
                    instance = new NetworkConfig();
                }
            }
        }
        return instance;
    }

    public int getPort() {
        return port;
    }

    public void setPublicKey(String publicKey) {
        RSAKeyManager.getInstance().setPublicKey(publicKey);
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setHeaderProvider(ProvidentFundNetworkHeader headerProvider) {
        this.headerProvider = headerProvider;
    }

    /**
     * Asks the provider on every call, so the headers can change between requests; returns null
     * when no provider is set, and callers must accept that.
     */
    public HashMap<String, String> getHeaders() {
        if (headerProvider != null){
            return headerProvider.getHeaders();
        }
        return null;
    }

    public interface ProvidentFundNetworkHeader {
        HashMap<String, String> getHeaders();
    }

}
