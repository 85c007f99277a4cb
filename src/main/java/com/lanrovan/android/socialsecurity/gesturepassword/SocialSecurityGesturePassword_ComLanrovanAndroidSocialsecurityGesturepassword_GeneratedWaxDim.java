/*
 * Builds one WaxInfo for this module and registers it against the fully qualified name of each
 * class listed, so all thirteen classes share the same entry. All the work happens in the
 * constructor. init runs on the WaxDim base first, then each registerWaxDim call pairs a class
 * name with that shared object.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
*
* 参数解释：
* 参数1：class name
* 参数2：wax info
*/
@Keep
public class SocialSecurityGesturePassword_ComLanrovanAndroidSocialsecurityGesturepassword_GeneratedWaxDim extends WaxDim {
    public SocialSecurityGesturePassword_ComLanrovanAndroidSocialsecurityGesturepassword_GeneratedWaxDim(){

        // Base initialization runs before any of the registerWaxDim calls below.
        super.init(13);

        // A single instance is reused for every class, so all registrations refer to the same
        // object.
        WaxInfo m_social_security_gesture_password_3_0_13 = new WaxInfo("social-security-gesture-password","3.0.13");

        // 登记各类所属的wax信息
        registerWaxDim(com.lanrovan.android.socialsecurity.gesturepassword.BuildConfig.class.getName(),m_social_security_gesture_password_3_0_13);

        registerWaxDim(com.lanrovan.android.socialsecurity.gesturepassword.DoneBuilder.class.getName(),m_social_security_gesture_password_3_0_13);

        registerWaxDim(com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordAction.class.getName(),m_social_security_gesture_password_3_0_13);

        registerWaxDim(com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordActivity.class.getName(),m_social_security_gesture_password_3_0_13);

        registerWaxDim(com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordCallBack.class.getName(),m_social_security_gesture_password_3_0_13);

        registerWaxDim(com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordDialog.class.getName(),m_social_security_gesture_password_3_0_13);

        registerWaxDim(com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordNeutronWrapper.class.getName(),m_social_security_gesture_password_3_0_13);

        registerWaxDim(com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordSdkLauncher.class.getName(),m_social_security_gesture_password_3_0_13);

        registerWaxDim(com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordSdkManager.class.getName(),m_social_security_gesture_password_3_0_13);

        registerWaxDim(com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordSdkNeutronService.class.getName(),m_social_security_gesture_password_3_0_13);

        registerWaxDim(com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordState.class.getName(),m_social_security_gesture_password_3_0_13);

        registerWaxDim(com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordUtil.class.getName(),m_social_security_gesture_password_3_0_13);

        registerWaxDim(com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordView.class.getName(),m_social_security_gesture_password_3_0_13);

    }
}
