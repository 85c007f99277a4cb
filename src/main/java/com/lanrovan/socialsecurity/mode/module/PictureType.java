package com.lanrovan.socialsecurity.mode.module;

/**
 * The splash advert's source (AdvPicture.picType): the app's own picture, an iFlytek ad or an
 * ADMobGen ad.
 */
public enum PictureType {
    APP(1),
    I_FLY_TEK(2),
    AD_MOB(3);

    private final int type;

    PictureType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static boolean isValid(int type) {
        for (PictureType pictureType : values()) {
            if (pictureType.type == type) {
                return true;
            }
        }
        return false;
    }
}
