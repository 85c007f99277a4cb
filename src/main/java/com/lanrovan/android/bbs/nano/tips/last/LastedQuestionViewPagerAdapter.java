/*
 * A pager adapter that makes one BBSLastedQuestionFragment per question type and uses each type's
 * name as the tab title.
 */
package com.lanrovan.android.bbs.nano.tips.last;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;

import java.util.List;

public class LastedQuestionViewPagerAdapter extends FragmentPagerAdapter {

    private List<BBSQuestionType.DataBean> questionTypes;

    public LastedQuestionViewPagerAdapter(FragmentManager fm, List<BBSQuestionType.DataBean> types) {
        super(fm);
        questionTypes = types;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
        // that position yet.
        return BBSLastedQuestionFragment.newInstance(questionTypes.get(position));
    }

    @Override
    public int getCount() {
        return questionTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside the list fall back to the superclass title.
        if (questionTypes != null && position >= 0 && position < questionTypes.size()) {
            return questionTypes.get(position).name;
        }

        return super.getPageTitle(position);
    }
}
