/*
 * Stand-in for the Weibo SDK's WeiboException, the failure of a Weibo request; a() gives the
 * server's error code. It is unchecked: the app catches it around calls (Status.a) that do not
 * declare it. Stand-in failures come from no server, so their code is always 0.
 */
package com.weibo.net;

public class WeiboException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public WeiboException(String message) {
        super(message);
    }

    /**
     * Always 0 here, as no server's error code is ever read.
     */
    public int a() {
        return 0;
    }
}
