/*
 * Collects a card holder's name and card number, mirrors them on a card preview, and passes them
 * to its presenter. Each name edit is converted to upper-case pinyin on a background thread and
 * posted back through a handler, where a request counter drops stale results. Each number edit
 * goes through CardNumTextWatch, which strips non-digits and groups digits in fours. It then hands
 * the spaceless number to the presenter before asking for the brand icon and a bank lookup. The
 * presenter calls back into the view methods to show or hide the brand and bank name, to toast, or
 * to open the detail screen, and an ImportSuccessEvent from EventBus finishes the activity.
 */
package com.lanrovan.android.billimport.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.contract.ManualCardSimpleContract;
import com.lanrovan.android.billimport.event.ImportSuccessEvent;
import com.lanrovan.android.billimport.presenter.ManualCardSimplePresenterImpl;
import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.billimport.utils.DimenUtils;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.android.billimport.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ManualCardSimpleActivity extends Activity implements View.OnClickListener, ManualCardSimpleContract.View {



    private ImageView backImage;
    private RelativeLayout cardLayout;
    private ImageView bankNameBarImage;
    private ImageView bankTypeImage;
    private LinearLayout cardNumLayout;
    private TextView saveButton;
    private CTextView titleView;
    private CTextView cardOwnerNameView;
    private CTextView cardNumView;
    private CTextView bankNameView;
    private CTextView fullCardNumView;
    private EditText ownerNameEdit;
    private EditText cardNumEdit;


    /**
     * Timer of the presenter's pending bank lookup, handed over through setTimer so onDestroy can
     * cancel it.
     */
    private Timer timer;
    private ManualCardSimpleContract.Presenter presenter;

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there; it holds the activity only weakly, so a queued pinyin result does not keep a finished
     * activity alive.
     */
    private final NameToPinyinHandler pinyinHandler = new NameToPinyinHandler(this);

    /**
     * Raised on the main thread for every name change. Only the pinyin of the latest change is shown.
     */
    private int pinyinRequestId = 0;

    /**
     * Applies a pinyin result to the preview name only while the activity still exists and the
     * message's arg1 matches the latest request id. Example: typing two letters quickly starts
     * requests 1 and 2; if request 1 finishes last, its arg1 of 1 no longer equals 2 and it is
     * dropped.
     */
    private static class NameToPinyinHandler extends Handler {

        private final WeakReference<ManualCardSimpleActivity> activityRef;

        public NameToPinyinHandler(ManualCardSimpleActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ManualCardSimpleActivity mManualCardSimpleActivity = activityRef.get();
            if (mManualCardSimpleActivity != null) {
                if (msg.obj != null && msg.arg1 == mManualCardSimpleActivity.pinyinRequestId) {
                    TextView ownerNameTextView = (TextView) mManualCardSimpleActivity.findViewById(R.id.tvCardOwnerName);
                    ownerNameTextView.setText((String) msg.obj);
                }
            }
            super.handleMessage(msg);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_card);
        presenter = new ManualCardSimplePresenterImpl(this);
        initViews();
        setListeners();
    }



    private void initViews() {

        titleView = (CTextView) findViewById(R.id.ctvTitle);
        ownerNameEdit = (EditText) findViewById(R.id.etFormOwnerName);
        cardNumEdit = (EditText) findViewById(R.id.etFormCardNum);

        cardLayout = (RelativeLayout) findViewById(R.id.rlCard);
        cardOwnerNameView = (CTextView) findViewById(R.id.tvCardOwnerName);
        fullCardNumView = (CTextView) findViewById(R.id.tvFullCardNum);
        bankNameView = (CTextView) findViewById(R.id.tvBankName);
        backImage = (ImageView) findViewById(R.id.ivBack);
        saveButton = (TextView) findViewById(R.id.btnSave);
        bankTypeImage = (ImageView) findViewById(R.id.ivBankType);
        cardNumView = (CTextView) findViewById(R.id.tvCardNum);
        cardNumLayout = (LinearLayout) findViewById(R.id.llCardNum);
        bankNameBarImage = (ImageView) findViewById(R.id.ivBankNameBar);

        //初始化view
        titleView.setText("填写卡片信息");
        saveButton.setText("下一步");
        // Until a number is typed, the number line shows a bar drawable and the brand image stays
        // hidden; showBankType reveals it only from INVISIBLE.
        cardNumView.setText("");
        cardNumView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bar, 0, 0, 0);
        bankTypeImage.setVisibility(View.INVISIBLE);

        //设置卡号的字体大小
        fullCardNumView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getCardNumTextSize());
        //设置输入卡号时小键盘的类型为数字
        cardNumEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        //重置信息卡的高度
        cardLayout.getLayoutParams().height = getCardLayoutHeight();

    }

    /**
     * 获取信息卡的高度
     */
    private int getCardLayoutHeight() {
        // Keeps the card at a 618:363 width-to-height ratio across the screen width less 33dp.
        // Example: a 1080px screen where 33dp is 99px gives 981px wide and 981*363/618 = 576px
        // high, integer division dropping the fraction.
        Point screenSize = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(screenSize);
        int layoutWidth = screenSize.x - DimenUtils.dp2px(this, 33.0f);
        return layoutWidth * 363 / 618;
    }

    /**
     * 计算能放下完整卡号的最大字体大小
     */
    private float getCardNumTextSize() {
        Point screenSize = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(screenSize);
        int measureWidth = screenSize.x - DimenUtils.dp2px(this, 116.0f);

        // Binary search between 15 and 100 pixels for the largest size at which a 19-digit number
        // grouped with four spaces fits in the screen width less 116dp. Each step halves the
        // range, so it ends after eight steps once the gap is at most 0.5; returning min gives the
        // last size that fit, or 15 if none did.
        float max = 100.0f, min = 15.0f;
        float curTextSize = (max + min) / 2;
        // Measures with a copy of the view's paint so its typeface is used without changing the
        // view's own text size.
        TextPaint tp = new TextPaint(fullCardNumView.getPaint());
        while (max - min > 0.5f) {
            curTextSize = (max + min) / 2;
            tp.setTextSize(curTextSize);
            if (tp.measureText("0000 0000 0000 0000 000") >= measureWidth) {
                max = curTextSize;
            } else {
                min = curTextSize;
            }
        }
        return min;
    }

    private void setListeners() {
        // The check avoids registering the same subscriber twice; onDestroy undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //添加点击监听
        backImage.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        //输入持卡人姓名时显示持卡人姓名拼音
        ownerNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change takes a new id on the main thread before any thread starts, even
                // when the name is emptied, so a pinyin result still in flight for older text is
                // discarded instead of overwriting the placeholder.
                final String text = ownerNameEdit.getText().toString();
                final int requestId = ++pinyinRequestId;
                if (!StrUtils.isEmpty(text)) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String pingYinUpCase = StrUtils.getPinyinUpperCase(text);
                            // Caps the preview name at 20 characters.
                            if (pingYinUpCase.length() > 20) {
                                pingYinUpCase = pingYinUpCase.substring(0, 20);
                            }
                            // The id rides in arg1 so the handler can compare it with
                            // pinyinRequestId.
                            Message message = pinyinHandler.obtainMessage();
                            message.obj = pingYinUpCase;
                            message.arg1 = requestId;
                            message.sendToTarget();

                        }
                    }).start();
                }else {
                    cardOwnerNameView.setText("XING MING");
                }
            }
        });
        //输入信用卡账号
        cardNumEdit.addTextChangedListener(new CardNumTextWatch(cardNumEdit));

        // Tapping the preview's number, its placeholder row or its name focuses the matching field
        // with the cursor at the end and opens the soft keyboard.
        fullCardNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardNumEdit.requestFocus();
                cardNumEdit.setSelection(cardNumEdit.length());
                showKeyboard(cardNumEdit);
            }
        });

        cardNumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardNumEdit.requestFocus();
                cardNumEdit.setSelection(cardNumEdit.length());
                showKeyboard(cardNumEdit);
            }
        });

        cardOwnerNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerNameEdit.requestFocus();
                ownerNameEdit.setSelection(ownerNameEdit.length());
                showKeyboard(ownerNameEdit);
            }
        });

    }

    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * Formats the number field as groups of four digits separated by spaces. beforeTextChanged
     * records the old length and space count and clears the buffer, onTextChanged strips
     * characters other than digits and whitespace into the buffer, and afterTextChanged rebuilds
     * spacing and cursor when formatPending is set, then updates the preview and presenter. The
     * fields carry state from one callback to the next within a single edit.
     */
    public class CardNumTextWatch implements TextWatcher {
        int previousLength = 0, currentLength = 0;// 文本域长度
        boolean formatPending = false;// 格式化等待
        int cursorPosition = 0;// 光标位置
        private StringBuffer digitsBuffer = new StringBuffer();
        private char[] chars;// 字符数组
        int spaceCount = 0;
        protected EditText editText;

        public CardNumTextWatch(EditText editText) {
            this.editText = editText;
        }

        // 删除数字和空白以外的字符
        private String stripNonDigits(String str) throws PatternSyntaxException {
            // Keeps digits and whitespace, then trims outer whitespace, so a pasted "1234-5678"
            // becomes "12345678".
            String regEx = "[^0-9\\s]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            return m.replaceAll("").trim();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            previousLength = s.length();
            if (digitsBuffer.length() > 0)
                digitsBuffer.delete(0, digitsBuffer.length());
            spaceCount = 0;
            // Counted before the edit so afterTextChanged can tell how many spaces its
            // reformatting added.
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ')
                    spaceCount++;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 文本发生变化
            hideView(cardNumLayout);
            currentLength = s.length();

            String str = s.toString();
            String newString = stripNonDigits(str);// 删除非法字符

            // Replacing the text re-enters this watcher; the cursor goes to the end of the cleaned
            // text.
            if (!str.equals(newString)) {
                editText.setText(newString);
                editText.setSelection(newString.length());
            }

            digitsBuffer.append(newString);
            // Formatting is needed only when the length changed and exceeds 3, since a space first
            // appears with the fifth digit. While formatPending is already true, as during the
            // setText in afterTextChanged re-entering this watcher, the flag is cleared so the
            // nested pass does not reformat again.
            if (currentLength != previousLength && currentLength > 3
                    && !formatPending) {
                formatPending = true;
            } else {
                formatPending = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The presenter gets the number without spaces before the icon and lookup calls below
            // read it.
            presenter.setFullCardNo(s.toString().replace(" ", ""));
            if (formatPending) {
                String str = "";
                // 光标位置
                cursorPosition = editText.getSelectionEnd();

                int index = 0;
                // Removes spaces from the buffered text so grouping starts from bare digits.
                while (index < digitsBuffer.length()) {
                    if (digitsBuffer.charAt(index) == ' ') {
                        digitsBuffer.deleteCharAt(index);
                    } else {
                        index++;
                    }
                }

                int konggeNumberC = 0;// 插入字符数


                // Each insert shifts later digits, so positions 4, 9, 14 and 19 are where each
                // group ends once earlier spaces are in place, and the loop bound grows with each
                // insert. Example: "123456789" becomes "1234 5678 9", while "12345678" becomes
                // "1234 5678" with no trailing space because the loop stops at length 9.
                for (int i = 0; i < digitsBuffer.length(); i++) {
                    if (i == 4 || i == 9 || i == 14 || i == 19) {
                        digitsBuffer.insert(i, ' ');// 插入字符
                        konggeNumberC++;
                    }
                }

                // Moves the cursor past newly added spaces. Example: typing a fifth digit after
                // "1234" leaves spaceCount 0, inserts one space, and moves the cursor from 5 to 6.
                if (konggeNumberC > spaceCount) {
                    cursorPosition += konggeNumberC - spaceCount;
                }

                chars = new char[digitsBuffer.length()];
                digitsBuffer.getChars(0, digitsBuffer.length(), chars, 0);
                str = digitsBuffer.toString();

                // Clamps the cursor into the new text, as a deletion can leave it past the end.
                if (cursorPosition > str.length()) {
                    cursorPosition = str.length();
                } else if (cursorPosition < 0) {
                    cursorPosition = 0;
                }

                editText.setText(str);
                fullCardNumView.setText(str);
                Editable etable = editText.getText();
                // 设置游标位置
                Selection.setSelection(etable, cursorPosition);
            } else {
                fullCardNumView.setText(s);
            }
            //卡号为空时重新显示卡号占位
            if (presenter.getFullCardNo().length() == 0 && cardNumLayout.getVisibility() == View.INVISIBLE) {
                ViewUtils.showWithAnimation(cardNumLayout, ManualCardSimpleActivity.this, true);
                fullCardNumView.setText("");
            }
            // The brand check reads the first two digits, so it needs at least two.
            if (presenter.getFullCardNo().length() >= 2) {
                presenter.updateCardBrandIcon();
            } else {
                hideView(bankTypeImage);
            }
            // Called on every change; the presenter clears the shown bank first and only schedules
            // a query for a valid number.
            presenter.startBankLookup(ManualCardSimpleActivity.this);

            // 恢复是否进行了格式化状态
            formatPending = false;
        }

    }
    /**
     * Animates a view out only when it is VISIBLE, so repeated calls do nothing.
     */
    private void hideView(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {

                ViewUtils.hideWithAnimation(view, this, true);
        }
    }

    @Override
    public void hideBankType() {
        hideView(bankTypeImage);
    }

    @Override
    public void showBankType(int imageResId) {
        bankTypeImage.setImageResource(imageResId);
        if (bankTypeImage.getVisibility() == View.INVISIBLE) {
                ViewUtils.showWithAnimation(bankTypeImage, this, true);
        }
    }

    @Override
    public void showBankName(String bankName) {
        // Only an INVISIBLE bank name is filled in, swapping the placeholder bar for the name.
        if (bankNameView != null && bankNameView.getVisibility() == View.INVISIBLE) {
            bankNameView.setText(bankName);
            ViewUtils.showWithAnimation(bankNameView, this, true);
            ViewUtils.hideWithAnimation(bankNameBarImage, this, true);
        }
    }

    @Override
    public void hideBankName() {
        // Reverses showBankName, clearing the name and bringing the bar back, only while the name
        // is showing.
        if (bankNameView != null && bankNameView.getVisibility() == View.VISIBLE) {
            bankNameView.setText("");
            ViewUtils.showWithAnimation(bankNameBarImage, this, true);
            ViewUtils.hideWithAnimation(bankNameView, this, true);
        }
    }

    @Override
    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    @Override
    public void openDetail(String ownerName, String fullCardNo, String bankName, long bankId) {

        // These keys are the ones ManualCardDetailPresenterImpl.loadFromIntent reads; bankName and
        // bankId are whatever the lookup last set, possibly "" and 0.
        Intent intent = new Intent(this, ManualCardDetailActivity.class);
        intent.putExtra("cardHolder", ownerName);
        intent.putExtra("fullCardNo", fullCardNo);
        intent.putExtra("bankName", bankName);
        intent.putExtra("bankId", bankId);
        startActivity(intent);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSave) {
            // The presenter checks the number and the trimmed name before opening the detail
            // screen.
            presenter.submit(ownerNameEdit.getText().toString().trim());
        } else if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    /**
     * By EventBus's naming convention this runs on the main thread when an ImportSuccessEvent is
     * posted, returning RESULT_OK to the caller.
     */
    public void onEventMainThread(ImportSuccessEvent event) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and cancelling the lookup timer keep events and a pending bank query from
        // reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (timer != null){
            timer.cancel();
        }
        super.onDestroy();
    }

}
