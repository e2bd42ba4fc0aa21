package com.belnolix.fitblekit.API.Boxing;

import com.belnolix.fitblekit.API.Base.FBKApiBsaeMethod;

/**
 * 类名：FBKApiBoxing <p>
 * 描述：拳击设备接口；目前只有其类名被用作日志标签 <p>
 */
public class FBKApiBoxing extends FBKApiBsaeMethod {
}
