/*
 * Entry activity with no body; all its behavior comes from WXBaseActivity.
 */
package com.miletix.fucha.wxapi;

import com.soltabex.share.activity.WXBaseActivity;

public class WXEntryActivity extends WXBaseActivity {

}
