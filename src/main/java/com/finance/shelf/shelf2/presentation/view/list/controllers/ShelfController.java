/*
 * Holds the shelf page's data (an announcement, function bar entries, banners, categories and a
 * "more" entry) and turns it into list cells. Each setter stores one field and then calls setData
 * from the FinanceController base. buildModels binds all six cells to the current field values in
 * a fixed order, so a field that was never set reaches its cell as null.
 */
package com.finance.shelf.shelf2.presentation.view.list.controllers;

import com.lanrovan.android.finance.domain.model.Announce;
import com.lanrovan.android.finance.domain.model.Banner;
import com.lanrovan.android.finance.domain.model.Classify;
import com.lanrovan.android.finance.domain.model.More;
import com.lanrovan.android.finance.domain.model.PointEvent;
import com.lanrovan.android.finance.domain.model.ShelfFunc;
import com.lanrovan.android.finance.presentation.view.list.controllers.AnnounceCell;
import com.lanrovan.android.finance.presentation.view.list.controllers.BannerCell;
import com.lanrovan.android.finance.presentation.view.list.controllers.BannerSpaceCell;
import com.lanrovan.android.finance.presentation.view.list.controllers.ClassifyCell;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;
import com.lanrovan.android.finance.presentation.view.list.controllers.FuncBarCell;
import com.lanrovan.android.finance.presentation.view.list.controllers.MoreCell;

import java.util.List;

/**
 * 货架
 */

public class ShelfController extends FinanceController {
    private Announce announce;
    private List<ShelfFunc> shelfFunc;
    private List<Classify> classifies;
    private More more;
    private List<Banner> banners;
    private final AnnounceCell announceCell = new AnnounceCell();
    private final FuncBarCell funcBarCell = new FuncBarCell();
    private final BannerCell bannerCell = new BannerCell();
    private final BannerSpaceCell bannerSpaceCell = new BannerSpaceCell();
    private final ClassifyCell classifyCell = new ClassifyCell();
    private final MoreCell moreCell = new MoreCell();

    /**
     * Hooks each cell to this controller once. The cells are final, so the same six instances are
     * rebound on every buildModels call.
     */
    public ShelfController() {
        announceCell.setController(this);
        funcBarCell.setController(this);
        bannerCell.setController(this);
        bannerSpaceCell.setController(this);
        classifyCell.setController(this);
        moreCell.setController(this);
    }

    @Override
    protected void buildModels() {
        // Cells are bound in this order: announce, function bar, banner, banner space, classify,
        // more.
        announceCell.bind(announce);
        funcBarCell.bind(shelfFunc);
        bannerCell.bind(banners);
        // bannerSpaceCell is the only cell fed two fields, the function list and the banners, so
        // it is rebound with whatever both currently hold.
        bannerSpaceCell.bind(shelfFunc, banners);
        // A new PointEvent with the same fixed event name is created on every build and handed to
        // the category cell.
        classifyCell.bind(classifies, new PointEvent("finance_wcb_shelf_product_click"));
        moreCell.bind(more);
    }

    /**
     * Every setter calls setData right after storing its value, so filling all five fields
     * triggers setData five times.
     */
    public void setShelfFunc(List<ShelfFunc> shelfFunc) {
        this.shelfFunc = shelfFunc;
        setData();
    }

    public void setClassifies(List<Classify> classifies) {
        this.classifies = classifies;
        setData();
    }

    public void setMore(More more) {
        this.more = more;
        setData();
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
        setData();
    }

    public void setAnnounce(Announce announce) {
        this.announce = announce;
        setData();
    }
}
