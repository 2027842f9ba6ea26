/*
 * Provider contract of the Sangfor VPN module, reached through Api.getApiSangforVpn().
 */
package com.taltanix.mpublic.router.api;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISangforVpnApi extends IProvider {
}
