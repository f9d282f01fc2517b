// Stands in for the gas company's app server: gas accounts (archives) and their meters - search,
// bind, rename, unbind, the user's meters, IoT data, meter readings, bills - and the gas prices.
package com.seltaza.igas.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.seltaza.igas.server.GasServer.Fail;
import static com.seltaza.igas.server.GasServer.Req;
import static com.seltaza.igas.server.GasServer.binding;
import static com.seltaza.igas.server.GasServer.dec;
import static com.seltaza.igas.server.GasServer.fmt;
import static com.seltaza.igas.server.GasServer.list;
import static com.seltaza.igas.server.GasServer.money;
import static com.seltaza.igas.server.GasServer.of;
import static com.seltaza.igas.server.GasServer.pick;
import static com.seltaza.igas.server.GasServer.put;
import static com.seltaza.igas.server.GasServer.str;

class Meters {
    /** MeterInfoEntity fields copied from an account as they are. */
    private static final String[] VIEW = {"name", "archivesCode", "address", "gasmeterType", "priceId",
            "purchase", "companyCode", "companyName", "meterId", "meterNo", "cardNo",
            "balance", "accountOpenTime", "householderPhone", "voltage", "valveStatus", "blockedBalance",
            "appMeterId", "factoryCode", "icType", "mctIcConfigId"};
    private static final String[] TYPE_NAMES = {"", "机械表", "IC卡表", "物联网表", "IC卡表", "物联网表", "机械表", "代码表"};
    /** Business code of each meter type ("1".."7"). */
    private static final String[] BIZ = {"", "1000008", "1000001", "1000002", "1000006", "1000010", "1000008", "1000009"};
    private final GasServer s;

    Meters(GasServer s) {
        this.s = s;
    }

    void register() {
        s.route("/meter/info/get", this::search);
        s.route("/meter/info/iot/get", r -> some(found(r, "3", r.need("meterNo", "表号"), "meterNo", r.s("userName"))));
        s.route("/meter/info/ic/get", r -> some(filter(found(r, "2", r.need("cardNo", "卡号"), "cardNo", ""),
                "mctIcConfigId", r.s("mctIcConfigId"))));
        s.route("/meter/bindMeter", r -> {
            JsonObject u = s.user(r);
            JsonObject a = s.archive(r.need("appMeterId", "燃气表"), true);
            if (binding(u, str(a, "appMeterId")) != null) throw new Fail("该燃气表已绑定");
            JsonObject b = of("appMeterId", str(a, "appMeterId"), "nickName", r.s("nickName"), "bindId", s.next("B"));
            u.getAsJsonArray("meters").add(b);
            return str(b, "bindId");
        });
        s.route("/meter/unbindMeter", r -> {
            JsonObject u = s.user(r);
            JsonObject b = binding(u, r.need("appMeterId", "燃气表"));
            if (b == null) throw new Fail("您未绑定该燃气表");
            u.getAsJsonArray("meters").remove(b);
            return "解绑成功";
        });
        s.route("/meter/updateNickname", r -> {
            JsonObject b = binding(s.user(r), r.need("appMeterId", "燃气表"));
            if (b == null) throw new Fail("您未绑定该燃气表");
            b.addProperty("nickName", r.need("nickName", "昵称"));
            return "修改成功";
        });
        s.route("/user/getMeterAndAccountOfUserNew", r -> {
            JsonObject u = s.user(r);
            JsonArray meters = new JsonArray();
            for (JsonObject b : list(u.getAsJsonArray("meters"))) meters.add(view(s.archive(str(b, "appMeterId"), true), b));
            return put(pick(u, "userId", "userName", "sex", "signature", "img", "phone"), "meterInfo", meters);
        });
        s.route("/meter/queryIotInfo", r -> {
            JsonObject a = mine(r, "3");
            return put(view(a, binding(s.user(r), str(a, "appMeterId"))), "userNo", str(a, "archivesCode"),
                    "accountBalance", str(a, "balance"), "meterReading", str(a, "reading"), "readingTime", str(a, "readingDate"));
        });
        s.route("/meter/queryIotUsage", this::usage);
        s.route("/meter/queryCodeTableInfo", r -> {
            JsonObject a = mine(r, "");
            return put(pick(a, "meterId", "meterNo", "factoryCode", "maxPurchaseGas", "cardNo"),
                    "meterReadingDate", str(a, "readingDate"), "meterReading", str(a, "reading"), "meterTypeId", str(a, "gasmeterType"),
                    "meterTypeDes", typeName(a), "price", fmt(price(a).currentPrice()), "ruleTypeNo", str(a, "priceId"));
        });
        s.route("/esmeter/readMeterByUser", this::reading);
        s.route("/esmeter/queryBillInfo", this::billInfo);
    }

