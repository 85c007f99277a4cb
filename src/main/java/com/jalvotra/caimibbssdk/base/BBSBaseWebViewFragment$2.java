package com.jalvotra.caimibbssdk.base;

import android.content.Context;
import android.content.DialogInterface;

import com.jalvotra.caimibbssdk.utils.BBSUIHelper;

/**
 * Photo source dialog: choice 0 opens the camera, and any other choice opens the gallery.
 */
class BBSBaseWebViewFragment$2
        implements DialogInterface.OnClickListener
{

    BBSBaseWebViewFragment fragment;
    Context context;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /**
         * 选择拍照的按钮点击事件
         */
        if (which == 0) {
            /** 判断存储卡是否存在 */
            if (BBSUIHelper.hasSdCard(context)) {
                // The name is kept on the fragment so the camera result can find the same file.
                fragment.photoFileName = BBSUIHelper.createPhotoFileName();
                fragment.photoFile = BBSUIHelper.getPhotoFile(context, fragment.photoFileName);
                BBSUIHelper.startCamera(fragment, fragment.photoFile, BBSUIHelper.REQUEST_CODE_CAMERA);
            } else {
                // Without a storage card, it returns early and the dialog stays open.
                return;
            }
            /**
             * 选择图册的按钮点击事件
             */
        } else {
            BBSUIHelper.pickImage(fragment,
                    BBSUIHelper.REQUEST_CODE_GALLERY);
        }
        dialog.dismiss();

    }

    BBSBaseWebViewFragment$2(BBSBaseWebViewFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }
}
