// Stands in for the gas company's app server: the IC card endpoints, which read the account's figures
// from the card data the app sends and give back the data to write.
package com.seltaza.igas.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import static com.seltaza.igas.server.GasServer.Fail;
import static com.seltaza.igas.server.GasServer.Req;
import static com.seltaza.igas.server.GasServer.dec;
import static com.seltaza.igas.server.GasServer.find;
import static com.seltaza.igas.server.GasServer.fmt;
import static com.seltaza.igas.server.GasServer.list;
import static com.seltaza.igas.server.GasServer.now;
import static com.seltaza.igas.server.GasServer.of;
import static com.seltaza.igas.server.GasServer.put;
import static com.seltaza.igas.server.GasServer.str;

/**
 * Card data is hex. Its first 32 bytes: card number (16 BCD digits), purchase count (2 bytes), gas
 * (or money) on the card not yet taken by the meter and total bought (4 bytes each, in hundredths),
 * card type (1 BCD byte, "12" gas card), then zeros. Bytes after these are kept as read. The
 * password zone holds the card number.
 */
class Card {
    private static final int LEN = 64;
    private final GasServer s;
    private final Orders orders;

    Card(GasServer s, Orders orders) {
        this.s = s;
        this.orders = orders;
    }

    /** The figures of card data (full), or only its card number. */
    static class Data {
        String cardNo;
        int count;
        BigDecimal onCard;
        BigDecimal total;
        String lx;
        String rest;

        Data(String hex, boolean full) {
            String h = hex == null ? "" : hex.trim();
            if (!h.matches("[0-9A-Fa-f]*") || h.length() < (full ? LEN : 16) || !h.substring(0, 16).matches("\\d+")) {
                throw new Fail("卡数据无法解析");
            }
            cardNo = h.substring(0, 16).replaceFirst("^0+(?=.)", "");
            if (!full) return;
            count = Integer.parseInt(h.substring(16, 20), 16);
            onCard = BigDecimal.valueOf(Long.parseLong(h.substring(20, 28), 16), 2);
            total = BigDecimal.valueOf(Long.parseLong(h.substring(28, 36), 16), 2);
            lx = h.substring(36, 38);
            rest = h.substring(LEN);
        }

        /** ReadCardMessResult of this card (and its account, when known). */
        private JsonObject result(JsonObject a) {
            JsonObject o = of("cardNo", cardNo, "cardLx", lx, "cardLxStr", "12".equals(lx) ? "气量卡" : "金额卡",
                    "orderCnt", String.valueOf(count), "orderTotal", fmt(total), "orderAmount", fmt(onCard),
                    "cardInfo", "卡号" + cardNo + "，购气" + count + "次，卡内" + fmt(onCard));
            return a == null ? o : put(o, "userNo", str(a, "archivesCode"), "userTypeStr", str(a, "userTypeDes"),
                    "accountBalance", str(a, "balance"));
        }
    }

    static String hex(String cardNo, int count, BigDecimal onCard, BigDecimal total, String lx) {
        StringBuilder b = new StringBuilder(String.format("%16s", cardNo).replace(' ', '0'));
        b.append(String.format("%04X%08X%08X", count, onCard.movePointRight(2).longValue(), total.movePointRight(2).longValue()));
        b.append(lx);
        while (b.length() < LEN) b.append('0');
        return b.toString();
    }

    /** The card image of an account as this server knows it. */
    static String image(JsonObject a) {
        return a == null ? null : hex(str(a, "cardNo"), Integer.parseInt(str(a, "purchase")), dec(a, "cardPending"),
                dec(a, "cardTotal"), str(a, "cardLx"));
    }

