/*
 * Click handler that flags the fragment as awaiting location settings, opens the system location
 * settings screen, and dismisses the dialog. FundOrganizationListFragment.onResume reads the flag
 * to restart locating.
 */
package com.lanrovan.gjj.organization.fragment;

import android.content.Intent;
import android.view.View;

import com.lanrovan.gjj.organization.view.DJCustomDialog;

class LocationSettingsListener implements View.OnClickListener {
    DJCustomDialog dialog;
    FundOrganizationListFragment fragment;

    @Override
    public void onClick(View v) {
        // The flag is set before leaving, so onResume can react when the user comes back.
        this.fragment.awaitingLocationSettings = true;
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        this.fragment.getContext().startActivity(intent);
        dialog.dismiss();
    }
}
