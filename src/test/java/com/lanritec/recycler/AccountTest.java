/*
 * Drives the app's account screens under Robolectric against an in-process backend and checks both
 * what the screens show and what the backend's state records. Each test logs in, clicks views,
 * then waits with idleUntil for the looper and the server's replies. Assertions then read shared
 * preferences (rc_token for the collector, token for the resident, loginType), toasts, started
 * intents and the backend's user records. The private helpers share one rule: started() drains
 * every pending started-activity intent, so each call sees only what was started since the
 * previous one. The dialog helpers act on whichever dialog was shown last.
 */
package com.lanritec.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanritec.recycler.activity.AllWebViewActivity;
import com.lanritec.recycler.activity.ArticleListPicActivity;
import com.lanritec.recycler.activity.ArticleListTextActivity;
import com.lanritec.recycler.activity.CommunityActivity;
import com.lanritec.recycler.activity.GoodsActivity;
import com.lanritec.recycler.activity.GoodsDetailsActivity;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.activity.MainActivity;
import com.lanritec.recycler.activity.MobileNumberActivity;
import com.lanritec.recycler.activity.MoreActivity;
import com.lanritec.recycler.activity.MyPreviewActivity;
import com.lanritec.recycler.activity.SiteEntryListActivity;
import com.lanritec.recycler.activity.StoreActivity;
import com.lanritec.recycler.activity.TopActivity;
import com.lanritec.recycler.activity.owner.ChatActivity;
import com.lanritec.recycler.activity.owner.HSPriceActivity;
import com.lanritec.recycler.activity.owner.MobileNumber2Activity;
import com.lanritec.recycler.activity.owner.MyInfoActivity;
import com.lanritec.recycler.activity.StartActivity;
import com.lanritec.recycler.activity.recovery.MemberExamine2Activity;
import com.lanritec.recycler.activity.recovery.MemberExamineActivity;
import com.lanritec.recycler.activity.recovery.PayActivity;
import com.lanritec.recycler.activity.recovery.ReInfoActivity;
import com.lanritec.recycler.activity.recovery.RecoveryMainActivity;
import com.lanritec.recycler.utils.EncryptUtils;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import backend.Chats;
import backend.Sms;
import backend.State;

/** Account jobs: log in, log out, delete, change phone, profiles, verification, sign-in. */
public class AccountTest extends AppTest {

    @Test
    public void collectorAndResidentLogInWithSmsCode() {
        // The collector logs in first and the resident second; the resident login must leave the
        // collector's token cleared.
        String rcToken = login("13800000001", LoginConstants.LOGIN_TYPE_SECOND);
        assertFalse(rcToken.isEmpty());
        assertEquals(LoginConstants.LOGIN_TYPE_SECOND, SpUtils.get(app(), "loginType", 0));
        // started also drains every older start, so the resident's check below sees only the
        // starts made after this point.
        started(IndexActivity.class);
        String token = login("13800000002", LoginConstants.LOGIN_TYPE_FIRST);
        assertFalse(token.isEmpty());
        started(MainActivity.class);
        assertEquals(LoginConstants.LOGIN_TYPE_FIRST, SpUtils.get(app(), "loginType", 0));
        // Reading with the default "x" and getting "" shows the key holds an empty value, not
        // merely that it is absent.
        assertEquals("", SpUtils.get(app(), "rc_token", "x"));
    }

