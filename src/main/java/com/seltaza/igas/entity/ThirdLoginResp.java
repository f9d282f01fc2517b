package com.seltaza.igas.entity;

/**
 * A third-party login configuration.
 */
public class ThirdLoginResp {
}
