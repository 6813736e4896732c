/*
 * Recharges an account: the user picks an amount and a pay method, names the account to credit,
 * and pays. onCreate binds the views and loads the pay channels, and the channels' results go to
 * PaymentInfoSubscriber. pay() writes the order into the static fields, then runs the request of
 * the picked method through request(), which does the network work on an io thread and delivers
 * results on the main thread. Alipay quick pay takes two steps: its key is fetched and kept by
 * saveOrderInfo, then finishPayment fetches the order and payByAlipay hands it to the SDK.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.PaymentChannel;
import com.dordavex.gamebox.view.PayMethodDialog;
import com.dordavex.gamebox.view.ToastUtils;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 充值: pick an amount and a pay method, name the account to credit, and pay. Each method hands
 * the order to its billing service: a pay page (YeepayWebActivity) or the Alipay SDK.
 */
public class PayActivity extends BaseActivity {
    /**
     * The order params of the pay requests.
     */
    static String toAccount = "";
    /**
     * The text of amountView, set by pay() before each request, not a parsed number.
     */
    static String amount = "";
    /**
     * Set by setupPaymentMaps from the Yeepay channel's payClass and kept until a later load
     * replaces it.
     */
    static String cardType = "";

    /**
     * The methods this app can pay with, by the channels' PayType (the backend's request names).
     */
    private static final String[] PAY_TYPES = {"WeChatPay", "YeepayOnekeyPay", "AlipayQuick", "AlipayQuickWap"};
    /**
     * Matches PAY_TYPES by index, so both arrays must keep the same length and order;
     * setupPaymentMaps also relies on Yeepay being at index 1.
     */
    private static final int[] PAY_ICONS = {R.mipmap.pay_wechat, R.mipmap.pay_yeepay, R.mipmap.pay_alipay,
            R.mipmap.pay_alipaywap};

    /**
     * Amounts and their bonus points, matched by index: entry i of integrationOptions belongs to
     * entry i of moneyOptions.
     */
    ArrayList<Integer> moneyOptions = new ArrayList<>();
    ArrayList<Integer> integrationOptions = new ArrayList<>();
    /**
     * Rebuilt from moneyOptions and integrationOptions by the setup methods; the amount grid reads
     * these label lists directly.
     */
    final ArrayList<String> moneyLabels = new ArrayList<>();
    final ArrayList<String> integrationLabels = new ArrayList<>();
    /**
     * The check mark of each amount cell; 0 (none) for the cells not picked.
     */
    SparseIntArray checkedIcons = new SparseIntArray();
    /**
     * Created in initViews.
     */
    PayAmountAdapter amountAdapter;
    GridView amountGrid;
    TextView amountView;
    private TextView integrationView;
    TextView rateView;

    /**
     * The raw channel list; each entry is cast to PaymentChannel in setupPaymentMaps.
     */
    ArrayList payments;
    /**
     * Keyed by the same positions 0 to n-1 of the supported channels, so a dialog position finds
     * the name, icon and pay type together.
     */
    SparseArray<String> paymentNames = new SparseArray<>();
    SparseIntArray paymentIcons = new SparseIntArray();
    SparseArray<String> paymentCodes = new SparseArray<>();
    /**
     * Stays null until a method is picked, and pay() does nothing while it is null.
     */
    String selectedPaymentCode;
    TextView selectedPaymentView;
    ImageView selectedPaymentIcon;
    PayMethodDialog paymentDialog;

    /**
     * The account to credit and its confirmation.
     */
    EditText passwordEdit;
    EditText confirmPasswordEdit;
    TextView passwordErrorView;

    Handler handler = new PayHandler(this);
    /**
     * Set by saveOrderInfo and used as the partner of the Alipay order string.
     */
    private String alipayKey;

