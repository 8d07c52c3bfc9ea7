/*
 * Drives the wallet, withdrawal, bank card, recharge, points and VIP screens under Robolectric
 * against the test server's state. Each test logs a user in, opens a screen by clicking and
 * following the activity that click started, then checks shown text, toasts and the server's
 * stored balance, points, cards or VIP data. back hands a finished child's result to its parent,
 * so it is called only once the child is finishing. The login helpers set token and tab, which
 * later steps read, so one of them runs before any Money call or server.state().user(token)
 * lookup.
 */
package com.lanritec.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.activity.AddBankActivity;
import com.lanritec.recycler.activity.BankCardActivity;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.IntegralActivity;
import com.lanritec.recycler.activity.MainActivity;
import com.lanritec.recycler.activity.MyWalletActivity;
import com.lanritec.recycler.activity.SelectBankActivity;
import com.lanritec.recycler.activity.WithdrawalActivity;
import com.lanritec.recycler.activity.recovery.PayActivity;
import com.lanritec.recycler.activity.recovery.RechargeActivity;
import com.lanritec.recycler.activity.recovery.ToVipActivity;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import backend.Money;

/** Wallet, withdrawal, bank cards, recharge, points, VIP. */
public class MoneyTest extends AppTest {
    /**
     * Set by each login; Money calls and server.state().user lookups use it to reach the current
     * user's server-side record.
     */
    private String token;
    /**
     * Kept so tests can pause and resume the tab, making it reload user data after the server
     * state changes, and reach it again through tab.get().
     */
    private ActivityController<IndexActivity> tab;

    /** Logs in and opens the "my" tab of IndexActivity, where the wallet, points and VIP rows are. */
    private IndexActivity myTab(String mobile) {
        token = login(mobile, LoginConstants.LOGIN_TYPE_SECOND);
        return myTab();
    }

    /**
     * Opens IndexActivity on the tab selected by fragmentTagId "4" and returns only after the
     * wallet amount row has text, which shows the user data has loaded.
     */
    private IndexActivity myTab() {
        saveConfig();
        tab = Robolectric.buildActivity(IndexActivity.class, new Intent(app(), IndexActivity.class).putExtra("fragmentTagId", "4"));
        IndexActivity index = tab.setup().get();
        idleUntil(() -> !text(index, R.id.user_menu_my_wallet_number_ll).isEmpty());
        return index;
    }

    /** The config StartActivity stores. */
    private void saveConfig() {
        // The Gson round trip turns the server's config object into the app's ConfigData type
        // before it is written to the app's config path.
        AppUtils.save(new Gson().fromJson(new Gson().toJson(server.state().config), ConfigData.class), AppUtils.configPath(app()));
    }

    /** Logs a resident in and opens MainActivity, whose drawer has the wallet and points rows. */
    private MainActivity residentHome(String mobile) {
        token = login(mobile, LoginConstants.LOGIN_TYPE_FIRST);
        saveConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup alone does not load the user; getUserData stays null until the asynchronous fetch
        // lands.
        idleUntil(() -> main.getUserData() != null);
        return main;
    }

    /**
     * Clicks the wallet row and waits for the balance header to fill, since the balance arrives
     * asynchronously.
     */
    private MyWalletActivity wallet(IndexActivity index) {
        click(index.findViewById(R.id.user_menu_my_wallet_ll));
        MyWalletActivity wallet = follow(index, MyWalletActivity.class);
        idleUntil(() -> !text(wallet, R.id.head_wallet_money).isEmpty());
        return wallet;
    }

