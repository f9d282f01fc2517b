/*
 * Switches fragments inside one container as radio buttons are checked, pairing each button's
 * child position with the fragment at the same list index. The constructor adds the first two
 * fragments up front, and later fragments are added on first selection. Each switch pauses the
 * current fragment, resumes or adds the target, then shows only the target. currentTab holds the
 * index before the switch until showTab updates it, and the slide direction is chosen by comparing
 * the target index with it.
 */
package com.seltaza.igas.listener;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.activity.MainActivity;

import java.util.List;

public class RadioGroupMainListener implements RadioGroup.OnCheckedChangeListener {
    private MainActivity mcontext;
    private RadioGroup mrg;
    private List<Fragment> fragments;
    private int fragmentContentId;
    /**
     * Starts at 0, matching fragment 0 as the first tab shown.
     */
    private int currentTab;//当前Tab页面索引

    private TextView titleTv;
    private ImageButton addConversationBtn;

    public RadioGroupMainListener(MainActivity mcontext, List<Fragment> fragments, int fragmentContentId, RadioGroup mrg){
        this.mcontext = mcontext;
        this.mrg = mrg;
        this.fragments = fragments;
        this.fragmentContentId = fragmentContentId;
        FragmentTransaction ft = mcontext.getSupportFragmentManager().beginTransaction();


        // The list must hold at least two fragments here, or get throws.
        ft.add(fragmentContentId, fragments.get(0));
        ft.add(fragmentContentId, fragments.get(1));
        ft.commit();
        ft.hide(fragments.get(1));
        this.mrg.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(RadioGroup group , int checkedId) {

        for (int i = 0; i < mrg.getChildCount(); i++) {
            // Child order must match list order; an id matching no child changes nothing.
            if(mrg.getChildAt(i).getId() == checkedId){
                Fragment fragment = fragments.get(i);
                // Obtained before showTab updates currentTab, so the animation compares the new
                // index with the old tab.
                FragmentTransaction ft = obtainFragmentTransaction(i);
                // onPause is called directly, while currentTab still names the outgoing fragment.
                getCurrentFragment().onPause(); // 暂停当前tab

                if(fragment.isAdded()){
                    fragment.onResume(); // 启动目标tab的onResume()

                }else{
                    ft.add(fragmentContentId, fragment);
                }
                showTab(i); // 显示目标tab
                ft.commit();
            }


        }
    }

    /**
     * 切换tab
     * @param idx
     */
    private void showTab(int idx){
        for(int i = 0; i < fragments.size(); i++){
            Fragment fragment = fragments.get(i);
            // Each fragment gets its own transaction and commit, all animated in the same
            // direction because currentTab is unchanged until the loop ends.
            FragmentTransaction ft = obtainFragmentTransaction(idx);
            if(idx == i){
                ft.show(fragment);
            }else{
                ft.hide(fragment);
            }
            ft.commit();
        }
        // only the home tab has no title bar of its own
        mcontext.mTopBar.setVisibility(idx == 0 ? View.VISIBLE : View.GONE);
        currentTab = idx; // 更新目标tab为当前tab
    }

    /**
     * 获取一个带动画的FragmentTransaction
     * @param index
     * @return
     */
    private FragmentTransaction obtainFragmentTransaction(int index){
        FragmentTransaction ft = mcontext.getSupportFragmentManager()
                .beginTransaction();
        // 设置切换动画
        if(index > currentTab){
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        }else{
            ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return ft;
    }

    public int getCurrentTab() {
        return currentTab;
    }
    public Fragment getCurrentFragment(){
        return fragments.get(currentTab);
    }

}
