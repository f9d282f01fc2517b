/*
 * Builds the app's home screen and fills it from several independent async requests, hiding any
 * section whose data is missing or empty. getHomeData runs on first load and on each pull-down
 * refresh. It starts the menu/carousel request, the user-message request, the online-shop request
 * and the unwritten-transaction request, plus a separate notice request for the "WZ0001" merchant
 * code. Each callback stores its list in a field and calls an init method that renders from that
 * field, and click listeners read the same fields later. The host must be MainActivity, whose
 * toUpdate flag and versionBean are shared with checkVersion. onResume and onPause start and stop
 * the notice flipper and refetch messages, unwritten transactions and the app version.
 */
package com.seltaza.igas.ui.frament;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.entity.HomeCarouselBean;
import com.seltaza.igas.entity.HomeDataResp;
import com.seltaza.igas.entity.HomeMenuBean;
import com.seltaza.igas.entity.OnLineShopBean;
import com.seltaza.igas.entity.QueryUserMsgInfoResp;
import com.seltaza.igas.entity.SysNoticeBean;
import com.seltaza.igas.entity.UnWriteInfo;
import com.seltaza.igas.entity.UserMsgInfoBean;
import com.seltaza.igas.entity.VersionResp;
import com.seltaza.igas.entity.wz.NewsArticle;
import com.seltaza.igas.entity.wz.NewsInfo;
import com.seltaza.igas.entity.wz.WZMessageResp;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.listener.GlideImageLoader;
import com.seltaza.igas.ui.activity.MainActivity;
import com.seltaza.igas.ui.activity.UnWriteOrdersActivity;
import com.seltaza.igas.ui.activity.UpdateManagerActivity;
import com.seltaza.igas.ui.adapter.ConvenientServiceGvAdapter;
import com.seltaza.igas.ui.adapter.HomeGridViewAdapter;
import com.seltaza.igas.ui.adapter.HomeViewPagerAdapter;
import com.seltaza.igas.ui.base.ESBaseFragment;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.PermissionUtil;
import com.seltaza.igas.utils.PxUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.view.IndicationDotList;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * fileName：FirstFrament
 */
public class FirstFrament extends ESBaseFragment {

