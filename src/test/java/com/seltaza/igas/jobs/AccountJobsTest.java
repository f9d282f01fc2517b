/*
 * Drives the account screens end to end against the server JobTest provides: it types into views,
 * clicks them and follows each activity they start. The steps lean on JobTest for the looper
 * pumping, toast and launch checks, and opening the started screens. SMS codes are read back from
 * the server, and every wrong code is chosen to differ from the real one. Outcomes are checked
 * both in the user id the app stored and in the server's data JSON, which is read or edited while
 * holding the server object's lock.
 */
package com.seltaza.igas.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltaza.igas.R;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.entity.VersionResp;
import com.seltaza.igas.entity.WXUserInfo;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.activity.AboutUsActivity;
import com.seltaza.igas.ui.activity.BindPhoneActivity;
import com.seltaza.igas.ui.activity.ChangePwdActivity;
import com.seltaza.igas.ui.activity.CompanyAbstractActivity;
import com.seltaza.igas.ui.activity.LoginActivity;
import com.seltaza.igas.ui.activity.LogoutActivity;
import com.seltaza.igas.ui.activity.MainActivity;
import com.seltaza.igas.ui.activity.RegisterActivity;
import com.seltaza.igas.ui.activity.UpdateManagerActivity;
import com.seltaza.igas.ui.activity.VerifyByPhoneActivity;
import com.seltaza.igas.utils.SharePUtils;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.view.pop.SelectSharePlatWindow;
import com.seltaza.igas.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens from where the app opens them: login by SMS code and by password,
 * binding a phone to a third-party account,
 * register, forgotten password, the update prompt and about us.
 */
