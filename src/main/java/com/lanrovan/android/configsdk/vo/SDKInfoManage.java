package com.lanrovan.android.configsdk.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDKs built into the app: its waxes and its mods.
 */
public class SDKInfoManage {

    public List<WaxInfo> waxList = new ArrayList<>();

    public List<SdkInfo> modList = new ArrayList<>();
}
