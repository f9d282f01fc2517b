// Stands in for the gas company's app server: purchase and bill orders priced from the data file,
// transactions, balance deduction and pay orders. The payment provider is a billing service: a pay
// order stays unpaid until a test's own call (GasServer.markPaidForTest) confirms it.
package com.seltaza.igas.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.seltaza.igas.server.GasServer.Fail;
import static com.seltaza.igas.server.GasServer.Req;
import static com.seltaza.igas.server.GasServer.dec;
import static com.seltaza.igas.server.GasServer.find;
import static com.seltaza.igas.server.GasServer.fmt;
import static com.seltaza.igas.server.GasServer.list;
import static com.seltaza.igas.server.GasServer.money;
import static com.seltaza.igas.server.GasServer.newest;
import static com.seltaza.igas.server.GasServer.now;
import static com.seltaza.igas.server.GasServer.obj;
import static com.seltaza.igas.server.GasServer.of;
import static com.seltaza.igas.server.GasServer.page;
import static com.seltaza.igas.server.GasServer.pick;
import static com.seltaza.igas.server.GasServer.put;
import static com.seltaza.igas.server.GasServer.str;
import static com.seltaza.igas.server.GasServer.where;

/**
 * Runs the ordering flow of the gas app as in-memory JSON on GasServer. The flow has three steps.
 * First, a meter purchase is priced into a pre-order. Second, buyGasOrder or billOrder turns that
 * pre-order, or a bill or prepay request, into a transaction with tranStatus "0". Third, payOrder
 * marks the transaction payStatus "2", and either markPaid or deduct hands it to complete. The
 * complete step takes the balance part and sets tranStatus "3" for IC cards still to be written,
 * or "1" otherwise, along with the meter code, balance or bill changes. The order views read the
 * same transactions array.
 */
class Orders {
    static final List<String> IC = Arrays.asList("1000001", "1000006");
    static final List<String> IOT = Arrays.asList("1000002", "1000010");
    static final String MEC = "1000008";
    static final String CODE = "1000009";
    private static final String[] STATUS = {"未支付", "交易完成", "交易取消", "已付款待执行", "退款中", "已退款", "交易关闭"};
    private final GasServer s;
    private final Meters meters;

    Orders(GasServer s) {
        this.s = s;
        this.meters = new Meters(s);
    }

