/*
 * Turns server calls for each IC card step into StepInfo results that carry a success flag, a
 * message and the fetched payload. The password, card data and config lookups branch on
 * ReadCardParam.isBindMeter: unbound meters are queried by meter id and merchant code, while bound
 * meters are queried by the card config bean's id or get their config built locally. Reader ids
 * pass through getReaderId before they are sent. Step outcomes are reported through
 * icWriteCardRecord, and failed write steps are kept in the local record database through
 * saveUnSuccessWrite.
 */
package com.seltaza.igas.iccard.Network.CardNetUtils;

import android.text.TextUtils;

import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.greendao.daoutils.IcReccordDaoUtils;
import com.seltaza.igas.greendao.entity.IcReccordModel;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.iccard.Entity.CardConfigBean;
import com.seltaza.igas.iccard.Entity.GetCardPwdRespModel;
import com.seltaza.igas.iccard.Entity.GetIcConfig;
import com.seltaza.igas.iccard.Entity.GetPwdBind;
import com.seltaza.igas.iccard.Entity.ReadCardMessResult;
import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Entity.WriteCardInfo;
import com.seltaza.igas.iccard.Entity.WriteCardParam;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.utils.ToolUtils;

public class CardNetworkUtils {
    /**
     * Success is set only when the server call succeeds; on failure only the server message is
     * copied, so callers must check isSuccess before they read the password. Unbound meters query
     * by meter id and merchant code, and bound ones go through getPwdBindCard.
     */
    public static StepInfo getPasswordFromServer(String token, ReadCardParam readCardParam) {
        StepInfo info = new StepInfo();
        if (!readCardParam.isBindMeter()) {
            Result<GetCardPwdRespModel, Object> cardPwdResult = APIHelper.getInstance().getCardPassword(token, readCardParam.getAppMeterId(), readCardParam.getMerchantCode());
            if (cardPwdResult.isSucc()) {
                GetCardPwdRespModel pwdModel = cardPwdResult.getResult();
                info.setPassword(pwdModel.getPwd());
                info.setSuccess(true);
            } else {
                info.setMessage(cardPwdResult.getMessage());
            }
        } else {
            info = getPwdBindCard(token, readCardParam);
        }
        return info;
    }

    /**
     * Needs readCardParam to carry a card config bean, whose id keys the request; unlike the
     * unbound path, this path also sets a localized success message.
     */
    private static StepInfo getPwdBindCard(String token, ReadCardParam readCardParam) {
        StepInfo info = new StepInfo();
        Result<GetPwdBind, Object> pwdBind = APIHelper.getInstance().getPwdBind(token, readCardParam.getCardConfigBean().getId());
        if (pwdBind.isSucc()) {
            info.setPassword(pwdBind.getResult().getPassword());
            info.setSuccess(true);
            info.setMessage(MyApplication.getInstance().getString(R.string.get_pwd_success));
        } else {
            info.setMessage(pwdBind.getMessage());
        }
        return info;
    }

    /**
     * Takes no token. Bound meters get a config built locally from the card config bean and always
     * succeed without a network call, while unbound meters query the server with the project type,
     * factory code and merchant code.
     */
    public static StepInfo getIcConfigFromServer(ReadCardParam readCardParam) {
        StepInfo info = new StepInfo();
        if (readCardParam.isBindMeter()) {
            //如果是绑表的，手动构造GetIcConfig对象
            GetIcConfig getIcConfig = getIcConfigFromCardConfigBean(readCardParam.getCardConfigBean());
            info.setSuccess(true);
            info.setInfo(getIcConfig);
        } else {
            Result<GetIcConfig, Object> result = APIHelper.getInstance().getIcConfig(AppConfigs.PROJECT_TYPE, readCardParam.getFactoryCdoe(), readCardParam.getMerchantCode());
            if (result.isSucc()) {
                GetIcConfig getIcConfig = result.getResult();
                info.setSuccess(true);
                info.setInfo(getIcConfig);
            } else {
                info.setMessage(result.getMessage());
            }
        }
        return info;
    }

