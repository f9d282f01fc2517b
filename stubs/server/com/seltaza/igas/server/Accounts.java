// Stands in for the gas company's app server: users and SMS codes, sign-in, profile, messages,
// feedback, quota checks, repair work orders and leave messages.
package com.seltaza.igas.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static com.seltaza.igas.server.GasServer.Fail;
import static com.seltaza.igas.server.GasServer.Req;
import static com.seltaza.igas.server.GasServer.find;
import static com.seltaza.igas.server.GasServer.list;
import static com.seltaza.igas.server.GasServer.newest;
import static com.seltaza.igas.server.GasServer.now;
import static com.seltaza.igas.server.GasServer.obj;
import static com.seltaza.igas.server.GasServer.of;
import static com.seltaza.igas.server.GasServer.page;
import static com.seltaza.igas.server.GasServer.pick;
import static com.seltaza.igas.server.GasServer.put;
import static com.seltaza.igas.server.GasServer.str;
import static com.seltaza.igas.server.GasServer.where;

class Accounts {
    /** An SMS code lives 5 minutes; a phone checked with its code may reset its password for 10. */
    private static final long CODE_LIFE = 5 * 60_000L;
    private static final long VERIFIED_LIFE = 10 * 60_000L;
    private final GasServer s;
    private final SecureRandom random = new SecureRandom();

    Accounts(GasServer s) {
        this.s = s;
    }

