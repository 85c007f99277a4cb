/*
 * Maps layout resource ids and root-view tags to the binding classes of this module's twelve
 * layouts. getDataBinder looks the layout id up in layoutIdMap to get a small local constant. It
 * switches on that constant, checks that the root view's tag names the expected layout, and
 * constructs the matching binding implementation. getLayoutId goes the other way, from a tag
 * string to the R.layout id, and convertBrIdToString turns a BR id into its name; both read static
 * tables kept in nested holder classes. collectDependencies returns one further mapper, the data
 * binding library's base adapters one.
 */
package com.lanrovan.android.bbs;

import android.databinding.DataBinderMapper;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrovan.android.bbs.databinding.BbsAnswerDetailCommentBindingImpl;
import com.lanrovan.android.bbs.databinding.BbsAnswerDetailCommentDividerBindingImpl;
import com.lanrovan.android.bbs.databinding.BbsAnswerRewardEntryViewBindingImpl;
import com.lanrovan.android.bbs.databinding.BbsAnswerRewardHeadImgViewBindingImpl;
import com.lanrovan.android.bbs.databinding.BbsAnswerRewardViewBindingImpl;
import com.lanrovan.android.bbs.databinding.BbsHomeTabTagItemFollowBindingImpl;
import com.lanrovan.android.bbs.databinding.BbsRewardSumbitViewBindingImpl;
import com.lanrovan.android.bbs.databinding.BbsSimpleRecyclerViewBindingImpl;
import com.lanrovan.android.bbs.databinding.BbsVisitHistoryViewItemBindingImpl;
import com.lanrovan.android.bbs.databinding.BbsWidgetAnswerDetailHeadBindingImpl;
import com.lanrovan.android.bbs.databinding.BbsWidgetQuestionDetailAnswerContentBindingImpl;
import com.lanrovan.android.bbs.databinding.BbsWidgetQuestionDetailCountBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids run 1 to 12 and are never 0, because layoutIdMap.get returns 0 for a layout id it
     * does not hold and getDataBinder treats 0 as not found.
     */
    private static final int LAYOUT_BBSANSWERDETAILCOMMENT = 1;

    private static final int LAYOUT_BBSANSWERDETAILCOMMENTDIVIDER = 2;

    private static final int LAYOUT_BBSANSWERREWARDENTRYVIEW = 3;

    private static final int LAYOUT_BBSANSWERREWARDHEADIMGVIEW = 4;

    private static final int LAYOUT_BBSANSWERREWARDVIEW = 5;

    private static final int LAYOUT_BBSHOMETABTAGITEMFOLLOW = 6;

    private static final int LAYOUT_BBSREWARDSUMBITVIEW = 7;

    private static final int LAYOUT_BBSSIMPLERECYCLERVIEW = 8;

    private static final int LAYOUT_BBSVISITHISTORYVIEWITEM = 9;

    private static final int LAYOUT_BBSWIDGETANSWERDETAILHEAD = 10;

    private static final int LAYOUT_BBSWIDGETQUESTIONDETAILANSWERCONTENT = 11;

    private static final int LAYOUT_BBSWIDGETQUESTIONDETAILCOUNT = 12;

    /**
     * Keyed by R.layout id and valued by the LAYOUT_ constants; the initial capacity of 12 matches
     * the twelve entries put in the static block below.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(12);

    static {
        layoutIdMap.put(R.layout.bbs_answer_detail_comment, LAYOUT_BBSANSWERDETAILCOMMENT);
        layoutIdMap.put(R.layout.bbs_answer_detail_comment_divider, LAYOUT_BBSANSWERDETAILCOMMENTDIVIDER);
        layoutIdMap.put(R.layout.bbs_answer_reward_entry_view, LAYOUT_BBSANSWERREWARDENTRYVIEW);
        layoutIdMap.put(R.layout.bbs_answer_reward_head_img_view, LAYOUT_BBSANSWERREWARDHEADIMGVIEW);
        layoutIdMap.put(R.layout.bbs_answer_reward_view, LAYOUT_BBSANSWERREWARDVIEW);
        layoutIdMap.put(R.layout.bbs_home_tab_tag_item_follow, LAYOUT_BBSHOMETABTAGITEMFOLLOW);
        layoutIdMap.put(R.layout.bbs_reward_sumbit_view, LAYOUT_BBSREWARDSUMBITVIEW);
        layoutIdMap.put(R.layout.bbs_simple_recycler_view, LAYOUT_BBSSIMPLERECYCLERVIEW);
        layoutIdMap.put(R.layout.bbs_visit_history_view_item, LAYOUT_BBSVISITHISTORYVIEWITEM);
        layoutIdMap.put(R.layout.bbs_widget_answer_detail_head, LAYOUT_BBSWIDGETANSWERDETAILHEAD);
        layoutIdMap.put(R.layout.bbs_widget_question_detail_answer_content, LAYOUT_BBSWIDGETQUESTIONDETAILANSWERCONTENT);
        layoutIdMap.put(R.layout.bbs_widget_question_detail_count, LAYOUT_BBSWIDGETQUESTIONDETAILCOUNT);
    }

    /**
     * Builds the binding for a single root view. A layout id missing from layoutIdMap yields 0,
     * and the method returns null without touching the view. For a known id the view's tag must be
     * non-null, or a RuntimeException is thrown. It must also equal the exact string for that
     * layout, or an IllegalArgumentException naming the received tag is thrown. Example:
     * R.layout.bbs_reward_sumbit_view maps to 7, and a tag of layout/bbs_reward_sumbit_view_0 then
     * yields a new BbsRewardSumbitViewBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_BBSANSWERDETAILCOMMENT: {
                    // The tag is compared with equals, so a tag for the same layout with any
                    // suffix other than _0 is rejected here rather than bound.
                    if ("layout/bbs_answer_detail_comment_0".equals(tag)) {
                        return new BbsAnswerDetailCommentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bbs_answer_detail_comment is invalid. Received: " + tag);
                }
                case  LAYOUT_BBSANSWERDETAILCOMMENTDIVIDER: {
                    if ("layout/bbs_answer_detail_comment_divider_0".equals(tag)) {
                        return new BbsAnswerDetailCommentDividerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bbs_answer_detail_comment_divider is invalid. Received: " + tag);
                }
                case  LAYOUT_BBSANSWERREWARDENTRYVIEW: {
                    if ("layout/bbs_answer_reward_entry_view_0".equals(tag)) {
                        return new BbsAnswerRewardEntryViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bbs_answer_reward_entry_view is invalid. Received: " + tag);
                }
                case  LAYOUT_BBSANSWERREWARDHEADIMGVIEW: {
                    if ("layout/bbs_answer_reward_head_img_view_0".equals(tag)) {
                        return new BbsAnswerRewardHeadImgViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bbs_answer_reward_head_img_view is invalid. Received: " + tag);
                }
                case  LAYOUT_BBSANSWERREWARDVIEW: {
                    if ("layout/bbs_answer_reward_view_0".equals(tag)) {
                        return new BbsAnswerRewardViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bbs_answer_reward_view is invalid. Received: " + tag);
                }
                case  LAYOUT_BBSHOMETABTAGITEMFOLLOW: {
                    if ("layout/bbs_home_tab_tag_item_follow_0".equals(tag)) {
                        return new BbsHomeTabTagItemFollowBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bbs_home_tab_tag_item_follow is invalid. Received: " + tag);
                }
                case  LAYOUT_BBSREWARDSUMBITVIEW: {
                    if ("layout/bbs_reward_sumbit_view_0".equals(tag)) {
                        return new BbsRewardSumbitViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bbs_reward_sumbit_view is invalid. Received: " + tag);
                }
                case  LAYOUT_BBSSIMPLERECYCLERVIEW: {
                    if ("layout/bbs_simple_recycler_view_0".equals(tag)) {
                        return new BbsSimpleRecyclerViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bbs_simple_recycler_view is invalid. Received: " + tag);
                }
                case  LAYOUT_BBSVISITHISTORYVIEWITEM: {
                    if ("layout/bbs_visit_history_view_item_0".equals(tag)) {
                        return new BbsVisitHistoryViewItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bbs_visit_history_view_item is invalid. Received: " + tag);
                }
                case  LAYOUT_BBSWIDGETANSWERDETAILHEAD: {
                    if ("layout/bbs_widget_answer_detail_head_0".equals(tag)) {
                        return new BbsWidgetAnswerDetailHeadBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bbs_widget_answer_detail_head is invalid. Received: " + tag);
                }
                case  LAYOUT_BBSWIDGETQUESTIONDETAILANSWERCONTENT: {
                    if ("layout/bbs_widget_question_detail_answer_content_0".equals(tag)) {
                        return new BbsWidgetQuestionDetailAnswerContentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bbs_widget_question_detail_answer_content is invalid. Received: " + tag);
                }
                case  LAYOUT_BBSWIDGETQUESTIONDETAILCOUNT: {
                    if ("layout/bbs_widget_question_detail_count_0".equals(tag)) {
                        return new BbsWidgetQuestionDetailCountBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bbs_widget_question_detail_count is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids this mapper does not know, since every case in the switch
        // either returns or throws.
        return null;
    }

    /**
     * Variant for a layout given as several root views. A null or empty array returns null. For a
     * known layout id the first view's tag must be non-null, or a RuntimeException is thrown.
     * After that check the method returns null for every id, since it has no case that builds a
     * binding.
     */
    @Override
    public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root tag such as layout/bbs_simple_recycler_view_0 to
     * R.layout.bbs_simple_recycler_view. A null tag, or a tag not in the table, gives 0, the same
     * value layoutIdMap uses for not found.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
        // Unboxing a null Integer would throw NullPointerException, hence the explicit null test
        // before returning.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the BR field name for an id; for example, 4 gives state. Ids outside 0 to 5 give
     * null, because SparseArray.get returns null for missing keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.brNames.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class, so the name table is built only when convertBrIdToString first touches it; a
     * nested class is initialised on first use.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> brNames = new SparseArray<String>(7);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "answerCount");
            brNames.put(2, "followCount");
            brNames.put(3, "data");
            brNames.put(4, "state");
            brNames.put(5, "isFollowed");
        }
    }

    /**
     * Lazily initialised holder for the tag-to-layout-id table used by getLayoutId. It holds the
     * same twelve layouts as layoutIdMap, keyed by the tag strings that getDataBinder expects.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(12);

        static {
            layoutIds.put("layout/bbs_answer_detail_comment_0", R.layout.bbs_answer_detail_comment);
            layoutIds.put("layout/bbs_answer_detail_comment_divider_0", R.layout.bbs_answer_detail_comment_divider);
            layoutIds.put("layout/bbs_answer_reward_entry_view_0", R.layout.bbs_answer_reward_entry_view);
            layoutIds.put("layout/bbs_answer_reward_head_img_view_0", R.layout.bbs_answer_reward_head_img_view);
            layoutIds.put("layout/bbs_answer_reward_view_0", R.layout.bbs_answer_reward_view);
            layoutIds.put("layout/bbs_home_tab_tag_item_follow_0", R.layout.bbs_home_tab_tag_item_follow);
            layoutIds.put("layout/bbs_reward_sumbit_view_0", R.layout.bbs_reward_sumbit_view);
            layoutIds.put("layout/bbs_simple_recycler_view_0", R.layout.bbs_simple_recycler_view);
            layoutIds.put("layout/bbs_visit_history_view_item_0", R.layout.bbs_visit_history_view_item);
            layoutIds.put("layout/bbs_widget_answer_detail_head_0", R.layout.bbs_widget_answer_detail_head);
            layoutIds.put("layout/bbs_widget_question_detail_answer_content_0", R.layout.bbs_widget_question_detail_answer_content);
            layoutIds.put("layout/bbs_widget_question_detail_count_0", R.layout.bbs_widget_question_detail_count);
        }
    }
}
