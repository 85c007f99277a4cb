package com.finance.shelf.presentation;

import com.finance.shelf.presentation.viewmodel.ShelfVM;

import java.util.List;

/**
 * The shelf page and its presenter.
 */
public interface ContractShelf {

    interface View<T> {
        void resetList();

        void setItems(List<T> items);

        void addItems(List<T> items);

        void addItem(T item);

        void setItem(T item);

        void bindShelf(ShelfVM shelf);

        /**
         * The params the page was opened with, such as "dataId=2"; null when none.
         */
        String getArgument();
    }

    interface Presenter {
        /**
         * first: the page was just made, and shows its default banner until the data comes.
         */
        void loadData(boolean first);

        void onVisibilityChanged();

        void destroy();
    }
}
