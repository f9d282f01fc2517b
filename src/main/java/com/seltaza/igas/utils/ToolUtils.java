/*
 * App-wide helpers for the logged-in user, the local meter database, navigation and small views.
 * User identity comes from the user id saved through SharePUtils. getUserInfo and saveUserInfo use
 * that id to find or fill the local user record, and clearLoginInfo blanks it so getUserId returns
 * "". Meter queries create a fresh MeterInfoEntityDaoUtils on the application context per call and
 * keep no state. Menu, carousel and link clicks end in menuServiceClick or goActivityByPath, which
 * open http links in the web page route and other paths as ARouter routes.
 */
package com.seltaza.igas.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltaza.igas.R;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.entity.HomeCarouselBean;
import com.seltaza.igas.entity.HomeMenuBean;
import com.seltaza.igas.entity.SysNoticeBean;
import com.seltaza.igas.entity.UploadImageBean;
import com.seltaza.igas.entity.VersionResp;
import com.seltaza.igas.entity.wz.NewsInfo;
import com.seltaza.igas.enums.GenderEnum;
import com.seltaza.igas.enums.MenuTypeEnum;
import com.seltaza.igas.enums.MeterTypeEnum;
import com.seltaza.igas.greendao.daoutils.MeterInfoEntityDaoUtils;
import com.seltaza.igas.greendao.daoutils.UserInfoEntityDaoUtils;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.greendao.entity.UserInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共工具类：用户信息、本地表具库、菜单跳转、界面辅助
 */
public class ToolUtils {

    private static final String TAG = "ToolUtils";

    private ToolUtils() {
    }

    // ======================= 用户信息 =======================

    /**
     * 当前登录用户id，未登录时为""
     */
    public static String getUserId() {
        // Reads with a String default, so the value comes back as a String; after clearLoginInfo
        // it is "".
        return (String) SharePUtils.getData(MyApplication.getInstance(), Constants.SP_USERID, "");
    }

    /**
     * 本地库中当前用户的信息，没有时返回一个空的用户信息（性别为保密，不返回null）
     */
    public static UserInfoEntity getUserInfo() {
        // Looks up by the current id on each call. With no record, a transient entity carrying the
        // current id and the unknown gender code is built, and it is not saved.
        List<UserInfoEntity> list = new UserInfoEntityDaoUtils(MyApplication.getInstance()).queryUserEntityById(getUserId());
        if (list == null || list.isEmpty()) {
            UserInfoEntity entity = new UserInfoEntity();
            entity.setUserId(getUserId());
            entity.setSex(GenderEnum.UNKNOWN.getCode());
            return entity;
        }
        // When several records match, the first one returned by the DAO is used.
        return list.get(0);
    }

    /**
     * 保存用户信息：替换本地库中该用户的记录
     */
    public static void saveUserInfo(Context context, UserInfoEntity entity) {
        if (entity == null) {
            return;
        }
        // An entity without an id is tied to the logged-in user before saving.
        if (StringUtils.isEmpty(entity.getUserId())) {
            entity.setUserId(getUserId());
        }
        UserInfoEntityDaoUtils daoUtils = new UserInfoEntityDaoUtils(context);
        // Deleting first turns the insert into a replacement, so this method leaves a single
        // record for that id.
        daoUtils.deleteByUserId(entity.getUserId());
        daoUtils.insertUserInfoEntity(entity);
    }

    /**
     * 清除登录信息
     */
    public static void clearLoginInfo() {
        Context context = MyApplication.getInstance();
        // A blank user id is what LoginInterceptor and getUserId treat as logged out; the account
        // number and card reader type are cleared along with it.
        SharePUtils.saveData(context, Constants.SP_USERID, "");
        SharePUtils.saveData(context, Constants.SP_ACCOUNT_NO, "");
        SharePUtils.saveData(context, com.seltaza.igas.iccard.Constants.SP_READER_TYPE, "");
    }

    // ======================= 本地表具库 =======================

    private static MeterInfoEntityDaoUtils meterDao() {
        // Creates a new DAO helper on the application context for each call, so callers need not
        // pass a Context.
        return new MeterInfoEntityDaoUtils(MyApplication.getInstance());
    }

