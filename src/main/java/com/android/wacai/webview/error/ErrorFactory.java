/*
 * Maps each Type to a NeutronError with a fixed code, 2000 to 2002 in declaration order, and a
 * short message.
 */
package com.android.wacai.webview.error;

import com.lanrovan.android.neutron.router.NeutronError;

public class ErrorFactory {
  public enum Type {
    // target 为空
    TARGET_IS_NULL,
    // target 异常
    TARGET_IS_INVALID,
    // context 为空
    CONTEXT_IS_NULL,
  }

  public static NeutronError getNeutronError(Type type) {
    switch (type) {
      case TARGET_IS_NULL:
        return new NeutronError(2000,
            "target is null");
      case TARGET_IS_INVALID:
        return new NeutronError(2001,
            "invalid target for webview");
      case CONTEXT_IS_NULL:
        return new NeutronError(2002,
            "bundle context is null,please set context");
    }
    // Reached only if a Type constant has no case above; a null type fails earlier, at the switch.
    throw new RuntimeException("该类型错误没有定义");
  }
}
