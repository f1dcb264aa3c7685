// Stand-in for Play Billing's BillingClient (shrunk name f): connects at once, lists catalog.json, answers every
// purchase flow unpaid; only a test's own call to deliverPurchase(...) hands the app a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class f {
    // One app install: its clients and the subscriptions its user owns
    private static Application install;
    private static final List<f> clients = new ArrayList<>();
    private static final List<Purchase> owned = new ArrayList<>();

    private final n listener;
    private final PurchasesUpdatedListener namedListener;

    public f(Context context, n listener, boolean enablePendingPurchases) {
        // Context and enablePendingPurchases are ignored, and nothing connects to Google Play.
        this(listener, null);
    }

    public f(Context context, PurchasesUpdatedListener listener, boolean enablePendingPurchases) {
        this(null, listener);
    }

    public f(boolean enablePendingPurchases, Context context) {
        this(null, null);
    }

    private f(n listener, PurchasesUpdatedListener namedListener) {
        this.listener = listener;
        this.namedListener = namedListener;
        sync();
        clients.add(this);
    }

    // startConnection
    public void g(g stateListener) {
        clients.remove(this);
        clients.add(this);
        // Always reports OK (0) and never calls b; Play Billing binds to the Play Store and may
        // fail or disconnect.
        post(() -> stateListener.a(new BillingResult(0)));
    }

    // queryPurchasesAsync
    public void a(String skuType, m purchasesListener) {
        sync();
        // Only subscriptions come back, and "inapp" queries always get an empty list, where Play
        // Billing returns owned in-app items.
        ArrayList list = "subs".equals(skuType) ? new ArrayList<>(owned) : new ArrayList<>();
        post(() -> purchasesListener.a(list));
    }

    // querySkuDetailsAsync
    public void f(o params, p detailsListener) {
        ArrayList<SkuDetails> list = new ArrayList<>();
        JSONArray catalog = catalog();
        for (int index = 0; index < catalog.length(); index++) {
            JSONObject product = catalog.optJSONObject(index);
            if (product.optString("type").equals(params.type) && params.skus.contains(product.optString("productId")))
                list.add(new SkuDetails(product));
        }
        post(() -> detailsListener.a(list));
    }

    // acknowledgePurchase
    public void b(a params, b ackListener) {
        acknowledge(params.a);
        post(ackListener::a);
    }

    public void b(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        acknowledge(params.a);
        post(ackListener::a);
    }

    // consumeAsync
    public void c(j params, k consumeListener) {
        // Ignores the token and always reports OK; Play Billing consumes the purchase the token
        // names.
        post(() -> consumeListener.a(new BillingResult(0)));
    }

    public void c(ConsumeParams params, ConsumeResponseListener consumeListener) {
        post(() -> consumeListener.a(new BillingResult(0)));
    }

    // launchBillingFlow: every flow is answered unpaid (1 = USER_CANCELED), with no purchase
    public BillingResult e(Activity activity, BillingFlowParams params) {
        // Returns USER_CANCELED (1) at once and gives the purchases listener the same; Play
        // Billing returns OK once its purchase screen opens.
        deliver(new BillingResult(1), null);
        return new BillingResult(1);
    }

    /**
     * Test hook: the user bought sku at purchaseTime. A subscription is recorded as owned; the purchase (state 1,
     * not acknowledged) goes with an OK result to the purchases listener of the client connected last (the screen
     * that bought it), so that one purchase is handled once.
     */
    public static Purchase deliverPurchase(String sku, long purchaseTime) {
        sync();
        Map<String, Object> json = Map.of("orderId", "GPA.0000-" + purchaseTime, "productId", sku,
                "purchaseTime", purchaseTime, "purchaseToken", "token." + sku + "." + purchaseTime,
                "purchaseState", 1, "acknowledged", false);
        JSONArray catalog = catalog();
        for (int index = 0; index < catalog.length(); index++) {
            JSONObject product = catalog.optJSONObject(index);
            if (product.optString("productId").equals(sku) && product.optString("type").equals("subs"))
                owned.add(new Purchase(new JSONObject(json)));
        }
        Purchase purchase = new Purchase(new JSONObject(json));
        if (!clients.isEmpty())
            clients.get(clients.size() - 1).deliver(new BillingResult(0), new ArrayList<>(List.of(purchase)));
        return purchase;
    }

    private void deliver(BillingResult result, List<Purchase> purchases) {
        post(() -> {
            if (listener != null)
                listener.a(result, purchases);
            if (namedListener != null)
                namedListener.onPurchasesUpdated(result, purchases);
        });
    }

    private static void acknowledge(String token) {
        sync();
        try {
            for (Purchase purchase : owned)
                if (purchase.c().equals(token))
                    purchase.c.put("acknowledged", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sync() {
        Application app = ActivityThread.currentApplication();
        if (app != install) {
            install = app;
            clients.clear();
            owned.clear();
        }
    }

    private static JSONArray catalog() {
        try (InputStream in = f.class.getResourceAsStream("catalog.json")) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