    /**
     * Binds the views and listeners; needs the layout already set by setContentView.
     */
    private void initViews() {
        amountGrid = (GridView) findViewById(R.id.gv_amount);
        amountAdapter = new PayAmountAdapter(this);
        amountView = (TextView) findViewById(R.id.tv_amount);
        integrationView = (TextView) findViewById(R.id.tv_integration);
        rateView = (TextView) findViewById(R.id.tv_rate);
        selectedPaymentView = (TextView) findViewById(R.id.tv_paymethod);
        selectedPaymentIcon = (ImageView) findViewById(R.id.iv_paymethod);
        findViewById(R.id.ll_paymethod).setOnClickListener(new PayMethodClickListener(this));
        // These fields hold the account to credit, not a password.
        passwordEdit = (EditText) findViewById(R.id.et_account);
        confirmPasswordEdit = (EditText) findViewById(R.id.et_account_confirm);
        passwordErrorView = (TextView) findViewById(R.id.tv_account_error);
        // Both fields start with the logged-in user name, so by default the account matches its
        // confirmation.
        passwordEdit.setText(MyApplication.getInstance().getUserName());
        confirmPasswordEdit.setText(MyApplication.getInstance().getUserName());
        passwordEdit.addTextChangedListener(new PayPasswordTextWatcher(this));
        confirmPasswordEdit.addTextChangedListener(new PasswordMatchWatcher(this));
        findViewById(R.id.btn_pay).setOnClickListener(new PaySubmitClickListener(this));
    }

    /**
     * "10,50,100" -> [10, 50, 100]
     */
    ArrayList<Integer> toIntegerList(String text) {
        ArrayList<Integer> list = new ArrayList<>();
        for (String item : text.split(",")) {
            if (!item.trim().equals("")) {
                list.add(Integer.valueOf(item.trim()));
            }
        }
        return list;
    }

    /**
     * Gives each amount a label with the currency suffix, for example 50 becomes "50元"; the list
     * is cleared first so a reload does not append twice.
     */
    void setupMoneyList() {
        moneyLabels.clear();
        for (Integer money : moneyOptions) {
            moneyLabels.add(money + "元");
        }
    }

    /**
     * integrationrate gives the points that come with the amount at the same place.
     */
    void setupIntegrationList() {
        integrationLabels.clear();
        for (int i = 0; i < moneyOptions.size(); i++) {
            integrationLabels.add(i < integrationOptions.size() ? "送" + integrationOptions.get(i) + "积分" : "");
        }
    }

    /**
     * Clearing leaves every cell without a mark, since SparseIntArray.get returns 0 for a missing
     * key.
     */
    void clearCheckedStates() {
        checkedIcons.clear();
    }

    /**
     * Shows the points label for an amount: "50" with amounts [10, 50, 100] finds index 1 and
     * shows integrationLabels at 1; an amount not in the list shows nothing. The text must parse
     * as an integer, and setupIntegrationList must have run since moneyOptions last changed.
     */
    void calculateRate(String money) {
        int i = moneyOptions.indexOf(Integer.valueOf(money));
        integrationView.setText(i < 0 ? "" : integrationLabels.get(i));
    }

    /**
     * Clears the three maps, then keeps only the channels whose payType is in PAY_TYPES, in list
     * order and with no gaps: channels [unknown, AlipayQuick, WeChatPay] give position 0 for
     * AlipayQuick with the Alipay icon and position 1 for WeChatPay. A payType listed twice gets
     * two positions.
     */
    void setupPaymentMaps(ArrayList payments) {
        paymentNames.clear();
        paymentIcons.clear();
        paymentCodes.clear();
        for (Object item : payments) {
            PaymentChannel channel = (PaymentChannel) item;
            int i = Arrays.asList(PAY_TYPES).indexOf(channel.payType);
            if (i < 0) {
                continue; // a method this app cannot pay with
            }
            // The next free position is the current size, so positions stay dense after skipped
            // channels.
            int position = paymentNames.size();
            paymentNames.put(position, channel.className);
            paymentIcons.put(position, PAY_ICONS[i]);
            paymentCodes.put(position, channel.payType);
            // Index 1 of PAY_TYPES is YeepayOnekeyPay.
            if (i == 1) {
                cardType = channel.payClass; // the card type the Yeepay channel takes
            }
        }
    }

    /**
     * The method dialog lists the methods of the loaded channels.
     */
    void updateSelectedPayment() {
        paymentDialog = new PayMethodDialog(this, R.style.Dialog, paymentNames, paymentIcons,
                new PaymentSelectListener(this), new DialogDismissClickListener(this));
    }