    /** The login screen's checks, in their order, then the server's check of the code. */
    @Test
    public void loginChecksPhoneCodeAndAgreement() {
        // Each click below trips one local check, so the sequence of toasts pins the order in
        // which the screen validates its fields.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_phone_et);
        EditText code = login.findViewById(R.id.login_code_et);
        // No start() ran in this test, so no config is stored yet and the agreement text only
        // toasts instead of opening a page.
        click(login.findViewById(R.id.login_agreement_tv));
        assertEquals("后台未配置用户协议", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.login_btn));
        assertEquals(login.getString(R.string.text_input_mobile), ShadowToast.getTextOfLatestToast());
        // A seven-digit number fails both the get-code check and the login check, with the same
        // message.
        phone.setText("1380000");
        click(login.findViewById(R.id.login_getcode_tv));
        assertEquals(login.getString(R.string.text_input_true_mobile), ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.login_btn));
        assertEquals(login.getString(R.string.text_input_true_mobile), ShadowToast.getTextOfLatestToast());
        phone.setText("13800000003");
        click(login.findViewById(R.id.login_btn));
        assertEquals(login.getString(R.string.text_input_code), ShadowToast.getTextOfLatestToast());
        // Any six digits pass the local check; the agreement box is still unchecked, so that
        // becomes the next failure.
        code.setText("000000");
        click(login.findViewById(R.id.login_btn));
        assertEquals(login.getString(R.string.text_check_agrement), ShadowToast.getTextOfLatestToast());

        // The number is now valid, so get-code reaches the server, which records the code it sent
        // under this mobile.
        click(login.findViewById(R.id.login_getcode_tv));
        idleUntil(() -> Sms.codeFor(server, "13800000003") != null);
        TextView getCode = login.findViewById(R.id.login_getcode_tv);
        // While the countdown runs, the button shows the countdown label and stays disabled.
        assertTrue(getCode.getText().toString().startsWith("重新发送("));
        assertFalse(getCode.isEnabled());
        ((CheckBox) login.findViewById(R.id.login_agreement)).setChecked(true);
        // Picks a code that surely differs from the one sent: if the server sent 000000 the test
        // types 111111, otherwise 000000, so the server must answer with a wrong-code error.
        code.setText(Sms.codeFor(server, "13800000003").equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.login_btn));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the screen open and stores no token.
        assertFalse(login.isFinishing());
        assertEquals("", SpUtils.get(app(), "rc_token", ""));
        // Advancing the main looper by a full minute runs the countdown out, which restores the
        // button's label and enables it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    /** get-user-info answering login_error (token unknown) logs the collector out, once. */
    @Test
    public void unknownTokenLogsOut() {
        // start stores the config first; then a token the server never issued is planted, so
        // get-user-info gets a login_error reply.
        start();
        SpUtils.put(app(), "rc_token", "gone");
        myTab(new Intent(app(), IndexActivity.class));
        idleUntil(() -> SpUtils.get(app(), "rc_token", "").equals(""));
        int logins = 0;
        // Drains every started intent and counts only LoginActivity starts, each of which must
        // carry the collector login type; a second error path opening another login would push the
        // count past one.
        for (Intent i; (i = shadowOf((Application) app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(LoginActivity.class.getName())) {
                assertEquals(LoginConstants.LOGIN_TYPE_SECOND, i.getIntExtra(LoginConstants.LOGIN_TYPE_KEY, 0));
                logins++;
            }
        }
        assertEquals(1, logins);
    }

    /** 退出登录 forgets the token and opens the collector's login. */
    @Test
    public void logOut() {
        // Logout is checked with no wait after the click, so the token must be cleared before any
        // server reply.
        IndexActivity index = loggedInMyTab("13800000004");
        click(index.findViewById(R.id.user_menu_logout_ll));
        assertEquals("", SpUtils.get(app(), "rc_token", ""));
        assertLoginOpened();
    }

    /** 注销账号 asks first, then the server deletes the member and the app logs out. */
    @Test
    public void deleteAccount() {
        IndexActivity index = loggedInMyTab("13800000005");
        // The user record is captured before deletion so that its presence in the server's list
        // can be checked afterwards.
        State.User user = server.state().user((String) SpUtils.get(app(), "rc_token", ""));
        click(index.findViewById(R.id.user_menu_account_cancel_ll));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Cancelling the confirm dialog must leave the member on the server.
        click(ask.findViewById(R.id.dialog_cancel_tv));
        assertTrue(server.state().users.contains(user));
        click(index.findViewById(R.id.user_menu_account_cancel_ll));
        // The second tap shows a fresh dialog; confirming it sends the delete, and the token is
        // cleared once the reply arrives.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv));
        idleUntil(() -> SpUtils.get(app(), "rc_token", "").equals(""));
        assertFalse(server.state().users.contains(user));
        assertLoginOpened();
        // Logging in again with the same number makes the server create a new member, whose id
        // differs from the deleted one.
        login("13800000005", LoginConstants.LOGIN_TYPE_SECOND);
        assertNotEquals(user.id, server.state().user((String) SpUtils.get(app(), "rc_token", "")).id);
    }

    /** 签到 signs in once a day and adds a point; a second tap sends nothing. */
    @Test
    public void dailySignIn() {
        IndexActivity index = loggedInMyTab("13800000006");
        State.User user = server.state().user((String) SpUtils.get(app(), "rc_token", ""));
        TextView signIn = index.findViewById(R.id.my_sign_in);
        assertEquals("签到", signIn.getText().toString());
        click(signIn);
        idleUntil(() -> signIn.getText().toString().equals("已签到"));
        // user.integral is the server's own count, so this checks that the server recorded the
        // sign-in, not only that the label changed.
        assertEquals(1, user.integral);
        assertEquals("1", ((TextView) index.findViewById(R.id.my_integral_one)).getText().toString());
        // A tap on the already signed-in button must send nothing, so the server's count stays at
        // one.
        click(signIn);
        assertEquals(1, user.integral);
        // A freshly built screen must read the signed-in state back from the server.
        IndexActivity again = myTab(new Intent(app(), IndexActivity.class));
        TextView signIn2 = again.findViewById(R.id.my_sign_in);
        idleUntil(() -> signIn2.getText().toString().equals("已签到"));
    }


    /** The collector edits name, sex, ID card, address, photo and avatar from 我的. */
    @Test
    public void collectorEditsProfile() throws Exception {
        IndexActivity index = loggedInMyTab("13800000007");
        State.User user = server.state().user((String) SpUtils.get(app(), "rc_token", ""));
        // Tapping the avatar on 我的 starts ReInfoActivity; its intent is taken from the started
        // queue to build the screen.
        click(index.findViewById(R.id.user_avatar));
        ReInfoActivity info = Robolectric.buildActivity(ReInfoActivity.class, started(ReInfoActivity.class)).setup().get();
        TextView name = info.findViewById(R.id.info_nick_tv);
        // The default name comes from the server's record for this number.
        idleUntil(() -> name.getText().toString().equals("回收员0007"));

        click(name);
        // Confirming the name dialog while it is empty is refused with a toast before any request
        // goes out.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dl_btn));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        input("张三");
        idleUntil(() -> name.getText().toString().equals("张三"));
        // Both the label and the server's collector_name field must change.
        assertEquals("张三", user.info.get("collector_name"));

        click(info.findViewById(R.id.info_id_tv));
        // A five-digit value fails the ID-card check; no new dialog is opened, so the next input
        // types into the same latest dialog.
        input("12345");
        assertEquals("请输入正确身份证号码", ShadowToast.getTextOfLatestToast());
        // An 18-character value ending in X passes the check and is shown once the server has
        // replied.
        input("11010519491231002X");
        TextView id = info.findViewById(R.id.info_id_tv);
        idleUntil(() -> id.getText().toString().equals("11010519491231002X"));

        click(info.findViewById(R.id.info_sex_tv));
        // Confirming the picker with its preselected value gives 女; the server's formatted sex
        // field and the label must both show it.
        confirmPicker();
        TextView sex = info.findViewById(R.id.info_sex_tv);
        idleUntil(() -> "女".equals(user.info.get("collector_sex_format")));
        assertEquals("女", sex.getText().toString());

        click(info.findViewById(R.id.info_address_tv));
        // The address picker's preselected province, city and district are stored joined with
        // slashes.
        confirmPicker();
        idleUntil(() -> "广东省/深圳市/福田区".equals(user.info.get("collector_address")));

        TextView photo = info.findViewById(R.id.info_zp_tv);
        click(photo);
        // pick runs the image selector and hands its result back to the screen, which uploads the
        // picture and then marks it 已上传.
        pick(info);
        idleUntil(() -> photo.getText().toString().equals("已上传"));
        // The view's tag holds the uploaded value, which must equal what the server stored as the
        // photo.
        assertEquals(photo.getTag(), user.info.get("collector_photo_format"));
        // Tapping an uploaded photo opens the preview instead of the picker.
        click(photo);
        // The preview keeps its pictures when it is recreated, e.g. on rotation.
        MyPreviewActivity preview = Robolectric.buildActivity(MyPreviewActivity.class, started(MyPreviewActivity.class)).setup().recreate().get();
        // 1/1 means a single picture is present and the first one is shown, even after recreate.
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_indicator)).getText().toString());

        // The avatar goes through the same pick, yet it must be stored apart from the photo.
        click(info.findViewById(R.id.info_head_iv));
        pick(info);
        idleUntil(() -> !user.info.get("collector_avatar_format").isEmpty());
        assertNotEquals(user.info.get("collector_photo_format"), user.info.get("collector_avatar_format"));
    }

    /** 手机号 → the code goes to the old number, the change needs it, then log in again. */
    @Test
    public void changePhone() {
        IndexActivity index = loggedInMyTab("13800000008");
        State.User user = server.state().user((String) SpUtils.get(app(), "rc_token", ""));
        // The mobile menu opens MobileNumberActivity, which shows the number currently logged in.
        click(index.findViewById(R.id.user_menu_mobile_ll));
        MobileNumberActivity current = Robolectric.buildActivity(MobileNumberActivity.class, started(MobileNumberActivity.class)).setup().get();
        assertEquals("13800000008", ((TextView) current.findViewById(R.id.mobile_phone_tv)).getText().toString());
        // update_btn starts the change screen for a result; the test builds that screen from the
        // request's intent.
        click(current.findViewById(R.id.update_btn));
        MobileNumber2Activity change = Robolectric.buildActivity(MobileNumber2Activity.class,
                shadowOf(current).getNextStartedActivityForResult().intent).setup().get();
        // An empty number, and then a number with no code, are each refused locally.
        click(change.findViewById(R.id.update_btn));
        assertEquals(change.getString(R.string.text_input_mobile), ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.update_phone_et)).setText("13900000008");
        click(change.findViewById(R.id.update_btn));
        assertEquals(change.getString(R.string.text_input_code), ShadowToast.getTextOfLatestToast());
        // The code is sent to the old, logged-in number, not to the number typed in.
        click(change.findViewById(R.id.update_getcode_tv));
        idleUntil(() -> Sms.codeFor(server, "13800000008") != null);
        String code = Sms.codeFor(server, "13800000008");
        ((EditText) change.findViewById(R.id.update_code_et)).setText(code.equals("000000") ? "111111" : "000000");
        click(change.findViewById(R.id.update_btn));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change must leave the server's mobile as it was.
        assertEquals("13800000008", user.mobile);

        ((EditText) change.findViewById(R.id.update_code_et)).setText(code);
        click(change.findViewById(R.id.update_btn));
        // A successful change clears the token, so waiting on that waits for the server's reply.
        idleUntil(() -> SpUtils.get(app(), "rc_token", "").equals(""));
        assertEquals("修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // The app starts IndexActivity with fragmentTagId 4 and finishes the first phone screen.
        assertEquals("4", started(IndexActivity.class).getStringExtra("fragmentTagId"));
        assertTrue(current.isFinishing());
        login("13900000008", LoginConstants.LOGIN_TYPE_SECOND);
        // Logging in with the new number must resolve to the same server record.
        assertEquals(user, server.state().user((String) SpUtils.get(app(), "rc_token", "")));
    }

    /** The resident edits nickname and avatar from MainActivity's drawer. */
    @Test
    public void residentEditsProfile() throws Exception {
        start();
        login("13800000009", LoginConstants.LOGIN_TYPE_FIRST);
        // Residents keep their token under "token", not under "rc_token".
        State.User user = server.state().user((String) SpUtils.get(app(), "token", ""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView drawerNick = main.findViewById(R.id.main_left_nick);
        // The drawer's nickname is loaded from the server's record for this number.
        idleUntil(() -> drawerNick.getText().toString().equals("用户0009"));
        click(main.findViewById(R.id.main_left_head));
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, started(MyInfoActivity.class)).setup().get();
        TextView nick = info.findViewById(R.id.info_nick_tv);
        assertEquals("用户0009", nick.getText().toString());
        click(nick);
        // An empty nickname is refused with a toast before any request goes out.
        input("");
        assertEquals("请输入您要修改的昵称", ShadowToast.getTextOfLatestToast());
        input("小李");
        // Both the server's field and the screen's label must change.
        idleUntil(() -> "小李".equals(user.info.get("user_nick_name")));
        idleUntil(() -> nick.getText().toString().equals("小李"));
        click(info.findViewById(R.id.info_head_iv));
        pick(info);
        // The avatar has been uploaded once the server's formatted avatar field is no longer
        // empty.
        idleUntil(() -> !user.info.get("user_avatar_format").isEmpty());
    }

    /**
     * From the collector hall (首页 → 接货卖货) to resident mode with no resident logged in,
     * the resident's login from its drawer, and back to collector mode.
     */
    @Test
    public void switchBetweenResidentAndCollectorMode() {
        start();
        // Only a collector is logged in, so no resident token is stored.
        login("13800000009", LoginConstants.LOGIN_TYPE_SECOND);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, started(IndexActivity.class)).setup().get();
        click(index.findViewById(R.id.receiving_selling_ll));
        RecoveryMainActivity hall = follow(index, RecoveryMainActivity.class);
        // The switch sets loginType to the resident type and finishes the hall at once, without
        // waiting for any reply.
        click(hall.findViewById(R.id.re_main_qh_ll));
        assertEquals(LoginConstants.LOGIN_TYPE_FIRST, SpUtils.get(app(), "loginType", 0));
        assertTrue(hall.isFinishing());
        MainActivity guest = follow(hall, MainActivity.class);
        quiet(); // the map's user info is refused without a resident login
        // The resident screen stays open for a guest even though its user-info request is refused.
        assertFalse(guest.isFinishing());
        // As a guest, tapping the drawer nickname opens LoginActivity with the resident login
        // type.
        click(guest.findViewById(R.id.main_left_nick));
        LoginActivity login = follow(guest, LoginActivity.class);
        assertEquals(LoginConstants.LOGIN_TYPE_FIRST, login.getIntent().getIntExtra(LoginConstants.LOGIN_TYPE_KEY, 0));
        login(login, "13800000010");
        MainActivity main = follow(login, MainActivity.class);
        // After the resident logs in, the drawer shows the name from the server.
        idleUntil(() -> "用户0010".contentEquals(((TextView) main.findViewById(R.id.main_left_nick)).getText()));

        // Switching back sets the collector type, finishes the resident screen and opens the hall
        // again.
        click(main.findViewById(R.id.main_qh_ll));
        assertEquals(LoginConstants.LOGIN_TYPE_SECOND, SpUtils.get(app(), "loginType", 0));
        assertTrue(main.isFinishing());
        follow(main, RecoveryMainActivity.class);
    }

    /** Verification form with its required fields in order, tiers, submit, then the deposit. */
    @Test
    public void collectorVerification() throws Exception {
        start();
        login("13800000013", LoginConstants.LOGIN_TYPE_SECOND);
        State.User user = server.state().user((String) SpUtils.get(app(), "rc_token", ""));
        // Camera and storage are granted before the form is built, because each pick below expects
        // the preceding tap to have started an activity for a result.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app(), MemberExamineActivity.class).putExtra("status", "0");
        MemberExamineActivity form = Robolectric.buildActivity(MemberExamineActivity.class, intent).setup().get();
        TextView tier2 = form.findViewById(R.id.memb_user_text2);
        // Once the second tier's label shows, the tier list has arrived from the server.
        idleUntil(() -> tier2.getText().toString().equals("VIP会员"));
        View submit = form.findViewById(R.id.submit_btn);

        // Each submit below is stopped by the first missing field, which pins the order of checks:
        // name, ID front, address, person-and-vehicle photo, then, on tab 2, vehicle model.
        click(submit);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.member_name_tv));
        input("王五");
        click(submit);
        assertEquals("请选择身份证正面", ShadowToast.getTextOfLatestToast());
        // Front, back and selfie are picked together; submit then stops at the address, so the
        // back and selfie checks pass without a toast.
        click(form.findViewById(R.id.memb_sfz_zm));
        pick(form);
        click(form.findViewById(R.id.memb_sfz_fm));
        pick(form);
        click(form.findViewById(R.id.memb_selfie));
        pick(form);
        click(submit);
        assertEquals("请选择常住地址", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.memb_address_tv));
        confirmPicker();
        click(submit);
        assertEquals("请选择人车自拍照", ShadowToast.getTextOfLatestToast());
        // Tab 2 requires a vehicle model; the test then goes back to tab 1, which needs the
        // person-and-vehicle photo instead.
        click(form.findViewById(R.id.memb_tab_2));
        click(submit);
        assertEquals("请选择车辆型号", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.memb_tab_1));
        click(form.findViewById(R.id.memb_zpzp));
        pick(form);
        ((CheckBox) form.findViewById(R.id.memb_exa_sex)).setChecked(true);
        // This chooses the second tier, which the server stores as approval_user_pop 2.
        click(form.findViewById(R.id.memb_user2));
        click(submit);
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit starts PayActivity for a deposit of 500, and the pay screen must
        // show that amount.
        Intent pay = started(PayActivity.class);
        assertEquals("500", pay.getStringExtra("money"));
        assertTrue(pay.getBooleanExtra("isDeposit", false));
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertTrue(texts(payScreen.getWindow().getDecorView()).contains("500"));
        // The server marks approval status 1 and keeps the fields the form sent.
        assertEquals("1", user.info.get("collector_approval_status"));
        assertEquals("王五", user.info.get("collector_name"));
        assertEquals("女", user.info.get("collector_sex_format"));
        assertEquals("2", user.info.get("approval_user_pop"));
        assertFalse(user.info.get("collector_photo_format").isEmpty());

        // The result screen for status 1 shows the service phone from the config.
        intent = new Intent(app(), MemberExamine2Activity.class).putExtra("status", "1");
        MemberExamine2Activity result = Robolectric.buildActivity(MemberExamine2Activity.class, intent).setup().get();
        assertEquals("服务电话：4000000000", ((TextView) result.findViewById(R.id.exam_fw_dh_tv)).getText().toString());
    }

    /** The home tab shows banners, goods, partners, city and unread chats; each tile opens its screen. */
    @Test
    public void homePage() {
        // Logging in as a collector and then as a resident leaves both on the server; the
        // collector's record is kept to send a chat from.
        login("13800000014", LoginConstants.LOGIN_TYPE_SECOND);
        State.User collector = server.state().user((String) SpUtils.get(app(), "rc_token", ""));
        login("13800000015", LoginConstants.LOGIN_TYPE_FIRST);
        // This single unread message to the resident is what makes chat_num read 1.
        Chats.unread(server, collector, server.state().user((String) SpUtils.get(app(), "token", "")), "你好");
        // start runs after both logins, and the intent it returns builds the home screen.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, start()).setup().get();
        TextView chats = index.findViewById(R.id.chat_num);
        TextView city = index.findViewById(R.id.base_city_tv);
        // The banner's pager is the first child of the banner view.
        ViewPager banners = (ViewPager) ((ViewGroup) index.findViewById(R.id.shprice_banner)).getChildAt(0);
        RecyclerView goods = index.findViewById(R.id.special_recommendation_list_ll);
        RecyclerView partners = index.findViewById(R.id.cooperative_enterprise_list_ll);
        // All five loads must have arrived: one unread chat, the city, the banner adapter, four
        // goods and two partners.
        idleUntil(() -> chats.getText().toString().equals("1") && city.getText().toString().equals("深圳市")
                && banners.getAdapter() != null && goods.getAdapter().getItemCount() == 4 && partners.getAdapter().getItemCount() == 2);
        assertEquals(2, banners.getAdapter().getCount());

        // Each pair holds a tile's view id and the screen that tile must start.
        Object[][] tiles = {{R.id.recycling_price_ll, HSPriceActivity.class}, {R.id.site_entry_ll, SiteEntryListActivity.class},
                {R.id.receiving_selling_ll, RecoveryMainActivity.class}, {R.id.mail_index_ll, GoodsActivity.class},
                {R.id.top_list_ll, TopActivity.class}, {R.id.resource_more_home_ll, MoreActivity.class},
                {R.id.resource_store_list_ll, StoreActivity.class}, {R.id.industry_information_more_tv, ArticleListTextActivity.class},
                {R.id.cooperative_enterprise_more_tv, ArticleListPicActivity.class}, {R.id.base_chat_ll, ChatActivity.class}};
        // started drains the queue after each click, so every tile is matched only against its own
        // start.
        for (Object[] tile : tiles) {
            click(index.findViewById((Integer) tile[0]));
            started((Class<?>) tile[1]);
        }
        // The third community tile passes id 61 in its intent.
        click(index.findViewById(R.id.resource_community_3_ll));
        assertEquals("61", started(CommunityActivity.class).getStringExtra("id"));
        click(index.findViewById(R.id.operation_guide_ll));
        // These two tiles open the web screen with the link stored in the server's config.
        assertEquals(server.state().config.get("operation_guide"), started(AllWebViewActivity.class).getStringExtra("link"));
        click(index.findViewById(R.id.recycling_range_ll));
        assertEquals(server.state().config.get("recovery_range"), started(AllWebViewActivity.class).getStringExtra("link"));
        // Measuring and laying out the list makes it create child views; without this
        // getChildAt(0) has nothing to click.
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 1000);
        click(goods.getChildAt(0));
        assertEquals("1", started(GoodsDetailsActivity.class).getStringExtra("goods_id"));
    }

    /** Company collectors: 企业 at login gives the company tiers (get-sub-user3) and fields. */
    @Test
    public void companyVerification() throws Exception {
        start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // 企业 is chosen before logging in, so the server records the new user as user_type 2.
        click(login.findViewById(R.id.text_user_type_2_rb));
        ((EditText) login.findViewById(R.id.login_phone_et)).setText("13800000017");
        click(login.findViewById(R.id.login_getcode_tv));
        idleUntil(() -> Sms.codeFor(server, "13800000017") != null);
        ((EditText) login.findViewById(R.id.login_code_et)).setText(Sms.codeFor(server, "13800000017"));
        ((CheckBox) login.findViewById(R.id.login_agreement)).setChecked(true);
        click(login.findViewById(R.id.login_btn));
        // Login is done once its screen finishes.
        idleUntil(login::isFinishing);
        State.User user = server.state().user((String) SpUtils.get(app(), "rc_token", ""));
        assertEquals("2", user.info.get("user_type"));

        shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built without a status extra; for a company user it loads the company tiers, labels the
        // name field 法人代表 and hides the vehicle section.
        MemberExamineActivity form = Robolectric.buildActivity(MemberExamineActivity.class).setup().get();
        TextView tier1 = form.findViewById(R.id.memb_user_text1);
        idleUntil(() -> tier1.getText().toString().equals("企业普通会员"));
        assertEquals("法人代表", ((TextView) form.findViewById(R.id.member_name_showtv)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.sel_car).getVisibility());
        click(form.findViewById(R.id.member_name_tv));
        input("赵六");
        // Front, back and selfie are picked, the same three pictures as on the personal form.
        for (int id : new int[]{R.id.memb_sfz_zm, R.id.memb_sfz_fm, R.id.memb_selfie}) {
            click(form.findViewById(id));
            pick(form);
        }
        click(form.findViewById(R.id.memb_address_tv));
        confirmPicker();
        View submit = form.findViewById(R.id.submit_btn);
        // The company fields are checked after the personal ones: company name first, then the
        // business licence.
        click(submit);
        assertEquals("公司名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.member_company_name)).setText("绿源公司");
        ((EditText) form.findViewById(R.id.member_company_no)).setText("91440300000000000X");
        click(submit);
        assertEquals("请选择营业执照", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.memb_business));
        pick(form);
        click(submit);
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // With no tier clicked, the deposit asked is 300, and the server keeps the company fields.
        assertEquals("300", started(PayActivity.class).getStringExtra("money"));
        assertEquals("绿源公司", user.info.get("company_name"));
        assertFalse(user.info.get("company_business_format").isEmpty());
    }

    /** Help, about, agreements and the signed share link open in the web screen. */
    @Test
    public void webPages() throws Exception {
        IndexActivity index = loggedInMyTab("13800000016");
        // Each row holds the menu id, the config key of its link, the expected title and a text
        // the served page must contain.
        Object[][] rows = {{R.id.user_menu_help_ll, "help_link", "帮助中心", "客服"},
                {R.id.user_menu_about_us_ll, "about_link", "关于我们", "回收员"},
                {R.id.user_menu_user_agrement_two_ll, "recovery_agreement", "用户服务协议", "押金"},
                {R.id.user_menu_privacy_policy_ll, "privacy_agreement", "隐私政策", "位置"}};
        for (Object[] row : rows) {
            click(index.findViewById((Integer) row[0]));
            // The web screen is built from the started intent and must load exactly the configured
            // link.
            AllWebViewActivity web = Robolectric.buildActivity(AllWebViewActivity.class, started(AllWebViewActivity.class)).setup().get();
            String link = server.state().config.get((String) row[1]);
            assertEquals(link, shadowOf((WebView) web.findViewById(R.id.all_webview_vb)).getLastLoadedUrl());
            assertEquals(row[2], ((TextView) web.findViewById(R.id.base_title_tv)).getText().toString());
            // fetch reads the page from the backend, so the configured link must serve real
            // content.
            assertTrue(fetch(link).contains((String) row[3]));
        }

        // The share link carries the collector's token, typeid 2 and an MD5 sign over a key string
        // with the same token and type; the test recomputes the sign in the same way.
        String token = (String) SpUtils.get(app(), "rc_token", "");
        click(index.findViewById(R.id.user_menu_share_ll));
        AllWebViewActivity share = Robolectric.buildActivity(AllWebViewActivity.class, started(AllWebViewActivity.class)).setup().get();
        String link = shadowOf((WebView) share.findViewById(R.id.all_webview_vb)).getLastLoadedUrl();
        assertEquals(server.state().config.get("share_link") + "?token=" + token + "&typeid=2&sign="
                + EncryptUtils.MD5("key=YOUR_SIGN_KEY&token=" + token + "&typeid=2"), link);
        // The share page hides its title bar.
        assertEquals(View.GONE, share.findViewById(R.id.web_title).getVisibility());
        // The shared page names the inviting collector by the server's default name.
        assertTrue(fetch(link).contains("邀请人：回收员0016"));

        // Unlike in loginChecksPhoneCodeAndAgreement, the config is stored now, so the agreement
        // text opens the collector agreement page.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.login_agreement_tv));
        Intent agreement = started(AllWebViewActivity.class);
        assertEquals("回收人员服务协议", agreement.getStringExtra("title"));
        assertEquals(server.state().config.get("recovery_agreement"), agreement.getStringExtra("link"));

        // Emptying the link before start() matters: StartActivity stores the config, so the fresh
        // screen sees no help link and toasts instead.
        server.state().config.put("help_link", "");
        IndexActivity later = myTab(start());
        click(later.findViewById(R.id.user_menu_help_ll));
        assertEquals("后台未配置连接", ShadowToast.getTextOfLatestToast());
        // A link with an ftp scheme makes the web screen finish at once with an error toast.
        Intent bad = new Intent(app(), AllWebViewActivity.class).putExtra("link", "ftp://127.0.0.1/");
        assertTrue(Robolectric.buildActivity(AllWebViewActivity.class, bad).setup().get().isFinishing());
        assertEquals("这是一个错误的连接", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private static String fetch(String url) throws IOException {
        // Opens the URL with the JDK's URL connection and decodes the whole body as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Types into the open input dialog and confirms it. */
    private static void input(String text) {
        // Acts on the latest shown dialog, so callers must have just opened an input dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dl_input_et)).setText(text);
        click(dialog.findViewById(R.id.dl_btn));
    }

    /** Confirms the open picker dialog with its preselected values. */
    private static void confirmPicker() {
        // Presses the positive button of the latest dialog, which must be an AlertDialog.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Chooses the test picture in the ImageSelector stand-in the activity just opened. */
    private static void pick(Activity from) throws IOException {
        // Takes the request the activity just started for a result; it must follow the tap that
        // opened the selector, or the wrong request, or none, is read.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        // The picture folder under the cache dir is created if it is missing.
        File dir = new File(app().getCacheDir(), "pictures");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        // Writes a small file named photo.png, overwriting it on every call.
        Files.write(new File(dir, "photo.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The property names the folder the selector lists; it must be set before the selector is
        // built.
        System.setProperty("imageselector.dir", dir.getPath());
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, request.intent).setup().get();
        // The selector's content root holds a list as its first child and a confirm button as its
        // second.
        ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        // Selecting row 0, the only file in the folder, and then confirming sets the selector's
        // result.
        list.performItemClick(list, 0, 0);
        click(root.getChildAt(1));
        // Hands the selector's result code and intent back to the calling activity, as the
        // framework would on return.
        shadowOf(from).receiveResult(request.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** The app's start for a returning user: StartActivity stores the server's config. */
    private Intent start() {
        // Both preferences are written before StartActivity is built, since it reads them while it
        // starts.
        SpUtils.put(app(), "ISNEW", "not");
        SpUtils.put(app(), "isShowGuide", false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(start::isFinishing); // it has stored the config and started the home tabs
        // The returned intent is the home screen StartActivity launched; only that one intent is
        // removed from the queue, unlike started().
        return shadowOf(start).getNextStartedActivity();
    }

    /** Starts the app, logs in as a collector and opens the 我的 tab of the screen login opens. */
    private IndexActivity loggedInMyTab(String mobile) {
        // start runs first so that the config is stored; login then starts IndexActivity, whose
        // intent is taken from the queue.
        start();
        login(mobile, LoginConstants.LOGIN_TYPE_SECOND);
        return myTab(started(IndexActivity.class));
    }

    /** Opens IndexActivity with the intent and selects the 我的 tab (MyFragment). */
    private IndexActivity myTab(Intent intent) {
        // Index 4 is the fifth tab, the 我的 tab.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        ((TabLayout) index.findViewById(R.id.bottom_tab_layout)).getTabAt(4).select();
        idleUntil(() -> true);
        TextView name = index.findViewById(R.id.user_nickname);
        // Waits until the nickname is shown, or until the token has been cleared, as happens when
        // the server rejects the token and no name ever loads.
        idleUntil(() -> name.getText().length() > 0 || SpUtils.get(app(), "rc_token", "").equals(""));
        return index;
    }

    /** The latest start of this class; drains the started activities (they come latest first). */
    private static Intent started(Class<?> cls) {
        Intent found = null;
        Application app = (Application) app();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Intents without a component never match.
            boolean match = i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
            // Only the first match is kept, which is the latest start because the queue yields the
            // newest first; the loop still runs to the end so that the queue is empty afterwards.
            if (match && found == null) found = i;
        }
        if (found == null) throw new AssertionError(cls.getSimpleName() + " not started");
        return found;
    }

    /**
     * Checks that the collector login was started and drains the queue in the same way started
     * does.
     */
    private static void assertLoginOpened() {
        Intent login = started(LoginActivity.class);
        assertEquals(LoginConstants.LOGIN_TYPE_SECOND, login.getIntExtra(LoginConstants.LOGIN_TYPE_KEY, 0));
    }
}
