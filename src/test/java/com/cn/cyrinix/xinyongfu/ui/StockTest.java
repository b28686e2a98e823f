/*
 * Covers the options screens for the logged-in seeded user: buying from offers, selling into bids,
 * publishing and cancelling offers, input checks, and moving money between the account balance and
 * the options account by balance, Alipay or WeChat. Each test reads the user's shares, cash or
 * open orders from the backend's stock routes first, works the screens, and then checks the
 * backend again against amounts worked out from the prices and quantities typed in. The options
 * helper opens the main options screen and waits until it shows the backend's holdings, so each
 * check starts from loaded data.
 */
package com.cn.cyrinix.xinyongfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cn.cyrinix.xinyongfu.AppTestCase;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.StockRoutes;

/** Options trading and the options account, for the seeded user 1001 against 1002's seeded orders. */
@Config(qualifiers = "h3000dp")
public class StockTest extends AppTestCase {
    /**
     * The seeded user's mobile, used to log in before every test and to read its account balance.
     */
    private static final String MOBILE = "13800000001";

    @Before
    public void loggedIn() {
        logIn(MOBILE, 4);
    }

    /**
     * Stock state kept by the test backend, read per user id.
     */
    private static StockRoutes market() {
        return StockRoutes.of(backend);
    }

    /** The row of the list (its direct child) that shows this text, once it shows. */
    private static View shownRow(ViewGroup list, String text) {
        // Waits until the text appears anywhere in the list, then returns the direct child row
        // that holds it.
        waitFor("a row showing " + text, () -> texts(list).contains(text));
        return row(list, text);
    }

    @Test
    public void theFirstTabOpensAfterTheScreenIsRecreated() {
        // Builds the screen through a controller so it can be recreated; after recreation the
        // first-page tab must still select page 0.
        ActivityController<InternalOptionsActivity> screen = Robolectric.buildActivity(InternalOptionsActivity.class,
                new Intent(context(), InternalOptionsActivity.class)).setup();
        screen.recreate();
        idle();
        screen.get().findViewById(R.id.mOnePage).performClick();
        assertEquals(0, ((ViewPager) screen.get().findViewById(R.id.mViewpager)).getCurrentItem());
    }

    private static InternalOptionsActivity options() {
        InternalOptionsActivity screen = start(InternalOptionsActivity.class, new Intent(context(), InternalOptionsActivity.class));
        // The shares field must show the backend's share count before the screen counts as loaded.
        String held = String.valueOf(market().shares("1001"));
        waitFor("the holdings", () -> held.equals(((TextView) screen.findViewById(R.id.mCiCangNum)).getText().toString()));
        return screen;
    }

    @Test
    public void optionsAreBoughtFromAnOfferAndTheDealIsListed() {
        int shares = market().shares("1001");
        BigDecimal cash = market().cash("1001");
        InternalOptionsActivity screen = options();
        waitFor("page 0's notice", () -> texts(screen.findViewById(R.id.mNoticeLayout)).contains("期权交易时间为工作日9:30-15:00"));
        screen.findViewById(R.id.mBuy).performClick();
        BuyingListActivity list = next(screen, BuyingListActivity.class);
        // The row priced 12.50 is an offer from the other seeded user, with its own buy button.
        shownRow(list.findViewById(R.id.mBuyingListRv), "12.50").findViewById(R.id.mBuyingButton).performClick();
        BuyingstockActivity buy = next(list, BuyingstockActivity.class);
        type(buy, R.id.mBuyingCount, "200");
        buy.findViewById(R.id.mBuying).performClick();
        // The pay dialog shows the options cash with two decimals, for example 5000 as "5000.00元";
        // its button confirms the purchase.
        Dialog pay = dialogSaying(cash.setScale(2).toPlainString() + "元");
        pay.findViewById(R.id.mStock).performClick();
        dialogSaying("买入成功");

        // 200 shares at 12.50 each cost 2500, taken from the options cash.
        assertEquals(shares + 200, market().shares("1001"));
        assertEquals(cash.subtract(new BigDecimal("2500")), market().cash("1001"));
        ViewPager pages = options().findViewById(R.id.mTransactionVp);
        // Page 2 of the transaction pager lists completed deals, where the 200-share purchase
        // shows as a buy.
        pages.setCurrentItem(2);
        View deal = shownRow(pages, "200股");
        assertTrue(texts(deal).contains("买入"));
    }

