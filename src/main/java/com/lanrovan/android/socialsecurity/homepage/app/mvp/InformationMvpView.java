/*
 * Callbacks for the information screen: flagged topic lists, and unflagged lists from the again
 * load.
 */
package com.lanrovan.android.socialsecurity.homepage.app.mvp;

import com.lanrovan.android.socialsecurity.homepage.data.entity.Topic;

import java.util.List;

public interface InformationMvpView extends BaseMvpView {

    void showTopics(List<Topic> list, boolean isCache);

    void showAgainTopics(List<Topic> list);
}
