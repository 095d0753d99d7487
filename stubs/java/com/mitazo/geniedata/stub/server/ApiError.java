/*
 * Stand-in for the app's own API server (not available): an error answer with the app's codes.
 */
package com.mitazo.geniedata.stub.server;

/**
 * An error answer. For {@code Observable<String>} endpoints it becomes BaseResult {code, msg};
 * for bean endpoints the HTTP status is the code and the body {code, msg}.
 * Codes the app handles: 702 not logged in (opens the login page), 703 not certified (register dialog),
 * 404 no data.
 */
public class ApiError extends RuntimeException {
    public static final int BAD_REQUEST = 400;
    public static final int NOT_FOUND = 404;
    public static final int NOT_LOGGED_IN = 702;
    public static final int NOT_CERTIFIED = 703;

    private final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiError badRequest(String msg) {
        return new ApiError(BAD_REQUEST, msg);
    }

    public static ApiError notFound(String msg) {
        return new ApiError(NOT_FOUND, msg);
    }

    public static ApiError notLoggedIn() {
        return new ApiError(NOT_LOGGED_IN, "请先登录");
    }

    public static ApiError notCertified() {
        return new ApiError(NOT_CERTIFIED, "请先完成认证");
    }
}
