package com.lanrovan.android;

/**
 * Binding variable ids of this module, as DataBinderMapperImpl names them.
 */
public class BR {
    public static final int _all = 0;
    public static final int item = 1;
    public static final int leftTitle = 2;
    public static final int billDay = 3;
    public static final int cardHolder = 4;
    public static final int bankName = 5;
    public static final int repayDay = 6;
    public static final int nowLoan = 7;
    public static final int rightHint = 8;
    public static final int cardNum = 9;
    public static final int rightClickEnable = 10;
    public static final int rightValue = 11;
    public static final int limit = 12;
    public static final int model = 13;
    public static final int initShowInfo = 14;
    public static final int item1 = 15;
    public static final int presenter = 16;
    public static final int leftSubTitle = 17;
    public static final int leftImage = 18;
    public static final int itemInfo4 = 19;
    public static final int itemInfo3 = 20;
    public static final int itemInfo2 = 21;
    public static final int itemInfo1 = 22;
    public static final int linkUrl = 23;
    public static final int clickListener = 24;
    public static final int data = 25;
    public static final int editHint = 26;
    public static final int editText = 27;
    public static final int enabled = 28;
    public static final int firstBillItem = 29;
    public static final int firstEditInfo = 30;
    public static final int firstTextInfo = 31;
    public static final int fourthBillItem = 32;
    public static final int fourthEditInfo = 33;
    public static final int iconResId = 34;
    public static final int imageUrl = 35;
    public static final int listener = 36;
    public static final int secondBillItem = 37;
    public static final int secondEditInfo = 38;
    public static final int secondTextInfo = 39;
    public static final int showInfo = 40;
    public static final int subtitle = 41;
    public static final int thirdBillItem = 42;
    public static final int thirdEditInfo = 43;
    public static final int thirdTextInfo = 44;
    public static final int title = 45;
    public static final int uiModel = 46;
    public static final int valueText = 47;
    public static final int viewModel = 48;
}
