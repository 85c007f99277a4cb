/*
 * Holds the email parsing progress read from a JSONObject: stage, success and total counts, card
 * count, last time and an import-time message. fromJson and wrap each build a new instance from
 * the JSON rather than updating the receiver.
 */
package com.lanrovan.android.sdkemaillogin.data;

import com.lanrovan.android.sdkemaillogin.remote.result.ErJsonConvertable;

import org.json.JSONObject;

/**
 * 解析邮件状态
 */

public class ErParseStatus implements ErJsonConvertable<ErParseStatus> {

    private int cardNum;
    private String lastTime;
    private int stage;
    private int succNum;
    private int tolNum;

    private String parseMonth;


    @Override
    public ErParseStatus fromJson(JSONObject jsonObject) {
        return wrap(jsonObject);
    }

    public ErParseStatus() {
    }

    /**
     * Missing keys do not throw: the int fields default to 0 and lastTime to an empty string.
     * parseMonth comes from the key importTimeMsg, not parseMonth. The json argument must not be
     * null.
     */
    public ErParseStatus(JSONObject json) {
        setCardNum(json.optInt("cardNum"));
        setLastTime(json.optString("lastTime", ""));
        setStage(json.optInt("stage"));
        setSuccNum(json.optInt("succNum"));
        setTolNum(json.optInt("tolNum"));
        setParseMonth(json.optString("importTimeMsg"));
    }

    /**
     * cardNum, lastTime and parseMonth have setters but no getters here, so outside this class
     * they are only visible through toString.
     */
    public void setParseMonth(String parseMonth) {
        this.parseMonth = parseMonth;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getSuccNum() {
        return succNum;
    }

    public void setSuccNum(int succNum) {
        this.succNum = succNum;
    }

    public int getTolNum() {
        return tolNum;
    }

    public void setTolNum(int tolNum) {
        this.tolNum = tolNum;
    }

    public ErParseStatus wrap(JSONObject object) {
        // Unlike ErJSONObject.wrap this has no null check, so a null object reaches the
        // constructor.
        return new ErParseStatus(object);
    }

    @Override
    public String toString() {
        return "ErParseStatus{" +
                "cardNum=" + cardNum +
                ", lastTime='" + lastTime + '\'' +
                ", stage=" + stage +
                ", succNum=" + succNum +
                ", tolNum=" + tolNum +
                ", parseMonth='" + parseMonth + '\'' +
                '}';
    }
}
