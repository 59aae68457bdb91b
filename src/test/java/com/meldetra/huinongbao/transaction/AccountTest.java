/*
 * Tests the account centre under Robolectric against one StubServer for the whole class. Tests
 * seed its in-memory accounts and payments data (credits, pay passwords, receipt accounts) and
 * then read it back to check what the app sent. Each test signs up its own mobile number, so the
 * data the stub keys by user id never mixes between tests. Screens are opened with Screens.open,
 * driven by clicks and text, and synchronised with waitFor or awaitScreen, because every server
 * answer arrives asynchronously. The helpers build the common routes: withdrawalScreen goes from
 * the centre through the receipt list to the form, addReceiptAccount registers and proves a card
 * through the API for the signed-in user, and typePayPassword works the pay password keyboard.
 */
package com.meldetra.huinongbao.transaction;

import static com.meldetra.huinongbao.transaction.Screens.awaitScreen;
import static com.meldetra.huinongbao.transaction.Screens.click;
import static com.meldetra.huinongbao.transaction.Screens.find;
import static com.meldetra.huinongbao.transaction.Screens.nextScreen;
import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mine.MyFavoriteTest;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.activity.AccountCenterActivity;
import com.meldetra.huinongbao.transaction.activity.AddCashWithdrawalBankCardActivity;
import com.meldetra.huinongbao.transaction.activity.AddCompanyAccountActivity;
import com.meldetra.huinongbao.transaction.activity.AddPersonAccountActivity;
import com.meldetra.huinongbao.transaction.activity.AddPersonBankInfoActivity;
import com.meldetra.huinongbao.transaction.activity.BillDetailActivity;
import com.meldetra.huinongbao.transaction.activity.BillListFilterActivity;
import com.meldetra.huinongbao.transaction.activity.ChooseBankForCompanyActivity;
import com.meldetra.huinongbao.transaction.activity.ChoosePayAccountTypeActivity;
import com.meldetra.huinongbao.transaction.activity.FreezingCashListActivity;
import com.meldetra.huinongbao.transaction.activity.SureChequesAccountActivity;
import com.meldetra.huinongbao.transaction.activity.ApplyCashWithdrawalActivity;
import com.meldetra.huinongbao.transaction.activity.ApplyCashWithdrawalSuccessActivity;
import com.meldetra.huinongbao.transaction.activity.MyBillListActivity;
import com.meldetra.huinongbao.transaction.activity.MyChequesAccountActivity;
import com.meldetra.huinongbao.transaction.model.bean.BankCardAddRequestParamBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account centre: balance, withdrawal to a receipt account, bills. Money comes only from a test's own credit. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Shared by every test and static helper and started once, so its data builds up across the
     * class; distinct mobile numbers keep each test's records apart.
     */
    private static StubServer server;

    /**
     * Runs once before any test, so the server exists before signUp or any screen talks to it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void closeScreens() { // a list left open reloads on a later test's Shell, and its answer cancels the open list's (one request tag)
        Screens.closeScreens();
    }

    @Test
    public void withdrawalGoesToTheReceiptAccountAndShowsInBills() throws Exception {
        // Returns the new user's id, which keys the stub's balances, bills, pay passwords and
        // receipt accounts.
        long me = signedUp("13700000001");
        // Gives the user a 120.5 balance and an income bill with this label and order code; the
        // bill list later shows it as +120.5.
        server.accounts.credit(me, 120.5, "货款", "HN00000099");
        server.payments.payPasswords.put(me, "135790"); // set through the app in PayPasswordTest
        // Must come after sign-up, because the helper reads the current user's id and mobile.
        addReceiptAccount(server, "6228480000000000001");
        AccountCenterActivity center = center();
        // The balance loads asynchronously, so wait until the view shows the two-decimal form of
        // 120.5 before asserting it.
        waitFor(() -> "120.50".contentEquals(((TextView) center.findViewById(R.id.tv_amount)).getText()));
        assertEquals("120.50", ((TextView) center.findViewById(R.id.tv_amount)).getText().toString());

        // The form returned has already sent its tip request, so it has its limits before an
        // amount is typed.
        ApplyCashWithdrawalActivity apply = withdrawalScreen(center);
        ((EditText) apply.findViewById(R.id.edit_withdrawal_amount)).setText("50");
        apply.findViewById(R.id.btn_cash_withdrawal).performClick();
        // The withdrawal is only sent once the six digits match the password stored on the stub.
        typePayPassword("135790");
        // awaitScreen gives the intent the form started, and opening it as the success screen
        // checks that it really went there.
        open(ApplyCashWithdrawalSuccessActivity.class, awaitScreen(apply));
        // 120.5 credited minus 50 withdrawn leaves 70.5 on the stub; the delta absorbs double
        // rounding.
        assertEquals(70.5, server.accounts.balances.get(me), 0.001);

        // Opened by a plain intent rather than from the centre; the bills are loaded from the
        // stub's records for the current user.
        Activity bills = open(MyBillListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyBillListActivity.class));
        waitFor(() -> texts(bills).contains("提现"));
        // The summary totals expenses 50.00 and income 120.50, followed by the withdrawal row
        // (-50.0, label) and the credit row; passing texts as the message shows the whole screen
        // when this fails.
        assertTrue(texts(bills), texts(bills).contains("支出50.00  收入120.50|-50.0|提现|") && texts(bills).contains("+120.5|货款|"));
    }

    @Test
    public void withdrawalWithoutPayPasswordAsksToSetOne() throws Exception {
        // No pay password and no receipt account are seeded, so the withdrawal button must stop at
        // the set-password prompt.
        signedUp("13700000002");
        AccountCenterActivity center = center();
        center.findViewById(R.id.btn_cash_withdrawal).performClick();
        String tip = center.getString(R.string.dialog_set_pwd_tip);
        // Waits until the latest dialog's text contains the tip resource, not just until any
        // dialog appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(tip));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(tip));
        // Null means the tap started no activity, so the receipt list was not opened.
        assertEquals(null, nextScreen(center));
    }

    @Test
    public void emptyBalanceCannotBeWithdrawn() throws Exception {
        // The pay password is set but nothing is credited, so the balance stays at zero.
        server.payments.payPasswords.put(signedUp("13700000003"), "135790");
        addReceiptAccount(server, "6228480000000000003");
        ApplyCashWithdrawalActivity apply = withdrawalScreen(center());
        ((EditText) apply.findViewById(R.id.edit_withdrawal_amount)).setText("10");
        // Checked straight after setText with no wait: typing 10 against a zero balance updates
        // the tip at once.
        assertEquals("余额不足", ((TextView) apply.findViewById(R.id.tv_withdrawal_tips)).getText().toString());
        // The button is disabled as well, so the insufficient amount cannot be submitted.
        assertFalse(apply.findViewById(R.id.btn_cash_withdrawal).isEnabled());
    }

    @Test
    public void billFilterKeepsIncomeAboveTheMinimumAndARowOpensItsDetail() throws Exception {
        long me = signedUp("13700000004");
        // Two credits, 120.5 and 8, so a minimum of 100 filters out exactly one of them.
        server.accounts.credit(me, 120.5, "货款", "HN00000098");
        server.accounts.credit(me, 8, "货款", "HN00000097");
        Activity bills = open(MyBillListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyBillListActivity.class));
        // Waiting for the smaller row ensures both bills are listed before filtering, so its
        // disappearance later proves the filter worked.
        waitFor(() -> texts(bills).contains("+8.0"));
        click(bills.getWindow().getDecorView(), bills.getString(R.string.bills_filter_title));
        // The filter is started for a result; asked keeps the intent needed to hand the result
        // back.
        ShadowActivity.IntentForResult asked = shadowOf(bills).getNextStartedActivityForResult();
        BillListFilterActivity filter = open(BillListFilterActivity.class, asked.intent);
        ((GridView) filter.findViewById(R.id.grid_type)).performItemClick(null, 1, 1); // 收入
        ((EditText) filter.findViewById(R.id.edit_min_amount)).setText("100");
        filter.findViewById(R.id.btn_commit).performClick();
        // Finishing after commit shows that a minimum without a maximum is accepted.
        assertTrue(filter.isFinishing());
        // Hands the filter's result intent to the list, as onActivityResult would receive it, so
        // the list reloads with the chosen type and minimum.
        shadowOf(bills).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The reload finishes when the 8.0 row is gone.
        waitFor(() -> !texts(bills).contains("+8.0"));
        assertTrue(texts(bills), texts(bills).contains("+120.5|货款|"));
        // The last bill request carried the type from grid position 1.
        assertEquals("1", server.last("payment-account/api/auth/v511/account/queryUserInOutPageAndCountSum").param("type"));

        // The remaining income row opens its detail screen.
        rowWith(bills.getWindow().getDecorView(), "+120.5").performClick();
        BillDetailActivity detail = open(BillDetailActivity.class, awaitScreen(bills));
        // The detail is loaded from the server and shows the order code given with the credit.
        waitFor(() -> texts(detail).contains("HN00000098"));
        // The detail shows the amount as 120.5, not in the two-decimal form the centre uses.
        assertEquals("120.5", ((TextView) detail.findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void billFilterRefusesAMaximumBelowTheMinimum() throws Exception {
        signedUp("13700000007");
        Activity bills = open(MyBillListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyBillListActivity.class));
        click(bills.getWindow().getDecorView(), bills.getString(R.string.bills_filter_title));
        // Opened from awaitScreen rather than the for-result record, because no result is expected
        // here.
        BillListFilterActivity filter = open(BillListFilterActivity.class, awaitScreen(bills));
        ((EditText) filter.findViewById(R.id.edit_min_amount)).setText("100");
        ((EditText) filter.findViewById(R.id.edit_max_amount)).setText("50");
        filter.findViewById(R.id.btn_commit).performClick();
        // Runs the main looper so that the toast posted on commit exists before it is read.
        Screens.idle();
        assertEquals("最大金额小于最小金额，请重新输入！", ShadowToast.getTextOfLatestToast());
        // The filter stays open and keeps the entered values.
        assertFalse(filter.isFinishing());
    }

    @Test
    public void companyAccountIsAddedWithTheBankChosenFromTheList() throws Exception {
        long me = signedUp("13700000005");
        // As the receipt account list's add footer opens it, after the pay password.
        Activity types = open(ChoosePayAccountTypeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChoosePayAccountTypeActivity.class));
        types.findViewById(R.id.ll_bank_company_account).performClick();
        // The company account form opens from the type screen's company entry.
        AddCompanyAccountActivity add = open(AddCompanyAccountActivity.class, awaitScreen(types));
        add.findViewById(R.id.tv_bank_name).performClick();
        // The bank name field opens the bank list for a result, and the form waits for it.
        ShadowActivity.IntentForResult bankAsked = shadowOf(add).getNextStartedActivityForResult();
        ChooseBankForCompanyActivity banks = open(ChooseBankForCompanyActivity.class, bankAsked.intent);
        waitFor(() -> texts(banks).contains("没有更多数据")); // the list's end, after its next page
        // The first and last index match only if the bank name appears once, so the extra page did
        // not repeat rows from the first.
        assertEquals(texts(banks), texts(banks).indexOf("中国工商银行"), texts(banks).lastIndexOf("中国工商银行"));
        rowWith(banks.getWindow().getDecorView(), "中国工商银行").performClick();
        // Returns the chosen bank to the form as its activity result.
        shadowOf(add).receiveResult(bankAsked.intent, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        // Starts the area picker; it is never run, and its result is faked below.
        add.findViewById(R.id.tv_choose_residence_address).performClick();
        // What the area picker answers (common.PickersTest): code and name of province, city and area.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "multiAddres", new ArrayList<>(Arrays.asList("370000", "山东省", "370100", "济南市", "370102", "历下区"))));
        Screens.idle(); // ButterKnife takes the next tap once the main looper ran
        ((EditText) add.findViewById(R.id.edt_bank_account)).setText("济南农丰商贸有限公司");
        ((EditText) add.findViewById(R.id.edt_account_id)).setText("6222020000000000005");
        ((EditText) add.findViewById(R.id.edt_phone_number)).setText("13700000005");
        // The stub stores the code it sends under the user id, which is how the test can type it.
        add.findViewById(R.id.tv_get_verify_code).performClick();
        waitFor(() -> server.payments.smsCodes.containsKey(me));
        ((EditText) add.findViewById(R.id.edt_verify_code)).setText(server.payments.smsCodes.get(me));
        // Submitting sends the form to the stub; the screen finishes once the account is saved.
        add.findViewById(R.id.tv_submit).performClick();
        waitFor(add::isFinishing);
        // The stub's first receipt account for this user, with the submitted card fields under
        // bankCard.
        com.alibaba.fastjson.JSONObject card = server.payments.receiptAccounts.get(me).get(0).getJSONObject("bankCard");
        // The company form sends card type 30, where addReceiptAccount sends 10 for a person's
        // card.
        assertEquals("30", card.getString("cardType"));
        assertEquals("中国工商银行", card.getString("bankName"));
        assertEquals("济南农丰商贸有限公司", card.getString("accountName"));
    }

    @Test
    public void receiptAccountBecomesDefaultOnceConfirmed() throws Exception {
        long me = signedUp("13700000006");
        // The pay password is needed here because the default-setting step asks for it.
        server.payments.payPasswords.put(me, "135790");
        addReceiptAccount(server, "6228480000000000006");
        AccountCenterActivity center = center();
        // The receipt account entry opens the list of the user's receipt accounts.
        center.findViewById(R.id.lay_receive_account).performClick();
        MyChequesAccountActivity accounts = open(MyChequesAccountActivity.class, awaitScreen(center));
        waitFor(() -> bankRow(accounts) != null); // a list answer that comes later lays the rows out anew
        // The row's set-default control asks for the pay password first, then opens the
        // confirmation screen.
        bankRow(accounts).findViewById(R.id.tv_set_cheque_account).performClick();
        typePayPassword("135790");
        SureChequesAccountActivity sure = open(SureChequesAccountActivity.class, awaitScreen(accounts));
        // The confirmation screen shows the card number of the row that was tapped.
        assertTrue(texts(sure), texts(sure).contains("6228480000000000006"));
        sure.findViewById(R.id.tv_ok).performClick();
        waitFor(sure::isFinishing);
        // After confirmation, the stored receiptType changes from the 1 that addReceiptAccount
        // sent to T.
        assertEquals("T", server.payments.receiptAccounts.get(me).get(0).getString("receiptType"));
    }

    /** Receipt accounts' add row, after the pay password: a person's bank card, then its details on the screen under the toolbar. */
    @Test
    public void personalBankAccountAddedFromTheAccountCentreIsListed() throws Exception {
        long me = signedUp("13700000008");
        // The add row asks for the pay password, so it must be seeded even though no account
        // exists yet.
        server.payments.payPasswords.put(me, "135790");
        AccountCenterActivity center = center();
        center.findViewById(R.id.lay_receive_account).performClick();
        MyChequesAccountActivity accounts = open(MyChequesAccountActivity.class, awaitScreen(center));
        String add = accounts.getString(R.string.add_cheques_account);
        // The add row appears once the list has loaded, even though the list has no accounts.
        waitFor(() -> rowWith(accounts.getWindow().getDecorView(), add) != null);
        ((ViewGroup) rowWith(accounts.getWindow().getDecorView(), add)).getChildAt(0).performClick();
        // Only after the password does the list start the account type screen.
        typePayPassword("135790");
        Activity types = open(ChoosePayAccountTypeActivity.class, awaitScreen(accounts));
        types.findViewById(R.id.ll_bank_person_account).performClick();
        AddPersonAccountActivity person = open(AddPersonAccountActivity.class, awaitScreen(types));
        ((EditText) person.findViewById(R.id.edt_bank_account)).setText("张三");
        ((EditText) person.findViewById(R.id.edt_card_id)).setText("6228480000000000008");
        // Submitting the name and card number moves to the details screen instead of saving.
        person.findViewById(R.id.tv_submit).performClick();
        AddPersonBankInfoActivity info = open(AddPersonBankInfoActivity.class, awaitScreen(person));
        // The bank name is already filled in without the test picking a bank.
        assertEquals("中国农业银行", ((TextView) info.findViewById(R.id.tv_bank_name)).getText().toString());
        ((EditText) info.findViewById(R.id.edt_person_id)).setText("110101199001011237");
        ((EditText) info.findViewById(R.id.edt_phone_number)).setText("13700000008");
        info.findViewById(R.id.tv_get_verify_code).performClick();
        // Waits for both the stored code and the toast, so the toast read next is the one from
        // this send.
        waitFor(() -> server.payments.smsCodes.containsKey(me) && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        Screens.idle(); // ButterKnife takes the next tap once the main looper ran
        info.findViewById(R.id.tv_bank_address).performClick();
        // What the area picker answers (common.PickersTest).
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "multiAddres", new ArrayList<>(Arrays.asList("370000", "山东省", "370100", "济南市", "370102", "历下区"))));
        ((EditText) info.findViewById(R.id.edt_verify_code)).setText(server.payments.smsCodes.get(me));
        // Lets the looper run once more so the confirm tap is taken.
        Screens.idle();
        info.findViewById(R.id.tv_ok).performClick();
        waitFor(info::isFinishing);
        // Confirming closes the whole chain: the details screen, the card screen and the type
        // screen.
        assertTrue(person.isFinishing() && types.isFinishing());
        // The receipt list, still open underneath, reloads and shows the new card.
        waitFor(() -> texts(accounts).contains("中国农业银行"));
        assertTrue(texts(accounts), texts(accounts).contains("中国农业银行"));
        com.alibaba.fastjson.JSONObject card = server.payments.receiptAccounts.get(me).get(0).getJSONObject("bankCard");
        assertEquals("6228480000000000008", card.getString("accNo"));
        // The three picked names, joined by single spaces, become the card's bank address.
        assertEquals("山东省 济南市 历下区", card.getString("receiveBankAddr"));
    }

    /** 提现's list opens a person's card not yet proved on 添加提现银行卡; once proved, the list says so. */
    @Test
    public void cardProvedFromTheWithdrawalListShowsCertified() throws Exception {
        long me = signedUp("13700000009");
        server.payments.payPasswords.put(me, "135790");
        addReceiptAccount(server, "6228480000000000009");
        // addReceiptAccount already proved the card, so the flag is reset to 0 to bring back the
        // unproved state.
        server.payments.receiptAccounts.get(me).get(0).getJSONObject("bankCard").put("isAuthentication", 0); // as added, before its proof
        AccountCenterActivity center = center();
        // With a pay password set, the withdrawal button opens the receipt list directly.
        center.findViewById(R.id.btn_cash_withdrawal).performClick();
        MyChequesAccountActivity accounts = open(MyChequesAccountActivity.class, awaitScreen(center));
        // Waits for the row and its 未认证 label, so the tap below hits a laid-out row.
        waitFor(() -> bankRow(accounts) != null && texts(accounts).contains("未认证"));
        // An unproved row opens the proving screen instead of the withdrawal form.
        bankRow(accounts).findViewById(R.id.rl_item_root).performClick();
        AddCashWithdrawalBankCardActivity add = open(AddCashWithdrawalBankCardActivity.class, awaitScreen(accounts));
        ((EditText) add.findViewById(R.id.edit_mobile)).setText("13700000009");
        add.findViewById(R.id.btn_send_msg_code).performClick();
        waitFor(() -> server.payments.smsCodes.containsKey(me));
        ((EditText) add.findViewById(R.id.edit_msg_code)).setText(server.payments.smsCodes.get(me));
        add.findViewById(R.id.btn_commit).performClick();
        waitFor(add::isFinishing);
        // The list reloads after the proving screen closes, and the label flips.
        waitFor(() -> texts(accounts).contains("已认证"));
        assertFalse(texts(accounts), texts(accounts).contains("未认证"));
    }

    /** 冻结金额 lists a withdrawal until it is paid out; pulled down after that, the list is empty. */
    @Test
    public void paidOutWithdrawalLeavesTheFrozenListOnRefresh() throws Exception {
        long me = signedUp("18741000001");
        server.accounts.credit(me, 120.5, "货款", "HN00000096");
        server.payments.payPasswords.put(me, "135790");
        addReceiptAccount(server, "6228480000000000010");
        AccountCenterActivity center = center();
        ApplyCashWithdrawalActivity apply = withdrawalScreen(center);
        ((EditText) apply.findViewById(R.id.edit_withdrawal_amount)).setText("50");
        apply.findViewById(R.id.btn_cash_withdrawal).performClick();
        typePayPassword("135790");
        // Only waits for the success screen to be started, so the centre underneath stays the
        // screen to tap.
        awaitScreen(apply);
        center.findViewById(R.id.lay_freezing_cash).performClick();
        FreezingCashListActivity frozen = open(FreezingCashListActivity.class, awaitScreen(center));
        // The withdrawal of 50 is listed as frozen.
        waitFor(() -> texts(frozen).contains("50.0"));
        // The change is made on the stub only, so the open list shows it only after a reload.
        server.accounts.bills.get(me).get(0).put("freeze", false); // paid out
        // The pull-down refresh makes the list fetch again.
        MyFavoriteTest.pullDown(frozen.findViewById(R.id.swp_layout));
        waitFor(() -> !texts(frozen).contains("50.0"));
        assertFalse(texts(frozen), texts(frozen).contains("50.0"));
    }

    /** Waits for the pay password dialog's keyboard (the loading dialog may show first) and types the password on it. */
    static void typePayPassword(String password) throws Exception {
        // Ready only when the keyboard is laid out with its keys, because a loading dialog can be
        // the latest dialog at first.
        waitFor(() -> keyboard() != null && find(keyboard(), "1") != null);
        // One key press per character, so every character of the password has to be a key label.
        for (char digit : password.toCharArray()) {
            click(keyboard(), String.valueOf(digit));
        }
    }

    private static View keyboard() {
        // Only the most recent dialog is checked; an earlier dialog still showing underneath is
        // ignored.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null while no dialog is showing, which is what lets typePayPassword wait.
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView().findViewById(R.id.keyboard);
    }

    /** "提现" on the account centre, then the receipt account in the list it opens. */
    private static ApplyCashWithdrawalActivity withdrawalScreen(AccountCenterActivity center) throws Exception {
        // This assumes a pay password is set; without one the prompt dialog appears and no list
        // opens.
        center.findViewById(R.id.btn_cash_withdrawal).performClick();
        MyChequesAccountActivity accounts = open(MyChequesAccountActivity.class, awaitScreen(center));
        waitFor(() -> bankRow(accounts) != null); // a list answer that comes later lays the rows out anew
        // The row's root opens the withdrawal form for that card.
        bankRow(accounts).findViewById(R.id.rl_item_root).performClick();
        ApplyCashWithdrawalActivity apply = open(ApplyCashWithdrawalActivity.class, awaitScreen(accounts));
        // Returns only after the tip request has reached the stub, so amount checks act on loaded
        // limits.
        waitFor(() -> server.last("payment-account/api/auth/v511/account/getExtractAmtTip") != null);
        return apply;
    }

    private static View bankRow(MyChequesAccountActivity accounts) {
        // Finds the receipt row by the bank name that addReceiptAccount gives the card.
        return rowWith(accounts.getWindow().getDecorView(), "中国农业银行");
    }

    private static long signedUp(String mobile) throws Exception {
        // signUp leaves the new user signed in, so the current user read next is that user.
        signUp(server, mobile);
        return HnUserInfoManager.getCurrentUser().getHnUserId();
    }

    /** RedirectActivityUtil's "accountCenter" link builds this intent. */
    private static AccountCenterActivity center() {
        return open(AccountCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountCenterActivity.class));
    }

    /** A person's bank account as AddPersonBankInfoActivity adds it (SMS code first), then proved as AddCashWithdrawalBankCardActivity does. */
    static String addReceiptAccount(StubServer server, String cardNo) throws Exception {
        // Built from the app's RequestManager, so the calls reach the stub as the signed-in user
        // without going through any screen.
        TransactionApiService api = RequestManager.getInstance().createRequestService(TransactionApiService.class);
        long me = HnUserInfoManager.getCurrentUser().getHnUserId();
        // The SMS request takes a source channel and the user's mobile; blockingFirst waits for
        // the answer, so the stub has stored the code when it is read.
        Map<String, String> sms = new HashMap<>();
        sms.put("sourceChannel", "1");
        sms.put("mobile", HnUserInfoManager.getCurrentUser().getMobile());
        api.sendSmsForReceiptAccount(sms).blockingFirst();
        BankCardAddRequestParamBean card = new BankCardAddRequestParamBean();
        // The chained assignments send the same value in both the real-name and account-name
        // fields, and both bank name fields.
        card.realName = card.accountName = "张三";
        card.accNo = cardNo;
        card.bankId = "103";
        card.bankName = card.receiveBankName = "中国农业银行";
        card.cardType = "10";
        card.certNumber = "110101199001011234";
        card.receiptType = "1";
        card.mobile = card.receiveMobile = HnUserInfoManager.getCurrentUser().getMobile();
        card.receiveBankAddr = "北京市";
        // Reads the code just sent, which the add request must carry.
        card.smsCode = server.payments.smsCodes.get(me);
        BaseHttpResult<String> added = api.addReceiptAccount(card).blockingFirst();
        // Error code 0 means the account was added; on failure the server's message becomes the
        // assertion text.
        assertEquals(added.getMessage(), 0, added.getErrorCode());
        // A new code is requested for the proof step, replacing the stored one that is read next.
        api.sendSmsForReceiptAccount(sms).blockingFirst();
        Map<String, Object> proof = new HashMap<>();
        proof.put("accNo", cardNo);
        proof.put("mobile", card.mobile);
        proof.put("smsCode", server.payments.smsCodes.get(me));
        // The proof names the account through the id the add call returned.
        proof.put("accUserid", added.getData());
        // The proof has to succeed too, so the card is stored as proved.
        assertEquals(0, api.bankCardAuthentication(proof).blockingFirst().getErrorCode());
        return added.getData();
    }
}
