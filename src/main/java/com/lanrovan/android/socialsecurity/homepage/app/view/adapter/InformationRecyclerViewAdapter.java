/*
 * Renders an article feed with BaseMultiItemQuickAdapter, picking a layout per item type
 * registered in the constructor. The types are a read-tip row, two text-and-cover article rows, an
 * image banner and a nested horizontal list of special topics. The source string given at
 * construction decides how article rows fill the view count and whether the label and comment
 * views appear. The special-topics list keeps one layout manager and one SpecialTopicsAdapter
 * across binds, created on first use with whatever listener is set at that moment. So
 * setSpecialTopicsListener must be called before the first such row is bound.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualedex.R;
import com.lanrovan.android.neutron.utils.StringUtils;
import com.lanrovan.android.socialsecurity.homepage.app.view.component.RoundCorner;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Articles;
import com.lanrovan.android.socialsecurity.homepage.data.entity.CommunitySource;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ImageDisplay;
import com.lanrovan.android.socialsecurity.homepage.data.util.ScreenUtil;

import java.util.List;

public class InformationRecyclerViewAdapter extends BaseMultiItemQuickAdapter<Articles, BaseViewHolder> {

    private Context context;
    private LinearLayoutManager layoutManager;
    private SpecialTopicsAdapter specialTopicsAdapter;
    private SpecialTopicsAdapter.OnClickSpecialTopicsListener specialTopicsListener;
    private OnClickLabelListener labelListener;
    private String title;
    private String source;

    public void setLabelListener(OnClickLabelListener labelListener) {
        this.labelListener = labelListener;
    }

    public void setSpecialTopicsListener(SpecialTopicsAdapter.OnClickSpecialTopicsListener specialTopicsListener) {
        this.specialTopicsListener = specialTopicsListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public InformationRecyclerViewAdapter(Context context, List<Articles> data, String source) {
        super(data);
        this.context = context;
        this.source = source;

        // The 1000 row's layout is inflated and left as it is, because bindArticle has no branch
        // for that type.
        this.addItemType(1000, R.layout.item_read_tip_view);
        // Types 5 and 6 share one layout. They differ only in that type 5 hides the label and
        // comment count for the INSURANCE and LABEL sources.
        this.addItemType(5, R.layout.item_information_view);
        this.addItemType(6, R.layout.item_information_view);
        this.addItemType(7, R.layout.item_information_banner);
        this.addItemType(2000, R.layout.item_special_topics_view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, Articles item) {
        bindArticle(helper, item);
    }

    protected void bindArticle(BaseViewHolder helper, Articles articles) {
        switch (helper.getItemViewType()) {
            case 5:
            case 6: {
                helper.setText(R.id.TextView_Content, articles.title);
                // The INSURANCE and LABEL sources show the views string as given. Any other source
                // shows the numeric viewAmount.
                if (CommunitySource.INSURANCE.getSource().equals(source) || CommunitySource.LABEL.getSource().equals(source)) {
                    helper.setText(R.id.TextView_ViewCount, articles.views);
                } else {
                    helper.setText(R.id.TextView_ViewCount, String.valueOf(articles.viewAmount));
                }
                //是否显示标签和评论
                if (CommunitySource.INSURANCE.getSource().equals(source) || CommunitySource.LABEL.getSource().equals(source)) {
                    //标签
                    if (CommunitySource.INSURANCE.getSource().equals(source) && !StringUtils.isEmpty(articles.label)) {
                        helper.setText(R.id.TextView_Label, articles.label);
                        helper.setGone(R.id.TextView_Label, true);
                        helper.getView(R.id.TextView_Label).setOnClickListener(v -> {
                            onLabelClick(articles, v);
                        });
                    } else {
                        helper.setText(R.id.TextView_Label, "");
                        helper.setGone(R.id.TextView_Label, false);
                    }
                    //评论
                    helper.setText(R.id.TextView_CommentCount, articles.replies);
                    helper.setGone(R.id.TextView_CommentCount, true);
                    // Type 5 rows undo the label and comment count just shown, so only type 6 rows
                    // display them. For example, an INSURANCE type 5 row with a label still hides
                    // it.
                    if (5 == helper.getItemViewType()) {
                        helper.setGone(R.id.TextView_CommentCount, false);
                        helper.setGone(R.id.TextView_Label, false);
                    }
                } else {
                    helper.setGone(R.id.TextView_Label, false);
                    helper.setGone(R.id.TextView_CommentCount, false);
                }
                //图片
                ImageView view = helper.getView(R.id.ImageView_Cover);
                // Covers are center-cropped and then rounded, and the source image is kept in the
                // disk cache.
                Glide.with(context).load(articles.illustrationPic).placeholder(R.drawable.image_card_default).transform(
                        new BitmapTransformation[]{new CenterCrop(context), new RoundCorner(context)}).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
                break;
            }

            case 7: {
                ImageView view = helper.getView(R.id.ImageView_Banner);
                // The banner width is the screen width minus the dp_32 dimension. For example, a
                // 1080 px screen with dp_32 resolving to 96 px gives 984 px.
                new ImageDisplay(this.context, view, articles.illustrationPic, 343, 140).display(ScreenUtil.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.dp_32), new RoundCorner(this.context));
                break;
            }

            case 2000: {

                RecyclerView recyclerView = helper.getView(R.id.RecyclerView);
                TextView textView = helper.getView(R.id.TextView_Title);
                if (layoutManager == null) {
                    // Built once with horizontal orientation and reused on every later bind of a
                    // 2000 row.
                    layoutManager = new LinearLayoutManager(this.context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                }
                if (specialTopicsAdapter == null) {
                    specialTopicsAdapter = new SpecialTopicsAdapter(context);
                    specialTopicsAdapter.setClickListener(specialTopicsListener);
                }
                // The topics are set again on every bind, so new article data replaces the list
                // held by the shared adapter.
                specialTopicsAdapter.setSpecials(articles.specialTopics);
                // Without a title, the TextView keeps the text from its layout. With one, the
                // title is shown with the 专题 suffix.
                if (!TextUtils.isEmpty(title)) {
                    textView.setText(title + "专题");
                }
                recyclerView.setFocusableInTouchMode(false);
                recyclerView.requestFocus();
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(specialTopicsAdapter);
                break;
            }
        }
    }

    private void onLabelClick(Articles articles, View v) {
        // Ignored when no listener is set. The label id is passed in its string form.
        if (labelListener == null || articles == null) {
            return;
        }
        labelListener.clickLabel(articles.label, String.valueOf(articles.labelId));
    }

    /**
     * Receives the label text and the label id as a string.
     */
    public interface OnClickLabelListener {
        void clickLabel(String labelTitle, String labelId);
    }

}
