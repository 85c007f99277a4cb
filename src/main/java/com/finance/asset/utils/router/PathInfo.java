package com.finance.asset.utils.router;

/**
 * One entry of a routes.json asset: URLs of this scheme and authority open the activity named
 * by dest.
 */
public class PathInfo {

    private String scheme;
    private String authority;
    private String dest;

    public String getScheme() {
        return scheme;
    }

    public String getAuthority() {
        return authority;
    }

    public String getDest() {
        return dest;
    }
}
