package com.lanrovan.lib.link.result;

/**
 * The URL was handled and there is nothing to hand back.
 */
public class NilResultData extends ResultData {
}
