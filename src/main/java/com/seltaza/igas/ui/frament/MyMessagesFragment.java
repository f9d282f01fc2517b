/*
 * Lists messages of one type for the signed-in user's phone number, loaded from the server page by
 * page with pull-down reload and pull-up paging. The type is set in newInstance and read in
 * onCreate. getNewsInfo sends the type together with pageNo and pageSize, merges the returned page
 * into mNewsInfos and moves pageNo forward. When the first page is empty, the list is swapped for
 * a no-messages panel that reloads when tapped. A result from the leave-message screen for the
 * same type also reloads from page one.
 */
package com.seltaza.igas.ui.frament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.seltaza.igas.app.Constants;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.wz.MessageInfo;
import com.seltaza.igas.entity.wz.NewsArticle;
import com.seltaza.igas.enums.MessageTypeMenu;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.MyMessagesAdapter;
import com.seltaza.igas.ui.base.ESBaseFragment;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyMessagesFragment extends ESBaseFragment implements View.OnClickListener {
    @BindView(R.id.news_list)
    PullToRefreshListView mNewsLV;
    @BindView(R.id.noMessageLl)
    LinearLayout noMessageLl;
    private List<MessageInfo> mNewsInfos = new ArrayList<>();
    public static String ARGUMENTS_KEY = "news_type";
    private MyMessagesAdapter mNewsAdapter;

    /**
     * Page to request next, starting at 1; it rises only after a non-empty page, so an empty
     * pull-up asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private MessageTypeMenu mNewsType = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance; otherwise getArguments returns null
        // and this line throws.
        mNewsType = (MessageTypeMenu) getArguments().get(ARGUMENTS_KEY);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_news;
    }

    public static MyMessagesFragment newInstance(MessageTypeMenu newsType) {
        MyMessagesFragment fragment = new MyMessagesFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARGUMENTS_KEY, newsType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initData() {
        getNewsInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("MyMessagesFragment","============mNewsType:"+mNewsType.getName());
    }

    @Override
    public void initView() {
        //listview数据展示
        mNewsAdapter = new MyMessagesAdapter(getActivity(), mNewsInfos);
        mNewsLV.setAdapter(mNewsAdapter);
        ListView listView = mNewsLV.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.drawable.listview_line));
        listView.setDividerHeight(1);
        //下拉刷新和上拉加载
        mNewsLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes the success handler clear the list before adding rows,
                // so a pull-down replaces the rows instead of appending to them.
                pageNo = 1;
                getNewsInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getNewsInfo();
            }
        });
        noMessageLl.setOnClickListener(this);
    }

    private void getNewsInfo() {
        APIHelper.getInstance().getOwnerMessageByMobilePhone(new ReqHandler<Result<NewsArticle, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<NewsArticle, Object> result) {
                NewsArticle newsArticle = result.getResult();
                if(newsArticle != null){
                    List<MessageInfo> messagesInfos = newsArticle.getMessages();
                    // An empty page changes the view only on page 1; on later pages the current
                    // rows stay and pageNo keeps its value.
                    if(messagesInfos == null || messagesInfos.size() == 0){
                        if(pageNo == 1){
                            showNodata(true);
                        }
                        return;
                    }
                    showNodata(false);
                    if(pageNo == 1){
                        mNewsInfos.clear();
                    }
                    addList(messagesInfos);
                    pageNo++;
                }else{
                    if(pageNo == 1){
                        showNodata(true);
                    }
                }


            }

            @Override
            public void onFail(Result<NewsArticle, Object> result) {
                ToastUtil.showShort(getContext(), result.getMessage());
            }

            @Override
            public void onDone() {
                // Ends the pull animation and closes the loading dialog that onStart opened.
                mNewsLV.onRefreshComplete();
                closeLoadingDialog();
            }
        }, "0007", String.valueOf(mNewsType.getId()), ToolUtils.getUserInfo().getPhone(), pageNo + "", pageSize + "");
    }

    private void addList(List<MessageInfo> messagesInfos) {
        for (int i = 0; i < messagesInfos.size(); i++) {
            // Skips entries the list already contains, in case the same page is fetched again.
            if (!mNewsInfos.contains(messagesInfos.get(i))) {
                mNewsInfos.add(messagesInfos.get(i));
            }
        }
        mNewsAdapter.notifyDataSetChanged();
    }

    private void showNodata(boolean nodata) {
        if (nodata) {
            noMessageLl.setVisibility(View.VISIBLE);
            mNewsLV.setVisibility(View.GONE);

        } else {
            noMessageLl.setVisibility(View.GONE);
            mNewsLV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.noMessageLl) {
            showNodata(false);
            // Shows the list again and puts it into its refreshing state.
            mNewsLV.setRefreshing();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.REQ_ADD_LEAVE_MSG:
                if (resultCode == Activity.RESULT_OK) {
                    // When msgType is present it must be a numeric string, since Integer.parseInt
                    // throws otherwise. A match with this fragment's type id reloads from page
                    // one, and other request codes are ignored.
                    String type = data.getStringExtra("msgType");
                    if (!StringUtils.isEmpty(type)) {
                        if (mNewsType != null && Integer.parseInt(type) == mNewsType.getId()) {
                            pageNo = 1;
                            getNewsInfo();
                        }
                    }
                }
                break;
        }
    }
}
