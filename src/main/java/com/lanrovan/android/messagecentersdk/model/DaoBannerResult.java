package com.lanrovan.android.messagecentersdk.model;

import java.util.List;

public class DaoBannerResult {

    public List<DaoBannerInfo> banners;
}
