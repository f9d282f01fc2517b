/*
 * Polls one order's transaction and pay status. queryState sends a request; next decides from the
 * reply whether to stop or to post another request 3 s later on the main looper; finish reports
 * through QueryCallback. queryTimes counts requests made, and lastState keeps the latest non-null
 * reply, so a failed or empty reply does not erase it. Polling stops on any status other than
 * CheckPay, or after MAX_QUERY_TIMES requests with PayUnknow. The caller calls queryState once and
 * the handler makes every later call.
 */
package com.seltaza.igas.utils;

import android.os.Handler;
import android.os.Looper;

import com.seltaza.igas.entity.TransactionPayStateResult;
import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.enums.PayStatesEnum;
import com.seltaza.igas.enums.QueryStatusEnum;
import com.seltaza.igas.enums.TranStatusEnums;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;

/**
 * 支付后轮询订单的交易状态和支付状态，得到最终结果(或次数用完)后回调queryResult一次
 */
public class QueryUtil {
    private static final String TAG = "QueryUtil";
    /**
     * 查询间隔(ms)和最多查询次数
     */
    private static final long QUERY_INTERVAL = 3000;
    /**
     * If the status never settles, 10 tries with 3 s between them end about 27 s after the first
     * request, plus request time.
     */
    private static final int MAX_QUERY_TIMES = 10;

    private BizTypeEnum bizType;
    private String payBatchNum;
    private String transactionBatchNum;
    private QueryCallback callback;

    /**
     * Counts requests started, failed ones included; next compares it with MAX_QUERY_TIMES.
     */
    private int queryTimes = 0;
    private TransactionPayStateResult lastState;
    /**
     * Retries are posted to the main thread's looper whichever thread created this object.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public QueryUtil(BizTypeEnum bizType, String payBatchNum, String transactionBatchNum, QueryCallback callback) {
        this.bizType = bizType;
        this.payBatchNum = payBatchNum;
        this.transactionBatchNum = transactionBatchNum;
        this.callback = callback;
    }

    /**
     * 开始查询
     */
    public void queryState() {
        // Incremented before the request, so the first reply is logged as attempt 1 and the limit
        // counts this attempt.
        queryTimes++;
        APIHelper.getInstance().getTransactionAndPayStatus(new ReqHandlerAdapter<Result<TransactionPayStateResult, Object>>() {
            @Override
            public void onSuccess(Result<TransactionPayStateResult, Object> result) {
                // An empty result keeps the previous lastState.
                if (result.getResult() != null) {
                    lastState = result.getResult();
                }
                // Until any state is known, the result is treated as CheckPay so polling
                // continues.
                QueryStatusEnum status = lastState == null ? QueryStatusEnum.CheckPay : checkStatus(lastState);
                LogUtil.d(TAG, transactionBatchNum + " 第" + queryTimes + "次查询: " + status.getName());
                next(status);
            }

            @Override
            public void onFail(Result<TransactionPayStateResult, Object> result) {
                // 查询失败不算结果，继续查询
                LogUtil.e(TAG, transactionBatchNum + " 第" + queryTimes + "次查询失败: " + result.getMessage());
                // A failed request counts as an attempt, so repeated failures still end in
                // PayUnknow at the limit.
                next(QueryStatusEnum.CheckPay);
            }
        }, payBatchNum, transactionBatchNum);
    }

    private void next(QueryStatusEnum status) {
        // Example: if the 10th reply is still CheckPay, queryTimes is 10, which meets the limit,
        // so finish gets PayUnknow.
        if (status != QueryStatusEnum.CheckPay) {
            finish(status);
        } else if (queryTimes >= MAX_QUERY_TIMES) {
            finish(QueryStatusEnum.PayUnknow);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryState();
                }
            }, QUERY_INTERVAL);
        }
    }

    /**
     * 根据支付状态和交易状态判断查询结果，CheckPay表示还没有最终结果
     */
    private QueryStatusEnum checkStatus(TransactionPayStateResult state) {
        PayStatesEnum payState = PayStatesEnum.ofCode(state.getPayStatus());
        TranStatusEnums tranStatus = TranStatusEnums.ofCode(state.getTranStatus());
        // The order matters: pay failure wins first, then refunding or refunded from either
        // status, and only then is pay success examined.
        if (payState == PayStatesEnum.FAIL) {
            return QueryStatusEnum.PayFail;
        }
        if (payState == PayStatesEnum.REFUNDING || tranStatus == TranStatusEnums.REFUNDING) {
            return QueryStatusEnum.Refunding;
        }
        if (payState == PayStatesEnum.REFUNDED || tranStatus == TranStatusEnums.REFUNDED) {
            return QueryStatusEnum.Refunded;
        }
        // Example: pay SUCCESS with PAYED_UNFINISHED for a non-card business falls through all
        // checks to CheckPay below, so polling goes on until FINISHED or the limit.
        if (payState != PayStatesEnum.SUCCESS) {
            // 待付款、支付中：继续查询
            return QueryStatusEnum.CheckPay;
        }
        if (tranStatus == TranStatusEnums.FINISHED) {
            return QueryStatusEnum.ChargeSucc;
        }
        if (tranStatus == TranStatusEnums.CANCELLED || tranStatus == TranStatusEnums.CLOSED) {
            return QueryStatusEnum.ChargeFail;
        }
        if (tranStatus == TranStatusEnums.PAYED_UNFINISHED && isCardBiz()) {
            // IC卡业务付款后等待写卡，付款成功即为最终结果
            return QueryStatusEnum.ChargeSucc;
        }
        return QueryStatusEnum.CheckPay;
    }

    private boolean isCardBiz() {
        return bizType == BizTypeEnum.IC || bizType == BizTypeEnum.ESLINKIC_IC;
    }

    private void finish(QueryStatusEnum status) {
        // These defaults mean a finish with no state ever received reports pay false, issue false
        // and null amount and recharge info.
        boolean pay = false;
        boolean issue = false;
        String amount = null;
        String rechargeInfos = null;
        if (lastState != null) {
            // 退款中/已退款的订单不算支付成功
            pay = PayStatesEnum.SUCCESS == PayStatesEnum.ofCode(lastState.getPayStatus())
                    && status != QueryStatusEnum.Refunding && status != QueryStatusEnum.Refunded;
            // issue requires pay, so an order ending as Refunded reports both false even if its
            // transaction reads FINISHED. An IC order ending on PAYED_UNFINISHED reports pay true
            // and issue false.
            issue = pay && TranStatusEnums.FINISHED == TranStatusEnums.ofCode(lastState.getTranStatus());
            amount = lastState.getAmount();
            rechargeInfos = lastState.getRechargeInfos();
        }
        LogUtil.d(TAG, transactionBatchNum + " 查询结束: " + status.getName() + " pay=" + pay + " issue=" + issue);
        // The status itself is not passed on; the callback sees only pay and issue derived from it
        // and lastState, so PayUnknow after a successful payment still reports pay true.
        callback.queryResult(transactionBatchNum, payBatchNum, pay, issue, amount, rechargeInfos);
    }

    public interface QueryCallback {
        void queryResult(String transactionBatchNum, String payBatchNum, boolean pay, boolean issue, String amount, String rechargeInfos);
    }
}
