package cn.alvirex.card.mvp.common.model.api.entity;

/**
 * 身份证ocr
 */
public class OcrResponse extends BaseJson<SignResponse> {

}