    /**
     * Copies the bean fields one by one. Some target names differ from their sources, such as
     * pwdGetZone from cardgetpwdzone and projectType from projectcode, so check both sides when
     * adding a field.
     */
    private static GetIcConfig getIcConfigFromCardConfigBean(CardConfigBean bean) {
        GetIcConfig config = new GetIcConfig();
        config.setCardReadZone(bean.getCardreadzone());
        config.setAreaCode(bean.getAreacode());
        config.setCardWriteZone(bean.getCardwritezone());
        config.setDllGetPwdUrl(bean.getDllgetpwdurl());
        config.setDllReadUrl(bean.getDllreadurl());
        config.setDllWriteUrl(bean.getDllwriteurl());
        config.setIcCode(bean.getIccode());
        config.setIcType(bean.getIctype());
        config.setProjectType(bean.getProjectcode());
        config.setPwdGetZone(bean.getCardgetpwdzone());
        config.setSevenZonePwd(bean.getSevenZonePwd());
        return config;
    }

    /**
     * A null param or a bound meter goes to getCardDataBind, which reads the config bean id and so
     * needs both the param and its bean to be present.
     */
    public static StepInfo getCardData(String token, String readerRawID, ReadCardParam readCardParam) {
        StepInfo info = new StepInfo();
        if (readCardParam != null && !readCardParam.isBindMeter()) {
            String readerID = getReaderId(readerRawID);
            Result<ReadCardMessResult, Object> cardInfoResult = APIHelper.getInstance().getCardInfo(token, readCardParam.getUserNo(), readCardParam.getOrgCode(), readCardParam.getAppMeterId(), readerID, readCardParam.getMerchantCode());
            if (cardInfoResult.isSucc()) {
                ReadCardMessResult readCardInfo = cardInfoResult.getResult();
                info.setSuccess(true);
                info.setInfo(readCardInfo);
                info.setMessage(MyApplication.getInstance().getString(R.string.pass_card_info_success));
            } else
                info.setMessage(cardInfoResult.getMessage());
        } else {
            info = getCardDataBind(token, readerRawID, readCardParam);
        }
        return info;

    }

    /**
     * Unlike the unbound branch, success here carries only the payload, with no message set.
     */
    private static StepInfo getCardDataBind(String token, String readerRawId, ReadCardParam readCardParam) {
        String readerId = getReaderId(readerRawId);
        StepInfo info = new StepInfo();
        Result<ReadCardMessResult, Object> result = APIHelper.getInstance().getCardDataBind(token, readCardParam.getCardConfigBean().getId(), readerId);
        if (result.isSucc()) {
            info.setSuccess(true);
            info.setInfo(result.getResult());
        } else {
            info.setMessage(result.getMessage());
        }
        return info;
    }

    /**
     * Only the first prefix found is stripped, checked in the order seltaza, WD, JDY. For example,
     * "WD123" becomes "123". A null input is returned as null.
     */
    private static String getReaderId(String readerRawID) {
        String readerID = "";
        if (readerRawID != null && readerRawID.contains("seltaza")) {
            // replace removes every occurrence of the token, not just a leading one, so "AWD1WD"
            // becomes "A1".
            readerID = readerRawID.replace("seltaza", "");
        } else if (readerRawID != null && readerRawID.contains("WD")) {
            readerID = readerRawID.replace("WD", "");
        } else if (readerRawID != null && readerRawID.contains("JDY")) {
            readerID = readerRawID.replace("JDY", "");
        } else {
            readerID = readerRawID;
        }
        return readerID;
    }

