// Stand-in for the WeBank cloud OCR SDK (com.webank.mbank.ocr) EXIDCardResult: what a scan read off
// an identity card (type 0 both sides, 1 the front, 2 the back).
package com.webank.mbank.ocr.net;

public class EXIDCardResult {

    public int type;
    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String cardNum;
    public String office;
    public String validDate;
    public String sign;
    public String orderNo;
    public String ocrId;
}
