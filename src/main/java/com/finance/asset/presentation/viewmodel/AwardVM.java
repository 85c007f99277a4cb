package com.finance.asset.presentation.viewmodel;

import com.finance.asset.data.entity.PositionClassifyBean;

/**
 * An award of the asset list: its image and the event its click is logged under.
 */
public class AwardVM extends BaseItemVM {

    public String imageUrl;
    public String pointEvent;

    public AwardVM(PositionClassifyBean bean) {
        super(bean);
        imageUrl = bean.getIcon();
        pointEvent = bean.getEventId();
    }

    @Override
    public int getViewType() {
        return 520;
    }
}
