/*
 * Runs the message list page at route /wanzhou/leaveMsg as three tabs over a ViewPager: complaint,
 * consult and advice lists, each a MyMessagesFragment. initView first fills the fragment list
 * through initLayout and then attaches a pager adapter backed by that list. Tab highlighting
 * happens in two places that must stay in step: onClick for label taps and onPageSelected for
 * swipes. Both grey all three tabs and then highlight the one at the matching index. The top-bar
 * button opens LeaveMsgActivity for a result, and every activity result is passed on to all three
 * fragments.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.R;
import com.seltaza.igas.enums.MessageTypeMenu;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.ui.frament.MyMessagesFragment;
import com.seltaza.igas.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wanzhou/leaveMsg")
public class MyMessagesActivity extends MyBasePage implements View.OnClickListener {
    @BindView(R.id.orderRecord)
    TextView orderRecord;
    @BindView(R.id.repairRecord)
    TextView repairRecord;
    @BindView(R.id.installRecord)
    TextView installRecord;
    @BindView(R.id.orderLine)
    View orderLine;
    @BindView(R.id.repairLine)
    View repairLine;
    @BindView(R.id.installLine)
    View installLine;

    @BindView(R.id.view_pager)
    ViewPager mPaper;
    /**
     * initLayout fixes the pager order: 0 complaint, 1 consult, 2 advice. onClick and
     * onPageSelected use the same indices.
     */
    private List<MyMessagesFragment> mFragments = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;

    @Override protected void getTagName() {
        TAG = MyMessagesActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_messages;
    }

    @Override
    protected String navTitle() {
        return "留言列表";
    }

    @Override
    protected void addRightBtn() {
        Button rightBtn = mTopBar.addRightTextButton(getResources().getString(R.string.commit_mymessage), R.id.qmui_topbar_item_right_share);
        rightBtn.setTextColor(getResources().getColor(R.color.white));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts LeaveMsgActivity with REQ_ADD_LEAVE_MSG.
                toActivity(new Intent(MyMessagesActivity.this, LeaveMsgActivity.class),Constants.REQ_ADD_LEAVE_MSG);
            }
        });
    }

    @Override
    public void initView() {
        // Must run before the adapter is attached, so that getCount sees three fragments instead
        // of zero.
        initLayout();
        // The adapter reads straight from mFragments, so getCount and getItem reflect whatever
        // that list holds.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        mPaper.setAdapter(mAdapter);
        // A limit of 2 keeps both other pages alive beside any selected page, so with three pages
        // none is destroyed while swiping.
        mPaper.setOffscreenPageLimit(2);
        mPaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int currentIndex;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears every highlight, then colors only the selected label and its underline.
                // For example, swiping to position 1 greys orderRecord and installRecord and
                // colors repairRecord and repairLine.
                resetColor();
                switch (position) {
                    case 0:
                        orderRecord.setTextColor(ContextCompat.getColor(MyMessagesActivity.this, R.color.app_color_theme));
                        orderLine.setBackgroundColor(ContextCompat.getColor(MyMessagesActivity.this, R.color.app_color_theme));
                        break;
                    case 1:
                        repairRecord.setTextColor(ContextCompat.getColor(MyMessagesActivity.this, R.color.app_color_theme));
                        repairLine.setBackgroundColor(ContextCompat.getColor(MyMessagesActivity.this, R.color.app_color_theme));
                        break;
                    case 2:
                        installRecord.setTextColor(ContextCompat.getColor(MyMessagesActivity.this, R.color.app_color_theme));
                        installLine.setBackgroundColor(ContextCompat.getColor(MyMessagesActivity.this, R.color.app_color_theme));
                        break;
                    // Any other position highlights the first tab.
                    default:
                        orderRecord.setTextColor(ContextCompat.getColor(MyMessagesActivity.this, R.color.app_color_theme));
                        orderLine.setBackgroundColor(ContextCompat.getColor(MyMessagesActivity.this, R.color.app_color_theme));
                        break;
                }
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives every result, including REQ_ADD_LEAVE_MSG from the add button;
        // any filtering by request code is left to the fragments.
        for (MyMessagesFragment fragment : mFragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void initLayout() {
        // At start only the first tab's underline is highlighted, matching the pager's first page;
        // the label colors come from the layout.
        orderLine.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_theme));
        orderRecord.setOnClickListener(this);
        repairRecord.setOnClickListener(this);
        installRecord.setOnClickListener(this);
        // Each call adds three more fragments to the list, so this should run once per view setup.
        MyMessagesFragment complaintFragment = MyMessagesFragment.newInstance(MessageTypeMenu.Complaint);
        MyMessagesFragment consultFragment = MyMessagesFragment.newInstance(MessageTypeMenu.Consult);
        MyMessagesFragment adviceFragment = MyMessagesFragment.newInstance(MessageTypeMenu.Advice);
        mFragments.add(complaintFragment);
        mFragments.add(consultFragment);
        mFragments.add(adviceFragment);
    }

    public void resetColor() {
        orderRecord.setTextColor(ContextCompat.getColor(this, R.color.text_lightgray));
        repairRecord.setTextColor(ContextCompat.getColor(this, R.color.text_lightgray));
        installRecord.setTextColor(ContextCompat.getColor(this, R.color.text_lightgray));
        orderLine.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        repairLine.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        installLine.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderRecord:
                // Sets the highlight directly and then moves the pager. When the page actually
                // changes, onPageSelected repeats the same reset and highlight.
                resetColor();
                orderRecord.setTextColor(ContextCompat.getColor(this, R.color.app_color_theme));
                orderLine.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_theme));
                mPaper.setCurrentItem(0);
                break;
            case R.id.repairRecord:
                resetColor();
                repairRecord.setTextColor(ContextCompat.getColor(this, R.color.app_color_theme));
                repairLine.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_theme));
                mPaper.setCurrentItem(1);
                break;
            case R.id.installRecord:
                resetColor();
                installRecord.setTextColor(ContextCompat.getColor(this, R.color.app_color_theme));
                installLine.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_theme));
                mPaper.setCurrentItem(2);
                break;
        }
    }
}