    @Test
    public void aSellOfferIsPublishedAndThenCancelled() {
        int shares = market().shares("1001");
        // An offer adds one open order, and cancelling it must bring back both that count and the
        // share count.
        long open = market().openOrders("1001");
        InternalOptionsActivity screen = options();
        screen.findViewById(R.id.mSell).performClick();
        SelloutListActivity list = next(screen, SelloutListActivity.class);
        list.findViewById(R.id.mCommissionSale).performClick();
        SelloutActivity sell = next(list, SelloutActivity.class);
        waitFor("the sellable shares", () -> ((TextView) sell.findViewById(R.id.mTransactionCount)).getText().toString().endsWith("股"));
        type(sell, R.id.mSellOutMoney, "13.00");
        type(sell, R.id.mSellOutNum, "300");
        sell.findViewById(R.id.mSellOut).performClick();
        dialogSaying("发布成功");
        assertEquals(open + 1, market().openOrders("1001"));

        ViewPager pages = options().findViewById(R.id.mTransactionVp);
        pages.setCurrentItem(1);
        // Page 1 lists open orders; the cancel button opens a confirmation whose right button
        // cancels.
        shownRow(pages.findViewById(R.id.mCancelOrderRv), "委托卖出").findViewById(R.id.mCancelOrder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mRightText).performClick();
        toast("撤单成功");
        assertEquals(open, market().openOrders("1001"));
        assertEquals(shares, market().shares("1001"));
    }