    void register() {
        s.route("/sms/sendShortMessage", this::sendCode);
        s.route("/user/registerUserByCheckCode", r -> {
            String phone = phone(r);
            useCode(phone, r.need("validateCode", "验证码"));
            JsonObject u = byPhone(phone);
            return login(u != null ? u : create(phone, "", "", "-1"));
        });
        s.route("/user/login", r -> {
            JsonObject u = byPhone(phone(r));
            if (u == null) throw new Fail("该手机号未注册");
            if (str(u, "password").isEmpty() || !str(u, "password").equals(r.need("password", "密码"))) {
                throw new Fail("账号或密码错误");
            }
            return login(u);
        });
        s.route("/user/registerByPassword", r -> {
            String phone = phone(r);
            if (byPhone(phone) != null) throw new Fail("该手机号已注册");
            String pwd = password(r.s("password"));
            useCode(phone, r.need("validateCode", "验证码"));
            return str(create(phone, pwd, r.need("name", "姓名"), r.s("gender")), "userId");
        });
        s.route("/transaction/epayPaymentCheckSms", r -> {
            String phone = phone(r);
            useCode(phone, r.need("validateCode", "验证码"));
            s.db.getAsJsonObject("sms").getAsJsonObject(phone).addProperty("verifiedAt", System.currentTimeMillis());
            return "验证成功";
        });
        s.route("/user/resetPassword", this::resetPassword);
        s.route("/user/bindMobile", this::bindMobile);
        s.route("/user/getWxUserInfo", r -> thirdUser("o", r.need("code", "授权码")));
        s.route("/user/getAlipayInfo", r -> thirdUser("2088", r.need("authCode", "授权码")));
        s.route("/user/getAlipaySign", r -> "apiname=com.alipay.account.auth&app_id=" + str(s.db, "alipayAppId")
                + "&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id=" + s.next("A"));
        s.route("/user/log-out-registrationId", r -> {
            s.user(r).addProperty("registrationId", "");
            return "";
        });
        s.route("/user/modifyUserNew", this::modify);
        s.route("/user/queryUserMsgInfo", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : newest(list(s.user(r).getAsJsonArray("messages")))) l.add(msgView(m));
            return page(l, r.i("pageNo", 1), r.i("pageNum", 15));
        });
        s.route("/user/readMsg", r -> {
            JsonObject m = find(s.user(r).getAsJsonArray("messages"), "id", r.need("msgId", "消息"));
            if (m == null) throw new Fail("消息不存在");
            m.addProperty("readStatus", "1");
            return "";
        });
        s.route("/user/addOpinion", this::addOpinion);
        s.route("/user/queryUserOpinion", r -> page(mine(r, "opinions"), r.i("pageNo", 1), r.i("count", 15)));
        s.route("/user/queryUserOpinionDetail", r -> one(r, "opinions", r.need("opinionId", "建议")));
        s.route("/user/addVerifyGasNumber", this::addQuota);
        s.route("/user/queryUserVerifyGasNumberList", r -> page(where(mine(r, "quotas"), "cStatus", r.s("cStatus")),
                r.i("pageNo", 1), r.i("pageNum", 15)));
        s.route("/user/queryGasVerifyDetail", r -> one(r, "quotas", r.need("detailId", "申请")));
        s.route("/workorder/types", r -> s.arr("workOrderTypes"));
        s.route("/workorder/create", this::createWorkOrder);
        s.route("/workorder/list", r -> page(where(mine(r, "workOrders"), "status", r.s("orderStatus")),
                r.i("pageNum", 1), r.i("count", 15)));
        s.route("/workorder/detail", r -> one(r, "workOrders", r.need("workOrderId", "工单")));
        s.route("/wanzhou/message/save", this::leaveMsg);
        s.route("/wanzhou/message/getOwnerMessageByMobilePhone", r -> {
            ownership(r);
            List<JsonObject> l = where(where(newest(list(s.arr("leaveMsgs"))), "mobilePhone", r.need("mobilePhone", "手机号")),
                    "type", r.s("type"));
            JsonObject p = page(l, r.i("pageNum", 1), r.i("pageSize", 10));
            return of("messages", p.get("list"), "pages", p.get("pages"));
        });
    }

    // ------------------------------------------------------------------ SMS codes and sign-in

    private static String phone(Req r) {
        String p = r.need("mobileNo", "手机号");
        if (!p.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        return p;
    }

    private JsonObject byPhone(String phone) {
        return find(s.arr("users"), "phone", phone);
    }

    /** checkFlag "1": for a new account, "2": for an existing one, otherwise any phone. */
    private Object sendCode(Req r) {
        String phone = phone(r);
        String flag = r.s("checkFlag");
        if ("1".equals(flag) && byPhone(phone) != null) throw new Fail("该手机号已注册");
        if ("2".equals(flag) && byPhone(phone) == null) throw new Fail("该手机号未注册");
        // The code is not texted to the phone in this stub: a six-digit code, zero-padded from a
        // random number below 1,000,000 (4821 gives "004821"), is only stored under the phone with
        // its send time. It replaces any earlier code for that phone, so only the latest one
        // passes useCode.
        s.db.getAsJsonObject("sms").add(phone, of("code", String.format("%06d", random.nextInt(1_000_000)),
                "sentAt", System.currentTimeMillis()));
        return "验证码已发送";
    }

    /** The code must be the last one sent to the phone and still alive; it is spent by a success. */
    private void useCode(String phone, String code) {
        JsonObject sms = obj(s.db.getAsJsonObject("sms"), phone);
        if (sms == null || str(sms, "code").isEmpty() || !str(sms, "code").equals(code)) throw new Fail("验证码错误");
        if (System.currentTimeMillis() - sms.get("sentAt").getAsLong() > CODE_LIFE) throw new Fail("验证码已过期");
        sms.addProperty("code", "");
    }

    private static String password(String p) {
        if (p.length() < 6) throw new Fail("密码至少6位");
        return p;
    }

    private JsonObject create(String phone, String password, String name, String sex) {
        JsonObject u = of("userId", s.next("U"), "phone", phone, "password", password, "userName", name,
                "sex", sex.matches("1|2") ? sex : "-1", "signature", "", "img", "", "meters", new JsonArray(),
                "messages", new JsonArray(), "lastPay", new JsonObject(), "thirdIds", new JsonObject());
        s.arr("users").add(u);
        s.message(u, "欢迎使用", "您已成功注册账户，可在我的燃气中绑定燃气表", "系统消息", "/gas/query-meter");
        return u;
    }

    /** LoginResp: userId, and accountNo, a fresh session number kept on the user. */
    private JsonObject login(JsonObject u) {
        u.addProperty("accountNo", s.next("AC"));
        return pick(u, "userId", "accountNo");
    }

    private Object resetPassword(Req r) {
        String phone = phone(r);
        JsonObject u = byPhone(phone);
        if (u == null) throw new Fail("该手机号未注册");
        String pwd = password(r.s("password"));
        if (!pwd.equals(r.s("repeatPassword"))) throw new Fail("两次输入的密码不一致");
        JsonObject sms = obj(s.db.getAsJsonObject("sms"), phone);
        if (sms == null || !sms.has("verifiedAt")
                || System.currentTimeMillis() - sms.get("verifiedAt").getAsLong() > VERIFIED_LIFE) {
            throw new Fail("请先验证手机号");
        }
        sms.remove("verifiedAt");
        u.addProperty("password", pwd);
        return "密码修改成功";
    }

    /** The sign-in service's user for an authorisation code (the code is all this server is given). */
    private static JsonObject thirdUser(String prefix, String code) {
        // The real WeChat and Alipay sign-in services exchange an authorisation code for the
        // account's details over the network. This stub contacts no service and builds the id from
        // the code's hash instead, masked to a non-negative value and written in hex. The same
        // code therefore always gives the same openid and nickname, and a code can be used more
        // than once. The nickname is "用户" followed by the id's last four characters.
        String id = prefix + Integer.toHexString(code.hashCode() & 0x7fffffff);
        return of("openid", id, "unionid", "u" + id, "nickname", "用户" + id.substring(id.length() - 4), "sex", "0",
                "province", "", "city", "", "country", "CN", "headimgurl", "");
    }

    /** Links a third-party account (type = login type) to the phone's user, made if new. */
    private Object bindMobile(Req r) {
        String phone = phone(r);
        String openid = r.need("openid", "授权信息");
        useCode(phone, r.need("validateCode", "验证码"));
        JsonObject u = byPhone(phone);
        if (u == null) {
            u = put(create(phone, "", r.s("nickname"), r.s("sex")), "img", r.s("headimgurl"));
        }
        if (obj(u, "thirdIds") == null) u.add("thirdIds", new JsonObject());
        u.getAsJsonObject("thirdIds").addProperty(r.s("type"), openid);
        return login(u);
    }

    /** Multipart profile update; answers the new avatar's URL, or "" when none was sent. */
    private Object modify(Req r) {
        JsonObject u = s.user(r);
        String sex = r.s("sex");
        if (!sex.isEmpty() && !sex.matches("1|2|-1")) throw new Fail("性别参数错误");
        if (r.s("signature").length() > 40) throw new Fail("个性签名不能超过40个字");
        if (!sex.isEmpty()) u.addProperty("sex", sex);
        if (!r.s("userName").isEmpty()) u.addProperty("userName", r.s("userName"));
        if (r.p.containsKey("signature")) u.addProperty("signature", r.s("signature"));
        byte[] img = r.files.get("headImg");
        if (img == null) return "";
        u.addProperty("img", s.keepFile(r.fileNames.get("headImg"), img));
        return str(u, "img");
    }

    // ------------------------------------------------------------------ messages

    /** UserMsgInfoBean, with timeBetween from the message's time. */
    static JsonObject msgView(JsonObject m) {
        JsonObject v = m.deepCopy();
        try {
            long min = (System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(m, "timeDesc")).getTime()) / 60_000;
            v.addProperty("timeBetween", min < 1 ? "刚刚" : min < 60 ? min + "分钟前" : min < 1440 ? min / 60 + "小时前"
                    : min / 1440 + "天前");
        } catch (ParseException e) {
            v.addProperty("timeBetween", str(m, "timeDesc"));
        }
        return v;
    }

    // ------------------------------------------------------------------ opinions, quotas, work orders

    private List<JsonObject> mine(Req r, String key) {
        return where(newest(list(s.arr(key))), "userId", str(s.user(r), "userId"));
    }

    private JsonObject one(Req r, String key, String id) {
        JsonObject o = find(s.arr(key), "id", id);
        if (o == null || !str(o, "userId").equals(str(s.user(r), "userId"))) throw new Fail("记录不存在");
        return o;
    }

    /** A new record of the user in the list key, numbered from 1. */
    private JsonObject record(JsonObject u, String key, Object... kv) {
        JsonObject o = put(of("id", String.valueOf(s.arr(key).size() + 1), "userId", str(u, "userId"), "createTime", now()), kv);
        s.arr(key).add(o);
        return o;
    }

    private static int picCount(String pics) {
        return pics.isEmpty() ? 0 : pics.split(",").length;
    }

    private Object addOpinion(Req r) {
        JsonObject u = s.user(r);
        String title = r.need("title", "标题");
        String content = r.need("content", "内容");
        if (picCount(r.s("pics")) > 4) throw new Fail("最多上传4张图片");
        JsonObject o = record(u, "opinions", "title", title, "content", content, "pics", r.s("pics"), "userName", r.s("userName"),
                "mobile", r.s("mobile"), "timeDesc", now(), "userReply", new JsonArray());
        return str(o, "id");
    }

    private Object addQuota(Req r) {
        JsonObject u = s.user(r);
        JsonObject a = s.boundArchive(u, r.need("appMeterId", "燃气表"));
        String title = r.need("title", "标题");
        String content = r.need("content", "内容");
        return str(record(u, "quotas", "title", title, "content", content, "pic", r.s("pic"),
                "mobile", r.s("mobile").isEmpty() ? str(u, "phone") : r.s("mobile"), "appMeterId", str(a, "appMeterId"),
                "userName", str(a, "name"), "userAddress", str(a, "address"), "userNo", str(a, "archivesCode"),
                "cStatus", "0", "cStatusStr", "待审核", "reply", "", "replyTime", "", "replyStatusStr", "未回复"), "id");
    }

    private Object createWorkOrder(Req r) {
        JsonObject u = s.user(r);
        JsonObject a = s.boundArchive(u, r.need("appMeterId", "燃气表"));
        String type = r.need("typeName", "工单类型");
        if (find(s.arr("workOrderTypes"), "typeName", type) == null) throw new Fail("工单类型不存在");
        String phone = r.need("phone", "联系电话");
        String content = r.need("content", "问题描述");
        return str(record(u, "workOrders", "appMeterId", str(a, "appMeterId"), "userNo", str(a, "archivesCode"),
                "yhm", r.s("userName").isEmpty() ? str(a, "name") : r.s("userName"),
                "yhdz", r.s("address").isEmpty() ? str(a, "address") : r.s("address"), "userPhone", phone, "type", type,
                "typeDesc", type, "problemdescription", content, "content", content, "accessory", r.s("photos"),
                "status", "NOTACCEPT", "statusDesc", "待受理", "createDateFmt", now(), "appointDateFmt", ""), "id");
    }

    // ------------------------------------------------------------------ leave messages

    private void ownership(Req r) {
        if (!str(s.db, "wanzhouOwnership").equals(r.s("ownership"))) throw new Fail("ownership错误");
    }

    private Object leaveMsg(Req r) {
        ownership(r);
        String[] types = {"", "投诉", "咨询", "建议"};
        int type = r.i("type", 0);
        if (type < 1 || type > 3) throw new Fail("请选择留言类型");
        JsonObject m = of("type", String.valueOf(type), "typeStr", types[type], "statusStr", "待回复", "replyMessage", "",
                "createDate", now());
        for (String k : new String[]{"name", "mobilePhone", "title", "content"}) m.addProperty(k, r.need(k, k));
        for (String k : new String[]{"email", "sex", "professional", "address", "company"}) m.addProperty(k, r.s(k));
        s.arr("leaveMsgs").add(m);
        return "留言成功";
    }
}
