package com.baoyz.swipemenulistview;

/** Stand-in for SwipeMenuListView's menu builder (com.baoyz.swipemenulistview, served by no registry). */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
