/*
 * Describes a URL rule made of scheme, host and path. Parts that are left out become "*". The
 * factory methods accept full URLs, bare hosts or explicit parts. When every part is a wildcard,
 * they return the shared AppDomain held by AppOption. like() matches another domain by scheme,
 * host and path through DomainUtils, and the AppDomain matches every non-null domain. Equality
 * requires the same concrete class, so a plain Domain never equals the AppDomain. compareTo orders
 * domains by hash code only.
 */
package com.android.wacai.webview.option;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanrovan.lib.common.sdk.SDKManager;

public class Domain implements Comparable<Domain> {
    /**
     * HTTP_SCHEME, ALL and PREFIX_ALL all hold "*". An input with no scheme therefore gets the
     * wildcard scheme, not "http".
     */
    static final String HTTP_SCHEME = "*";
    static final String ALL = "*";
    static final String PREFIX_ALL = "*";
    private String host;
    private String path;
    private String scheme;

    Domain(String scheme, String host, String path) {
        this.host = host;
        this.path = path;
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }

    public String getPath() {
        return path;
    }

    public String getHost() {
        return host;
    }

    @Nullable
    public static Domain create(String domainOrUrl) {
        if (domainOrUrl == null) {
            return null;
        }
        if (domainOrUrl.equals(ALL)) {
            return getAppDomain();
        }
        Uri uri;
        try {
            uri = Uri.parse(domainOrUrl);
            if (!TextUtils.isEmpty(uri.getScheme())) {
                return create(uri);
            }
            // Worked example: "news.example" has no colon, so it has no scheme. It is reparsed as
            // "*://news.example", which gives scheme "*" and host "news.example". The path is
            // empty, so it becomes "*" in the three-part create.
            uri = Uri.parse(String.format("%s://%s", HTTP_SCHEME, domainOrUrl));
            return create(uri);
        } catch (Exception e) {
            return null;
        }

    }

    @Nullable
    private static Domain create(Uri uri) {
        if (uri == null) {
            return null;
        }
        return create(uri.getScheme(), uri.getHost(), uri.getPath() == null ? PREFIX_ALL : uri.getPath());
    }

    /**
     * eg: create("https://news.example", "*"); create("https", "news.example",
     * "/"); create("http", "res.example", "/m/*");
     *
     * @param scheme 域名的协议
     * @param host 域名的主机
     * @param path 域名的路径
     */
    @Nullable
    public static Domain create(@Nullable String scheme, @Nullable String host, @Nullable String path) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        if (TextUtils.isEmpty(path)) {
            path = PREFIX_ALL;
        }
        // An empty scheme or a "*" scheme, combined with host "*" and path "*", both give the
        // shared AppDomain instead of a new Domain. This keeps isAppDomain() true for such rules.
        if (TextUtils.isEmpty(scheme) && TextUtils.equals(host, ALL) && TextUtils.equals(path, PREFIX_ALL)) {
            return getAppDomain();
        }
        if (TextUtils.equals(scheme, ALL) && TextUtils.equals(host, ALL) && TextUtils.equals(path, PREFIX_ALL)) {
            return getAppDomain();
        }
        if (TextUtils.isEmpty(scheme)) {
            scheme = ALL;
        }
        // A path containing '#' throws only when SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment() is true; otherwise it is
        // kept as given.
        if (path.contains("#")) {
            if (SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment()) {
                throw new RuntimeException("path不支持设置#规则:" + path);
            }
        }
        return new Domain(scheme, host, path);
    }

    @Nullable
    public static Domain create(String url, String path) {
        try {
            Uri uri = Uri.parse(url);
            if (!TextUtils.isEmpty(uri.getHost())) {
                return create(uri.getScheme(), uri.getHost(), path);
            }
            return create(uri.getScheme(), url, path);
        } catch (Exception e) {
            return null;
        }

    }

    @Nullable
    public static Domain[] create(String[] urls, String path) {
        if (urls == null) {
            return null;
        }
        Domain[] domains = new Domain[urls.length];
        for (int i = 0; i < urls.length; i++) {
            // An entry that cannot be parsed, or that has an empty host, leaves null in that slot,
            // so the array keeps its input length.
            domains[i] = create(urls[i], path);
        }
        return domains;
    }


    /**
     * 判断domain是否类似
     */
    public boolean like(@Nullable Domain domain) {
        if (domain == null) {
            return false;
        }
        if (this.equals(domain)) {
            return true;
        }
        // The AppDomain acts as a catch-all: any non-null domain is "like" it, whatever the
        // scheme, host or path.
        if (this instanceof AppDomain) {
            return true;
        }
        if (!DomainUtils.schemeLike(this.scheme, domain.scheme)) {
            return false;
        }
        if (!DomainUtils.hostLike(this.host, domain.host)) {
            return false;
        }
        if (!DomainUtils.pathLike(this.path, domain.path)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass() is compared instead of instanceof, so equality is symmetric between Domain
        // and AppDomain.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Domain domain = (Domain) o;

        if (scheme != null ? !scheme.equals(domain.scheme) : domain.scheme != null) {
            return false;
        }
        if (host != null ? !host.equals(domain.host) : domain.host != null) {
            return false;
        }
        return path != null ? path.equals(domain.path) : domain.path == null;

    }

    @Override
    public int hashCode() {
        int result = scheme != null ? scheme.hashCode() : 0;
        result = 31 * result + (host != null ? host.hashCode() : 0);
        result = 31 * result + (path != null ? path.hashCode() : 0);
        return result;
    }

    public static AppDomain getAppDomain() {
        return AppOption.getInstance().getAppDomain();
    }

    @Override
    public int compareTo(@NonNull Domain o) {
        // The subtraction is done in long so it cannot overflow. For example, Integer.MAX_VALUE
        // minus -1 is 2147483648 as a long and gives 1. In int it would wrap to a negative number
        // and give -1. Unequal domains whose hash codes collide compare as 0.
        long diff = (long) this.hashCode() - o.hashCode();
        if (diff > 0) {
            return 1;
        }
        if (diff < 0) {
            return -1;
        }
        return 0;
    }

    public boolean isAppDomain() {
        return this.equals(Domain.getAppDomain());
    }

    /**
     * Built with "*" for scheme, host and path. AppOption supplies the single instance that
     * getAppDomain() returns.
     */
    public static class AppDomain extends Domain {
        AppDomain() {
            super(ALL, ALL, ALL);
        }

        @Override
        public boolean equals(Object o) {
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

        @Override
        public String toString() {
            return "AppDomain{" +
                    '}';
        }
    }

}
