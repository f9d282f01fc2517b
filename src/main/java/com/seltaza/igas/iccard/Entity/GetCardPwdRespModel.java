package com.seltaza.igas.iccard.Entity;

/**
 * Answer to a card password request.
 */
public class GetCardPwdRespModel {

    /**
     * There is no setter here, so getPwd returns null until the field is filled.
     */
    private String pwd;

    public String getPwd() {
        return pwd;
    }
}
