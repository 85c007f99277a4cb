/*
 * Tells whether a URL's host is one of the listed hosts or a subdomain of one.
 */
package com.lanrovan.android.socialsecurity.bridge.utils;

import java.util.List;
import java.util.regex.Pattern;

public class HostMatchUtil {
    public static boolean matchesAnyHost(String urlString, List<String> hostRuleString) {

        if (urlString == null) {
            return false;
        }
        if (hostRuleString == null || hostRuleString.size() == 0) {
            return false;
        }
        for (String urlHost : hostRuleString) {
            String urlPattern = String.format("%s", "http(s?)" + "://(?:[^/?#\\\\\\s@:]*\\.)?(?:%s){1}(?::\\d+)?(?:[/?#][^\\s]*)?");
            String matchUrlPattern = String.format(urlPattern, Pattern.quote(urlHost));
            boolean isMatched = urlString.matches(matchUrlPattern);
            if (isMatched) {
                return true;
            }
        }
        return false;
    }

}
