/*
 * Displays the card fields last recognised by the OCR SDK and leads on to certification. On
 * creation it takes the result stored in the SDK singleton and fills the text views according to
 * its type. The return icon and the finish button each close this screen. Outside the SDK's normal
 * mode, the icon starts the home screen first.
 */
package cn.alvirex.card.mvp.activeinfo.ocr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvirex.card.R;
import cn.alvirex.card.mvp.activeinfo.ui.activity.ActiveinfoHomeActivity;
import cn.alvirex.card.mvp.activeinfo.ui.activity.realname.CertificationActivity;

import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXIDCardResult;
import com.webank.normal.tools.WLogger;

public class ResultActivity extends Activity implements View.OnClickListener {
    private TextView nameView;
    private TextView sexView;
    private TextView nationView;
    private TextView birthView;
    private TextView addressView;
    private TextView idNumberView;
    private TextView officeView;
    private TextView validDateView;
    private TextView signView;
    private TextView orderNoView;
    private TextView ocrIdView;
    private ImageView returnView;
    private Button finishButton;
    /**
     * Result object held by the SDK singleton, read once in init.
     */
    private EXIDCardResult resultData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        initViews();
        init();
    }

    private void initViews() {
        nameView = findViewById(R.id.user_name);
        sexView = findViewById(R.id.user_sex);
        nationView = findViewById(R.id.user_nation);
        birthView = findViewById(R.id.user_birth);
        addressView = findViewById(R.id.user_address);
        idNumberView = findViewById(R.id.user_idNo);
        officeView = findViewById(R.id.user_office);
        validDateView = findViewById(R.id.user_validDate);
        signView = findViewById(R.id.front_sign);
        orderNoView = findViewById(R.id.orderNo);
        ocrIdView = findViewById(R.id.ocrId);
        returnView = findViewById(R.id.return_ocr_iv);
        returnView.setOnClickListener(this);
        finishButton = findViewById(R.id.finish_bt);
        finishButton.setOnClickListener(this);
    }

    /**
     * Type 1 fills the personal fields, type 2 fills only office and valid date, and type 0 fills
     * both sets. Each of these also shows the sign, order number and OCR id. Any other type leaves
     * every view as laid out.
     */
    private void init() {
        resultData = WbCloudOcrSDK.getInstance().getResultReturn();
        // Logging the type dereferences the result first, so init expects the SDK to already hold
        // one.
        WLogger.d("ResultActivity", "TYPE IS" + resultData.type);
        if (resultData.type == 1) {
            nameView.setText(resultData.name);
            sexView.setText(resultData.sex);
            nationView.setText(resultData.nation);
            birthView.setText(resultData.birth);
            addressView.setText(resultData.address);
            idNumberView.setText(resultData.cardNum);
            signView.setText(resultData.sign);
            orderNoView.setText(resultData.orderNo);
            ocrIdView.setText(resultData.ocrId);
        } else if (resultData.type == 2) {
            officeView.setText(resultData.office);
            validDateView.setText(resultData.validDate);
            signView.setText(resultData.sign);
            orderNoView.setText(resultData.orderNo);
            ocrIdView.setText(resultData.ocrId);
        } else if (resultData.type == 0) {
            nameView.setText(resultData.name);
            sexView.setText(resultData.sex);
            nationView.setText(resultData.nation);
            birthView.setText(resultData.birth);
            addressView.setText(resultData.address);
            idNumberView.setText(resultData.cardNum);
            signView.setText(resultData.sign);
            orderNoView.setText(resultData.orderNo);
            ocrIdView.setText(resultData.ocrId);
            officeView.setText(resultData.office);
            validDateView.setText(resultData.validDate);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.return_ocr_iv) {
           // Outside the SDK's normal mode, the home screen is started before closing; in normal
           // mode the screen only closes and whatever lies below it shows again.
           if ( WbCloudOcrSDK.getInstance().getModeType() != WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal) {
               Intent i = new Intent(ResultActivity.this, ActiveinfoHomeActivity.class);
               startActivity(i);
               finish();
           }else{
               finish();
           }
        } else if (v.getId() == R.id.finish_bt) {
            // Finish moves on to certification and removes this screen from the back stack.
            CertificationActivity.start(this);
            finish();
        }
    }


}