    /** The 20-digit code a code meter takes for its n-th purchase. */
    static String meterCode(String meterNo, int n, BigDecimal gas) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((meterNo + "|" + n + "|" + fmt(gas)).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 20; i++) b.append((d[i] & 0xff) % 10);
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void register() {
        s.route("/esmeter/queryICConfig", r -> {
            JsonObject c = find(s.arr("icConfigs"), "iccode", r.need("factoryCode", "厂家"));
            if (c == null) throw new Fail("未找到该厂家的IC卡配置");
            JsonObject o = of("merchantCode", str(s.db, "merchantCode"),
                    "merchantName", str(s.arr("companies").get(0).getAsJsonObject(), "merchantName"));
            String[][] keys = {{"areaCode", "areacode"}, {"factoryCode", "iccode"}, {"icCode", "iccode"}, {"icType", "ictype"},
                    {"projectType", "projectcode"}, {"dllReadUrl", "dllreadurl"}, {"dllWriteUrl", "dllwriteurl"},
                    {"dllGetPwdUrl", "dllgetpwdurl"}, {"pwdGetZone", "cardgetpwdzone"}, {"cardReadZone", "cardreadzone"},
                    {"cardWriteZone", "cardwritezone"}, {"zeroZoneReadPwd", "zeroZoneReadPwd"}, {"sevenZonePwd", "sevenZonePwd"}};
            for (String[] k : keys) o.addProperty(k[0], str(c, k[1]));
            return o;
        });
        s.route("/esmeter/getCardPwd", r -> {
            JsonObject a = s.archive(r.need("appMeterId", "燃气表"), true);
            mine(a, new Data(r.s("data"), false));
            return of("pwd", str(a, "cardPwd"));
        });
        s.route("/dll/parseCardPwd", r -> {
            JsonObject a = opened(r, new Data(r.s("data"), false));
            if (a == null) throw new Fail("未查询到该卡的开户信息");
            return of("password", str(a, "cardPwd"));
        });
        s.route("/dll/parseReadData", r -> {
            Data c = new Data(r.s("data"), true);
            return c.result(opened(r, c));
        });
        s.route("/esmeter/getTaiNengReadData", r -> {
            Data c = new Data(r.s("data"), true);
            return c.result(find(s.arr("archives"), "cardNo", c.cardNo));
        });
        s.route("/esmeter/readCardMess", this::read);
        s.route("/esmeter/writeCardMess", this::write);
        s.route("/meter/syncWriteResult", r -> {
            JsonObject t = orders.txn(r.need("transactionBatchNum", "订单号"));
            if ("1".equals(str(t, "tranStatus"))) return "已同步";
            if (!"3".equals(str(t, "tranStatus")) || !t.has("writeCount")) throw new Fail("订单未写卡");
            written(t);
            return "同步成功";
        });
        s.route("/meter/icWriteCard/record", r -> {
            s.arr("icRecords").add(of("transactionBatchNum", r.need("transactionBatchNum", "订单号"), "step", r.need("step", "步骤"),
                    "cardType", r.s("cardType"), "status", r.s("status"), "message", r.s("message"), "createTime", now()));
            return "";
        });
    }

    private static void mine(JsonObject a, Data c) {
        if (!c.cardNo.equals(str(a, "cardNo"))) throw new Fail("卡片与燃气表不匹配");
    }

    /** The account opened with this card under the IC config mctIcConfigId. */
    private JsonObject opened(Req r, Data c) {
        String config = r.need("mctIcConfigId", "IC卡类型");
        if (find(s.arr("icConfigs"), "id", config) == null) throw new Fail("IC卡配置不存在");
        for (JsonObject a : list(s.arr("archives"))) {
            if (c.cardNo.equals(str(a, "cardNo")) && config.equals(str(a, "mctIcConfigId"))) return a;
        }
        return null;
    }