    void register() {
        meters.register();
        new Card(s, this).register();
        s.route("/esmeter/orderSeltazaMeter", r -> {
            JsonObject a = s.archive(r.need("appMeterId", "燃气表"), true);
            if (!str(a, "archivesCode").equals(r.s("userNo"))) throw new Fail("户号与燃气表不符");
            JsonObject read = obj(s.db.getAsJsonObject("cardReads"), r.need("readCardId", "读卡信息"));
            if (read == null || !str(read, "appMeterId").equals(str(a, "appMeterId"))) throw new Fail("请重新读卡");
            return preOrder(a, money(r.need("purchaseGas", "购气量")), dec(read, "maxPurchaseGas"), !"12".equals(str(a, "cardLx")));
        });
        s.route("/esmeter/codeOrderSeltazaMeter", r -> {
            JsonObject a = s.boundArchive(s.user(r), r.need("appMeterId", "燃气表"));
            if (!"7".equals(Meters.group(a))) throw new Fail("该燃气表不支持此业务");
            return preOrder(a, money(r.need("purchaseGas", "购气量")), dec(a, "maxPurchaseGas"), false);
        });
        s.route("/transaction/buyGasOrder", this::buyGasOrder);
        s.route("/transaction/seltazaBillOrder", this::billOrder);
        s.route("/transaction/deduction", this::deduct);
        s.route("/transaction/aliPayOrder", r -> {
            JsonObject p = payOrder(r);
            // The Alipay order string built here has no charset, sign_type, timestamp, version or
            // sign, and puts out_trade_no and total_amount straight into the string. In this stub,
            // unlike the real Alipay app-pay order string, these fields are not wrapped in a
            // signed biz_content.
            return put(pick(p, "transactionBatchNum", "payBatchNum"), "postPackage", "app_id=" + str(s.db, "alipayAppId")
                    + "&method=alipay.trade.app.pay&out_trade_no=" + str(p, "payBatchNum") + "&total_amount=" + str(p, "amount"));
        });
        s.route("/transaction/wxPayOrder", r -> {
            JsonObject p = payOrder(r);
            String no = str(p, "payBatchNum");
            JsonObject m = of("appid", str(s.db, "wxAppId"), "partnerid", str(s.db, "wxPartnerId"), "prepayid", "wx" + no,
                    "package", "Sign=WXPay", "noncestr", Integer.toHexString(no.hashCode()), "timestamp", System.currentTimeMillis() / 1000 + "");
            // The sign here is the uppercase hex of the JSON text's Java hashCode, the noncestr is
            // derived from the batch number, and the prepayid is just "wx" plus that number. In
            // this stub, unlike WeChat Pay, the sign is not an MD5 or HMAC-SHA256 signature over
            // the sorted parameters with the merchant key, and the prepayid does not come from a
            // unified order call.
            put(m, "sign", Integer.toHexString(m.toString().hashCode()).toUpperCase());
            return put(pick(p, "transactionBatchNum", "payBatchNum", "amount"), "paymentBatchNum", no, "mapPackage", m);
        });
        s.route("/transaction/swiftpassPayOrder", r -> {
            JsonObject p = payOrder(r);
            return put(pick(p, "transactionBatchNum", "payBatchNum", "amount"), "paymentBatchNum", str(p, "payBatchNum"),
                    "services", "pay.weixin.app", "tokenId", "tk" + str(p, "payBatchNum"));
        });
        s.route("/transaction/getTransactionAndPayStatus", r -> {
            JsonObject p = find(s.arr("payOrders"), "payBatchNum", r.s("payBatchNum"));
            JsonObject t = txn(r.s("transactionBatchNum").isEmpty() && p != null ? str(p, "transactionBatchNum")
                    : r.s("transactionBatchNum"));
            return put(pick(t, "payStatus", "tranStatus", "amount"), "rechargeInfos", str(t, "codeForMeter"));
        });
        s.route("/transaction/queryUserTranstion", this::transactions);
        s.route("/transaction/transactionDetail", r -> {
            JsonObject t = own(r, r.need("transactionBatchNum", "订单号"));
            JsonObject o = orderView(t);
            for (String k : new String[]{"payStatus", "payBatchNum", "channelCode", "appMeterId", "address", "gas",
                    "accountPay", "payMoney", "codeForMeter", "cardLx"}) {
                o.addProperty(k, str(t, k));
            }
            String pay = str(t, "payStatus");
            return put(o, "feeList", t.get("fees"), "priceList", t.get("prices"), "tranStatusStr", o.get("statusDescript"),
                    "payStatusStr", "1".equals(pay) ? "成功" : "2".equals(pay) ? "支付中" : "待付款", "channelName", channelName(t));
        });
        s.route("/transaction/getUnWriteICTrans", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject t : newest(list(s.arr("transactions")))) {
                if (str(t, "userId").equals(str(s.user(r), "userId")) && IC.contains(str(t, "businessCode"))
                        && "3".equals(str(t, "tranStatus"))) {
                    l.add(unwritten(t, "1".equals(r.s("needWriteParams"))));
                }
            }
            return l;
        });
        s.route("/transaction/seltazaBillQuery", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject p : where(where(newest(list(s.arr("payRecords"))), "userNo", r.need("userNo", "户号")),
                    "userId", str(s.user(r), "userId"))) {
                if (str(p, "payDate").startsWith(r.s("feeDate"))) l.add(p);
            }
            return of("feeRecordList", l);
        });
        s.route("/user/selectAllPaymentChannels", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject c : list(s.arr("payChannels"))) {
                if (r.s("bizType").isEmpty() || str(c, "bizTypes").contains(r.s("bizType"))) l.add(channel(c, r.s("bizType")));
            }
            return l;
        });
        s.route("/user/selectPaymentChannel", r -> {
            JsonObject last = obj(s.user(r), "lastPay");
            String code = last == null ? "" : str(last, r.s("bizType"));
            for (JsonObject c : list(s.arr("payChannels"))) {
                if (code.isEmpty() ? str(c, "bizTypes").contains(r.s("bizType")) : code.equals(str(c, "channelCode"))) {
                    return channel(c, r.s("bizType"));
                }
            }
            throw new Fail("暂无可用的支付方式");
        });
    }

    private static JsonObject channel(JsonObject c, String biz) {
        return put(pick(c, "channelCode", "channelName", "merchantCode", "projectType", "channelStatus", "rank"), "bizType", biz);
    }

    private String channelName(JsonObject t) {
        return str(find(s.arr("payChannels"), "channelCode", str(t, "channelCode")), "channelName");
    }

    JsonObject txn(String batchNum) {
        JsonObject t = find(s.arr("transactions"), "transactionBatchNum", batchNum);
        if (t == null) throw new Fail("订单不存在");
        return t;
    }

    /** A transaction of the signed-in user. */
    private JsonObject own(Req r, String batchNum) {
        JsonObject t = txn(batchNum);
        if (!str(t, "userId").equals(str(s.user(r), "userId"))) throw new Fail("订单不存在");
        return t;
    }

    // ------------------------------------------------------------------ pricing and orders

    /** OrderResult of a purchase of gas (or money for money cards), kept as a pre-order until paid. */
    private JsonObject preOrder(JsonObject a, BigDecimal amount, BigDecimal max, boolean byMoney) {
        if (amount.signum() <= 0) throw new Fail("请输入购买量");
        if (amount.compareTo(max) > 0) throw new Fail("超过最大购买量" + fmt(max));
        Price.Quote q = meters.price(a).quote(amount, byMoney);
        JsonObject o = put(pick(a, "organizationNo"), "accountBalance", str(a, "balance"), "purchaseGas", fmt(amount),
                "feeTotal", fmt(q.total), "feeCoupon", "0.00", "accountExpenditure", "0.00", "totalCost", fmt(q.total),
                "orderId", s.next("SO"), "priceRecordList", q.prices, "seltazaFeeRecordList", q.fees);
        s.db.getAsJsonObject("preOrders").add(str(o, "orderId"), put(o.deepCopy(), "appMeterId", str(a, "appMeterId")));
        return o;
    }

    private JsonObject newTxn(JsonObject u, JsonObject a, String biz, BigDecimal amount) {
        JsonObject t = put(pick(a, "appMeterId", "address", "meterNo", "cardNo", "companyCode", "cardLx"),
                "transactionBatchNum", s.next(""), "businessCode", biz, "userId", str(u, "userId"), "mobile", str(u, "phone"),
                "userNo", str(a, "archivesCode"), "userName", str(a, "name"), "merchantCode", str(s.db, "merchantCode"),
                "amount", fmt(amount), "accountPay", "0.00", "payMoney", fmt(amount), "tranStatus", "0", "payStatus", "0",
                "createTime", now(), "updateTime", now(), "fees", new JsonArray(), "prices", new JsonArray());
        s.arr("transactions").add(t);
        return t;
    }

    /** The transaction of an IC, code or IoT purchase (or a mechanical prepayment). */
    private Object buyGasOrder(Req r) {
        JsonObject u = s.user(r);
        JsonObject a = s.boundArchive(u, r.need("appMeterId", "燃气表"));
        String biz = r.need("businessCode", "业务类型");
        if (!biz.equals(Meters.biz(a)) && !(IC.contains(biz) && "2".equals(Meters.group(a)))
                && !(IOT.contains(biz) && "3".equals(Meters.group(a)))) {
            throw new Fail("该燃气表不支持此业务");
        }
        BigDecimal amount = money(r.need("amount", "金额"));
        if (amount.signum() <= 0) throw new Fail("金额必须大于0");
        JsonObject pre = null;
        if (IC.contains(biz) || CODE.equals(biz)) {
            for (JsonObject t : list(s.arr("transactions"))) {
                if (IC.contains(biz) && str(t, "appMeterId").equals(str(a, "appMeterId")) && "3".equals(str(t, "tranStatus"))) {
                    throw new Fail("该表有未写卡的订单，请先写卡");
                }
            }
            pre = obj(s.db.getAsJsonObject("preOrders"), r.need("seltazaOrderId", "购气订单"));
            if (pre == null || !str(pre, "appMeterId").equals(str(a, "appMeterId"))) throw new Fail("购气订单不存在");
            if (dec(pre, "totalCost").compareTo(amount) != 0) throw new Fail("订单金额有误");
            // the pre-order stays until paid; a new order for it cancels the earlier unpaid one
            for (JsonObject t : list(s.arr("transactions"))) {
                if (r.s("seltazaOrderId").equals(str(t, "seltazaOrderId")) && "0".equals(str(t, "tranStatus"))) t.addProperty("tranStatus", "2");
            }
        }
        JsonObject t = newTxn(u, a, biz, amount);
        if (MEC.equals(biz)) t.addProperty("prepay", true);
        put(t, "deductionFlag", r.s("deductionFlag"), "gas", pre == null ? fmt(money(r.s("buyGasAmount"))) : str(pre, "purchaseGas"));
        if (pre != null) {
            put(t, "seltazaOrderId", r.s("seltazaOrderId"), "fees", pre.get("seltazaFeeRecordList"), "prices", pre.get("priceRecordList"));
        }
        return pick(t, "transactionBatchNum");
    }

    /**
     * A bill payment (feeIds "a,b,") or, with no bills, a prepayment of payMoney. With deductionFlag
     * "1" the balance pays first; payMoney must be what is left.
     */
    private Object billOrder(Req r) {
        JsonObject u = s.user(r);
        JsonObject a = s.boundArchive(u, r.need("appMeterId", "燃气表"));
        if (!str(a, "archivesCode").equals(r.s("userNo")) || !"1".equals(Meters.group(a))) throw new Fail("户号与燃气表不符");
        BigDecimal payMoney = money(r.s("payMoney"));
        List<String> ids = new ArrayList<>();
        for (String id : r.s("feeIds").split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        JsonObject t;
        if (ids.isEmpty()) {
            if (payMoney.signum() <= 0) throw new Fail("请输入预存金额");
            t = newTxn(u, a, MEC, payMoney);
            t.addProperty("prepay", true);
        } else {
            JsonObject b = meters.bills(a, ids);
            if (b.getAsJsonArray("billList").size() != ids.size() || ids.size() != r.i("feeIdCount", -1)) {
                throw new Fail("账单已缴或不存在");
            }
            boolean deduct = "1".equals(r.s("deductionFlag"));
            BigDecimal all = dec(b, "feeTotal").add(dec(b, "lateFeeTotal"));
            BigDecimal byAccount = deduct ? dec(b, "accountPay") : BigDecimal.ZERO;
            if (all.subtract(byAccount).compareTo(payMoney) != 0) throw new Fail("缴费金额与账单不符");
            t = put(newTxn(u, a, MEC, all), "accountPay", fmt(byAccount), "payMoney", fmt(payMoney), "feeIds", s.gson.toJsonTree(ids));
            // FeeDetail lines of the order: each bill's gas, then its late fee
            for (JsonObject f : list(b.getAsJsonArray("billList"))) {
                t.getAsJsonArray("fees").add(of("feeItem", str(f, "billDate") + str(f, "feeTypeDes"), "feePrice", str(f, "feePrice"),
                        "feeQuantity", str(f, "feeQuantity"), "feeCost", str(f, "costTotal"), "stepType", "0"));
                if (dec(f, "feeLate").signum() > 0) {
                    t.getAsJsonArray("fees").add(of("feeItem", str(f, "billDate") + "滞纳金", "feePrice", str(f, "feeLate"),
                            "feeQuantity", "1", "feeCost", str(f, "feeLate"), "stepType", "0"));
                }
            }
        }
        t.addProperty("deductionFlag", r.s("deductionFlag"));
        return pick(t, "transactionBatchNum");
    }

    /** Pays what is left of an order from the account balance. */
    private Object deduct(Req r) {
        JsonObject t = own(r, r.need("transactionBatchNum", "订单号"));
        if (!"0".equals(str(t, "tranStatus")) || "1".equals(str(t, "payStatus"))) throw new Fail("订单状态不允许抵扣");
        if (!"1".equals(str(t, "deductionFlag"))) throw new Fail("该订单未选择余额抵扣");
        if (IOT.contains(str(t, "businessCode")) || t.has("prepay")) throw new Fail("充值业务不支持余额抵扣");
        JsonObject a = s.archive(str(t, "appMeterId"), true);
        BigDecimal byAccount = dec(t, "accountPay").add(dec(t, "payMoney"));
        if (dec(a, "balance").compareTo(byAccount) < 0) throw new Fail("账户余额不足");
        put(t, "accountPay", fmt(byAccount), "payMoney", "0.00");
        String payBatchNum = s.next("D");
        complete(t, payBatchNum);
        return of("payBatchNum", payBatchNum);
    }

    /** A pay order for what is left to pay of an unpaid transaction; it stays unpaid. */
    private JsonObject payOrder(Req r) {
        JsonObject t = own(r, r.need("transactionBatchNum", "订单号"));
        if (!"0".equals(str(t, "tranStatus")) || "1".equals(str(t, "payStatus"))) throw new Fail("订单已支付或已关闭");
        if (dec(t, "payMoney").signum() <= 0) throw new Fail("订单无需支付");
        String channel = r.need("channelCode", "支付方式");
        JsonObject c = find(s.arr("payChannels"), "channelCode", channel);
        if (c == null || !str(c, "bizTypes").contains(str(t, "businessCode"))) throw new Fail("不支持的支付方式");
        JsonObject p = of("payBatchNum", s.next("P"), "transactionBatchNum", str(t, "transactionBatchNum"), "channelCode", channel,
                "amount", str(t, "payMoney"), "payStatus", "0", "createTime", now());
        s.arr("payOrders").add(p);
        put(t, "payStatus", "2", "channelCode", channel);
        JsonObject u = s.user(r);
        if (obj(u, "lastPay") == null) u.add("lastPay", new JsonObject());
        u.getAsJsonObject("lastPay").addProperty(str(t, "businessCode"), channel);
        return p;
    }

    /** The provider's confirmation of a pay order (by payBatchNum, or a transaction's latest one). */
    boolean markPaid(String no) {
        JsonObject p = find(s.arr("payOrders"), "payBatchNum", no);
        if (p == null) {
            for (JsonObject o : list(s.arr("payOrders"))) {
                if (no.equals(str(o, "transactionBatchNum"))) p = o;
            }
        }
        if (p == null || "1".equals(str(p, "payStatus"))) return false;
        JsonObject t = txn(str(p, "transactionBatchNum"));
        if (!"0".equals(str(t, "tranStatus"))) return false;
        put(p, "payStatus", "1", "payTime", now());
        complete(t, str(p, "payBatchNum"));
        return true;
    }

    /** A paid transaction is carried out: the balance part taken, then the business itself. */
    private void complete(JsonObject t, String payBatchNum) {
        JsonObject a = s.archive(str(t, "appMeterId"), true);
        String biz = str(t, "businessCode");
        put(t, "payStatus", "1", "payBatchNum", payBatchNum, "updateTime", now());
        s.db.getAsJsonObject("preOrders").remove(str(t, "seltazaOrderId"));
        a.addProperty("balance", fmt(dec(a, "balance").subtract(dec(t, "accountPay"))));
        String sub;
        if (IC.contains(biz)) {
            t.addProperty("tranStatus", "3");
            sub = "购气" + str(t, "gas") + "已支付，请及时写卡";
        } else {
            t.addProperty("tranStatus", "1");
            if (CODE.equals(biz)) {
                int n = Integer.parseInt(str(a, "purchase")) + 1;
                a.addProperty("purchase", String.valueOf(n));
                a.addProperty("yearGas", fmt(dec(a, "yearGas").add(dec(t, "gas"))));
                t.addProperty("codeForMeter", Card.meterCode(str(a, "meterNo"), n, dec(t, "gas")));
            } else if (IOT.contains(biz) || t.has("prepay")) {
                a.addProperty("balance", fmt(dec(a, "balance").add(dec(t, "amount"))));
            } else {
                for (JsonElement id : t.getAsJsonArray("feeIds")) {
                    JsonObject b = find(a.getAsJsonArray("bills"), "feeId", id.getAsString());
                    put(b, "status", "1", "transactionBatchNum", str(t, "transactionBatchNum"));
                }
            }
            if (MEC.equals(biz)) payRecord(t, a);
            sub = "缴费" + str(t, "amount") + "元已到账";
        }
        JsonObject u = find(s.arr("users"), "userId", str(t, "userId"));
        s.message(u, Content.bizName(s, biz) + "成功", sub, "交易消息",
                "/trans/order-detail?transId=" + str(t, "transactionBatchNum") + "&busiCode=" + biz);
    }

    private void payRecord(JsonObject t, JsonObject a) {
        s.arr("payRecords").add(put(pick(t, "userNo", "userName", "userId", "transactionBatchNum"),
                "userAddress", str(a, "address"), "userTypeDes", str(a, "userTypeDes"),
                "payTypeDes", "0.00".equals(str(t, "payMoney")) ? "余额抵扣" : channelName(t), "payDate", now(),
                "payRecordStatus", "已缴费", "shouldFee", str(t, "amount"), "actualFee", str(t, "payMoney"),
                "feeAcountPay", str(t, "accountPay"), "feeAcountDeposit", t.has("prepay") ? str(t, "amount") : "0.00",
                "settleMode", t.has("prepay") ? "预存" : "账单缴费"));
    }

    // ------------------------------------------------------------------ transaction views

    /** OrderBean of a transaction. */
    private JsonObject orderView(JsonObject t) {
        JsonObject o = pick(t, "transactionBatchNum", "businessCode", "userId", "userNo", "userName", "meterNo",
                "cardNo", "amount", "tranStatus", "mobile", "merchantCode", "deductionFlag", "seltazaOrderId",
                "createTime", "updateTime");
        String name = Content.bizName(s, str(t, "businessCode"));
        return put(o, "id", str(t, "transactionBatchNum"), "businessName", name, "businessIcon", "",
                "transactionDescribe", name + " " + str(t, "amount") + "元", "transactionObject", str(t, "address"),
                "timeDesc", str(t, "createTime"), "statusDescript", STATUS[Integer.parseInt(str(t, "tranStatus"))],
                "clientType", "1", "clientTypeStr", "APP", "projectType", str(s.db, "projectType"),
                "merchantName", str(s.arr("companies").get(0).getAsJsonObject(), "merchantName"));
    }

    /**
     * The user's transactions, newest first, filtered by business, date (yyyy-MM-dd, both ends
     * included), status (code or name), account number and holder name; with totals per status.
     */
    private Object transactions(Req r) {
        String id = str(s.user(r), "userId");
        String from = r.s("startDate");
        String to = r.s("endDate");
        String st = r.s("tranStatus");
        List<JsonObject> l = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        JsonArray totals = new JsonArray();
        for (JsonObject t : newest(list(s.arr("transactions")))) {
            String day = str(t, "createTime").substring(0, 10);
            String status = str(t, "tranStatus");
            if (!id.equals(str(t, "userId")) || !r.s("businessCode").isEmpty() && !r.s("businessCode").equals(str(t, "businessCode"))
                    || !from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0
                    || !st.isEmpty() && !st.equals(status) && !st.equals(STATUS[Integer.parseInt(status)])
                    || !r.s("userNo").isEmpty() && !r.s("userNo").equals(str(t, "userNo"))
                    || !r.s("userName").isEmpty() && !str(t, "userName").contains(r.s("userName"))) {
                continue;
            }
            l.add(orderView(t));
            sum = sum.add(dec(t, "amount"));
            JsonObject tot = find(totals, "tranStatus", status);
            if (tot == null) {
                totals.add(tot = of("tranStatus", status, "tranStatusStr", STATUS[Integer.parseInt(status)], "totalSum", "0", "totalNum", "0"));
            }
            put(tot, "totalSum", fmt(dec(tot, "totalSum").add(dec(t, "amount"))), "totalNum", Integer.parseInt(str(tot, "totalNum")) + 1 + "");
        }
        return of("totalInfoStr", "交易笔数：" + l.size() + "笔|交易金额：" + fmt(sum) + "元", "totalInfoList", totals,
                "tradeList", page(l, r.i("pageNo", 1), r.i("pageNum", 15)));
    }

    /** UnWriteInfo of a paid IC transaction not yet on the card, with its write parameters if asked. */
    private JsonObject unwritten(JsonObject t, boolean params) {
        JsonObject o = put(pick(t, "transactionBatchNum", "businessCode", "cardNo", "merchantCode", "userNo", "userName",
                "createTime"), "businessIcon", "");
        JsonObject a = s.archive(str(t, "appMeterId"), true);
        return !params ? o : put(o, "writeParams", put(pick(a, "appMeterId", "icType", "factoryCode", "cardLx"),
                "purchaseGas", str(t, "gas"), "dllType", str(a, "mctIcConfigId")));
    }
}
