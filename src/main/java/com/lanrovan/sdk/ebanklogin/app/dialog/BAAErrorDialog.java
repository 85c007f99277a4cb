/*
 * Error dialog with a message, a dismiss button and an optional left action button whose label and
 * action follow the CancleType passed to setCancleType. The left button's handler reads
 * cancleType, contactNumber and forgetPwdTarget only at click time, so the setters can be called
 * in any order before the user taps. Whether back closes the dialog is fixed at construction, and
 * the one-argument constructor makes it not cancelable.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import com.lanrovan.lib.navigation.Navigator;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.utils.BAAPhoneCallUtil;

public class BAAErrorDialog extends Dialog {


    /**
     * DEFAULT hides the left button, while CONTACT_BANK and FORGET_PWD show it with a fixed label.
     */
    public enum CancleType {
        DEFAULT,    //不显示左侧按钮
        CONTACT_BANK,   //联系银行
        FORGET_PWD  //忘记密码
    }

    private TextView errorText, leftButton;

    /**
     * Starts at DEFAULT, so a tap on the left button before setCancleType does nothing.
     */
    private CancleType cancleType = CancleType.DEFAULT;

    private String contactNumber;

    private String forgetPwdTarget;

    public BAAErrorDialog(final Activity activity, boolean cancelable) {
        super(activity, R.style.BAABaseDialog);

        setContentView(R.layout.baa_dig_error);
        errorText = (TextView) findViewById(R.id.tvError);
        leftButton = (TextView) findViewById(R.id.tvLeft);
        findViewById(R.id.tvIKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FORGET_PWD opens forgetPwdTarget through Navigator and leaves the dialog open.
                // CONTACT_BANK calls contactNumber and then dismisses, even when the number is
                // empty and no call is made. DEFAULT does nothing.
                switch (cancleType) {
                    case FORGET_PWD:
                        if(!StrUtils.isEmpty(forgetPwdTarget)) {
                            Navigator.openUrl(activity, forgetPwdTarget, null);
                        }
                        break;
                    case CONTACT_BANK:
                        if(!StrUtils.isEmpty(contactNumber)) {
                            BAAPhoneCallUtil.call(activity,contactNumber);
                        }
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        setCancelable(cancelable);
    }

    public BAAErrorDialog(Activity activity) {
        this(activity, false);
    }

    public void setErrorMessage(String message) {
        errorText.setText(message);
    }

    /**
     * Setting the type also updates the button's visibility and label at once, and calling
     * setLeftButtonText afterwards overrides the fixed label.
     */
    public void setCancleType(CancleType cancleType) {
        this.cancleType = cancleType;

        switch (this.cancleType) {
            case DEFAULT:
                setLeftButtonVisible(false);
                break;
            case CONTACT_BANK:
                setLeftButtonVisible(true);
                setLeftButtonText("联系银行");
                break;
            case FORGET_PWD:
                setLeftButtonVisible(true);
                setLeftButtonText("忘记密码");
                break;
            default:
                break;
        }

    }

    /**
     * The divider is toggled together with the button, so no stray separator is left when only the
     * dismiss button shows.
     */
    public void setLeftButtonVisible(boolean visible){
        if (visible){
            findViewById(R.id.divideLine).setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.divideLine).setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
        }
    }

    public void setLeftButtonText(String text){
        leftButton.setText(text);
    }

    public void setContactNumber(String contactNumber){
        this.contactNumber = contactNumber;
    }
    public void setForgetPwdTarget(String forgetPwdTarget){
        this.forgetPwdTarget = forgetPwdTarget;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }
}