    /** Hands what child finished with back to from, which started it. */
    private static void back(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        // Delivers onActivityResult to from with the child's own intent, its result code and its
        // result data.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts the adapter items of the shared list view the wallet and points screens use.
     */
    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.base_list_rv)).getAdapter().getItemCount();
    }

    /** Opens the withdrawal screen of one route (dialog_wx_ll, dialog_alipay_ll, dialog_bank_ll). */
    private WithdrawalActivity withdraw(MyWalletActivity wallet, int route) {
        click(wallet.findViewById(R.id.head_tx_btn));
        click(ShadowDialog.getLatestDialog().findViewById(route));
        WithdrawalActivity w = follow(wallet, WithdrawalActivity.class);
        // The condition already holds, so this only lets idleUntil run its idling once before the
        // new screen is used.
        idleUntil(() -> true);
        return w;
    }

    /**
     * Returns the latest toast even if the submit showed none, so it can be an earlier one;
     * results that arrive after idling are polled with idleUntil instead.
     */
    private static String submit(WithdrawalActivity w, String amount) {
        ((EditText) w.findViewById(R.id.with_input_et)).setText(amount);
        click(w.findViewById(R.id.submit_btn));
        return toast();
    }

    /** Clicks, runs what the click posted and returns the latest toast. */
    private static String click(Activity a, int id) {
        click(a.findViewById(id));
        return toast();
    }

    /**
     * Opens the bank picker, taps the row at position and returns the choice to AddBankActivity.
     * The list must already be laid out, or findViewHolderForAdapterPosition gives no holder.
     */
    private void pickBank(AddBankActivity add, int position) {
        click(add.findViewById(R.id.add_bank_name));
        SelectBankActivity banks = follow(add, SelectBankActivity.class);
        print(banks);
        click(((RecyclerView) banks.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView);
        back(add, banks);
    }

    /** Confirms the address picker's first province and city (from assets/city.json). */
    private static void pickCity(AddBankActivity add) {
        click(add.findViewById(R.id.add_city));
        // Confirming without scrolling keeps the first province and city, which is why the city
        // field reads as asserted at 184.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE));
        idleUntil(() -> true);
    }

    @Test
    public void walletShowsBalanceAndPagedRecordsForCollectorAndResident() {
        IndexActivity index = myTab("13900000001");
        // Twelve earnings of 10 make a balance of 120, shown as "120.00".
        for (int i = 0; i < 12; i++) Money.earn(server, token, 10, "订单收入" + i);
        MyWalletActivity wallet = wallet(index);
        print(wallet);
        assertEquals("120.00", text(wallet, R.id.head_wallet_money));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.head_recharge_btn).getVisibility());
        // The first page holds ten of the twelve records plus one more adapter item; loading more
        // brings the count to 1 + 12.
        assertEquals(1 + 10, rows(wallet));
        ((SmartRefreshLayout) wallet.findViewById(R.id.refresh)).autoLoadMore();
        idleUntil(() -> rows(wallet) == 1 + 12);

        // A resident reaches the wallet from MainActivity's drawer and gets no recharge button, a
        // zero balance and the empty-list view.
        MainActivity main = residentHome("13900000002");
        click(main.findViewById(R.id.main_wallet_ll));
        MyWalletActivity resident = follow(main, MyWalletActivity.class);
        idleUntil(() -> !text(resident, R.id.head_wallet_money).isEmpty());
        assertEquals("0.00", text(resident, R.id.head_wallet_money));
        assertEquals(View.GONE, resident.findViewById(R.id.head_recharge_btn).getVisibility());
        assertEquals(View.VISIBLE, resident.findViewById(R.id.head_not_date).getVisibility());
    }

    @Test
    public void collectorAddsABankCardAndWithdrawsToIt() {
        IndexActivity index = myTab("13900000003");
        Money.earn(server, token, 100, "订单收入");
        MyWalletActivity wallet = wallet(index);
        WithdrawalActivity withdrawal = withdraw(wallet, R.id.dialog_bank_ll);
        print(withdrawal);
        // The whole 100 earned is offered for withdrawal.
        assertEquals("100.00", text(withdrawal, R.id.with_money_tv));

        click(withdrawal.findViewById(R.id.with_bank_rl));
        BankCardActivity cards = follow(withdrawal, BankCardActivity.class);
        click(cards.findViewById(R.id.view_add_bank_card));
        AddBankActivity add = follow(cards, AddBankActivity.class);
        ((EditText) add.findViewById(R.id.add_name_et)).setText("张三");
        ((EditText) add.findViewById(R.id.add_number_et)).setText("6222020200112233445");
        // Position 1 of the bank list is the bank whose name is asserted on the next line.
        pickBank(add, 1);
        assertEquals("中国农业银行", text(add, R.id.add_bank_name));
        pickCity(add);
        assertEquals("北京市", text(add, R.id.add_city));
        click(add.findViewById(R.id.submit_btn));
        idleUntil(add::isFinishing);
        back(cards, add);
        RecyclerView cardList = cards.findViewById(R.id.recycler_view);
        idleUntil(() -> cardList.getAdapter().getItemCount() == 1);
        print(cards);
        click(cardList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_all));
        back(withdrawal, cards);
        // Only the last four digits of the entered card number, 3445, stay visible in the masked
        // form.
        assertEquals("**** **** **** 3445", text(withdrawal, R.id.with_bank_tv));

        // The minimum-amount check runs on click, so its toast can be read at once.
        assertEquals("提现金额不能小于10", submit(withdrawal, "5"));
        submit(withdrawal, "30");
        idleUntil(withdrawal::isFinishing);
        back(wallet, withdrawal);
        // After returning, the withdraw button shows the pending-review label, and the balance
        // drops by the 30 withdrawn: 100 - 30 = 70.00.
        idleUntil(() -> text(wallet, R.id.head_tx_btn).equals("审核中"));
        assertEquals("70.00", text(wallet, R.id.head_wallet_money));
        print(wallet);
    }

    @Test
    public void withdrawalChecks() {
        MyWalletActivity wallet = wallet(myTab("13900000004"));
        WithdrawalActivity wx = withdraw(wallet, R.id.dialog_wx_ll);
        // With no open id on the user, the WeChat route asks for authorization first, and
        // submitting fails because no WeChat app is installed.
        assertEquals("微信授权", text(wx, R.id.submit_btn));
        assertEquals("未安装微信，请先安装", submit(wx, "20"));
        WithdrawalActivity alipay = withdraw(wallet, R.id.dialog_alipay_ll);
        assertEquals("未安装支付宝，请先安装", submit(alipay, "20"));
        WithdrawalActivity bank = withdraw(wallet, R.id.dialog_bank_ll);
        assertEquals("请选择提现帐号", submit(bank, "20"));

        // A WeChat account linked before: its open id comes with the user's info.
        Money.earn(server, token, 100, "订单收入");
        server.state().user(token).info.put("open_id", "wx-open-id-1");
        // Pausing and resuming the tab makes it reload the user, so the new open id and the 100
        // balance are picked up.
        tab.pause().resume();
        idleUntil(() -> text(tab.get(), R.id.user_menu_my_wallet_number_ll).equals("100.00"));
        wallet = wallet(tab.get());
        wx = withdraw(wallet, R.id.dialog_wx_ll);
        assertEquals("确 认", text(wx, R.id.submit_btn));
        assertEquals("请输入提现金额", submit(wx, ""));
        // The WeChat route checks a range of 10 to 5000, then the balance: 200 exceeds the 100
        // held.
        assertEquals("提现金额不能小于10并且不能大于5000", submit(wx, "5"));
        assertEquals("提现金额大于总金额", submit(wx, "200"));
        submit(wx, "20");
        idleUntil(wx::isFinishing);
        back(wallet, wx);
        // wallet was reassigned above, so the lambda needs this effectively final copy.
        MyWalletActivity w = wallet;
        idleUntil(() -> text(w, R.id.head_tx_btn).equals("审核中"));
        // The pending record names the WeChat route together with the user's open id.
        assertTrue(texts(wallet.getWindow().getDecorView()).contains("提现到微信 wx-open-id-1"));
        click(wallet.findViewById(R.id.head_tx_btn));
        // A second withdrawal is refused while one is still under review.
        assertEquals("您已有一笔提现在审核中", toast());
    }

    @Test
    public void bankCardNeedsEveryFieldAndCanBeDeleted() {
        WithdrawalActivity withdrawal = withdraw(wallet(myTab("13900000005")), R.id.dialog_bank_ll);
        click(withdrawal.findViewById(R.id.with_bank_rl));
        BankCardActivity cards = follow(withdrawal, BankCardActivity.class);
        click(cards.findViewById(R.id.view_add_bank_card));
        AddBankActivity add = follow(cards, AddBankActivity.class);
        // The checks run in field order, holder name, card number, bank, then city, and each click
        // stops at the first empty field.
        assertEquals("请输入持卡人姓名", click(add, R.id.submit_btn));
        ((EditText) add.findViewById(R.id.add_name_et)).setText("李四");
        assertEquals("请输入银行卡号", click(add, R.id.submit_btn));
        ((EditText) add.findViewById(R.id.add_number_et)).setText("1234");
        assertEquals("请选择开户银行", click(add, R.id.submit_btn));
        pickBank(add, 6);
        assertEquals("请选择开户城市", click(add, R.id.submit_btn));
        pickCity(add);
        click(add.findViewById(R.id.submit_btn));
        // The card number format is checked only after the other fields pass, and its toast comes
        // after idling, so it is polled.
        idleUntil(() -> "银行卡号格式不正确".equals(toast()));
        ((EditText) add.findViewById(R.id.add_number_et)).setText("6225880012345678");
        click(add.findViewById(R.id.submit_btn));
        idleUntil(add::isFinishing);
        back(cards, add);
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Position 6 of the bank picker gives the bank name shown on the saved card.
        assertEquals("招商银行", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bank_name)).getText().toString());

        // A long press opens a confirm dialog; confirming deletes the card from both the list and
        // the server.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_all).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv));
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(Money.banks(server, token).isEmpty());
    }

    @Test
    public void rechargeRefusesEmptyAndNonPositiveAmountsAndStaysUnpaid() {
        MyWalletActivity wallet = wallet(myTab("13900000006"));
        click(wallet.findViewById(R.id.head_recharge_btn));
        // Built by hand from the started intent so the test keeps the controller and can destroy
        // the screen at the end.
        ActivityController<RechargeActivity> screen = Robolectric.buildActivity(RechargeActivity.class, shadowOf(wallet).getNextStartedActivity()).setup();
        RechargeActivity recharge = screen.get();
        print(recharge);
        EditText amount = recharge.findViewById(R.id.recharge_input_et);
        assertEquals("请输入要充值的金额", click(recharge, R.id.pay_wx_rl));
        amount.setText("-5");
        // A negative amount is rejected on click, while "0" passes that check and is rejected only
        // after idling, by a later check.
        assertEquals("重置金额不能小于0", click(recharge, R.id.pay_wx_rl));
        amount.setText("0");
        click(recharge.findViewById(R.id.pay_alipay_rl));
        idleUntil(() -> "请输入充值金额".equals(toast()));

        amount.setText("50");
        click(recharge.findViewById(R.id.pay_wx_rl));
        // With 50 entered, the WeChat route only starts the payment; no money moves.
        idleUntil(() -> "正在调起微信支付，请稍后...".equals(toast()));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        click(recharge.findViewById(R.id.pay_alipay_rl));
        // The Alipay attempt fails, the screen stays open and the server balance stays at zero.
        idleUntil(() -> "支付失败".equals(toast()));
        assertFalse(recharge.isFinishing());
        assertEquals(0, server.state().user(token).balance, 0);

        screen.pause().stop().destroy(); // the user leaves: the closed screen no longer hears pay results
        // After destroy, no receiver listens for WXPayEntryActivity.PAY_RESULT_ACTION.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(WXPayEntryActivity.PAY_RESULT_ACTION)).isEmpty());
    }

    @Test
    public void residentExchangesPointsForBalance() {
        MainActivity main = residentHome("13900000007");
        // Set straight on the server, so the screen shows 250 once it loads.
        server.state().user(token).integral = 250;
        click(main.findViewById(R.id.main_integral_ll));
        IntegralActivity points = follow(main, IntegralActivity.class);
        idleUntil(() -> !text(points, R.id.head_integral_count).isEmpty());
        assertEquals("250", text(points, R.id.head_integral_count));
        assertEquals("兑换", text(points, R.id.base_title_right_tv));
        click(points.findViewById(R.id.base_title_right_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        print(points);
        EditText input = dialog.findViewById(R.id.exchange_input_et);
        click(dialog.findViewById(R.id.submit_btn));
        assertEquals("请输入要兑换的积分", toast());
        input.setText("300");
        click(dialog.findViewById(R.id.submit_btn));
        // 300 is more than the 250 held; 150 is refused next as not a multiple of 100.
        assertEquals("输入的积分超出您账户的积分", toast());
        input.setText("150");
        click(dialog.findViewById(R.id.submit_btn));
        assertEquals("请输入100的倍数", toast());
        input.setText("200");
        click(dialog.findViewById(R.id.submit_btn));
        // Exchanging 200 leaves 250 - 200 = 50 points and adds 2 to the balance; the record list
        // shows the -200 entry.
        idleUntil(() -> text(points, R.id.head_integral_count).equals("50"));
        assertEquals("兑换成功", toast());
        assertEquals(2, server.state().user(token).balance, 1e-9);
        assertTrue(texts(points.getWindow().getDecorView()).contains("-200"));

        // With the exchange rule set to 0, a fresh points screen refuses to open the exchange
        // dialog and says no exchange is configured.
        Money.rule(server, "integral_exchange", 0);
        click(main.findViewById(R.id.main_integral_ll));
        IntegralActivity unset = follow(main, IntegralActivity.class);
        idleUntil(() -> !text(unset, R.id.head_integral_count).isEmpty());
        click(unset.findViewById(R.id.base_title_right_tv));
        assertEquals("后未配置兑换信息", toast());
    }

    @Test
    public void approvedCollectorBecomesVipByBalance() {
        IndexActivity index = myTab("13900000008");
        // The VIP row is blocked until collector_approval_status is "2".
        assertEquals("资料未审核通过，不可操作", click(index, R.id.user_menu_my_vip_ll));
        server.state().user(token).info.put("collector_approval_status", "2");
        server.state().user(token).balance = 100;
        tab.pause().resume();
        idleUntil(() -> text(index, R.id.user_menu_my_wallet_number_ll).equals("100.00"));
        while (shadowOf(index).getNextStartedActivity() != null) ; // what the other tabs started meanwhile
        click(index.findViewById(R.id.user_menu_my_vip_ll));
        ToVipActivity toVip = follow(index, ToVipActivity.class);
        idleUntil(() -> !text(toVip, R.id.memb_user_text2).isEmpty());
        print(toVip);
        click(toVip, R.id.memb_user_pop2);
        click(toVip.findViewById(R.id.tovip_btn));
        PayActivity pay = follow(toVip, PayActivity.class);
        idleUntil(() -> !text(pay, R.id.pay_balance_tv).isEmpty());
        print(pay);
        // The chosen tier costs 500, more than the 100 balance, so paying from the balance is
        // refused.
        assertEquals("500", text(pay, R.id.pay_money_tv));
        assertEquals("您的余额不足以支付本次订单", click(pay, R.id.pay_account_rl));
        click(pay.findViewById(R.id.pay_wx_rl));
        idleUntil(() -> "正在调起微信支付，请稍后...".equals(toast()));
        // The WeChat attempt leaves user_pop set to "1" on the server user.
        assertEquals("1", server.state().user(token).info.get("user_pop"));

        server.state().user(token).balance = 600;
        click(toVip.findViewById(R.id.tovip_btn));
        PayActivity paid = follow(toVip, PayActivity.class);
        idleUntil(() -> text(paid, R.id.pay_balance_tv).equals("可用余额支付"));
        click(paid.findViewById(R.id.pay_account_rl));
        idleUntil(() -> "支付成功".equals(toast()));
        // Paying 500 from a balance of 600 leaves 100, and the user becomes VIP.
        assertEquals(100, server.state().user(token).balance, 1e-9);
        assertTrue(server.state().user(token).isVip());

        click(index.findViewById(R.id.user_menu_my_vip_ll));
        ToVipActivity again = follow(index, ToVipActivity.class);
        // vip_etime is stored in seconds, so it is multiplied by 1000 to get milliseconds before
        // being formatted as yyyy-MM-dd.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(server.state().user(token).info.get("vip_etime")) * 1000));
        idleUntil(() -> text(again, R.id.tovip_money_tv).endsWith(end));
        // For a user who is already VIP, the page shows the end date and a renew button.
        assertEquals("续费", text(again, R.id.tovip_btn));
    }

    @Test
    public void vipPageWithOneTierShowsIt() {
        Money.oneTier(server);
        IndexActivity index = myTab("13900000009");
        server.state().user(token).info.put("collector_approval_status", "2");
        server.state().user(token).balance = 100;
        tab.pause().resume();
        idleUntil(() -> text(index, R.id.user_menu_my_wallet_number_ll).equals("100.00"));
        click(index.findViewById(R.id.user_menu_my_vip_ll));
        ToVipActivity toVip = follow(index, ToVipActivity.class);
        idleUntil(() -> !text(toVip, R.id.memb_user_text1).isEmpty());
        // With a single tier configured by Money.oneTier, only the first tier's text is filled and
        // the second stays empty.
        assertEquals("", text(toVip, R.id.memb_user_text2));
    }
}
