// Stand-in for the billing order server's client: makes order numbers locally, no server.
package com.createorder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class BillingService {

    static final String ACTION_CREATE_ORDER = "action.create.order";

    private static boolean sandBox;
    private static int orderCount;

    private BillingService() {
    }

    public static void setSandBox(boolean sandBox) {
        BillingService.sandBox = sandBox;
    }

    // Answers on the main looper: code 1 with the order number, or code 0 with no data when
    // there is no account id.
    public static void createThirdOrder(Activity activity, String accountId, String partnerId,
                                        String serverId, String extra, final BillingCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accountId == null || accountId.isEmpty()) {
                callback.answer(0, ACTION_CREATE_ORDER, new String[0]);
                return;
            }
            String orderNumber = (sandBox ? "S" : "") + partnerId + "-" + serverId + "-" + accountId
                    + "-" + (++orderCount);
            callback.answer(1, ACTION_CREATE_ORDER, new String[] {orderNumber});
        });
    }
}
