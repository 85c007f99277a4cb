/*
 * Builds row lists for an asset detail tab from tab data, a fixed-plan bean and ad beans. The tab
 * type, fixed at construction, decides which spacers, section titles and empty states appear.
 * toDetailListVMs also computes a detail ad from the first product of a type 1 classify and stores
 * it in the adVM field, which toFixedPlanListVMs later appends. The detail list must therefore be
 * mapped first for the ad to show. The ad choice rests on a return rate derived from the header
 * product and on a per-ad closed flag kept in ProfileUser.
 */
package com.finance.asset.domain.mapper;

import android.text.TextUtils;

import com.finance.asset.data.entity.FpClassifyBean;
import com.finance.asset.data.entity.FpItemBean;
import com.finance.asset.data.entity.FpTabDataBean;
import com.finance.asset.data.entity.FundPositionAdBean;
import com.finance.asset.data.entity.MipNumBean;
import com.finance.asset.data.entity.WelfareBean;
import com.finance.asset.presentation.viewmodel.DetailAdVM;
import com.finance.asset.presentation.viewmodel.DetailCashVM;
import com.finance.asset.presentation.viewmodel.DetailHeaderVM;
import com.finance.asset.presentation.viewmodel.DetailItemVM;
import com.finance.asset.presentation.viewmodel.EmptyVM;
import com.finance.asset.presentation.viewmodel.FixedPlanVM;
import com.finance.asset.presentation.viewmodel.FundPositionAdVM;
import com.finance.asset.presentation.viewmodel.LicaijinAdVM;
import com.finance.asset.presentation.viewmodel.ListVMs;
import com.finance.asset.presentation.viewmodel.PlaceHolderItem;
import com.finance.asset.presentation.viewmodel.SectionItemVM;
import com.finance.asset.utils.ProfileUser;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.lib.common.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class AssetDetailDataMapper {

    /**
     * -1 selects a layout with extra header spacers and a fixed section title instead of
     * per-classify titles, and disables the detail ad; 0 shares the -1 empty state.
     */
    private int tabType;

    /**
     * Set only when a type 1 classify with products is mapped; other calls leave the previous
     * value in place.
     */
    private DetailAdVM adVM;

    public AssetDetailDataMapper(int tabType) {
        this.tabType = tabType;

    }

    public ListVMs toDetailListVMs(FpTabDataBean fpTabDataBean) {
        List<ViewModel> vms = new ArrayList<ViewModel>();
        // Null tab data gives a single placeholder row and leaves adVM unchanged.
        if (fpTabDataBean == null) {
            vms.add(new PlaceHolderItem(444, 3));

        } else {
            // The cash row needs both a non-empty list URL and the all-cashed flag.
            if (!TextUtils.isEmpty(fpTabDataBean.getCashedListUrl()) && fpTabDataBean.isHasAllCashed()) {
                vms.add(new DetailCashVM(fpTabDataBean));
            }

            ArrayList<FpClassifyBean> fpClassifyBeans = fpTabDataBean.getClassifies();
            if (fpClassifyBeans != null && fpClassifyBeans.size() != 0) {
                for (int i = 0, size = fpClassifyBeans.size(); i < size; i++) {
                    FpClassifyBean fpClassifyBean = fpClassifyBeans.get(i);
                    // Classifies with no products are skipped entirely, adding no header, section
                    // or spacer.
                    if (fpClassifyBean.getProducts() == null || fpClassifyBean.getProducts().size() == 0) {
                        continue;
                    }
                    if (1 == fpClassifyBean.getType()) {
                        FpItemBean itemBean = fpClassifyBean.getProducts().get(0);
                        vms.add(new DetailHeaderVM(itemBean));
                        adVM = buildDetailAd(itemBean);
                        if (tabType == -1) {
                            vms.add(new PlaceHolderItem(1500, 2));
                            vms.add(new PlaceHolderItem(600, 2));
                            vms.add(new SectionItemVM("当前持仓", 3));
                        }

                    } else {
                        if (tabType != -1) {
                            vms.add(new SectionItemVM(fpClassifyBean, 3));
                        }
                        for (int j = 0, jsize = fpClassifyBean.getProducts().size(); j < jsize; j++) {
                            FpItemBean item = fpClassifyBean.getProducts().get(j);
                            vms.add(new DetailItemVM(item));
                            if (j != jsize - 1) {
                                vms.add(new PlaceHolderItem(700, 3));
                            }
                        }
                        // The check uses the index in the full list, so when the last classify is
                        // skipped the one before it still gets its trailing spacer.
                        if (i != size - 1) {
                            vms.add(new PlaceHolderItem(600, 3));
                        }
                    }
                }

            } else {
                // With no classifies, tab types -1 and 0 get the spacers, the fixed section title
                // and one empty illustration; every other tab gets one spacer and a different
                // empty illustration.
                vms.add(DetailHeaderVM.empty(tabType));
                if (tabType == -1 || tabType == 0) {
                    vms.add(new PlaceHolderItem(1500, 2));
                    vms.add(new PlaceHolderItem(600, 2));
                    vms.add(new SectionItemVM("当前持仓", 3));
                    vms.add(new EmptyVM(R.drawable.sdk_finance_asset_list_empty_tiyanjin, R.string.sdk_finance_asset_list_empty_tiyanjin, 3));

                } else {
                    vms.add(new PlaceHolderItem(600, 2));
                    vms.add(new EmptyVM(R.drawable.sdk_finance_asset_list_empty_finance, R.string.sdk_finance_asset_list_empty_finance, 3));
                }
            }
        }

        return ListVMs.of(vms);
    }

    public ListVMs toFixedPlanListVMs(MipNumBean mipNumBean) {
        List<ViewModel> vms = new ArrayList<ViewModel>();

        vms.add(new FixedPlanVM(mipNumBean));
        vms.add(new PlaceHolderItem(600, 2));
        if (adVM != null) {
            vms.add(adVM);
        }

        return ListVMs.of(vms);
    }

    /**
     * Returns null for tab type -1, a null item, an unparsable title or text3, a zero market
     * value, or a market value equal to income, which would make the divisor zero.
     */
    private DetailAdVM buildDetailAd(FpItemBean itemBean) {
        if (tabType == -1) {
            return null;
        }

        if (itemBean == null) {
            return null;
        }

        Double marketValue = NumberUtil.parseDouble(itemBean.getTitle());
        Double currentIncome = NumberUtil.parseDouble(itemBean.getText3());
        if (marketValue == null || marketValue == Double.NaN || marketValue == 0 ||
                currentIncome == null || currentIncome == Double.NaN ||
                (marketValue - currentIncome) == 0) {
            return null;
        }

        // The rate is income over market value minus income: market 1100 and income 100 give 100 /
        // 1000 = 0.1, choosing ad id 2; market 900 and income -100 give -0.1, choosing ad id 1.
        Double rate = currentIncome / (marketValue - currentIncome);
        if (rate == Double.NaN) {
            return null;
        }

        DetailAdVM adVM;
        if (rate > -0.006D) {
            adVM = new DetailAdVM("2", "想要赚更多？看看「最值得投资的基金」有哪些", "https://promo.example/page/2155?a_f=014_FundMkting_zzdtzjj");
        } else {
            adVM = new DetailAdVM("1", "失血过多？点此查看「买基赚钱」的正确姿势", "https://promo.example/page/2132?a_f=014_FundMkting_zqzs");
        }

        // The closed flag is keyed per ad id, so each of the two ads is hidden independently.
        boolean isClose = ProfileUser.getInstance().getBoolean("key_fund_ad_close_mark" + adVM.id, false);
        if (isClose) {
            return null;
        }

        return adVM;
    }

    /**
     * welfareBean must be non-null; the ad row is always followed by one placeholder.
     */
    public ListVMs toLicaijinAdListVMs(WelfareBean welfareBean) {
        List<ViewModel> vms = new ArrayList<ViewModel>();
        vms.add(new LicaijinAdVM(welfareBean.getContentSrc(), welfareBean.getContentHref()));
        vms.add(new PlaceHolderItem(600, 0));
        return ListVMs.of(vms);
    }

    public ListVMs toFundPositionAdListVMs(FundPositionAdBean fundPositionAdBean) {
        List<ViewModel> vms = new ArrayList<ViewModel>();
        // The bean and its data must both be non-null.
        vms.add(new FundPositionAdVM(fundPositionAdBean.getData().getContentSrc(), fundPositionAdBean.getData().getContentHref()));
        vms.add(new PlaceHolderItem(600, 4));
        return ListVMs.of(vms);
    }

}
