package com.seltaza.igas.entity.wz;

/**
 * A news menu classification.
 */
public class NewsClassify {
}
