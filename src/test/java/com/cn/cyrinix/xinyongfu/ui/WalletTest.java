/*
 * Robolectric tests that drive the wallet screens for the seeded user. They compare what the
 * screens show, and what the backend holds after each action, with values read from the backend
 * before that action. Each test logs in first. cardList, withdrawalScreen and piggyBank start a
 * screen and wait until its figures match the backend before returning it, while rowInDialog and
 * toTheFirstCard work on the dialog shown last. Amounts are BigDecimal, and money() formats them
 * the way the screens print them. WeChat payments are completed by posting the pay server's
 * notification to the backend before the app receives WeChat's answer.
 */
package com.cn.cyrinix.xinyongfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.AppTestCase;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.ACache;
import com.cn.cyrinix.xinyongfu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.WalletRoutes;
import branevo.com.creditpay.test.TotalAssetsActivity;

/** Bank cards, top-up, withdrawal, piggy bank, statement, total assets, for the seeded user 1001. */
@Config(qualifiers = "h3000dp")   // a tall screen lays out every row of a list
public class WalletTest extends AppTestCase {
    /**
     * Balance lookups on the backend take this mobile number, while the WalletRoutes calls take
     * the user id 1001. Both must refer to the same seeded user for the sums to match.
     */
    private static final String MOBILE = "13800000001";

