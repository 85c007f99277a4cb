/*
 * Runs the message center screen: a banner header above a list whose rows can be swiped to delete.
 * User actions such as delete, mark read, mark all read and clear go to ActionMessageList, which
 * is built on the Dispatcher singleton that has this fragment's StoreMessageList set as its store.
 * The store calls back onDataChanged or onError; onDataChanged pulls messages and banners from the
 * store and shows them. onCreate must run before setupListView, since it creates the heading and
 * action objects used there. The viewDestroyed flag keeps store updates from touching views after
 * onDestroyView.
 */
package com.lanrovan.android.messagecentersdk;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalvotra.point.page.ViewPage;
import com.lanrovan.android.messagecentersdk.actions.ActionMessageList;
import com.lanrovan.android.messagecentersdk.dispatcher.Dispatcher;
import com.lanrovan.android.messagecentersdk.model.DaoBannerInfo;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.stores.StoreEventListener;
import com.lanrovan.android.messagecentersdk.stores.StoreMessageList;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;
import com.lanrovan.android.messagecentersdk.utils.MessageLink;
import com.lanrovan.android.messagecentersdk.vo.ActionLog;
import com.lanrovan.android.messagecentersdk.widget.MessageHeading;
import com.lanrovan.android.messagecentersdk.widget.Toolbar;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.Collections;
import java.util.List;

public class MessageFragment extends Fragment implements AdapterView.OnItemClickListener, StoreEventListener {

    private Toolbar toolbar;
    private View rootView;
    private MessageHeading heading;
    private View popupAnchor;
    private View emptyView;
    private PopupWindow popupWindow;
    private SwipeMenuListView messageListView;
    private MessageAdapter adapter;
    /**
     * Set in onDestroyView, cleared in onCreate and onCreateView, and read only in showMessages.
     */
    private boolean viewDestroyed;

    ActionMessageList actionMessageList;
    Dispatcher dispatcher;
    StoreMessageList storeMessageList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        heading = new MessageHeading(getActivity());
        // The store is given this fragment, which implements StoreEventListener, and is then set
        // on the shared dispatcher.
        storeMessageList = new StoreMessageList(this);
        dispatcher = Dispatcher.getInstance();
        dispatcher.setStore(storeMessageList);
        actionMessageList = ActionMessageList.getInstance(dispatcher);

        new ActionLog().log(2176);
        viewDestroyed = false;

        // Entries 5 and 6 of MessageGlobal are reset to 0 each time the fragment is created.
        MessageGlobal.getInstance().put(5, 0L);
        MessageGlobal.getInstance().put(6, 0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated and wired only when super returns null, which the base Fragment
        // does by default.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mc_fra_message, container, false);
            toolbar = new Toolbar(inflater, (ViewGroup) rootView.findViewById(R.id.rlToolBar));
            popupAnchor = rootView.findViewById(R.id.llPopupWindow);
            messageListView = (SwipeMenuListView) rootView.findViewById(R.id.lvMessage);
            emptyView = rootView.findViewById(R.id.llEmptyView);
            messageListView.setEmptyView(emptyView);
            toolbar.setTitle(R.string.mc_sdk_name);
            setHasOptionsMenu(true);
            toolbar.setOnMenuClickListener(menuClickListener);
            setupListView();
        }
        viewDestroyed = false;
        return rootView;
    }

    private void setupListView() {
        // The header takes list position 0, so list positions run one past adapter positions.
        messageListView.addHeaderView(heading.getView());
        adapter = new MessageAdapter(getActivity());
        messageListView.setAdapter(adapter);

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem clear = new SwipeMenuItem(getActivity());
                clear.setBackground(R.drawable.mc_clear_bg);
                clear.setTitle(R.string.mc_swipe_menu_delete);
                clear.setTitleSize(16);
                clear.setTitleColor(getResources().getColor(R.color.mc_txt_white));
                clear.setWidth(getResources().getDimensionPixelSize(R.dimen.mc_swipe_menu_width));
                menu.addMenuItem(clear);
            }
        };

        messageListView.setMenuCreator(creator);
        messageListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                MsgInfo msgInfo = adapter.getMessage(position);
                if (msgInfo != null) {
                    // The row is not removed here; the adapter changes only when the store reports
                    // new data through onDataChanged.
                    actionMessageList.deleteItem(msgInfo.nid);
                }
                return true;
            }
        });

        messageListView.setOnItemClickListener(this);
        // The first load is requested once the list is wired; its result arrives through
        // onDataChanged.
        actionMessageList.refreshAll();
    }


    private Toolbar.OnMenuClickListener menuClickListener = new Toolbar.OnMenuClickListener() {

        @Override
        public boolean onMenuClick(int menuId) {
            if (menuId == R.id.ivBack) {
                new ActionLog().log(6279);
                getActivity().onBackPressed();
            } else if (menuId == R.id.ivMore) {
                showPopupMenu();
            }
            return false;
        }
    };

    private void showMessages(List<MsgInfo> messages, List<DaoBannerInfo> bannerInfos) {
        if (!viewDestroyed) {
            heading.showBanners(bannerInfos);
            // Collections.sort reorders the list it is given in place, using MsgInfo's natural
            // ordering, so the store's own list is sorted; a null list clears the adapter.
            if (messages != null) Collections.sort(messages);
            adapter.setMessages(messages);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showPopupMenu() {
        // The popup is built once on first use and reused afterwards.
        if (popupWindow == null) {
            popupWindow = createPopupMenu();
        }

        if (!popupWindow.isShowing()) {
            int height = toolbar.getHeight();
            Rect frame = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The y offset is the toolbar height plus the top of the window's visible area; for
            // example, a 56 px toolbar and a frame top of 24 px put the popup 80 px down.
            height += frame.top;

            popupWindow.showAtLocation(popupAnchor, Gravity.TOP | Gravity.RIGHT,
                    getResources().getDimensionPixelSize(R.dimen.mc_popup_menu_margin), height);
        }
    }

    private PopupWindow createPopupMenu() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.mc_lay_menu, null, false);
        // Being focusable, with a background drawable set below, lets an outside touch or the back
        // key close the popup.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.MessageMenuAnim);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mc_transparent));
        view.findViewById(R.id.llAllRead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionLog().log(6280);
                // Each option sends its action and then dismisses the popup.
                actionMessageList.markAllRead();
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.llClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionLog().log(6281);
                actionMessageList.clearAll();
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = getActivity();
        if (activity != null) {
            // the list has a header view, so item positions are shifted by one
            MsgInfo msgInfo = adapter.getMessage(position - 1);
            // For a header tap the adjusted position is -1, getMessage returns null, and nothing
            // happens.
            if (msgInfo != null) {
                // The item is marked read before its link opens, and the click is logged with its
                // nid.
                actionMessageList.markItemRead(msgInfo.nid);
                MessageLink.open(activity, msgInfo.url);
                ActionLog actionLog = new ActionLog();
                actionLog.log(2177, msgInfo.nid);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on showMessages ignores store updates until onCreateView runs again.
        viewDestroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewPage.onPageStart(this);
        new ActionLog().log(6284);
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewPage.onPageEnd(this);
    }

    @Override
    public void onDataChanged() {
        // The store may call this after the view is destroyed; showMessages checks viewDestroyed
        // for that case.
        showMessages(storeMessageList.getMessages(), storeMessageList.getBanners());
    }

    @Override
    public void onError(String errorMsg) {
        Activity activity = getActivity();
        // No toast is shown when the fragment is detached or the message is null or empty.
        if (activity != null && !StrUtils.isEmpty(errorMsg)) {
            Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
        }
    }
}
