/*
 * Keeps saved payments in the purchases preferences file as one JSON array under the payments key.
 * Every read goes through all(), and each add rewrites the whole array.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import model.PaymentResult;

/**
 * The payments the server saved for this user, kept as a JSON list in preferences.
 */
public class PurchaseStore {
    private static final Gson GSON = new Gson();
    private final SharedPreferences prefs;

    public PurchaseStore(Context context) {
        prefs = context.getSharedPreferences("purchases", Context.MODE_PRIVATE);
    }

    private List<PaymentResult> all() {
        // An absent key parses the default [] to an empty list; Gson returns null for stored text
        // such as null, so an empty list is used then.
        List<PaymentResult> list = GSON.fromJson(prefs.getString("payments", "[]"), new TypeToken<List<PaymentResult>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public int count() {
        return all().size();
    }

    public void clear() {
        prefs.edit().remove("payments").apply();
    }

    public void add(PaymentResult payment) {
        addWithQuantity(payment, 1);
    }

    public void addWithQuantity(PaymentResult payment, long quantity) {
        List<PaymentResult> list = all();
        // The same payment object is appended quantity times: quantity 3 adds three equal entries
        // and count rises by 3. Zero or a negative quantity adds none, but the list is still
        // rewritten.
        for (long i = 0; i < quantity; i++) list.add(payment);
        prefs.edit().putString("payments", GSON.toJson(list)).apply();
    }
}
