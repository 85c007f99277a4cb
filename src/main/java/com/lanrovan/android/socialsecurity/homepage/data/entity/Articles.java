package com.lanrovan.android.socialsecurity.homepage.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * An article of an information or community list. Its row layout follows its contentType: 5 an
 * advert, 6 a social security article, 7 a banner, 1000 the refresh tip, 2000 special topics.
 */
public class Articles implements MultiItemEntity {
    public long id;
    public String newsId;
    public String source;
    public String title;
    public String illustrationPic;
    public String h5Url;
    public int contentType;
    /** 2 for an article row, 1 for the refresh tip of the community list. */
    public int itemType;
    /** 1 for an article pinned to the top. */
    public int fixed;
    public String materialId;
    /** 0 when the article asks for a logged-in user. */
    public int needLogin;
    public String publishTime;
    public long viewAmount;
    public String views;
    public String replies;
    public String label;
    public long labelId;
    public List<Articles> specialTopics;

    @Override
    public int getItemType() {
        return contentType;
    }
}