public class AccountJobsTest extends JobTest {
    /**
     * The seeded account's phone. Signing in with it must store USER_ID.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void smsLoginRefusesWrongCodeThenSavesUserAndOpensMain() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // the seed enables both third-party logins; with no WeChat app the SDK says it is missing
        await(() -> login.findViewById(R.id.thirdlogin_rl).isShown());
        click(login, R.id.third_app_login_wechat_img);
        // showedCustomToast matches the text shown in the custom toast's R.id.t_tip_tv view.
        assertTrue(ShadowToast.showedCustomToast(login.getString(R.string.wx_not_support), R.id.t_tip_tv));

        String code = sendCode(login, R.id.login_phone_et, R.id.login_send_auth_code_tv, PHONE);
        // The wrong code always differs from the real one: "111111" when the real code is
        // "000000", and "000000" otherwise.
        type(login, R.id.login_auth_code_et, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_btn);
        awaitToast("验证码错误");
        type(login, R.id.login_auth_code_et, code);
        click(login, R.id.login_btn);
        // The login page must start main with the stored id and then finish itself.
        assertStarted(MainActivity.class, awaitStarted());
        assertEquals(USER_ID, ToolUtils.getUserId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatSignInFetchesTheUserThenBindsPhoneRefusingWrongCodeThenOpensMain() {
        // the WeChat SDK (the host's part) hands its answer to the app's callback page
        SendAuth.Resp answer = new SendAuth.Resp();
        // A cancelled answer only shows a toast and finishes the callback page.
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity entry = Robolectric.setupActivity(WXEntryActivity.class);
        entry.onResp(answer);
        awaitToast("已取消微信授权");
        assertTrue(entry.isFinishing());
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        // A granted answer with an auth code makes the page fetch the WeChat user and start
        // BindPhoneActivity with loginType "1" and the user's info.
        answer.code = "wx-auth-1";
        WXEntryActivity granted = Robolectric.setupActivity(WXEntryActivity.class);
        granted.onResp(answer);
        Intent next = awaitStarted();
        assertStarted(BindPhoneActivity.class, next);
        assertEquals("1", next.getStringExtra("loginType"));
        String openid = ((WXUserInfo) next.getParcelableExtra("wxUserInfo")).getOpenid();
        assertTrue(openid.startsWith("o") && granted.isFinishing());

        BindPhoneActivity bind = open(BindPhoneActivity.class, next);
        String code = sendCode(bind, R.id.userphone_et, R.id.changepwd_send_verifycode_tv, PHONE);
        TextView send = bind.findViewById(R.id.changepwd_send_verifycode_tv);
        // Once the send button shows its countdown, retyping the same phone must leave it
        // disabled, so no second code is sent.
        await(() -> send.getText().toString().startsWith("剩余"));
        type(bind, R.id.userphone_et, PHONE);
        assertFalse(send.isEnabled());
        type(bind, R.id.verifycode_et, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.bind_btn);
        awaitToast("验证码错误");
        type(bind, R.id.verifycode_et, code);
        click(bind, R.id.bind_btn);
        assertStarted(MainActivity.class, awaitStarted());
        assertEquals(USER_ID, ToolUtils.getUserId());
        // Binding stores the openid on the phone's account under thirdIds key "1", the same login
        // type the intent carried.
        assertEquals(openid, user(PHONE).getAsJsonObject("thirdIds").get("1").getAsString());
    }

    @Test
    public void sessionTheServerRefusesOpensReLoginOnceWhichClearsItAndOpensLogin() {
        // A user id unknown to the server, so every request main sends is refused.
        SharePUtils.saveData(RuntimeEnvironment.getApplication(), "userid", "U-GONE");
        Robolectric.setupActivity(MainActivity.class);
        Intent relogin = awaitStarted();
        assertStarted(LogoutActivity.class, relogin);
        // the main screen's other requests, refused too, open it no second time
        await(() -> server.requestLog().contains("GET /common/getVersions"));
        // Drains every launch still queued. None of them may be a second LogoutActivity.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(i.toString(), i.getComponent() != null && LogoutActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        LogoutActivity logout = open(LogoutActivity.class, relogin);
        click(logout, R.id.logout_btn);
        assertStarted(LoginActivity.class, awaitStarted());
        // Logging out clears the stored user id to an empty string.
        assertEquals("", ToolUtils.getUserId());
    }

    @Test
    public void passwordLoginRefusesWrongPasswordThenOpensMain() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.account_login_lable_tv);
        type(login, R.id.login_account_et, PHONE);
        type(login, R.id.login_pwd_et, "wrong123");
        click(login, R.id.login_btn);
        awaitToast("账号或密码错误");
        // Retries with the seeded account's real password.
        type(login, R.id.login_pwd_et, seedUser().get("password").getAsString());
        click(login, R.id.login_btn);
        assertStarted(MainActivity.class, awaitStarted());
        assertEquals(USER_ID, ToolUtils.getUserId());
    }

    @Test
    public void registerFromLoginCreatesAccountAndReturns() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.go_register_tv);
        RegisterActivity register = open(RegisterActivity.class, awaitStarted());
        String phone = "13900000009";
        type(register, R.id.register_verifycode_et, sendCode(register, R.id.register_phone_et, R.id.send_verifycode_tv, phone));
        type(register, R.id.register_pwd_et, "pass1234");
        click(register, R.id.register_btn);
        // A missing name is refused before anything is sent to the server.
        awaitToast("请输入姓名");
        type(register, R.id.register_username_et, "王芳");
        // This radio button gives sex "2", as asserted below.
        click(register, R.id.two_rb);
        click(register, R.id.register_btn);
        // On success the register page just finishes, returning to login.
        await(register::isFinishing);
        JsonObject user = user(phone);
        assertEquals("pass1234", user.get("password").getAsString());
        assertEquals("王芳", user.get("userName").getAsString());
        assertEquals("2", user.get("sex").getAsString());
    }

    @Test
    public void forgotPasswordVerifiesPhoneThenSetsNewPassword() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.forgot_pwd_tv);
        VerifyByPhoneActivity verify = open(VerifyByPhoneActivity.class, awaitStarted());
        type(verify, R.id.verifycode_et, sendCode(verify, R.id.userphone_et, R.id.changepwd_send_verifycode_tv, PHONE));
        // editing the phone during the countdown offers no second code
        TextView send = verify.findViewById(R.id.changepwd_send_verifycode_tv);
        await(() -> send.getText().toString().startsWith("剩余"));
        type(verify, R.id.userphone_et, PHONE);
        assertFalse(send.isEnabled());
        click(verify, R.id.next_btn);
        Intent next = awaitStarted();
        // The verify page passes the phone on to the password page as mobileNo.
        assertEquals(PHONE, next.getStringExtra("mobileNo"));

        ChangePwdActivity change = open(ChangePwdActivity.class, next);
        type(change, R.id.new_pwd_et, "newpass1");
        // A mismatched repeat is refused with a toast, and the password stays unchanged.
        type(change, R.id.repeat_pwd_et, "newpass2");
        click(change, R.id.change_pwd_btn);
        awaitToast("两次输入的密码不一致");
        type(change, R.id.repeat_pwd_et, "newpass1");
        click(change, R.id.change_pwd_btn);
        await(change::isFinishing);
        // The new password is stored on the seeded account.
        assertEquals("newpass1", seedUser().get("password").getAsString());
    }

    @Test
    public void homeOffersNewerVersionThenInstallsItOrRemembersCancel() throws Exception {
        // The installer goes up first, so the version record can point at a file the server really
        // serves.
        String apkUrl = uploadApk();
        // The lock on server guards data, which the server's thread also reads.
        synchronized (server) {
            JsonObject version = server.data().getAsJsonObject("version");
            version.addProperty("versionName", "3.3.0");
            version.addProperty("downloadUrl", apkUrl);
        }
        signedInMain();
        Intent prompt = awaitStarted();
        assertStarted(UpdateManagerActivity.class, prompt);
        // The prompt carries useType "1" and the version item, which the cancel path below reuses.
        assertEquals("1", prompt.getStringExtra("useType"));

        UpdateManagerActivity update = open(UpdateManagerActivity.class, prompt);
        assertEquals(server.data().getAsJsonObject("version").get("description").getAsString(),
                ((TextView) update.findViewById(R.id.update_desc_tv)).getText().toString());
        click(update, R.id.update_btn);
        Intent install = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer is handed to the system through a content URI, not a file path, and the
        // download has reached 100.
        assertEquals("content", install.getData().getScheme());
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.update_progress_pb)).getProgress());

        // Opens the same prompt again to take the cancel path.
        update = open(UpdateManagerActivity.class, prompt);
        click(update, R.id.cancel_update_btn);
        // Cancelling stores the offered version name, so shouldUpdateThisVersion then declines
        // that version.
        assertEquals("3.3.0", SharePUtils.getData(update, Constants.SP_CANCEL_UPDATE_VERSION_STR, ""));
        assertFalse(ToolUtils.shouldUpdateThisVersion(update, (VersionResp) prompt.getSerializableExtra("versionItem")));
    }

    @Test
    public void mineTabAboutUsOpensCompanyPagesAndShare() {
        synchronized (server) {
            // Removing the help URL before main loads is what makes the help row hide.
            company().remove("usageHelpUrl");
        }
        MainActivity main = signedInMain();
        click(main, R.id.mine_rb);
        // without a help page the help row hides once the company info (passed to About us) arrives
        await(() -> !main.findViewById(R.id.help_rl).isShown());
        click(main, R.id.about_rl);
        AboutUsActivity about = open(AboutUsActivity.class, awaitStarted());
        click(about, R.id.about_abstract_rl);
        Intent intro = awaitStarted();
        assertStarted(CompanyAbstractActivity.class, intro);
        assertEquals(company().get("companyIntro").getAsString(), intro.getStringExtra("companyIntro"));
        click(about, R.id.about_official_rl);
        assertEquals(company().get("weChatOfficialAccounts").getAsString(), awaitStarted().getStringExtra("officialAccount"));
        click(about, R.id.about_qrcode_rl);
        assertEquals(company().get("qrcodeDesc").getAsString(), awaitStarted().getStringExtra("qrcodeDesc"));
        click(about, R.id.qmui_topbar_item_right_share);
        // Share opens SelectSharePlatWindow, whose rows follow the platforms the Mine tab stored
        // for the company.
        assertTrue(latestPopup() instanceof SelectSharePlatWindow);
        // the company's platforms, which the Mine tab stored, not the fallback of all of them
        View panel = latestPopup().getContentView();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.pop_share_wechat_tv).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.pop_share_weibo_tv).getVisibility());
    }

    /** Puts an installer file on the server through the app's upload and answers its address. */
    private String uploadApk() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "igas-3.3.0.apk");
        // 64 KiB of zeros. The upload only needs a file, so its content does not matter.
        Files.write(apk.toPath(), new byte[64 * 1024]);
        String[] answer = new String[1];
        APIHelper.getInstance().upload(new ReqHandlerAdapter<Result<String, Object>>() {
            @Override
            public void onSuccess(Result<String, Object> result) {
                answer[0] = result.getResult();
            }
        }, apk);
        await(() -> answer[0] != null);
        // The upload result is a JSON string, and its imageUrl field is the file's address on the
        // server.
        return JsonParser.parseString(answer[0]).getAsJsonObject().get("imageUrl").getAsString();
    }

    /** Types the phone, taps "send code" and answers the code the server sent to it. */
    private String sendCode(Activity page, int phoneId, int sendId, String phone) {
        type(page, phoneId, phone);
        click(page, sendId);
        // Waits until the server has recorded a code for exactly this phone.
        await(() -> server.lastSmsCode(phone) != null);
        return server.lastSmsCode(phone);
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Idles the main looper after the click, so work the click posted there runs before the next
     * step.
     */
    private static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    private JsonObject company() {
        return server.data().getAsJsonArray("companies").get(0).getAsJsonObject();
    }

    /**
     * Returns the first user in the server's data whose phone matches, and fails the test with an
     * AssertionError when none does.
     */
    private JsonObject user(String phone) {
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray("users")) {
                if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no user " + phone);
    }
}