    @BindView(R.id.home_refresh_slv)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.viewflipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.vf_one_tv)
    TextView msgOneTv;
    @BindView(R.id.vf_two_tv)
    TextView msgTwoTv;
    @BindView(R.id.time_one_tv)
    TextView timeOneTv;
    @BindView(R.id.time_two_tv)
    TextView timeTwoTv;
    @BindView(R.id.order_notice_rl)
    RelativeLayout orderNoticeRl;
    @BindView(R.id.vf_one_rl)
    RelativeLayout orderMsgOneRl;
    @BindView(R.id.vf_two_rl)
    RelativeLayout orderMsgTwoRl;
    /**
     * Paged menu grid. initServiceMenuView gives it one inflated GridView page per pageItemSize
     * menu items.
     */
    @BindView(R.id.vPager)
    ViewPager vp;
    @BindView(R.id.recommend_service_rl)
    RelativeLayout recommendServiceRl;
    @BindView(R.id.recommend_service_menu_ll)
    LinearLayout recommendServicLL;
    @BindView(R.id.convenient_service_rl)
   RelativeLayout convenientServiceRl;
    @BindView(R.id.convenient_service_gv)
    GridView convenientServiceGv;
    @BindView(R.id.igas_mall_rl)
    RelativeLayout mallRl;
    @BindView(R.id.home_menu_rl)
    RelativeLayout menuRl;
    @BindView(R.id.igas_mall_banner)
    Banner mallBanner;
    @BindView(R.id.index_indication_rl)
    RelativeLayout mDotListRl;
    /**
     * Page indicator for vp. It is sized and counted in initServiceMenuView and shown only when
     * there are two or more pages.
     */
    @BindView(R.id.index_indication)
    IndicationDotList mDotList;
    @BindView(R.id.unwrite_btn)
    Button unWriteBtn;

    /**
     * Number of menu pages, found by ceiling division in initServiceMenuView. The page-change
     * listener also reads it to decide whether to move the dot indicator.
     */
    private int vpPageCount = 0;//菜单分页数
    /**
     * Overwritten with the size of menuList each time the menu pager is rebuilt.
     */
    private int itemCount = 13;//菜单项个数
    /**
     * Items per pager page. The page count and the subList bounds of every page both depend on it,
     * so changing it reshapes all pages together.
     */
    private int pageItemSize = 8;//每页显示的菜单个数

    /**
     * Banner image URLs. They are cleared and rebuilt on each carousel refresh, in the same order
     * as the sorted picList, so a banner position indexes the matching bean.
     */
    private List<String> images = new ArrayList<>();
    private List<HomeCarouselBean> picList;
    /**
     * Mall banner image URLs, built in onlineShopConfigList order so a click position indexes the
     * matching shop entry.
     */
    private List<String> mallImages = new ArrayList<>();


    /**
     * The next three lists are filled from the menu map under keys "00", "01" and "02". A null
     * list hides its section.
     */
    private List<HomeMenuBean> menuList;
    private List<HomeMenuBean> convenientList;
    private List<HomeMenuBean> recommList;
    /**
     * Only one of the two notice lists feeds the flipper, picked by AppConfigs.MERCHANT_CODE. This
     * one is used when the code is not "WZ0001", and wzSysNoticelist when it is.
     */
    private List<SysNoticeBean> sysNoticelist;
    private List<UserMsgInfoBean> userMsgList;
    private List<OnLineShopBean> onlineShopConfigList;
    private List<NewsInfo> wzSysNoticelist;


    /**
     * Checked and requested together in reqStoragePermission.
     */
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};//申请存储权限

    /**
     * Passed both to the notice fetch in getWZNoticeList and to the news list route in
     * onNoticeRlClick, so the list page shows the same menu as the flipper.
     */
    private String noticeMenuId = "19";//公告通知的菜单id
    /**
     * Creates the fragment and attaches the given bundle as its arguments.
     */
    public static FirstFrament newInstance(Bundle bundle){
        LogUtil.d("newsFragment=======newInstance");
        final FirstFrament frament = new FirstFrament();
        frament.setArguments(bundle);
        return frament;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_home_one;
    }

    /**
     * Sets up pull-down refresh so each pull reruns getHomeData, and fixes the home banner height
     * once from the screen width.
     */
    @Override
    public void initView() {

        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getHomeData();
            }

        });

        initBannerView();
        reqStoragePermission();

    }

    /**
     * 申请存储权限
     */
    private void reqStoragePermission() {
        // Requests the storage permissions with request code 20, only when the check reports they
        // are not held.
        if (!PermissionUtil.hasPermissons(getActivity(), storagePermissions)) {
            PermissionUtil.requestPerssions(getActivity(), 20, storagePermissions);
        }
    }

    /**
     * The requests run in parallel and their callbacks can arrive in any order. Each renderer
     * therefore reads only fields and hides sections that have nothing yet. The cast needs a
     * MainActivity host.
     */
    private void getHomeData(){
        getMenus();
        getUserMsgList();

        getOnLineShopConfig();
        ((MainActivity) getActivity()).getUserInfoFromServer();
        // Only this merchant code fetches notices separately. For every other code, notices arrive
        // inside the home data handled in getMenus.
        if ("WZ0001".equals(AppConfigs.MERCHANT_CODE)) {
            getWZNoticeList();
        }

        // Refreshes the unwritten-order button along with the other sections.
        getUnWriteICTrans();
    }

    /**
     * 系统消息
     */
    private void initSystemNoticeView() {
        // With no notices, a single placeholder entry is added so the flipper still shows one line
        // instead of being blank.
        if (sysNoticelist == null || sysNoticelist.size() <= 0) {
            sysNoticelist = new ArrayList<>();
            SysNoticeBean bean = new SysNoticeBean();
            bean.setTitle("暂无系统消息");
            sysNoticelist.add(bean);
        }
        ToolUtils.addViewFlipperChildView(viewFlipper, sysNoticelist);
        // Flips only with two or more entries. onResume restarts flipping under the same condition
        // after onPause stops it.
        if (sysNoticelist.size() > 1)
            viewFlipper.startFlipping();
    }

    /**
     * 初始化首页服务菜单
     */
    private void initServiceMenuView() {
        // A null or empty menu hides the whole menu block, including the pager and dots.
        if (menuList != null && menuList.size() > 0) {
            // Sorted in place before paging, so the pages follow the sorted order.
            ToolUtils.sortHomeMenuList(menuList);
            menuRl.setVisibility(View.VISIBLE);
            itemCount = menuList.size();
            List<View> list = new ArrayList<View>();
            // Ceiling division. With 13 items: (13 + 7) / 8 = 2 pages. With 8 items: 15 / 8 = 1
            // page. With 9 items: 16 / 8 = 2 pages.
            vpPageCount = (menuList.size() + pageItemSize - 1) / pageItemSize;//计算页数
            // One page needs no indicator, so the dots are hidden.
            if (vpPageCount <= 1) {
                mDotListRl.setVisibility(View.GONE);
            } else {
                mDotListRl.setVisibility(View.VISIBLE);
                // 获取屏幕的宽高
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                ViewGroup.LayoutParams paramsNew = mDotList.getLayoutParams();
                // The width is 36 raw pixels per dot, not converted from dp, while the height
                // below is 8 dp converted to pixels. For example, 3 pages give a width of 108 px.
                paramsNew.width = vpPageCount * 36;
                paramsNew.height = PxUtils.dip2px(getActivity(), 8);
                mDotList.setLayoutParams(paramsNew);
                mDotList.setCount(vpPageCount);
            }
            //set vp height
            ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();
            // Four or fewer items get a 91 dp pager. Anything more gets double that, 182 dp.
            if (menuList.size() <= 4) {
                layoutParams.height = PxUtils.dip2px(getActivity(), 91);
            } else {
                layoutParams.height = PxUtils.dip2px(getActivity(), 182);
            }
            // One page view is inflated per page before each page's grid gets its adapter.
            for (int i = 0; i < vpPageCount; i++) {
                list.add(LayoutInflater.from(getActivity()).inflate(R.layout.pageradapter_item, null));
            }

            for (int i = 0; i < vpPageCount; i++) {
                GridView gv = (GridView) list.get(i).findViewById(R.id.paper_gv);
                List<HomeMenuBean> tempAlist;
                // The last page may be partial. With 13 items, page 1 has (1 + 1) * 8 = 16 > 13,
                // so it takes subList(8, 13), which is 5 items. The earlier pages take exactly 8
                // each.
                if ((i + 1) * pageItemSize > menuList.size()) {
                    tempAlist = menuList.subList(i * pageItemSize, menuList.size());
                } else {
                    tempAlist = menuList.subList(i * pageItemSize, (i + 1) * pageItemSize);
                }
                HomeGridViewAdapter adapter = new HomeGridViewAdapter(getActivity(), tempAlist);
                gv.setAdapter(adapter);
            }
            HomeViewPagerAdapter viewPagerAdapter = new HomeViewPagerAdapter(list);
            vp.setAdapter(viewPagerAdapter);

            // Keeps the dot indicator in step with the current page. The guard skips it when there
            // is only one page and the dots are hidden.
            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (vpPageCount > 1) {
                        mDotList.setIndex(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
            });
            // Each rebuild goes back to the first page, matching the indicator's starting
            // position.
            vp.setCurrentItem(0);
        } else {
            menuRl.setVisibility(View.GONE);
        }
    }




    /**
     * 初始化轮播图组件
     */
    private void initBannerView() {
        // The banner height is set to half the screen width. For example, a 1080 px wide screen
        // gives a 540 px tall banner.
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) homeBanner.getLayoutParams();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();//获取屏幕宽度
        ll.height = width / 2;
        homeBanner.setLayoutParams(ll);
    }

    /**
     * 刷新轮播图数据
     */
    private void refreshBannerData() {
        // Clears the previous URLs so a refresh replaces the images instead of appending
        // duplicates.
        if (images != null && images.size() > 0) {
            images.clear();
        }
        // picList must be non-null here. getMenus only calls this method when the carousel list is
        // non-empty.
        ToolUtils.sortHomeCarouselList(picList);
        for (HomeCarouselBean icon : picList) {
            images.add(icon.getCarouselIcon());
        }

        homeBanner.setImageLoader(new GlideImageLoader(R.mipmap.default_banner));
        homeBanner.setImages(images);
        // Captures the current list reference, so a later fetch that reassigns picList does not
        // change which list this listener indexes.
        final List<HomeCarouselBean> bannerList = picList;
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // position indexes the list shown in the banner, which was sorted before the image
                // list was built, so each image lines up with its bean.
                HomeCarouselBean bean = bannerList.get(position);
                // Banners pass no menu name or code, only the status, target URL and auth flag of
                // the clicked carousel bean.
                ToolUtils.menuServiceClick(context, bean.getCstatus(), null, null,
                                bean.getTargetUrl(), bean.getNeedauth());
            }
        });
        //设置banner样式(显示圆形指示器)
        homeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //banner设置方法全部调用完毕时最后调用
        homeBanner.start();
    }

    /**
     * The first load uses the same request fan-out as pull-down refresh.
     */
    @Override
    public void initData() {
        getHomeData();
    }

    /**
     * 获取用户订单消息
     */
    private void getUserMsgList(){
        // The user-message fetch shows no loading dialog. On success it replaces userMsgList and
        // rerenders the message block. On failure it shows the error, and the previous list and
        // view stay as they were.
        APIHelper.getInstance().queryUserMsgInfo(new ReqHandler<Result<QueryUserMsgInfoResp,Object>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Result<QueryUserMsgInfoResp,Object> response) {
                QueryUserMsgInfoResp msgInfoResp = response.getResult();
                userMsgList = msgInfoResp.getList();
                initOrderMsgView();
            }

            @Override
            public void onFail(Result<QueryUserMsgInfoResp,Object> error) {
                ToastUtil.showShort(getActivity(),error.getMessage());
            }

            @Override
            public void onDone() {

            }
        }, 1, 2);
    }

    /**
     * 获取在线购物商城参数配置
     */
    private void getOnLineShopConfig(){
        // Fetches the mall banner entries. Success renders the mall section, and failure hides it.
        APIHelper.getInstance().queryMctOnLineShopConfig(new ReqHandler<Result<ArrayList<OnLineShopBean>,Object>>() {

            @Override
            public void onStart() {
                // Both this request and getMenus show the loading dialog and close it in onDone.
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<ArrayList<OnLineShopBean>,Object> response) {
                LogUtil.d("=======getOnLineShopConfig():"+response.getResult());
                onlineShopConfigList = response.getResult();
                initOnLineShopConfig();
            }

            @Override
            public void onFail(Result<ArrayList<OnLineShopBean>,Object> error) {
                ToastUtil.showShort(getActivity(),error.getMessage());
                // A failed fetch hides the mall section.
                mallRl.setVisibility(View.GONE);
            }

            @Override
            public void onDone() {

                // Whichever of this request and getMenus reaches onDone first ends the
                // pull-to-refresh spinner.
                closeLoadingDialog();
                pullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    /**
     *  获取服务模板信息
     */
    private void getMenus() {
        // Fetches menus, carousel images and, for most merchant codes, notices in one response.
        // The menus are then split into the three menu sections.
        APIHelper.getInstance().queryHomeData(new ReqHandler<Result<HomeDataResp,Object>>() {

            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<HomeDataResp,Object> response) {
                LogUtil.d("=======getMenus():"+response.getResult());
                HomeDataResp homeData = response.getResult();
                ArrayList<HomeMenuBean> menulilst = homeData.getMenuConfigs();
                picList = homeData.getCarouselConfigs();
                // Notices from the home data are used only when the merchant code is not "WZ0001".
                // That code gets them from getWZNoticeList instead.
                if (!"WZ0001".equals(AppConfigs.MERCHANT_CODE)) {
                    sysNoticelist = homeData.getMctNoticeInfos();
                    initSystemNoticeView();
                }
                // With no carousel entries, the banner is left as it was and is not rebuilt.
                if(picList != null && picList.size()>0){
                    refreshBannerData();

                }

                initOrderMsgView();

                // A null menu list leaves the map null, so all three menu lists become null and
                // their sections are hidden.
                Map<String,ArrayList<HomeMenuBean>> menuMap = null;
                if(menulilst!=null){
                    menuMap =   ToolUtils.getMenuMap(menulilst);
                }

                // The key chooses the section: "00" feeds the paged grid, "01" the
                // convenient-service grid and "02" the horizontal recommended row. A missing key
                // clears that list.
                if(menuMap!=null && menuMap.containsKey("00")){
                    menuList = menuMap.get("00");
                }else{
                    menuList = null;
                }
                if(menuMap!=null && menuMap.containsKey("01")){
                    convenientList = menuMap.get("01");
                }else{
                    convenientList = null;
                }
                if(menuMap!=null && menuMap.containsKey("02")){
                    recommList = menuMap.get("02");
                }else{
                    recommList = null;
                }

                // Rebuilds every menu section from the lists just assigned.
                refreshMenuView();
            }

            @Override
            public void onFail(Result<HomeDataResp,Object> error) {
                ToastUtil.showShort(getActivity(),error.getMessage());
            }

            @Override
            public void onDone() {

                closeLoadingDialog();
                pullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * 刷新菜单视图
     */
    private void refreshMenuView() {
        // Renders the paged menu, the order messages, the recommended row and the convenient grid,
        // each from its own field.
        initServiceMenuView();
        initOrderMsgView();

        initHScrollMenuView();
        initGvMenuView();
    }

    /**
     * 初始化用户消息通知
     */
    private void initOrderMsgView() {
        // Shows at most the first two messages. With exactly one message, the second row is
        // hidden.
        if (userMsgList != null && userMsgList.size() > 0) {
            orderNoticeRl.setVisibility(View.VISIBLE);
            msgOneTv.setText(userMsgList.get(0).getMsgTitle());
            timeOneTv.setText(userMsgList.get(0).getTimeBetween());
            if (userMsgList.size() < 2) {
                orderMsgTwoRl.setVisibility(View.GONE);
            } else {
                orderMsgTwoRl.setVisibility(View.VISIBLE);
                msgTwoTv.setText(userMsgList.get(1).getMsgTitle());
                timeTwoTv.setText(userMsgList.get(1).getTimeBetween());
            }

        } else {
            orderNoticeRl.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化便民服务菜单
     */
    private void initGvMenuView() {
        // A null or empty list hides the convenient-service section. Otherwise the list is sorted
        // in place, and the grid is sized and filled from it.
        if (convenientList != null && convenientList.size() > 0) {
            convenientServiceRl.setVisibility(View.VISIBLE);
            ToolUtils.sortHomeMenuList(convenientList);
            ViewGroup.LayoutParams mParams = convenientServiceGv.getLayoutParams();
            // The height covers pairs of items at 59 dp each, with integer division rounding odd
            // counts up. For example, 5 items give (5 + 1) / 2 = 3 rows, and 3 * 59 = 177 dp.
            mParams.height = PxUtils.dip2px(getActivity(), (convenientList.size() + 1) / 2 * 59);
            convenientServiceGv.setLayoutParams(mParams);
            ConvenientServiceGvAdapter cAdapter = new ConvenientServiceGvAdapter(getActivity(), convenientList);
            convenientServiceGv.setAdapter(cAdapter);
            // Reads convenientList when the click happens, so the position indexes the sorted list
            // that was given to the adapter.
            convenientServiceGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HomeMenuBean bean = convenientList.get(position);
                    ToolUtils.menuServiceClick(getActivity(), bean.getCstatus(), bean.getMenuName(), bean.getMenuCode(),
                            bean.getTargetUrl(), bean.getNeedauth());
                }
            });
        } else {
            convenientServiceRl.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化推荐服务菜单
     */
    private void initHScrollMenuView() {
        // A null or empty list hides the recommended section. Otherwise the list is sorted in
        // place and passed to ToolUtils to fill the horizontal layout.
        if (recommList != null && recommList.size() > 0) {
            recommendServiceRl.setVisibility(View.VISIBLE);
            ToolUtils.sortHomeMenuList(recommList);
            ToolUtils.HScrollMenuItemView(getActivity(), recommendServicLL, recommList);
        } else {
            recommendServiceRl.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化在线购物商城
     */
    private void initOnLineShopConfig() {
        // The mall banner height is a third of the screen width. For example, 1080 px gives a 360
        // px tall banner.
        if (onlineShopConfigList != null && onlineShopConfigList.size() > 0) {
            mallRl.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) mallBanner.getLayoutParams();
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int width = windowManager.getDefaultDisplay().getWidth();//获取屏幕宽度
            ll.height = width / 3;
            mallBanner.setLayoutParams(ll);
            // Clears the previous URLs so a refetch does not append duplicates to the mall banner.
            if (mallImages != null && mallImages.size() > 0) {
                mallImages.clear();
            }

            for (OnLineShopBean icon : onlineShopConfigList) {
                mallImages.add(icon.getImageUrl());
            }

            mallBanner.setImageLoader(new GlideImageLoader(R.mipmap.default_mall));
            mallBanner.setImages(mallImages);
            mallBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                    // Every mall entry is opened with status "1". The field is read at click time,
                    // so the position indexes the most recently stored shop list.
                    ToolUtils.menuServiceClick(getActivity(), "1", null, null,
                            onlineShopConfigList.get(position).getTargetUrl(),onlineShopConfigList.get(position).getNeedauth());
                }
            });
            //设置banner样式(显示圆形指示器)
            mallBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            // Called after all the banner setters, as with the home banner.
            mallBanner.start();

        } else {
            mallRl.setVisibility(View.GONE);
        }
    }

    /**
     * On each return to the screen: flipping resumes only when the active notice list has two or
     * more entries, messages and unwritten transactions are refetched, and the version check runs.
     */
    @Override
    public void onResume(){

        super.onResume();

        if ("WZ0001".equals(AppConfigs.MERCHANT_CODE)) {
            if (wzSysNoticelist != null && wzSysNoticelist.size() > 1)
                viewFlipper.startFlipping();
        } else {
            if (sysNoticelist != null && sysNoticelist.size() > 1)
                viewFlipper.startFlipping();
        }

        getUserMsgList();
        getUnWriteICTrans();

        // toUpdate is set when checkVersion opens the update screen. Returning from that screen
        // therefore skips one check and resets the flag, so the update screen is not reopened
        // straight away.
        if(!((MainActivity)getActivity()).toUpdate) {
            checkVersion();
        }else {
            ((MainActivity)getActivity()).toUpdate = false;
        }
    }

    /**
     * Shows the unwritten-order button with the number of entries returned, or hides it when there
     * are none.
     */
    private void getUnWriteICTrans(){
        APIHelper.getInstance().getUnWriteICTrans(new ReqHandler<Result<List<UnWriteInfo>,Object>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Result<List<UnWriteInfo>,Object> response) {
                List<UnWriteInfo> beans = response.result;
                if(beans!=null && beans.size()>0){
                    unWriteBtn.setVisibility(View.VISIBLE);
                    // The count is put into the string resource. For example, 3 entries format the
                    // resource with 3.
                    unWriteBtn.setText(String.format(getString(R.string.unwrite_order_count), beans.size()));
                }else{
                    unWriteBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Result<List<UnWriteInfo>,Object> error) {
            }
            @Override
            public void onDone() {
            }
        }, ToolUtils.getUserId());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops flipping while the fragment is not in the foreground. onResume restarts it.
        viewFlipper.stopFlipping();
    }

    @OnClick(R.id.order_notice_rl)
    public void onNoticeRlClick(View v) {
        LogUtil.d("===========onMctNnoticeClick=============");
        // The "WZ0001" merchant code opens the news list for noticeMenuId with its title. Every
        // other code opens the generic notice list page.
        if ("WZ0001".equals(AppConfigs.MERCHANT_CODE)) {
            ARouter.getInstance().build("/wanzhou/newsList")
                    .withString("menuId", noticeMenuId)
                    .withString("title", "公告通知")
                    .navigation();
        } else {
            ARouter.getInstance().build("/common/noticeListPage").navigation();
        }
    }

    @OnClick(R.id.order_msg_list_rl)
    public void onMsgListRlClick(View v) {
        ARouter.getInstance().build("/common/messageListPage").navigation();
    }


    /**
     * Each of the following annotated handlers opens a fixed route or activity when its view is
     * tapped.
     */
    @OnClick(R.id.home_bdzh_ll)
    void bindAccount() {
        ARouter.getInstance().build("/gas/query-meter").navigation();
    }
    @OnClick(R.id.home_bbgl_ll)
    void meterManage() {
        ARouter.getInstance().build("/gas/gas-meter-manager").navigation();
    }

    @OnClick(R.id.home_userinfo_ll)
    void userInfoClick() {
        ARouter.getInstance().build("/user/userinfo").navigation();
    }

    @OnClick(R.id.unwrite_btn)
    void unWriteClick() {
        toActivity(new Intent(getContext(), UnWriteOrdersActivity.class));
    }


    /**
     * Stores the fetched version on MainActivity. If the update flag matches and ToolUtils says
     * this version should update, it sets toUpdate and opens UpdateManagerActivity with the
     * version and use type "1".
     */
    private void checkVersion(){
        APIHelper.getInstance().getAppVersion(new ReqHandler<Result<VersionResp,Object>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Result<VersionResp,Object> response) {
                ((MainActivity)getActivity()).versionBean = response.getResult();
                // String.contains accepts the single values "0", "1" and "2", and also any other
                // run of characters found in "012".
                if("012".contains(((MainActivity)getActivity()).versionBean.getIsupdate()) &&
                        ToolUtils.shouldUpdateThisVersion(getActivity(),((MainActivity)getActivity()).versionBean)){
                    ((MainActivity)getActivity()).toUpdate = true;
                    toActivity(new Intent(getActivity(), UpdateManagerActivity.class)
                            .putExtra("versionItem",((MainActivity)getActivity()).versionBean)
                            .putExtra("useType","1"));
                }
            }

            @Override
            public void onFail(Result<VersionResp,Object> error) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * 获取公告通知
     */
    private void getWZNoticeList(){
        // The arguments "0007", noticeMenuId, "1" and "3" are passed unchanged to pagedata.
        APIHelper.getInstance().pagedata(new ReqHandler<Result<WZMessageResp,Object>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Result<WZMessageResp,Object> response) {
                LogUtil.e("aaaa","=====getWZNoticeList():"+response.getResult());
                WZMessageResp msgResp = response.getResult();
                // If either the response or its article is null, the notice list and flipper are
                // left unchanged, and no placeholder is shown.
                if(msgResp!=null){
                    NewsArticle aricle = msgResp.getArticle();
                    if(aricle!=null){
                        wzSysNoticelist = aricle.getNewsInfos();
                        initWZNoticeView();
                    }
                }
            }

            @Override
            public void onFail(Result<WZMessageResp,Object> error) {

            }

            @Override
            public void onDone() {

            }
        },   "0007",  noticeMenuId, "1", "3");
    }

    /**
     * 初始化公告消息
     */
    private void initWZNoticeView() {
        // With no notices, a single placeholder entry is added so the flipper shows one line.
        if (wzSysNoticelist == null || wzSysNoticelist.size() <= 0) {
            wzSysNoticelist = new ArrayList<>();
            NewsInfo bean = new NewsInfo();
            bean.setTitle("暂无系统消息");
            wzSysNoticelist.add(bean);
        }
        ToolUtils.addWZViewFlipperChildView(viewFlipper, wzSysNoticelist);
        if (wzSysNoticelist.size() > 1)
            viewFlipper.startFlipping();
    }

    @Override
    public void initEvent() {
    }

}
