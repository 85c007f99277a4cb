/*
 * Backs one tappable entry in the bill-import screen: data binding reads its title, subtitle, hint
 * and image, while openUri records a click event for the entry's position type and then routes the
 * link. Links with the "wacaisbl" scheme open ManualChargeActivity in-app, keyed by the link's
 * host, and every other link goes to the SDK's shared link handler. The host Activity must be
 * supplied through setActivity before openUri runs, because both routes launch from it.
 */
package com.lanrovan.android.billimport.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.net.Uri;

import com.lanrovan.android.billimport.BillImportSDKManager;
import com.lanrovan.android.billimport.page.adapter.ManualChargeActivity;
import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.lib.common.utils.StrUtils;

public class InitOtherBillItemInfo extends BaseObservable {

    private String title = "";
    private String subtitle = "";
    private String hint = "";
    private String imageUrl = "";
    private String uri = "";
    private boolean enabled = false;
    private Activity activity;
    /**
     * Position code given to the constructor; 1 to 4 pick the click event logged in openUri, and
     * any other value, including the default 0, logs nothing.
     */
    private int type;

    public InitOtherBillItemInfo() {
    }

    public InitOtherBillItemInfo(int type) {
        this.type = type;
    }

    public boolean isTitleEmpty() {
        return StrUtils.isEmpty(title);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Bindable
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Acts on the uri argument rather than the stored uri field, so callers pass the link
     * explicitly.
     */
    public void openUri(String uri) {
        switch (type) {
            case 1:
                CbPointUtil.logEvent("IMPORT_P_LEFTUP");
                break;
            case 2:
                CbPointUtil.logEvent("IMPORT_P_RIGHTUP");
                break;
            case 3:
                CbPointUtil.logEvent("IMPORT_P_LEFTDOWN");
                break;
            case 4:
                CbPointUtil.logEvent("IMPORT_P_RIGHTDOWN");
                break;

        }
        Uri u = Uri.parse(uri);
        String path = u.getHost();
        String scheme = u.getScheme();

        // A "wacaisbl" link whose host is neither loanList nor lifeList is silently ignored.
        if (StrUtils.equals(scheme, "wacaisbl")) {
            if (StrUtils.equals(path, "loanList")) {
                Intent intent = new Intent(activity, ManualChargeActivity.class);
                // The "manual_charge_type" extra tells ManualChargeActivity which list to show.
                intent.putExtra("manual_charge_type", "loanList");
                activity.startActivity(intent);
            } else if (StrUtils.equals(path, "lifeList")) {
                Intent intent = new Intent(activity, ManualChargeActivity.class);
                intent.putExtra("manual_charge_type", "lifeList");
                activity.startActivity(intent);
            }

        } else {
            // Any other scheme, including a missing one, is handed to the shared link handler
            // together with the host Activity.
            BillImportSDKManager.getInstance().getLinkHandler().openLink(activity, uri);
        }
    }
}
