// Stand-in for Tencent MTA analytics (com.tencent.stat) MtaSDkException: the failure startStatService
// declares (the stand-in never throws it).
package com.tencent.stat;

public class MtaSDkException extends Exception {
}