    /**
     * Checks the order and starts the request of the picked method; nothing is sent if the account
     * is empty or differs from its confirmation, both compared after trimming.
     */
    void pay() {
        // Written to the static order fields first, so the requests started below see this order.
        toAccount = passwordEdit.getText().toString().trim();
        amount = amountView.getText().toString();
        if (toAccount.equals("") || !toAccount.equals(confirmPasswordEdit.getText().toString().trim())) {
            showMessage("请确认充值账号");
            return;
        }
        if (selectedPaymentCode == null) {
            return; // the methods are not loaded yet
        }
        // Each method pairs its request with the subscriber that handles its answer; a code not
        // listed here does nothing.
        switch (selectedPaymentCode) {
            case "WeChatPay":
                request(new WeChatPayOnSubscribe(), new PayOrderSubscriber(this));
                break;
            case "YeepayOnekeyPay":
                request(new YeepayPayOnSubscribe(), new PayUrlSubscriber(this));
                break;
            case "AlipayQuick":
                // the key first (saveOrderInfo), then the order (finishPayment)
                request(new AlipayKeyOnSubscribe(), new PaySuccessSubscriber(this));
                break;
            case "AlipayQuickWap":
                request(new AlipayQuickWapOnSubscribe(), new PayResultSubscriber(this));
                break;
        }
    }

    /**
     * The request runs on an io thread and its results arrive on the main thread, so subscribers
     * can update views and start activities.
     */
    private static void request(Observable.OnSubscribe onSubscribe, Subscriber subscriber) {
        Observable.create(onSubscribe).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    void saveOrderInfo(String key) {
        alipayKey = key;
    }

    /**
     * The second Alipay quick step; it must follow saveOrderInfo, because payByAlipay reads
     * alipayKey when the order arrives.
     */
    void finishPayment() {
        request(new AlipayQuickPayOnSubscribe(), new AlipayOrderSubscriber(this));
    }

    /**
     * Hands the order to the Alipay SDK off the main thread; PayHandler brings back its answer.
     */
    void payByAlipay(String subject, String body, String billno, String money, String notifyUrl) {
        // Each value is wrapped in double quotes and the pairs are joined with "&", followed by
        // the fixed service name and charset.
        String orderInfo = "partner=\"" + alipayKey + "\"&out_trade_no=\"" + billno + "\"&subject=\"" + subject
                + "\"&body=\"" + body + "\"&total_fee=\"" + money + "\"&notify_url=\"" + notifyUrl
                + "\"&service=\"mobile.securitypay.pay\"&_input_charset=\"utf-8\"";
        // Each payment starts its own thread.
        new Thread(new AlipayPayRunnable(this, orderInfo)).start();
    }

    /**
     * The SDK answers "resultStatus={9000};memo={...};result={...}": 9000 paid, 8000 still being
     * confirmed, anything else not paid.
     */
    void handleAlipayResult(String result) {
        // Only the status in the answer is checked: "resultStatus={6001};..." shows the failure
        // message, as does any status other than 9000 or 8000.
        if (result.contains("resultStatus={9000}")) {
            showMessage("支付成功");
        } else if (result.contains("resultStatus={8000}")) {
            showMessage("支付结果确认中");
        } else {
            showMessage("支付失败");
        }
    }

    /**
     * The pay type is also the request code, so the page's answer comes back to onActivityResult
     * under the same number.
     */
    void startPayWebView(int type, String url) {
        Intent intent = new Intent(this, YeepayWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        startActivityForResult(intent, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a returned Intent nothing is shown; otherwise its "result" text is shown
        // whatever the request or result code.
        if (data != null) {
            showMessage(data.getStringExtra("result"));
        }
    }

    void showMessage(String message) {
        ToastUtils.showMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("充值");
        setContentView(R.layout.activity_pay);
        initViews();
        // The pay channels are requested once each time the screen is created.
        request(new GetPaymentsOnSubscribe(), new PaymentInfoSubscriber(this));
    }
}
