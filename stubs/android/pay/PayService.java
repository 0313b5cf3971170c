// Stand-in for the payment service that collects an order's fees: no payment can be made here, so every payment reports "not paid".
package pay;

public final class PayService {
    /** Whether a payment goes through; false always, only tests set it. */
    static boolean paid;

    public interface PayCallback {
        void onResult(boolean paid, String message);
    }

    /** Pays amount (yuan) for orderNumber and reports the outcome. */
    public static void pay(String orderNumber, double amount, PayCallback callback) {
        callback.onResult(paid, paid ? "支付成功" : "未支付，请完成支付");
    }
}
