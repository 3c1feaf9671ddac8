/*
 * A bank-card binding form that prefills its card number from the last bank-card result of the
 * WeBank OCR SDK and locks that field so it cannot be edited. The submit button checks the four
 * text fields and the agreement box in a fixed order. It opens the success page only when all of
 * them pass. A second button builds a fixed list of bank names and shows it as a three-column grid
 * in a dismissible dialog. handleMessage ignores every message, so the presenter created here
 * never drives this screen.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.cardbund;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.app.widght.ClearEditText;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.mvp.activeinfo.presenter.ActiveinfoHomePresenter;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveinfoSucessActivity;
import cn.alvirex.card.mvp.activeinfo.ui.adapter.CardSupportAdapter;

import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXBankCardResult;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class CardBundActivity extends BasePageActivity implements IView {

    @BindView(R.id.cet_cardbund_num)
    ClearEditText mNum;
    @BindView(R.id.cet_cardbund_name)
    ClearEditText mName;
    @BindView(R.id.cet_cardbund_phone)
    ClearEditText mPhone;
    @BindView(R.id.cet_cardbund_code)
    ClearEditText mCode;
    @BindView(R.id.login_cb_agreement)
    CheckBox mBox;
    CardSupportAdapter supportAdapter;
    private List bankNames;

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return newPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.card_bund));
        //=====获取认证成功后的数据
        EXBankCardResult result = WbCloudOcrSDK.getInstance().getBankCardResult();
        // With no OCR result, or a result without a card number, the field stays empty and
        // editable so the user can type the number.
        if(result == null )
            return;
        String cardNumName = result.bankcardNo;
        if(TextUtils.isEmpty(cardNumName))
            return;
        // The substring spans from 0 to the full length, so the whole scanned number is set.
        mNum.setText(cardNumName.substring(0,cardNumName.length()));
        // Turning off both focus modes stops the user from changing the scanned number.
        mNum.setFocusable(false);
        mNum.setFocusableInTouchMode(false);
    }

    @Nullable
    public ActiveinfoHomePresenter newPresenter() {
        return new ActiveinfoHomePresenter(this, ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_cardbund;
    }


    public static void start(Activity from) {
        Intent intent = new Intent(from, CardBundActivity.class);
        from.startActivity(intent);
    }


    @OnClick({R.id.cardbank_button, R.id.tv_cardbund_support})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardbank_button:
                // Each check trims first, so a field holding only spaces counts as empty. The
                // first failing check shows its toast and stops, and later fields are not checked.
                if (TextUtils.isEmpty(mNum.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入银行卡号");
                } else if (TextUtils.isEmpty(mName.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入所属银行");
                } else if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入银行预留手机号");
                } else if (TextUtils.isEmpty(mCode.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入验证码");
                } else if (!mBox.isChecked()) {
                    ToastUtils.show(this, "请阅读并勾选协议");
                } else {
                    // This is reached only when all four fields are non-blank and the box is
                    // checked. Finishing removes the form, so Back from the success page does not
                    // return to it.
                    ActiveinfoSucessActivity.launch(this, getString(R.string.card_bund));
                    finish();
                }
                break;
            case R.id.tv_cardbund_support:
                // The + joins two literals into a single entry, so the array holds 13 names.
                String[] strings = {"交通银行", "广发银行", "中信银行", "招商银行", "平安银行平安银行平安银行" +
                        "平安银行平安银行平安银行", "中国银行", "工商银行", "建设银行", "农业银行", "光大银行",
                        "兴业银行", "浦发银行", "华夏银行"};
                // A new list replaces the field on every tap, so repeated taps do not pile up
                // duplicate names.
                bankNames = new ArrayList();
                for (int i = 0; i < strings.length; i++) {
                    bankNames.add(strings[i]);
                }
                showSupportDialog(bankNames);
                break;
            default:
                break;
        }
    }

    private void showSupportDialog(List<String> typeName) {
        // The dialog can be closed by a touch outside it, by the back key, or by its close button.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);//是否可以按取消
        dialog.setContentView(R.layout.dialog_bank_support);
        Button btn = dialog.findViewById(R.id.bt_close_dilog);
        RecyclerView ry_support = dialog.findViewById(R.id.ry_bank_support);
        // With three columns, the 13 names fill four full rows and one row with a single name.
        ArtUtils.configRecyclerView(ry_support, new GridLayoutManager(this, 3));
        // Each dialog gets a new adapter, and the field keeps only the most recent one.
        supportAdapter = new CardSupportAdapter(this, typeName);
        ry_support.setAdapter(supportAdapter);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }
}
