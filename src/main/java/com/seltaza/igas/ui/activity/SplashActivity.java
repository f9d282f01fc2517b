/*
 * Shows the splash layout for 500 ms and then routes the user. The first launch goes to
 * WelcomeActivity and sets the "appOpened" preference; later launches go to LoginActivity when no
 * user id is stored, otherwise to MainActivity. The splash always finishes after starting the next
 * page, and every finish plays a fade transition.
 */
package com.seltaza.igas.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.seltaza.igas.R;
import com.seltaza.igas.utils.SharePUtils;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;

public class SplashActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // When launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT, the splash closes without its layout or
    // routing.
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      finish();
      return;
    }

    setContentView(R.layout.activity_splash);

    final SplashActivity self = this;
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {

        // The flag defaults to false, so only the first launch saves true and opens
        // WelcomeActivity.
        boolean appOpened = (boolean)SharePUtils.getData(SplashActivity.this,"appOpened",false);
        if(!appOpened){
          SharePUtils.saveData(SplashActivity.this,"appOpened",true);
          startActivity(new Intent((Activity) self, WelcomeActivity.class));
        }else {
          // An empty user id means no logged-in user, so the login page is opened instead of the
          // main page.
          if (TextUtils.isEmpty(ToolUtils.getUserId())) {
            startActivity(new Intent((Activity) self, LoginActivity.class));
          } else {
            startActivity(new Intent((Activity) self, MainActivity.class));
          }
        }
        UIUtils.finishPage(SplashActivity.this);
      }
    },500);
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.fade, R.anim.hold);
  }
}
