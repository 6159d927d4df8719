package cn.pririmex.suiyitui.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.common.AppManager;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.ui.UIHelper;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Delivers OkHttp results to the onSuccess and onFailure callbacks. If it was constructed on a
 * thread with a Looper, the callbacks run on that thread. Otherwise they run directly on the
 * thread that calls sendSuccessMessage or sendFailureMessage.
 */
public class HttpResponseHandler {

   private Context context;
    protected static final int SUCCESS_MESSAGE = 0;
    protected static final int FAILURE_MESSAGE = 1;

    private Handler handler;

    /**
     * Construct this on the thread that should receive the callbacks.
     */
    public HttpResponseHandler() {
        // Set up a handler to post events back to the correct thread if
        // possible
        if (Looper.myLooper() != null) {
            // The no-argument Handler binds to the current thread's Looper, which is why the null
            // check comes first.
            handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    HttpResponseHandler.this.handleMessage(msg);
                }
            };
        }
    }

    /**
     * The overloads chain down to onSuccess(String). Overriding a higher one without calling super
     * stops the chain there.
     */
    public void onSuccess(int statusCode, Headers headers, String responseBody) {
        // By default, delegate to onSuccess(int, String)
        onSuccess(statusCode, responseBody);
    }

    public void onSuccess(int statusCode, String responseBody) {
        onSuccess(responseBody);
    }
    /**
     * Fired when a request returns successfully, override to handle in your own code
     *
     * 接受请求成功后代码
     *
     * @param responseBody
     *            the body of the HTTP response from the server
     */
    public void onSuccess(String responseBody) {
    }

    /**
     * Fired when a request fails, override to handle in your own code
     *
     * 接受请求失败后代码
     *
     * @param request
     * @param e
     *            the underlying cause of the failure
     */
    public void onFailure(Request request, IOException e) {
    }


    /**
     * Reads the response and posts it to the handler's thread.
     * 从服务器反馈信息发送到UI线程
     *
     * @param response the response from the server
     * @param mContext context used when handling the response
     */
    protected void sendSuccessMessage(Response response, Context mContext) {
        // The whole body is read here, on the calling thread. If reading throws, the failure
        // callback runs instead.
        try {
        // Set before sending because handleSuccessMessage reads it. A handler reused for several
        // requests keeps the latest context.
        context = mContext;
        // Slot order is code, headers, body, and it must match the unpacking in handleMessage.
        Object[] responseSlots = new Object[] { new Integer(response.code()),
                response.headers(), response.body().string() };
        sendMessage(obtainMessage(SUCCESS_MESSAGE, responseSlots));
        } catch (IOException e) {
            e.printStackTrace();
            sendFailureMessage(response.request(), e);
        }
    }

    /**
     * Method is designed to handle response from server with IOException
     * 服务器超时或者异常的反馈信息
     *
     * @param error the underlying cause of the failure
     */
    protected void sendFailureMessage(Request request, IOException error) {
        // Error comes first and request second, the reverse of the parameter order, as
        // handleMessage expects.
        sendMessage(obtainMessage(FAILURE_MESSAGE, new Object[] {  error, request }));
    }


    protected void handleSuccessMessage(int code, Headers headers, String responseBody) {
        // An exact match of the body with this resource string takes the logout path instead of
        // onSuccess. The context must then be an Activity because of the cast below.
        if(context.getString(R.string.user_validate_error).equals(responseBody)){
            new UserDao(context).deleteUser();
            UIHelper.showLogin((Activity) context);
            UIHelper.ToastMessage(context,context.getString(R.string.user_validate_error_msg));
            AppManager manager=AppManager.getAppManager();
            manager.finishAllActivity();
        }else {
            onSuccess(code,headers,responseBody );
        }

    }

    protected void handleFailureMessage(Request request, IOException e) {
        onFailure( request, e);
    }

    // Methods which emulate android's Handler and Message methods
    protected void handleMessage(Message msg) {
        Object[] response;
        switch (msg.what) {
            case SUCCESS_MESSAGE:
                response = (Object[]) msg.obj;
                handleSuccessMessage(((Integer) response[0]).intValue(), (Headers) response[1], (String) response[2]);
                break;
            case FAILURE_MESSAGE:
                response = (Object[]) msg.obj;
                handleFailureMessage( (Request) response[1],(IOException) response[0]);
                break;
        }
    }

    /**
     * Without a Looper the message is handled synchronously on the caller's thread.
     */
    protected void sendMessage(Message msg) {
        if (handler != null) {
            handler.sendMessage(msg);
        } else {
            handleMessage(msg);
        }
    }

    protected Message obtainMessage(int responseMessage, Object response) {
        Message msg = null;
        if (handler != null) {
            msg = this.handler.obtainMessage(responseMessage, response);
        } else {
            msg = Message.obtain();
            msg.what = responseMessage;
            msg.obj = response;
        }
        return msg;
    }


}
