package com.lanrovan.lib.extension.loader;

/**
 * A loader kept by LoadManager, one per class.
 */
public interface ILoader {
}