    /**
     * Has three outcomes: server success, response code "108516", and any other failure. The first
     * two both report success, and only the second marks the returned WriteCardInfo as writed.
     */
    public static StepInfo getWriteDataFromServer(String token, String readerRawID, WriteCardParam writeCardParam) {
        StepInfo info = new StepInfo();
        String readerID = getReaderId(readerRawID);

        Result<WriteCardInfo, Object> result = APIHelper.getInstance().getWriteCard(writeCardParam.getTransactionBatchNum(), token, readerID, writeCardParam.getAppMeterId(), writeCardParam.getCompanyCode());
        if (result.isSucc()) {
            WriteCardInfo writeCardInfo = result.getResult();
            writeCardInfo.setSuccess(true);
            info.setSuccess(true);
            info.setInfo(writeCardInfo);
            info.setMessage(MyApplication.getInstance().getString(R.string.pass_card_info_success));
        } else if ("108516".equals(result.getResponseCode())) {
            /* 已经写过了 */
            WriteCardInfo objWriteCard = new WriteCardInfo();
            objWriteCard.setMessage("已经写卡");
            objWriteCard = new WriteCardInfo();
            objWriteCard.setSuccess(true);
            objWriteCard.setWrited(true);
            // A fresh WriteCardInfo marked both successful and writed is attached with info
            // success true, so this response code counts as a completed step, not an error.
            info.setInfo(objWriteCard);
            info.setSuccess(true);
        } else {
            // On other failures only info's message is set, and no payload is attached to info.
            WriteCardInfo objWriteCard = new WriteCardInfo();
            objWriteCard.setSuccess(false);
            objWriteCard.setMessage(result.getMessage());
            info.setMessage(result.getMessage());
        }
        return info;
    }

    /**
     * Only the batch number is sent. When the server gives no message, a fixed failure text is
     * used, so the message is never empty on failure.
     */
    public static StepInfo syncWriteResult(ICCardTypeEnum typeEnum, String transactionBatchNum) {
        StepInfo info = new StepInfo();
        Result<String, Object> result = APIHelper.getInstance().syncWriteResult(transactionBatchNum);
        if (result.isSucc()) {
            info.setMessage("同步写卡结果成功");
            info.setSuccess(true);
        } else {
            info.setMessage(TextUtils.isEmpty(result.getMessage()) ? "同步写卡结果失败" : result.getMessage());
        }
        return info;
    }


    /**
     * Reports one card step through APIHelper.recordIcStep, handles the outcome in the handler
     * callbacks and returns nothing itself. For write steps, a response that arrives unsuccessful
     * and a failed request are treated alike: both store the step locally through
     * saveUnSuccessWrite. Read steps are never stored.
     */
    public static void icWriteCardRecord(final boolean isWrite, final String cardType,
                                         final String step, final boolean status, final String message, final String transactionBatchNum) {

        // An empty or null step sends nothing and stores nothing.
        if (TextUtils.isEmpty(step))
            return;
        APIHelper.getInstance().recordIcStep(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onSuccess(Result<String, Object> result) {
                if (isWrite && !result.isSucc()) {
                    saveUnSuccessWrite(step, transactionBatchNum, cardType, getStatusStr(status), message);
                }
            }

            @Override
            public void onFail(Result<String, Object> result) {
                if (isWrite)
                    saveUnSuccessWrite(step, transactionBatchNum, cardType, getStatusStr(status), message);

            }

            @Override
            public void onDone() {

            }

            @Override
            public void onStart() {

            }
        }, transactionBatchNum, cardType, step, getStatusStr(status), message);

    }

    /**
     * 保存失败卡操作记录
     */
    private static void saveUnSuccessWrite(String step, String order, String cardType, String executeResult, String msg) {
        // The order argument is the transaction batch number. The current user id is attached, and
        // a new DAO is built on each call to insert the row.
        IcReccordModel objInfo = new IcReccordModel();
        objInfo.setTransactionBatchNum(order);
        objInfo.setCardType(cardType);
        objInfo.setStep(step);
        objInfo.setStatus(executeResult);
        objInfo.setMessage(msg);
        objInfo.setUserId(ToolUtils.getUserId());
        IcReccordDaoUtils objDao = new IcReccordDaoUtils(MyApplication.getInstance());
        objDao.insertRecord(objInfo);
    }

    /**
     * On success the server's ReadCardMessResult is the payload and no message is set; on failure
     * only the server message is carried.
     */
    public static StepInfo getBindmeterInfo(String token, ReadCardParam readCardParam) {
        StepInfo info = new StepInfo();
        Result<ReadCardMessResult, Object> result = APIHelper.getInstance().getTaiNengReadData(token);
        if (result.isSucc()) {
            info.setSuccess(true);
            info.setInfo(result.getResult());
        } else {
            info.setMessage(result.getMessage());
        }
        return info;
    }

    /**
     * Maps true to "1" and false to "0". icWriteCardRecord uses it for both the request and the
     * saved record, so the two always agree.
     */
    public static String getStatusStr(boolean status) {
        return status ? "1" : "0";
    }
}
