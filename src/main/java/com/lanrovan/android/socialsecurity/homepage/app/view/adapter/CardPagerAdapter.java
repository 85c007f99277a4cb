/*
 * Builds one card page per account for a ViewPager and picks one of four bindings: an add-Shebao
 * card, an add-Gjj card, a Shebao card, or a balance card for anything else. Each page is inflated
 * fresh in instantiateItem, filled through the inner ViewHolder and removed in destroyItem, so no
 * views are reused. A card click carries its Account as a view tag keyed by the card's own id, and
 * this adapter's onClick passes it to OnClickCardListener. Whether the balance is hidden is stored
 * as a profile boolean per account id; it is read at bind time and flipped by the eye icon.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualedex.R;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Account;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;
import com.lanrovan.lib.common.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc :  轮播卡片
 */
public class CardPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Created on the first setAccounts call and refilled in place afterwards, so getCount is 0
     * until then.
     */
    private List<Account> accounts;
    private Context context;
    private OnClickCardListener cardListener;

    public CardPagerAdapter(Context c) {
        this.context = c;
    }

    /**
     * Copies the given list instead of keeping it, so later changes to the caller's list appear
     * only after another setAccounts call. A null argument throws from addAll.
     */
    public void setAccounts(List<Account> accounts) {
        if (this.accounts == null) {
            this.accounts = new ArrayList<>();
        }
        this.accounts.clear();
        this.accounts.addAll(accounts);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object item) {
        return view == item;
    }

    /**
     * Returns null for an unset or empty list and clamps any position past the end to the last
     * account. For example, with 2 accounts, position 5 yields the second account.
     */
    public Account getAccount(int position) {
        if (this.accounts == null || this.accounts.size() == 0) {
            return null;
        }
        if (position >= this.accounts.size()) {
            return this.accounts.get(this.accounts.size() - 1);
        }
        return this.accounts.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View cardView = LayoutInflater.from(context).inflate(R.layout.view_user_card, null);
        ViewHolder holder = new ViewHolder(cardView);
        final Account account = getAccount(position);
        if (account != null) {
            // The checks run in this order, so an account that is both an add type and a Shebao
            // type gets an add card. An account matching none of the checks gets the balance card.
            if (account.isAddShebaoType()) {
                holder.bindAddShebao(account);
            } else if (account.isAddGjjType()) {
                holder.bindAddGjj(account);
            } else if (account.isShebaoType()) {
                holder.bindShebao(account);
            } else {
                holder.bindBalance(account);
            }
        }
        container.addView(cardView);
        return cardView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are discarded, not recycled, which matches the fresh inflate in instantiateItem.
        container.removeView((View) object);
    }

    //region [Balance]
    private void renderBalance(boolean isHide, String balance, TextView tvBalance, ImageView view) {
        // When hidden, six asterisks replace the balance text and the eye icon shows as closed.
        // When shown, the real text appears with the open icon.
        tvBalance.setText(isHide ? "******" : balance);
        view.setImageResource(isHide ? R.drawable.ico_eye_close : R.drawable.ico_eye_open);
    }

    private void toggleBalance(String accountId, String balance, TextView tvBalance, ImageView view) {
        // Reads the stored flag, inverts it, saves it and redraws. For example, a stored false
        // (shown) becomes true, so the balance is masked and stays masked on later binds of the
        // same account.
        boolean isHide = !StorageUtils.getBooleanProfile(accountId, false);
        StorageUtils.saveBooleanProfile(accountId, isHide);
        renderBalance(isHide, balance, tvBalance, view);
    }
    //endregion

    class ViewHolder {

        /**
         * Card root: it carries the click listener and the background drawable, and its id is also
         * the tag key under which the bound Account is stored.
         */
        View cardView;

        View cardLayout;

        View addLayout;

        TextView orgName;

        TextView statusTitle;

        TextView statusValue;

        TextView lastTimeTitle;

        TextView lastTimeValue;

        TextView addCardTitle;

        ImageView switchIcon;

        ImageView textNoneIcon;

        ImageView dateNoneIcon;

        public ViewHolder(View convertView) {

            cardView = convertView.findViewById(R.id.Relative_Card_View);
            cardLayout = convertView.findViewById(R.id.Linear_Card_Layout);
            addLayout = convertView.findViewById(R.id.Linear_Add_Layout);

            orgName = (TextView) convertView.findViewById(R.id.TextView_OrgName);
            statusTitle = (TextView) convertView.findViewById(R.id.TextView_Status_Title);
            statusValue = (TextView) convertView.findViewById(R.id.TextView_Status_Value);
            lastTimeTitle = (TextView) convertView.findViewById(R.id.TextView_Last_Time_Title);
            lastTimeValue = (TextView) convertView.findViewById(R.id.TextView_Last_Time_Value);
            addCardTitle = (TextView) convertView.findViewById(R.id.tvAddCardTitle);

            switchIcon = (ImageView) convertView.findViewById(R.id.ImageView_Switch);
            textNoneIcon = (ImageView) convertView.findViewById(R.id.ImageView_Text_None);
            dateNoneIcon = (ImageView) convertView.findViewById(R.id.ImageView_Date_None);
        }

        public void bindCardClick(Account account) {
            // Storing the Account under the view's own id lets onClick read it back with the same
            // key. setTag(int, Object) needs a resource id as its key, which an R.id value
            // satisfies.
            cardView.setTag(cardView.getId(), account);
            cardView.setOnClickListener(CardPagerAdapter.this);
        }

        private void setCardBackground(int resId) {
            cardView.setBackgroundResource(resId);
        }

        /**
         * Add cards show only the add layout with its title. The Account is still bound, so the
         * card listener receives it on click.
         */
        public void bindAddShebao(Account account) {
            ViewUtils.show(addLayout);
            ViewUtils.hide(cardLayout);
            addCardTitle.setText("添加社保");
            bindCardClick(account);
            setCardBackground(R.drawable.shape_home_card_blue_bg);
        }

        public void bindAddGjj(Account account) {
            ViewUtils.show(addLayout);
            ViewUtils.hide(cardLayout);
            addCardTitle.setText("添加公积金");
            bindCardClick(account);
            setCardBackground(R.drawable.shape_home_card_red_bg);
        }

        /**
         * Shows the eye icon and hides both placeholder icons. The balance text comes from
         * renderBalance, using the flag stored for this account id.
         */
        public void bindBalance(final Account account) {
            ViewUtils.show(cardLayout);
            ViewUtils.show(switchIcon);
            ViewUtils.hide(addLayout);
            ViewUtils.hide(textNoneIcon);
            ViewUtils.hide(dateNoneIcon);
            orgName.setText(account.organizationName);
            lastTimeTitle.setText("最近到账：");
            lastTimeValue.setText(account.latestDate);
            statusTitle.setText("公积金余额：");
            boolean isBalanceHide = StorageUtils.getBooleanProfile(String.valueOf(account.accountId), false);
            renderBalance(isBalanceHide, account.balance, statusValue, switchIcon);
            // The listener captures this page's TextView and icon, so a toggle updates only this
            // card. The account id as a string is the storage key, the same key used for the read
            // above.
            switchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleBalance(String.valueOf(account.accountId), account.balance, statusValue, switchIcon);
                }
            });
            bindCardClick(account);
            setCardBackground(R.drawable.shape_home_card_red_bg);
        }

        /**
         * Status and last date each fall back to a placeholder icon. An empty status shows
         * textNoneIcon, and an empty or "--" date shows dateNoneIcon in place of the text.
         */
        public void bindShebao(Account account) {
            ViewUtils.show(cardLayout);
            ViewUtils.hide(switchIcon);
            ViewUtils.hide(addLayout);
            orgName.setText(account.organizationName);
            String status = account.status;
            statusTitle.setText("参保状态：");
            if (!TextUtils.isEmpty(status)) {
                statusValue.setText(status);
                ViewUtils.show(statusValue);
                ViewUtils.hide(textNoneIcon);
            } else {
                ViewUtils.show(textNoneIcon);
                ViewUtils.hide(statusValue);
            }
            lastTimeTitle.setText("最近缴纳：");
            if (TextUtils.isEmpty(account.latestDate) || "--".equals(account.latestDate)) {
                ViewUtils.show(dateNoneIcon);
                ViewUtils.hide(lastTimeValue);
            } else {
                lastTimeValue.setText(account.latestDate);
                ViewUtils.show(lastTimeValue);
                ViewUtils.hide(dateNoneIcon);
            }
            bindCardClick(account);
            setCardBackground(R.drawable.shape_home_card_blue_bg);
        }
    }

    public void setCardListener(OnClickCardListener cardListener) {
        this.cardListener = cardListener;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the card root are handled. A click is ignored when no listener is set or
        // when the card has no bound Account.
        int id = v.getId();
        if (id == R.id.Relative_Card_View) {
            if (cardListener != null) {
                Account account = (Account) v.getTag(id);
                if (account == null) {
                    return;
                }
                cardListener.onClickCard(account);
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager rebuild every page after setAccounts, so changed
        // accounts are bound again.
        return POSITION_NONE;
    }

    /**
     * Receives the Account bound to the clicked card.
     */
    public interface OnClickCardListener {
        void onClickCard(Account account);
    }

}