    /**
     * 用服务器返回的表具替换本地表具库
     */
    public static void saveMeters(List<MeterInfoEntity> meters) {
        MeterInfoEntityDaoUtils daoUtils = meterDao();
        // Everything is deleted first, so a null or empty list leaves the local meter table empty.
        daoUtils.deleteAll();
        if (meters != null && meters.size() > 0) {
            daoUtils.insertMeterInfoList(meters);
        }
    }

    public static MeterInfoEntity getMeterInfo(String appMeterId) {
        return meterDao().queryOneByAppMeterId(appMeterId);
    }

    /**
     * 按菜单取可办理的表具：IC卡购气、自报读数取IC卡表，物联网充值取物联网表，
     * 欠费缴纳取机械表，代码表充值取代码表；其他菜单取全部表具
     */
    public static List<MeterInfoEntity> getMeterInfos(MenuTypeEnum menuTypeEnum) {
        List<String> types = new ArrayList<>();
        if (menuTypeEnum != null) {
            switch (menuTypeEnum) {
                case E_IC_CHARGE:
                case E_UPDATE_METER:
                    types.add(MeterTypeEnum.ICMETER.code());
                    types.add(MeterTypeEnum.SELTAZA_ICMETER.code());
                    break;
                case E_IOT_RECHARGE:
                    types.add(MeterTypeEnum.IOTMETER.code());
                    types.add(MeterTypeEnum.SELTAZA_IOTMETER.code());
                    break;
                case E_ARREARS_PAY:
                    types.add(MeterTypeEnum.MECMETER.code());
                    types.add(MeterTypeEnum.SELTAZA_MECMETER.code());
                    break;
                case E_CODE_CHARGE:
                    types.add(MeterTypeEnum.CODEMETER.code());
                    break;
                default:
                    break;
            }
        }
        // The type list stays empty for a null menu and for menus outside the four cases, and
        // those callers get every stored meter.
        if (types.isEmpty()) {
            return meterDao().queryAll();
        }
        return meterDao().queryMeters(types);
    }

    public static long queryMetersCount() {
        return meterDao().queryCount();
    }

    /**
     * 分页查询，offset为跳过的条数
     */
    public static List<MeterInfoEntity> queryPageMeters(int offset, int pageSize) {
        // The offset counts rows, not pages: page 3 with 20 rows per page is offset 40.
        return meterDao().queryMeters(offset, pageSize);
    }

    public static long querySelectMetersCount(MeterTypeEnum meterTypeEnum, String userNo, String userName, String userAddress) {
        return meterDao().querySelectCount(meterTypeEnum, userNo, userName, userAddress);
    }

    /**
     * 按条件分页查询，offset为跳过的条数
     */
    public static List<MeterInfoEntity> querySelectPageMeters(MeterTypeEnum meterTypeEnum, String userNo, String userName,
                                                              String userAddress, int offset, int pageSize) {
        return meterDao().queryMeters(meterTypeEnum, userNo, userName, userAddress, offset, pageSize);
    }

    // ======================= 页面跳转 =======================

