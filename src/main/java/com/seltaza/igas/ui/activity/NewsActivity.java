/*
 * Shows a news list for one menu at route /wanzhou/newsList. It places a NewsFragment built from
 * the injected menuId and title into R.id.news_fragment. initView injects those extras and
 * initData reads them, so injection must happen before initData runs.
 */
package com.seltaza.igas.ui.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.ui.frament.NewsFragment;
import com.seltaza.igas.utils.UIUtils;

@Route(path = "/wanzhou/newsList")
public class NewsActivity extends MyBasePage implements View.OnClickListener {
    @Autowired
    String menuId;
    @Autowired
    String title;

    @Override
    protected void getTagName() {
        TAG = NewsActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_news;
    }

    @Override
    public void initView() {
        ARouter.getInstance().inject(this);
    }

    @Override
    protected String navTitle() {
        return title;
    }

    @Override
    public void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.news_fragment, NewsFragment.newInstance(menuId, title)).commit();
        // Sets the bar title from the injected title, and only when both the bar and the title
        // exist, so a missing extra never reaches setTitle.
        if (mTopBar != null && title != null)
            mTopBar.setTitle(navTitle());
    }

    @Override
    public void onClick(View v) {

    }
}
