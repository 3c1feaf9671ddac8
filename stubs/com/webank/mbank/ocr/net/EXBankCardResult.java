// Stand-in for the WeBank cloud OCR SDK (com.webank.mbank.ocr) EXBankCardResult: what a scan read
// off a bank card, its number and the picture of the number.
package com.webank.mbank.ocr.net;

import android.graphics.Bitmap;

public class EXBankCardResult {

    public String bankcardNo;
    public Bitmap bankcardNoPhoto;

    @Override
    public String toString() {
        return "EXBankCardResult{bankcardNo='" + bankcardNo + "'}";
    }
}