    private static String text(android.app.Activity screen, int id) {
        // Works for EditText fields too, since EditText extends TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String money(BigDecimal m) {
        // Rounds half-up to two decimals: 12.345 gives "12.35" and 5 gives "5.00". Screen text
        // then compares equal whatever scale the backend keeps.
        return m.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    @Test
    public void totalAssetsAddUpBalancePiggyBankAndFixedTermAndTheEyeHidesThem() {
        logIn(MOBILE, 4);
        // All three sums are read before the screen starts, so the expected values do not depend
        // on the screen's own requests.
        BigDecimal balance = backend.balance(MOBILE), piggy = WalletRoutes.of(backend).piggy("1001"), fixed = WalletRoutes.of(backend).fixed("1001");
        TotalAssetsActivity screen = start(TotalAssetsActivity.class, new Intent(context(), TotalAssetsActivity.class));
        // Only the balance is waited for. The total and its parts are asserted right after it, so
        // they must already be shown by the time the balance is.
        waitFor("the sums", () -> text(screen, R.id.mTvBalance).equals(money(balance)));
        // The total is the plain sum of the three parts: 100.00, 20.00 and 5.50 give "125.50".
        assertEquals(money(balance.add(piggy).add(fixed)), text(screen, R.id.mTvTotalAsset));
        assertEquals(money(piggy), text(screen, R.id.mTvPigglyBank));
        assertEquals(money(fixed), text(screen, R.id.mTvRegular));
        // Once the mobile number shows, the holder's name is asserted without a further wait.
        waitFor("the name", () -> text(screen, R.id.mTvPhoneNumber).equals(MOBILE));
        assertEquals("张三", text(screen, R.id.mTvUserName));

        // The eye click alone replaces both sums with four asterisks, checked at once without
        // waiting.
        screen.findViewById(R.id.mIvEyes).performClick();
        assertEquals("****", text(screen, R.id.mTvTotalAsset));
        assertEquals("****", text(screen, R.id.mTvBalance));
    }

    private static ReturnBankActivity cardList() {
        ReturnBankActivity screen = start(ReturnBankActivity.class, new Intent(context(), ReturnBankActivity.class));
        // The wait ends on one seeded bank name, so callers get a list that is already filled.
        waitFor("the cards", () -> texts(screen.findViewById(R.id.lv_return_bank)).contains("中国工商银行"));
        return screen;
    }

    @Test
    public void bankCardsAreListedAndOneIsUnbound() {
        logIn(MOBILE, 4);
        ReturnBankActivity screen = cardList();
        ViewGroup list = screen.findViewById(R.id.lv_return_bank);
        assertTrue(texts(list).contains("中国建设银行"));

        // A long press on the row holding the masked number opens the delete dialog. After delete,
        // a confirmation dialog has to be dismissed with ok before the list changes.
        row(list, "**** **** **** 0002").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        dialogSaying("删除成功").findViewById(R.id.ok).performClick();
        waitFor("the list without the card", () -> !texts(list).contains("**** **** **** 0002"));
        // The backend is checked for the full card number, so the unbinding must have reached it
        // and not only the list.
        assertFalse(WalletRoutes.of(backend).cards("1001").contains("6217000000000002"));
    }

    @Test
    public void anAddedCardIsStoredAndListed() {
        logIn(MOBILE, 4);
        ReturnBankActivity cards = cardList();
        ((View) showing(cards.findViewById(R.id.lv_return_bank), "添加银行卡").getParent()).performClick();
        AddBankActivity add = next(cards, AddBankActivity.class);
        // The add screen fills in the holder's name before anything is typed.
        waitFor("the holder's name", () -> text(add, R.id.addCard_et_name).equals("张三"));

        ((EditText) add.findViewById(R.id.addCard_et_number)).setText("6228480000000000");
        // The unsupported number is refused as soon as it is entered, with no button pressed.
        waitFor("the refusal", () -> "暂不支持该银行卡".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.addCard_et_number)).setText("6217000000000003");
        ((EditText) add.findViewById(R.id.et_phone_number)).setText(MOBILE);
        ((TextView) add.findViewById(R.id.tv_bank_address)).setText("北京市北京市东城区");
        add.findViewById(R.id.get_sms_code).performClick();
        // The code the backend generated for this card number is read through WalletRoutes, so the
        // test can type both a wrong code and the right one.
        waitFor("the code", () -> WalletRoutes.of(backend).cardCode("6217000000000003") != null);
        String code = WalletRoutes.of(backend).cardCode("6217000000000003");
        // Adding one modulo a million and padding to six digits always gives a different six-digit
        // code: 123456 becomes 123457, and 999999 wraps to 000000.
        type(add, R.id.et_sms_code, String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000));
        add.findViewById(R.id.addCard_btn_sure).performClick();
        toast("验证码有误");
        // The wrong code must leave the card unbound on the backend.
        assertFalse(WalletRoutes.of(backend).cards("1001").contains("6217000000000003"));
        type(add, R.id.et_sms_code, code);
        add.findViewById(R.id.addCard_btn_sure).performClick();
        dialogSaying("添加成功").findViewById(R.id.ok).performClick();
        // Dismissing the success dialog finishes the add screen.
        assertTrue(add.isFinishing());
        assertTrue(WalletRoutes.of(backend).cards("1001").contains("6217000000000003"));
        // A fresh list screen is started, so the new card has to come back from the backend.
        waitFor("the new card listed", () -> texts(cardList().findViewById(R.id.lv_return_bank)).contains("**** **** **** 0003"));
    }

    @Test
    public void aCardBoundAlreadyIsRefused() {
        logIn(MOBILE, 4);
        // The number typed below is already bound to the user.
        AddBankActivity add = start(AddBankActivity.class, new Intent(context(), AddBankActivity.class).putExtra("type", "11"));
        ((EditText) add.findViewById(R.id.addCard_et_number)).setText("6222020000000001");
        ((EditText) add.findViewById(R.id.et_phone_number)).setText(MOBILE);
        // No SMS code is requested here; the duplicate is refused without one.
        add.findViewById(R.id.addCard_btn_sure).performClick();
        dialogSaying("该银行卡已存在");
        // Counting exact matches shows the card was not stored a second time.
        assertEquals(1, WalletRoutes.of(backend).cards("1001").stream().filter("6222020000000001"::equals).count());
    }

    /** The row of a list that holds the view showing this text, in the dialog shown last. */
    private static View rowInDialog(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's rows may fill after it opens, so the text is waited for before the walk up
        // its parents.
        waitFor("a row showing " + text, () -> showing(root, text) != null);
        View v = showing(root, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static ChangeOutToBalanceActivity withdrawalScreen() {
        OperationInvestMoneyActivity balance = start(OperationInvestMoneyActivity.class, new Intent(context(), OperationInvestMoneyActivity.class));
        // The balance screen counts as ready once its figure matches the backend; its withdraw
        // button then opens the withdrawal screen.
        waitFor("the balance", () -> text(balance, R.id.tv_invest_money).equals(money(backend.balance(MOBILE))));
        balance.findViewById(R.id.mPutForward).performClick();
        return next(balance, ChangeOutToBalanceActivity.class);
    }

    @Test
    public void withdrawalToACardLowersTheBalance() {
        logIn(MOBILE, 4);
        BigDecimal before = backend.balance(MOBILE);
        ChangeOutToBalanceActivity out = withdrawalScreen();
        ((EditText) out.findViewById(R.id.mInputMoney)).setText("30");
        out.findViewById(R.id.mChoosebank).performClick();
        // This only checks that the chooser also lists the add-card row; nothing is clicked here.
        rowInDialog("添加银行卡");   // the chooser also offers a new card
        rowInDialog("中国工商银行(0001)").performClick();
        assertEquals("中国工商银行", text(out, R.id.bank_name));
        out.findViewById(R.id.mSubmit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd)).setText("123456");
        dialogSaying("提现成功");
        // assertEquals on BigDecimal uses equals, which also compares scale. The backend's new
        // balance must therefore keep the scale of the value read before: 120.50 minus 30 gives
        // 90.50, not 90.5.
        assertEquals(before.subtract(new BigDecimal("30")), backend.balance(MOBILE));
    }

    @Test
    public void withdrawalOfMoreThanTheBalanceOrWithoutACardIsRefused() {
        logIn(MOBILE, 4);
        BigDecimal before = backend.balance(MOBILE);
        ChangeOutToBalanceActivity out = withdrawalScreen();
        ((EditText) out.findViewById(R.id.mInputMoney)).setText(before.add(BigDecimal.ONE).toPlainString());
        out.findViewById(R.id.mChoosebank).performClick();
        assertEquals("您输入的金额超过了可转出金额", ShadowToast.getTextOfLatestToast());
        ((EditText) out.findViewById(R.id.mInputMoney)).setText("1");
        // A valid amount with no card chosen is refused on submit.
        out.findViewById(R.id.mSubmit).performClick();
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        // Neither refusal changed the backend balance.
        assertEquals(before, backend.balance(MOBILE));
    }

    @Test
    public void theBalanceShowsAndATopUpWithoutAPayWayOrWithAWrongAmountIsRefused() {
        logIn(MOBILE, 4);
        OperationInvestMoneyActivity balance = start(OperationInvestMoneyActivity.class, new Intent(context(), OperationInvestMoneyActivity.class));
        waitFor("the balance", () -> text(balance, R.id.tv_invest_money).equals(money(backend.balance(MOBILE))));
        balance.findViewById(R.id.mRecharge).performClick();
        AccountbalancerechargeActivity topUp = next(balance, AccountbalancerechargeActivity.class);
        ((EditText) topUp.findViewById(R.id.input_money)).setText("0");
        // A zero amount gets the amount message even though no pay way is picked either, so the
        // amount is checked before the pay way.
        topUp.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) topUp.findViewById(R.id.input_money)).setText("100");
        topUp.findViewById(R.id.submit).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }

    /** The piggy bank screen once it shows the sum. */
    private static AccountMoneyActivity piggyBank() {
        AccountMoneyActivity screen = start(AccountMoneyActivity.class, new Intent(context(), AccountMoneyActivity.class));
        // The piggy bank counts as ready once its figure matches the backend.
        waitFor("the piggy bank", () -> text(screen, R.id.tv_money).equals(money(WalletRoutes.of(backend).piggy("1001"))));
        return screen;
    }

    /** Picks the first card in the screen's card chooser, submits with the pay password and waits for the success. */
    private static void toTheFirstCard(android.app.Activity out, int submit) {
        // Both piggy-bank turn-out screens use the choosebank id for the card chooser but submit
        // through different buttons, hence the submit parameter.
        out.findViewById(R.id.choosebank).performClick();
        rowInDialog("中国工商银行(0001)").performClick();
        out.findViewById(submit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd)).setText("123456");
        dialogSaying("提现成功");
    }

    @Test
    public void thePiggyBankStatementListsTheRecordedMovementsAndOpensOne() {
        logIn(MOBILE, 4);
        AccountMoneyActivity piggy = piggyBank();
        piggy.findViewById(R.id.balanceBill).performClick();
        BillDayMoneyActivity bill = next(piggy, BillDayMoneyActivity.class);
        ViewGroup list = bill.findViewById(R.id.recycle);
        waitFor("the movements", () -> texts(list).contains("余额存入存钱罐"));
        // Each movement row also shows its order number.
        assertTrue(texts(list).contains("订单号: P20261202001"));

        row(list, "存钱罐转出到余额").performClick();
        TransactionActivity detail = next(bill, TransactionActivity.class);
        // The detail screen shows the amount of the movement that was tapped, in its own currency
        // format.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("¥  50.00元"));
    }

    @Test
    public void aDepositFromTheBalanceOrByWeChatFillsThePiggyBank() {
        logIn(MOBILE, 4);
        BigDecimal balance = backend.balance(MOBILE), piggy = WalletRoutes.of(backend).piggy("1001");
        AccountMoneyActivity piggyBank = start(AccountMoneyActivity.class, new Intent(context(), AccountMoneyActivity.class));
        // The deposit entry is found by its label rather than by id.
        showing(piggyBank.getWindow().getDecorView(), "转入").performClick();
        UserInvestMoneyOutIntoActivity deposit = next(piggyBank, UserInvestMoneyOutIntoActivity.class);
        ((EditText) deposit.findViewById(R.id.et_money_turn_into)).setText("20");
        deposit.findViewById(R.id.aging_pay_into).performClick();
        // An amount with no pay way chosen is refused.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        deposit.findViewById(R.id.mUnite).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The chooser prints the balance the way money() does, so the wait ends only once it shows
        // the backend's figure.
        waitFor("the balances", () -> texts(chooser.getWindow().getDecorView()).contains("可用余额" + money(balance) + "元"));
        chooser.findViewById(R.id.ll_managemoney_pay).performClick();
        // Picking the balance row makes it the chosen pay way on the deposit screen.
        assertEquals("余额", text(deposit, R.id.mBankInfo));
        deposit.findViewById(R.id.aging_pay_into).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd)).setText("123456");
        dialogSaying("充值成功").findViewById(R.id.ok).performClick();
        assertEquals(piggy.add(new BigDecimal("20")), WalletRoutes.of(backend).piggy("1001"));
        // The deposit moved 20 from the balance into the piggy bank, and both sides are checked on
        // the backend.
        assertEquals(balance.subtract(new BigDecimal("20")), backend.balance(MOBILE));

        piggyBank.findViewById(R.id.mChangeInTo).performClick();
        UserInvestMoneyOutIntoActivity byWeChat = next(piggyBank, UserInvestMoneyOutIntoActivity.class);
        type(byWeChat, R.id.et_money_turn_into, "30");
        byWeChat.findViewById(R.id.mUnite).performClick();
        // The pay sheet appears after the pay-way tap, so it is waited for before WeChat is picked
        // in it.
        waitFor("the pay sheet", () -> ShadowDialog.getLatestDialog().findViewById(R.id.mWXPay) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.mWXPay).performClick();
        byWeChat.findViewById(R.id.aging_pay_into).performClick();   // the gateway's order goes to WeChat's mini program
        String[] order = new String[1];
        // The gateway's order number is read from ACache under wxpayOrderNo, because WeChat's mini
        // program, not the app, receives the order.
        waitFor("the gateway's order", () -> (order[0] = ACache.get(context()).getAsString("wxpayOrderNo")) != null);
        for (android.app.Activity a : new android.app.Activity[] {piggyBank, deposit, byWeChat}) new android.app.Instrumentation().callActivityOnStop(a);   // WeChat in front
        // The gateway's notice marks the order as paid before the app asks the gateway about it.
        assertTrue(post("/natepay/notify", "trxstatus=0000&reqsn=" + order[0]).contains("success"));   // the gateway's payment server
        weChatAnswers(new WXLaunchMiniProgram.Resp(), WXPayEntryActivity.class);   // back from the mini program: the app asks the gateway
        dialogSaying("充值成功");
        // Both deposits are now in the piggy bank, 20 from the balance and 30 by WeChat: a piggy
        // of 100.00 becomes 150.00.
        assertEquals(piggy.add(new BigDecimal("50")), WalletRoutes.of(backend).piggy("1001"));
    }

    @Test
    public void thePiggyBankTurnsOutToACard() {
        logIn(MOBILE, 4);
        BigDecimal piggy = WalletRoutes.of(backend).piggy("1001");
        AccountMoneyActivity piggyBank = piggyBank();
        piggyBank.findViewById(R.id.mChangeOut).performClick();
        UserInvestMoneyOutActivity out = next(piggyBank, UserInvestMoneyOutActivity.class);
        ((EditText) out.findViewById(R.id.mInputMoney)).setText("10");
        out.findViewById(R.id.aging_pay_invest).performClick();
        // Submitting without a card is refused before toTheFirstCard picks one.
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());

        toTheFirstCard(out, R.id.aging_pay_invest);
        // The piggy bank drops by exactly the ten turned out.
        assertEquals(piggy.subtract(BigDecimal.TEN), WalletRoutes.of(backend).piggy("1001"));
    }

    @Test
    public void thePiggyBankTurnsOutToACardFromTheCardRow() {
        logIn(MOBILE, 4);
        BigDecimal piggy = WalletRoutes.of(backend).piggy("1001");
        AccountMoneyActivity piggyBank = piggyBank();
        // The card row opens a different turn-out screen, which submits through the submit id.
        piggyBank.findViewById(R.id.mine_rl_card).performClick();
        TurnOutActivity out = next(piggyBank, TurnOutActivity.class);
        ((EditText) out.findViewById(R.id.input_money)).setText("5");
        toTheFirstCard(out, R.id.submit);
        assertEquals(piggy.subtract(new BigDecimal("5")), WalletRoutes.of(backend).piggy("1001"));
    }

    @Test
    public void withTheSumsHiddenThePiggyBankStillTurnsOutItsSum() {
        logIn(MOBILE, 4);
        String piggy = money(WalletRoutes.of(backend).piggy("1001"));
        piggyBank().findViewById(R.id.iv_eye_open).performClick();   // hidden, and remembered
        AccountMoneyActivity again = start(AccountMoneyActivity.class, new Intent(context(), AccountMoneyActivity.class));
        // A new screen instance must start with the sums hidden.
        waitFor("the hidden sums", () -> text(again, R.id.tv_money).equals("****"));
        again.findViewById(R.id.mChangeOut).performClick();
        UserInvestMoneyOutActivity out = next(again, UserInvestMoneyOutActivity.class);
        // The amount field's hint still carries the real figure, formatted as money() does, while
        // the sums are hidden.
        assertEquals("可提现金额" + piggy + "元", ((TextView) out.findViewById(R.id.mInputMoney)).getHint().toString());
    }

    @Test
    public void aLonePointToTurnOutIsTakenAsZeroPoint() {
        logIn(MOBILE, 4);
        AccountMoneyActivity piggyBank = piggyBank();
        piggyBank.findViewById(R.id.mine_rl_card).performClick();
        TurnOutActivity out = next(piggyBank, TurnOutActivity.class);
        ((EditText) out.findViewById(R.id.input_money)).setText(".");
        // The field turns a lone point into "0." as it is typed.
        assertEquals("0.", text(out, R.id.input_money));
    }

    @Test
    public void aWeChatTopUpRaisesTheBalance() throws Exception {
        logIn(MOBILE, 4);
        BigDecimal before = backend.balance(MOBILE);
        weChatInstalled();
        AccountbalancerechargeActivity topUp = start(AccountbalancerechargeActivity.class, new Intent(context(), AccountbalancerechargeActivity.class));
        ((EditText) topUp.findViewById(R.id.input_money)).setText("50");
        // This tap opens the pay sheet, whose WeChat row is then picked.
        topUp.findViewById(R.id.mChose).performClick();
        waitFor("the pay sheet", () -> ShadowDialog.getLatestDialog().findViewById(R.id.mWXPay) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.mWXPay).performClick();
        assertEquals("微信支付", text(topUp, R.id.mBankName));
        topUp.findViewById(R.id.submit).performClick();
        Intent[] request = new Intent[1];
        waitFor("WeChat's pay request", () -> (request[0] = started("com.tencent.mm")) != null);
        // The prepay id comes from the extras of the intent started for WeChat's package.
        assertEquals("SUCCESS", post("/b2c/weixin/notify", "result_code=SUCCESS&prepay_id=" + request[0].getStringExtra("_wxapi_payreq_prepayid")));   // WeChat Pay's server

        WXPayEntryActivity result = weChatAnswers(0);   // WeChat answers the app's pay screen through the SDK's channel
        waitFor("the payment shown as done", () -> result.findViewById(R.id.mPaySuccess).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, result.findViewById(R.id.mPayError).getVisibility());
        dialogSaying("充值成功").findViewById(R.id.ok).performClick();
        // Dismissing the success dialog finishes the top-up screen.
        assertTrue(topUp.isFinishing());
        // The balance on the backend rises by exactly the 50 paid.
        assertEquals(before.add(new BigDecimal("50")), backend.balance(MOBILE));
    }
}
