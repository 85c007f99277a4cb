/*
 * Turns data-layer beans for the asset screen into view models. The main path, toPositionListVMs,
 * walks the position areas in order and flattens them into one list of rows for ListVMs. It picks
 * row kinds by each area's type and inserts placeholder rows between them. The other methods each
 * map one bean to one view model. The class holds no state, so its methods can be called in any
 * order.
 */
package com.finance.asset.domain.mapper;

import com.finance.asset.data.entity.AdBean;
import com.finance.asset.data.entity.AnnounceBean;
import com.finance.asset.data.entity.MyAssetsInfoBean;
import com.finance.asset.data.entity.PositionClassifyBean;
import com.finance.asset.data.entity.PositionListAreaBean;
import com.finance.asset.data.entity.PositionListBean;
import com.finance.asset.data.entity.UserLevelBean;
import com.finance.asset.data.entity.WechatSubBindStatusBean;
import com.finance.asset.presentation.viewmodel.AdVM;
import com.finance.asset.presentation.viewmodel.AnnounceItemVM;
import com.finance.asset.presentation.viewmodel.AssetHeaderVM;
import com.finance.asset.presentation.viewmodel.AssetInfoVM;
import com.finance.asset.presentation.viewmodel.AssetVM;
import com.finance.asset.presentation.viewmodel.AwardVM;
import com.finance.asset.presentation.viewmodel.EmptyVM;
import com.finance.asset.presentation.viewmodel.ListVMs;
import com.finance.asset.presentation.viewmodel.PlaceHolderItem;
import com.finance.asset.presentation.viewmodel.SectionItemVM;
import com.finance.asset.presentation.viewmodel.UserLevelVM;
import com.finance.asset.presentation.viewmodel.WechatBindVM;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class AssetDataMapper {

    /**
     * An empty or missing area list yields just the empty header and an EmptyVM. Otherwise each
     * area adds rows in order. Type 1 adds only a header built from its first classify, and
     * nothing if that classify is absent. Every other type except 2 first adds a placeholder and a
     * section title. Type 4 then adds one AwardVM per classify, while every other type adds
     * AssetVM rows.
     */
    public ListVMs toPositionListVMs(PositionListBean positionListBean) {
        List<ViewModel> vms = new ArrayList<>();
        if (positionListBean == null || positionListBean.getAreas() == null || positionListBean.getAreas().size() == 0) {
            vms.add(AssetHeaderVM.EMPTY);
            vms.add(new EmptyVM(4));

        } else {
            for (PositionListAreaBean area : positionListBean.getAreas()) {
                if (1 == area.getType()) {
                    if (area.getClassifies() != null && area.getClassifies().size() > 0 && area.getClassifies().get(0) != null) {
                        vms.add(new AssetHeaderVM(area.getClassifies().get(0)));
                    }

                } else {
                    if (2 != area.getType()) {
                        vms.add(new PlaceHolderItem(600, 4));
                        vms.add(new SectionItemVM(area.getTitle(), 4));
                    }
                    if (4 == area.getType()) {
                        // For any type but 1 the classifies list is read without a null check, so
                        // it must be non-null here.
                        for (PositionClassifyBean award : area.getClassifies()) {
                            vms.add(new AwardVM(award));
                        }
                    } else {
                        List<PositionClassifyBean> assets = area.getClassifies();
                        int assetSize = assets.size();
                        // Placeholders go only between assets, never after the last: three
                        // classifies give asset, placeholder, asset, placeholder, asset.
                        for (int i = 0; i < assetSize; i++) {
                            vms.add(new AssetVM(assets.get(i)));
                            if (i < assetSize - 1) {
                                vms.add(new PlaceHolderItem(700, 4));
                            }
                        }
                    }
                }
            }
        }
        return ListVMs.of(vms);
    }

    public UserLevelVM toUserLevelVM(UserLevelBean userLevelBean) {
        return new UserLevelVM(userLevelBean);
    }

    public WechatBindVM toWechatBindVM(WechatSubBindStatusBean wechatSubBindStatusBean) {
        return new WechatBindVM(wechatSubBindStatusBean);
    }

    public AnnounceItemVM toAnnounceItemVM(AnnounceBean announceBean) {
        return new AnnounceItemVM(announceBean);
    }

    /**
     * myAssetsInfoBean and its info icon list must be non-null; each icon becomes one InfoItem
     * copying its name and value, in list order.
     */
    public AssetInfoVM toAssetInfoVM(MyAssetsInfoBean myAssetsInfoBean) {
        AssetInfoVM assetInfoVM = new AssetInfoVM();

        assetInfoVM.infoItems = new ArrayList<>();

        List<MyAssetsInfoBean.InfoIconBean> infoIconBeans = myAssetsInfoBean.getInfoIcon();
        for (MyAssetsInfoBean.InfoIconBean infoIconBean : infoIconBeans) {
            AssetInfoVM.InfoItem infoItem = new AssetInfoVM.InfoItem();
            infoItem.name = infoIconBean.getInfoIconItemName();
            infoItem.value = infoIconBean.getInfoIconItemValue();

            assetInfoVM.infoItems.add(infoItem);
        }

        return assetInfoVM;
    }

    /**
     * A null bean maps to a null view model rather than an empty one.
     */
    public AdVM toAdVM(AdBean adBean) {
        return adBean == null ? null : new AdVM(
                adBean.getId(),
                adBean.getContent(),
                adBean.getContentSrc(),
                adBean.getContentHref()
        );
    }
}
