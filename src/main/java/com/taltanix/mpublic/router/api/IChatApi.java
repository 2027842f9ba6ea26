/*
 * Provider contract of the chat module, reached through Api.getApiChat().
 */
package com.taltanix.mpublic.router.api;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IChatApi extends IProvider {
}
