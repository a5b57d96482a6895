/*
 * Holds a method string naming a JavaScript call. Each of the three named methods overwrites
 * method with a fixed call expression and returns this for chaining, so the last one called wins.
 * The no-argument constructor leaves method null.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class WebviewJSCall {
    public String method;

    public WebviewJSCall memberPayFailAndClosePage() {
        method = "memberPayFailAndClosePage()";
        return this;
    }

    public WebviewJSCall paymentPopupShow() {
        method = "paymentPopupShow()";
        return this;
    }

    public WebviewJSCall uploadTestCb() {
        method = "uploadTestCb()";
        return this;
    }

    public WebviewJSCall() {

    }

    public WebviewJSCall(String method) {
        this.method = method;
    }
}