    static String typeName(JsonObject a) {
        return TYPE_NAMES[Integer.parseInt(str(a, "gasmeterType"))];
    }

    static String biz(JsonObject a) {
        return BIZ[Integer.parseInt(str(a, "gasmeterType"))];
    }

    /** The meter type's group: IC "2"/"4", IoT "3"/"5", mechanical "1"/"6", code "7". */
    static String group(JsonObject a) {
        switch (str(a, "gasmeterType")) {
            case "2":
            case "4":
                return "2";
            case "3":
            case "5":
                return "3";
            case "1":
            case "6":
                return "1";
            default:
                return "7";
        }
    }

    /** The account of a meter the signed-in user has bound, of a type group ("" any). */
    private JsonObject mine(Req r, String group) {
        JsonObject a = s.boundArchive(s.user(r), r.need("appMeterId", "燃气表"));
        if (!group.isEmpty() && !group.equals(group(a))) throw new Fail("该燃气表不支持此业务");
        return a;
    }

    /** MeterInfoEntity of an account, with the user's binding (nickname, bindId) when there is one. */
    JsonObject view(JsonObject a, JsonObject b) {
        Price p = price(a);
        JsonArray usage = a.getAsJsonArray("usage");
        JsonObject o = put(pick(a, VIEW), "userName", str(a, "name"), "meterTypeDes", typeName(a), "serviceType", biz(a),
                "price", fmt(p.currentPrice()), "isUseLadder", str(p.scheme, "isUseLadder"), "ladderPirce", p.useable(),
                "totalUsageAmount", str(a, "reading"), "companyLogo", str(s.arr("companies").get(0).getAsJsonObject(), "companyLogo"),
                "cycleTotalVolume", usage.size() == 0 ? "0" : str(usage.get(usage.size() - 1).getAsJsonObject(), "cycleTotalVolume"));
        return b == null ? o : put(o, "bindId", str(b, "bindId"), "nickName", str(b, "nickName"));
    }

    /**
     * searchType "1" by account number, "2" by meter number, "3" by card number, otherwise any of
     * them; meterType an AccountType code ("00" code, "01" mechanical, "02" IC, "03" IoT) or a meter
     * type code; userName, when given, must be part of the account holder's name.
     */
    private Object search(Req r) {
        String no = r.need("no", "户号");
        String key = "1".equals(r.s("searchType")) ? "archivesCode" : "2".equals(r.s("searchType")) ? "meterNo"
                : "3".equals(r.s("searchType")) ? "cardNo" : "";
        String t = r.s("meterType");
        String group = t.equals("00") ? "7" : t.equals("01") ? "1" : t.equals("02") ? "2" : t.equals("03") ? "3" : "";
        if (group.isEmpty() && t.matches("[1-7]")) group = group(typeOf(t));
        JsonArray l = found(r, group, no, key, r.s("userName"));
        return some(filter(filter(l, "icType", r.s("newIcType")), "companyCode", r.s("companyCode")));
    }

    /** The entries whose key equals value ("" keeps all). */
    private static JsonArray filter(JsonArray l, String key, String value) {
        JsonArray o = new JsonArray();
        for (JsonElement e : l) {
            if (value.isEmpty() || value.equals(str(e.getAsJsonObject(), key))) o.add(e);
        }
        return o;
    }

    private static JsonArray some(JsonArray l) {
        if (l.size() == 0) throw new Fail("未查询到燃气账户，请核对后重试");
        return l;
    }

    private static JsonObject typeOf(String code) {
        return of("gasmeterType", code);
    }

    /** Accounts of a type group whose key (or any number when key is "") equals no. */
    private JsonArray found(Req r, String group, String no, String key, String name) {
        JsonObject u = s.userOrNull(r);
        JsonArray l = new JsonArray();
        for (JsonObject a : list(s.arr("archives"))) {
            boolean hit = key.isEmpty() ? no.equals(str(a, "archivesCode")) || no.equals(str(a, "meterNo"))
                    || no.equals(str(a, "cardNo")) : no.equals(str(a, key));
            if (hit && (group.isEmpty() || group.equals(group(a))) && (name.isEmpty() || str(a, "name").contains(name))) {
                l.add(view(a, u == null ? null : binding(u, str(a, "appMeterId"))));
            }
        }
        return l;
    }

