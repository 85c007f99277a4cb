package com.lanrovan.android.agreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.djagreementsdk.R;
import com.lanrovan.android.dj.storage.DJStorageSDK;

/**
 * The privacy agreement dialog. It is shown until the user accepts; the answer is kept under the
 * same key the app reads at start.
 */
public class AgreementDialogUtil {

    static final String KEY_ACCEPT = "ACCEPT_PRIVACY_AGREEMENT";

    public static boolean isAccepted() {
        return DJStorageSDK.getBoolean(KEY_ACCEPT);
    }

    /**
     * Runs onAccepted at once when the agreement was accepted before, else after the user accepts
     * it in the dialog. Declining closes the activity.
     */
    public static void checkAgreement(Activity activity, Runnable onAccepted) {
        if (isAccepted()) {
            onAccepted.run();
        } else {
            showDialog(activity, onAccepted);
        }
    }

    public static void showDialog(final Activity activity, final Runnable onAccepted) {
        View content = activity.getLayoutInflater().inflate(R.layout.agreement_sdk_dialog, null);
        content.findViewById(R.id.agreementLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AgreementNeutronService().jumpToPrivateAgreement(activity, null, null);
            }
        });
        new AlertDialog.Builder(activity)
                .setTitle(R.string.agreement_title)
                .setView(content)
                .setCancelable(false)
                .setPositiveButton(R.string.agreement_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DJStorageSDK.put(KEY_ACCEPT, true);
                        onAccepted.run();
                    }
                })
                .setNegativeButton(R.string.agreement_disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