    /**
     * The card of a meter read for a purchase: its count must be the account's (a card written but
     * not synced is synced here); the most it may take is the account's limit less what it holds.
     */
    private Object read(Req r) {
        JsonObject a = s.archive(r.need("appMeterId", "燃气表"), true);
        Data c = new Data(r.s("cardData"), true);
        mine(a, c);
        if (c.count > Integer.parseInt(str(a, "purchase"))) {
            for (JsonObject t : list(s.arr("transactions"))) {
                if (str(t, "appMeterId").equals(str(a, "appMeterId")) && "3".equals(str(t, "tranStatus"))
                        && String.valueOf(c.count).equals(str(t, "writeCount"))) {
                    written(t);
                }
            }
        }
        if (c.count != Integer.parseInt(str(a, "purchase"))) throw new Fail("卡内购气次数与账户不符，请到营业厅处理");
        String max = fmt(dec(a, "maxPurchaseGas").subtract(c.onCard).max(BigDecimal.ZERO));
        String id = s.next("R");
        s.db.getAsJsonObject("cardReads").add(id, of("appMeterId", str(a, "appMeterId"), "maxPurchaseGas", max, "createTime", now()));
        return put(c.result(a), "maxPurchaseGas", max, "readCardId", id);
    }

    /** WriteCardInfo: the card data with the paid order's gas added, for the config's write zone. */
    private Object write(Req r) {
        JsonObject t = orders.txn(r.need("transactionBatchNum", "订单号"));
        if (!Orders.IC.contains(str(t, "businessCode")) || !str(t, "appMeterId").equals(r.s("appMeterId"))) {
            throw new Fail("订单与燃气表不符");
        }
        if ("1".equals(str(t, "tranStatus"))) throw new Fail(GasServer.WRITTEN, "该订单已写卡");
        if (!"3".equals(str(t, "tranStatus"))) throw new Fail("订单未支付，不能写卡");
        JsonObject a = s.archive(str(t, "appMeterId"), true);
        Data c = new Data(r.s("readCardData"), true);
        mine(a, c);
        if (String.valueOf(c.count).equals(str(t, "writeCount"))) throw new Fail(GasServer.WRITTEN, "该订单已写卡");
        if (c.count != Integer.parseInt(str(a, "purchase"))) throw new Fail("卡内购气次数与账户不符，请到营业厅处理");
        BigDecimal gas = dec(t, "gas");
        String data = hex(c.cardNo, c.count + 1, c.onCard.add(gas), c.total.add(gas), c.lx) + c.rest;
        t.addProperty("writeCount", String.valueOf(c.count + 1));
        String[] zone = str(find(s.arr("icConfigs"), "id", str(a, "mctIcConfigId")), "cardwritezone").split("\\|");
        // a 102 card changes its password on writing ("old|new"); a 4442 card only checks it
        return of("cardData", data, "cardZone", zone[0], "offset", Integer.parseInt(zone[1]), "cardDataLen", data.length() / 2 + "",
                "cardPass", "01".equals(str(a, "icType")) ? str(a, "cardPwd") : str(a, "cardPwd") + "|" + str(a, "cardPwd"), "success", true, "writed", false, "message", "获取写卡数据成功");
    }

    /** The card took the order: the account's count and card figures follow it. */
    private void written(JsonObject t) {
        JsonObject a = s.archive(str(t, "appMeterId"), true);
        BigDecimal gas = dec(t, "gas");
        a.addProperty("purchase", str(t, "writeCount"));
        a.addProperty("cardTotal", fmt(dec(a, "cardTotal").add(gas)));
        a.addProperty("cardPending", fmt(dec(a, "cardPending").add(gas)));
        if ("12".equals(str(a, "cardLx"))) a.addProperty("yearGas", fmt(dec(a, "yearGas").add(gas)));
        t.addProperty("tranStatus", "1");
        t.addProperty("updateTime", now());
        s.message(find(s.arr("users"), "userId", str(t, "userId")), "写卡成功", "购气" + fmt(gas) + "已写入IC卡",
                "交易消息", "/trans/order-detail?transId=" + str(t, "transactionBatchNum") + "&busiCode=" + str(t, "businessCode"));
    }
}
