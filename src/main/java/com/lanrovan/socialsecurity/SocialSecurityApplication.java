/*
 * Tinker application entry point that enables all Tinker features and hands application work to
 * SocialSecurityApp, loading patches through TinkerLoader.
 */
package com.lanrovan.socialsecurity;

import com.tencent.tinker.loader.TinkerLoader;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class SocialSecurityApplication extends TinkerApplication {
    public SocialSecurityApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL,
                SocialSecurityApp.class.getCanonicalName(),
                TinkerLoader.class.getCanonicalName(), false);
    }
}