    /** type "2": by month; otherwise by day, as the account's readings give them. */
    private Object usage(Req r) {
        JsonObject a = mine(r, "3");
        boolean month = "2".equals(r.s("type"));
        Map<String, BigDecimal> m = new LinkedHashMap<>();
        for (JsonObject u : list(a.getAsJsonArray("usage"))) {
            String k = month ? str(u, "readingTime").substring(0, 7) : str(u, "readingTime");
            m.put(k, m.getOrDefault(k, BigDecimal.ZERO).add(dec(u, "cycleTotalVolume")));
        }
        JsonArray l = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : m.entrySet()) l.add(of("readingTime", e.getKey(), "cycleTotalVolume", fmt(e.getValue())));
        return l;
    }

    /** A reading the user took; for a mechanical meter it makes a bill at the ladder prices. */
    private Object reading(Req r) {
        JsonObject u = s.user(r);
        JsonObject a = s.boundArchive(u, r.need("appMeterId", "燃气表"));
        BigDecimal last = dec(a, "reading");
        BigDecimal now = money(r.need("meterNowReading", "本次读数"));
        if (!r.s("meterLastReading").isEmpty() && money(r.s("meterLastReading")).compareTo(last) != 0) {
            throw new Fail("上次读数有误，应为" + str(a, "reading"));
        }
        if (now.compareTo(last) < 0) throw new Fail("本次读数不能小于上次读数");
        BigDecimal used = now.subtract(last);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        s.arr("readings").add(of("appMeterId", str(a, "appMeterId"), "userId", str(u, "userId"), "meterLastReading", fmt(last),
                "meterNowReading", fmt(now), "pics", r.s("pics"), "createTime", GasServer.now()));
        a.getAsJsonArray("usage").add(of("readingTime", today, "cycleTotalVolume", fmt(used)));
        if ("1".equals(group(a)) && used.signum() > 0) {
            a.getAsJsonArray("bills").add(of("feeId", s.next("FE"), "billDate", today.substring(0, 7), "feeTypeDes", "燃气费",
                    "feePrice", fmt(price(a).currentPrice()), "feeQuantity", fmt(used),
                    "costTotal", fmt(price(a).quote(used, false).total), "feeLate", "0.00", "status", "0"));
        }
        put(a, "yearGas", fmt(dec(a, "yearGas").add(used)), "reading", fmt(now), "readingDate", today);
        return of("feeRecordList", new JsonArray());
    }

    /**
     * The unpaid bills of an account, oldest first, with the balance set against them in turn:
     * feeAccountPay from the balance, feeTotal still to pay.
     */
    JsonObject bills(JsonObject a, List<String> only) {
        BigDecimal balance = dec(a, "balance");
        BigDecimal cost = BigDecimal.ZERO, late = BigDecimal.ZERO, byAccount = BigDecimal.ZERO, toPay = BigDecimal.ZERO;
        JsonArray l = new JsonArray();
        StringBuilder ids = new StringBuilder();
        for (JsonObject b : list(a.getAsJsonArray("bills"))) {
            if (!"0".equals(str(b, "status")) || (only != null && !only.contains(str(b, "feeId")))) continue;
            BigDecimal due = dec(b, "costTotal").add(dec(b, "feeLate"));
            BigDecimal pay = balance.min(due);
            balance = balance.subtract(pay);
            l.add(put(b.deepCopy(), "feeAccountPay", fmt(pay), "feeTotal", fmt(due.subtract(pay))));
            ids.append(str(b, "feeId")).append(',');
            cost = cost.add(dec(b, "costTotal"));
            late = late.add(dec(b, "feeLate"));
            byAccount = byAccount.add(pay);
            toPay = toPay.add(due.subtract(pay));
        }
        return put(pick(a, "appMeterId", "companyCode", "userTypeNo", "userTypeDes", "organizationNo"),
                "userNo", str(a, "archivesCode"), "userName", str(a, "name"), "userAddress", str(a, "address"),
                "accountBalance", str(a, "balance"), "feeTotal", fmt(cost), "lateFeeTotal", fmt(late), "accountPay", fmt(byAccount),
                "shouldPay", fmt(toPay), "feeIdCount", String.valueOf(l.size()), "feeIds", ids.toString(), "billList", l);
    }

    private Object billInfo(Req r) {
        JsonObject u = s.user(r);
        String no = r.need("userNo", "户号");
        for (JsonObject b : list(u.getAsJsonArray("meters"))) {
            JsonObject a = s.archive(str(b, "appMeterId"), true);
            if (no.equals(str(a, "archivesCode")) && "1".equals(group(a))) return bills(a, null);
        }
        throw new Fail("未查询到该户的账单");
    }

    Price price(JsonObject a) {
        JsonObject p = s.db.getAsJsonObject("prices").getAsJsonObject(str(a, "priceId"));
        if (p == null) throw new Fail("未配置气价");
        return new Price(p, dec(a, "yearGas"));
    }
}
