/*
 * Shows a help dialog that lists problems as expandable groups, with explanation lines as each
 * group's children. The nbk flag picks one of two sets of string-array resources. The constructor
 * loads problems and explains, adds a feedback footer, and only then attaches ProblemAdapter,
 * which reads both fields by index, so group i always pairs with explanation array i. Expanding a
 * group collapses the rest, and tapping an explanation opens a password or feedback link when its
 * text contains a marker string. Feedback entries are hidden when the feedback scheme is not
 * supported.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.sdk.ebanklogin.config.BAALink;

import java.util.ArrayList;
import java.util.List;

public class BAAProblemDialog extends BAABaseDialogWhite implements View.OnClickListener,
                                                                    ExpandableListView.OnChildClickListener,
                                                                    ExpandableListView.OnGroupExpandListener {

    /**
     * Fixed at construction: true selects baa_problem_nbk with the baa_explain_N arrays, false
     * selects the broker arrays.
     */
    private final boolean nbk;
    private Activity activity;
    private ExpandableListView listView;
    private ProblemAdapter adapter;
    /**
     * Parallel to problems: entry i holds the child lines of group i.
     */
    private List<String[]> explains;
    private String[] problems;
    private Toaster toaster;

    public BAAProblemDialog(Context context, Activity activity, boolean nbk) {
        super(context);
        toaster = new Toaster(context);
        this.nbk = nbk;
        this.activity = activity;
        // The dialog layout must already be in place once super(context) returns, or these lookups
        // yield null.
        listView = (ExpandableListView)findViewById(R.id.elvProblem);
        // Must run before the adapter is created, since getGroupCount reads problems.length and
        // would fail while it is still null.
        loadExplains();
        listView.setOnChildClickListener(this);
        listView.setOnGroupExpandListener(this);
        // Adding the footer before setAdapter keeps this working on Android releases where list
        // views accept footers only before an adapter is set.
        addFeedbackFooter(listView);
        adapter = new ProblemAdapter();
        listView.setAdapter(adapter);
        // The same support check also gates the footer inside addFeedbackFooter; here it either
        // removes the top feedback view or makes it clickable.
        if (!UrlDistributor.isSupported("lanrovan://feedback")) {
            findViewById(R.id.tvProblemKf).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tvProblemKf).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first for its own views; only the feedback view is handled here.
        super.onClick(v);
        if (v.getId() == R.id.tvProblemKf) {
            BAALink.feedback(activity);
        }
    }

    /**
     * Builds explains by index: with three problems it loads arrays named baa_explain_0,
     * baa_explain_1 and baa_explain_2, or baa_explain_broker_0 and so on in broker mode. Each such
     * array must exist, because a missing name gives id 0 and getStringArray then throws
     * Resources.NotFoundException.
     */
    private void loadExplains() {
        explains = new ArrayList<>();
        if (nbk) {
            problems = getContext().getResources().getStringArray(R.array.baa_problem_nbk);
            for (int i = 0; i < problems.length; i++) {
                String[] explain = getContext().getResources().getStringArray(getExplainArrayId(i));
                explains.add(explain);
            }

        } else {
            problems = getContext().getResources().getStringArray(R.array.baa_problem_broker);
            for (int i = 0; i < problems.length; i++) {
                String[] explain = getContext().getResources().getStringArray(getBrokerExplainArrayId(i));
                explains.add(explain);
            }
        }

    }

    /**
     * Resolves the array resource by name at run time; getIdentifier returns 0 when no such name
     * exists in this package.
     */
    private int getExplainArrayId(long id) {
        String name = "baa_explain_" + id;
        return getContext().getResources().getIdentifier(name, "array", getContext().getPackageName());
    }

    private int getBrokerExplainArrayId(long id) {
        String name = "baa_explain_broker_" + id;
        return getContext().getResources().getIdentifier(name, "array", getContext().getPackageName());
    }


    /**
     * Reuses the group row layout as a last, non-expandable row, with its bottom divider shown and
     * fixed prompt text; tapping it opens feedback. The footer is still added when feedback is
     * unsupported, only hidden.
     */
    private void addFeedbackFooter(ExpandableListView listView) {
        if (listView == null) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.baa_lay_list_item_problem_group, null);
        TextView tvContent = (TextView)view.findViewById(R.id.tvPromptContent);
        ViewUtils.show(view.findViewById(R.id.vPromptLineBottom));
        tvContent.setText(R.string.baa_problem_dig_other);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BAALink.feedback(activity);
            }
        });
        listView.addFooterView(view);
        if (!UrlDistributor.isSupported("lanrovan://feedback")) {
            // 没有反馈功能时隐藏此入口
            ViewUtils.hide(view);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.baa_dig_problem;
    }

    /**
     * Matches markers against the raw resource string, which may still contain HTML tags that
     * ChildHolder renders. The password marker is checked first, so text holding both markers
     * opens the password link. Returns false, reporting the click as not handled.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        String explainContent = explains.get(groupPosition)[childPosition];
        if (!StrUtils.isEmpty(explainContent)) {
            if (explainContent.indexOf(getContext().getString(R.string.baa_problem_txt_pwd)) >= 0) {
                BAALink.localPassword(activity);
            } else if (explainContent.indexOf(getContext().getString(R.string.baa_problem_txt_feedback)) >= 0) {
                BAALink.feedback(activity);
            }
        }
        return false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Keeps at most one group open: expanding group 2 of 4 collapses 0, 1 and 3; collapsing a
        // group that is not open has no effect.
        int total = adapter.getGroupCount();
        for (int i = 0; i < total; i++) {
            if (groupPosition != i) {
                listView.collapseGroup(i);
            }
        }
    }

    /**
     * Serves problems as groups and the matching explains entry as children; every id is 0 and
     * hasStableIds is false, so rows cannot be tracked by id.
     */
    private class ProblemAdapter extends BaseExpandableListAdapter {
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildText(groupPosition, childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public int getGroupCount() {
            return problems.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return explains.get(groupPosition).length;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupText(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        public String getGroupText(int groupPosition) {
            return problems[groupPosition];
        }

        public String getChildText(int groupPosition, int childPosition) {
            return explains.get(groupPosition)[childPosition];
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Recycled rows carry their GroupHolder in the tag; the cast below relies on the list
            // passing back only views this method made for group positions.
            if (convertView == null) {
                Holder holder = new GroupHolder();
                convertView = holder.createView(getLayoutInflater(), parent);
                convertView.setTag(holder);
            }
            GroupHolder holder = (GroupHolder)convertView.getTag();
            holder.bindGroup(getGroupText(groupPosition), isExpanded, groupPosition);
            return convertView;
        }


        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Same recycling pattern as group rows, with a ChildHolder in the tag.
            if (convertView == null) {
                Holder holder = new ChildHolder();
                convertView = holder.createView(getLayoutInflater(), parent);
                convertView.setTag(holder);
            }
            ChildHolder holder = (ChildHolder)convertView.getTag();
            holder.bindExplain(getChildText(groupPosition, childPosition));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    private interface Holder {

        View createView(LayoutInflater inflater, ViewGroup parent);
    }

    private class GroupHolder implements Holder {
        private Context context;
        private View view;
        private TextView tvTag;
        private ImageView ivTag;
        private View lineTop;
        private View lineBottom;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            this.context = parent.getContext();
            this.view = inflater.inflate(R.layout.baa_lay_list_item_problem_group, null);
            this.tvTag = (TextView)view.findViewById(R.id.tvPromptContent);
            this.ivTag = (ImageView)view.findViewById(R.id.ivPromptTag);
            this.lineTop = view.findViewById(R.id.vPromptLineTop);
            this.lineBottom = view.findViewById(R.id.vPromptLineBottom);
            return view;
        }

        /**
         * Hides the top divider on the first group only and swaps the arrow background by expanded
         * state; both are set on every bind because rows are recycled.
         */
        public void bindGroup(String content, boolean isExpanded, int index) {
            tvTag.setText(content);
            if (index == 0) {
                ViewUtils.hide(lineTop);
            } else {
                ViewUtils.show(lineTop);
            }
            if (isExpanded) {
                ivTag.setBackgroundResource(R.drawable.baa_icon_arrow_down);
            } else {
                ivTag.setBackgroundResource(R.drawable.baa_icon_arrow_right);
            }
        }
    }

    private class ChildHolder implements Holder {
        private Context context;
        private View view;
        private TextView tvPrompt;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            this.context = parent.getContext();
            this.view = inflater.inflate(R.layout.baa_lay_list_item_problem_child, null);
            this.tvPrompt = (TextView)view.findViewById(R.id.tvExplain);
            return view;
        }

        /**
         * Explanation strings are parsed as HTML, so resource entries may carry markup.
         */
        public void bindExplain(String explain) {
            tvPrompt.setText(Html.fromHtml(explain));
        }
    }
}
