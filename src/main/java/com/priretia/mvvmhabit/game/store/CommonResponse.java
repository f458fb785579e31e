package com.priretia.mvvmhabit.game.store;

/**
 * One answer of the account server, handed to a screen's initServerResponse. It is a success, a failure
 * the server answered with its business code, or neither: no answer (network or protocol failure), when
 * code and msg are null.
 */
public class CommonResponse<T> {
    /**
     * Compared as a string, so the code must match these characters exactly.
     */
    public static final String SUCCESS = "200";
    /** The server's answer to a token it no longer knows; the screen then clears its user. */
    public static final String TOKEN_INVALID = "400100001";

    /** The type the request was sent with (BaseVM.addRequest's first argument). */
    public int _type;
    private final String code;
    private final String msg;
    private final T data;

    public CommonResponse(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean success() {
        // A null code gives false here.
        return SUCCESS.equals(code);
    }

    public boolean fail() {
        // A null code, meaning no answer, is neither success nor fail.
        return code != null && !success();
    }
}