    /**
     * 菜单、轮播图点击：
     * cstatus为"0"的菜单未开放；targetUrl以http开头时打开网页（needauth为"1"时先取授权后的地址），
     * 否则targetUrl须是Constants.routList中的路由，选择表具的路由带上菜单类型
     */
    public static void menuServiceClick(final Context context, String cstatus, final String menuName, String menuCode,
                                        String targetUrl, String needauth) {
        // Closed menus (cstatus "0") and blank targets stop here, before any network or routing
        // work.
        if ("0".equals(cstatus) || StringUtils.isEmpty(targetUrl)) {
            ToastUtil.showShort(context, "该服务暂未开放");
            return;
        }
        // The prefix test also matches https.
        if (targetUrl.startsWith("http")) {
            if ("1".equals(needauth)) {
                // Auth-required pages wait for urlAuth to return a new address, and the web page
                // opens with that result; a failure only shows the server's message.
                APIHelper.getInstance().urlAuth(new ReqHandlerAdapter<Result<String, Object>>() {
                    @Override
                    public void onSuccess(Result<String, Object> result) {
                        webPostcard(menuName, result.getResult(), "0", null).navigation(context);
                    }

                    @Override
                    public void onFail(Result<String, Object> result) {
                        ToastUtil.showShort(context, result.getMessage());
                    }
                }, targetUrl);
            } else {
                webPostcard(menuName, targetUrl, "0", null).navigation(context);
            }
            return;
        }
        // Only the path is checked against routList, so "/a/b?x=1" is accepted when "/a/b" is
        // listed; the full string, query included, is then passed to getPostCard.
        String path = Uri.parse(targetUrl).getPath();
        if (Constants.routList == null || !Constants.routList.contains(path)) {
            LogUtil.e(TAG, "menuServiceClick: unknown route " + targetUrl);
            ToastUtil.showShort(context, "暂不支持该服务");
            return;
        }
        Postcard postcard = getPostCard(targetUrl);
        if (Constants.R_GAS_SELECT_METER.equals(path)) {
            MenuTypeEnum menuType = MenuTypeEnum.ofCode(menuCode);
            postcard.withSerializable(Constants.EXTRA_KEY_MENU_TYPE, menuType)
                    .withSerializable("menuTypeEnum", menuType);
        }
        // Navigation passes through ARouter interceptors such as LoginInterceptor, so without a
        // stored user id the login page opens instead.
        postcard.navigation(context);
    }

    /**
     * 打开链接：http链接用网页打开，其他按路由打开
     */
    public static void goActivityByPath(Context context, String path, String shareType, SysNoticeBean shareBean) {
        if (StringUtils.isEmpty(path)) {
            ToastUtil.showShort(context, "链接为空，无法跳转");
            return;
        }
        if (path.startsWith("http")) {
            // Links go to the web page route with the share type and notice; unlike
            // menuServiceClick, routes are not checked against routList here.
            webPostcard(null, path, shareType, shareBean).navigation(context);
        } else {
            getPostCard(path).navigation(context);
        }
    }

    /**
     * 路由，路径后的参数(?a=1&b=2)作为页面参数
     */
    public static Postcard getPostCard(String path) {
        // Building from a Uri lets ARouter take the path as the route and the query string as page
        // extras.
        return ARouter.getInstance().build(Uri.parse(path));
    }

    /**
     * The title and notice extras are added only when present, so a blank title sends no titleName
     * extra.
     */
    private static Postcard webPostcard(String title, String url, String shareType, SysNoticeBean shareBean) {
        Postcard postcard = ARouter.getInstance().build(Constants.R_WEB_WEBVIEW)
                .withString("url", url)
                .withString("shareType", shareType);
        if (!StringUtils.isEmpty(title)) {
            postcard.withString("titleName", title);
        }
        if (shareBean != null) {
            postcard.withParcelable("sysNoticeBean", shareBean);
        }
        return postcard;
    }

