/*
 * Fills the header row of a question page: the title, the asker's name and avatar, the creation
 * time and a list of key/value information rows. Each bind rebuilds the information rows from
 * scratch, and a null question leaves the row as it was. The detail view measures this header's
 * title view to drive its action bar fade.
 */
package com.lanrovan.android.bbs.nano.tips.question;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionDetail;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ViewHolderHeader extends RecyclerView.ViewHolder {

    private static int getLayoutId() {
        return R.layout.bbs_widget_question_detail_head;
    }

    static ViewHolderHeader create(ViewGroup parent, QuestionDetailContract.BBSQuestionDetailPresenter presenter) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        ViewHolderHeader ret = new ViewHolderHeader(v);
        ret.presenter = presenter;
        return ret;
    }

    private QuestionDetailContract.BBSQuestionDetailPresenter presenter;

    private ViewHolderHeader(View itemView) {
        super(itemView);
        // The divider gets a software layer once per holder, not on each bind.
        itemView.findViewById(R.id.detail_head_divider).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    void bind(BBSQuestionDetail questionDetail) {
        // With a null question nothing is bound, so the row keeps its earlier content.
        if (questionDetail == null) {
            return;
        }

        //bind title
        ((TextView) itemView.findViewById(R.id.detail_head_title)).setText(questionDetail.data.title);

        //bind user
        TextView userName = (TextView) itemView.findViewById(R.id.detail_head_user_name);
        SimpleDraweeView userAvatar = (SimpleDraweeView) itemView.findViewById(R.id.detail_head_user_avatar);
        // The name, avatar and their listeners are only updated when the name is non-empty.
        if (!TextUtils.isEmpty(questionDetail.data.userName)) {
            // One shared listener for the name and the avatar reports the question's user id to
            // the presenter.
            View.OnClickListener userClickListener = view -> this.onUserClick(questionDetail, view);
            userName.setText(questionDetail.data.userName);
            userAvatar.setImageURI(BBSUrlUtils.getImageUrl(questionDetail.data.avatar));
            userName.setOnClickListener(userClickListener);
            userAvatar.setOnClickListener(userClickListener);
            // setClickable(false) has to come after setOnClickListener, because setting a listener
            // makes a view clickable again; anonymous askers show their name, but taps do nothing.
            if (BBSQuestionDetail.isAnonymous(questionDetail)) {
                userName.setClickable(false);
                userAvatar.setClickable(false);
            }
        }

        //bind create time
        ((TextView) itemView.findViewById(R.id.detail_head_create_time)).setText(questionDetail.data.createTime);

        //bind information
        LinearLayout informationLayout = (LinearLayout) itemView.findViewById(R.id.detail_head_information);
        // Cleared first so that rebinding a recycled holder does not stack rows from an earlier
        // question.
        informationLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        Map<String, List<String>> information;
        // information is a list of maps, and every entry of every map becomes one row, in each
        // map's iteration order.
        Iterator<Map<String, List<String>>> iterator = questionDetail.data.information.iterator();
        while (iterator.hasNext()) {
            information = iterator.next();
            for (Map.Entry<String, List<String>> entry : information.entrySet()) {
                // Each row is inflated without a parent, so addView gives it the LinearLayout's
                // default params; the key is shown followed by a full-width colon.
                LinearLayout item = (LinearLayout) inflater.inflate(R.layout.bbs_widget_question_detail_head_information, null);
                ((TextView) item.findViewById(R.id.detail_head_information_key)).setText(entry.getKey() + "：");
                StringBuilder valueStringBuilder = new StringBuilder();
                // Each value is followed by " / ", so the values "A" and "B" build "A / B / ".
                for (String value : entry.getValue()) {
                    valueStringBuilder.append(value).append(" / ");
                }
                // An entry with no values leaves the builder empty and gets no row; otherwise the
                // last three characters, the trailing separator, are cut off, so "A / B / "
                // becomes "A / B".
                if (TextUtils.isEmpty(valueStringBuilder)) {
                    continue;
                }
                ((TextView) item.findViewById(R.id.detail_head_information_value)).
                        setText(valueStringBuilder.toString().substring(0, valueStringBuilder.length() - 3));
                informationLayout.addView(item);
            }
        }

    }

    private void onUserClick(BBSQuestionDetail questionDetail, View view) {
        presenter.onUserClick(questionDetail.data.userId);
    }

}