    @Test
    public void aQuantityNotInLotsOf100IsRefused() {
        // Starts the buy screen directly with an offer of 500 shares at 12.50, so no list is
        // needed.
        BuyingstockActivity buy = start(BuyingstockActivity.class, new Intent(context(), BuyingstockActivity.class)
                .putExtra("count", "500").putExtra("id", "1").putExtra("money", "12.50"));
        // 250 is not a multiple of 100, so it is refused with a toast and no pay dialog opens.
        type(buy, R.id.mBuyingCount, "250");
        buy.findViewById(R.id.mBuying).performClick();
        assertEquals("买入数量必须是100的整倍数", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        type(buy, R.id.mBuyingCount, "0");   // no quantity at all
        buy.findViewById(R.id.mBuying).performClick();
        assertEquals("请输入买入数量", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionsAccountIsToppedUpFromTheBalanceAndWithdrawn() {
        // Reads both the options cash and the account balance, since a top-up and a withdrawal
        // each move money between them.
        BigDecimal cash = market().cash("1001"), balance = backend.balance(MOBILE);
        InternalOptionsActivity screen = options();
        screen.findViewById(R.id.mRecharge).performClick();
        StockRechargeActivity topUp = next(screen, StockRechargeActivity.class);
        type(topUp, R.id.mMoney, "100");
        topUp.findViewById(R.id.mChosePay).performClick();
        // The pay-way dialog shows the available balance with two decimals; choosing the balance
        // fills in its label as the pay way.
        dialogSaying("可用余额" + balance.setScale(2) + "元").findViewById(R.id.ll_managemoney_pay).performClick();
        assertEquals("余额", ((TextView) topUp.findViewById(R.id.mBankName)).getText().toString());
        topUp.findViewById(R.id.mRecharge).performClick();
        dialogSaying("充值成功");
        assertEquals(cash.add(new BigDecimal("100")), market().cash("1001"));
        assertEquals(balance.subtract(new BigDecimal("100")), backend.balance(MOBILE));

        screen.findViewById(R.id.mWithdrawal).performClick();
        StockWithdrawalActivity withdraw = next(screen, StockWithdrawalActivity.class);
        type(withdraw, R.id.mInputMoney, "30");
        withdraw.findViewById(R.id.mWithdrawal).performClick();
        toast("提现成功");
        // A top-up of 100 and a withdrawal of 30 leave the options cash up by 70 and the balance
        // down by 70.
        assertEquals(cash.add(new BigDecimal("70")), market().cash("1001"));
        assertEquals(balance.subtract(new BigDecimal("70")), backend.balance(MOBILE));
    }

    @Test
    public void sharesAreSoldIntoABuyOrderAndABuyOrderIsPlaced() {
        int shares = market().shares("1001");
        long open = market().openOrders("1001");
        BigDecimal cash = market().cash("1001");
        SelloutListActivity list = start(SelloutListActivity.class, new Intent(context(), SelloutListActivity.class));
        // The row priced 12.00 is a buy order from the other seeded user; selling 100 shares into
        // it brings in 1200.
        shownRow(list.findViewById(R.id.mSellOutListRv), "12.00").findViewById(R.id.mSelloutButton).performClick();
        SelloutStockActivity sell = next(list, SelloutStockActivity.class);
        waitFor("the sellable shares", () -> ((TextView) sell.findViewById(R.id.mCanSellCount)).getText().toString().endsWith("股"));
        type(sell, R.id.mSellCount, "100");
        sell.findViewById(R.id.mSellout).performClick();
        dialogSaying("卖出成功");
        assertEquals(shares - 100, market().shares("1001"));
        assertEquals(cash.add(new BigDecimal("1200")), market().cash("1001"));

        CommissionBuyingActivity buy = start(CommissionBuyingActivity.class, new Intent(context(), CommissionBuyingActivity.class));
        waitFor("the money to buy with", () -> ((TextView) buy.findViewById(R.id.mTotalMoney)).getText().toString().startsWith("可用余额"));
        type(buy, R.id.mBuyingMoney, "12.40");
        type(buy, R.id.mBuyingNum, "100");
        buy.findViewById(R.id.mBuying).performClick();
        dialogSaying("委托成功");
        assertEquals(open + 1, market().openOrders("1001"));
        // Placing a buy order for 100 at 12.40 takes 1240 at once, so the cash ends 1200 - 1240 =
        // -40 from where it began.
        assertEquals(cash.add(new BigDecimal("1200")).subtract(new BigDecimal("1240")), market().cash("1001"));
    }

    @Test
    public void aBuyBeyondTheOptionsMoneyLeadsToATopUp() {
        // An offer of 5000 shares at 12.50, of which 1000 costs 12,500; the dialog reports too
        // little money and its button opens the top-up screen.
        BuyingstockActivity buy = start(BuyingstockActivity.class, new Intent(context(), BuyingstockActivity.class)
                .putExtra("count", "5000").putExtra("id", "1").putExtra("money", "12.50"));
        type(buy, R.id.mBuyingCount, "1000");
        buy.findViewById(R.id.mBuying).performClick();
        dialogSaying("余额不足").findViewById(R.id.mStock).performClick();
        next(buy, StockRechargeActivity.class);
    }

    @Test
    public void aPriceOutsideTheDailyLimitsIsRefused() {
        SelloutActivity sell = start(SelloutActivity.class, new Intent(context(), SelloutActivity.class));
        // Waits for the upper limit label so the entered price is checked against limits that have
        // loaded.
        waitFor("the limits", () -> ((TextView) sell.findViewById(R.id.mMaxPrice)).getText().toString().startsWith("涨停1"));
        type(sell, R.id.mSellOutMoney, "20.00");
        type(sell, R.id.mSellOutNum, "100");
        sell.findViewById(R.id.mSellOut).performClick();
        assertEquals("您输入的价格超出涨跌停限制\n请重新输入", ShadowToast.getTextOfLatestToast());
        // Clears the toasts so the second check cannot pass on the first refusal.
        ShadowToast.reset();
        type(sell, R.id.mSellOutMoney, ".");   // a lone point is no price either
        sell.findViewById(R.id.mSellOut).performClick();
        assertEquals("您输入的价格超出涨跌停限制\n请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWithdrawalWithTwoDecimalsTakesADigitBeforeThePoint() {
        // The money extra is large enough that 312.25 stays within it, so only the input format is
        // tested.
        StockWithdrawalActivity withdraw = start(StockWithdrawalActivity.class, new Intent(context(), StockWithdrawalActivity.class)
                .putExtra("money", "99999"));
        type(withdraw, R.id.mInputMoney, "12.25");
        TextView amount = withdraw.findViewById(R.id.mInputMoney);
        // Inserting a digit in front of a value that already has two decimals must be kept:
        // "12.25" becomes "312.25".
        amount.getEditableText().insert(0, "3");
        assertEquals("312.25", amount.getText().toString());
    }

    @Test
    public void aTopUpWithoutAPayWayIsRefused() {
        StockRechargeActivity topUp = start(StockRechargeActivity.class, new Intent(context(), StockRechargeActivity.class));
        type(topUp, R.id.mMoney, "100");
        topUp.findViewById(R.id.mRecharge).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTopUpByAlipayWithoutTheAlipayAppFails() {
        moveTheClockOnForAlipay();
        BigDecimal cash = market().cash("1001");
        StockRechargeActivity topUp = start(StockRechargeActivity.class, new Intent(context(), StockRechargeActivity.class));
        type(topUp, R.id.mMoney, "50");
        topUp.findViewById(R.id.mChosePay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mAliPay).performClick();
        topUp.findViewById(R.id.mRecharge).performClick();
        // With no Alipay app present the payment fails, and the options cash stays as it was.
        toast("充值失败");
        assertEquals(cash, market().cash("1001"));
    }

    @Test
    public void aWithdrawalBeyondTheOptionsMoneyIsRefusedByTheServer() {
        BigDecimal cash = market().cash("1001");
        StockWithdrawalActivity withdraw = start(StockWithdrawalActivity.class, new Intent(context(), StockWithdrawalActivity.class)
                .putExtra("money", "99999"));
        type(withdraw, R.id.mInputMoney, "99999");
        withdraw.findViewById(R.id.mWithdrawal).performClick();
        // The server refuses an amount larger than the options cash, and nothing is moved.
        toast("超出可提现金额");
        assertEquals(cash, market().cash("1001"));
    }

    @Test
    public void optionsAccountIsToppedUpWithWeChat() throws Exception {
        BigDecimal cash = market().cash("1001");
        weChatInstalled();
        StockRechargeActivity topUp = start(StockRechargeActivity.class, new Intent(context(), StockRechargeActivity.class));
        type(topUp, R.id.mMoney, "50");
        topUp.findViewById(R.id.mChosePay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mWXPay).performClick();
        topUp.findViewById(R.id.mRecharge).performClick();
        // A one-slot array holds the intent, since the lambda can only assign to an element, not
        // to a local variable.
        Intent[] request = new Intent[1];
        waitFor("WeChat's pay request", () -> (request[0] = started("com.tencent.mm")) != null);
        // Sends the backend the pay notice for the prepay id taken from the request that went to
        // WeChat, as WeChat's server would, before the app is told the result.
        assertEquals("SUCCESS", post("/b2c/weixin/notify", "result_code=SUCCESS&prepay_id=" + request[0].getStringExtra("_wxapi_payreq_prepayid")));

        // A result code of 0 is a successful payment, so the success view shows and the error view
        // stays hidden.
        WXPayEntryActivity result = weChatAnswers(0);   // WeChat answers the app's pay screen through the SDK's channel
        waitFor("the payment shown as done", () -> result.findViewById(R.id.mPaySuccess).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, result.findViewById(R.id.mPayError).getVisibility());
        // The success button finishes the top-up screen as well, and the options cash is up by the
        // 50 paid.
        result.findViewById(R.id.mPaySuccessButton).performClick();
        assertTrue(topUp.isFinishing());
        assertEquals(cash.add(new BigDecimal("50")), market().cash("1001"));
    }
}
