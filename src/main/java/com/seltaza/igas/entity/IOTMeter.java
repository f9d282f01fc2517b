package com.seltaza.igas.entity;

/**
 * IoT meter information.
 */
public class IOTMeter {
}
