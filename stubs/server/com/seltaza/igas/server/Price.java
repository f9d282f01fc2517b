// Stands in for the gas company's app server: a price scheme of the data file (ladders by the
// account's gas of the year, plus per-m³ fees) applied to an account.
package com.seltaza.igas.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

import static com.seltaza.igas.server.GasServer.dec;
import static com.seltaza.igas.server.GasServer.fmt;
import static com.seltaza.igas.server.GasServer.list;
import static com.seltaza.igas.server.GasServer.str;

class Price {
    final JsonObject scheme;
    private final BigDecimal yearGas;
    private final List<JsonObject> ladders;

    Price(JsonObject scheme, BigDecimal yearGas) {
        this.scheme = scheme;
        this.yearGas = yearGas;
        this.ladders = list(scheme.getAsJsonArray("ladders"));
    }

    /** Upper bound of a ladder (gas of the year), null for the last one. */
    private static BigDecimal upTo(JsonObject l) {
        return l.has("upTo") ? dec(l, "upTo") : null;
    }

    /** The price of the ladder the account's gas of the year is in. */
    BigDecimal currentPrice() {
        for (JsonObject l : ladders) {
            if (upTo(l) == null || yearGas.compareTo(upTo(l)) < 0) return dec(l, "ladderPrice");
        }
        return dec(ladders.get(ladders.size() - 1), "ladderPrice");
    }

    /** ICLadderPriceInfo list: each ladder's price and the gas still usable in it this year. */
    JsonArray useable() {
        JsonArray a = new JsonArray();
        BigDecimal lo = BigDecimal.ZERO;
        for (JsonObject l : ladders) {
            JsonObject o = new JsonObject();
            o.add("ladderNum", l.get("ladderNum"));
            o.addProperty("ladderPrice", dec(l, "ladderPrice"));
            BigDecimal hi = upTo(l);
            o.addProperty("ladderUseableAmount", hi == null ? 0 : hi.subtract(yearGas.max(lo)).max(BigDecimal.ZERO).intValue());
            a.add(o);
            if (hi != null) lo = hi;
        }
        return a;
    }

    /** The cost of gas (m³) across the ladders, or of a money amount when byMoney (money cards). */
    Quote quote(BigDecimal amount, boolean byMoney) {
        Quote q = new Quote();
        q.gas = amount;
        BigDecimal lo = BigDecimal.ZERO;
        for (JsonObject l : ladders) {
            BigDecimal hi = upTo(l);
            JsonObject p = new JsonObject();
            p.addProperty("price", str(l, "ladderPrice"));
            p.addProperty("quantityInterval", fmt(lo) + (hi == null ? "以上" : "-" + fmt(hi)));
            q.prices.add(p);
            if (hi != null) lo = hi;
        }
        if (byMoney) {
            q.fees.add(fee("购气金额", amount, BigDecimal.ONE, "0"));
            q.total = amount;
            return q;
        }
        BigDecimal rest = amount;
        BigDecimal start = yearGas;
        lo = BigDecimal.ZERO;
        for (JsonObject l : ladders) {
            BigDecimal hi = upTo(l);
            BigDecimal from = start.max(lo);
            BigDecimal take = hi == null ? rest : rest.min(hi.subtract(from).max(BigDecimal.ZERO));
            if (take.signum() > 0) {
                q.fees.add(fee("第" + str(l, "ladderNum") + "阶梯气费", dec(l, "ladderPrice"), take, str(l, "ladderNum")));
                rest = rest.subtract(take);
            }
            if (hi != null) lo = hi;
        }
        for (JsonObject f : list(scheme.getAsJsonArray("fees"))) {
            q.fees.add(fee(str(f, "feeItem"), dec(f, "feePrice"), amount, "0"));
        }
        q.total = BigDecimal.ZERO;
        for (JsonObject f : list(q.fees)) q.total = q.total.add(dec(f, "feeCost"));
        return q;
    }

    /** FeeDetail: item, unit price, quantity, cost, ladder number ("0" for other fees). */
    private static JsonObject fee(String item, BigDecimal price, BigDecimal quantity, String step) {
        JsonObject f = new JsonObject();
        f.addProperty("feeItem", item);
        f.addProperty("feePrice", fmt(price));
        f.addProperty("feeQuantity", fmt(quantity));
        f.addProperty("feeCost", fmt(price.multiply(quantity)));
        f.addProperty("stepType", step);
        return f;
    }

    static class Quote {
        BigDecimal gas;
        BigDecimal total;
        final JsonArray fees = new JsonArray();
        final JsonArray prices = new JsonArray();
    }
}
