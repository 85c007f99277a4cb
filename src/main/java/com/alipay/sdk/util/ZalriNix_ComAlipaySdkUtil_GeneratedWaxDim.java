/*
 * Registers sixteen classes of this package with the WaxDim base at construction, fifteen named by
 * one letter plus H5PayResultModel, all under one shared WaxInfo.
 */
package com.alipay.sdk.util;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ZalriNix_ComAlipaySdkUtil_GeneratedWaxDim extends WaxDim{
    public ZalriNix_ComAlipaySdkUtil_GeneratedWaxDim(){
        // Sixteen equals the registerWaxDim calls below; the letters are listed out of order (f,
        // then h, then g, then e), so count the calls rather than reading off the last letter.
        super.init(16);
        WaxInfo waxInfo = new WaxInfo("credit-black-list","1.0.24");
        registerWaxDim(a.class.getName(),waxInfo);
        registerWaxDim(H5PayResultModel.class.getName(),waxInfo);
        registerWaxDim(b.class.getName(),waxInfo);
        registerWaxDim(c.class.getName(),waxInfo);
        registerWaxDim(d.class.getName(),waxInfo);
        registerWaxDim(f.class.getName(),waxInfo);
        registerWaxDim(h.class.getName(),waxInfo);
        registerWaxDim(g.class.getName(),waxInfo);
        registerWaxDim(e.class.getName(),waxInfo);
        registerWaxDim(i.class.getName(),waxInfo);
        registerWaxDim(j.class.getName(),waxInfo);
        registerWaxDim(k.class.getName(),waxInfo);
        registerWaxDim(l.class.getName(),waxInfo);
        registerWaxDim(n.class.getName(),waxInfo);
        registerWaxDim(o.class.getName(),waxInfo);
        registerWaxDim(m.class.getName(),waxInfo);
    }
}
