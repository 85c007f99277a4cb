package com.lanrovan.android.bbs.sdk;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.ButtonTypeData;

import java.util.ArrayList;

/**
 * The entry buttons of each community page, by page: 0 the home tab for users who are not logged
 * in, 1 the grey home, 3 the tips tab, 4 the bookkeeping home (its sign-in button fifth). The
 * buttons act by their names.
 */
public class RecyclerButtonViewUtils {

    public static ArrayList<ButtonTypeData> getButtonTypes(int page) {
        ArrayList<ButtonTypeData> types = new ArrayList<>();
        switch (page) {
            case 0:
                types.add(new ButtonTypeData("锦囊", R.mipmap.bbs_button_tips));
                types.add(new ButtonTypeData("公开课", R.mipmap.bbs_button_lesson));
                types.add(new ButtonTypeData("消息", R.mipmap.bbs_button_message));
                types.add(new ButtonTypeData("我的", R.mipmap.bbs_button_mine));
                break;
            case 1:
                types.add(new ButtonTypeData("最新提问", R.mipmap.bbs_button_question));
                types.add(new ButtonTypeData("消息", R.mipmap.bbs_button_message));
                types.add(new ButtonTypeData("我的", R.mipmap.bbs_button_mine));
                types.add(new ButtonTypeData("更多精彩", R.mipmap.bbs_button_more));
                break;
            case 4:
                types.add(new ButtonTypeData("问答", R.mipmap.bbs_button_tips));
                types.add(new ButtonTypeData("课程", R.mipmap.bbs_button_lesson));
                types.add(new ButtonTypeData("小组", R.mipmap.bbs_button_group));
                types.add(new ButtonTypeData("消息", R.mipmap.bbs_button_message));
                types.add(new ButtonTypeData("签到", R.mipmap.sign));
                break;
            default:
                types.add(new ButtonTypeData("最新提问", R.mipmap.bbs_button_question));
                types.add(new ButtonTypeData("红人馆", R.mipmap.bbs_button_hotman));
                types.add(new ButtonTypeData("公开课", R.mipmap.bbs_button_lesson));
                break;
        }
        return types;
    }
}
