/*
 * Unchecked error that carries a TYPE with a numeric code plus two long codes; the short
 * constructor sets both long codes to 0.
 */
package com.lanrovan.sdk.ebanklogin.utils;

/**
 * 错误枚举类，统一错误码输出
 */

public class BAALoginError extends Error {

    private TYPE type;
    private long primaryCode;
    private long secondaryCode;

    public BAALoginError(TYPE type, String msg){
        this(type, msg, 0 ,0);
    }

    public BAALoginError(TYPE type, String msg, long primaryCode, long secondaryCode){
        super(msg);
        this.type = type;
        this.primaryCode = primaryCode;
        this.secondaryCode = secondaryCode;
    }

    public TYPE getType() {
        return type;
    }

    public enum TYPE {

        IS_AVOID_REFRESH(1005),
        IS_BIND_DOING(1006),
        IS_NO_PSW(1007),
        /**
         * Two constants carry 1008, so the code alone doesn't tell them apart; compare the TYPE
         * constant instead.
         */
        IS_NO_ACCESS_SUPPORT(1008),
        IS_NO_ENTRY(1008),

        ;

        TYPE(int code){
            this.code = code;
        }

        int code;

        public int getCode(){
            return code;
        }
    }

}
