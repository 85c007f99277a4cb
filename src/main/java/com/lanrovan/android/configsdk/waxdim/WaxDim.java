package com.lanrovan.android.configsdk.waxdim;

import com.lanrovan.android.configsdk.vo.WaxInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the generated registries: each names the classes of one wax (module) and the wax they
 * belong to, so that a class name can be traced back to its module and version.
 */
public abstract class WaxDim {

    private Map<String, WaxInfo> waxDims;

    protected void init(int count) {
        waxDims = new HashMap<>(count);
    }

    protected void registerWaxDim(String className, WaxInfo waxInfo) {
        waxDims.put(className, waxInfo);
    }
}
