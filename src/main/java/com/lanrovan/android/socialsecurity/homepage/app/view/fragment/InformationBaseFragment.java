/*
 * Base for information fragments: it gives the parent's hooks their defaults, namely no title and
 * ignored loaded data, and shows errors as messages.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.fragment;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.lanrovan.android.socialsecurity.homepage.app.mvp.InformationMvpView;

/**
 * 资讯视图
 */
/* package */ abstract class InformationBaseFragment<P extends MvpBasePresenter<InformationMvpView>>
        extends SocialSecurityBaseFragment<InformationMvpView, P>
        implements InformationMvpView {

    /**
     * 获取标题，如果有需要可以进行处理
     *
     * @return 标题
     */
    @Override
    /* package */ String getTitle() {
        return null;
    }

    @Override
    /* package */ void onDataLoaded(Object o) {
        // do nothing
    }

    @Override
    public void showError(Throwable throwable) {
        // A null throwable shows nothing. Otherwise its message text is passed on, and that text
        // may itself be null.
        if (throwable != null) {
            showMessage(throwable.getMessage());
        }
    }
}
