// Stand-in for the channel SDK: billing, which always answers unpaid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

public class Payment {

    private static final Payment INSTANCE = new Payment();

    private Payment() {
    }

    public static Payment getInstance() {
        return INSTANCE;
    }

    // Never reports a payment: the pay notifier always gets onFailed with the CP order id.
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.i("QuickSDK", "Payment.pay(" + orderInfo + ", " + gameRoleInfo + ")");
        final String cpOrderId = orderInfo.getCpOrderID();
        QuickSDK.answer(() -> {
            PayNotifier notifier = QuickSDK.getInstance().payNotifier;
            if (notifier != null) {
                notifier.onFailed(cpOrderId, "unpaid", "");
            }
        });
    }
}