    /**
     * 拨打电话（打开拨号界面）
     */
    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + StringUtils.trimNull(phone).trim()));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or the
        // platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.showShort(context, "已复制到剪贴板");
    }

    // ======================= 界面辅助 =======================

    /**
     * 加载网络图片，加载中和失败时显示默认图
     */
    public static void setViewImg(Context context, ImageView imageView, String url, int defaultRes) {
        // One resource serves as both placeholder and error image, and dontAnimate shows the
        // result without a crossfade.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultRes)
                .error(defaultRes)
                .dontAnimate();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 标题栏高度：沉浸式状态栏(4.4及以上)时包含状态栏高度
     */
    public static void setViewHightByVersion(View view, int heightWithStatusBar, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // KITKAT is API level 19; from that level on, the taller height is used.
        params.height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? heightWithStatusBar : height;
        view.setLayoutParams(params);
    }

    /**
     * 确认对话框，点击确定时回调
     */
    public static void showOptionDialog(Context context, String message, final View.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        // The button exists only after show(), so its listener is set afterwards. Replacing that
        // listener also removes the automatic dismiss, which is why dismiss is called before the
        // callback.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * 首页公告滚动条
     */
    public static void addViewFlipperChildView(ViewFlipper viewFlipper, List<SysNoticeBean> list) {
        // Existing children are removed first, so repeated calls replace the notices instead of
        // appending to them.
        viewFlipper.removeAllViews();
        for (SysNoticeBean bean : list) {
            viewFlipper.addView(flipperText(viewFlipper.getContext(), bean.getTitle()));
        }
    }

    /**
     * 首页公告滚动条(WZ0001的新闻公告)
     */
    public static void addWZViewFlipperChildView(ViewFlipper viewFlipper, List<NewsInfo> list) {
        viewFlipper.removeAllViews();
        for (NewsInfo bean : list) {
            viewFlipper.addView(flipperText(viewFlipper.getContext(), bean.getTitle()));
        }
    }

    private static TextView flipperText(Context context, String text) {
        TextView tv = new TextView(context);
        // Full width and a single line with an end ellipsis, so a long title fits the flipper's
        // one-line row.
        tv.setLayoutParams(new ViewFlipper.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(context.getResources().getColor(R.color.text_black_2));
        tv.setText(text);
        return tv;
    }

    /**
     * 首页推荐服务：横向菜单项
     */
    public static void HScrollMenuItemView(final Context context, LinearLayout container, List<HomeMenuBean> list) {
        container.removeAllViews();
        for (final HomeMenuBean bean : list) {
            // Inflating with the container as parent, but not attached, gives the item the
            // container's layout params; addView then attaches it at the end.
            View item = LayoutInflater.from(context).inflate(R.layout.item_hscroll_menu_layout, container, false);
            ImageView icon = item.findViewById(R.id.hscroll_menu_img);
            TextView name = item.findViewById(R.id.hscroll_menu_tv);
            name.setText(bean.getMenuName());
            // Closed menus show the disabled icon but stay clickable; the click then reaches
            // menuServiceClick, which shows the not-open toast.
            setViewImg(context, icon, "0".equals(bean.getCstatus()) ? bean.getMenuDisableIcon() : bean.getMenuIcon(),
                    R.mipmap.default_img_circle);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuServiceClick(context, bean.getCstatus(), bean.getMenuName(), bean.getMenuCode(),
                            bean.getTargetUrl(), bean.getNeedauth());
                }
            });
            container.addView(item);
        }
    }

    // ======================= 数据处理 =======================

    /**
     * 首页菜单按显示位置分组："00"分页服务菜单，"01"便民服务，"02"推荐服务
     */
    public static Map<String, ArrayList<HomeMenuBean>> getMenuMap(ArrayList<HomeMenuBean> list) {
        // LinkedHashMap keeps groups in the order their show type first appears, and each group
        // keeps the input order. For example, types 02, 00, 02 give keys 02 then 00, with two
        // items under 02.
        Map<String, ArrayList<HomeMenuBean>> map = new LinkedHashMap<>();
        for (HomeMenuBean bean : list) {
            ArrayList<HomeMenuBean> group = map.get(bean.getShowType());
            if (group == null) {
                group = new ArrayList<>();
                map.put(bean.getShowType(), group);
            }
            group.add(bean);
        }
        return map;
    }

    /**
     * 菜单按排序号升序排列
     */
    public static void sortHomeMenuList(List<HomeMenuBean> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<HomeMenuBean>() {
            @Override
            public int compare(HomeMenuBean o1, HomeMenuBean o2) {
                // Sort values are compared as numbers, so "10" comes after "9". Collections.sort
                // is stable, so items with equal values keep their previous order.
                return compareSort(o1.getSort(), o2.getSort());
            }
        });
    }

    /**
     * 轮播图按排序号升序排列
     */
    public static void sortHomeCarouselList(List<HomeCarouselBean> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<HomeCarouselBean>() {
            @Override
            public int compare(HomeCarouselBean o1, HomeCarouselBean o2) {
                return compareSort(o1.getSort(), o2.getSort());
            }
        });
    }

    private static int compareSort(String s1, String s2) {
        return Double.compare(StringUtils.parseDouble(s1), StringUtils.parseDouble(s2));
    }

    /**
     * 逗号分隔的图片地址转为图片列表，与pics.split(",")一一对应
     */
    public static List<UploadImageBean> getListByPics(String pics) {
        List<UploadImageBean> list = new ArrayList<>();
        if (StringUtils.isEmpty(pics)) {
            return list;
        }
        // split drops trailing empty pieces, so "a,b," gives two beans, while "a,,b" keeps an
        // empty middle entry.
        for (String url : Arrays.asList(pics.split(","))) {
            UploadImageBean bean = new UploadImageBean();
            bean.setUri(url);
            bean.setSourceFlag(1);
            list.add(bean);
        }
        return list;
    }

    /**
     * 月份(yyyy-MM)的最后一天，格式yyyy-MM-dd；月份格式不对时返回""
     */
    public static String getEndDate(String month) {
        Date date = DateUtils.strToDate(month, "yyyy-MM");
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Setting the day to the month's actual maximum covers 28, 29, 30 and 31 day months, so a
        // leap-year February ends on the 29th.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return DateUtils.dateToStr(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * 姓名脱敏：保留首尾字，两个字时保留首字，如"张三丰"为"张*丰"，"张三"为"张*"
     */
    public static String desenUsername(String name) {
        if (StringUtils.isEmpty(name)) {
            // Blank input is returned unchanged, null included.
            return name;
        }
        name = name.trim();
        int len = name.length();
        if (len == 1) {
            return name;
        }
        // Two characters keep only the first: "AB" gives "A*". From three characters on, the
        // middle is starred, so "ABCDE" gives "A***E".
        if (len == 2) {
            return name.charAt(0) + "*";
        }
        return name.charAt(0) + stars(len - 2) + name.charAt(len - 1);
    }

    /**
     * 地址脱敏：保留前6个字，其余以****代替；不超过6个字时保留前一半
     */
    public static String desenUseraddress(String address) {
        if (StringUtils.isEmpty(address)) {
            return address;
        }
        address = address.trim();
        // Longer than 6 characters keeps 6; otherwise half, rounded down, so "ABCDE" gives
        // "AB****". Four stars are always appended.
        int keep = address.length() > 6 ? 6 : address.length() / 2;
        return address.substring(0, keep) + "****";
    }

    /**
     * 手机号脱敏：13812345678为138****5678；不足7位时原样返回
     */
    public static String desenUserPhone(String phone) {
        // The length test uses the trimmed value, but a short input is returned untrimmed.
        if (StringUtils.isEmpty(phone) || phone.trim().length() < 7) {
            return phone;
        }
        phone = phone.trim();
        // Keeps the first 3 and last 4 characters and stars the rest: 11 digits give 4 stars, and
        // exactly 7 gives none, so the number comes back whole.
        return phone.substring(0, 3) + stars(phone.length() - 7) + phone.substring(phone.length() - 4);
    }

    private static String stars(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * Uri转文件路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme or with the file scheme already holds a path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        // Content Uris are resolved through the media DATA column; any other scheme, or a row
        // without that column, yields null.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    public static String getAppVersionName(Context context) {
        return VersionUtils.getAppVersionName(context);
    }

    /**
     * 是否提示更新到该版本：强制更新(isupdate为"1")总是提示；
     * 用户取消过的版本(SP cancel_update中记录的版本号)不再提示
     */
    public static boolean shouldUpdateThisVersion(Context context, VersionResp version) {
        if (version == null) {
            return false;
        }
        // Forced updates return true before the cancel record is read, so cancelling never hides
        // them.
        if ("1".equals(version.getIsupdate())) {
            return true;
        }
        String canceled = (String) SharePUtils.getData(context, Constants.SP_CANCEL_UPDATE_VERSION_STR, "");
        // Only an exact match with the saved cancelled version suppresses the prompt; a different
        // version name prompts again.
        return StringUtils.isEmpty(canceled) || !canceled.equals(version.getVersionName());
    }
}
