/*
 * Shows a success screen: it inflates its layout, finds its child views, and fills a list of
 * credit cards from a presenter it creates itself. The inner adapter asks that presenter for the
 * card list keyed by `account` on every count and item lookup, so the list shows whatever
 * `account` holds when the ListView next queries it. A tap on the simple-account row is passed on
 * to the optional `onBtnClick` callback. Rows are recycled through a ViewHolder stored in each row
 * view's tag.
 */
package com.lanrovan.android.sdkemaillogin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.lanrovan.android.sdkemaillogin.R
import com.lanrovan.android.sdkemaillogin.activity.presenter.ErSuccessParsePresenter
import com.lanrovan.android.sdkemaillogin.data.EmailStatus
import com.lanrovan.android.sdkemaillogin.utils.ErResDataUtil
import com.lanrovan.android.sdkemaillogin.utils.ErTimeUtil

class ErParseSuccView(context: Context, set: AttributeSet? = null, i: Int = 0) : ErParseBaseView(context, set, i) {
    /**
     * Key passed to `getCreditCardStores` on every adapter call. It starts empty until a caller
     * sets it.
     */
    var account: String = ""
    /**
     * Uses the callback type declared in ErParseFailedView. It is invoked on a simple-account row
     * tap, and while null those taps do nothing.
     */
    var onBtnClick: ErParseFailedView.OnBtnClick? = null
    internal var succText: TextView? = null
    var accountTv: TextView? = null
    var cardNumTv: TextView? = null
    var billNumTv: TextView? = null
    var listView: ListView? = null
    var simpleAccountTv: TextView? = null
    var presenter: ErSuccessParsePresenter? = null
    var simpleAccountLy: LinearLayout? = null
    /**
     * Created in `init` and attached to `listView` there.
     */
    private var adapter: BillAdapter? = null

    /**
     * Secondary constructors delegate with a null AttributeSet and a zero style, so the view can
     * be built from code or inflated from XML.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    init {
        // Attaches the inflated layout to this view, so the `findViewById` calls below resolve its
        // children.
        LayoutInflater.from(context).inflate(R.layout.er_parsesuccess_view, this, true)
        // `bannerIv` and `bannerLy` belong to ErParseBaseView and are filled here.
        bannerIv = findViewById<ImageView>(R.id.banner)
        bannerLy = findViewById<LinearLayout>(R.id.banner_ly)
        accountTv = findViewById<TextView>(R.id.import_email_account)
        cardNumTv = findViewById<TextView>(R.id.card_num_tv)
        billNumTv = findViewById<TextView>(R.id.bill_num_tv)
        listView = findViewById<ListView>(R.id.billlist)


        simpleAccountLy = findViewById<LinearLayout>(R.id.simple_account_ly)
        simpleAccountTv = findViewById<TextView>(R.id.simple_account_tv)

        // The presenter must exist before the adapter is attached, because the adapter reads from
        // it.
        presenter = ErSuccessParsePresenter()
        adapter = BillAdapter()
        listView?.adapter = adapter

        simpleAccountLy?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (onBtnClick != null) {
                    onBtnClick?.onClick()
                }
            }
        })
    }

    /**
     * Declares no members.
     */
    interface OnBtnClick

    private inner class BillAdapter : BaseAdapter() {
        /**
         * Yields 0 when the presenter is null or returns null for `account`.
         */
        override fun getCount(): Int {
            var count = 0
            val stores = presenter?.getCreditCardStores(account)
            if (stores != null) {
                count = stores.size
            }
            return count
        }

        override fun getItem(position: Int): Any? {
            return getCardInfo(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Returns null when the list is missing or empty. Otherwise it indexes it directly, so
         * `position` is expected to lie in 0 until getCount().
         */
        fun getCardInfo(position: Int): EmailStatus.CreditCardStoreInfosBean? {
            var cardInfosBean: EmailStatus.CreditCardStoreInfosBean? = null
            // Queries the presenter up to three times; each query uses the current `account`.
            if (presenter?.getCreditCardStores(account) != null && presenter?.getCreditCardStores(account)!!.size > 0) {
                cardInfosBean = presenter?.getCreditCardStores(account)?.get(position)
            }
            return cardInfosBean
        }

        /**
         * A new row is inflated with a fresh holder saved in its tag, while a recycled row reuses
         * the holder found in its tag.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            var convertVie: View? = convertView
            val holder: ViewHolder
            if (convertVie == null) {
                holder = ViewHolder()
                convertVie = createItemView(holder)
                convertVie.tag = holder
            } else {
                holder = convertVie.tag as ViewHolder
            }
            bindItem(position, holder)
            return convertVie
        }

        /**
         * Looks up the card again for each field. A null card or field leaves that text null.
         */
        private fun bindItem(position: Int, holder: ViewHolder) {
            if (holder.bankName != null) {
                holder.bankName?.text = (getCardInfo(position))?.bank
            }
            if (holder.holderName != null) {
                holder.holderName?.text = "尾号" + ((getCardInfo(position))?.cardNo)
            }
            if (holder.cardNum != null) {
                holder.cardNum?.text = (getCardInfo(position))?.holder
            }
            if (holder.bankIcon != null) {
                holder.bankIcon?.setImageResource(ErResDataUtil.getBankIconRes(context, getCardInfo(position)?.bankId))
            }
            // Reads dates only when at least one bill exists, and always from the first bill's
            // `billDate`. An empty or null `billInfos` skips both date fields.
            if ((getCardInfo(position))?.billInfos?.size ?: 0 > 0) {
                if (holder.month != null) {
                    holder.month?.text = "${ErTimeUtil.getYear((getCardInfo(position))?.billInfos!![0].billDate)}" + "年"
                }
                if (holder.year != null) {
                    holder.year?.text = "${ErTimeUtil.getMonth(getCardInfo(position)?.billInfos!![0].billDate)}"
                }
            }
        }

        private fun createItemView(holder: ViewHolder): View {

            // Inflates without a parent, so the row is not attached here; the ListView adds the
            // returned view.
            val view = LayoutInflater.from(getContext()).inflate(R.layout.er_bill_item, null)
            holder.bankIcon = view.findViewById(R.id.bank_icon_iv) as ImageView?
            holder.bankName = view.findViewById(R.id.bank_name_tv) as TextView?
            holder.holderName = view.findViewById(R.id.card_num_tv) as TextView?
            holder.cardNum = view.findViewById(R.id.holder_name_tv) as TextView?
            holder.year = view.findViewById(R.id.month_tv) as TextView?
            holder.month = view.findViewById(R.id.year_tv) as TextView?
            return view
        }


        /**
         * Caches the row's child views so recycled rows skip repeated `findViewById` lookups.
         */
        private inner class ViewHolder {
            var bankIcon: ImageView? = null
            var bankName: TextView? = null
            var cardNum: TextView? = null
            var holderName: TextView? = null
            var month: TextView? = null
            var year: TextView? = null
        }
    }
}
