/*
 * A horizontal row view that shows a formatted price and a time text and forwards taps to a
 * product click handler. Construction inflates the row layout into this view, binds the price and
 * time children through ButterKnife, then fills a RateConvertFactory with rate converters and
 * builds it. The Epoxy model for this view calls setPrice, setTime and onClick on bind; setPrice
 * depends on the factory having been built in the constructor.
 */
package com.lanrovan.android.finance.presentation.view.list.models.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.lanrovan.android.finance.R;
import com.lanrovan.android.finance.domain.model.Product;
import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;
import com.lanrovan.android.finance.presentation.view.list.models.content.rate.EmptyRate;
import com.lanrovan.android.finance.presentation.view.list.models.content.rate.NoPlus2FinalRate;
import com.lanrovan.android.finance.presentation.view.list.models.content.rate.NoPlus2MaxRate;
import com.lanrovan.android.finance.presentation.view.list.models.content.rate.NoPlusRate;
import com.lanrovan.android.finance.presentation.view.list.models.content.rate.PlusFinalRate;
import com.lanrovan.android.finance.presentation.view.list.models.content.rate.PlusMaxRate;
import com.lanrovan.android.finance.presentation.view.list.models.content.rate.PlusRate;
import com.lanrovan.android.finance.presentation.view.list.models.content.rate.PriceRate;
import com.lanrovan.android.finance.presentation.view.list.models.content.rate.RateConvertFactory;
import com.lanrovan.android.finance.presentation.view.widget.SingleLineAutoView;

import org.jetbrains.annotations.Nullable;

@ModelView
public class OneContent extends LinearLayout {

    @BindView(R.id.price)
    SingleLineAutoView price;

    @BindView(R.id.time)
    TextView time;

    /**
     * Per-row factory, filled and built once in the constructor; setPrice asks it for the
     * converter that matches each rate.
     */
    RateConvertFactory rateConverter;

    /**
     * The shorter constructors delegate to the three-argument one, so initView runs exactly once
     * per instance.
     */
    public OneContent(Context context) {
        this(context, null);
    }

    public OneContent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneContent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating into this view must come before ButterKnife.bind, which looks up R.id.price
        // and R.id.time among the inflated children.
        inflate(getContext(), R.layout.sdk_finance_shelf2_item_content_one, this);
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);

        initRateConverter();
    }

    private void initRateConverter() {
        rateConverter = new RateConvertFactory();
        rateConverter.register(new EmptyRate());
        rateConverter.register(new NoPlus2MaxRate());
        rateConverter.register(new NoPlus2FinalRate());
        rateConverter.register(new NoPlusRate());
        rateConverter.register(new PlusFinalRate());
        rateConverter.register(new PlusMaxRate());
        rateConverter.register(new PlusRate());
        rateConverter.register(new PriceRate());

        // Registration must finish before build(); setPrice only uses the factory after this
        // point.
        rateConverter.build();
    }

    @ModelProp
    public void setPrice(@Nullable Product.Rate rate) {

        // A null rate clears the text, so a recycled row does not keep a previous price.
        if (rate == null) {
            this.price.setAutoText("");
            return;
        }
        // For a non-null rate, the factory picks the converter for this rate and its convert
        // result becomes the auto-sized price text.
        this.price.setAutoText(this.rateConverter.getConverter(rate).convert(rate));
    }

    @TextProp
    public void setTime(@Nullable CharSequence time) {
        this.time.setText(time);
    }

    @ModelProp
    public void onClick(@Nullable OnProductCellClick click) {
        this.setOnClickListener(click);
    }

}
