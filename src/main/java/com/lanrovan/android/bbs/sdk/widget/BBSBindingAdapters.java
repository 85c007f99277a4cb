/*
 * Provides data-binding adapters for RelativeLayout rules and images. The three rule adapters
 * share one pattern: read the view's layout params, create RelativeLayout params if the view has
 * none yet, add or remove a single rule, then write the params back. The imageUrl adapter reads
 * the URL a SimpleDraweeView already shows by reflection and skips the load when it equals the
 * normalized target; otherwise it loads the normalized URL.
 */
package com.lanrovan.android.bbs.sdk.widget;

import android.databinding.BindingAdapter;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSLogUtils;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSReflectionUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;

public class BBSBindingAdapters {
    private static final String tag = "BBSBindingAdapters";

    @BindingAdapter("centerVertical")
    public static void setCenterVertical(View view, boolean centerVertical) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A view that has not been given params yet gets RelativeLayout params built from its
            // context with no attributes, so the rule still applies.
            lp = new RelativeLayout.LayoutParams(view.getContext(), null);
        }

        // Params of any other layout type are left untouched, yet they are still reassigned below.
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) lp;
            if (centerVertical) {
                llp.addRule(RelativeLayout.CENTER_VERTICAL);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                llp.removeRule(RelativeLayout.CENTER_VERTICAL);
            }
        }
        // The params are written back so that newly created params become attached and the parent
        // lays the view out again with the changed rule.
        view.setLayoutParams(lp);
    }

    @BindingAdapter("centerHorizontal")
    public static void setCenterHorizontal(View view, boolean centerHorizontal) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(view.getContext(), null);
        }
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) lp;
            if (centerHorizontal) {
                llp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                llp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            }
        }
        view.setLayoutParams(lp);
    }

    @BindingAdapter("alignParentTop")
    public static void setAlignParentTop(View view, boolean alignParentTop) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(view.getContext(), null);
        }
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) lp;
            if (alignParentTop) {
                llp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                llp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
        }
        view.setLayoutParams(lp);
    }

    @BindingAdapter("imageUrl")
    public static void setImageUrl(SimpleDraweeView view, String url) {
        try {
            if (view.getController() != null && view.getController() instanceof PipelineDraweeController) {
                PipelineDraweeController controller = (PipelineDraweeController) view.getController();
                // Reads the private fields mCacheKey and then mSourceString of the Fresco
                // controller; if either is absent or not a String, the method goes on to load the
                // image.
                Object cacheKey = BBSReflectionUtils.getFieldValue(controller, "mCacheKey");
                if (cacheKey != null) {
                    Object sourceString = BBSReflectionUtils.getFieldValue(cacheKey, "mSourceString");
                    if (sourceString != null && sourceString instanceof String) {
                        // The comparison uses the normalized URL because that is what setImageURI
                        // receives below, so binding the same URL again (for example when a list
                        // row is rebound) does not restart the load.
                        if (TextUtils.equals((String) sourceString, BBSUrlUtils.normalizeUrl(url))) {
                            BBSLogUtils.debug(tag, "SimpleDraweeView已经设置过相同的url, 跳过, target url = "+url);
                            return;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Throwable is caught so that any reflection failure only logs and the image still
            // loads.
            BBSLogUtils.error(tag, "用反射获取SimpleDraweeView已经设置的url出错, error = "+e);
        }

        view.setImageURI(BBSUrlUtils.normalizeUrl(url));
    }

    @BindingAdapter("imageResourceId")
    public static void setImageResourceId(ImageView imageView, int resourceId) {
        imageView.setImageResource(resourceId);
    }
}
