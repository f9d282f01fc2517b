/*
 * Shows one news category as a paged pull-to-refresh list and opens a tapped article in
 * WZWebViewActivity. newInstance stores the category id and name in the arguments, onCreate reads
 * them back, initView wires the adapter and listeners, and initData loads the first page. Every
 * load goes through getNewsInfo, whose callback either replaces or appends to mNewsInfos depending
 * on pageNo, then notifies the adapter. showNodata swaps the list for an empty-state panel when
 * the first page comes back empty, or when a request fails with nothing loaded.
 */
package com.seltaza.igas.ui.frament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.wz.NewsArticle;
import com.seltaza.igas.entity.wz.NewsInfo;
import com.seltaza.igas.entity.wz.WZMessageResp;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.activity.WZWebViewActivity;
import com.seltaza.igas.ui.adapter.NewsAdapter;
import com.seltaza.igas.ui.base.ESBaseFragment;
import com.seltaza.igas.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends ESBaseFragment {

    /**
     * Bundle key for the category id. newInstance writes it and onCreate reads it, and the value
     * is sent as the menu parameter of every request.
     */
    public static String ARGUMENTS_KEY = "news_type";
    public static String ARGUMENTS_NAME = "news_name";

    @BindView(R.id.news_list)
    PullToRefreshListView mNewsLV;
    @BindView(R.id.noMessageLl)
    LinearLayout noMessageLl;

    private NewsAdapter mNewsAdapter;
    private String menuId;
    private String menuName;
    /**
     * The adapter renders this same list instance. It is changed in place and never replaced, so
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private List<NewsInfo> mNewsInfos = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page arrives.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e("newsFragment", "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance. A fragment built any other way has no
        // arguments, and this read fails.
        menuId = (String) getArguments().get(ARGUMENTS_KEY);
        menuName = (String) getArguments().get(ARGUMENTS_NAME);
        Log.e("newsFragment", "onCreate");
    }

    public static NewsFragment newInstance(String key, String name) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENTS_KEY, key);
        bundle.putSerializable(ARGUMENTS_NAME, name);
        fragment.setArguments(bundle);
        Log.e("newsFragment", "newInstance");
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_news;
    }

    @Override
    public void initView() {
        mNewsAdapter = new NewsAdapter(getActivity(), mNewsInfos);
        mNewsLV.setAdapter(mNewsAdapter);

        mNewsLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Resetting to 1 makes the success handler clear the old rows before it adds the
                // fresh first page.
                pageNo = 1;
                getNewsInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Leaves pageNo as it is, so the next page is fetched and appended. For example,
                // after two loads of 20 rows pageNo is 3, and rows 41 to 60 are requested.
                getNewsInfo();
            }
        });

        mNewsLV.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                NewsInfo item = (NewsInfo) adapterView.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), WZWebViewActivity.class);
                intent.putExtra("isShowPageTitle", true);
                // The detail page address carries the item's menu id and article id as query
                // parameters.
                String url = "http://app-server.example/html/wanzhou/detail.html?menuId=" + item.getMenuId();
                url = url + "&channelArticleId=" + item.getChannelArticleId();
                intent.putExtra("which_way", 5);
                intent.putExtra("link_url", url);
                startActivity(intent);
            }
        });
    }

    private void getNewsInfo() {

        // pageNo and pageSize are turned into strings when the request is built, so the page
        // requested is the value at call time.
        APIHelper.getInstance().pagedata(new ReqHandler<Result<WZMessageResp, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<WZMessageResp, Object> result) {
                NewsArticle newsArticle = result.getResult().getArticle();
                if (newsArticle != null) {
                    List<NewsInfo> newsInfos = newsArticle.getNewsInfos();
                    if (newsInfos != null && newsInfos.size() != 0) {
                        showNodata(false);
                        // Page 1 replaces the list, so a pull-down refresh does not show old rows
                        // alongside new ones. Later pages append.
                        if (pageNo == 1) {
                            mNewsInfos.clear();
                        }
                        mNewsInfos.addAll(newsInfos);
                        mNewsAdapter.notifyDataSetChanged();
                        // Example: a first load of 20 items leaves pageNo at 2 for the next
                        // pull-up.
                        pageNo++;
                    } else {
                        // An empty later page keeps the rows already shown and leaves pageNo
                        // unchanged, so the next pull-up asks for the same page again.
                        if (pageNo == 1) {
                            showNodata(true);
                        }
                    }
                } else {
                    if (pageNo == 1) {
                        showNodata(true);
                    }
                }
            }

            @Override
            public void onFail(Result<WZMessageResp, Object> result) {
                ToastUtil.showShort(getContext(), result.getMessage());
                // A failure hides the list only when no items are loaded yet.
                if (mNewsInfos.isEmpty()) {
                    showNodata(true);
                }
            }

            @Override
            public void onDone() {
                // Ends the pull-to-refresh indicator and closes the dialog opened in onStart.
                mNewsLV.onRefreshComplete();
                closeLoadingDialog();
            }
        }, "0007", menuId, pageNo + "", pageSize + "");
    }

    /**
     * Makes exactly one of the two visible: the empty-state panel or the list.
     */
    private void showNodata(boolean isShow) {
        if (isShow) {
            noMessageLl.setVisibility(View.VISIBLE);
            mNewsLV.setVisibility(View.GONE);
        } else {
            noMessageLl.setVisibility(View.GONE);
            mNewsLV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Starts from page 1 so that the first response replaces whatever the list holds.
        pageNo = 1;
        getNewsInfo();
    }
}
