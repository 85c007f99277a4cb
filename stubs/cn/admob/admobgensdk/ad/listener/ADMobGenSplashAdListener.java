package cn.admob.admobgensdk.ad.listener;

/** Stand-in for the ADMobGen splash ad listener (cn.admob.admobgensdk, served by no registry). */
public interface ADMobGenSplashAdListener {
    void onADExposure();

    void onADFailed(String msg);

    void onADReceiv();

    void onADClick();

    void onAdClose();
}
