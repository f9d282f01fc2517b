// Stands in for the gas company's app server: the merchant's published content (config, menus,
// carousel, notices, outlets, phones, FAQ, staff, versions, news) and file upload.
package com.seltaza.igas.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.seltaza.igas.server.GasServer.Fail;
import static com.seltaza.igas.server.GasServer.Req;
import static com.seltaza.igas.server.GasServer.find;
import static com.seltaza.igas.server.GasServer.list;
import static com.seltaza.igas.server.GasServer.newest;
import static com.seltaza.igas.server.GasServer.of;
import static com.seltaza.igas.server.GasServer.page;
import static com.seltaza.igas.server.GasServer.put;
import static com.seltaza.igas.server.GasServer.str;
import static com.seltaza.igas.server.GasServer.where;

class Content {
    private final GasServer s;

    Content(GasServer s) {
        this.s = s;
    }

    void register() {
        s.route("/common/queryMctBaseConfigList", r -> s.arr("companies"));
        s.route("/common/queryShareConfig", r -> str(company(), "sharePlatforms"));
        s.route("/common/queryMctMenuTypeList", r -> s.arr("menuTypes"));
        s.route("/common/queryMctMenuConfigByType", this::menusOfType);
        s.route("/common/queryHomeData", this::home);
        s.route("/common/queryMctOnLineShopConfig", r -> s.arr("shops"));
        s.route("/common/getNoticeTypeNameList", r -> s.arr("noticeTypes"));
        s.route("/common/getMctNoticeList", this::notices);
        s.route("/common/queryServiceSite", r -> s.arr("serviceSites"));
        s.route("/common/queryCustomerTelConfigList", r -> page(list(s.arr("serviceTels")), r.i("pageNo", 1), r.i("pageNum", 15)));
        s.route("/common/queryQuestions", r -> page(list(s.arr("questions")), r.i("pageNo", 1), r.i("count", 15)));
        s.route("/common/queryEmployeeInfo", this::employee);
        s.route("/common/queryThirdPartyLoginConfig", r -> s.arr("thirdLogin"));
        s.route("/common/queryTranStatusList", r -> s.arr("tranStatuses"));
        s.route("/common/getVersions", this::version);
        s.route("/common/upload", this::upload);
        s.route("/common/urlAuth", this::urlAuth);
        s.route("/esmeter/getMctICConfig", r -> s.arr("icConfigs"));
        s.route("/transaction/queryMctProductConfig", r -> {
            return of("data", s.arr("products"));
        });
        s.route("/wanzhou/article/pagedata", this::news);
    }

    private JsonObject company() {
        return s.arr("companies").get(0).getAsJsonObject();
    }

    private static List<JsonObject> sorted(List<JsonObject> l) {
        l.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
        return l;
    }

    private Object menusOfType(Req r) {
        String type = r.need("typeCode", "菜单类型");
        if (find(s.arr("menuTypes"), "typeCode", type) == null) throw new Fail("菜单类型不存在");
        return sorted(where(list(s.arr("menus")), "typeCode", type));
    }

    private Object home(Req r) {
        List<JsonObject> menus = new ArrayList<>();
        for (JsonObject m : list(s.arr("menus"))) {
            if (!str(m, "showType").isEmpty()) menus.add(m);
        }
        JsonObject user = s.userOrNull(r);
        JsonArray msgs = new JsonArray();
        if (user != null) {
            for (JsonObject m : newest(list(user.getAsJsonArray("messages")))) {
                if (msgs.size() < 2) msgs.add(Accounts.msgView(m));
            }
        }
        JsonArray notices = new JsonArray();
        for (JsonObject n : newest(list(s.arr("notices")))) {
            if (notices.size() < 5) notices.add(n);
        }
        return of("menuConfigs", s.gson.toJsonTree(sorted(menus)), "carouselConfigs", s.gson.toJsonTree(sorted(list(s.arr("carousels")))),
                "userMsgInfos", msgs, "mctNoticeInfos", notices);
    }

    /** Notices of a type (code or name) published between startTime and endTime (yyyy-MM-dd...). */
    private Object notices(Req r) {
        String type = r.s("noticeTypeCode");
        String from = r.s("startTime");
        String to = r.s("endTime");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : newest(list(s.arr("notices")))) {
            String t = str(n, "timeDesc");
            if ((type.isEmpty() || type.equals(str(n, "typeCode")) || type.equals(str(n, "typeName")))
                    && (from.isEmpty() || t.compareTo(from) >= 0)
                    && (to.isEmpty() || t.substring(0, Math.min(t.length(), to.length())).compareTo(to) <= 0)) {
                l.add(n);
            }
        }
        return page(l, r.i("pageNo", 1), r.i("pageNum", 15));
    }

    private Object employee(Req r) {
        String no = r.need("systemCode", "员工编号");
        for (JsonObject e : list(s.arr("staff"))) {
            if (no.equals(str(e, "jobNumber")) && r.s("ownership").equals(str(e, "ownership"))) return e;
        }
        throw new Fail("未查询到该员工信息");
    }

    /** isupdate: "1" forced (app older than minVersion), "0" optional, "3" up to date. */
    private Object version(Req r) {
        JsonObject v = s.db.getAsJsonObject("version");
        String app = r.need("appVersion", "版本号");
        return put(v.deepCopy(), "isupdate", older(app, str(v, "minVersion")) ? "1" : older(app, str(v, "versionName")) ? "0" : "3");
    }

    static boolean older(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    /** Keeps the file and answers the JSON text {"imageUrl": url} the callers parse. */
    private Object upload(Req r) {
        if (r.files.isEmpty()) throw new Fail("请选择上传的文件");
        String part = r.files.keySet().iterator().next();
        return of("imageUrl", s.keepFile(r.fileNames.get(part), r.files.get(part))).toString();
    }

    /** The page address with the signed-in user's ticket appended. */
    private Object urlAuth(Req r) {
        JsonObject user = s.user(r);
        String url = r.need("url", "地址");
        return url + (url.contains("?") ? "&" : "?") + "userId=" + str(user, "userId")
                + "&ticket=" + Integer.toHexString((str(user, "userId") + url).hashCode());
    }

    private Object news(Req r) {
        if (!str(s.db, "wanzhouOwnership").equals(r.s("ownership"))) throw new Fail("ownership错误");
        String id = r.need("id", "栏目");
        JsonObject menu = find(s.arr("newsMenus"), "id", id);
        if (menu == null) throw new Fail("栏目不存在");
        JsonObject p = page(where(newest(list(s.arr("news"))), "menuId", id), r.i("pageNo", 1), r.i("pageSize", 20));
        return of("menu", menu, "article", of("newsInfos", p.get("list"), "pages", p.get("pages")));
    }

    /** The business's name in the data file ("businesses": code to name). */
    static String bizName(GasServer s, String biz) {
        return str(s.db.getAsJsonObject("businesses"), biz);
    }
}
