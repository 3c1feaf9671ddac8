/*
 * Generic reply wrapper. status and status_text are text, data holds the typed payload, and
 * processor_status marks jobs that are queued or still running. Success is an exact match on "0",
 * so a null status or one such as " 0" counts as failure.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

/**
 * Common reply wrapper: status "0" is success, any other status is a refusal whose status_text is
 * shown. Long jobs answer success with processor_status set and the job id in data.processor_id.
 */
public class BaseJson<T> implements Serializable {

    private String status;
    private String status_text;
    private T data;
    /**
     * Rule: 1 = the job is queued (keep data.processor_id and ask again), 2 = the job is still
     * running (ask again with the id kept), absent/0 = the job is done and data is final.
     */
    private int processor_status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return "0".equals(status);
    }

    // 排队等待
    public boolean isWaiting() {
        // processor_status is an int, so when it is never set it stays 0 and both checks return
        // false.
        return processor_status == 1;
    }

    // 轮询状态
    public boolean needPolling() {
        return processor_status == 2;
    }
}
