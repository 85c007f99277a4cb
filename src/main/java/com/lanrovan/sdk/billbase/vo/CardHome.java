/*
 * Models the card home page: the credit card list, completion and amount fields, and a client-side
 * flag for whether all cards share one holder. The flag defaults to true. setCardList recomputes
 * it from the cards' holder names before storing the list. The flag needs no server field.
 */
package com.lanrovan.sdk.billbase.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.sdk.billbase.remote.BLStringConvertable;

import java.util.ArrayList;

/**
 * 卡片的首页数据描述
 */
@Keep
public class CardHome implements BLStringConvertable<CardHome>, CCMObjectConvertable<CardHome> {
    private ArrayList<CardInfoHomeBean> cardList;//信用卡列表
    private boolean isNeedCompletion;//是否需要补全数据
    private String repayCouponAmount; //还款券金额
    private String sumUnpaidAmount; //未入账合计金额

    private boolean isSameHolder = true;//客户端根据卡片户主自行计算

    /**
     * Gson fills the fields by reflection, so setCardList and its holder check do not run on this
     * path. isSameHolder keeps its default of true unless the JSON carries that key.
     */
    @Override
    public CardHome fromJson(String json) {
        return new Gson().fromJson(json, CardHome.class);
    }

    public boolean isIsNeedCompletion() {
        return isNeedCompletion;
    }

    public String getRepayCouponAmount() {
        return repayCouponAmount;
    }

    public void setRepayCouponAmount(String repayCouponAmount) {
        this.repayCouponAmount = repayCouponAmount;
    }

    public void setIsNeedCompletion(boolean isNeedCompletion) {
        this.isNeedCompletion = isNeedCompletion;
    }

    public String getSumUnpaidAmount() {
        return sumUnpaidAmount;
    }

    public void setSumUnpaidAmount(String sumUnpaidAmount) {
        this.sumUnpaidAmount = sumUnpaidAmount;
    }

    public ArrayList<CardInfoHomeBean> getCardList() {
        return cardList;
    }

    public boolean isSameHolder() {
        return isSameHolder;
    }

    public void setSameHolder(boolean sameHolder) {
        isSameHolder = sameHolder;
    }

    /**
     * Computes isSameHolder from the cards, then stores the list. The first non-empty holder name
     * becomes the baseline. Any later non-empty name that differs clears the flag. For example,
     * holders "Li", "", "Wang" skip the empty one, set the baseline to "Li", and clear the flag on
     * "Wang".
     */
    public void setCardList(ArrayList<CardInfoHomeBean> cardList) {
        try {
            // The baseline starts empty, so the first card with a holder name always matches
            // itself.
            String holderName = "";
            for (CardInfoHomeBean cardInfo : cardList) {
                if (StrUtils.isEmpty(cardInfo.getHolderName())) { //  取不到户主的卡片不参与比较。
                    continue;
                }
                if (StrUtils.isEmpty(holderName)) { //  尚无比较基准时，以当前卡片的户主为基准。
                    holderName = cardInfo.getHolderName();
                }
                // This path only ever lowers the flag. A false left by an earlier call stays false
                // here even if every holder now matches.
                if (!holderName.equals(cardInfo.getHolderName())) {
                    isSameHolder = false;
                }
            }
            // A single card counts as the same holder whatever was found, including when its
            // holder name is empty.
            if (cardList.size() == 1) {
                isSameHolder = true;
            }
        } catch (Exception e) {
            isSameHolder = false;
        }

        // This runs after the try block, so the list is assigned even when the holder check
        // failed.
        this.cardList = cardList;
    }

    /**
     * One card row on the home page. It is enabled by default, and bankName defaults to an empty
     * string rather than null.
     */
    public static class CardInfoHomeBean {
        private boolean enabled = true;

        private String bankName = "";

        private long bankId;

        private String holderName; //户主

        private long accountId;

        private String cardNo;

        private int importType; //导入类型，4 为贷款，2 为手动

        private int repaymentStatus;

        public String getBankName() {
            return bankName;
        }

        public long getBankId() {
            return bankId;
        }

        /**
         * Maps an empty or missing holder to "". Callers such as setCardList can then compare
         * names without a null check.
         */
        public String getHolderName() {
            if (StrUtils.isEmpty(holderName)) {
                return "";
            }
            return holderName;
        }

        public long getAccountId() {
            return accountId;
        }

        public int getImportType() {
            return importType;
        }

        public int getRepaymentStatus() {
            return repaymentStatus;
        }

        /**
         * Used for display or logging. cardNo may print as "null" because it has no default.
         */
        @Override
        public String toString() {
            return bankName + " " + cardNo;
        }
    }
}
