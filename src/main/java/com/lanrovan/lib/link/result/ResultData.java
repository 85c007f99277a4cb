package com.lanrovan.lib.link.result;

/**
 * What a processor answers for a URL.
 */
public abstract class ResultData {
}
