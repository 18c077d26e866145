/*
 * Starts a mobile payment through a bound remote payment service and reports the outcome to the
 * caller's Handler. payWithOptions adds flags to the order JSON, binds the service if needed, and
 * starts a thread that waits for the connection, checks for the security plugin and sends the
 * order with remoteCallback. The connection callbacks and the waiting thread share payService
 * under syncLock; the callbacks set it and call notifyAll to wake the waiter. Outcomes reach the
 * caller as messages whose what is the caller's resultCode: payEnd sends the result string as obj,
 * and a missing service or plugin sends arg1 = 0.
 */
package com.bridalio.www.module.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.zenbevio.android.app.IPayService;
import com.zenbevio.android.app.IRemoteServiceCallback;
import com.zenbevio.secure.service.PayService;

import org.json.JSONException;
import org.json.JSONObject;

public class LianLianPayHelper {

    /**
     * Lock and wait object shared by the connection callbacks and the waiting thread.
     */
    final Integer syncLock = 0;
    IPayService payService = null;
    /**
     * Set on the first payWithOptions call; any later call on the same instance returns false
     * without starting anything.
     */
    boolean payStarted = false;

    Activity activity = null;
    Handler handler = null;
    /**
     * Copied into every message sent to handler as its what field.
     */
    int resultCode;
    ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(android.content.ComponentName name, android.os.IBinder service) {
            // Publishes the connection and wakes the waiting thread, so it need not sit out the
            // full 500 ms.
            synchronized (syncLock) {
                payService = IPayService.Stub.asInterface(service);
                syncLock.notifyAll();
            }
        }

        public void onServiceDisconnected(android.content.ComponentName name) {
            synchronized (syncLock) {
                payService = null;
                syncLock.notifyAll();
            }
        }
    };

    IRemoteServiceCallback remoteCallback = new IRemoteServiceCallback.Stub() {
        @Override
        public void payEnd(boolean success, String result) throws RemoteException {
            // what is the caller's resultCode and obj is the result string; the success flag
            // itself is not passed on.
            handler.obtainMessage(resultCode, result).sendToTarget();
            try {
                // The connection is nulled after unbinding, so whichever path gets here first
                // unbinds and any later one skips it.
                if (serviceConnection != null) {
                    activity.getApplicationContext().unbindService(serviceConnection);
                    serviceConnection = null;
                    payService = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public String getVersion() throws RemoteException {
            return "4.1.0";
        }

        @Override
        public void FastPayEnd(String a, String b) throws RemoteException {
        }

        @Override
        public void BindCardEnd(boolean arg0, String arg1, String arg2, String arg3) throws RemoteException {
            try {
                if (serviceConnection != null) {
                    activity.getApplicationContext().unbindService(serviceConnection);
                    serviceConnection = null;
                    payService = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    };


    public boolean pay(String orderInfo, Handler handler, int resultCode, Activity activity, boolean isTest) {
        // Plain payment: empty pay_product and no signing flag.
        return payWithOptions(orderInfo, handler, resultCode, activity, "", false, isTest);
    }

    public boolean payWithOptions(String orderInfo, Handler handler, final int resultCode,
                                  Activity activity, String pay_product, boolean isSign, boolean isTest) {
        if (payStarted) {
            return false;
        }

        payStarted = true;
        String orderInfoStr = orderInfo;
        try {
            // Each flag re-parses the current string and adds its key; e.g. with isTest set and no
            // signing, {"a":1} gains test_mode "1" and then pay_product.
            if (isTest) {//连连测试
                JSONObject jsonObj = new JSONObject(orderInfoStr);
                orderInfoStr = jsonObj.put("test_mode", "1").toString();
            }
            if (isSign) {//连连sdk 签约
                JSONObject jsonObj = new JSONObject(orderInfoStr);
                orderInfoStr = jsonObj.put("sign_mode", "1").toString();
            }
            JSONObject jsonObj = new JSONObject(orderInfoStr);
            orderInfoStr = jsonObj.put("pay_product", pay_product).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.activity = activity;
        this.handler = handler;
        this.resultCode = resultCode;

        // Binds on the application context, the same context the unbind calls use; skipped while a
        // connection is already held.
        if (payService == null) {
            this.activity.getApplicationContext().bindService(new Intent(activity, PayService.class), serviceConnection, Context.BIND_AUTO_CREATE);//绑定连连支付服务
        }

        final String data = orderInfoStr;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int counter = 0;
                // At most five passes of up to 500 ms each, about 2.5 s in all; the loop breaks as
                // soon as payService is set.
                while (counter++ < 5) {
                    synchronized (syncLock) {
                        if (payService == null) {
                            try {
                                syncLock.wait(500);
                            } catch (InterruptedException e) {
                            }
                        } else {
                            break;
                        }
                    }
                }

                if (payService != null) {//有连接上代收付服务，判断是否有连连安全插件
                    // Any Throwable from the service calls is dropped, and in that case no message
                    // is sent.
                    try {
                        boolean isInstalled = payService.isKhbPluginExists();

                        // The order is sent only when the plugin is present; its outcome arrives
                        // later through remoteCallback.payEnd.
                        if (isInstalled) {//安全插件已经安装
                            payService.RequestMobilePay(data, remoteCallback);
                        } else {
                            Message msg = new Message();    //通过message 中的参数arg1 向调用者回传插件安装情况，1表示已安装
                            msg.arg1 = 0;
                            msg.what = resultCode;
                            // The message is sent to the caller's handler straight from this
                            // worker thread.
                            handler.sendMessage(msg);

                            if (serviceConnection != null) {
                                LianLianPayHelper.this.activity.getApplicationContext().unbindService(serviceConnection);//解除支付服务绑定
                                serviceConnection = null;
                                payService = null;
                            }
                        }
                    } catch (Throwable t) {
                    }
                } else {
                    Message msg = new Message();    //通过message 中的参数arg1 向调用者回传插件安装情况，1表示已安装
                    msg.arg1 = 0;
                    msg.what = resultCode;
                    handler.sendMessage(msg);

                    if (serviceConnection != null) {
                        LianLianPayHelper.this.activity.getApplicationContext().unbindService(serviceConnection);//解除支付服务绑定
                        serviceConnection = null;
                        payService = null;
                    }
                }
            }
        }).start();

        // True means the attempt started, not that the payment succeeded; the outcome comes later
        // by message.
        return true;
    }

}
